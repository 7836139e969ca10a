package com.netease.gl.serviceim.business.game.interfaces.manager

import android.content.Context
import android.text.SpannableStringBuilder
import com.netease.gl.emoji.util.EmotionParameter

/**
 * 按游戏处理消息文本的接口
 */
interface IGameContentFilterManager {
    fun filterToSend(gameCode: String?, content: String?): String?

    fun getEmotionParameter(gameCode: String?): EmotionParameter?

    fun getMaxInputCount(gameCode: String?, sendText: Boolean): Int

    fun transformToShow(gameCode: String?, context: Context?, accid: String?, content: String?, isMe: Boolean, showColor: Boolean, roleType: String?): SpannableStringBuilder?

    fun transformToShow(gameCode: String?, context: Context?, accid: String?, content: String?, isMe: Boolean, showColor: Boolean, roleType: String?, textColor: Int): SpannableStringBuilder?
}
