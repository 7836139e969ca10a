package com.netease.gl.service.base.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.netease.gl.R;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.permission.util.GLPermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera and microphone checks before a shot or a recording: a check answers true when the permissions are
 * held already; otherwise it asks for them and runs {@code onGranted} once they are given, or points the user at
 * the settings when they are refused.
 */
public final class GLCameraAudioPermissionUtils {

    private GLCameraAudioPermissionUtils() {
    }

    /** Camera and microphone, for taking an avatar or a short video. */
    public static boolean checkPermissionsForTakeAvator(Activity activity, String explain) {
        return checkPermissions(activity, true, true, explain, null);
    }

    /** Camera, and the microphone too when {@code needAudio}, for taking an avatar or a short video. */
    public static boolean checkPermissionsForTakeAvator(Activity activity, boolean needAudio, String explain, Runnable onGranted) {
        return checkPermissions(activity, true, needAudio, explain, onGranted);
    }

    public static boolean checkPermissions(Activity activity, boolean needCamera, boolean needAudio, String explain, Runnable onGranted) {
        final String[] permissions = permissions(needCamera, needAudio);
        if (activity == null || GLPermissionUtils.check(activity, permissions)) {
            return true;
        }
        RxPermissions rxPermissions = GLPermissionManager.get().inject(activity);
        if (rxPermissions == null) {
            return false;
        }
        rxPermissions.request(new SimpleResultCall() {
            @Override
            public void granted() {
                if (onGranted != null) {
                    onGranted.run();
                }
            }

            @Override
            public void denied(boolean permanent) {
                if (permanent) {
                    showPermissionDialog(activity, activity.getString(GLPermissionUtils.check(activity, Manifest.permission.CAMERA)
                            ? R.string.service_base_permission_audio_denied : R.string.service_base_permission_camera_denied),
                            !GLPermissionUtils.check(activity, Manifest.permission.CAMERA));
                }
            }
        }, new PermissionConfig.Builder()
                .addPermission(permissions)
                .setExplanation(explain)
                .setShowSysSettingDialog(false)
                .build());
        return false;
    }

    public static boolean checkCameraPermission(Context context) {
        return GLPermissionUtils.check(context, Manifest.permission.CAMERA);
    }

    /** Tells the user that a permission is off ({@code message}) and offers the settings page. */
    public static AlertDialog showPermissionDialog(Activity activity, String message, boolean isCamera) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        String text = message != null ? message : activity.getString(isCamera
                ? R.string.service_base_permission_camera_denied : R.string.service_base_permission_audio_denied);
        return GLPermissionUtils.promptSetting(activity, text, null);
    }

    /** The microphone prompt of a comment's voice recording; {@code onDismiss} runs when the prompt closes. */
    public static void showPermissionDialogForComment(Context context, DialogInterface.OnDismissListener onDismiss) {
        AlertDialog dialog = GLPermissionUtils.promptSetting(context,
                context.getString(R.string.service_base_permission_audio_denied), null);
        if (dialog != null && onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
    }

    public static void startAppDetailsSetting(Context context) {
        GLPermissionUtils.launchSystemAppSettings(context);
    }

    private static String[] permissions(boolean needCamera, boolean needAudio) {
        List<String> list = new ArrayList<>();
        if (needCamera) {
            list.add(Manifest.permission.CAMERA);
        }
        if (needAudio) {
            list.add(Manifest.permission.RECORD_AUDIO);
        }
        return list.toArray(new String[0]);
    }
}
