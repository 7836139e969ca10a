package com.netease.gl.serviceuser.cache;

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import java.util.List;

public interface IChatRoleDataCache {

    void clearCache();

    void fetchChatRole(String appKey, String server, String uid, SimpleCallback<ChatRoleEntity> callback);

    void fetchChatRoleRemote(String appKey, String server, String uid, SimpleCallback<ChatRoleEntity> callback);

    void addOrUpdateChatRole(ChatRoleEntity role, UserInfoEntity userInfo);

    void addOrUpdateChatRole(ChatRoleEntity role, boolean remote);

    void tryFetchNoCacheRole(String appKey, List<ChatRoleEntity> chatRoleEntities);

    ChatRoleEntity getChatRole(String appKey, String server, String uid);

    UserInfoEntity getUserInfo(String appKey, String server, String role);

    boolean ensureHasUserInfoRelation(String appKey, String server, String role);

    boolean hasUserInfoRelation(String appKey, String server, String role);

    boolean isFetchFail(String appKey, String server, String role);

    boolean isFetchForMessage(ChatRoleEntity msgChatRoleEntity);

    void markFetchFail(String appKey, String server, String role);

    void updateNameOrAvatar(List<ChatRoleEntity> roles);

    void addOrUpdateChatRole(List<ChatRoleEntity> rolesInfo);

    void addRemoteChatRole(ChatRoleEntity role);

    ChatRoleEntity getRemoteChatRoleWithCacheSync(String appKey, String server, String uid);
}
