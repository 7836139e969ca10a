package com.netease.gl.session.base.module;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

/**
 * 消息能否撤回：shouldIgnore 为 true 时不显示撤回
 */
public interface MsgRevokeFilter {

    boolean shouldIgnore(IMMessage message, boolean revokeWebEntry);
}
