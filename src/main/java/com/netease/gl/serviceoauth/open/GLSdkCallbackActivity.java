/*
 * Shows the SDK callback dialog on a screen of its own. callback starts this activity from any
 * non-null context and suppresses the transition animation when that context is an activity.
 * onCreate then hands the new activity to OpenSdkShareHandle.showCallbackDialog. Start failures
 * are only logged.
 */
package com.netease.gl.serviceoauth.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.ui.GLActivity;

public class GLSdkCallbackActivity extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void  callback(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 117607, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            context.startActivity(new Intent(context, GLSdkCallbackActivity.class));
            // overridePendingTransition exists only on Activity, hence the type check; zero for
            // both animations makes the switch appear instant.
            if (context instanceof Activity) {
                ((Activity)context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 117608, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        OpenSdkShareHandle.getInstance().showCallbackDialog(this);
    }
}
