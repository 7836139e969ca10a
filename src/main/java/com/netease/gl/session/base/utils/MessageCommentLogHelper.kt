/*
 * Sends comment-related analytics events for chats. Each method fills an IEventTracker.MapBuilder
 * with its nullable arguments under fixed keys and hands the built map to the event tracker from
 * ImSdks.serviceLogSdk, which is fetched again on every call. The object keeps no state, so the
 * methods can be called in any order. Only clkMergeFeedComment adds an extra step, passing the map
 * through addReferInfo before tracking.
 */
package com.netease.gl.session.base.utils

import com.netease.gl.ImSdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * 聊天评论相关 trace 埋点
 * 记录 trace 页面曝光点击用户操作
 */
object MessageCommentLogHelper {
    /**
     * 会话内卡片评论入口tips(消息的长按栏)曝光
     */
    fun expGroupchatFeedComment(pageId:String?,feedId:String?,msgId:String?){
        // Parameters are put exactly as received, including null, so how missing values are
        // handled depends on MapBuilder.
        val logValue = IEventTracker.MapBuilder()
        logValue.put(Util.d(""),pageId)
        logValue.put(Util.d(""),feedId)
        logValue.put(Util.d(""),msgId)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""),
                logValue.build())
    }
    /**
     * 会话内卡片评论入口tips(消息的长按栏)点击
     */
    fun clkGroupchatFeedComment(pageId:String?,feedId:String?,msgId:String?,clkPos:String?){
        val logValue = IEventTracker.MapBuilder()
        logValue.put(Util.d(""),pageId)
        logValue.put(Util.d(""),feedId)
        logValue.put(Util.d(""),msgId)
        // pageId, feedId and msgId go in the same order as in the exposure method above, with
        // clkPos added last.
        logValue.put(Util.d(""),clkPos)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""),
                logValue.build())
    }
    /**
     * 会话内卡片评论入口弹出浮层屏幕曝光
     */
    fun expGroupchatQuoteFeedCard(pageId:String?,feedId:String?){
        val logValue = IEventTracker.MapBuilder()
        logValue.put(Util.d(""),pageId)
        logValue.put(Util.d(""),feedId)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""),
                logValue.build())
    }

    /**
     * 会话内卡片评论入口弹出浮层点击
     */
    fun clkGroupchatQuoteFeedCard(pageId:String?,feedId:String?,clkPos:String?){
        val logValue = IEventTracker.MapBuilder()
        logValue.put(Util.d(""),pageId)
        logValue.put(Util.d(""),feedId)
        logValue.put(Util.d(""),clkPos)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""),
                logValue.build())
    }

    /**
     * 会话内动态卡片曝光
     */
    fun expGroupchatFeedCard(pageId:String?,feedId:String?,expType:String?){
        val logValue = IEventTracker.MapBuilder()
        logValue.put(Util.d(""),pageId)
        logValue.put(Util.d(""),feedId)
        logValue.put(Util.d(""),expType)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""),
                logValue.build())
    }

    /**
     * 聊天评论会话合并入口 点击
     */
    fun clkMergeFeedComment(pageId:String?,clkPos:String?){
        val logValue = IEventTracker.MapBuilder()
        logValue.put(Util.d(""),pageId)
        logValue.put(Util.d(""),clkPos)
        // addReferInfo receives pageId together with the built map. The map it returns, not
        // logValue's own build result, is what gets tracked.
        val map = ImSdks.serviceLogSdk.eventTracker().addReferInfo(pageId,
            logValue.build()
        )
        // The tracker is fetched a second time here instead of reusing the instance from the
        // addReferInfo call.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }


}
