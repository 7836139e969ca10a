/*
 * Builds an alert view for each kind of incoming notification and hands it to one of two alert
 * queues, chosen by whether the app may draw floating windows. Every show method follows the same
 * order: construct the view, call initView, bind the data, then add the view to a queue, so each
 * queue receives a view that already holds its content. Views are created either on the
 * application-wide context or on the current activity from BaseActivityManager. The two
 * new-message methods first purge queued views that share the new view's alert id. showFloatAlert
 * also records the alert through the IM voice service.
 */
package com.netease.gl.util

import com.netease.gl.compfeed.alert.AIGenerateAlertView
import com.netease.gl.compfeed.alert.AbsAlertView
import com.netease.gl.compfeed.alert.ComicNotifyTipAlertView
import com.netease.gl.compfeed.alert.CommonNotifyView
import com.netease.gl.compfeed.alert.FeedPostResultAlertView
import com.netease.gl.compfeed.alert.FloatVoiceAlertManager
import com.netease.gl.compfeed.alert.GameAdAlertView
import com.netease.gl.compfeed.alert.GameFriendGreetingAlertView
import com.netease.gl.compfeed.alert.LivingAlertView
import com.netease.gl.compfeed.alert.NoFloatVoiceAlertManager
import com.netease.gl.compfeed.alert.RewardPushGotAlertView
import com.netease.gl.compfeed.alert.RewardPushUnlockAlertView
import com.netease.gl.compfeed.alert.ScoreExcellentCommentAlertView
import com.netease.gl.compfeed.feed.post.FeedPostManager2025
import com.netease.gl.compfeed.feed.post.event.AiGenerateResultAlertEvent
import com.netease.gl.compfeed.feed.post.event.FeedPostResultAlertEvent
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.game.model.GameFriendAppAlertEntity
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.ui.view.CbgAlertView
import com.netease.gl.ui.view.NewMsgAlertView

object AppAlertManager {

    /**
     * A null alert returns before any view is built or recorded. The view class comes from the
     * first biz-type flag that is true, checked in the order shown, so an alert that is both cbg
     * and living gets CbgAlertView; an alert with no matching flag gets CommonNotifyView.
     */
    @JvmStatic
    fun showFloatAlert(alert: AppAlertEntity?) {
        if (alert == null) return

        val alertView: AbsAlertView = if (alert.isCbgNotifyBizType) {
            CbgAlertView(ContextProvider.globalContext)
        } else if (alert.isGameAdBizType) {
            GameAdAlertView(ContextProvider.globalContext)
        } else if (alert.isLivingNotifyBizType) {
            LivingAlertView(ContextProvider.globalContext)
        } else if (alert.isScoreExcellentComment) {
            ScoreExcellentCommentAlertView(ContextProvider.globalContext)
        } else if (alert.isComicNotifyTip) {
            ComicNotifyTipAlertView(ContextProvider.globalContext)
        } else {
            CommonNotifyView(ContextProvider.globalContext)
        }
        alertView.initView()
        alertView.bindData(alert)

        // With floating-window permission the view goes to FloatVoiceAlertManager, otherwise to
        // NoFloatVoiceAlertManager; every show method repeats this same check.
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            FloatVoiceAlertManager.addAlertView(alertView)
        } else {
            NoFloatVoiceAlertManager.addAlertView(alertView)
        }

        // Runs after queuing, whichever queue was used; no other method here records alerts
        // through the voice service.
        Sdks.serviceIMSdk.voiceService().insertAppAlert(alert)
    }

    @JvmStatic
    fun showGameFriendGreetingAlert(alertEntity: GameFriendAppAlertEntity) {
        // Uses the current activity from BaseActivityManager as the view's context, unlike
        // showFloatAlert, which uses the global context.
        val alertView = GameFriendGreetingAlertView(BaseActivityManager.getInstance().currentActivity)
        alertView.initView()
        alertView.bindData(alertEntity)
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            FloatVoiceAlertManager.addAlertView(alertView)
        } else {
            NoFloatVoiceAlertManager.addAlertView(alertView)
        }
    }

    @JvmStatic
    fun showFeedPostResultAlert(alertEvent: FeedPostResultAlertEvent) {
        // Only successful posts whose draft extra data has isFromScore set are suppressed. Failed
        // posts always show. A missing draft or extra data counts as not from a score, because the
        // safe call yields null, which is not equal to true.
        if (FeedPostManager2025.isPostSuccess(alertEvent.status)) {
            if (alertEvent.feedDraftEntity?.extraData?.isFromScore == true) {
                return
            }
        }
        val alertView = FeedPostResultAlertView(BaseActivityManager.getInstance().currentActivity)
        alertView.initView()
        alertView.bindData(alertEvent)
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            FloatVoiceAlertManager.addAlertView(alertView)
        } else {
            NoFloatVoiceAlertManager.addAlertView(alertView)
        }
    }

    @JvmStatic
    fun showAiGenerateResultAlert(alertEvent: AiGenerateResultAlertEvent?) {
        val alertView = AIGenerateAlertView(BaseActivityManager.getInstance().currentActivity)
        alertView.initView()
        // A null event is passed straight to bindData with no check here.
        alertView.bindData(alertEvent)
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            FloatVoiceAlertManager.addAlertView(alertView)
        } else {
            NoFloatVoiceAlertManager.addAlertView(alertView)
        }
    }

    /**
     * Channel counterpart of showNewMessageAlert; latestMsgEntity defaults to null for callers
     * that only have the record.
     */
    @JvmStatic
    fun showNewChannelMessageAlert(record: ChatRoomMsgRecord, latestMsgEntity: ChatRoomMsgEntity? = null) {
        val alertView = NewMsgAlertView(ContextProvider.globalContext)
        alertView.initView()
        alertView.bindChannelData(record, latestMsgEntity)
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            // Removing queued views with the same alert id before adding leaves at most one queued
            // alert per id from this path; when getAlertId returns null nothing is removed.
            alertView.getAlertId()?.let { FloatVoiceAlertManager.removeAlertViewsForId(it) }
            FloatVoiceAlertManager.addAlertView(alertView)
        } else {
            alertView.getAlertId()?.let { NoFloatVoiceAlertManager.removeAlertViewsForId(it) }
            NoFloatVoiceAlertManager.addAlertView(alertView)
        }
    }

    @JvmStatic
    fun showNewMessageAlert(message: IMMessage) {
        val alertView = NewMsgAlertView(ContextProvider.globalContext)
        alertView.initView()
        alertView.bindData(message)
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            // 去重，每个id只展示上一次的内容
            alertView.getAlertId()?.let { FloatVoiceAlertManager.removeAlertViewsForId(it) }
            FloatVoiceAlertManager.addAlertView(alertView)
        } else {
            alertView.getAlertId()?.let { NoFloatVoiceAlertManager.removeAlertViewsForId(it) }
            NoFloatVoiceAlertManager.addAlertView(alertView)
        }
    }

    /**
     * Does nothing for a null alert. Unlock is checked before received, so an alert with both
     * flags gets RewardPushUnlockAlertView. Only the two reward views receive isSingle and the
     * fragment; any other alert falls back to CommonNotifyView.
     */
    @JvmStatic
    fun showTaskRewardFloatAlert(alert: TaskAlertEntity?, fragment: GLFragment) {
        if (alert != null) {
            val alertView: AbsAlertView = if (alert.isUnlock) {
                // 激励任务解锁
                RewardPushUnlockAlertView(ContextProvider.globalContext, alert.isSingle, fragment)
            } else if (alert.isReceived) {
                // 激励任务领取
                RewardPushGotAlertView(ContextProvider.globalContext, alert.isSingle, fragment)
            } else {
                CommonNotifyView(ContextProvider.globalContext)
            }
            alertView.initView()
            alertView.bindData(alert)
            if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
                FloatVoiceAlertManager.addAlertView(alertView)
            } else {
                NoFloatVoiceAlertManager.addAlertView(alertView)
            }
        }
    }
}
