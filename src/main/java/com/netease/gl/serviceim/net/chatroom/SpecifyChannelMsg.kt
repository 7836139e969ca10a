/*
 * Value key that pairs a channel id with a message id, with equality, hashing and string form
 * written out by hand. Each of the three first asks PatchProxy, through the shared
 * changeQuickRedirect, for a replacement result, and runs its own body only when no patch is
 * supported.
 */
package com.netease.gl.serviceim.net.chatroom

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class SpecifyChannelMsg(val channelId: String, val msgId: Long) {
	companion object {
		@kotlin.jvm.JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}


	override fun equals(other: Any?): Boolean {
		val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 114793, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
		// A supported patch result is returned as is, skipping the identity and field comparison
		// below.
		if (result.isSupported) {
			return (result.result as Boolean)
		}
		if (this === other) return true
		if (other is SpecifyChannelMsg) {
			if (channelId == other.channelId && msgId == other.msgId) {
				return true
			}
		}
		return false
	}


	override fun hashCode(): Int {
		val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114792, arrayOf<Class<*>>(), Int::class.java)
		return if (result.isSupported) {
			(result.result as Int)
		} else {
			// Example: channelId "a" (hash 97) and msgId 5 (hash 5) give 97 * 31 + 5 = 3012;
			// larger values wrap around in Int.
			channelId.hashCode() * 31 + msgId.hashCode()
		}
	}

	override fun toString(): String {
		val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114791, arrayOf<Class<*>>(), String::class.java)
		return if (result.isSupported) {
			(result.result as String)
		} else {
			Util.d("") + channelId + Util.d("") + msgId + ")"
		}
	}

}
