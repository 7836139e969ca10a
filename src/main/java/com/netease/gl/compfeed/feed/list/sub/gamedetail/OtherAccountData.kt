/*
 * Wraps a list of RoleEntity values as a single data object with no behaviour of its own.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceim.business.game.model.RoleEntity

class OtherAccountData(val roleList: List<RoleEntity>) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
