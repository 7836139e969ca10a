package com.netease.gl.serviceim.business.game.interfaces;

import android.content.Context;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

/**
 * 一个游戏的消息过滤（不显示的消息、发送间隔、能否发送），由 GameMessageFilterManager 按游戏分派
 */
public interface IGameMessageFilter {

    /**
     * 为 true 时这条内容不显示
     */
    boolean filter(String content);

    long messageDelay();

    boolean checkSendAble(Context context, IMMessage message);
}
