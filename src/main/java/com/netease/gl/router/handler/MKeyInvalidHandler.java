/*
 * Restarts the welcome screen as a new task with a Util.d string, then posts an MKeyCheckEvent
 * with its deactivated flag set through EventbusUtil. Both steps run every time the route is
 * handled, with no checks on the parameters.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.event.mkey.MKeyCheckEvent;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

public class MKeyInvalidHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 23;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82214, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        WelcomeActivity.startNewTask(context, Util.d(""));

        // The flag is set before posting, so every subscriber sees the event already marked as
        // deactivated.
        MKeyCheckEvent event = new MKeyCheckEvent();
        event.setDeActive(true);
        EventbusUtil.post(event);
    }
}
