/*
 * Request and response for a channel blacklist query. packParams sends channel, server, lastUid,
 * pageSize and a scope flag, then unpackResults turns the returned JSON array into BlackMember
 * objects held in blackUserList. allChannel is read in both steps, so it must not change between
 * sending and unpacking, or the scope written onto members will not match the request.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 频道黑名单列表
 */
internal class ChannelBlackUserListProto(
	serverId: String,
	val channelId: String,
	var allChannel: Boolean,
	lastUid: String,
	var pageSize: Int
) : GLApiProto() {

	companion object {
		@kotlin.jvm.JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	var serverId: String = serverId
		set(value) {
			if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114798, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
				return
			}
			field = value
		}
	/**
	 * Like serverId, the lastUid setter skips assignment when a patch handles it; the constructor
	 * value is stored without that check.
	 */
	var lastUid: String = lastUid
		set(value) {
			if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114799, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
				return
			}
			field = value
		}
	/**
	 * Stays null until unpackResults receives a non-null array.
	 */
	var blackUserList: List<BlackMember>? = null

	override fun packParams(params: JsonObject?) {
		if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114800, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
			return
		}
		if (params == null) {
			return
		}
		params.addProperty(Util.d(""), channelId)
		params.addProperty(Util.d(""), serverId)
		params.addProperty(Util.d(""), lastUid)
		params.addProperty(Util.d(""), pageSize)
		params.addProperty(Util.d(""), if (allChannel) {
			Util.d("")
		} else {
			Util.d("")
		})
	}

	override fun unpackResults(results: JsonArray?) {
		if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 114801, arrayOf<Class<*>>(JsonArray::class.java), Void.TYPE).isSupported) {
			return
		}
		if (results == null) {
			return
		}
		blackUserList = JsonUtil.fromJson(results, BlackMember.LIST_TYPE_TOKEN)
		// Each non-null member gets the same scope string, chosen by allChannel; the safe call
		// skips null entries.
		blackUserList?.forEach { it?.scope = if (allChannel) Util.d("") else Util.d("") }
	}

	override fun api(): String = Util.d("")

}
