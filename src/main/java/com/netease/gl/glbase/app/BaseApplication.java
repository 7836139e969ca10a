/*
 * Application base that creates one AppProfile for the process through the subclass's
 * onCreateProfile, passing the process tag, and forwards low-memory, trim and terminate callbacks
 * to it. The instance, the profile and AppProfile.context are kept in static fields, so getProfile
 * and AppProfile.get return null until onCreate or onCreateByHotfix has run. In hotfix mode
 * another Application hosts this one, and getApplication and getApplicationContext answer with
 * that host instead.
 */
package com.netease.gl.glbase.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ProcessTag;

/**
 * 功能说明：作为工程的application基类，其他工程需要继承，并通过onCreateProfile提供AppProfile
 */
public abstract class BaseApplication extends MultiDexApplication
{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to this in both create paths. It is returned by getApplication only when byHotfix is
     * false.
     */
    private static BaseApplication app;
    private static Application HotfixApplication;
    private static AppProfile profile;
    /**
     * Set only by onCreateByHotfix and never cleared. Once it is true, the application and its
     * context always come from HotfixApplication.
     */
    private static boolean byHotfix;

    public static Application getApplication() {
        if (BaseApplication.byHotfix) {
            return BaseApplication.HotfixApplication;
        }
        return BaseApplication.app;
    }

    public static AppProfile getProfile() {
        return BaseApplication.profile;
    }

    public Context getApplicationContext() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, BaseApplication.changeQuickRedirect, false, 73063, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context)result.result;
        }
        if (BaseApplication.byHotfix) {
            return BaseApplication.HotfixApplication.getApplicationContext();
        }
        return super.getApplicationContext();
    }

    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, BaseApplication.changeQuickRedirect, false, 73065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // app and AppProfile.context are set before onCreateProfile, so the subclass can already
        // use them. profile is assigned before profile.onCreate, so code run from that call can
        // reach AppProfile.get().
        BaseApplication.app = this;
        AppProfile.context = this.getApplicationContext();
        BaseApplication.profile = this.onCreateProfile(BaseApplication.app, ProcessTag.getProcessTag(this.getApplicationContext()));
        BaseApplication.profile.onCreate(this);
    }

    public void onCreateByHotfix(final Application application) {
        if (PatchProxy.proxy(new Object[] { application }, this, BaseApplication.changeQuickRedirect, false, 73064, new Class[] { Application.class }, Void.TYPE).isSupported) {
            return;
        }
        // byHotfix and HotfixApplication are set first, so the getApplicationContext call below
        // already resolves to the host application's context when the process tag is looked up.
        BaseApplication.byHotfix = true;
        BaseApplication.HotfixApplication = application;
        BaseApplication.app = this;
        AppProfile.context = application.getApplicationContext();
        // onCreateProfile receives the host application, while profile.onCreate still receives
        // this instance.
        BaseApplication.profile = this.onCreateProfile(BaseApplication.HotfixApplication, ProcessTag.getProcessTag(this.getApplicationContext()));
        BaseApplication.profile.onCreate(this);
    }

    public abstract AppProfile onCreateProfile(final Application p0, final String p1);

    public void onLowMemory() {
        if (!PatchProxy.proxy(new Object[0], this, BaseApplication.changeQuickRedirect, false, 73067, new Class[0], Void.TYPE).isSupported) {
            super.onLowMemory();
            // profile stays null if a patch skipped onCreate, so every forwarding callback checks
            // it before using it.
            if (BaseApplication.profile != null) {
                BaseApplication.profile.onLowMemory();
            }
        }
    }

    public void onTerminate() {
        if (!PatchProxy.proxy(new Object[0], this, BaseApplication.changeQuickRedirect, false, 73066, new Class[0], Void.TYPE).isSupported) {
            super.onTerminate();
            if (BaseApplication.profile != null) {
                BaseApplication.profile.onTerminate();
            }
        }
    }

    public void onTrimMemory(final int n) {
        final Class[] argsClass = { Integer.TYPE };
        if (!PatchProxy.proxy(new Object[] { new Integer(n) }, this, BaseApplication.changeQuickRedirect, false, 73068, argsClass, Void.TYPE).isSupported) {
            super.onTrimMemory(n);
            if (BaseApplication.profile != null) {
                BaseApplication.profile.onTrimMemory(n);
            }
        }
    }
}
