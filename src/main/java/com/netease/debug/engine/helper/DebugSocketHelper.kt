/*
 * Implements IDebugSocketHelper without keeping messages: addMessage and clearMessages do nothing,
 * and getFilterMessages returns a new empty list whatever filters it receives.
 */
package com.netease.debug.engine.helper

import android.util.Pair
import com.netease.gl.servicedebug.helper.IDebugSocketHelper

class DebugSocketHelper : IDebugSocketHelper {

    companion object {

        fun getInstance(): IDebugSocketHelper {
            return DebugSocketHelper()
        }
    }

    override fun addMessage(time: Long, message: String?) {
    }

    override fun clearMessages() {
    }

    override fun getFilterMessages(filters: MutableSet<String>?): MutableList<Pair<Long, String>> {
        return arrayListOf()
    }

}
