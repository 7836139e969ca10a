/*
 * Reports discussion-group actions (replying, typing, sending, opening a user page) to the event
 * tracker from ImSdks.serviceLogSdk. Each method builds a fresh string map from only its non-null
 * arguments, with map keys and the event name produced by Util.d at call time. It then hands the
 * map to trackEvent inside a try/catch that only prints the stack trace, so a tracking failure
 * never reaches the caller.
 */
package com.netease.gl.business.discusscluster.log

import com.netease.gl.ImSdks
import com.netease.xcrash.Util

object DiscussClusterLogHelper {
    //  讨论群列表页面
    const val clkchatdiscussreply_visit_location_discuss_cluster_list = "1"
    //  讨论群详情页面
    const val clkchatdiscussreply_visit_location_discuss_cluster_detail = "2"
    //  进入用户主页：讨论群详情页面
    const val clkinuserpage_visit_location_discuss_cluster_detail = "50"

    //讨论回复
    @JvmStatic
    fun logClkChatDiscussReply(
        pageId: String?, fromUid: String?, discussId: String?, replyUid: String?, msg_Id: String?
    ) {
        // A null argument leaves its key out of the map rather than sending a null value, so the
        // event carries only the fields the caller actually had.
        try {
            val map: MutableMap<String, String> = HashMap()
            pageId?.let { map[Util.d("")] = it }
            fromUid?.let { map[Util.d("")] = it }
            discussId?.let { map[Util.d("")] = it }
            replyUid?.let { map[Util.d("")] = it }
            msg_Id?.let { map[Util.d("")] = it }
            ImSdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //讨论消息输入
    @JvmStatic
    fun logClkChatMsgInput(
        pageId: String?, fromUid: String?, discussId: String?, msg_Id: String?
    ) {
        try {
            // Same flow as logClkChatDiscussReply, without the reply user id.
            val map: MutableMap<String, String> = HashMap()
            pageId?.let { map[Util.d("")] = it }
            fromUid?.let { map[Util.d("")] = it }
            discussId?.let { map[Util.d("")] = it }
            msg_Id?.let { map[Util.d("")] = it }
            ImSdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //发送讨论消息
    @JvmStatic
    fun logClkChatMsgSend(
        pageId: String?, fromUid: String?, discussId: String?, msg_Id: String?
    ) {
        try {
            val map: MutableMap<String, String> = HashMap()
            pageId?.let { map[Util.d("")] = it }
            fromUid?.let { map[Util.d("")] = it }
            discussId?.let { map[Util.d("")] = it }
            msg_Id?.let { map[Util.d("")] = it }
            ImSdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //进入用户主页
    @JvmStatic
    fun logClkInUserPage(
        pageId: String?, visit_location: String?, userpage_uid: String?
    ) {
        // same value is written under two keys
        val presetValue = Util.d("")
        try {
            val map: MutableMap<String, String> = HashMap()
            pageId?.let { map[Util.d("")] = it }
            visit_location?.let { map[Util.d("")] = it }
            userpage_uid?.let { map[Util.d("")] = it }
            // These two entries are set unconditionally, unlike the argument-derived ones above,
            // so they are present even when every argument is null.
            map[Util.d("")] = presetValue
            map[Util.d("")] = presetValue
            ImSdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), map)
        } catch (e: Exception) {
            // Any exception from Util.d, the SDK lookup or trackEvent ends here, and the event is
            // dropped.
            e.printStackTrace()
        }
    }

}
