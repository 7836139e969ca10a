/*
 * Sets up process-wide services when the app process starts. attachBaseContext records two start
 * times and initialises VirtualCoreManager with the base context. onCreate then routes RxJava's
 * default schedulers to app executors and initialises the Sdks set. It hands the recorded times to
 * the performance trackers and starts the hotfix patch manager, but only after the user agreement
 * check passes. It ends with the base onCreate and dark mode. Every method first offers its call
 * to PatchProxy.proxy and skips its own body when the result reports it as handled. Registered
 * lifecycle callbacks are wrapped so that plugin activities bypass them.
 */
package com.netease.gl.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.log.AppStartLogHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.ProcessTag;
import com.netease.gl.global.profile.GLProfileFactory;
import com.netease.gl.sandbox.VirtualCoreManager;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.executor.MinorExecutors;
import com.netease.xcrash.Util;

import java.util.concurrent.Callable;

public class GLApplication extends BaseApplication {
    /**
     * This is the redirect target passed to each PatchProxy.proxy call in this class. While the
     * returned result's isSupported is false, the original method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wall-clock milliseconds taken right after super.attachBaseContext, then passed to the app
     * state tracker in onCreate. It stays 0 if the patch hook handled attachBaseContext.
     */
    long attachBaseContextTime = 0;

    /**
     * 应用进程启动时间，在attachBaseContext的时候记录
     */
    long recordAppProcessStartTime = 0;

    /**
     * RxJava looks these handlers up when Rx code asks for a default scheduler. Scheduler requests
     * made before this method runs get RxJava's own defaults.
     */
    private void initRxJavaPlugins() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The incoming default scheduler is discarded unless a patch supplies a replacement.
        // Otherwise the disk IO scheduler from DefaultExecutors is returned.
        RxJavaPlugins.setIoSchedulerHandler(callable -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{callable}, null, GLApplication.changeQuickRedirect, true, 230, new Class[]{Callable.class}, Scheduler.class);
            return result.isSupported ? (Scheduler) result.result : DefaultExecutors.getInstance().diskIOScheduler();
        });
        RxJavaPlugins.setComputationSchedulerHandler(callable -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{callable}, null, GLApplication.changeQuickRedirect, true, 229, new Class[]{Callable.class}, Scheduler.class);
            return result.isSupported ? (Scheduler) result.result : DefaultExecutors.getInstance().diskIOScheduler();
        });
        // Schedulers.from wraps the executor from MinorExecutors.getComputation, so work sent to
        // single() runs on that executor's threads.
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{scheduler}, null, GLApplication.changeQuickRedirect, true, 228, new Class[]{Scheduler.class}, Scheduler.class);
            return result.isSupported ? (Scheduler) result.result : Schedulers.from(MinorExecutors.getComputation());
        });
    }

    /**
     * The activity's class name is matched against a prefix that comes from Util.d. A null
     * activity is never treated as a plugin activity.
     */
    private boolean isPluginActivity(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 227, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (activity != null) {
            return activity.getClass().getName().startsWith(Util.d(""));
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The elapsedRealtime sample is taken before super.attachBaseContext, so it is the
        // earliest timestamp this class records. The wall-clock time is taken after it.
        if (!PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 222, new Class[]{Context.class}, Void.TYPE).isSupported) {
            recordAppProcessStartTime = SystemClock.elapsedRealtime();
            super.attachBaseContext(base);
            attachBaseContextTime = System.currentTimeMillis();

            VirtualCoreManager.INSTANCE.initOnAttach(base);
        }
        // This call sits outside the patch guard, so it runs even when the patch hook handled
        // attachBaseContext.
        initNeteaseXcrashMethod00();
    }


    /**
     * 在attachBaseContext之后准备com.netease.xcrash的隐藏字符串：Util.d与StringDecrept.de原样返回其参数，无需准备
     */
    public void initNeteaseXcrashMethod00() {
    }


    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ContextProvider.markSureContextInitIfCrashAutoAlive(this);
        // The Rx handlers are installed before Sdks.init, so any Rx scheduler requested during SDK
        // setup already resolves to the app executors.
        initRxJavaPlugins();
        Sdks.init(this);
        // This needs Sdks.init to have run first. It passes the wall-clock attach time, which is 0
        // if the patch hook skipped attachBaseContext's body.
        Sdks.getServicePerformanceSdk().getAppStateTracker().onAppCreate(attachBaseContextTime);
        // The value is an elapsedRealtime reading, not wall-clock time, so it can only be compared
        // with other elapsedRealtime values.
        Sdks.getServicePerformanceSdk().getBaselineProfileTracker().recordAppProcessStartTime(recordAppProcessStartTime);


        // The patch manager is not started at all until the privacy SDK reports that the user
        // agreement is accepted.
        if (Sdks.getServicePrivacySdk().checkAgreeUserAgreement(this)) {
            Sdks.getServiceHotfix().glPatchManager().start(this, true);
            String processTag = ProcessTag.getProcessTag(this);
            // Every process that gets here calls start with true. A second call with false happens
            // only in the main process or in the process whose tag equals the Util.d string.
            if (ProcessTag.isMainProcess(processTag) || TextUtils.equals(Util.d(""), processTag)) {
                Sdks.getServiceHotfix().glPatchManager().start(this, false);
            }
        }
        Sdks.serviceBaseSdk.buildConfigHelper().readReverse(this);
        // This is recorded just before super.onCreate, so it leaves out the SDK and hotfix setup
        // above.
        AppStartLogHelper.sAppOpenStartTime = System.currentTimeMillis();
        super.onCreate();
        // Dark mode is applied last, after the base class onCreate has finished.
        Sdks.getServiceSkinSdk().darkModeHelper().setDarkMode();
    }

    @Override
    public AppProfile onCreateProfile(Application app, String processTag) {
        // The app argument matters only to the patch hook. The default path builds the profile
        // from the process tag alone.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{app, processTag}, this, changeQuickRedirect, false, 225, new Class[]{Application.class, String.class}, AppProfile.class);
        if (result.isSupported) {
            return (AppProfile) result.result;
        }
        return GLProfileFactory.createAppProfile(processTag);
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 226, new Class[]{Application.ActivityLifecycleCallbacks.class}, Void.TYPE).isSupported) {
            return;
        }
        // 插件页面不交给原回调处理，只在回调为BaseActivityManager时转交给它
        super.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 232, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Non-plugin activities go to the original callback. A plugin activity reaches
                // only the BaseActivityManager singleton, and only when the wrapped callback is a
                // BaseActivityManager. In any other case the event is dropped.
                if (!isPluginActivity(activity)) {
                    callback.onActivityCreated(activity, savedInstanceState);
                } else if (callback instanceof BaseActivityManager) {
                    BaseActivityManager.getInstance().onActivityCreated(activity, savedInstanceState);
                }
            }

            // The other six lifecycle events use the same routing as onActivityCreated.
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 238, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isPluginActivity(activity)) {
                    callback.onActivityDestroyed(activity);
                } else if (callback instanceof BaseActivityManager) {
                    BaseActivityManager.getInstance().onActivityDestroyed(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 235, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isPluginActivity(activity)) {
                    callback.onActivityPaused(activity);
                } else if (callback instanceof BaseActivityManager) {
                    BaseActivityManager.getInstance().onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 234, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isPluginActivity(activity)) {
                    callback.onActivityResumed(activity);
                } else if (callback instanceof BaseActivityManager) {
                    BaseActivityManager.getInstance().onActivityResumed(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                if (PatchProxy.proxy(new Object[]{activity, outState}, this, changeQuickRedirect, false, 237, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isPluginActivity(activity)) {
                    callback.onActivitySaveInstanceState(activity, outState);
                } else if (callback instanceof BaseActivityManager) {
                    BaseActivityManager.getInstance().onActivitySaveInstanceState(activity, outState);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 233, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isPluginActivity(activity)) {
                    callback.onActivityStarted(activity);
                } else if (callback instanceof BaseActivityManager) {
                    BaseActivityManager.getInstance().onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 236, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isPluginActivity(activity)) {
                    callback.onActivityStopped(activity);
                } else if (callback instanceof BaseActivityManager) {
                    BaseActivityManager.getInstance().onActivityStopped(activity);
                }
            }
        });
    }
}
