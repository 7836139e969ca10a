/*
 * Supplies device details. It gives an OS name, a cached build description taken from Build
 * fields, and a device id made from a random UUID that is serialized to a YXFStorage file and
 * reused on later launches. It also gives IMEI and Android ID lookups, some of them gated by a
 * PrivacyAgreement callback. init stores the application context and the agreement, and
 * getDeviceId(Context) can supply a context if init has not run. The build description and device
 * id are cached in static fields for the life of the process.
 */
package com.netease.gl.glbase.build;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.privacy.GLSecure;
import com.netease.gl.glbase.privacy.GLTelephonyManager;
import com.netease.gl.glbase.storage.YXFStorage;
import com.netease.xcrash.Util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

/**
 * 获取设备信息
 */
public class YXFDeviceInfo {

    /**
     * Asked on every gated call, so a change in the user's answer takes effect immediately.
     */
    public interface PrivacyAgreement {

        boolean isAlreadyConfirmed();
    }

    private static final String OS_NAME = "Android";

    private static final String DEVICE_ID_FILE = "udid";

    private static Context context;

    /**
     * makeBuildInfos returns null on failure, and null here causes getOsVersion to rebuild on the
     * next call.
     */
    private static String buildInfos;

    private static String deviceId;

    private static PrivacyAgreement sPrivacyAgreement;

    /**
     * The gated getters still handle a null agreement; see getIMEICheckingPrivacyAgreement and
     * getAndroidIDCheckingPrivacyAgreement.
     */
    public static void init(Context context, @NonNull PrivacyAgreement agreement) {
        YXFDeviceInfo.context = context.getApplicationContext();
        YXFDeviceInfo.sPrivacyAgreement = agreement;
    }

    public static String getOsName() {
        return Util.d("");
    }

    public static String getOsVersion() {
        if (buildInfos == null) {
            buildInfos = makeBuildInfos();
        }
        return buildInfos;
    }

    private static String makeBuildInfos() {
        // Five Build fields are joined in a fixed order with four copies of this separator:
        // PRODUCT, MODEL, SDK_INT, MANUFACTURER and BRAND.
        String spChar = Util.d("");
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(Build.PRODUCT);
            builder.append(spChar).append(Build.MODEL);
            builder.append(spChar).append(Build.VERSION.SDK_INT);
            builder.append(spChar).append(Build.MANUFACTURER);
            builder.append(spChar).append(Build.BRAND);
            return builder.toString();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static String getDeviceId(Context context) {

        // A context already set by init or an earlier call is kept, not replaced.
        if (YXFDeviceInfo.context == null) {
            YXFDeviceInfo.context = context;
        }
        return getDeviceId();
    }

    private static String deviceId() {

        // First try to get UUID from local storage.
        // If we cant find it; we have to create a new one.
        // We have to make sure that the new one has saved.
        UUID uuid = loadUUID();
        // The save is tried at most twice and its result is not checked. The new id is still used
        // for this process, but if neither write succeeds, the next launch generates a different
        // one.
        if (uuid == null) {
            uuid = UUID.randomUUID();
            if (!saveUUID(uuid)) {
                saveUUID(uuid);
            }
        }
        // The Util.d pattern is removed from the standard UUID text before the id is returned.
        return uuid.toString().replaceAll(Util.d(""), "");
    }

    public static String getDeviceId() {
        // After the first call the id comes from this field, so the file is read at most once per
        // process.
        if (deviceId == null) {
            deviceId = deviceId();
        }
        return deviceId;
    }

    private static boolean saveUUID(UUID uuid) {
        // Same path lookup as loadUUID; an empty path counts as a failed save.
        String fileName = YXFStorage.Global.getFile(context, Util.d(""));
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(uuid);
            fos.flush();
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return true;
    }

    public static UUID loadUUID() {
        String fileName = YXFStorage.Global.getFile(context, Util.d(""));
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            ois = new ObjectInputStream(fis);
            // Any failure, such as a missing file, bad content or a wrong type, returns null,
            // which makes deviceId create a new UUID.
            return (UUID) ois.readObject();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    private static String dummyDeviceId(long longval) {
        return Util.d("") + longval;
    }

    public static final String getIMEI(Context context) {
        return GLTelephonyManager.getDeviceId();
    }

    public static final String getIMEICheckingPrivacyAgreement(Context context) {
        // IMEI is withheld (null) only when an agreement exists and is not yet confirmed; with no
        // agreement registered, it is returned.
        return sPrivacyAgreement != null && !sPrivacyAgreement.isAlreadyConfirmed() ? null : getIMEI(context);
    }

    public static String getAndroidID(Context context) {
        return GLSecure.getAndroidId();
    }

    public static String getAndroidIDCheckingPrivacyAgreement(Context context) {
        // This gate is stricter than the IMEI one: the Android ID is returned only when an
        // agreement exists and is confirmed, otherwise an empty string, including when no
        // agreement is registered.
        return sPrivacyAgreement != null && sPrivacyAgreement.isAlreadyConfirmed() ? getAndroidID(context) : "";
    }
}
