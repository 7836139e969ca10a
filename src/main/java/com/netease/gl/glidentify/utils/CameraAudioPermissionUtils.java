package com.netease.gl.glidentify.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.netease.gl.glidentify.dialog.CommonDialog;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera and microphone permissions of the face detect screen.
 */
public final class CameraAudioPermissionUtils {

    private static final int REQUEST_CODE = 0x1D5;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private CameraAudioPermissionUtils() {
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when camera and microphone are granted; otherwise asks for the missing ones. */
    public static boolean checkPermissions(Activity activity, View.OnClickListener settingClick) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (!checkPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    /**
     * Runs onGranted when every asked permission was granted. Otherwise shows a dialog whose action
     * calls settingClick and opens the app's settings page; with finishOnCancel its other action
     * closes the activity.
     */
    public static void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, Runnable onGranted, final boolean finishOnCancel,
                                                  final View.OnClickListener settingClick) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            if (onGranted != null) {
                onGranted.run();
            }
            return;
        }
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle(Util.d(""));
        dialog.setContent(Util.d(""));
        dialog.setLeftAction(Util.d(""), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (finishOnCancel) {
                    activity.finish();
                }
            }
        });
        dialog.setRightAction(Util.d(""), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (settingClick != null) {
                    settingClick.onClick(v);
                }
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
