package com.netease.gl.glbase.storage;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.glbase.util.SerializableUtil;

import java.io.File;

/** The storage root of the IM kit, and reading and writing one object in a component's storage file. */
public final class StorageUtil {

    private static String sRootPath;

    private StorageUtil() {
    }

    /** rootPath, or the app's storage folder when none is given; made when missing. */
    public static void init(Context context, String rootPath) {
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = YXFStorage.getInstance(context, "nim").getPath();
        }
        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        sRootPath = root.getPath();
    }

    public static String getRootPath() {
        return sRootPath;
    }

    /** The object last written to the storage file, or null. */
    public static Object read(YXFStorage storage) {
        return storage == null || !storage.getFile().exists() ? null : SerializableUtil.load(storage.getPath());
    }

    public static boolean write(YXFStorage storage, Object data) {
        if (storage == null) {
            return false;
        }
        File parent = storage.getFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return SerializableUtil.save(storage.getPath(), data);
    }
}
