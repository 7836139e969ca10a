/*
 * Shared singleton filter that matches contacts whose id appears in list. The list starts empty,
 * so nothing matches until a caller assigns a new list.
 */
package com.netease.gl.serviceim.filter.contact

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.filter.contact.IRecentContactQueryFilter

object CMSContactFilter: IRecentContactQueryFilter {
    var list: List<String> = mutableListOf<String>()
    override fun filter(recentContact: RecentContact?): Boolean {
        // Only ObsaTor sessions whose contactId is in list match; null contacts and other session
        // types return false.
        if(recentContact!=null && recentContact.sessionType == SessionTypeEnum.ObsaTor && list.contains(recentContact.contactId))
            return true
        return false
    }
    /**
     * Plain id lookup on the same list; a null uid returns false.
     */
    fun filter(uid:String?):Boolean{
        if(uid!=null) {
            return list.contains(uid)
        }
        return false
    }
}
