package com.netease.gl.serviceuser.helper;

import androidx.lifecycle.LiveData;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

public interface IGameUtils {

    LiveData<String> getGameAndServerName(RoleEntity roleEntity);

    LiveData<String> getGameAndServerName(ChatRoleEntity roleEntity);

    LiveData<String> getGameServerNick(ChatRoleEntity roleEntity);

    LiveData<String> getAvatar(String appKey, String icon);

    String getAvatarBlock(String appKey, String icon);

    String getServerAndNick(ChatRoleEntity roleEntity);

    String getRoleStringServerAndOccup(RoleEntity roleEntity);

    String getRoleStringServerAndNick(RoleEntity roleEntity);

    String getRoleStringServerAndLevel(RoleEntity roleEntity);

    String getRoleStringServerAndLevel(ChatRoleEntity roleEntity);

    String getRoleStringGameAndServer(RoleEntity roleEntity);

    String getRoleStringRankAndLevel(RoleEntity roleEntity);

    String getSquareId(String appKey);

    boolean isGameSupportFriend(String appKey, String currentFriendUid);
}
