/*
 * Supplies the raw bytes used to create a new device id. These are derived from the Android ID
 * when it passes validation, and otherwise are 16 random bytes from a UUID. SharedId calls these
 * only when none of its stored copies survived.
 */
package com.netease.epay.brick.shareid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.UUID;

public class DeviceUtil {

    /**
     * Cached across calls. Within this class it is filled only on API levels above 28, and
     * otherwise getIdentifier returns null.
     */
    static String deviceUniqueIdentifier;

    DeviceUtil() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    static byte[] getIdentifier(Context context) {
        /* 先得到ANDROID_ID*/
        if (deviceUniqueIdentifier == null && Build.VERSION.SDK_INT > 28) {
            deviceUniqueIdentifier =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        /* ANDROID_ID合法，直接返回 */
        if (!TextUtils.isEmpty(deviceUniqueIdentifier) && isIdValidate(deviceUniqueIdentifier)) {
            // The accepted Android ID is handed to the SharedId instance's sharedId method, which
            // produces the id bytes.
            return SharedId.get(context).sharedId(deviceUniqueIdentifier);
        }
        return null;
    }

    private static boolean isAllCharacterSame(String id) {
        char base = id.charAt(0);
        int n = id.length();
        for (int i = 1; i < n; ++i) {
            if (id.charAt(i) != base) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts ids of at least 10 characters that are not one repeated character, so "0000000000"
     * is rejected and "a1b2c3d4e5" passes.
     */
    private static boolean isIdValidate(String id) {
        return !TextUtils.isEmpty(id) &&
                id.length() >= 10 &&
                !isAllCharacterSame(id);
    }

    static byte[] randomDeviceId() {
        UUID uuid = UUID.randomUUID();
        // The 128 UUID bits are written big-endian, most significant half first, filling exactly
        // 16 bytes.
        ByteBuffer bb = ByteBuffer.allocate(16);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }

}
