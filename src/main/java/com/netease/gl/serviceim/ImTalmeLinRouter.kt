package com.netease.gl.serviceim

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.netease.gl.serviceconfig.config.AppConfigEntity

interface ImTalmeLinRouter {
    /**
     * clk AppConfigEntity
     */
    fun clkAppConfigEntity(context: Context, appConfigEntity: AppConfigEntity)

    /**
     * clk uri config entity
     */
    fun clkUriConfigEntity(
        context: Context,
        uri: Uri
    ) : Boolean

    /**
     * clk ad
     */
    fun clkAd(context: Context, adData: Any, pageId: String)

    /**
     * launch message comment
     */
    fun launchMessageComment(
        context: Context,
        sessionId: String,
        msgId: String,
    )

    /**
     * launch U5 map detail
     */
    fun launchU5MapDetail(
        context: Context,
        mapId: String,
    )


    /**
     * launch U5 map detail with reply, anchored at [commentId] and [subCommentId]
     */
    fun launchU5MapDetailWithReply(
        context: Context,
        mapId: String,
        commentId: String,
        subCommentId: String,
    )

    /**
     * launch score detail with reply:
     * same anchor parameters as [launchU5MapDetailWithReply], but targets the
     * ranking-item detail page identified by [rankingItemId].
     *
     * [isFromExcellentComment] is forwarded to the detail page; pass null when it is unknown.
     */
    fun launchScoreDetailWithReply(
        context: Context,
        rankingItemId: String,
        commentId: String,
        subCommentId: String,
        isFromExcellentComment: Boolean?,
    )

    /**
     * launch score detail and jump answer
     */
    fun launchScoreDetailAndJumpAnswer(
        context: Context,
        rankingItemId: String,
        answerId: String,
    )

    /**
     * launch push setting activity
     */
    fun startPushSettingActivity(context: Context)

    /**
     * launch qr code page activity for person
     */
    fun startQrCodePageActivityForPerson(context: Context, uid: String)

    /**
     * launch address book activity
     */
    fun startAddressBookActivity(activity: Activity, index : Int = 0)

    /**
     * 打开互动消息通知页面
     */
    fun launchInteractionNotificationActivity(context: Context)

    /**
     * 跳转到手游点评点赞&评论&好评提醒管理页面
     */
    fun startScoreCommentHintSettingActivity(context: Context)

    /**
     * start u5 map comment hint setting activity
     */
    fun startU5MapCommentHintSettingActivity(context: Context)
}
