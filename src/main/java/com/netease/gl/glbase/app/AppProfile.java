/*
 * Base of the per-process profile. It holds the process tag and a thread-safe registry of named
 * AppProxy objects, and logs each lifecycle hook under tag(). BaseApplication creates the profile,
 * sets the static context and forwards memory and terminate callbacks here, so get() and
 * getContext() return null until that has run. Every method first asks PatchProxy.proxy, and when
 * the result is supported, that result replaces the method's own body.
 */
package com.netease.gl.glbase.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.proxy.AppProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AppProfile
{

    /**
     * Shared by all instances. Each method passes it to PatchProxy.proxy together with its own
     * numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by BaseApplication in onCreate or onCreateByHotfix.
     */
    public static Context context;
    protected final String processTag;
    /**
     * Concurrent map, so it can be used from several threads. It rejects null keys and values,
     * which is why registerProxy filters them out.
     */
    protected final Map<String, AppProxy> proxyMap;

    public static AppProfile get() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], null, AppProfile.changeQuickRedirect, true, 73059, new Class[0], AppProfile.class);
        if (result.isSupported) {
            return (AppProfile)result.result;
        }
        return BaseApplication.getProfile();
    }

    public static Context getContext() {
        return AppProfile.context;
    }

    public AppProfile(final String processTag) {
        proxyMap = new ConcurrentHashMap<String, AppProxy>();
        this.processTag = processTag;
    }

    /**
     * Returns null for an unknown name. A null name makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public AppProxy findProxy(final String s) {
        final Class[] argsClass = { String.class };
        final PatchProxyResult result = PatchProxy.proxy(new Object[] { s }, this, AppProfile.changeQuickRedirect, false, 73061, argsClass, AppProxy.class);
        if (result.isSupported) {
            return (AppProxy)result.result;
        }
        if (proxyMap.containsKey(s)) {
            return proxyMap.get(s);
        }
        return null;
    }

    public abstract void onCreate(final Application p0);

    public void onLowMemory() {
        if (!PatchProxy.proxy(new Object[0], this, AppProfile.changeQuickRedirect, false, 73055, new Class[0], Void.TYPE).isSupported) {
            LogUtil.i(this.tag(), Util.d(""));
        }
    }

    public void onMount(final boolean b) {
        final Class[] argsClass = { Boolean.TYPE };
        // The boolean is boxed as a Byte, 1 or 0, for the patch arguments. The argument type array
        // still declares Boolean.TYPE.
        if (!PatchProxy.proxy(new Object[] { new Byte(b ? (byte)1 : (byte)0) }, this, AppProfile.changeQuickRedirect, false, 73058, argsClass, Void.TYPE).isSupported) {
            final StringBuilder sb = new StringBuilder();
            sb.append(Util.d(""));
            sb.append(b);
            LogUtil.i(this.tag(), sb.toString());
        }
    }

    public void onReset() {
        if (!PatchProxy.proxy(new Object[0], this, AppProfile.changeQuickRedirect, false, 73057, new Class[0], Void.TYPE).isSupported) {
            LogUtil.i(this.tag(), Util.d(""));
        }
    }

    public void onTerminate() {
        if (!PatchProxy.proxy(new Object[0], this, AppProfile.changeQuickRedirect, false, 73054, new Class[0], Void.TYPE).isSupported) {
            LogUtil.i(this.tag(), Util.d(""));
        }
    }

    public void onTrimMemory(final int n) {
        final Class[] argsClass = { Integer.TYPE };
        if (!PatchProxy.proxy(new Object[] { new Integer(n) }, this, AppProfile.changeQuickRedirect, false, 73056, argsClass, Void.TYPE).isSupported) {
            final StringBuilder sb = new StringBuilder();
            sb.append(Util.d(""));
            sb.append(n);
            LogUtil.i(this.tag(), sb.toString());
        }
    }

    public void registerProxy(final String s, final AppProxy appProxy) {
        final Class[] argsClass = { String.class, AppProxy.class };
        // Does nothing for an empty name, a null proxy or a name that is already registered, so
        // the first registration wins. To replace a proxy, call removeProxy first.
        if (!PatchProxy.proxy(new Object[] { s, appProxy }, this, AppProfile.changeQuickRedirect, false, 73060, argsClass, Void.TYPE).isSupported && !TextUtils.isEmpty(s) && appProxy != null && !proxyMap.containsKey(s)) {
            proxyMap.put(s, appProxy);
        }
    }

    public void removeProxy(final String s) {
        final Class[] argsClass = { String.class };
        // Goes through findProxy, so a patched findProxy also decides whether anything is removed.
        if (!PatchProxy.proxy(new Object[] { s }, this, AppProfile.changeQuickRedirect, false, 73062, argsClass, Void.TYPE).isSupported && this.findProxy(s) != null) {
            proxyMap.remove(s);
        }
    }

    /**
     * Builds the log tag used by every lifecycle hook. An empty processTag gives a fixed string;
     * otherwise a prefix is joined with the tag, for example prefix plus "push".
     */
    public final String tag() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AppProfile.changeQuickRedirect, false, 73053, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        }
        if (TextUtils.isEmpty(this.processTag)) {
            return Util.d("");
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(Util.d(""));
        sb.append(this.processTag);
        return sb.toString();
    }
}
