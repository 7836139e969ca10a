/*
 * A fixed FilePath that returns the constructor string unchanged from every getPath call.
 */
package com.netease.gl.glbase.storage

import com.meituan.robust.ChangeQuickRedirect

class SimpleFilePath(val pathValue : String) : FilePath {

    override fun getPath(): String {
        return pathValue
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
