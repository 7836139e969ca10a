/*
 * Resolves the app's channel string and caches it in a static field. getChannel first reads a
 * value serialized into a file from YXFStorage.Global. If that is empty, it asks the installed
 * APK, through the Proxy if one is set and otherwise through WalleChannelReader, then falls back
 * to a value from Util.d. The result is written back to the file so later launches read it from
 * there instead of the APK.
 */
package com.netease.gl.glbase.build;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.glbase.storage.YXFStorage;
import com.netease.xcrash.Util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelGetter {
    /**
     * Null or empty means "not resolved yet", so getChannel keeps trying until it gets a non-empty
     * value.
     */
    private static String channel;
    private static final String CHANNEL_FILE = "gl_channel";
    private static final String CHANNEL_DEFAULT = "";
    /**
     * When set, this replaces WalleChannelReader as the source of the APK channel.
     */
    private static Proxy proxy;

    public interface Proxy {
        String get(Context context);
    }

    /**
     * It only affects lookups that reach the APK. Once getChannel has cached a value or the file
     * holds one, a proxy set later is not consulted.
     */
    public static void setProxy(Proxy _proxy) {
        proxy = _proxy;
    }

    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channel)) {
            channel = channelFromFile(context);
            if (TextUtils.isEmpty(channel)) {
                channel = getCurrentApkChannel(context);
                // The fallback value is saved too. The boolean result is ignored, so a failed
                // write just means the APK is read again on the next launch.
                saveChannelToFile(context, channel);
            }
        }
        return channel;
    }

    public static String getCurrentApkChannel(Context context) {
        String channel = "";
        // A null context skips both sources and goes straight to the fallback below.
        if (null != context) {
            if (proxy != null) {
                channel = proxy.get(context);
            } else {
                channel = WalleChannelReader.getChannel(context);
            }
        }
        // An empty answer from the proxy or WalleChannelReader is replaced here, so this method
        // never returns an empty value unless the fallback itself is empty.
        if (TextUtils.isEmpty(channel)) {
            channel = Util.d("");
        }
        return channel;
    }

    public static boolean isLeakCanaryChannel(Context context) {
        String channel = Util.d("");
        // This goes through getChannel, so it can trigger the file read, the APK read and the file
        // write on first use.
        return TextUtils.equals(channel, getChannel(context));
    }

    private static String channelFromFile(Context context) {
        String result = null;
        // An empty path gives null, which makes getChannel fall through to the APK.
        String channelFileName = YXFStorage.Global.getFile(context, Util.d(""));
        if (TextUtils.isEmpty(channelFileName)) {
            return result;
        }
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(channelFileName);
            ois = new ObjectInputStream(fis);
            // A missing file, unreadable content or a non-String object all land in the catch and
            // yield null.
            result = (String) ois.readObject();
        } catch (Throwable t) {
            t.printStackTrace();
            result = null;
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return result;
    }

    private static boolean saveChannelToFile(Context context, String channel) {
        boolean result = true;
        // Uses the same path lookup as channelFromFile, so a value written here is read back
        // there.
        String channelName = YXFStorage.Global.getFile(context, Util.d(""));
        if (TextUtils.isEmpty(channelName)) {
            return false;
        }
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(channelName);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(channel);
            fos.flush();
        } catch (Throwable t) {
            t.printStackTrace();
            result = false;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return result;
    }
}
