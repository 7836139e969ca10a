/*
 * Request that sends one channel id and one uid; packParams writes both into the JSON body and api
 * names the endpoint.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelBlackUserRemoveProto(val channelId: String, val uid: String) : GLApiProto() {

	companion object {
		@kotlin.jvm.JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}



	override fun api(): String = Util.d("")



	override fun packParams(params: JsonObject?) {
		if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114802, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
			return
		}
		// With null params both safe calls do nothing, so the request carries no fields.
		params?.addProperty(Util.d(""), channelId)
		params?.addProperty(Util.d(""), uid)
	}

}
