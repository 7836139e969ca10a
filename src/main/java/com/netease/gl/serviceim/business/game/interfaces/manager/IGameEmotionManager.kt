package com.netease.gl.serviceim.business.game.interfaces.manager

import android.content.Context
import com.netease.gl.serviceim.business.game.attach.GameAttachment

/**
 * 按游戏处理表情的接口
 */
interface IGameEmotionManager {
    fun getUrl(gameName: String?, context: Context?, attachment: GameAttachment?, attribute: Int): String?

    fun isEmotionEnable(gameName: String?): Boolean

    fun ifEmotion(gameName: String?, message: String?): Boolean
}
