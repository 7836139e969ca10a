package com.netease.epay.brick.dfs.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Storage sizes in bytes; 0 where the storage is absent or unreadable.
 */
public class StorageUtil {

    public static long getTotalInternalMemorySize() {
        return totalSize(Environment.getDataDirectory());
    }

    public static long getTotalExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return totalSize(Environment.getExternalStorageDirectory());
    }

    private static long totalSize(File path) {
        try {
            StatFs stat = new StatFs(path.getPath());
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }
}
