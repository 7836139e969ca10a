package com.netease.epay.sdk.base.ui;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.simpleimpl.SdkPermissionDelegate;
import com.netease.epay.sdk.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the SDK's screens: portrait unless a screen unlocks it, set up in
 * onCreateSdkActivity, with a back action for title bars and runtime permission requests that a
 * warning may precede.
 */
public abstract class SdkActivity extends FragmentActivity {

    /** Hears the outcome of the permission request in progress; null when the screen itself does. */
    protected SdkPermissionDelegate delegate;

    /** True while the screen is not in front (between onPause and onResume). */
    protected boolean isBackground;

    /** The dim behind the pay dialogs. */
    private static final int PAY_DIALOG_BG = 0x99000000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustScreenOrientation();
        if (isTransparentStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        onCreateSdkActivity(savedInstanceState);
    }

    protected abstract void onCreateSdkActivity(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        isBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isBackground = true;
    }

    /** Gives the window the dimmed background that the pay dialogs stand on. */
    public void setPayDialogBg() {
        getWindow().setBackgroundDrawable(new ColorDrawable(PAY_DIALOG_BG));
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected boolean shouldUnlockScreenOrientation() {
        return false;
    }

    /** Locks the screen to portrait, unless the page unlocks it or it need not be locked. */
    protected void adjustScreenOrientation() {
        if (!shouldUnlockScreenOrientation() && shouldLockScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Whether the orientation is locked: on screens longer than 16:9, and below API 32. */
    protected boolean shouldLockScreenOrientation() {
        // Below API 32 this returns true without measuring.
        // getMaximumWindowMetrics needs API 30.
        if(Build.VERSION.SDK_INT < 32) {
            LogUtil.i("ActivityLifecycle shouldLockScreenOrientation: %s 低于Android 12，不需要设置屏幕方向", Build.VERSION.SDK_INT);
            return true;
        }
        WindowMetrics metrics = getWindowManager().getMaximumWindowMetrics();
        Rect bounds = metrics.getBounds();
        // Maximum window metrics do not depend on the current rotation, so sorting the sides gives
        // the same ratio in either orientation. For example, 2400x1080 is 2.22 > 16/9 (1.78), so
        // the orientation is locked.
        float longSide = Math.max(bounds.height(), bounds.width());
        float shortSide = Math.min(bounds.height(), bounds.width());
        LogUtil.i("ActivityLifecycle %s", "shouldLockScreenOrientation: longSide = " + longSide + ", shortSide = " + shortSide);

        if(longSide / shortSide > 16.0f/9) {
            LogUtil.i("ActivityLifecycle %s", "shouldLockScreenOrientation: 高比例设备，锁定竖屏");
            return true;
        } else {
            LogUtil.i("ActivityLifecycle %s", "shouldLockScreenOrientation: 低比例设备，不锁定屏幕方向");
            return false;
        }
    }

    /** The back button of a title bar. */
    public void back(View view) {
        onBackPressed();
    }

    public void requestSDKPermission(int requestCode, String... permissions) {
        requestSDKPermission(requestCode, null, permissions);
    }

    /**
     * Asks for the permissions not granted yet, after the warning of getPermissionWarmingInfo()
     * when there is one; the outcome goes to onSDKPermissionGranted / onSDKPermissionDenied, or
     * onSDKPermissionCanceled when the warning is turned down or the request is interrupted.
     */
    public void requestSDKPermission(final int requestCode, SdkPermissionDelegate delegate, String... permissions) {
        this.delegate = delegate;
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onSDKPermissionGranted(requestCode);
            return;
        }
        String warning = getPermissionWarmingInfo();
        if (TextUtils.isEmpty(warning)) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(warning)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> onSDKPermissionCanceled())
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            onSDKPermissionCanceled();
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onSDKPermissionDenied(requestCode, permissions[i]);
                return;
            }
        }
        onSDKPermissionGranted(requestCode);
    }

    /** The text shown before the system asks for a permission; none by default. */
    protected String getPermissionWarmingInfo() {
        return null;
    }

    protected void onSDKPermissionGranted(int requestCode) {
        if (delegate != null) {
            delegate.onSDKPermissionGranted(requestCode);
        }
    }

    protected void onSDKPermissionDenied(int requestCode, String permission) {
        if (delegate != null) {
            delegate.onSDKPermissionDenied(requestCode, permission);
        }
    }

    /** The warning before a permission request was turned down, or the request was interrupted. */
    protected void onSDKPermissionCanceled() {
    }
}
