/*
 * Keeps an in-memory mute flag per contact, keyed by the session type number concatenated with the
 * contact id. putMute writes the flag, and its RecentContact overload also stores it on the
 * contact through RecentContactHelper.putExtension. isMute reads the flag, and contain reports
 * whether any entry exists. For a Game contact with no entry, isMute posts a config fetch to the
 * main thread and records false, so the fetch is requested once per key until clear or a putMute.
 */
package com.netease.gl.business.home.privatemessage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.cache.GameChatConfigDataCache
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.xcrash.Util
import de.MainThreadPoster

object PrivateMessageContactSettingCache {

    /**
     * The key is plain concatenation; for example, session type 1 and id 23 give 123.
     */
    private val muteContactMap = mutableMapOf<String, Boolean>() // key:sessionType+contactId

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun clear() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7174, arrayOf(), Void.TYPE)
        if (proxy.isSupported) return
        muteContactMap.clear()
    }

    fun contain(sessionType: Int, contactId: String): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(sessionType, contactId), this, changeQuickRedirect, false, 7177, arrayOf(Integer.TYPE, String::class.java), Boolean::class.java)
        // Also true for the false placeholder isMute writes for Game contacts, so this reports
        // presence, not muting.
        return if (proxy.isSupported) proxy.result as Boolean else muteContactMap.containsKey("$sessionType$contactId")
    }

    fun isMute(recentContact: RecentContact): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(recentContact), this, changeQuickRedirect, false, 7178, arrayOf(RecentContact::class.java), Boolean::class.java)
        return if (proxy.isSupported) proxy.result as Boolean else isMute(recentContact.sessionType.value, recentContact.contactId)
    }

    fun isMute(sessionType: Int, contactId: String): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(sessionType, contactId), this, changeQuickRedirect, false, 7179, arrayOf(Integer.TYPE, String::class.java), Boolean::class.java)
        return if (proxy.isSupported) proxy.result as Boolean else {
            val value = muteContactMap["$sessionType$contactId"]
            // Only a missing Game entry triggers a fetch; for other types a missing key returns
            // false and stays missing.
            if (value == null && sessionType == SessionTypeEnum.Game.value) {
                try {
                    // The fetch runs later on the main thread; an exception from posting is
                    // printed and the placeholder is still written.
                    MainThreadPoster.getInstance().post {
                        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7180, arrayOf(), Void.TYPE)
                        if (proxy.isSupported) return@post
                        GameChatConfigDataCache.getInstance().fetchGameChatConfig(Util.d(""), contactId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The placeholder makes later calls for this key skip the fetch and return false
                // until putMute stores a real flag.
                muteContactMap["$sessionType$contactId"] = false
            }
            // This uses the value read before the placeholder was written, so the first call for a
            // missing key returns false.
            value != null && value
        }
    }

    fun putMute(recentContact: RecentContact, mute: Boolean) {
        val proxy = PatchProxy.proxy(arrayOf(recentContact, mute), this, changeQuickRedirect, false, 7175, arrayOf(RecentContact::class.java, Boolean::class.java), Void.TYPE)
        if (proxy.isSupported) return
        putMute(recentContact.sessionType.value, recentContact.contactId, mute)
        RecentContactHelper.putExtension(recentContact, Util.d(""), mute)
    }


    fun putMute(sessionType: Int, contactId: String, mute: Boolean) {
        val proxy = PatchProxy.proxy(arrayOf(sessionType, contactId, mute), this, changeQuickRedirect, false, 7176, arrayOf(Integer.TYPE, String::class.java, Boolean::class.java), Void.TYPE)
        if (proxy.isSupported) return
        muteContactMap["$sessionType$contactId"] = mute
    }
}
