/*
 * Stand-in for the hot-fix runtime's RobustApkHashUtils: the hash of the app build that patches are made
 * against, which the build writes to the asset robust.apkhash; a build without it gives "".
 */
package com.meituan.robust;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class RobustApkHashUtils {
    static final String ROBUST_APK_HASH_FILE_NAME = "robust.apkhash";
    private static String apkHash;

    private RobustApkHashUtils() {
    }

    public static synchronized String readRobustApkHash(Context context) {
        if (apkHash != null) {
            return apkHash;
        }
        try (InputStream in = context.getAssets().open(ROBUST_APK_HASH_FILE_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            apkHash = out.toString(StandardCharsets.UTF_8.name()).trim();
        } catch (IOException e) {
            apkHash = "";
        }
        return apkHash;
    }
}
