/*
 * Declares the screen-launching and ad-logging operations that the mkey code uses to call back
 * into the host app. An implementation is stored through CompMKeySdk.setMkeyRouter and read back
 * through getMkeyRouter. Most methods open a host screen from a Context or Activity: the welcome
 * screen with a home tab, an event or a redirect, plus a few other pages. The log methods report
 * consumption, click and exposure of an AdData on a page.
 */
package com.netease.gl.mkey

import android.app.Activity
import android.content.Context
import android.view.View

import com.netease.gl.service.sdk.base.event.tab.HomeTab
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

interface CompMKeyRouter {

    fun startWelcomeActivityAndIndexToForHomePage(pContext: Context, @HomeTab homeTab: String)

    /**
     * @param data 跳转的参数列表
     */
    fun startWelcomeActivityNewTask(context: Context, @HomeTab homeTab: String, data: Map<String, String>?)

    /**
     * Overload of the variant above, without the parameter map.
     */
    fun startWelcomeActivityNewTask(context: Context, @HomeTab homeTab: String)

    fun startWelcomeActivityWithSquareEvent(context: Context, needRestart: Boolean, squareId: String, objects: Any, vararg extraPreEventIds: String)

    fun startWelcomeActivityWithEvent(context: Context, objects: Any)

    fun startToGameIndexAndRedirect(
            pContext: Context,
            needRestart: Boolean,
            squareId: String,
            url: String)

    fun getWelcomeActivityClass(): Class<*>

    fun componentLaunchPostActivity(activity: Activity)

    fun launchCbgGameSelectActivityFromMkey(context: Context, cacheMode: Boolean, from: String)

    fun startAboutActivity(activity: Activity)

    fun qrCodeCommandHelperHandleCommandRedirect(activity: Activity)


    /**
     * time is a Long whose unit this signature does not fix.
     */
    fun logConsumeAdPlace(pageId: String, adData: AdData, time: Long)

    fun logClkAdPlace(pageId: String, adData: AdData)

    fun logExposureAdPlace(pageId: String, adData: AdData)

    fun enterGoldLikeWithUlink(activity: Activity, url: String)

    fun glRouterHandleAd(context: Context, adData: AdData)

    /**
     * Decides from the View alone; no AdData or page id is passed.
     */
    fun feedContentIsVailLogUnit(view: View): Boolean
}
