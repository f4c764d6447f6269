/*
 * Stores strings as files in a cache subdirectory, one file per key, named after the key's
 * hashCode. Keys with equal hashCode therefore map to the same file. Each get builds a fresh
 * instance, and all state lives on disk.
 */
package com.dalbera.components.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A small string cache kept as one file per key in the app's cache directory, under "ACache".
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // The result of mkdirs is not checked; if the directory cannot be made, later reads and
        // writes fail with IOException.
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // FileOutputStream truncates the file, so put replaces any earlier value; an IOException
        // is printed, not thrown.
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the value stored under key, or null when there is none
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // Collects the whole file before decoding, so multi-byte characters split across 1 KB
            // chunks still decode as UTF-8.
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return new String(bytes.toByteArray(), UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File fileOf(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
