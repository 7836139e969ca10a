/*
 * Pairs a tool name with a link; toString joins both with Util.d text and a closing parenthesis.
 */
package com.netease.gl.servicesearch.entity

import com.netease.xcrash.Util

data class SimpleTool(
    val toolName: String?,
    val link: String?,
) {
    override fun toString(): String {
        return Util.d("") +
                toolName +
                Util.d("") + link +
                ")"
    }
}
