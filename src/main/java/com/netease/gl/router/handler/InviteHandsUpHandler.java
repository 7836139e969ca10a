/*
 * Handles router action 55. It decodes the channel and uid map written by
 * SchemeInviteHandsUpAdapter and passes them, with the context, to the NERTC business transfer
 * service to invite that uid into the speaker zone. It performs no repo check before the call.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.Map;

public class InviteHandsUpHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 55;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // A Robust patch, when installed, takes over the call and the method returns.
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 71227,
                new Class[]{Context.class, GlRouterParams.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> args = JsonUtil.fromJson(params.getExtStr(), new TypeToken<Map<String, String>>() {
        });
        // Without a parsed map there is nothing to invite, so the action is dropped.
        if (args == null) {
            return;
        }

        String channelName = args.get(Util.d(""));
        String uid = args.get(Util.d(""));

        // Either value may be null if the JSON lacked that key; it is passed through unchanged.
        Sdks.getServiceNertcSdk().businessTransfer().inviteToSpeakerZoneForHandler(context,uid,channelName);

    }
}
