package com.netease.urs.jni;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The account SDK's native helpers (library ursandroidunity, which the app does not hold). The
 * signature digest is read from the package manager; the library's built-in constants are not
 * available, so getConsts has none.
 */
public final class NativeJni {
    private NativeJni() {
    }

    /** The library's constants of the given kind: none without the native library. */
    public static String getConsts(int kind) {
        return null;
    }

    /**
     * MD5 of the app's first signing certificate, or an Integer error code (1: no context or no
     * signature, 2: lookup failed).
     */
    @SuppressWarnings("deprecation")
    public static Object getSignatureMd5Bytes(Context context, boolean unused) {
        if (context == null) {
            return 1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return 1;
            }
            return MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
        } catch (Exception e) {
            return 2;
        }
    }
}
