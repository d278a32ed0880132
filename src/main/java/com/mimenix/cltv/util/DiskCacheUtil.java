/*
 * Persists string payloads as files named by fixed keys through FileUtil, with thin save, read and
 * delete wrappers for each screen. Per-item caches append the numeric index or id to the key, so
 * film index 3 is stored under "CACHE_FILM3" and film detail id 42 under "CACHE_FILM_DETAIL42".
 * put replaces a file by deleting it and then writing the whole string. get returns null when no
 * file exists. delete returns false and logs when there is nothing to remove.
 */
package com.mimenix.cltv.util;

import android.content.Context;

import com.mimenix.webvttparser.FileUtil;
import com.vn.fa.base.util.FaLog;

public class DiskCacheUtil {
    public static final String CACHE_NAME_HOME = "CACHE_NAME_HOME";
    public static final String CACHE_LIVE = "CACHE_LIVE";
    public static final String CACHE_FILM = "CACHE_FILM";
    public static final String CACHE_FILM_DETAIL = "CACHE_FILM_DETAIL";
    public static final String CACHE_SHOW = "CACHE_FILM";
    public static final String CACHE_SHOW_DETAIL = "CACHE_SHOW_DETAIL";

    public static boolean saveHomeToCache(Context context, String value) {
        return put(context, value, CACHE_NAME_HOME);
    }

    public static String getHomeFromCache(Context context) {
        return get(context, CACHE_NAME_HOME);
    }

    public static boolean clearHomeCache(Context context) {
        return delete(context, CACHE_NAME_HOME);
    }

    public static boolean saveLiveToCache(Context context, String value) {
        return put(context, value, CACHE_LIVE);
    }

    public static String getLiveFromCache(Context context) {
        return get(context, CACHE_LIVE);
    }

    public static boolean saveFilmToCache(Context context, String value, int index) {
        return put(context, value, CACHE_FILM + index);
    }

    public static String getFilmFromCache(Context context, int index) {
        return get(context, CACHE_FILM + index);
    }

    public static boolean saveFilmDetailToCache(Context context, String value, int id) {
        return put(context, value, CACHE_FILM_DETAIL + id);
    }

    public static String getFilmDetailFromCache(Context context, int id) {
        return get(context, CACHE_FILM_DETAIL + id);
    }

    public static boolean deleteFilmDetailCache(Context context, String value, int id) {
        return delete(context, CACHE_FILM_DETAIL + id);
    }

    public static boolean saveShowToCache(Context context, String value) {
        return put(context, value, CACHE_SHOW);
    }

    public static String getShowFromCache(Context context) {
        return get(context, CACHE_SHOW);
    }

    public static boolean saveShowDetailToCache(Context context, String value, int id) {
        return put(context, value, CACHE_SHOW_DETAIL + id);
    }

    public static String getShowDetailFromCache(Context context, int id) {
        return get(context, CACHE_SHOW_DETAIL + id);
    }

    /**
     * The existence check takes the key, while the read takes the absolute path from
     * FileUtil.getExternalFile for that key, so both must resolve to the same file.
     */
    public static String get(Context context, String name) {
        String json = null;
        if (FileUtil.checkFileExist(context, name)) {
            json = FileUtil.readFileAsString(context, FileUtil.getExternalFile(context, name)
                    .getAbsolutePath());
        }
        return json;
    }

    public static boolean put(Context context, String value, String name) {
        // A null value is refused before the old file is removed, so existing cached data
        // survives.
        if (value == null) return false;
        try {

            // Deleting first means a write that then throws leaves no cached file and returns
            // false.
            FileUtil.deleteFile(context, name);
            FileUtil.writeStringAsFile(context, value, FileUtil.getExternalFile(context, name).getAbsolutePath());

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true only when a file existed and deleting it did not throw.
     */
    public static boolean delete(Context context, String name) {
        if (FileUtil.checkFileExist(context, name)) {
            try {
                FileUtil.deleteFile(context, name);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FaLog.e("File not exist", "File not exist");
        }

        return false;
    }
}
