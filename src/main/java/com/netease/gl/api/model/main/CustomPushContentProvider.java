package com.netease.gl.api.model.main;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

import java.util.Map;

/**
 * The push notification of a message being sent: its title, its text and its payload.
 */
public interface CustomPushContentProvider {

    String getPushTitle(IMMessage message);

    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
