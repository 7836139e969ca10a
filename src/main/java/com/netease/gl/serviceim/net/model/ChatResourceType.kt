/*
 * Holds a nullable target object id and a nullable type string; the companion constants are the
 * type values for P2P and team tools and actions.
 */
package com.netease.gl.serviceim.net.model

import com.netease.xcrash.Util

data class ChatResourceType(val targetObjectId: String?, val type: String?) {

    /**
     * Joins labels from Util.d with both fields and a closing parenthesis; a null field prints as
     * "null".
     */
    override fun toString(): String {
        return Util.d("") + targetObjectId + Util.d("") + type + ")"
    }

    companion object {
        const val TYPE_P2P_TOOL = "P2P_TOOL"
        const val TYPE_P2P_ACTION = "P2P_ACTION"
        const val TYPE_TEAM_ACTION = "TEAM_ACTION"
        const val TYPE_TEAM_TOOL = "TEAM_TOOL"
    }
}
