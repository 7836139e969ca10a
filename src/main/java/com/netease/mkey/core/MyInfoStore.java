/*
 * Gathers device and app identity into static fields: a hashed device ID from the IMEI, IMSI or
 * Android ID, an external ID from the Android ID, a real or derived MAC, network, display and SIM
 * details, and the app version. init fills the cached IDs and the version once.
 * getExternalDeviceId(), getExternalHashedDeviceId(), getVersionCode() and getVersionName() only
 * read those caches, so they see null or -1 until init has run.
 */
package com.netease.mkey.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.privacy.GLTelephonyManager;
import com.netease.gl.glbase.privacy.GLWifiInfo;
import com.netease.gl.glbase.util.SystemServiceUtils;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.Utils;

public class MyInfoStore {

    public static final class DeviceInfo {
        public String sim_operator;
        public Integer network_type, phone_type, network_subtype;
        public DisplayMetrics display_metrics;

        public String udid;
    }

    public static DataStructure.MyInfo myInfo;
    public static String selectedGMUrs;

    private static String deviceID;
    private static String sExternalUdid;

    private static String versionName;
    /**
     * -1 marks a version code that has not been read yet or could not be read.
     */
    private static int versionCode = -1;

    public final static String getDeviceId() {
        return getDeviceId(null);
    }

    public final static String getDeviceId(Context ctx) {
        // Computed once and cached for the process, so later calls ignore ctx. The no-argument
        // overload passes a null ctx, which is used only when both IMEI and IMSI are absent.
        if (deviceID == null) {
            String imei = null;
            String imsi = null;
            try {
                imei = GLTelephonyManager.getDeviceId();
            } catch (SecurityException e) {
            }
            try {
                imsi = GLTelephonyManager.getSubscriberId();
            } catch (SecurityException e) {
            }
            // An IMEI made only of zeros, such as "000000000000000", counts as absent; the IMSI
            // gets the same test below.
            if (imei != null && imei.replace("0", "").equals("")) {
                imei = null;
            }
            if (imei != null) {
                // A usable IMEI alone decides the ID: the hash input is the IMEI followed by the
                // fixed URL, and the IMSI is ignored.
                deviceID = Utils.hexlify(Utils.md5(imei + "http://authenticator.example/"));
            } else {
                if (imsi != null && imsi.replace("0", "").equals("")) {
                    imsi = null;
                }
                if (imei == null && imsi == null) {
                    deviceID = Utils.hexlify(Utils.md5("http://authenticator.example/" + ":" + "null" + ":" + "null" + ":" + YXFDeviceInfo.getAndroidID(ctx)));
                } else {
                    // This branch is reached only with imei null and a usable IMSI, so the hash
                    // input always reads "<url>:null:<imsi>".
                    deviceID = Utils.hexlify(Utils.md5("http://authenticator.example/" + ":" + imei + ":" + imsi));
                }
            }
        }
        return deviceID;
    }

    public static String getExternalDeviceId() {
        return sExternalUdid;
    }

    public static String getExternalDeviceId(Context context) {
        if (sExternalUdid == null) {
            sExternalUdid = YXFDeviceInfo.getAndroidID(context);
        }
        return sExternalUdid;
    }

    public static String getExternalHashedDeviceId() {
        // Uses the cached external ID without filling it, so before getExternalDeviceId(Context)
        // has run the hash input is "vendor:null".
        return Utils.hexlify(Utils.md5("vendor:" + sExternalUdid));
    }

    public static String getFakeMac(String uniqueId) {
        // Takes the first twelve characters of the hex hash and joins them in pairs with colons,
        // so "a1b2c3d4e5f6..." becomes "a1:b2:c3:d4:e5:f6". The same ID always yields the same
        // MAC.
        String ori = Utils.hexlify(Utils.md5((uniqueId + "Mac").getBytes()));
        return ori.substring(0,2) + ":" + ori.substring(2,4) + ":" + ori.substring(4,6) + ":" + ori.substring(6,8) + ":" + ori.substring(8,10) + ":" + ori.substring(10,12);
    }

    public final static String getMac(Context ctx) {
        String mac = null;
        try {
            mac = GLWifiInfo.getMacAddress();
        } catch (SecurityException e) {
        }
        // A null or empty MAC, or a SecurityException, falls back to the derived MAC; ctx is not
        // used.
        return (mac == null || mac.equals("")) ? getFakeMac(getDeviceId()) : mac;
    }

    public final static DeviceInfo getMyDeviceInfo(Context ctx) {
        DeviceInfo device = new DeviceInfo();
        ConnectivityManager cm = SystemServiceUtils.getConnectivityManager(ctx);
        if (cm != null) {
            try {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                // With no active network, network_type and network_subtype stay null.
                if (ni != null) {
                    device.network_type = ni.getType();
                    device.network_subtype = ni.getSubtype();
                }
            } catch (SecurityException e) {
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        device.display_metrics = dm;
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                // The operator is read only when the SIM is ready, so otherwise sim_operator stays
                // null while phone_type is still filled.
                if (tm.getSimState()==TelephonyManager.SIM_STATE_READY) {
                    device.sim_operator = tm.getSimOperator();
                }
                device.phone_type = tm.getPhoneType();
            } catch (SecurityException e) {
            }
        }
        device.udid = getDeviceId();
        return device;
    }

    public static final String getResolution(Context ctx) {
        DisplayMetrics dpm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dpm);
        int width = dpm.widthPixels;
        int height = dpm.heightPixels;
        // The shorter side always comes first, so portrait and landscape both report, for example,
        // 1080x1920.
        if (width < height) {
            return width + "x" + height;
        } else {
            return height + "x" + width;
        }
    }

    public static final int getVersionCode() {
        return versionCode;
    }

    public static final String getVersionName() {
        return versionName;
    }

    public static void init(Context ctx) {
        // Guarded by deviceID, so if any getDeviceId call has already filled it, init also skips
        // the external ID and the version lookup.
        if (deviceID == null) {
            getDeviceId(ctx);
            getExternalDeviceId(ctx);

            try {
                versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
                versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logging.logStackTrace(e);
            }
        }
    }
}
