/*
 * Opens a team named by the route value, but only for an authenticated user. A team the user
 * belongs to opens as a chat session carrying the route's ext string in a serializable map, and
 * any other team opens the simple team info screen. Without an authenticated state it starts login
 * instead.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class TeamInfoHandler extends SupportAuthRouterHandler {
    @Override
    public int actionType() {
        return 21;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams glRouterParams) {
        // A missing auth repo or a null state value both count as not authenticated and lead to
        // the login branch.
        GLAuthState currentAuthState = null;
        if (RepoHelper.getAuthRepo() != null) {
            currentAuthState = RepoHelper.getAuthRepo().getAuthState().getValue();
        }
        if (currentAuthState != null && currentAuthState.getState() == GLAuthState.State.Auth) {

            // An empty value shows the team-does-not-exist toast and returns without starting
            // login or opening any screen.
            if (TextUtils.isEmpty(glRouterParams.getValue())) {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_app_config_handler_team_does_not_exist));
                return;
            }

            Map<String, Object> dataMap = new HashMap<>();
            // The ext string goes into the map under a single key and reaches the session only
            // after conversion by SerializableMap.
            dataMap.put(Util.d(""), glRouterParams.getExtStr());

            // A null result, such as for an unknown id, takes the else branch below and opens the
            // team info screen.
            Team team = NimUIKit.getTeamProvider().getTeamById(glRouterParams.getValue());

            //已加入群
            if (team != null && team.isMyTeam()) {
                NimUIKit.startTeamSession(context, glRouterParams.getValue(),
                        SerializableMap.toSerializable(dataMap));

            } else {
                //未加入群
                SimpleTeamInfoActivity.start(context, glRouterParams.getValue());
            }

        } else {
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
        }
    }
}
