/*
 * Collects device environment data into small JSON objects with short opaque keys: configuration
 * (time zone, display language, auto-rotate flag), network (state, proxy, Wi-Fi SSID) and system
 * timing (boot time, current time, SDK, build time). Each public getter builds a fresh JSONObject
 * and wraps its puts in one try block. The first exception is logged through DFSLog, and the
 * getter returns whatever keys were added before it instead of throwing. No state is shared, so
 * the getters can be called in any order.
 */
package com.netease.epay.brick.dfs.environment;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.netease.epay.brick.dfs.DFSLog;
import com.netease.epay.brick.dfs.utils.DigestUtil;
import com.netease.epay.brick.dfs.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class SystemHelper {

    /**
     * Returns the lowercase hex MD5 of the bitmap re-encoded as JPEG at quality 100, so the digest
     * depends on the encoder's output rather than on raw pixels; a null bitmap, or any exception
     * while encoding or hashing, yields null.
     */
    private static String bitmapToMd5(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        String digestStr = null;

        try {
            if (null != bitmap) {
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] imgData = byteArrayOutputStream.toByteArray();

                    // 转化为MD5编码
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.reset();
                    messageDigest.update(imgData);
                    byte[] digest = messageDigest.digest(); // 计算摘要
                    digestStr = DigestUtil.toHexString2(digest);
                    digestStr = digestStr.toLowerCase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return digestStr;
    }

    /**
     * Estimates the wall-clock time of boot in milliseconds by subtracting the time since boot
     * (nanoseconds divided down to ms) from now; for example, now = 1,000,000,000 ms with
     * 400,000,000,000 ns elapsed gives 999,600,000. Changing the device clock shifts the result.
     */
    private static long bootTime() {
        long currentMillis = System.currentTimeMillis();
        long nano = SystemClock.elapsedRealtimeNanos();
        return currentMillis - nano / 1000000L;
    }

    public static JSONObject getCfgInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            TimeZone timezone = Calendar.getInstance().getTimeZone();
            jsonObject.put("v1", timezone.getID());
            Locale locale = Locale.getDefault();
            jsonObject.put("v2", locale.getDisplayLanguage());
            // Throws if the setting is absent, after v1 and v2 are already stored, so the returned
            // object may lack v4; no v3 key is ever written.
            int ret = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            jsonObject.put("v4",String.valueOf(ret)); // 自动旋转 0-关 1-开
        } catch (Exception e) {
            DFSLog.print("cfgInfo ："+e);
        }
        return jsonObject;
    }

    public static JSONObject getNetInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            String networkO = NetworkUtil.getNetworkState(context);
            // With Android's JSONObject a null value removes the key, so a null state, proxy or
            // SSID simply leaves that key out.
            jsonObject.put("n0",networkO);

            String proxyHost = NetworkUtil.getNetProxy();
            jsonObject.put("n1",proxyHost); // 目前代理
            String siid = NetworkUtil.getWifiSsid(context); //SSID
            jsonObject.put("n2",siid); // SSID
        } catch (Exception e) {
            DFSLog.print("netInfo ："+e);
        }
        return jsonObject;
    }

    private static String getRingToneTitle(Context context) {
        String title = null;
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        title = ringtone.getTitle(context);
        return title;
    }

    public static JSONObject getSysInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("e0",bootTime());
            jsonObject.put("e1",System.currentTimeMillis());
            jsonObject.put("e2","android");
            // SDK is the API level as a string; Build.TIME is the build timestamp in epoch
            // milliseconds, the same unit as e0 and e1.
            jsonObject.put("e3",Build.VERSION.SDK);
            jsonObject.put("e4",Build.TIME);
        } catch (Exception e) {
            DFSLog.print("sysInfo ："+e);
        }
        return jsonObject;
    }

    private static String getWallpaperMD5(Context context) {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        Drawable wpd = wm.getDrawable();
        BitmapDrawable bd = (BitmapDrawable) wpd;
        Bitmap bm = bd.getBitmap();
        return bitmapToMd5(bm);
    }
}
