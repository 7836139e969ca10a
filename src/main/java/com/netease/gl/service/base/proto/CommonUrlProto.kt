/*
 * Wraps a fixed URL as a GLUrlProto that reports method code 1 when isPost is true and 0
 * otherwise, returning the URL unchanged.
 */
package com.netease.gl.service.base.proto

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.servicenet.proto.GLUrlProto

class CommonUrlProto(private val url: String, val isPost: Boolean = false) : GLUrlProto() {
    override fun method(): Int {
        return if (isPost) 1 else 0
    }

    override fun url(): String {
        return url
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
