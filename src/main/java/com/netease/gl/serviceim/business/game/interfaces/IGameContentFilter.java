package com.netease.gl.serviceim.business.game.interfaces;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.netease.gl.emoji.util.EmotionParameter;

/**
 * 一个游戏的消息文本处理（发送前的转换、显示时的转换、表情参数、字数上限），由 GameContentFilterManager 按游戏分派
 */
public interface IGameContentFilter {

    String filterToSend(Context context, String content);

    SpannableStringBuilder transformToShow(Context context, String accid, String content, boolean isMe, boolean showColor,
                                           int textColor, String roleType);

    EmotionParameter getEmotionParameter();

    /**
     * 输入字数上限，0 为不限（取默认值）
     */
    int getMaxInputCount(boolean sendText);
}
