/*
 * Collects app-level lookups: foreground checks, the version code and name from the package
 * manager, and the Activity behind a View or Context. There are two foreground checks.
 * isAppOnForeground queries the running processes on each call. isAppOnForegroundPrivacySafe reads
 * a flag kept by the lifecycle callbacks that init registers, so it only tracks activity stops
 * after init has run. Those callbacks share sActivityCount with onClickAgreeAgreement. Every
 * public method except the two plain flag and counter methods first gives the PatchProxy hook a
 * chance to answer.
 */
package com.netease.gl.glbase.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * App相关的工具类
 *
 */
public class AppUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断当前app是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74380, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Any failure here, such as a null context or a service that is not an
            // ActivityManager, is caught below and gives false.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Util.d(""));
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The process name must equal the package name exactly, so a process whose name
                // adds a suffix to the package name does not count.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Number of started activities minus stopped ones. The callbacks registered in init change it,
     * and so does onClickAgreeAgreement.
     */
    private static int sActivityCount = 0;

    /**
     * Starts false, so isAppOnForegroundPrivacySafe reports foreground until some activity stop
     * brings sActivityCount down to 0.
     */
    private static volatile boolean sIsAppOnBackGround = false;

    public static boolean isAppOnForegroundPrivacySafe() {
        return !sIsAppOnBackGround;
    }

    public static void onClickAgreeAgreement() {
        // Raises the counter without touching the background flag, so one extra stop is needed
        // before the count reaches 0 and the flag turns true.
        sActivityCount++;
    }

    /**
     * 获取 app 的版本号
     */
    public static int getAppVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74378, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getAppVersionCode(context, context.getPackageName());
    }

    /**
     * 获取 app 的版本号
     */
    public static int getAppVersionCode(Context context, String pkName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkName}, null, changeQuickRedirect, true, 74379, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Stays 0 when the lookup throws, for example for a package that is not installed, so
        // callers get 0 rather than an exception.
        int appVersion = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkName, 0);
            appVersion = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * 获取 app 的版本名称
     */
    public static String getAppVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74376, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getAppVersionName(context, context.getPackageName());
    }

    /**
     * 获取 app 的版本名称
     */
    public static String getAppVersionName(Context context, String pkName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkName}, null, changeQuickRedirect, true, 74377, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String appVersion = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkName, 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * 获取活动的 Activity
     */
    @Nullable
    public static Activity getActivity(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 74381, new Class[]{View.class}, Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        // A null view gives null; otherwise the search continues from the view's context.
        if (view != null) {
            return getActivity(view.getContext());
        }
        return null;
    }

    public static Activity getActivity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74382, new Class[]{Context.class}, Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (context == null) {
            return null;
        }
        Context temp = context;
        // Unwraps one layer per pass: a ContextThemeWrapper around an Activity yields that
        // Activity on the second pass. If no layer is an Activity, the loop stops at the first
        // base context that is not a ContextWrapper and returns null.
        while (temp instanceof ContextWrapper) {
            if (temp instanceof Activity) {
                return (Activity) temp;
            }
            temp = ((ContextWrapper) temp).getBaseContext();
        }
        return null;
    }

    /**
     * Call this once with the application before relying on isAppOnForegroundPrivacySafe. A second
     * call registers a second callback, so every start and stop is then counted twice.
     */
    public static void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 74375, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 74383, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any start marks the app as being in the foreground again.
                sActivityCount++;
                sIsAppOnBackGround = false;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 74384, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                sActivityCount--;
                // For example, two started activities give a count of 2. Stopping one leaves 1 and
                // the flag false; stopping the other leaves 0 and sets the flag to true.
                sIsAppOnBackGround = sActivityCount == 0;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }
}
