/*
 * Holds one RoleEntity as a read-only property; the companion only exposes the Robust redirect
 * field.
 */
package com.netease.gl.business.fenlaren.create

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceim.business.game.model.RoleEntity

class SelectRoleData(val roleEntity: RoleEntity) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
