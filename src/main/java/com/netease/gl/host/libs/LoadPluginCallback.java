package com.netease.gl.host.libs;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

/**
 * 宿主与插件共用的插件加载回调：插件框架加载一个插件前后通知当前进程设置的 {@link Callback}。
 */
public class LoadPluginCallback {

    private static Callback sCallback;

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public static Callback getCallback() {
        return sCallback;
    }

    public interface Callback {
        void beforeLoadPlugin(String partKey);

        void afterLoadPlugin(String partKey, ApplicationInfo applicationInfo, ClassLoader pluginClassLoader, Resources pluginResources);
    }
}
