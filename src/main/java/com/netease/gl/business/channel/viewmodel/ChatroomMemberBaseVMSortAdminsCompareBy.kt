/*
 * Orders chatroom members by one key, 0 for a super admin and 1 otherwise, so every pair of
 * non-super-admins ties. Any argument that is not a ChatroomMember throws ClassCastException.
 */
package com.netease.gl.business.channel.viewmodel

import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember

class ChatroomMemberBaseVMSortAdminsCompareBy<T : Any?> : Comparator<Any?> {

    // Super admins sort before everyone else
    override fun compare(a: Any?, b: Any?): Int {
        var aValue: Int = if ((a as ChatroomMember).isSuperAdmin()) 0 else 1
        var bValue: Int = if ((b as ChatroomMember).isSuperAdmin()) 0 else 1
        return compareValues(aValue, bValue)
    }
}
