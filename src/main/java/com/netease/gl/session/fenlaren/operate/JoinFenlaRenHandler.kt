/*
 * Wraps an IM message that carries a FenlaRen invite and records the role chosen for joining it.
 * attach reads the invite data from the message's attachment on every access, and
 * updateByRoleEntity copies a role's id and server into the two mutable fields.
 * FenlaRenOperateController fills in the role before passing the handler to the view model's join
 * request.
 */
package com.netease.gl.session.fenlaren.operate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.attach.FenlaRenInviteAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.business.game.model.RoleEntity

class JoinFenlaRenHandler(val message: IMMessage) {

    /**
     * Both fields stay null until updateByRoleEntity runs.
     */
    var server: String? = null
    var roleId: String? = null

    val attach: FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                131966,
                arrayOf<Class<*>>(),
                FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel::class.java
            )
            if (result.isSupported) {
                return result.result as FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel?
            }
            // The safe cast gives null when the attachment is missing or is not a
            // FenlaRenInviteAttachment.
            return (message.attachment as? FenlaRenInviteAttachment)?.data
        }

    fun updateByRoleEntity(roleEntity: RoleEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(roleEntity),
                this,
                changeQuickRedirect,
                false,
                131967,
                arrayOf<Class<*>>(RoleEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Each call replaces both values, so choosing another role overwrites the earlier roleId
        // and server.
        roleId = roleEntity.roleId
        server = roleEntity.server
    }

    companion object {
        // Hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
