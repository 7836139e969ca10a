/*
 * Sends the channel order for one server. packParams walks every group in channelMap and adds one
 * SortData entry per channel to a JSON array. It then adds that array and serverId to params.
 * Within each list, the channel's position sets its weight, so the first channel gets the largest
 * value.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 *  @desc 房间频道排序
 */
class ChatroomChannelSortProto(private val channelMap: Map<String, MutableList<Channel>>, private val serverId: String) :
    GLApiProto() {

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ), this, changeQuickRedirect, false, 114856, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val sortJson = JsonArray()
        for (entry in channelMap) {
            val channelGroupId = entry.key
            val channels = entry.value

            // The weight is channels.size - index. For a list of three channels the entries get 3,
            // 2 and 1, so earlier positions carry more weight. Each group counts down from its own
            // size, and an empty list adds no entries.
            for ((sort, channel) in channels.withIndex()) {
                val sortData = SortData(
                    channel.channelId,
                    channelGroupId,
                    channels.size - sort
                )
                sortJson.add(
                    JsonUtil.toJsonObject(
                        sortData
                    )
                )
            }
        }
        params?.add(Util.d(""), sortJson)
        params?.addProperty(Util.d(""), serverId)
    }

    class SortData(
        val channelId: String?,
        val channelGroupId: String,
        val weight: Int?
    ) : Any() {
        companion object {
            @kotlin.jvm.JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
