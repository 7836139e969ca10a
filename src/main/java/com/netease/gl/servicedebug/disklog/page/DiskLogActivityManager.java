/*
 * Records activity lifecycle transitions to the disk log. install keeps the application and
 * registers the shared singleton as its lifecycle callback. After that, each of the seven
 * callbacks writes one DiskLogUtil.page line built from Util.d text around the activity's simple
 * class name. Nothing is logged until install has run.
 */
package com.netease.gl.servicedebug.disklog.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.xcrash.Util;

public class DiskLogActivityManager implements Application.ActivityLifecycleCallbacks {

    private static DiskLogActivityManager instance;

    private Application app;

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the inner test under the class lock stops two racing threads from each building one.
     */
    public static DiskLogActivityManager getInstance() {
        if (instance == null) {
            synchronized (DiskLogActivityManager.class) {
                if (instance == null) {
                    instance = new DiskLogActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Expects a non-null Application, since it is dereferenced straight away to register the
     * callbacks.
     */
    public void install(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // getSimpleName gives the runtime class name of the activity passed in, without its
        // package, so each screen is told apart in the log.
        DiskLogUtil.page(Util.d("") + activity.getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DiskLogUtil.page(Util.d("") + activity.getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DiskLogUtil.page(Util.d("") + activity.getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DiskLogUtil.page(Util.d("") + activity.getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        DiskLogUtil.page(Util.d("") + activity.getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DiskLogUtil.page(Util.d("") + activity.getClass().getSimpleName() + Util.d(""));
    }


    @Override
    public void onActivityStopped(Activity activity) {
        DiskLogUtil.page(Util.d("") + activity.getClass().getSimpleName() + Util.d(""));
    }
}
