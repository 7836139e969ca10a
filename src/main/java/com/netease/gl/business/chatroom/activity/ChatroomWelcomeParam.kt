/*
 * Holds a type string and an untyped info value as a page log parameter.
 */
package com.netease.gl.business.chatroom.activity

import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class ChatroomWelcomeParam : Param(Util.d("")) {
    var type: String = Util.d("")
        set(value) {
            field = value
        }

    /**
     * Any type, so readers must cast it.
     */
    var info: Any? = null
}
