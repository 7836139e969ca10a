package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.LiveData;
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import java.util.List;

public interface IChatSquareUserLevelCache {

    void clearRoleUidMap();

    ChatSquareUserLevelEntity getChatSquareUserLevelEntity(String uid, String squareId);

    ChatSquareUserLevelEntity getChatSquareUserLevelEntity(String appKey, String serverId, String roleId);

    LiveData<ChatSquareUserLevelEntity> getChatSquareUserLevelEntityByAppKey(String appKey, String serverId, String roleId);

    ChatSquareUserLevelEntity getChatSquareUserLevelEntityByAppKey(String uid, String appKey);

    LiveData<ChatSquareUserLevelEntity> getChatSquareUserLevelEntityByTeamId(String uid, String teamId);

    String getSquareIdByAppKey(String appKey);

    String getSquareIdByUidAndTeamId(String uid, String teamId);

    boolean isChatSquareUserLevelEntityCached(String appKey, String serverId, String roleId);

    void updateAppKeySquareIdMap(String appKey, String squareId);

    void updateChatSquareUserLevelMap(String uid, String squareId, ChatSquareUserLevelEntity chatSquareUserLevelEntity);

    void updateRoleUidMap(List<GangRoleInfoEntity> roleList);

    void updateTeamIdSquareIdMap(String uid, String teamId, String squareId);
}
