/*
 * Handles router action 75 by launching the voice activity with a room list id and an optional app
 * config.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class VoiceRoomListHandler extends AbsRouterHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 75;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 71415,
                new Class[]{Context.class, GlRouterParams.class}, void.class).isSupported) {
            return;
        }
        // Defaults ensure that an empty id and a null config are passed when params is null or
        // lacks them.
        String roomListId = "";
        AppConfigEntity appConfigEntity= null;
        if(params != null){
            // A null or empty value both become "", so the launcher never receives null.
            roomListId = !TextUtils.isEmpty(params.getValue())?params.getValue(): "";
            // Any ext object that is not an AppConfigEntity is ignored and null is passed instead.
            if (params.getExtObj() instanceof AppConfigEntity) {
                appConfigEntity = (AppConfigEntity) params.getExtObj();
            }
        }

        Sdks.getServiceNertcSdk().nertcRouter().launchVoiceActivity(context,roomListId,appConfigEntity);
    }
}
