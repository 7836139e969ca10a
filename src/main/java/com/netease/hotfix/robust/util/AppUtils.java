/*
 * Collects app identity: package name, version info, an optional key-derived token and a
 * distribution channel. getChannel caches the channel in a static field after trying a serialized
 * file, then WalleChannelReader, then a fixed default.
 */
package com.netease.hotfix.robust.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.netease.gl.glbase.storage.YXFStorage;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.hotfix.robust.bean.AppInfo;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

import com.meituan.android.walle.WalleChannelReader;

public class AppUtils {
    /**
     * Shared by all callers. Once it holds a non-empty value, getChannel returns it without
     * reading any source again.
     */
    private static String channel;

    /**
     * The file must hold a Java-serialized String. A missing path, a read error or any other
     * object type yields null, and the stream is closed in the finally block.
     */
    private static String channelFromFile(Context context) {
        String channel = null;
        String path = YXFStorage.Global.getFile(context, "gl_channel");
        if (!TextUtils.isEmpty(path)) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(path);
                Object object = new ObjectInputStream(stream).readObject();
                if (object instanceof String) {
                    channel = (String) object;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
        return channel;
    }

    public static AppInfo getAppInfo(Context context) {
        return getAppInfo(null, null, context);
    }

    /**
     * The token is the MD5 of appKey + "_" + appSecret: key "k" with secret "s" hashes "k_s". Id,
     * secret and token are set only when both are non-empty, and the version fields keep their
     * defaults if the package lookup fails.
     */
    public static AppInfo getAppInfo(String appKey, String appSecret, Context context) {
        AppInfo appInfo = new AppInfo();
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            appInfo.setAppId(appKey);
            appInfo.setAppSecret(appSecret);
            String token = MD5Util.getMD5Str(appKey + "_" + appSecret);
            appInfo.setToken(token);
        }
        appInfo.setPackageName(context.getPackageName());
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            appInfo.setVersionName(info.versionName);
            appInfo.setVersionCode(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appInfo;
    }

    /**
     * Sources are tried in order: file, then WalleChannelReader, then "def". Because "def" is
     * non-empty, the real sources are not read again after the fallback is taken.
     */
    public static String getChannel(Context context) {
        if (android.text.TextUtils.isEmpty(channel)) {
            channel = channelFromFile(context);
            if (android.text.TextUtils.isEmpty(channel)) {
                channel = WalleChannelReader.getChannel(context);
                if (android.text.TextUtils.isEmpty(channel)) {
                    channel = "def";
                }
            }
        }
        return channel;
    }
}
