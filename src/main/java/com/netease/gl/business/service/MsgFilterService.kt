/*
 * Decides whether a local message or a recent contact should be filtered out of query results by
 * asking a fixed set of filters registered once at init. A result is true as soon as any filter
 * returns true, and false when none do.
 */
package com.netease.gl.business.service

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.filter.contact.IRecentContactQueryFilter
import com.netease.gl.coreim.chat.common.interfaces.filter.message.ILocalMessageQueryFilter
import com.netease.gl.serviceim.filter.contact.CMSContactFilter
import com.netease.gl.serviceim.filter.contact.CMSGameChatCrossServerFilter
import com.netease.gl.serviceim.filter.message.RedPacketMessageFilter
import com.netease.gl.serviceim.service.IMsgFilterService
import com.netease.gl.session.wework.filter.WeworkContactFilter

object MsgFilterService: IMsgFilterService {

    private val localMessageFilterList = mutableListOf<ILocalMessageQueryFilter>()
    private val localContactFilterList = mutableListOf<IRecentContactQueryFilter>()

    /**
     * Registration happens only here; nothing adds or removes filters later, so the lists stay
     * fixed for the lifetime of the object.
     */
    init {
        localMessageFilterList.add(RedPacketMessageFilter)
        localContactFilterList.add(CMSContactFilter)
        localContactFilterList.add(CMSGameChatCrossServerFilter)
        // Unlike the other filters, which are objects used directly, this one is constructed as a
        // new instance.
        localContactFilterList.add(WeworkContactFilter())
    }

    override fun filterLocalMessageQuery(message: IMMessage): Boolean {
        // The loop stops at the first match, so later filters are not run once one has returned
        // true.
        for (filter in localMessageFilterList) {
            if (filter.filter(message)) {
                return true
            }
        }
        return false
    }

    override fun filterRecentContactQuery(recent: RecentContact): Boolean {
        for (filter in localContactFilterList) {
            if (filter.filter(recent)) {
                return true
            }
        }
        return false
    }
}
