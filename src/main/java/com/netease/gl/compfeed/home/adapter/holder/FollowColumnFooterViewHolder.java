/*
 * Load-more footer that replaces the text for status 6 with a string resource read through the
 * application context. All other statuses use the parent's footer text.
 */
package com.netease.gl.compfeed.home.adapter.holder;

import android.view.ViewGroup;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.list.LoadMoreViewHolder;

public class FollowColumnFooterViewHolder extends LoadMoreViewHolder {
    public FollowColumnFooterViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public CharSequence getFooterText(int status) {
        if (status == 6) {
            return AppProfile.getContext().getString(R.string.main_game_circle_load_more_view_holder_all_loaded_);
        }
        return super.getFooterText(status);
    }
}
