/*
 * Keeps in-memory state for system-message contacts: a mute flag per contact id, and a list of
 * hidden contact ids whose changes are pushed to registered listeners. init seeds the hidden list
 * once from the user's notification settings. Each setting item whose update key maps to a contact
 * id hides that contact when its option is closed. The mute flags come only from putMute, are read
 * by isMute, and are independent of hiding. clear empties both stores but keeps the listeners.
 * Every member runs PatchProxy first, and a patch that claims the call replaces the body.
 */
package com.netease.gl.business.home.systemmessage

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatRoomSystemMessageCache
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.bean.NotifySettingModuleEntity
import com.netease.xcrash.Util

object ChatRoomSystemMessageCache : IChatRoomSystemMessageCache {
    private const val UPDATE_KEY_RATING_RANKING_NOTIFY = ""
    private const val UPDATE_KEY_U5_COMMENT_NOTIFY = ""

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * An id that has never been put here makes isMute return null rather than false, so callers
     * can tell "unknown" apart from "not muted".
     */
    private val muteContactMap: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Kept free of duplicates by the change guard in onHideChange, which adds an id only when it
     * is absent.
     */
    private val hideContactList: MutableList<String> = ArrayList()
    /**
     * Listeners are called in registration order, through registerHideChange.
     */
    private val hideRecentContactListenerList: MutableList<HideRecentContactListener> = ArrayList()

    /** Maps a notify setting's update key to the id of the contact it controls, or null if none. */
    private fun getContactIdByUpdateKey(updateKey: String?): String? {
        // The key is compared with two fixed keys through TextUtils.equals, which is
        // null-tolerant; the first match wins, and any other key yields null, which init skips.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(updateKey),
            this,
            changeQuickRedirect,
            false,
            7991,
            arrayOf<Class<*>?>(String::class.java),
            String::class.java
        )
        return if (result.isSupported) result.result as String? else if (TextUtils.equals(
                Util.d(""),
                updateKey
            )
        ) Util.d("") else if (TextUtils.equals(
                Util.d(""),
                updateKey
            )
        ) Util.d("") else null
    }

    /**
     * Listeners are not notified here, so contacts that were hidden are dropped from the list
     * without any onHideChange callback.
     */
    fun clear() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7992,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            muteContactMap.clear()
            hideContactList.clear()
        }
    }

    /**
     * Does nothing when RepoHelper returns no user info repo, so the hidden list then stays empty
     * until onHideChange is called directly.
     */
    fun init() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7990,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            val uInfoRepo = RepoHelper.getUInfoRepo()
            if (uInfoRepo != null) {
                val queryNotifySettingModules = uInfoRepo.queryNotifySettingModules()
                // observeForever is not bound to a lifecycle, which is why the observer removes
                // itself below after the first delivery.
                queryNotifySettingModules.observeForever(object :
                    Observer<GLResult<List<NotifySettingModuleEntity>>> {
                    override fun onChanged(glResult: GLResult<List<NotifySettingModuleEntity>>?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(glResult),
                                this,
                                changeQuickRedirect,
                                false,
                                8001,
                                arrayOf<Class<*>?>(GLResult::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // Only the first result is needed.
                        queryNotifySettingModules.removeObserver(this)
                        // A null result, a network failure, or a null list, module or item list
                        // leaves the hidden state untouched.
                        if (glResult != null && !glResult.isNerWorkFail) {
                            val list = glResult.specific
                            if (list != null) {
                                for (moduleEntity in list) {
                                    if (moduleEntity != null) {
                                        val items = moduleEntity.items
                                        if (items != null) {
                                            for (notifyItem in items) {
                                                val contactIdByUpdateKey =
                                                    getContactIdByUpdateKey(notifyItem?.updateKey)
                                                // Only setting items that map to a non-empty contact
                                                // id affect hiding.
                                                if (contactIdByUpdateKey != null && contactIdByUpdateKey.length > 0) {
                                                    // A closed option hides the contact: for example,
                                                    // isOptionOpen() false gives onHideChange(true, id),
                                                    // which adds id and notifies the listeners.
                                                    onHideChange(!notifyItem.isOptionOpen(), contactIdByUpdateKey)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    override fun isHide(contactId: String?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(contactId),
            this,
            changeQuickRedirect,
            false,
            7997,
            arrayOf<Class<*>?>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        // A null or empty id counts as not hidden; any other id is looked up with a linear scan of
        // the list.
        return if (result.isSupported) result.result as Boolean else if (contactId == null || contactId.length == 0) {
            false
        } else hideContactList.contains(contactId)
    }

    fun isMute(recentContact: RecentContact): Boolean? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(recentContact),
            this,
            changeQuickRedirect,
            false,
            7995,
            arrayOf<Class<*>?>(RecentContact::class.java),
            Boolean::class.javaObjectType
        )
        // Delegates to the String overload with the contact's contactId.
        return if (result.isSupported) result.result as Boolean? else isMute(recentContact.contactId)
    }

    fun isMute(contactId: String?): Boolean? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(contactId),
            this,
            changeQuickRedirect,
            false,
            7996,
            arrayOf<Class<*>?>(String::class.java),
            Boolean::class.javaObjectType
        )
        // Returns false for a null or empty id, null for an id never stored, and otherwise the
        // last flag passed to putMute.
        return if (result.isSupported) result.result as Boolean? else if (contactId == null || contactId.length == 0) {
            false
        } else muteContactMap[contactId]
    }

    /**
     * Each change also reaches every listener registered through registerHideChange.
     */
    override fun onHideChange(hide: Boolean, contactId: String?) {
        // The last two conditions let the body run only when the state changes: hiding an absent
        // id or unhiding a present one. For example, hide = true for an id already in the list
        // does nothing and notifies no one. With hide = true and a null id, the list is left
        // unchanged but the listeners are still called.
        if (!PatchProxy.proxy(
                arrayOf<Any?>((if (hide) 1 else 0).toByte(), contactId),
                this,
                changeQuickRedirect,
                false,
                7998,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType, String::class.java),
                Void.TYPE
            ).isSupported
            && (!hide || !hideContactList.contains(contactId))
            && (hide || hideContactList.contains(contactId))
        ) {
            if (hide) {
                if (contactId != null) {
                    hideContactList.add(contactId)
                }
            } else {
                hideContactList.remove(contactId)
            }
            // Listeners run synchronously after the list update, so isHide already returns the new
            // state inside a callback.
            for (hideRecentContactListener in hideRecentContactListenerList) {
                hideRecentContactListener.onHideChange(hide, contactId)
            }
        }
    }

    fun putMute(recentContact: RecentContact, mute: Boolean) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(recentContact, (if (mute) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                7993,
                arrayOf<Class<*>?>(RecentContact::class.java, Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            // Delegates to the String overload with the contact's contactId.
            putMute(recentContact.contactId, mute)
        }
    }

    /**
     * Null or empty ids are ignored; a repeated call for the same id overwrites the earlier flag.
     */
    fun putMute(contactId: String?, mute: Boolean) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(contactId, (if (mute) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                7994,
                arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported && !(contactId == null || contactId.length == 0)
        ) {
            muteContactMap[contactId] = mute
        }
    }

    fun registerHideChange(hideRecentContactListener: HideRecentContactListener, reg: Boolean) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(hideRecentContactListener, (if (reg) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                7999,
                arrayOf<Class<*>?>(HideRecentContactListener::class.java, Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            // reg selects whether the listener is added to or removed from the list.
            ListUtils.addOrRemove(hideRecentContactListenerList, hideRecentContactListener, reg)
        }
    }

    /**
     * Receives the same hide flag and contact id that were passed to onHideChange, only for calls
     * that passed its change guard.
     */
    interface HideRecentContactListener {
        fun onHideChange(hide: Boolean, contactId: String?)
    }
}
