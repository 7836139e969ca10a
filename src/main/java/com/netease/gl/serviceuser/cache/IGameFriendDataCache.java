package com.netease.gl.serviceuser.cache;

import android.util.Pair;
import androidx.lifecycle.LiveData;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import java.util.List;

public interface IGameFriendDataCache {

    void cacheSortGameFriends(List<ChatRoleEntity> list);

    void clearCache();

    LiveData<ChatRoleEntity> getChatRoleEntityFull(String role);

    LiveData<Integer> getFriendliness(ChatRoleEntity peerRoleEntity);

    List<ChatRoleEntity> getSortGameFriends();

    boolean isCached();

    LiveData<Pair<ChatRoleEntity, Boolean>> isGameFriend(String appKey, String serverId, String roleId);

    void setGameFriends(RoleEntity currentRole, List<ChatRoleEntity> gameFriends, List<Pair<ChatRoleEntity, Integer>> friendlinessList);
}
