package com.netease.gl.serviceim.repo;

import be.m_2;

import com.netease.gl.servicenet.executor.UserExecuteRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

public interface ChatSettingRepo extends UserExecuteRepo {

    m_2<String> getChatSetting(String sessionId);

    /**
     * Writes the setting that getChatSetting reads for the same sessionId; state and reason go as
     * plain strings.
     */
    m_2<GLProtoResult> updateChatSetting(String sessionId, String state, String reason);
}
