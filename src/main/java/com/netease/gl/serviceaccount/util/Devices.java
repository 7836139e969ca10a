/*
 * Gathers device, network, permission and environment facts through static helpers, most of which
 * wrap a platform or library call in a try block and return an empty string, false or null when it
 * throws. The network, Wi-Fi and location readers first build a permission array and query their
 * system service only when checkSelfPermissions passes. getUUID derives a hashed identifier from
 * the Android ID, falls back to the IMEI through tryOtherOrRandomAID, and caches the result in the
 * static DEVICE_ID. isSupportX86 caches its answer in the public supportX86 field, and isEmulator
 * finishes by calling checkEmulatorFiles.
 */
package com.netease.gl.serviceaccount.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.content.ContextCompat;

import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.privacy.GLTelephonyManager;
import com.netease.gl.glbase.util.SystemServiceUtils;
import com.netease.loginapi.util.Commons;
import com.netease.xcrash.Util;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

/**
 * The missing-permission lint check is silenced for the whole class; several service calls are
 * instead guarded at runtime by checkSelfPermissions.
 */
@SuppressLint("MissingPermission")
public class Devices {
    private static final String TAG = "DeviceUtil";
    /**
     * 5 * 60 * 1000 milliseconds is five minutes, i.e. 300000.
     */
    private static final long UPDATE_SEQUENCE = 5*60*1000;
    private static final int UPDATE_DISTANCE = 100;
    /**
     * Returned by getAndroidId when the lookup throws.
     */
    private static final String INVALID_ANDROID_ID = "";

    private final static String NETWORK_CLASS_2_G = "";     // 2G
    private final static String NETWORK_CLASS_3_G = "";     // 3G
    private final static String NETWORK_CLASS_4_G = "";     // 4G
    private final static String NETWORK_CLASS_WIFI = "WIFI";    // WIFI
    private final static String NETWORK_CLASS_UNKNOWN = "UNKNOWN";   // UNKNOWN

    /**
     * Sentinel that getNetType passes for Wi-Fi; being negative, it cannot clash with the
     * non-negative telephony network type codes below.
     */
    private final static int NETWORK_TYPE_WIFI = -1; // WIFI

    //2G
    private final static int NETWORK_TYPE_GPRS      = 1;
    private final static int NETWORK_TYPE_EDGE      = 2;
    private final static int NETWORK_TYPE_CDMA      = 4;
    private final static int NETWORK_TYPE_1xRTT     = 7;
    private final static int NETWORK_TYPE_IDEN      = 11;
    private final static int NETWORK_TYPE_GSM       = 16;

    // 3G
    private final static int NETWORK_TYPE_UMTS      = 3;
    private final static int NETWORK_TYPE_EVDO_0    = 5;
    private final static int NETWORK_TYPE_EVDO_A    = 6;
    private final static int NETWORK_TYPE_HSDPA     = 8;
    private final static int NETWORK_TYPE_HSUPA     = 9;
    private final static int NETWORK_TYPE_HSPA      = 10;
    private final static int NETWORK_TYPE_EVDO_B    = 12;
    private final static int NETWORK_TYPE_EHRPD     = 14;
    private final static int NETWORK_TYPE_HSPAP     = 15;

    // 4G
    private final static int NETWORK_TYPE_LTE       = 13;
    /**
     * Zero is the telephony code for an unknown type; getNetworkClass gives it its own case rather
     * than the default branch.
     */
    private final static int NETWORK_TYPE_UNKNOWN   = 0;

    /**
     * Cache for getUUID: null until the first derivation with a non-empty id, after which every
     * call returns it without recomputing.
     */
    private static String DEVICE_ID;

    /**
     * Three-state cache for isSupportX86: null means not yet computed. It is public, so any caller
     * can preset or reset it.
     */
    public static Boolean supportX86;

    /**
     * Hashes the string's bytes with a MessageDigest whose algorithm and charset names come from
     * Util.d, then prints the digest in base 16. Leading zero bytes vanish in toString, so a
     * digest starting 0x00 0x1f yields text starting 1f. Any exception, including one from a null
     * input, leaves the empty string.
     */
    public static String SHA(String string) {
        String hash = "";
        try {
            MessageDigest digest = null;
            digest = MessageDigest.getInstance(Util.d(""));
            byte[] hashed = digest.digest(string.getBytes(Util.d("")));
            // Signum 1 keeps the value non-negative, so a digest whose first byte has its high bit
            // set prints without a minus sign.
            BigInteger bigInt = new BigInteger(1, hashed);
            hash = bigInt.toString(16);
        } catch (Exception e) {
        }
        return hash;
    }

    //模拟器文件目录判断
    public static boolean checkEmulatorFiles() {
        // Returns true as soon as any one of these three paths exists; isEmulator runs this as its
        // last stage.
        String[] paths = {
                Util.d(""),
                Util.d(""),
                Util.d("")
        };
        for (String p : paths) {
            File f = new File(p);
            if (f.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unless ignorePermissions is set, hasPermissions first checks through ContextCompat. The
     * PackageManager must then report every permission granted for this package. An empty array
     * passes both stages. A null array returns true when ignorePermissions is true; otherwise it
     * reaches the loop in hasPermissions, which throws on it.
     */
    public static boolean checkSelfPermissions(Context context, boolean ignorePermissions, String... permissions) {
        if (!ignorePermissions && !hasPermissions(context, permissions)) {
            return false;
        }
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        if (permissions != null) {
            for (String permission : permissions) {
                if (pm.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Overload that always runs both checks.
     */
    public static boolean checkSelfPermissions(Context context, String... permissions) {
        return checkSelfPermissions(context, false, permissions);
    }

    /**
     * Any exception from YXFDeviceInfo leaves INVALID_ANDROID_ID; whatever the call returns
     * without throwing is passed through unchanged.
     */
    public static String getAndroidId(Context context) {
        String id = INVALID_ANDROID_ID;
        try {
            id = YXFDeviceInfo.getAndroidID(context);
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Falls back to the same Util.d value when the package is not found and when versionName is
     * null or empty.
     */
    public static String getApplicationVersion(Context context) {
        String applicationVersion;
        try {
            applicationVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            applicationVersion = Util.d("");
        }
        return TextUtils.isEmpty(applicationVersion) ? Util.d("") : applicationVersion;
    }

    /**
     * getDefaultAdapter returns null on devices without Bluetooth. Throwable is caught, so errors
     * as well as exceptions yield the empty string, and a null name is turned into the empty
     * string too.
     */
    public static String getBluetoothName() {
        String name = "";
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                name = adapter.getName();
            }
        } catch (Throwable unused) {
        }
        return name == null ? "" : name;
    }

    /**
     * Delegates to getIMEI and returns the empty string if that throws.
     */
    public static String getDeviceId(Context context) {
        String id = "";
        try {
            id = getIMEI(context);
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Reads a secure setting whose name comes from Util.d. If the read throws or the value is
     * empty, the name is built from Build.BRAND and Build.DEVICE joined by a Util.d separator.
     */
    public static String getDeviceName(Context context) {
        String deviceName = null;
        try {
            deviceName = Settings.Secure.getString(context.getContentResolver(), Util.d(""));
        } catch (Throwable unused) {
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Build.BRAND + Util.d("") + Build.DEVICE;
        }
        return deviceName;
    }

    public static String getDeviceType() {
        // String.replace is literal, not a regex, and removes every occurrence of the Util.d
        // substring from the model.
        return Build.MODEL.replace(Util.d(""), "");
    }

    /**
     * No permission check is made here and the context is unused. An exception leaves the empty
     * string, which still goes through Commons.stringNotNull.
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            imei = GLTelephonyManager.getDeviceId();
        } catch (Exception e) {
        }
        return Commons.stringNotNull(imei);
    }

    /**
     * Unlike getIMEI, the result skips stringNotNull, so whatever getSubscriberId returns reaches
     * the caller unchanged.
     */
    public static String getIMSI(Context context) {
        String imsi = "";
        try {
            imsi = GLTelephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }

    /**
     * WifiInfo packs the IPv4 address low byte first, so the shifts extract octets in order. For
     * example, 0x0101A8C0 yields 192, 168, 1, 1 for the Util.d format. Only UnknownHostException
     * is caught, so other runtime errors propagate to the caller.
     */
    public static String getIpAddress(Context context) {
        String ip = "";
        String[] permissions = new String[1];
        permissions[0] = Util.d("");
        try {
            if (checkSelfPermissions(context, permissions)) {
                Context appContext = context.getApplicationContext();
                WifiManager wm = (WifiManager) appContext.getSystemService(Util.d(""));
                int ipAddress = wm.getConnectionInfo().getIpAddress();
                ip = InetAddress.getByName(String.format(Locale.getDefault(),
                        Util.d(""),
                        ipAddress & 0xFF,
                        (ipAddress >> 8) & 0xFF,
                        (ipAddress >> 16) & 0xFF,
                        (ipAddress >> 24) & 0xFF))
                        .getHostAddress().toString();
            }
        } catch (UnknownHostException e) {
        }

        return ip;
    }

    public static String getMacAddr(Context context) {
        String marshmallowMacAddress = "";
        return Commons.stringNotNull(marshmallowMacAddress);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Wi-Fi takes precedence: when isWifi is true the -1 sentinel is classified, otherwise
     * TelephonyManager's network type is. Any exception returns a fixed Util.d value instead of a
     * class.
     */
    public static String getNetType(Context context) {
        try {
            int networkType = isWifi(context) ?
                    NETWORK_TYPE_WIFI : ((TelephonyManager) context.getSystemService(Util.d(""))).getNetworkType();
            return getNetworkClass(networkType);
        } catch (Exception e) {
            return Util.d("");
        }
    }

    /**
     * Buckets raw codes: the Wi-Fi sentinel and 0 each have their own result. Six codes form the
     * first group, nine the second, and 13 stands alone. Any other code, such as 20, falls to
     * default and returns a Util.d prefix followed by the number, so 20 becomes prefix + "20".
     */
    private static String getNetworkClass(int networkType) {
        switch (networkType) {
            case NETWORK_TYPE_WIFI:
                return Util.d("");
            case NETWORK_TYPE_UNKNOWN:
                return Util.d("");
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
            case NETWORK_TYPE_GSM:
                return Util.d("");
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return Util.d("");
            case NETWORK_TYPE_LTE:
                return Util.d("");
            default:
                return Util.d("") + networkType;
        }
    }

    /**
     * Combines the display's xdpi and ydpi densities, truncated to int and joined by a Util.d
     * separator. For example, 403.41 and 402.0 give 403 and 402 around the separator. A null
     * context or WindowManager yields the empty string.
     */
    public static String getResolution(Context context) {
        if (context == null) {
            return "";
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Util.d(""));
        if (windowManager == null) {
            return "";
        }
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = (int) dm.xdpi;
        int height = (int) dm.ydpi;
        String resolution = width + Util.d("") + height;
        return resolution;
    }

    /**
     * Reads the current Wi-Fi connection's BSSID only after the permission check passes. A missing
     * permission or any exception both give the empty string.
     */
    public static String getRouterMacAddress(Context context) {
        String routerMac = "";
        try {
            String[] permissions = new String[1];
            permissions[0] = Util.d("");
            if (checkSelfPermissions(context, permissions)) {
                WifiManager manager = (WifiManager) context.getSystemService(Util.d(""));
                WifiInfo info = manager.getConnectionInfo();
                routerMac = info.getBSSID();
                return Commons.stringNotNull(routerMac);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * No permission check is made; an exception from the service lookup or the call leaves the
     * empty string before stringNotNull.
     */
    public static String getSimOperatorName(Context context) {
        String simOperatorName = "";
        try {
            TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(
                    Util.d(""));
            simOperatorName = telephonyMgr.getSimOperatorName();
        } catch (Exception e) {
        }
        return Commons.stringNotNull(simOperatorName);
    }

    public static String getSystemName() {
        return Util.d("");
    }

    /**
     * Reports the API level number, e.g. 33, rather than Build.VERSION.RELEASE.
     */
    public static String getSystemVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Reduces the phone type to two Util.d values: one for PHONE_TYPE_NONE, the other for every
     * other type. An exception leaves the empty string.
     */
    private static String getType(Context context) {
        String type = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Util.d(""));
            int phoneType = tm.getPhoneType();
            if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                type = Util.d("");
            } else {
                type = Util.d("");
            }
        } catch (Exception e) {
        }
        return type;
    }

    /**
     * A null context returns the cache as-is, possibly null, and a cached value is returned
     * directly. Otherwise the Android ID is used unless it is empty or matches a Util.d value
     * case-insensitively, in which case tryOtherOrRandomAID supplies a fallback. Unlike
     * getAndroidId, this getAndroidID call is not wrapped, so its exceptions propagate.
     */
    public static String getUUID(Context context) {
        if (null == context) {
            return DEVICE_ID;
        }
        //已经获取到设备id
        if (null != DEVICE_ID) {
            return DEVICE_ID;
        }
        String id = YXFDeviceInfo.getAndroidID(context);
        //android_id获取有问题，尝试imei
        if (TextUtils.isEmpty(id) || Util.d("").equalsIgnoreCase(id)) {
            // An empty fallback returns the empty string below without caching, so a later call
            // tries again.
            id = tryOtherOrRandomAID(context);
        }
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        // Appending the model makes the same id hash differently on two different models; the hash
        // is cached even if SHA returned the empty string.
        DEVICE_ID = SHA(id + getModel());
        return null == DEVICE_ID ? "" : DEVICE_ID;
    }

    public static boolean hasPermissions(@NonNull Context context,
                                         @NonNull @Size(min = 1) String... permissions) {
        if (context == null) {
            throw new IllegalArgumentException(Util.d(""));
        }

        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs three stages, and any one of them returns true. The first compares fingerprint, model,
     * manufacturer, hardware, product, board, bootloader and serial against Util.d values, some of
     * them case-insensitively. The second matches the brand and device prefix or the product
     * marker. The last calls checkEmulatorFiles. Any exception ends with false.
     */
    public static boolean isEmulator() {
        String prefix = Util.d("");
        String contain = Util.d("");
        try {
            String marker = Util.d("");
            if (Build.FINGERPRINT.startsWith(prefix)
                    || Build.MODEL.contains(marker)
                    || Build.MODEL.toLowerCase().contains(Util.d(""))
                    || Build.MODEL.contains(Util.d(""))
                    || Build.MODEL.contains(Util.d(""))
                    || Build.MANUFACTURER.contains(Util.d(""))
                    || Build.HARDWARE.equals(Util.d(""))
                    || Build.HARDWARE.equals(Util.d(""))
                    || Build.PRODUCT.equals(Util.d(""))
                    || Build.PRODUCT.equals(marker)
                    || Build.PRODUCT.equals(Util.d(""))
                    || Build.PRODUCT.equals(Util.d(""))
                    || Build.BOARD.toLowerCase().contains(contain)
                    || Build.BOOTLOADER.toLowerCase().contains(contain)
                    || Build.HARDWARE.toLowerCase().contains(contain)
                    || Build.PRODUCT.toLowerCase().contains(contain)
                    || Build.SERIAL.toLowerCase().contains(contain)) {
                return true;
            }
            // The single | evaluates both operands; both are side-effect-free tests, so the result
            // equals that of ||.
            if ((Build.BRAND.startsWith(prefix) && Build.DEVICE.startsWith(prefix))
                    | (marker.equals(Build.PRODUCT))) {
                return true;
            }
            if (checkEmulatorFiles()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Appends the same Util.d suffix to each of five base paths and returns true at the first one
     * that exists; the context is unused.
     */
    public static boolean isRooted(Context context) {
        try {
            String[] paths = {
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")};
            for (String p : paths) {
                File f = new File(p + Util.d(""));
                if (f.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The field is set to true before scanning, so each early return on a match yields true. It is
     * overwritten with false only when no entry in CPU_ABI, CPU_ABI2 or the three SUPPORTED ABI
     * arrays contains the Util.d substring. Later calls return the cached value without
     * rescanning.
     */
    public static boolean isSupportX86() {
        if (supportX86 != null) {
            return supportX86;
        } else {
            supportX86 = true;
        }
        if (Build.CPU_ABI != null) {
            if (Build.CPU_ABI.contains(Util.d(""))) {
                return supportX86;
            }
        }

        if (Build.CPU_ABI2 != null) {
            if (Build.CPU_ABI2.contains(Util.d(""))) {
                return supportX86;
            }
        }

        if (Build.SUPPORTED_ABIS != null) {
            for (String Abi : Build.SUPPORTED_ABIS) {
                if (Abi != null) {
                    if (Abi.contains(Util.d(""))) {
                        return supportX86;
                    }
                }
            }
        }

        if (Build.SUPPORTED_32_BIT_ABIS != null) {
            for (String Abi : Build.SUPPORTED_32_BIT_ABIS) {
                if (Abi != null) {
                    if (Abi.contains(Util.d(""))) {
                        return supportX86;
                    }
                }
            }
        }

        if (Build.SUPPORTED_64_BIT_ABIS != null) {
            for (String Abi : Build.SUPPORTED_64_BIT_ABIS) {
                if (Abi != null) {
                    if (Abi.contains(Util.d(""))) {
                        return supportX86;
                    }
                }
            }
        }

        supportX86 = false;
        return supportX86;
    }

    /**
     * Compares the active network's type name, case-sensitively, with a Util.d value. A missing
     * permission, no active network or any exception all return false.
     */
    public static boolean isWifi(Context context) {
        boolean back = false;
        try {
            String[] permissions = new String[1];
            permissions[0] = Util.d("");
            if (checkSelfPermissions(context, permissions)) {
                NetworkInfo mWifi = SystemServiceUtils.getConnectivityManager(context).getActiveNetworkInfo();
                back = mWifi != null && mWifi.getTypeName().equals(Util.d(""));
            }
            return back;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Classifies the mobile network's subtype through getNetworkClass whether or not it is the
     * active network. A null context, or a mobile network that is absent or unavailable, returns
     * the empty string.
     */
    public static String mobileNetType(Context context) {
        if (context != null) {
            NetworkInfo mobileInfo = SystemServiceUtils.getConnectivityManager(context)
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null && mobileInfo.isAvailable()) {
                return getNetworkClass(mobileInfo.getSubtype());
            }
        }

        return "";
    }

    /**
     * When the permission is missing, the default of true stands, so an unchecked state counts as
     * valid. With the permission granted, an active network must be both available and connected.
     * The class lock serialises callers of this method only.
     */
    public static boolean networkValid(Context context) {
        synchronized (Devices.class) {
            boolean valid = true;
            String[] permissions = new String[1];
            permissions[0] = Util.d("");
            if (checkSelfPermissions(context, permissions)) {
                ConnectivityManager cm = SystemServiceUtils.getConnectivityManager(context);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                valid = netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
            }
            return valid;
        }
    }

    /**
     * Proceeds if either of two Util.d permissions is granted, checked in order. Among enabled
     * providers the preferred one wins, then the fallback, otherwise null is returned. The result
     * is the provider's last known fix, which may be null, and no new location request is made.
     * Any exception returns null.
     */
    public static Location tryGetLocation(Context context) {
        final String fallbackProvider = Util.d("");
        final String preferredProvider = Util.d("");
        try {
            // 检查权限
            String[] permissions = new String[1];
            permissions[0] = Util.d("");
            if (!checkSelfPermissions(context, permissions)) {
                String[] permissions2 = new String[1];
                permissions2[0] = Util.d("");
                if (!checkSelfPermissions(context, permissions2)) {
                    return null;
                }
            }

            LocationManager lm = (LocationManager) context.getSystemService(Util.d(""));
            List<String> providers = lm.getProviders(true);
            String provider = null;
            if (providers.contains(preferredProvider)) {
                provider = preferredProvider;
            } else if (providers.contains(fallbackProvider)) {
                provider = fallbackProvider;
            } else return null;

            return lm.getLastKnownLocation(provider);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fallback chain for getUUID: the IMEI first, then getMacAddr. Empty is returned when both are
     * empty, which makes getUUID return empty without caching.
     */
    private static String tryOtherOrRandomAID(Context context) {
        String id = getIMEI(context);
        if (TextUtils.isEmpty(id)) {
            id = getMacAddr(context);
            if (TextUtils.isEmpty(id)) {
                return "";
            }
        }
        return id;
    }

}
