package com.netease.permission.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;

/**
 * Checks of runtime permissions and the way to the app's page in the system settings.
 */
public final class GLPermissionUtils {

    private GLPermissionUtils() {
    }

    /** Whether every one of {@code permissions} is held; none asked for counts as held. */
    public static boolean check(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Checks {@code permissions}; when one is missing, prompts for the settings with {@code message}. */
    public static boolean checkAndPromptSetting(Activity activity, String[] permissions, String message) {
        if (check(activity, permissions)) {
            return true;
        }
        promptSetting(activity, message, null);
        return false;
    }

    /** Tells the user {@code message} and offers the app's settings page; cancel goes to {@code cancelListener}. */
    public static AlertDialog promptSetting(final Context context, String message, DialogInterface.OnClickListener cancelListener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> launchSystemAppSettings(context))
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /** Opens this app's page in the system settings. */
    public static void launchSystemAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallback);
        }
    }
}
