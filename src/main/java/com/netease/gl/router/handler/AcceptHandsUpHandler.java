/*
 * Handles router action 56. It decodes the JSON map that SchemeAcceptHandsUpAdapter put in the ext
 * string, then asks the NERTC business transfer service to move the given uid into the speaker
 * zone of the given channel. It returns silently when the map cannot be parsed or no voice room
 * repo is available.
 */
package com.netease.gl.router.handler;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.xcrash.Util;

import java.util.Map;

public class AcceptHandsUpHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 56;
    }

    @SuppressLint("CheckResult")
    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // If a Robust patch handles this call, isSupported is true and the method ends here.
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 71053,
                new Class[]{Context.class, GlRouterParams.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> args = JsonUtil.fromJson(params.getExtStr(), new TypeToken<Map<String, String>>() {
        });
        // A null map means the ext string held no usable JSON, for example when the adapter found
        // a parameter missing.
        if (args == null) {
            return;
        }

        String channelName = args.get(Util.d(""));
        String uid = args.get(Util.d(""));

        // The move is attempted only while a voice room repo exists.
        if(RepoHelper.getVoiceRoomRepo() == null){
            return;
        }

        // Argument order is uid first, then channel, unlike the order in which they were read.
        Sdks.getServiceNertcSdk().businessTransfer().moveToSpeakerZone(uid,channelName);
    }
}
