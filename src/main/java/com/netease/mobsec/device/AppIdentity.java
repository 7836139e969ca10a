/*
 * Asks a separately installed app's bound service for an identity string tied to this app.
 * queryRemoteIdentity checks that the target package is installed, binds to its service and turns
 * the binder into a RemoteSecurityService. It then hands that service to fetchFromService, which
 * sends this app's package name and computeSignatureHash's hex digest of its first signing
 * certificate. Calls are serialized on the class lock, and any failure yields null.
 */
package com.netease.mobsec.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import java.security.MessageDigest;

public class AppIdentity {

    /**
     * Digest algorithm name used by computeSignatureHash; it is resolved once, when the class
     * loads.
     */
    public static final String digestAlgorithm = decodeString(new char[] {}, "");

    /**
     * The class lock makes concurrent callers bind one at a time. A call on the main looper does
     * nothing and returns null at once.
     */
    public static String queryRemoteIdentity(Context context) {

        String remoteIdentity = null;
        synchronized (AppIdentity.class) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                boolean bAppInstalled = false;
                try {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(decodeString(new char[] {}, ""), 0);
                    // From API 28 the long version code is read, because versionCode is deprecated
                    // there. Any version of at least 1 counts as installed; a missing package
                    // throws, which leaves bAppInstalled false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        bAppInstalled = (pInfo != null && pInfo.getLongVersionCode() >= 1);
                    } else {
                        bAppInstalled = (pInfo != null && pInfo.versionCode >= 1);
                    }
                } catch (Exception e) {
                }
                if (bAppInstalled) {
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(
                            decodeString(new char[] {}, ""), decodeString(new char[] {}, "")));
                        intent.setAction(decodeString(new char[] {}, ""));
                        BinderConnection connection = new BinderConnection();
                        // If bindService returns false, the service could not be bound; nothing is
                        // unbound and null is returned.
                        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                            try {
                                IBinder binder = connection.getBinder();
                                int stubCode = RemoteSecurityService.ServiceStub.stubCode;
                                RemoteSecurityService service;
                                if (binder == null) {
                                    service = null;
                                } else {
                                    // Use the local interface if the service runs in-process, otherwise wrap the binder in a proxy
                                    IInterface localInterface = binder.queryLocalInterface("");
                                    service = localInterface != null && localInterface instanceof RemoteSecurityService
                                            ? (RemoteSecurityService) localInterface
                                            : new RemoteSecurityService.ServiceStub.Proxy(binder);
                                }
                                remoteIdentity = fetchFromService(service, context);
                            } catch (Exception e) {
                            } finally {
                                try {
                                    // Unbinding in finally releases the connection whether
                                    // fetchFromService succeeds or throws.
                                    context.unbindService(connection);
                                } catch (Exception e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return remoteIdentity;
    }

    /**
     * Hashes only the first signature. Returns null if the package lookup fails, the package has
     * no signatures or the digest algorithm is unavailable.
     */
    public static String computeSignatureHash(Context context, String packageName) {
        String str = null;
        Signature[] signatureArr = null;
        try {
            signatureArr = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
        }
        if (!(signatureArr == null || signatureArr.length <= 0)) {
            byte[] byteArray = signatureArr[0].toByteArray();
            try {
                byte[] digest = MessageDigest.getInstance(digestAlgorithm).digest(byteArray);
                StringBuilder stringBuilder = new StringBuilder();
                for (byte b : digest) {
                    // OR-ing with 256 forces a three-digit hex string, so substring(1, 3) keeps
                    // two digits including a leading zero. Example: byte 0x0A becomes 0x10A, which
                    // gives "10a" and then "0a".
                    stringBuilder.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                }
                str = stringBuilder.toString();
            } catch (Exception e) {
            }
        }
        return str;
    }

    public static String fetchFromService(RemoteSecurityService remoteSecurityService,
            Context context) {
        String str = null;
        // A null service gives null. An empty reply is also mapped to null, so callers only need
        // to test for null.
        if (remoteSecurityService != null) {
            String str2 = null;
            try {
                String localPackageName = context.getPackageName();
                str2 = remoteSecurityService.getIdentity(localPackageName,
                        computeSignatureHash(context, localPackageName), decodeString(new char[] {}, ""));
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(str2)) {
                str = str2;
            }
        }
        return str;
    }

    // Decodes an obfuscated string literal with the given key
    public static String decodeString(char[] cArr, String str) {
        int l = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > 255) {
                cArr[i] = (char) ((c ^ (str.charAt(i % l) & 255)) & 65535);
            } else {
                int rotated = ((c >> 1) | (c << 7)) & 255;
                int first = (((((rotated + i) & 255) ^ i) & 255) + 35) & 255;
                int second = (((((first >> 1) & 255) ^ ((first << 7) & 255)) & 255) - 221) & 255;
                cArr[i] = (char) ((((((second >> 3) & 255) | ((second << 5) & 255)) & 255) ^ str.charAt(i % l)) & 255);
            }
        }
        return new String(cArr);
    }
}
