/*
 * An IllegalStateException subtype with a fixed message and an error code.
 */
package com.netease.gl.business.chatroom.viewmodel

import com.netease.xcrash.Util

class NoBindRoleException : IllegalStateException(Util.d("")) {
    companion object {
        const val CODE = -10002
    }
}
