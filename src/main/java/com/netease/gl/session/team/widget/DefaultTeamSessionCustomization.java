/*
 * Sets up the team chat session screen with a single options button and closes the chat when a
 * returning screen reports certain results. The button checks that the session's team exists and
 * includes the user, opens team info, and for a team charger also sends a settings update through
 * the home repo.
 */
package com.netease.gl.session.team.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class DefaultTeamSessionCustomization extends SessionCustomization {

    public DefaultTeamSessionCustomization() {
        // 定制按钮
        SessionCustomization.OptionsButton settingAction = new SessionCustomization.OptionsButton() {

            @Override
            public void onClick(Context context, View view, String sessionId) {
                // Shows a toast and returns without opening team info when the team is unknown or
                // the user is no longer a member.
                Team t = NimUIKit.getTeamProvider().getTeamById(sessionId);
                if (t == null || !t.isMyTeam()) {
                    ToastUtil.showToast(context, R.string.team_invalid_tip);
                    return;
                }

                NimUIKit.startTeamInfo(context, sessionId);
                // Runs after team info is started, and only for the team charger; a null home repo
                // silently skips the update.
                if (TeamHelper.isTeamCharger(t.getId(), RepoHelper.getUid())) {
                    HomeRepo homeRepo = RepoHelper.getHomeRepo();
                    if (homeRepo != null) {
                        homeRepo.updateSetting(Util.decode(""), Util.decode(""));
                    }

                }
            }
        };
        settingAction.iconId = R.drawable.ic_chatroom_details;
        settingAction.layoutId = R.id.team_info_layout;
        // Replaces the inherited button list with a fresh one holding only this settings button.
        buttons = new ArrayList<>();
        buttons.add(settingAction);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 4 is handled; other codes and results leave the
        // activity open.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra(Util.decode(""));
            // A null result does nothing; matching either of the two decoded values finishes the
            // chat activity.
            if (result != null
                    && (result.equals(Util.decode("")) || result
                    .equals(Util.decode("")))) {
                activity.finish();
            }
        }
    }
}
