/*
 * Keeps three lists of registered folders (cache, file and storage) in one lazily created shared
 * instance, and deletes their contents on request. Cache folders can be sized in megabytes, wiped
 * whole, or pruned by age. File and storage folders are only pruned: each tree is walked
 * recursively and regular files last modified before a millisecond cutoff are deleted. Folders
 * must be registered before any clean call.
 */
package com.netease.gl.glbase.storage;

import com.netease.gl.glbase.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GLCacheCleaner {

    private static GLCacheCleaner cleaner;
    private final List<File> mCacheList = new ArrayList<>();
    private final List<File> mFileList = new ArrayList<>();
    private final List<File> mStorageList = new ArrayList<>();

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static GLCacheCleaner instant() {
        if (cleaner == null) {
            synchronized (GLCacheCleaner.class) {
                if (cleaner == null) {
                    cleaner = new GLCacheCleaner();
                }
            }
        }
        return cleaner;
    }

    private GLCacheCleaner() {
    }

    /**
     * 加入需要清理的缓存目录
     */
    public void cache(final File folder) {
        if (folder != null) {
            mCacheList.add(folder);
        }
    }

    public void storage(final File folder) {
        if (folder != null) {
            mStorageList.add(folder);
        }
    }

    public void file(final File folder) {
        if (folder != null) {
            mFileList.add(folder);
        }
    }

    /**
     * Adds up the megabyte size of each cache folder; with none registered the result is 0.0.
     */
    public double cacheSizeMb() {
        double size = 0.0;
        for (final File file : mCacheList) {
            size += FileUtil.getFolderSizeMB(file);
        }
        return size;
    }

    public void cleanCache() {
        for (final File file : mCacheList) {
            FileUtil.deleteFileOrDictionary(file);
        }
    }

    /**
     * 删除早于某个时间的文件(文件的上次最后修改时间)
     */
    public void cleanFile(final long ts) {
        // A cutoff at or after now does nothing. A cutoff of now minus 86400000 deletes files
        // unchanged for a day.
        if (ts >= System.currentTimeMillis()) {
            return;
        }
        for (final File file : mFileList) {
            deleteAllFile(file, ts);
        }
    }

    public void cleanStorage(final long ts) {
        // Unlike cleanFile, a cutoff exactly equal to now still runs.
        if (ts > System.currentTimeMillis()) {
            return;
        }
        for (final File file : mStorageList) {
            deleteAllFile(file, ts);
        }
    }

    /**
     * Directories are kept and only files are removed. The comparison is strict, so a file
     * modified exactly at ts stays.
     */
    private void deleteAllFile(final File file, final long ts) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            if (file.lastModified() < ts) {
                FileUtil.deleteFile(file);
            }
        } else if (file.isDirectory()) {
            final File[] files = file.listFiles();
            // listFiles can return null, for example on an I/O error.
            if (files != null) {
                for (final File file2 : files) {
                    deleteAllFile(file2, ts);
                }
            }
        }
    }

    public static GLCacheCleaner getInstance() {
        return instant();
    }

    /** Deletes the files of the cache folders last changed before ts. */
    public void clearCacheBefore(final long ts) {
        if (ts >= System.currentTimeMillis()) {
            return;
        }
        for (final File file : mCacheList) {
            deleteAllFile(file, ts);
        }
    }

    /**
     * Same as cleanFile, including its early return.
     */
    public void clearFilesBefore(final long ts) {
        cleanFile(ts);
    }
}
