package com.netease.gl.glbase.storage;

import android.os.Environment;

import java.io.File;

/** The device's shared external storage: whether it is there to be written. */
public final class ExternalStorage {

    private static final ExternalStorage INSTANCE = new ExternalStorage();

    private ExternalStorage() {
    }

    public static ExternalStorage getInstance() {
        return INSTANCE;
    }

    /** Mounted writable, and its folder there. */
    public boolean checkStorageValid() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File dir = Environment.getExternalStorageDirectory();
        return dir != null && dir.exists() && dir.canWrite();
    }
}
