/*
 * Recent-contact operations: listing teams for an activity, saving drafts, writing extensions,
 * checking sharing and sorting.
 */
package com.netease.gl.serviceim.api

import androidx.fragment.app.FragmentActivity

import com.netease.gl.coreim.chat.common.interfaces.RecentContact

interface IRecentContactHelper {
    /**
     * 获取群聊的RecentContact
     */
    fun getRecentTeams(activity: FragmentActivity): List<RecentContact>

    /**
     * 保存RecentContact，并带有草稿
     */
    fun saveRecentContactWithDraft(uid: String?, sessiontype: Int, draft: String?): RecentContact?

    /**
     * putExtension
     */
    fun putExtension(recent: RecentContact?, key: String?, value: Any?)

    /**
     * isSupportShareRegardlessOfGameType
     */
    fun isSupportShareRegardlessOfGameType(contact: RecentContact?): Boolean


    /**
     * Accepts a null list and returns Unit, so no sorted copy is handed back.
     */
    fun sortRecentContacts(list: List<RecentContact>?)
}
