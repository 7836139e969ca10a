/*
 * Holds gang job constants: generic job type strings and, under G37, numeric organisation job ids
 * with a lookup that maps an id to a name string.
 */
package com.netease.gl.serviceim.business.game.constant

import com.netease.xcrash.Util

class GameGangJob {
    companion object {
        const val GANG_JOB_TYPE_MANAGER = "MANAGER"
        const val GANG_JOB_TYPE_LEADER = "LEADER"
    }
    class G37 {
        companion object {
            const val G37_JOB_ID_HUIZHANG = 1
            const val G37_JOB_ID_FUHUIZHANG = 2

            const val G37_JOB_NAME_HUIZHANG = ""
            const val G37_JOB_NAME_FUHUIZHANG = ""

            /**
             * Only ids 1 and 2 map to a Util.d result. Any other id, such as 0, 3 or a negative
             * value, returns an empty string.
             */
            fun getG37OrgJobName(orgJobId: Int): String {
                return if (orgJobId == G37_JOB_ID_HUIZHANG) {
                    Util.d("")
                } else if (orgJobId == G37_JOB_ID_FUHUIZHANG) {
                    Util.d("")
                } else {
                    ""
                }
            }
        }
    }
}
