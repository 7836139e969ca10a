/*
 * Implements IRecentContactHelper by forwarding each call to RecentContactHelper,
 * RecentContactsDataHelper or the activity's MessageHomeViewModel. Callers that only know the
 * interface can reach these helpers through it. The object keeps no state of its own, so results
 * depend entirely on the delegates.
 */
package com.netease.gl.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.common.utils.RecentContactsDataHelper
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.api.IRecentContactHelper

object RecentContactHelperImpl : IRecentContactHelper {
    override fun saveRecentContactWithDraft(
        uid: String?,
        sessiontype: Int,
        draft: String?
    ): RecentContact? {
        return RecentContactHelper.saveRecentContactWithDraft(uid, sessiontype, draft)
    }

    override fun isSupportShareRegardlessOfGameType(contact: RecentContact?): Boolean {
        return RecentContactHelper.isSupportShareRegardlessOfGameType(contact)
    }

    override fun sortRecentContacts(list: List<RecentContact>?) {
        RecentContactsDataHelper.sortRecentContacts(list)
    }

    override fun putExtension(recent: RecentContact?, key: String?, value: Any?) {
        RecentContactHelper.putExtension(recent, key, value)
    }

    override fun getRecentTeams(activity: FragmentActivity): List<RecentContact> {
        // ViewModelProvider scoped to the activity gives back the MessageHomeViewModel instance
        // already held by that activity. The recent teams therefore come from the shared model,
        // not from a fresh empty one.
        return ViewModelProvider(activity).get(MessageHomeViewModel::class.java).getRecentTeams()
    }
}
