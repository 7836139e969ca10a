/*
 * Wraps a mutable status string and answers boolean questions about pre-release joining, role
 * binding, and leader or member inheritance after release. Each predicate compares status by
 * equality with a constant obtained from Util.d. Because status is a var, the answers follow
 * whatever value it holds at call time.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.netease.xcrash.Util

data class NshPreGuildStatus(

    var status: String?

) {

    fun isPreJoin(): Boolean {
        return status == Util.d("")
    }

    fun isPreUnJoin(): Boolean {
        return status == Util.d("")
    }

    fun isWaitReleaseJoin(): Boolean {
        return status == Util.d("")
    }

    fun isPreBindRoleJoin(): Boolean {
        return status == Util.d("")
    }

    fun isPreBindRoleUnJoin(): Boolean {
        return status == Util.d("")
    }

    fun isReleaseLeaderInherit(): Boolean {
        return status == Util.d("")
    }

    fun isReleaseLeaderUnInherit(): Boolean {
        return status == Util.d("")
    }

    fun isReleaseLeaderOther(): Boolean {
        return status == Util.d("")
    }

    fun isReleaseMemberInherit(): Boolean {
        return status == Util.d("")
    }

    fun isReleaseMemberUnInherit(): Boolean {
        return status == Util.d("")
    }

    fun isReleaseMemberOther(): Boolean {
        return status == Util.d("")
    }

    // Unknown when the status is none of the known values
    fun isUnknown(): Boolean {
        // Builds a fresh HashSet of eleven Util.d constants on every call, then negates
        // contains(status), so the result is true only when status equals none of them.
        return hashSetOf(
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d("")
        ).contains(status).not()
    }
}
