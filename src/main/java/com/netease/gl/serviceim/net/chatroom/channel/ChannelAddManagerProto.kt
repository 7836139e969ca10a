/*
 * Request for a GLApiProto call that sends one channel id plus a list of uids; api supplies the
 * endpoint and packParams fills the JSON body.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 增加频道管理员
 */
internal class ChannelAddManagerProto(private val channelId: String, private val uidList: List<String>) : GLApiProto() {

	companion object {
		@kotlin.jvm.JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}


	override fun packParams(params: JsonObject?) {
		if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114794, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
			return
		}
		// A null params object leaves the request unchanged.
		if (params == null) {
			return
		}
		params.addProperty(Util.d(""), channelId)
		// Uids go into the array in list order, and an empty list still sends an empty array.
		val array = JsonArray()
		uidList.forEach {
			array.add(it)
		}
		params.add(Util.d(""), array)
	}

	override fun api(): String {
		return Util.d("")
	}

}
