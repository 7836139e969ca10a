/*
 * Stores Java-serialized objects in DiskLruCache directories and hands out one shared cache per
 * directory. Every open goes through openDiskLruCache, which works under the class lock. It keeps
 * a map from each absolute directory path to its cache and the parameters it was opened with, and
 * it refuses to reopen a directory with different ones. The read, write, remove and lookup helpers
 * each lock on the cache object itself and use value index 0. They log IOExceptions through
 * Logging and return null or false instead of throwing. close drops a cache from the map and
 * closes it, so a later open of the same path opens it afresh.
 */
package com.netease.ps.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Locale;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Provides a convenient API around an LRU disk cache, storing serialized
 * objects and sharing one cache instance per directory.
 */
public class DiskCache {

    /**
     * Records the parameters a directory was first opened with, so later opens can be checked
     * against them.
     */
    public static final class CacheDesc {
        public DiskLruCache cache;
        public int appVersion;
        public int valueCount;
        public long maxSize;

        public CacheDesc(DiskLruCache cache, int appVersion, int valueCount,
                long maxSize) {
            super();
            this.cache = cache;
            this.appVersion = appVersion;
            this.valueCount = valueCount;
            this.maxSize = maxSize;
        }
    }

    /**
     * Created lazily in openDiskLruCache; read and changed only while holding the DiskCache class
     * lock.
     */
    private static HashMap<String, CacheDesc> sCacheInstances;

    public static void close(DiskLruCache cache) {
        synchronized (DiskCache.class) {
            // The key is the absolute path, matching how openDiskLruCache registers it.
            String path = cache.getDirectory().getAbsolutePath();
            sCacheInstances.remove(path);
            closeQuietly(cache);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }

    /**
     * Get a LRU disk cache located in the directory at the given path.
     *
     * @see #getInternalDiskLruCache(Context, String, int, long)
     */
    public static DiskLruCache getDiskLruCache(String path, int appVersion, int valueCount, long maxSize) {
        // Opens or reuses the cache for this path. The caller picks valueCount, but the read and
        // write helpers here use only index 0.
        final File dir = new File(path);
        return openDiskLruCache(dir, appVersion, valueCount, maxSize);
    }

    /**
     * Get the path to a directory on an external storage
     * <p>
     * The directory is not guaranteed to exist, nor it is guaranteed to have
     * enough space for the desired purposes.
     *
     * @return the directory, or null if no external files directory is available
     */
    public static File getExternalDiskCacheDir(Context context, String uniqueName) {
        // Check if media is available
        final boolean available = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        final String cachePath;
        // The external files dir is used when storage is mounted, or when it is not removable even
        // if it is not reported mounted; a removable, unmounted volume gives null.
        if (available || !isExternalStorageRemovable()) {
            final File externalCacheDir = context.getExternalFilesDir(null);
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            } else {
                cachePath = null;
            }
        } else {
            cachePath = null;
        }
        if (cachePath != null) {
            // Example: with uniqueName "thumbs", the result is the app's external files directory
            // plus "/thumbs".
            return new File(cachePath + File.separator + uniqueName);
        }
        return null;
    }

    public static Object getFromCache(DiskLruCache cache, String key) {
        // Locking on the cache serializes this helper with setCache, removeCache and hasKey on the
        // same cache.
        synchronized (cache) {
            DiskLruCache.Snapshot snapShot = null;
            try {
                snapShot = cache.get(key);
            } catch (IOException e) {
                Logging.logStackTrace(e);
            }
            // A null snapshot means the key is absent or the lookup failed; either way null is
            // returned.
            if (snapShot != null) {
                ObjectInputStream input = null;
                try {
                    input = new ObjectInputStream(snapShot.getInputStream(0));
                    // A null result can mean a missing key, unreadable data, an unknown class or
                    // an object stored as null.
                    return input.readObject();
                } catch (StreamCorruptedException e) {
                    Logging.logStackTrace(e);
                } catch (IOException e) {
                    Logging.logStackTrace(e);
                } catch (ClassNotFoundException e) {
                    Logging.logStackTrace(e);
                } finally {
                    // The finally block closes the stream and the snapshot on every path,
                    // including the successful return.
                    closeQuietly(input);
                    closeQuietly(snapShot);
                }
            }
            return null;
        }
    }

    /**
     * Get the path to a directory on the internal storage
     * <p>
     * The directory is not guaranteed to exist, nor it is guaranteed to have
     * enough space for the desired purposes.
     */
    public static File getInternalDiskCacheDir(Context context, String uniqueName) {
        final String cachePath = context.getFilesDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Get a LRU disk cache with one value per entry in a directory on the
     * internal storage.
     */
    public static DiskLruCache getInternalDiskLruCache(Context context, String uniqueName, int appVersion, long maxSize) {
        final File dir = getInternalDiskCacheDir(context, uniqueName);
        // Fixes valueCount at 1, matching the single value slot used by getFromCache and setCache.
        return openDiskLruCache(dir, appVersion, 1, maxSize);
    }

    public static boolean hasKey(DiskLruCache cache, String key) {
        synchronized (cache) {
            try {
                DiskLruCache.Snapshot snapShot = cache.get(key);
                if (snapShot == null) {
                    return false;
                }
                // The snapshot is closed at once because only existence matters; an IOException
                // counts as absent.
                snapShot.close();
                return true;
            } catch (IOException e) {
                Logging.logStackTrace(e);
            }
            return false;
        }
    }

    public static boolean isExternalStorageRW() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadable() {
        // True when storage is mounted either read-write or read-only.
        return isExternalStorageRW() || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    private static DiskLruCache openDiskLruCache(File dir, int appVersion, int valueCount, long maxSize) {
        synchronized (DiskCache.class) {
            DiskLruCache cache = null;
            // The map is created under the class lock, so two threads cannot both create it.
            if (sCacheInstances == null) {
                sCacheInstances = new HashMap<String, DiskCache.CacheDesc>();
            }
            final String path = dir.getAbsolutePath();
            CacheDesc oldDesc = sCacheInstances.get(path);
            if (oldDesc != null) {
                // Example: a directory first opened with (1, 1, 10485760) and then requested with
                // maxSize 20971520 throws "cache <path> changes: 1 1 10485760 -> 1 1 20971520".
                if (oldDesc.appVersion != appVersion
                        || oldDesc.valueCount != valueCount
                        || oldDesc.maxSize != maxSize) {
                    // Locale.ENGLISH keeps the digits in the message ASCII whatever the device
                    // locale.
                    String msg = String.format(Locale.ENGLISH, "cache %s changes: %d %d %d -> %d %d %d",
                            path, oldDesc.appVersion, oldDesc.valueCount, oldDesc.maxSize, appVersion, valueCount, maxSize);
                    throw new RuntimeException(msg);
                }
                cache = oldDesc.cache;
            } else {
                try {
                    // Only a cache that opened without error is registered. On IOException nothing
                    // is stored and null is returned, so the next call tries again.
                    cache = DiskLruCache.open(dir, appVersion, valueCount, maxSize);
                    if (cache != null) {
                        oldDesc = new CacheDesc(cache, appVersion, valueCount, maxSize);
                        sCacheInstances.put(path, oldDesc);
                    }
                } catch (IOException e) {
                    Logging.logStackTrace(e);
                }
            }
            return cache;
        }
    }

    public static boolean removeCache(DiskLruCache cache, String key) {
        synchronized (cache) {
            boolean success = false;
            try {
                // Returns false both when the key was not present and when removal threw.
                success = cache.remove(key);
            } catch (IOException e) {
                Logging.logStackTrace(e);
            }
            return success;
        }
    }

    public static boolean setCache(DiskLruCache cache, String key, Serializable object) {
        synchronized (cache) {
            DiskLruCache.Editor editor;
            try {
                // DiskLruCache returns a null editor while another edit of the same key is open,
                // which leads to a false result here.
                editor = cache.edit(key);
            } catch (IOException e) {
                Logging.logStackTrace(e);
                return false;
            }
            if (editor != null) {
                ObjectOutputStream output = null;
                try {
                    output = new ObjectOutputStream(editor.newOutputStream(0));
                    output.writeObject(object);
                    // Closing before commit pushes all serialized bytes into the entry file.
                    output.close();
                    // Nulling output stops the finally block from closing it a second time.
                    output = null;
                    editor.commit(); // No more write to the stream then. Now commit it.
                    return true;
                } catch (IOException e) {
                    Logging.logStackTrace(e);
                    try {
                        // After a failed write the editor goes to abort() instead of being committed.
                        editor.abort();
                    } catch (IOException e1) {
                        Logging.logStackTrace(e1);
                    }
                } finally {
                    if (output != null) {
                        closeQuietly(output);
                    }
                }
            }
            // Reached when no editor was available, or when the write failed and the edit was
            // aborted.
            return false;
        }
    }

}
