package com.netease.gl.session.base.config;

/**
 * 会话页的界面版本：isV2 为 true 时用新版界面
 */
public interface IMessageUIStrategy {

    boolean isV2();

    /** 消息列表底部让出的高度 */
    default int messageListBottomInset() {
        return 0;
    }
}
