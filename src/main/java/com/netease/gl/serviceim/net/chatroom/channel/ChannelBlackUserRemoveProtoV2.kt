/*
 * Request that sends several uids at once. packParams first lets GLApiProto add its own
 * parameters, then appends the channel id, the server id, the uid array and a scope string chosen
 * by allChannel.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 频道黑名单解禁（批量）
 */
class ChannelBlackUserRemoveProtoV2(var serverId: String?, var channelId: String?, var allChannel: Boolean, var uidList: List<String>?) : GLApiProto() {
	companion object {
		@kotlin.jvm.JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}


	override fun api(): String = Util.d("")

	override fun packParams(params: JsonObject?) {
		if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114803, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
			return
		}
		super.packParams(params)
		// Gson stores a null channelId or serverId as JSON null rather than leaving the key out.
		params?.addProperty(Util.d(""), channelId)
		params?.addProperty(Util.d(""), serverId)
		val array = JsonArray()
		// A null uidList gives an empty array.
		uidList?.forEach { array.add(it) }
		params?.add(Util.d(""), array)
		if (allChannel) {
			params?.addProperty(Util.d(""), Util.d(""))
		} else {
			params?.addProperty(Util.d(""), Util.d(""))
		}
	}

}
