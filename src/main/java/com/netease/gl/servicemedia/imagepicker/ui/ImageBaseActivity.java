package com.netease.gl.servicemedia.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;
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

    public static void setSystemBarColor(Activity activity, int i) {
        Object[] objArr = {activity, new Integer(i)};
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 115594, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Window window = activity.getWindow();
            window.clearFlags(67108864);
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(i);
            window.setNavigationBarColor(-16777216);
        }
    }

    public void asFullscreen() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115592, new Class[0], Void.TYPE).isSupported) {
            requestWindowFeature(1);
            getWindow().addFlags(1024);
        }
    }

    public void cancelFullScreen() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115593, new Class[0], Void.TYPE).isSupported) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= -1025;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(512);
        }
    }

    @Deprecated
    public boolean checkPermission(@NonNull String str) {
        return ContextCompat.checkSelfPermission(this, str) == 0;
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
            try {
                super.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showToast(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 115589, new Class[]{String.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast(getApplicationContext(), str);
        }
    }
}
