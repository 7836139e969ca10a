/*
 * Send and filter operations for the assistant conversation, set up by calling init with an
 * AppConfigEntity.
 */
package com.netease.gl.serviceim.api

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * GL小助手Helper
 */
interface IGLAssistantHelper {
    /**
     * GL小助手Id
     */
    fun getId(): String?

    /**
     * 初始化
     */
    fun init(appConfigEntity: AppConfigEntity)

    /**
     * 过滤最近联系人中的GL小助手
     */
    fun filterAssistant(recentContacts: List<RecentContact>)

    /**
     * 发送评论&点赞提醒
     */
    fun sendCircleRemind(list: List<AppConfigEntity>, time: Long)

    fun sendLoginLinkMessage(title: String, desc: String)

    fun sendLoginTextMessage(text: String)

    /**
     * Each sendRoleBindTextMessage overload returns the IMMessage it builds, unlike the other send
     * methods, which return Unit.
     */
    fun sendRoleBindTextMessage(text:String, linkText: String, jumpType: Int):IMMessage

    /**
     * The widest overload adds a second text, link and jump type. url, text2, linkText2 and url2
     * may be null, while jumpType2 and appKey are required.
     */
    fun sendRoleBindTextMessage(text:String, linkText: String, jumpType: Int,url: String?,text2: String?,
                                linkText2: String?,jumpType2: Int,url2: String?,appKey: String):IMMessage

    fun sendRoleBindTextMessage(text:String, linkText: String, appKey: String):IMMessage

    fun sendText(text: String)

    fun sendTextWithEndingLink(text: String, linkText: String, linkAction: String)

    /**
     * Takes both a uid and a uuid alongside the text.
     */
    fun sendSearchMessageAndSearchMarkdown(text: String, uid: String, uuid: String)
}
