package com.netease.gl.serviceim.service

import com.netease.gl.serviceim.business.game.interfaces.manager.IGameChatManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameContentFilterManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameDelayManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameEmotionManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameGangInfoManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameImageManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameMarkManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameMessageFilterManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameMsgAttachmentManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameVideoManager
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameVoiceManager

/**
 * Implemented by GameService.
 */
interface IGameService {
    fun gameChatManager(): IGameChatManager

    fun gameContentFilterManager(): IGameContentFilterManager

    fun gameDelayManager(): IGameDelayManager

    fun gameEmotionManager(): IGameEmotionManager

    fun gameGangInfoManager(): IGameGangInfoManager

    fun gameImageManager(): IGameImageManager

    fun gameMarkManager(): IGameMarkManager

    fun gameMessageFilterManager(): IGameMessageFilterManager

    fun gameMsgAttachmentManager(): IGameMsgAttachmentManager

    fun gameVideoManager(): IGameVideoManager

    fun gameVoiceManager(): IGameVoiceManager
}
