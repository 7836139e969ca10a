/*
 * Models a spacer node with an optional length; deepCopy builds a new node from type and length,
 * then copies size, action, business params and the weight flag.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

data class SpaceNode(
    override val type: String = Util.d(""),
    val length: Float? = null
) : InnerViewNode() {
    public override fun deepCopy(): InnerViewNode {
        val result = SpaceNode(type, length)
        result.size = size?.deepCopy()
        result.action = action?.deepCopy()
        result.needWeight = needWeight
        result.businessParams = businessParams?.deepCopy()
        return result
    }

    fun getRealLength(): Float {
        // A null length reads as 0f, while a value such as -3f comes back unchanged.
        return length ?: 0.0f
    }

    // A missing or non-positive length means the space fills the remaining room
    fun isFill(): Boolean {
        return length == null || length <= 0.0f
    }
}
