/*
 * Implements CompMKeyRouter by forwarding each call to app-level code: the WelcomeActivity launch
 * helpers, SDK objects held in Sdks, GlRouter, QrCodeCommandHelper, AdCardLogger and
 * FeedContentUtil. Most methods are one-line delegations, and the class keeps no state of its own.
 * The few methods that build their own Intent all target WelcomeActivity and choose launch flags
 * by whether the app is already running or a restart is wanted. enterGoldLikeWithUlink ends the
 * process right after launching.
 */
package com.netease.gl.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.mkey.CompMKeyRouter
import com.netease.gl.mkey.QrCodeCommandHelper
import com.netease.gl.router.GlRouter
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.ui.activity.welcome.WelcomeActivity
import com.netease.xcrash.Util
import kotlin.system.exitProcess

/**
 * CompMKeyRouter具体实现类
 */
internal class CompMKeyRouterImpl : CompMKeyRouter {


    override fun startWelcomeActivityWithSquareEvent(
        context: Context,
        needRestart: Boolean,
        squareId: String,
        objects: Any,
        vararg extraPreEventIds: String
    ) {
        WelcomeActivity.startWithSquareEventStrict(context, needRestart, squareId, objects, *extraPreEventIds)
    }

    override fun launchCbgGameSelectActivityFromMkey(context: Context, cacheMode: Boolean, from: String) {
        Sdks.compFeedCbgSdk.launchCbgGameSelectActivityFromMkey(context, cacheMode, from)
    }

    override fun getWelcomeActivityClass(): Class<*> {
        return WelcomeActivity::class.java
    }

    override fun startWelcomeActivityNewTask(context: Context, homeTab: String) {
        WelcomeActivity.startNewTask(context, homeTab)
    }

    override fun startWelcomeActivityNewTask(context: Context, homeTab: String, data: Map<String, String>?) {
        WelcomeActivity.startNewTask(context, homeTab, data)
    }

    /**
     * Opens the post composer by going through WelcomeActivity, which receives a new draft and
     * PostFeedActivity's class as extras.
     */
    override fun componentLaunchPostActivity(activity: Activity) {
        val intent = Intent(activity, WelcomeActivity::class.java)
        // Once welcome is inited, CLEAR_TOP with SINGLE_TOP reuses the running WelcomeActivity and
        // removes the activities above it instead of stacking a second copy; otherwise the default
        // flags start a new instance.
        if (GLActivityManager.getInstance().isWelcomeInited) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // The draft is built from 1 and five nulls and is attached under a key that Util.d returns
        // at runtime, as are the three false flags and the target class below.
        intent.putExtra(Util.d(""),
                FeedDraftEntity.buildDraftEntity(1, null, null,
                        null, null, null))
        intent.putExtra(Util.d(""), false)
        intent.putExtra(Util.d(""), false)
        intent.putExtra(Util.d(""), false)
        intent.putExtra(Util.d(""), PostFeedActivity::class.java)
        activity.startActivity(intent)
    }

    override fun qrCodeCommandHelperHandleCommandRedirect(activity: Activity) {
        QrCodeCommandHelper.handleCommandRedirect(activity)
    }

    override fun startAboutActivity(activity: Activity) {
        Sdks.compSettingSdk.startAboutActivity(activity)
    }

    override fun glRouterHandleAd(context: Context, adData: AdData) {
        GlRouter.getInstance().handle(context, adData)
    }

    override fun logExposureAdPlace(pageId: String, adData: AdData) {
        AdCardLogger.exposure_ad_place(pageId, adData)
    }

    override fun logClkAdPlace(pageId: String, adData: AdData) {
        AdCardLogger.clk_ad_place(pageId, adData)
    }

    override fun logConsumeAdPlace(pageId: String, adData: AdData, time: Long) {
        AdCardLogger.consume_ad_place(pageId, adData, time)
    }

    override fun feedContentIsVailLogUnit(view: View): Boolean {
        return FeedContentUtil.isVailLogUnit(view)
    }

    override fun startWelcomeActivityWithEvent(context: Context, objects: Any) {
        WelcomeActivity.startWithEvent(context, objects)
    }

    override fun startWelcomeActivityAndIndexToForHomePage(pContext: Context, homeTab: String) {
        WelcomeActivity.startAndIndexToForHomePage(pContext, homeTab)
    }

    /**
     * Relaunches the app at WelcomeActivity, with the given URL as the intent data.
     */
    override fun enterGoldLikeWithUlink(activity: Activity, url: String) {
        if (activity == null || url == null) return

        activity.startActivity(Intent(activity, WelcomeActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK removes every activity in the task, so WelcomeActivity
            // becomes its only root.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(url)
        })

        // Ends the process right after the launch request, so control never returns to the caller
        // and all in-memory state is lost.
        exitProcess(0)
    }

    override fun startToGameIndexAndRedirect(pContext: Context, needRestart: Boolean, squareId: String, url: String) {
        val intent = Intent(pContext, WelcomeActivity::class.java)
        // With needRestart set to true, the task is wiped. With false, the task is kept and
        // REORDER_TO_FRONT brings an existing WelcomeActivity forward, while SINGLE_TOP reuses it
        // if it is already on top.
        if (needRestart) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // The extras carry a fixed value, the squareId and the url, under keys that Util.d returns
        // at runtime.
        intent.putExtra(Util.d(""), Util.d(""))
        intent.putExtra(Util.d(""), squareId)
        intent.putExtra(Util.d(""), url)
        pContext!!.startActivity(intent)
    }
}
