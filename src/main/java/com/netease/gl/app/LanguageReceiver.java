/*
 * Finishes the current activity whenever it is a WelcomeActivity, on any broadcast this receiver
 * gets. The intent's action is never checked here.
 */
package com.netease.gl.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;

public class LanguageReceiver extends BaseBroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 241, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceive(context, intent);
        // If no activity is current (null), the instanceof test fails and nothing happens.
        Activity activity = GLActivityManager.getInstance().getCurrentActivity();
        if (activity instanceof WelcomeActivity) {
            activity.finish();
        }
    }
}
