/*
 * Tracks activity lifecycle for the whole application once install registers it as the lifecycle
 * callback and as an event bus subscriber; uninstall reverses both. Started and resumed callbacks
 * record the latest activity in currentActivity, and destroying that same activity clears it.
 * Foreground state starts as true, and both timestamps start at the moment the manager is
 * constructed.
 */
package com.netease.gl.service.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;

import java.lang.ref.WeakReference;

public abstract class BaseActivityManager implements Application.ActivityLifecycleCallbacks {

    protected Application app;
    protected long appBackgroundTime = System.currentTimeMillis();
    protected long appForegroundTime = System.currentTimeMillis();
    protected Activity currentActivity;
    /**
     * Held weakly so the welcome screen can be garbage collected even if this manager outlives it.
     */
    protected WeakReference<Activity> welcomeActivity;

    /**
     * Shared slot read by getInstance; it stays null until something assigns it.
     */
    protected static BaseActivityManager baseInstances;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseActivityManager getInstance(){
        return baseInstances;
    }

    protected boolean appOnForeground = true;

    @Nullable
    public Activity getWelcomeActivity(){
        // When PatchProxy reports the call as supported, its result replaces the body below;
        // install and uninstall follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85108, new Class[0], Activity.class);
        if(result.isSupported){
            return (Activity) result.result;
        }else {
            // Returns null both when no welcome activity was recorded and when the weakly held one
            // has already been collected.
            return welcomeActivity == null ? null : welcomeActivity.get();
        }
    }

    public long getAppForegroundTime() {
        return appForegroundTime;
    }

    /**
     * 安装
     */
    public void install(Application app) {
        if(!PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 85106, new Class[]{Application.class}, Void.TYPE).isSupported){
            this.app = app;
            app.registerActivityLifecycleCallbacks(this);
            EventbusUtil.register(this);
        }
    }


    /**
     * 反安装
     */
    public void uninstall() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85107, new Class[0], Void.TYPE).isSupported){
            // Relies on app being set by install; calling uninstall before install dereferences a
            // null field.
            app.unregisterActivityLifecycleCallbacks(this);
            EventbusUtil.unregister(this);
        }

    }

    /**
     * 当前Activity 也就是最后运行的Activity
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 判断当前app是否在前台
     *
     * @return true app在前台
     * false app在后台
     */
    public boolean isAppOnForeground() {
        return appOnForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on start as well as on resume, so an activity that is visible but not yet resumed
        // already counts as current.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    public  void onActivityFinish(Activity activity){

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Compares identity, so destroying an older activity in the back stack leaves the newer
        // current one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

}
