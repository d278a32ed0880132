package com.mimenix.webvttparser;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files kept in the app's cache directory under a plain name (callers use the Base64 of a URL or
 * a cache key), and whole-file text reads and writes by path.
 */
public class FileUtil {

    public static boolean checkFileExist(Context context, String name) {
        return new File(context.getCacheDir(), name).exists();
    }

    /**
     * Despite the name, the file lives in getCacheDir(). It is created empty when missing; null
     * when it cannot be created.
     */
    public static File getExternalFile(Context context, String name) {
        try {
            File file = new File(context.getCacheDir(), name);
            if (!file.exists()) file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean deleteFile(Context context, String name) {
        return new File(context.getCacheDir(), name).delete();
    }

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFileAsString(Context context, String path) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] data = new byte[(int) new File(path).length()];
            int off = 0;
            int read;
            while (off < data.length && (read = in.read(data, off, data.length - off)) != -1) {
                off += read;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the file's content with the text in UTF-8.
     */
    public static void writeStringAsFile(Context context, String value, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
    }
}
