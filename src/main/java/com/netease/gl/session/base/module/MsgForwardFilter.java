package com.netease.gl.session.base.module;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

/**
 * 消息能否转发：shouldIgnore 为 true 时不显示转发
 */
public interface MsgForwardFilter {

    boolean shouldIgnore(IMMessage message, boolean revokeWebEntry);
}
