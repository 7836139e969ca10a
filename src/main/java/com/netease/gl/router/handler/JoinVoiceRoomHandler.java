/*
 * Handles router action 54. Login comes first: a logged-out user is sent to the login screen and
 * the request is dropped. Otherwise the JSON map from SchemeJoinVoiceRoomAdapter is decoded, the
 * NERTC router is asked to join the voice room, and then readMessage marks the related
 * notification as read.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.xcrash.Util;

import java.util.Map;

public class JoinVoiceRoomHandler extends AbsRouterHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 54;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // The method ends here when a Robust patch supplies the implementation.
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 71228,
                new Class[]{Context.class, GlRouterParams.class}, void.class).isSupported) {
            return;
        }
        // The join is not retried after login; the user must open the link again.
        if (!RepoHelper.isLogined()) {
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
            return;
        }

        Map<String, String> args = JsonUtil.fromJson(params.getExtStr(), new TypeToken<Map<String, String>>() {
        });
        if (args == null) {
            return;
        }

        String nid = args.get(Util.d(""));
        String channelName = args.get(Util.d(""));
        String uid = args.get(Util.d(""));
        String roomName = args.get(Util.d(""));


        // nid and room name may be null because the adapter stores them even when absent.
        Sdks.getServiceNertcSdk().nertcRouter().tryToJoinVoiceRoom(context,uid,roomName,channelName);
        // This runs after the join request, so the notification is marked read whether or not
        // joining succeeds.
        readMessage(nid);
    }

    private void readMessage(String nid){
        if (PatchProxy.proxy(new Object[]{nid}, this, changeQuickRedirect, false, 71229, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Skips empty or null nid values and the case with no user repos, so the calls below never
        // see either.
        if(TextUtils.isEmpty(nid)|| RepoHelper.getUserRepos() == null)return;


        RepoHelper.getUserRepos().getVoiceRoomRepo().readNotification(nid);
    }
}
