package com.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The app's external files folder, or its internal one when there is no external storage.
     */
    public static File getExternalFileDir(Context context) {
        // getExternalFilesDir returns null when external storage is not available.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    /**
     * The file called name in dir; dir is created if missing.
     */
    public static File getFilePath(Context context, File dir, String name) {
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
