/*
 * Drives the game private-chat screen's toolbar for the first header style. Each call looks up a
 * view inside the toolbar by id and updates its text, visibility or image. The online subtitle is
 * instead pushed back to the owning activity. A toolbar layout that lacks one of these ids simply
 * ignores that call.
 */
package com.netease.gl.session.game.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

public class GameP2PV1UIStrategy implements IGameP2PUIStrategy {

    private final GameP2PMessageActivity activity;
    private final Toolbar toolbar;

    public GameP2PV1UIStrategy(@NonNull GameP2PMessageActivity activity, @NonNull Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public void setTitle(String title) {
        // The view is looked up on every call rather than cached. A null result means the current
        // toolbar layout has no such id, so the title is skipped.
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title_text);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setMuteState(boolean isMuted) {
        ImageView ivMute = toolbar.findViewById(R.id.toolbar_title_icon);
        if (ivMute != null) {
            ivMute.setVisibility(isMuted ? View.VISIBLE : View.GONE);
        }
    }

    @Override 
    public void setFriendRelation(@Nullable String friendTag, @Nullable String friendTagUrl) {
        ImageView ivRelation = toolbar.findViewById(R.id.iv_game_relation);
        if (ivRelation != null) {
            // Only the image URL decides visibility here and friendTag is ignored, so a tag with a
            // null URL still hides the icon.
            if (friendTagUrl != null) {
                ivRelation.setVisibility(View.VISIBLE);
                GLImageLoader.build(ivRelation)
                        .displayImage(friendTagUrl)
                        .into(ivRelation);
            } else {
                ivRelation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOnlineStatus(boolean isOnline, @Nullable String gameLogoUrl, ChatRoleEntity roleEntity) {
        if (isOnline) {
            activity.setSubTitle(ContextProvider.getGlobalContext().getString(R.string.main_game_p2_p_message_activity_game_online));
        } else {
            activity.setSubTitle(ContextProvider.getGlobalContext().getString(R.string.main_game_p2_p_message_activity_off_line));
        }
    }

    @Override
    public void updateAvatar(String url) {
    }
}
