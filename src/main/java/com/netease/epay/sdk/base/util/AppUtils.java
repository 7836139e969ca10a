package com.netease.epay.sdk.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Facts about the host app and other installed apps, and opening other apps by URL.
 */
public final class AppUtils {
    /** The package of the wallet app. */
    private static final String EPAY_APP_PACKAGE = "com.netease.epay";
    private static final String EPAY_SDK_PACKAGE_PREFIX = "com.netease.epay.sdk";

    private AppUtils() {
    }

    /** Whether the host is the wallet app itself. */
    public static boolean isEpayApp(Context context) {
        return context != null && EPAY_APP_PACKAGE.equals(context.getPackageName());
    }

    /** Whether the host is one of the SDK's own apps. */
    public static boolean isEpaySDK(Context context) {
        return context != null && context.getPackageName().startsWith(EPAY_SDK_PACKAGE_PREFIX);
    }

    /** Whether the host registers the device on every launch rather than the first; none does. */
    public static boolean isLiteTargetApp(Context context) {
        return false;
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo packageInfo(String packageName, Context context) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        return context == null ? 0 : getAppVersionCode(context.getPackageName(), context);
    }

    public static int getAppVersionCode(String packageName, Context context) {
        PackageInfo info = context == null ? null : packageInfo(packageName, context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context.getPackageName(), context);
        return info == null ? "" : info.versionName;
    }

    public static String getApplicationName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * Opens the URL (an app scheme, intent: or tel: URL) in the app that handles it.
     *
     * @param showFailToast whether the user is told when no app can open it
     * @return whether an app was started
     */
    public static boolean openOuterApp(Context context, String url, boolean showFailToast) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (showFailToast) {
                ToastUtil.show(context, "未找到可以打开的应用");
            }
            return false;
        }
    }

    /**
     * Opens the wallet app at the scheme URL when it is installed (or is the host), else the
     * fallback URL (its download page).
     */
    public static void goEpayAppOrFallbackUrl(Activity activity, String schemeUrl, String fallbackUrl) {
        if (activity == null) {
            return;
        }
        String url = isEpayApp(activity) || isPackageInstalled(EPAY_APP_PACKAGE, activity) ? schemeUrl : fallbackUrl;
        if (!TextUtils.isEmpty(url)) {
            startUnSafeIntentActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Starts an intent that may find no activity; false then.
     */
    public static boolean startUnSafeIntentActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
