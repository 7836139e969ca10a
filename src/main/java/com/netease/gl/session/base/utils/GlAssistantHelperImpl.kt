/*
 * Implements IGLAssistantHelper by forwarding each call, with the same arguments, to the matching
 * member of GLAssistantHelper and returning that result unchanged. The object holds no state of
 * its own, so any state lives in GLAssistantHelper. Each of the three overloads of
 * sendRoleBindTextMessage maps to a GLAssistantHelper overload with the same parameter list.
 */
package com.netease.gl.session.base.utils

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.api.IGLAssistantHelper

object GlAssistantHelperImpl : IGLAssistantHelper {
    /**
     * Reads GLAssistantHelper.sASSISTANT_ID on every call rather than caching it, so the result
     * follows later changes to that field.
     */
    override fun getId(): String? = GLAssistantHelper.sASSISTANT_ID

    override fun init(appConfigEntity: AppConfigEntity) {
        GLAssistantHelper.init(appConfigEntity)
    }

    override fun sendCircleRemind(list: List<AppConfigEntity>, time: Long) {
        GLAssistantHelper.sendCircleRemind(list, time)
    }

    override fun sendText(text: String) {
        GLAssistantHelper.sendText(text)
    }

    override fun sendTextWithEndingLink(text: String, linkText: String, linkAction: String) {
        GLAssistantHelper.sendTextWithEndingLink(text, linkText, linkAction)
    }

    override fun sendRoleBindTextMessage(
        text: String,
        linkText: String,
        jumpType: Int
    ): IMMessage {
        return GLAssistantHelper.sendRoleBindTextMessage(text, linkText, jumpType)
    }

    override fun sendSearchMessageAndSearchMarkdown(
        text: String,
        uid: String,
        uuid: String
    ) {
        // The method name mentions markdown, but only sendSearchTitleMessage is called here, with
        // text, uid and uuid passed in the same order.
        GLAssistantHelper.sendSearchTitleMessage(text, uid, uuid)
    }

    override fun sendLoginTextMessage(text: String) {
        GLAssistantHelper.sendLoginTextMessage(text)
    }

    override fun sendLoginLinkMessage(title: String, desc: String) {
        GLAssistantHelper.sendLoginLinkMessage(title, desc)
    }

    /**
     * In the fullest overload, the second text and link pair and both URLs are nullable, while
     * jumpType2 and appKey must be supplied.
     */
    override fun sendRoleBindTextMessage(
        text: String,
        linkText: String,
        jumpType: Int,
        url: String?,
        text2: String?,
        linkText2: String?,
        jumpType2: Int,
        url2: String?,
        appKey: String
    ): IMMessage {
        return GLAssistantHelper.sendRoleBindTextMessage(text, linkText,
            jumpType, url, text2, linkText2, jumpType2, url2, appKey)
    }

    override fun sendRoleBindTextMessage(
        text: String,
        linkText: String,
        appKey: String
    ): IMMessage {
        return GLAssistantHelper.sendRoleBindTextMessage(text, linkText, appKey)
    }

    override fun filterAssistant(recentContacts: List<RecentContact>) {
        GLAssistantHelper.filterAssistant(recentContacts)
    }
}
