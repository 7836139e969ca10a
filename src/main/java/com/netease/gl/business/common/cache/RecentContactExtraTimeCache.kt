/*
 * Keeps per-contact stick and draft times in two in-memory maps, filled from the contact's
 * extension values through RecentContactHelper. hasStick and hasDraft fill a missing entry before
 * reading it, but getStickTime and getDraftTime only read what is already stored. So a getter
 * called before any update or has-check returns 0. A stored 0 means no stick or no draft, and
 * clear empties both maps so later checks recompute from the contacts.
 */
package com.netease.gl.business.common.cache

import android.text.TextUtils
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.xcrash.Util

object RecentContactExtraTimeCache {

    private val stickMap : MutableMap<String, Long> = linkedMapOf()
    private val draftMap : MutableMap<String, Long> = linkedMapOf()

    /**
     * The type name and the id are joined with no separator, so a type name "A" and contact id
     * "12" give the key "A12".
     */
    private fun getMapKey(recentContact : RecentContact) : String {
        return recentContact.sessionType.name + recentContact.contactId
    }

    private fun updateStickMap(
        recentContact: RecentContact?
    ) {
        if (recentContact != null) {
            val key = getMapKey(recentContact)
            // A contact that is not stuck, or a stuck one whose extension value is absent, is
            // stored as 0, so hasStick later reports false for it.
            if (RecentContactHelper.isRecentContactStick(recentContact)) {
                val extension = RecentContactHelper.getExtension(recentContact, Util.d(""))
                val value = (extension as Number?)?.toLong()
                if (value!= null) {
                    stickMap.put(key, value)
                } else {
                    stickMap.put(key, 0)
                }
            } else {
                stickMap.put(key, 0)
            }
        }
    }

    private fun updateDraftMap(
        recentContact: RecentContact?
    ) {
        if (recentContact != null) {
            val key = getMapKey(recentContact)
            val value = _getDraftTime(recentContact)
            draftMap.put(key, value)
        }
    }

    private fun _getDraftTime(recentContact: RecentContact?): Long {
        if (recentContact != null && !TextUtils.isEmpty(RecentContactHelper.getExtension(recentContact, Util.d("")) as String?)) {
            val extPair = RecentContactHelper.getExtension(recentContact, Util.d(""))
            return (extPair as? Number)?.toLong() ?: 0
        }
        return 0
    }

    fun updateStick(
        recentContact: RecentContact?
    ) {
        updateStickMap(recentContact)
    }

    fun updateDraft(
        recentContact: RecentContact?
    ) {
        updateDraftMap(recentContact)
    }

    fun hasStick(recentContact: RecentContact?): Boolean {
        if (recentContact != null) {
           val key = getMapKey(recentContact)
            // Only an unseen key triggers a recompute, so a cached value stays until updateStick
            // or clear runs, even if the contact has changed since.
            if (!stickMap.containsKey(key)) {
                updateStickMap(recentContact)
            }
            val time = stickMap[key]
            return time == null || time != 0L
        } else {
            return false
        }
    }

    fun hasDraft(recentContact: RecentContact?): Boolean {
        if (recentContact != null) {
            val key = getMapKey(recentContact)
            if (!draftMap.containsKey(key)) {
                updateDraftMap(recentContact)
            }
            val time = draftMap[key]
            return time == null || time != 0L
        } else {
            return false
        }
    }

    fun getStickTime(recentContact: RecentContact?) : Long {
        if (recentContact != null) {
            val key = getMapKey(recentContact)
            val time = stickMap[key]
            return time?:0
        } else {
            return 0
        }
    }

    fun getDraftTime(recentContact: RecentContact?) : Long {
        if (recentContact != null) {
            val key = getMapKey(recentContact)
            val time = draftMap[key]
            return time?:0
        } else {
            return 0
        }
    }

    /**
     * After this, each has-check rebuilds its entry on first use, while the time getters return 0
     * until then.
     */
    fun clear() {
        draftMap.clear()
        stickMap.clear()
    }

}
