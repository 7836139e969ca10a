/*
 * Reports tracking events through the event tracker of ImSdks.serviceLogSdk, with one public
 * method per event. Each method takes its event name from Util.d and starts from the map built by
 * buildAttributes, which holds the page id found for the given context. A method may add its own
 * entries before calling trackEvent.
 */
package com.netease.gl.business.cbg.log

import android.content.Context
import com.netease.gl.ImSdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util

/**
 * 用于埋点处上报
 */
object CbgLogHelper {

    /**
     * 构建需要存储的参数
     */
    private fun buildAttributes(context: Context): MutableMap<String, String> {
        // A new map is made on each call, so attributes never carry over between events. The !!
        // below throws if no page id is found for the context, and every log method then fails the
        // same way.
        val attributes = HashMap<String, String>()
        //log event所属的页面
        val pageName = PageUtils.findPageId(context)!!
        attributes[Util.d("")] = pageName
        return attributes
    }

    /**
     * 点击CBG入口时
     *
     * @param url jumpUrl
     */
    @JvmStatic
    fun logClkCbgEntrance(context: Context, url: String, squareId: String) {
        val event = Util.d("")
        val attributes = buildAttributes(context)
        //入口参数
        attributes[Util.d("")] = url
        // url and squareId are added after the page entry, so they go out together with it in one
        // event.
        attributes[Util.d("")] = squareId
        ImSdks.serviceLogSdk.eventTracker().trackEvent(event, attributes)
    }

    /**
     * 在聊天页面点击CBG装备时
     */
    @JvmStatic
    fun logClkChatCbgEquip(context: Context) {
        val event = Util.d("")
        val attributes = buildAttributes(context)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(event, attributes)
    }

    /**
     * 在聊天页面CBG装备曝光时
     */
    @JvmStatic
    fun logExposeChatCbgEquip(context: Context) {
        val event = Util.d("")
        val attributes = buildAttributes(context)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(event, attributes)
    }

    /**
     * CBG入口曝光时
     */
    @JvmStatic
    fun logExposureCbgEntrance(context: Context) {
        val event = Util.d("")
        val attributes = buildAttributes(context)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(event, attributes)
    }
}
