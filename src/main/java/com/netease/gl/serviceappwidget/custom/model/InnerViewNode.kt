/*
 * Sealed, Serializable base for view nodes: each node exposes a type and shares mutable size,
 * action, weight flag, business params, version and base style, and must supply its own deepCopy.
 */
package com.netease.gl.serviceappwidget.custom.model

import androidx.annotation.Keep
import com.netease.xcrash.Util
import java.io.Serializable

@Keep
sealed class InnerViewNode : Serializable {
    abstract val type: String

    var size: Size? = null
    var action: Action? = null
    var needWeight: Boolean = false
    var businessParams: BusinessParams? = null
    var version: String = Util.d("")
    var baseStyle: BaseStyle? = null

    abstract fun deepCopy(): InnerViewNode
}
