/*
 * Collects app identity into one JSON object under keys a0 to a5. These hold the package name, the
 * MD5 of the first signing certificate, the version name, the install and update times and the SDK
 * version from DFSRom. Each private helper catches its own exceptions and returns null or 0, so
 * one failed lookup does not stop the others. With org.json, putting a null value removes the key,
 * so a failed string lookup leaves that key absent.
 */
package com.netease.epay.brick.dfs.environment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.netease.epay.brick.dfs.DFSLog;
import com.netease.epay.brick.dfs.DFSRom;
import com.netease.epay.brick.dfs.utils.DigestUtil;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app应用相关信息
 */
public class AppInfoHelper {
    public static JSONObject getAppInfo(Context context) {
        JSONObject appInfos = new JSONObject();
        try {
            appInfos.put("a0", context.getPackageName());
            appInfos.put("a1", getAppSignatureMD5(context));
            appInfos.put("a2", getAppVersionName(context));
            appInfos.put("a3", getAppInstallTime(context));
            appInfos.put("a4", getAppUpdateTime(context));
            // When init was never called, getDfsConfig gives an empty Config whose sdkVersion is
            // null, so "a5" is left out.
            appInfos.put("a5", DFSRom.getDfsConfig().sdkVersion);
        } catch (JSONException e) {
            DFSLog.print("appInfo ：" + e);
        }
        return appInfos;
    }

    /**
     * 获取当前app版本
     */
    private static String getAppVersionName(Context context) {
        String versionName = null;
        // A null context yields a null version name, and "a2" is then omitted.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;
            try {
                // Only versionName is used from the returned PackageInfo.
                pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package leaves pi null, so the method returns null instead of failing.
                e.printStackTrace();
            }
            if (pi != null) {
                versionName = pi.versionName;
            }
        }
        return versionName;
    }

    /**
     * 获取应用安装时间
     */
    private static long getAppInstallTime(Context context) {
        long appInstallTime = 0L;
        try {
            // Returns 0 when the lookup throws, so "a3" holds 0 instead of being missing.
            appInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInstallTime;
    }

    /**
     * 获取应用签名md5
     */
    private static String getAppSignatureMD5(Context App) {
        String appSignature = null;
        try {
            PackageInfo packageInfo = App.getPackageManager().getPackageInfo(App.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; a null or empty signatures array throws and is
            // caught below, giving null.
            byte[] sign = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sign);
            // md.digest() yields the 16-byte MD5 hash, which DigestUtil.toHexString2 turns into
            // the stored string.
            appSignature = DigestUtil.toHexString2(md.digest());
            md.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appSignature;
    }

    /**
     * 获取应用安装更新时间
     */
    private static long getAppUpdateTime(Context context) {
        long appUpdateTime = 0L;
        try {
            // Same lookup as the install time, reading lastUpdateTime; 0 on any failure.
            appUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appUpdateTime;
    }

}
