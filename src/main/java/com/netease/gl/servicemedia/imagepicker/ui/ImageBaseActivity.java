/*
 * Base activity for image screens that ties image-loader cleanup to the activity lifecycle:
 * onPause calls the subclass's clearRequest, and onDestroy calls clearMemoryCache after the
 * superclass has run, so subclasses only supply those two hooks. It also offers helpers for
 * status-bar coloring, entering and leaving fullscreen, and toasts. Each proxied method first
 * passes its arguments to PatchProxy.proxy with changeQuickRedirect and runs its own body only
 * when the result reports isSupported as false.
 */
package com.netease.gl.servicemedia.imagepicker.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity;
import com.netease.gl.glbase.toast.ToastUtil;

public abstract class ImageBaseActivity extends LogSwipeBackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setSystemBarColor(Activity activity, int color) {
        Object[] objArr = {activity, new Integer(color)};
        // The three window calls before setStatusBarColor are needed for the color to show: the
        // translucent-status flag must be off, content is laid out behind the bar, and the window
        // must draw system bar backgrounds.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 115594, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            // The navigation bar gets a fixed color that does not depend on the color argument.
            window.setNavigationBarColor(-16777216);
        }
    }

    public void asFullscreen() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115592, new Class[0], Void.TYPE).isSupported) {
            // requestWindowFeature only works before content is added, so asFullscreen must be
            // called before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void cancelFullScreen() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115593, new Class[0], Void.TYPE).isSupported) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps every other window flag as it was.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Deprecated
    public boolean checkPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public abstract void clearMemoryCache();

    public abstract void clearRequest();

    public boolean isAutoFullScreen() {
        return true;
    }

    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 115587, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
        }
    }

    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115591, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // The memory cache is cleared only after the superclass has finished its own teardown.
            clearMemoryCache();
        }
    }

    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115590, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            clearRequest();
        }
    }

    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115588, new Class[0], Void.TYPE).isSupported) {
            // Any exception from the superclass's onStart is printed and swallowed, so the
            // activity keeps running instead of failing at start.
            try {
                super.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showToast(String message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 115589, new Class[]{String.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast(getApplicationContext(), message);
        }
    }
}
