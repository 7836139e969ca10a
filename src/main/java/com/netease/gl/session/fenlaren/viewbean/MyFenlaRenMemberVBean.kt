/*
 * Wraps one team member model for display, flagging whether that member holds the owner duty and
 * whether their uid matches the signed-in uid from RepoHelper.
 */
package com.netease.gl.session.fenlaren.viewbean

import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import kotlin.Unit
import callback.ActionCallback

data class MyFenlaRenMemberVBean(
    val data: CreateGameTeamResponseJModel.MemberInfoJModel
) {
    companion object {
        const val DUTY_OWNER = "OWNER"
    }

    var expelMemberAction: ActionCallback<Unit>? = null

    /**
     * Equality and hash use only data, so expelMemberAction is ignored and beans built from equal
     * members compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is MyFenlaRenMemberVBean && data == other.data
    }

    override fun hashCode(): Int = data.hashCode()

    val isOwner get() = data.duty == Util.d("")

    val isSelf get() = data.uid == RepoHelper.getUid()

    fun selfIsOwner() = isOwner && isSelf

    override fun toString(): String {
        return Util.d("") + data + ")"
    }
}
