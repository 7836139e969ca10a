/*
 * Routes three share targets (the "more" chat selector, the chatroom selector and a single
 * contact) to one attachment chosen from the URL and the params' extraData. Every method checks in
 * the same order. A URL accepted by isU5GameMapUrl goes to shareU5GameMapAttachment with a
 * target-specific callback. GameRoleAchievementData becomes a game profile attachment, and
 * GameRoleData becomes a filled GameTeamInviteAttachment. Anything else becomes a link attachment.
 * Only postShareMore and postShareToChatroom post a LynxShareEvent with code 7 first.
 */
package com.netease.gl.service.rn.lynx.util

import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.rn.component.ServiceRnRouter
import com.netease.gl.service.rn.lynx.event.LynxShareEvent
import com.netease.gl.service.rn.lynx.module.OnLynxShareParams
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendCard.Card
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener

class DoShareOptionListener(
    private val url: String,
    private val activity: GLActivity,
    private val onShareParams: OnLynxShareParams,
    private val title: String
) : ShareToContactListener {

    override fun postShareMore() {
        // The event is posted before any branch runs, so it goes out even when the router is null
        // and no selector opens.
        EventbusUtil.post(LynxShareEvent(onShareParams.lynxCallBack, 7))
        // let only binds LynxShareUtil as it; no null check is involved.
        LynxShareUtil.let {
            // The game-map check comes first, so a matching URL ignores extraData entirely.
            if (it.isU5GameMapUrl(url)) {
                it.shareU5GameMapAttachment(
                    activity,
                    url,
                    PostShareMoreCallback(activity)
                )
            } else if (onShareParams.extraData != null  && onShareParams.extraData is Card.GameRoleAchievementData) {
                val profileAttachment = it.createGameProfileAttachment(onShareParams.extraData as Card.GameRoleAchievementData)
                // The value 33 is passed to the router unchanged; the chatroom path uses 41
                // instead.
                ServiceRnRouter.getRouter()?.startChatSelectActivity(activity, profileAttachment, 33)
            } else if (onShareParams.extraData != null  && onShareParams.extraData is Card.GameRoleData) {
                // The invite card takes its title and url from the params, falling back to the
                // listener's title and url. Description and icon come from the params with null
                // defaults, and the role data becomes roleEntity.
                val attachment = GameTeamInviteAttachment()
                attachment.title = onShareParams.getTitle(title)
                attachment.desc = onShareParams.getDesc(null)
                attachment.icon = onShareParams.getImgUrl(null)
                attachment.url = onShareParams.getLink(url)
                attachment.roleEntity = onShareParams.extraData as Card.GameRoleData
                ServiceRnRouter.getRouter()?.startChatSelectActivity(activity, attachment, 33)
            } else {
                // With no game map and no recognized extraData, a plain link attachment is built
                // from the params, url and title.
                ServiceRnRouter.getRouter()?.startChatSelectActivity(
                    activity,
                    it.shareLinkAttachment(onShareParams, url, title),
                    33
                )
            }
        }
    }

    /**
     * Mirrors postShareMore step for step, but opens the chatroom selector with 41 and gives game
     * maps a PostShareToChatroomCallback.
     */
    override fun postShareToChatroom() {
        EventbusUtil.post(LynxShareEvent(onShareParams.lynxCallBack, 7))
        LynxShareUtil.let {
            if (it.isU5GameMapUrl(url)) {
                it.shareU5GameMapAttachment(
                    activity,
                    url,
                    PostShareToChatroomCallback(activity)
                )
            } else if (onShareParams.extraData != null  && onShareParams.extraData is Card.GameRoleAchievementData) {
                val profileAttachment = it.createGameProfileAttachment(onShareParams.extraData as Card.GameRoleAchievementData)
                ServiceRnRouter.getRouter()?.startChatroomSelectActivity(activity, profileAttachment, 41)
            } else if (onShareParams.extraData != null  && onShareParams.extraData is Card.GameRoleData) {
                val attachment = GameTeamInviteAttachment()
                attachment.title = onShareParams.getTitle(title)
                attachment.desc = onShareParams.getDesc(null)
                attachment.icon = onShareParams.getImgUrl(null)
                attachment.url = onShareParams.getLink(url)
                attachment.roleEntity = onShareParams.extraData as Card.GameRoleData
                ServiceRnRouter.getRouter()?.startChatroomSelectActivity(activity, attachment, 41)
            } else {
                ServiceRnRouter.getRouter()?.startChatroomSelectActivity(
                    activity,
                    it.shareLinkAttachment(onShareParams, url, title),
                    41
                )
            }
        }
    }

    /**
     * No LynxShareEvent is posted for this target. The chosen shareItem reaches the contact
     * through _sharePostToContact in every non-map branch.
     */
    override fun postShareToContact(shareItem: ShareItem, option: ShareOption) {
        LynxShareUtil.let {
            if (it.isU5GameMapUrl(url)) {
                // For game maps, the callback receives shareItem, params and url so it can finish
                // the contact share once the map attachment is ready.
                it.shareU5GameMapAttachment(
                    activity,
                    url,
                    PostShareToContactCallback(activity, shareItem, onShareParams, url)
                )
            } else if (onShareParams.extraData != null  && onShareParams.extraData is Card.GameRoleAchievementData) {
                val profileAttachment = it.createGameProfileAttachment(onShareParams.extraData as Card.GameRoleAchievementData)
                it._sharePostToContact(activity, shareItem, onShareParams, url, profileAttachment)
            } else if (onShareParams.extraData != null  && onShareParams.extraData is Card.GameRoleData) {
                val attachment = GameTeamInviteAttachment()
                attachment.title = onShareParams.getTitle(title)
                attachment.desc = onShareParams.getDesc(null)
                attachment.icon = onShareParams.getImgUrl(null)
                attachment.url = onShareParams.getLink(url)
                attachment.roleEntity = onShareParams.extraData as Card.GameRoleData
                it._sharePostToContact(activity, shareItem, onShareParams, url, attachment)
            } else {
                val linkAttachment = it.shareLinkAttachment(onShareParams, url, title)
                // As in the other targets, the link attachment is the fallback when extraData is
                // null or of another type.
                it._sharePostToContact(activity, shareItem, onShareParams, url, linkAttachment)
            }
        }
    }

}
