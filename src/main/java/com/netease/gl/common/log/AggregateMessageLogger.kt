/*
 * Reports analytics events for the notification message box page through the service log SDK's
 * event tracker. The first three methods build an attribute map with IEventTracker.MapBuilder and
 * pass it to trackEvent. The last two send a single page-id attribute through
 * trackEventWithAttributes instead. The object keeps no state, so the methods can be called in any
 * order.
 */
package com.netease.gl.common.log

import com.netease.gl.ImSdks
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object AggregateMessageLogger {
    const val NOTIFY_INFO = "notify_info"
    const val IS_UNREAD = "is_unread"
    const val READ_STATUS = "read_status"

    /**
     * Records a click on the notify page. The nullable page id and unread flag are put into the
     * map exactly as given, with no null check here.
     */
    fun clk_im_notify_page(pageId: String?, isUnread:String?){
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), isUnread)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            builder.build()
        )
    }
    //消息盒子曝光
    fun exp_notify_page(pageId: String?, isUnread:String?){
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), isUnread)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            builder.build()
        )
    }

    fun clk_notify_msg(pageId: String?, isUnread: String?, notifyInfo: NotifyInfo?){
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), isUnread)
        builder.put(Util.d(""), JsonUtil.toJsonString(notifyInfo))
        ImSdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            builder.build()
        )
    }

    /**
     * Skips the map builder and passes the page id as the only attribute value.
     */
    fun exp_notify_msg(pageId: String?){
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId,
        )
    }

    /**
     * Has the same shape as exp_notify_msg: one event name, one attribute key and the page id.
     */
    fun clk_notify_clean_page(pageId: String?){
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId,
        )
    }
}
