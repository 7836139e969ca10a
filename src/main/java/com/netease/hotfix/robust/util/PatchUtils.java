package com.netease.hotfix.robust.util;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.Patch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks, writes and compares patch files. A patch is identified by its md5.
 */
public class PatchUtils {

    /**
     * True when the file exists and its md5 equals the given one (case ignored).
     */
    public static boolean checkPatch(File file, String md5) {
        if (file == null || !file.isFile() || TextUtils.isEmpty(md5)) {
            return false;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            return md5.equalsIgnoreCase(toHex(digest.digest()));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkPatch(byte[] bytes, String md5) {
        if (bytes == null || TextUtils.isEmpty(md5)) {
            return false;
        }
        try {
            return md5.equalsIgnoreCase(toHex(MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the bytes to path, creating its folder and replacing any file there.
     */
    public static void writeToDisk(byte[] bytes, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * first: the old patches that the new list no longer holds; second: the new patches that the
     * old list does not hold yet.
     */
    public static Pair<List<Patch>, List<Patch>> calNotIntersection(List<Patch> oldPatches, List<Patch> newPatches) {
        List<Patch> onlyOld = new ArrayList<>();
        List<Patch> onlyNew = new ArrayList<>();
        if (oldPatches != null) {
            for (Patch patch : oldPatches) {
                if (!contains(newPatches, patch)) {
                    onlyOld.add(patch);
                }
            }
        }
        if (newPatches != null) {
            for (Patch patch : newPatches) {
                if (!contains(oldPatches, patch)) {
                    onlyNew.add(patch);
                }
            }
        }
        return new Pair<>(onlyOld, onlyNew);
    }

    private static boolean contains(List<Patch> patches, Patch patch) {
        if (patches != null) {
            for (Patch item : patches) {
                if (TextUtils.equals(item.getMd5(), patch.getMd5())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
