/*
 * Breaks ties of the wrapped comparator by comparing a short key for each member. The key is "0"
 * plus TextComparator's leading value for the name from getNameForSort, or "1" plus the name's
 * first character when there is no leading value. Members whose keys match still tie, leaving
 * their order to the sort.
 */
package com.netease.gl.business.channel.viewmodel

import com.netease.gl.glbase.util.string.TextComparator
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember

class ChatroomMemberBaseVMSortAdminsThenBy<T : Any?>(private val comparator: Comparator<Any?>, private val viewModel: ChatroomMemberBaseVM) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        var previousResult: Int = comparator.compare(a, b)
        if (previousResult != 0) {
            return previousResult
        }
        // Names with a leading letter from TextComparator sort before the others
        var aName: String = viewModel.getNameForSort(a as ChatroomMember)
        var aLeadingUp: String? = TextComparator.getLeadingUp(aName)
        // With no leading value the name must be non-empty, or aName[0] throws.
        var aResult: String = if (aLeadingUp != null) "0$aLeadingUp" else "1${aName[0]}"
        var bName: String = viewModel.getNameForSort(b as ChatroomMember)
        var bLeadingUp: String? = TextComparator.getLeadingUp(bName)
        var bResult: String = if (bLeadingUp != null) "0$bLeadingUp" else "1${bName[0]}"
        return compareValues(aResult, bResult)
    }
}
