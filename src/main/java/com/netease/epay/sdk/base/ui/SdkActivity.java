package com.netease.epay.sdk.base.ui;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.simpleimpl.SdkPermissionDelegate;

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
        if (!shouldUnlockScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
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
     * onSDKPermissionCanceled when the warning is turned down.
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

    /** The warning before a permission request was turned down. */
    protected void onSDKPermissionCanceled() {
    }
}
