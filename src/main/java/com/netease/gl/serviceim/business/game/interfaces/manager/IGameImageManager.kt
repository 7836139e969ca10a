/*
 * Declares how a game handles its own chat images: recognizing and parsing content strings into
 * ImageBean, building sendable content from a bean, resolving URLs and uploading through
 * callbacks, caching sticker directory JSON per URL, and gating sending or display by session
 * type, friendliness and send limits. Content builders return an android.util.Pair of a string and
 * a boolean.
 */
package com.netease.gl.serviceim.business.game.interfaces.manager

import android.content.Context
import android.util.Pair
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback
import com.netease.gl.serviceim.business.game.interfaces.UploadImageCallback
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.ImageBean
import java.io.File

/**
 * 游戏管理贴图的接口，如果需要需要由游戏自行处理内部贴图的相关业务则需要引入此文件
 */
interface IGameImageManager {
    /**
     * Native-form counterpart of ifGame, taking the same game code and content string.
     */
    fun ifGameNative(gameCode: String, content: String): Boolean

    /**
     * Builds native-form content from a bean, returning the same string-and-flag Pair shape as
     * toGameContent but without the channel argument.
     */
    fun makeGameNativeContent(gameCode: String, bean: ImageBean): Pair<String, Boolean>

    /**
     * Returns nothing, so callers get no result or completion signal directly from this call.
     */
    fun downloadMessageResource(uuid: String, sessionId: String, pGameAttachment: GameAttachment, message: IMMessage)

    /**
     * 检查游戏是否支持附件
     */
    fun isImageAttachment(attachment: GameAttachment): Boolean

    /**
     * 是否为游戏内部的消息
     */
    fun ifGame(gameCode: String, content: String): Boolean

    /**
     * The result is nullable, so callers must handle a missing bean before passing it to
     * getImageUrl or toGameContent.
     */
    fun parseGame(gameCode: String, content: String): ImageBean?

    /**
     * 获取游戏的URL
     * @param gameCode 游戏ID
     * @param context 上下文
     * @param roleId 角色ID
     * @param imageBean 贴图信息
     * @param callback 回调
     */
    fun getImageUrl(gameCode: String, context: Context, roleId: String, imageBean: ImageBean, callback: ImageUrlCallback)

    /**
     * 游戏贴图上传接口
     */
    fun uploadImage(gameCode: String, context: Context, attachment: GameAttachment, server: String, roleId: String, callback: UploadImageCallback)


    /**
     * 根据贴图信息构造用于发送的消息内容
     */
    fun toGameContent(gameCode: String, bean: ImageBean, channel: Boolean): Pair<String, Boolean>

    /**
     * 从本地拿游戏的贴图目录
     * @param url 贴图资源地址
     */
    fun getStickerCache(url: String): String

    /**
     * 保存游戏的贴图文件目录信息
     * @param url 贴图资源地址
     */
    fun saveStickerCache(url: String, json: String)

    /**
     * 删除游戏的贴图目录缓存信息
     */
    fun clearStickerCache()

    /**
     * 返回指定的URL所属的文件
     */
    fun getGMediaFile(url: String): File?

    /**
     * 判断是否达到了给定的友好度
     */
    fun isCheckFriendliness(gameCode: String, context: Context, friendliness: Int): Pair<Boolean, Boolean>

    /**
     * 是否可以发送游戏贴图
     */
    fun isSendImageEnable(gameCode: String, glSessionTypeEnum: SessionTypeEnum): Boolean

    /**
     * 是否可以显示游戏贴图
     */
    fun isShowImageEnable(gameCode: String, glSessionTypeEnum: SessionTypeEnum): Boolean

    /**
     * 是否达到发送游戏贴图次数上限
     */
    fun isSendImageLimit(context: Context, gameCode: String, pChatRoleEntity: ChatRoleEntity, isGuild: Boolean): Boolean
}
