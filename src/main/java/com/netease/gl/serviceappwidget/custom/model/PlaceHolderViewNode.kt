/*
 * Sealed base for nodes that carry an image URL and content and may be tied to a placeholder id.
 * Its one helper copies the inherited InnerViewNode state, plus placeHolderId, from this node onto
 * another, so subclasses call it from deepCopy after building their own fields. The helper leaves
 * businessParams to the caller.
 */
package com.netease.gl.serviceappwidget.custom.model

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
sealed class PlaceHolderViewNode : InnerViewNode() {

    abstract var imageUrl: String?

    abstract var content: String?

    var placeHolderId: String? = null

    /**
     * Writes into other, overwriting whatever it held; if a Robust patch handles the call, none of
     * the assignments below run.
     */
    fun copyBasePlaceHolderProperties(other: PlaceHolderViewNode) {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(other),
                    this,
                    changeQuickRedirect,
                    false,
                    101516,
                    arrayOf<Class<*>>(PlaceHolderViewNode::class.java),
                    Void.TYPE
                )
            if (redirect.isSupported) {
                return
            }
        }
        // size, action and baseStyle are deep-copied so the two nodes share no mutable objects,
        // and null stays null.
        other.size = size?.deepCopy()
        other.action = action?.deepCopy()
        other.needWeight = needWeight
        other.placeHolderId = placeHolderId
        other.version = version
        other.baseStyle = baseStyle?.deepCopy()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
