package com.mimenix.webvttparser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the decoded sprite sheets of the thumbnail track in memory, by file path, until release.
 */
public class SpriteSheetManager {

    private static SpriteSheetManager instance;

    private final Map<String, Bitmap> sheets = new HashMap<>();

    private SpriteSheetManager() {
    }

    /**
     * One manager for the whole app; the context is not kept.
     */
    public static synchronized SpriteSheetManager getDefault(Context context) {
        if (instance == null) instance = new SpriteSheetManager();
        return instance;
    }

    /**
     * Decodes the image file once; a file that is not an image is not kept.
     */
    public synchronized void put(String path) {
        if (sheets.containsKey(path)) return;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) sheets.put(path, bitmap);
    }

    public synchronized Bitmap get(String path) {
        return sheets.get(path);
    }

    /**
     * Frees every sheet; the next track starts empty.
     */
    public synchronized void release() {
        for (Bitmap bitmap : sheets.values()) {
            bitmap.recycle();
        }
        sheets.clear();
    }
}
