package com.netease.gl.serviceim.cache;

import androidx.lifecycle.LiveData;

import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.serviceim.entity.GameChatConfig;

import java.util.List;

/** The game chats' settings (mute, block) kept in memory, by session. */
public interface IGameChatConfigCache {

    void buildCache();

    void fetchGameChatConfig(RecentContact recentContact);

    void fetchGameChatConfig(String sessionType, String sessionId);

    LiveData<Boolean> isGameChatCacheMute(String sessionId, boolean block);

    boolean isGameChatConfigCache(RecentContact recentContact);

    LiveData<Boolean> isGameChatMute(String sessionId, boolean block);

    LiveData<Boolean> isGameChatMute(RecentContact recentContact);

    boolean isGameChatMuteBlock(String sessionId, boolean block);

    boolean isGameChatMuteBlock(RecentContact recentContact);

    void updateGameChatConfig(GameChatConfig gameChatConfig);

    void updateGameChatConfigMap(List<GameChatConfig> list);
}
