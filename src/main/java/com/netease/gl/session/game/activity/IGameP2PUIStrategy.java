package com.netease.gl.session.game.activity;

import androidx.annotation.Nullable;

import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

/**
 * How the game P2P chat's title bar shows the peer: the V1 tool bar or the V2 header.
 */
public interface IGameP2PUIStrategy {
    void setTitle(String title);

    void setMuteState(boolean isMuted);

    void setFriendRelation(@Nullable String friendTag, @Nullable String friendTagUrl);

    void setOnlineStatus(boolean isOnline, @Nullable String gameLogoUrl, ChatRoleEntity roleEntity);

    void updateAvatar(String url);
}
