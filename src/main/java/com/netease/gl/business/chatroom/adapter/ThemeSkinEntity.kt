/*
 * Pairs a GlSkinEntity with a mutable in-use flag that the adapter flips when the selected skin
 * changes.
 */
package com.netease.gl.business.chatroom.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.sdk.assets.entity.GlSkinEntity

data class ThemeSkinEntity(
    val entity: GlSkinEntity,
    var isInUse: Boolean = false
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
