package com.netease.gl.serviceim.business.game.interfaces;

import android.content.Context;

import com.netease.gl.serviceim.business.game.attach.GameAttachment;

/**
 * 一个游戏的表情处理，由 GameEmotionManager 按游戏分派
 */
public interface IGameEmotion {

    boolean isEmotionEnable();

    boolean ifEmotion(String content);

    String getUrl(Context context, GameAttachment attachment, int size);
}
