/*
 * Request that sends a channel id, a server id, a scope flag and a uid list. packParams reads the
 * current property values, so changes made before it runs are what get sent.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelBlackUserAddProto(
	serverId: String,
	val channelId: String,
	var allChannel: Boolean,
	val uidList: List<String>
) : GLApiProto() {

	companion object {
		@kotlin.jvm.JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	/**
	 * The initializer sets the backing field directly. Only later assignments go through the patch
	 * check, and a supported patch leaves the old value in place.
	 */
	var serverId: String = serverId
		set(value) {
			if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114796, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
				return
			}
			field = value
		}

	override fun packParams(params: JsonObject?) {
		if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114797, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
			return
		}
		if (params == null) {
			return
		}
		params.addProperty(Util.d(""), channelId)
		params.addProperty(Util.d(""), serverId)
		// allChannel is sent as one of two strings rather than as a JSON boolean.
		params.addProperty(Util.d(""), if (allChannel) {
			Util.d("")
		} else {
			Util.d("")
		})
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
