/*
 * Implements IGameService as a stateless singleton that hands out the game chat managers. Each
 * accessor delegates to that manager's getInstance(), and callers only ever see the interface
 * types. Whether repeated calls return the same object depends on those getInstance methods, not
 * on this object, which caches nothing. Callers can therefore reach chat, content filter, delay,
 * emotion, gang info, image, mark, message filter, attachment, video and voice handling without
 * depending on the session.game.manager package. A new manager only needs an accessor declared in
 * IGameService and a matching override here.
 */
package com.netease.gl.business.service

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
import com.netease.gl.serviceim.service.IGameService
import com.netease.gl.session.game.manager.GameChatManager
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.gl.session.game.manager.GameDelayManager
import com.netease.gl.session.game.manager.GameEmotionManager
import com.netease.gl.session.game.manager.GameGangInfoManager
import com.netease.gl.session.game.manager.GameImageManager
import com.netease.gl.session.game.manager.GameMessageFilterManager
import com.netease.gl.session.game.manager.GameMessageMarkManager
import com.netease.gl.session.game.manager.GameMsgAttachmentManager
import com.netease.gl.session.game.manager.GameVideoManager
import com.netease.gl.session.game.manager.GameVoiceManager

/**
 * As a Kotlin object this is created lazily on first access and shared across the process, and it
 * holds no fields of its own.
 */
object GameService : IGameService {

    override fun gameChatManager(): IGameChatManager
        = GameChatManager.getInstance()


    override fun gameContentFilterManager(): IGameContentFilterManager
        = GameContentFilterManager.getInstance()

    override fun gameDelayManager(): IGameDelayManager
        = GameDelayManager.getInstance()

    override fun gameEmotionManager(): IGameEmotionManager
        = GameEmotionManager.getInstance()

    override fun gameGangInfoManager(): IGameGangInfoManager
        = GameGangInfoManager.getInstance()

    override fun gameImageManager(): IGameImageManager
        = GameImageManager.getInstance()

    /**
     * The naming does not line up here: the mark interface is served by GameMessageMarkManager,
     * not by a class named after the accessor.
     */
    override fun gameMarkManager(): IGameMarkManager
        = GameMessageMarkManager.getInstance()

    override fun gameMessageFilterManager(): IGameMessageFilterManager
        = GameMessageFilterManager.getInstance()

    override fun gameMsgAttachmentManager(): IGameMsgAttachmentManager
        = GameMsgAttachmentManager.getInstance()

    override fun gameVideoManager(): IGameVideoManager
        = GameVideoManager.getInstance()



    override fun gameVoiceManager(): IGameVoiceManager
        = GameVoiceManager.getInstance()

}
