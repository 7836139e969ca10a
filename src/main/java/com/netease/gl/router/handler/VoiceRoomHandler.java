/*
 * Handles router action 52 by opening a voice room in one of two ways. With an empty params value,
 * it launches the voice activity directly from the ext string. Otherwise it starts an asynchronous
 * room-detail load by room id. The Disposable from the last load is kept in a field, so each new
 * call cancels a still-running earlier load before starting anything.
 */
package com.netease.gl.router.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.base.ComponentSdkType;

import io.reactivex.disposables.Disposable;

public class VoiceRoomHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the latest room-detail load. This handler instance owns it and disposes it on the next
     * call to handle.
     */
    private Disposable disposable;

    @Override
    int actionType() {
        return 52;
    }

    @Override
    public void  handle(Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 71414,
                new Class[]{Context.class, GlRouterParams.class}, void.class).isSupported) {
            return;
        }
        // Cancelling before the NERTC check means even a call that ends in the empty tip stops an
        // older pending load.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // With the NERTC component disabled, the user sees a tip and no room opens.
        if (!Sdks.serviceBaseSdk.isEnable(ComponentSdkType.NERTC)) {
            Sdks.serviceBaseSdk.componentHelper().showNertcEmptyTip();
            return;
        }

        String roomId = params.getValue();
        String roomUi = params.getExtStr();

        // An empty room id means the Uri gave only the second parameter, so the activity is
        // launched by that value.
        if(TextUtils.isEmpty(roomId)){
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                // Falls back to the current foreground activity when the context is not an
                // Activity. If there is none, nothing is launched.
                activity = GLActivityManager.getInstance().getCurrentActivity();
            }

            if(!TextUtils.isEmpty(roomUi) && activity != null){
                Sdks.getServiceNertcSdk().nertcRouter().launchVoiceActivity(activity,roomUi,null);
            }
        }else{
            if(RepoHelper.getUserRepos()== null){
                return;
            }

            // Requires user repos; the returned Disposable replaces the field so the next call can
            // cancel it.
            disposable = Sdks.getServiceNertcSdk().businessTransfer().loadRoomDetailForHandler(context,roomId);
        }

    }
}
