/*
 * Collects device and app facts such as Android ID, IMEI, wlan0 MAC, model, SDK level, screen
 * size, Bluetooth name, emulator signs, SIM operator and version, and keeps many of them in static
 * fields after the first lookup, so later calls return that first value. getUniqueId builds on the
 * others: it picks an IMEI, MAC or random UUID according to the PrivacyLevel, appends the model
 * and hashes the result with SHA-1. requestLocation asks for one network-provider fix and caches
 * it, and every path reports back through its callback except a missing LocationManager. Most
 * failures are swallowed and become empty strings, zero or fixed fallback values.
 */
package com.netease.urs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.netease.urs.model.PrivacyLevel;
import com.netease.urs.utils.LogcatUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Lint's missing-permission warning is silenced for the class; IMEI and location reads are guarded
 * at runtime through hasPermissions instead.
 */
@SuppressLint("MissingPermission")
public class DeviceUtil {
    private static String screenSize;
    /**
     * Boxed so that null can mean not yet computed.
     */
    private static Boolean emulator;
    private static String macAddress;
    private static String model;
    private static String sdkVersion;
    private static String uniqueId;
    private static String bluetoothName;
    private static String androidId;
    /**
     * Filled by the first location update; from then on requestLocation returns it at once without
     * asking the system again.
     */
    private static Location lastLocation;
    private static String imei;

    public static String getAndroidId(Context context) {
        // The lookup runs only while the cached value is null; whatever it yields, or null after
        // an exception, goes through CommonUtils2.nullToEmpty before being stored.
        if (androidId == null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            androidId = CommonUtils2.nullToEmpty(androidId);
        }
        return androidId;
    }

    public static String getUniqueId(Context context, PrivacyLevel level) {
        if (uniqueId == null) {
            // With no context nothing is cached, so a later call that has a context can still
            // compute the id.
            if (context == null) {
                uniqueId = null;
            } else {
                String androidId = "";

                // The Android ID is read only under a loose privacy level; under any other level
                // it stays empty.
                if (level.isLooseLevel()) {
                    androidId = getAndroidId(context);
                    // An empty ID and this one fixed value are both discarded, so neither becomes
                    // part of the id.
                    if (TextUtils.isEmpty(androidId)
                            || "9774d56d682e549c".equalsIgnoreCase(androidId)) {
                        androidId = "";
                    }
                }

                String fallbackId = getFallbackId(context, level);
                // The fallback is used unless it is empty, in which case the Android ID takes its
                // place; the model is then appended, for example a 32-character UUID followed by
                // the model string. A random UUID is held only in the static field, so the id can
                // change between process runs.
                String id = (TextUtils.isEmpty(fallbackId) ? androidId : fallbackId) + getModel();
                uniqueId = sha1(id);
            }
        }
        return uniqueId;
    }

    /**
     * "SHA" selects SHA-1. The 20 digest bytes are read as a positive BigInteger, and toString(16)
     * drops leading zeros, so a digest that starts with 0x0a gives text starting with "a" and
     * shorter than 40 characters. Any failure, including a null input, returns an empty string.
     */
    public static String sha1(String src) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA");
            byte[] digest = md.digest(src.getBytes(StandardCharsets.UTF_8));
            BigInteger bigInt = new BigInteger(1, digest);
            return bigInt.toString(16);
        } catch (Exception e) {
            return "";
        }
    }

    public interface LocationCallback {
        void onLocation(Location location);
    }

    public static void requestLocation(Context context, final LocationCallback callback) {
        if (lastLocation != null) {
             if (callback != null) callback.onLocation(lastLocation);
            return;
        }
        // hasPermissions requires every listed permission, so both fine and coarse location must
        // be granted; otherwise the callback gets the cached value, which is null at this point.
        if (!hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            if (callback != null) callback.onLocation(lastLocation);
            return;
        }
        try {
            LocationManager manager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            // With no LocationManager the method returns without calling the callback.
            if (manager != null)
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        lastLocation = location;
                        if (callback != null) callback.onLocation(lastLocation);
                    }

                    @Override
                    public void onProviderDisabled(@NonNull String provider) {
                        LogcatUtils.i("DeviceUtil : onProviderDisabled");
                        // A disabled provider ends the request by reporting the cached value,
                        // which is usually null.
                        if (callback != null) callback.onLocation(lastLocation);
                    }

                    @Override
                    public void onProviderEnabled(@NonNull String provider) {
                        LogcatUtils.i("DeviceUtil : onProviderEnabled");
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        LogcatUtils.i(String.format("DeviceUtil : onStatusChanged:%s", status));
                    }
                }, null);
        } catch (Exception e) {
            LogcatUtils.i(String.format("DeviceUtil : Error:%s", e.toString()));
            // Any failure, such as a refused location request, still reports the cached value so
            // the caller is not left waiting.
            if (callback != null) callback.onLocation(lastLocation);
        }
    }


    /**
     * A null or empty permission list counts as granted, even with a null context; otherwise a
     * null context fails. Checking stops at the first denied permission, and the result is true
     * only if every permission was granted.
     */
    public static boolean hasPermissions(Context context, String...permissions) {
        if (permissions != null && permissions.length != 0) {
            if (context == null)return false;
            boolean hasPermission = true;
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            for (String permission : permissions) {
                hasPermission = pm.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission)break;
            }
            return hasPermission;
        } else {
            return true;
        }
    }

    /**
     * Returns 0 if the package is not found. On API 28 and later the long version code is read;
     * older releases use the int field.
     */
    public static long getVersionCode(Context context) {
        long appVersionCode = 0L;

        try {
            Context appContext = context.getApplicationContext();
            PackageManager manager = appContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                appVersionCode = info.getLongVersionCode();
            } else {
                appVersionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogcatUtils.e(e.getMessage());
        }

        return appVersionCode;
    }

    /**
     * Falls back to the device model when there is no adapter or it has no name; any Throwable
     * from the adapter lookup is swallowed. The result is cached.
     */
    public static String getBluetoothName() {
        if (bluetoothName == null) {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    bluetoothName = adapter.getName();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (bluetoothName == null) {
                bluetoothName = getModel();
            }

            bluetoothName = CommonUtils2.nullToEmpty(bluetoothName);
        }

        return bluetoothName;
    }

    /**
     * Under a loose level it tries the IMEI, then the wlan0 MAC, then a random UUID with its four
     * dashes stripped, giving 32 hex characters; any other level goes straight to the UUID.
     */
    private static String getFallbackId(Context context, PrivacyLevel level) {
        String result;
        if(level.isLooseLevel()) {
            result = getImei(context);
            if(!TextUtils.isEmpty(result)) {
                return result;
            } else {
                result = getMacAddress(context);
                return !TextUtils.isEmpty(result)? result: UUID.randomUUID().toString().replace("-", "");
            }
        } else {
            result =  UUID.randomUUID().toString().replace("-", "");
            return result;
        }
    }

    private static String readWlan0Address() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
            return reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            return "02:00:00:00:00:00";
        }
    }

    /**
     * Starts as "?" and stays that way if the package is not found; a null or empty name becomes
     * "NoVersion".
     */
    public static String getVersionName(Context context) {
        String versionName = "?";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return TextUtils.isEmpty(versionName)?"NoVersion":versionName;
    }

    /**
     * Only the interface named wlan0, in any letter case, is read. Each byte becomes two
     * upper-case hex digits followed by a colon, so bytes 0x1A and 0x2B give "1A:2B" once the
     * trailing colon is removed. A null hardware address returns an empty string; a missing wlan0
     * or an exception returns the fixed fallback address.
     */
    private static String getWlan0MacFromInterfaces(){
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0"))continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac==null){
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                // Guarded because an empty address array leaves no trailing colon to delete.
                if (buf.length()>0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * The device ID is read only when READ_PHONE_STATE is granted; any exception is ignored, and
     * the lookup repeats only while the cached value is null.
     */
    public static String getImei(Context context) {
        if (imei == null){
            try {
                if (hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        imei = telephonyManager.getDeviceId();
                    }
                }
            }
            catch (Exception e) {
                /**do nothing**/
            }
            imei = CommonUtils2.nullToEmpty(imei);
        }
        return imei;
    }

    public static String getModel() {
        if (model == null) {
            model = Build.MODEL;
        }

        return model;
    }

    public static String getMacAddress(Context context) {
        if (macAddress == null) {
            macAddress = "02:00:00:00:00:00";
            // The cached value is the interface scan result, which can be the real address, an
            // empty string or the fixed fallback address.
            macAddress = getWlan0MacFromInterfaces();
            macAddress = CommonUtils2.nullToEmpty(macAddress);
        }

        return macAddress;
    }

    public static String getSdkVersion() {
        if (sdkVersion == null) {
            sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        }

        return sdkVersion;
    }

    private static String getWifiMac(Context context) {
        if (context == null)return "02:00:00:00:00:00";
        WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return "02:00:00:00:00:00";
        WifiInfo wi = null;
        try {
            wi = wm.getConnectionInfo();
        }
        catch (Exception e) {/**do nothing**/}
        if (wi == null) return null;

        String mac;
        mac = wi.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }

        return mac;
    }

    /**
     * Formats width and height in pixels as width*height, e.g. "1080*2340". A null context or a
     * missing WindowManager returns an empty string without caching, so a later call can try
     * again.
     */
    public static String getScreenSize(Context context) {
        if (screenSize == null) {
            if (context == null)return "";
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            if (manager == null) return "";
            manager.getDefaultDisplay().getMetrics(metrics);
            screenSize = metrics.widthPixels + "*" + metrics.heightPixels;
        }

        return screenSize;
    }

    /**
     * Compares build properties with a list of emulator markers and caches the answer in the boxed
     * field. If a property read throws, false is returned but not cached, so the checks run again
     * on the next call.
     */
    public static boolean isEmulator() {
        if (emulator == null) {
            try {
                emulator = Build.FINGERPRINT.startsWith("generic")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.toLowerCase().contains("droid4x")
                        || Build.MODEL.contains("Emulator")
                        || Build.MODEL.contains("Android SDK built for x86")
                        || Build.MANUFACTURER.contains("Genymotion")
                        || Build.HARDWARE.equals("goldfish")
                        || Build.HARDWARE.equals("vbox86")
                        || Build.PRODUCT.equals("sdk")
                        || Build.PRODUCT.equals("google_sdk")
                        || Build.PRODUCT.equals("sdk_x86")
                        || Build.PRODUCT.equals("vbox86p")
                        || Build.BOARD.toLowerCase().contains("nox")
                        || Build.BOOTLOADER.toLowerCase().contains("nox")
                        || Build.HARDWARE.toLowerCase().contains("nox")
                        || Build.PRODUCT.toLowerCase().contains("nox")
                        || Build.SERIAL.toLowerCase().contains("nox");
                // When no single marker matched, a brand and a device that both start with
                // "generic" still count as an emulator.
                if(!emulator){
                    emulator = Build.BRAND.startsWith("generic")
                            && Build.DEVICE.startsWith("generic");
                }
                if(!emulator){
                    emulator = "google_sdk".equals(Build.PRODUCT);
                }
            } catch (Exception e) {
                return false;
            }
        }

        return emulator;
    }

    /**
     * Not cached. Returns an empty string when there is no TelephonyManager or on any exception,
     * including one from a null context.
     */
    public static String getSimOperator(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return CommonUtils2.nullToEmpty(telephonyManager.getSimOperatorName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
