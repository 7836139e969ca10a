/*
 * Reports click and exposure events for the team feature to the service-log event tracker. Each
 * function fills a fresh IEventTracker.MapBuilder with flat entries and sends build() through
 * trackEvent under an event name from Util.d. Six of the eight functions also add one entry whose
 * value is a JSON string built from a LinkedHashMap of nested fields. All keys come from Util.d,
 * and the functions keep no state, so they can be called in any order.
 */
package com.netease.gl.session.fenlaren

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.session.fenlaren.viewbean.MyFenlaRenVBean
import com.netease.xcrash.Util

object FenlaRenDmLog {
    // 聊天界面点击组队Float球
    fun clkChatCreateTeam(
        gameCode: String?, roomId: String?, roomName: String?, buttonName: String?, pageId: String?,
    ) {

        // with() makes the builder the receiver, so the bare put and build calls inside all act on
        // this one map.
        with(IEventTracker.MapBuilder()) {
            put(
                Util.d(""),
                JsonUtil.toJsonString(LinkedHashMap<String, Any?>().apply {
                    put(Util.d(""), gameCode) // 游戏编码
                    put(Util.d(""), roomId) // 房间ID
                    put(Util.d(""), roomName) // 房间名
                })
            )
            put(Util.d(""), buttonName)
            put(Util.d(""), pageId) //  所在页面编码
            // The event is sent only after every put, because build() captures the map as it
            // stands at that moment.
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), build())
        }
    }

    // 对话列表点击置顶入口
    fun clkChatTeamEntrance(pageId: String?) {
        // Only the page ID is reported here, with no nested JSON entry.
        with(IEventTracker.MapBuilder()) {
            put(Util.d(""), pageId) // PageId
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), build())
        }
    }

    // 组队进行中点击组队Float球
    fun clkChatTeamFloat(gameCode: String?, teamNum: Int?, buttonName: String, pageId: String?) {

        with(IEventTracker.MapBuilder()) {
            put(
                Util.d(""),
                JsonUtil.toJsonString(LinkedHashMap<String, Any?>().apply {
                    put(Util.d(""), gameCode) // 游戏编码
                    // teamNum is stored as a nullable Int rather than a string, so the JSON
                    // carries it as a number or null.
                    put(Util.d(""), teamNum)
                })
            )
            put(Util.d(""), buttonName)
            put(Util.d(""), pageId) //  所在页面编码
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), build())
        }
    }

    // 组队语音页面点击组队语音页面功能按钮
    fun clkFenlaRenPageButton(pageId: String?, fenlaRenInfo: MyFenlaRenVBean?, buttonName: String?) {
        with(IEventTracker.MapBuilder()) {
            put(
                Util.d(""),
                JsonUtil.toJsonString(LinkedHashMap<String, Any?>().apply {
                    // If either fenlaRenInfo or its data is null, the member count is null.
                    put(
                        Util.d(""),
                        fenlaRenInfo?.data?.teamMemberCount
                    ) // 组队人数
                    // whether the current user owns the team
                    put(
                        Util.d(""),
                        fenlaRenInfo?.takeIf { it.selfIsOwner() }?.let {
                            Util.d("")
                        } ?: Util.d("")
                    )
                })
            )
            put(Util.d(""), buttonName)
            put(Util.d(""), pageId) //  所在页面编码

            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), build())
        }
    }

    fun clkFenlaRenContact(pageId: String?, gameCode: String?, roomId: String?, roomName: String?) {
        with(IEventTracker.MapBuilder()) {
            // Here the page ID goes in before the JSON entry, whereas the clk functions above put
            // it last.
            put(Util.d(""), pageId) //  所在页面编码
            put(
                Util.d(""),
                JsonUtil.toJsonString(LinkedHashMap<String, Any?>().apply {
                    put(Util.d(""), gameCode) // 游戏编码
                    put(Util.d(""), roomId) // 房间ID
                    put(Util.d(""), roomName) // 房间名
                })
            )
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), build())
        }
    }


    // 对话列表曝光组队入口
    fun expChatTeamEntrance(pageId: String?) {
        with(IEventTracker.MapBuilder()) {
            put(Util.d(""), pageId) // PageId
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), build())
        }
    }

    // 组队进行中曝光组队Float球
    fun expChatTeamFloat(gameCode: String?, teamNum: Int?, pageId: String?) {

        // This carries the same nested fields as clkChatTeamFloat but has no button name entry.
        with(IEventTracker.MapBuilder()) {
            put(
                Util.d(""),
                JsonUtil.toJsonString(LinkedHashMap<String, Any?>().apply {
                    put(Util.d(""), gameCode) // 游戏编码
                    put(Util.d(""), teamNum)
                })
            )
            put(Util.d(""), pageId) //  所在页面编码
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), build())
        }
    }


    fun expFenlaRenContact(pageId: String?, gameCode: String?, roomId: String?, roomName: String?) {
        with(IEventTracker.MapBuilder()) {
            // The entries and their order are the same as in clkFenlaRenContact.
            put(Util.d(""), pageId) //  所在页面编码
            put(
                Util.d(""),
                JsonUtil.toJsonString(LinkedHashMap<String, Any?>().apply {
                    put(Util.d(""), gameCode) // 游戏编码
                    put(Util.d(""), roomId) // 房间ID
                    put(Util.d(""), roomName) // 房间名
                })
            )
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), build())
        }
    }

}
