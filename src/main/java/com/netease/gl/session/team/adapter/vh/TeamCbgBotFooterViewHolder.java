/*
 * Load-more footer for a team bot list. It shows the all-loaded string when the message count is
 * exactly 6 and otherwise uses the parent's footer text.
 */
package com.netease.gl.session.team.adapter.vh;

import android.view.ViewGroup;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.service.base.list.LoadMoreViewHolder;

public class TeamCbgBotFooterViewHolder extends LoadMoreViewHolder {
    public TeamCbgBotFooterViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public CharSequence getFooterText(int msgCount) {
        if (msgCount == 6) {
            return AppProfile.getContext().getString(R.string.main_game_circle_load_more_view_holder_all_loaded_);
        }else {
            return super.getFooterText(msgCount);
        }
    }
}
