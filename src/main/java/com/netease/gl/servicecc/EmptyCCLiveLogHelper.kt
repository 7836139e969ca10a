/*
 * Implements every CCLiveLogHelperSdk logging hook as a no-op. Each override accepts its event,
 * page and live-room arguments and returns Unit without reading, recording or forwarding any of
 * them. The class keeps no state, so its methods can be called in any order, any number of times
 * and from any thread without affecting one another. Nullable parameters such as ccLiveEntity may
 * be passed as null, because no argument is ever dereferenced.
 */
package com.netease.gl.servicecc

import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity
import com.netease.gl.servicecc.entity.CcLiveCardLogParam
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment

/**
 * The class has no fields, so a single instance can be shared by every caller that needs a
 * CCLiveLogHelperSdk.
 */
class EmptyCCLiveLogHelper : CCLiveLogHelperSdk {

    /**
     * Team-message logging takes a non-null CCLiveAttachment.CCLiveEntity, while the topic, feed
     * and head-live hooks below accept a nullable CCLiveEntity; either way the value is ignored
     * here.
     */
    override fun logTeamCCLiveMsg(
        event: String,
        pageId: String,
        ccLiveEntity: CCLiveAttachment.CCLiveEntity,
        dsUid: String,
        clickType: String,
        msgId: String,
        username: String,
    )  = Unit

    override fun logTopicCCLiveEntry(
        event: String,
        pageId: String,
        topicName: String,
        topicId: String,
        ccLiveEntity: CCLiveEntity?,
        visitLocation: String,
        liveStatus: String
    ) = Unit

    override fun logFeedCCLiveEntry(
        event: String,
        pageId: String,
        feedId: String,
        feedAuthorId: String,
        ccLiveEntity: CCLiveEntity?,
        tag: String,
        visitLocation: String,
        liveStatus: String
    ) = Unit

    override fun logMediaStreamHeadLive(
        event: String,
        pageId: String,
        live: String,
        ccLiveEntity: CCLiveEntity?,
        uid: String,
        motive: String
    ) = Unit

    override fun logCCLiveHandler(
        pageId: String,
        event: String,
        ccLiveEntity: CCLiveEntity?,
        visitLocation: String,
        motive: String
    ) = Unit

    override fun logForwardTeamLive(
        event: String,
        clkType: String,
        ccLiveEntity: CCLiveAttachment.CCLiveEntity,
        username: String
    ) = Unit

    override fun logCcvideoLive(event: String, pageId: String, ccLiveEntity: CCLiveEntity) = Unit

    override fun logClkCcvideoSwitch(clkType: String, groupId: String) = Unit
    override fun logClkPushLiveOption(clkType: String, switchType: String) = Unit
    /**
     * Card click and exposure hooks receive one CcLiveCardLogParam object instead of separate
     * strings, and the object is dropped unread.
     */
    override fun logClkCcvideoCard(param: CcLiveCardLogParam) = Unit
    override fun logExposeCcvideoCard(param: CcLiveCardLogParam) = Unit
    override fun logCCLiveEntryUserHomePage(
        event: String,
        pageId: String,
        uid: String,
        ccLiveEntity: CCLiveEntity?,
        motive: String) = Unit

    override fun logTeamLiveRemindTips(
        pageId: String,
        event: String,
        position: String,
        uid: String,
        clkType: String,
        ccLiveStatuesEntity: CCLiveStatuesEntity
    ) = Unit

    override fun logCCCardEvent(visitLocation: String, event: String, uid: String?, ccLiveEntity: CCLiveEntity?) = Unit
    override fun logCCLiveNotice(
        event: String,
        pageId: String,
        isOpen: Boolean,
        msgId: String,
        ccId: String,
        channelId: String,
        roomId: String,
        gameType: String
    ) = Unit

    /**
     * The snake_case overrides keep the interface's names as they stand and, like the camelCase
     * hooks, discard all of their arguments.
     */
    override fun exp_video_status(pageId: String, moment_id: String, status: String) = Unit
    override fun exposure_cc_live_entrance(
        pageId: String,
        visit_uid: String,
    ) = Unit
    override fun clk_cc_live_entrance(
        pageId: String,
        visit_uid: String
    ) = Unit
    override fun expose_ccvideo_house(pageId: String, ccLiveEntity: CCLiveEntity) = Unit
    override fun clk_ccvideo_house(pageId: String, ccLiveEntity: CCLiveEntity) = Unit
    override fun clk_follow_vip(
        pageId: String,
        visit_location: String,
        reason: String,
        follow_uid: String
    ) = Unit

    override fun exposure_follow_vip(
        pageId: String,
        visit_location: String,
        reason: String,
        follow_uid: String
    ) = Unit
}
