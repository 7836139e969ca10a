/*
 * Holds the latest game-detail visit context in mutable fields of a singleton: square id, visit
 * location and an optional info object. checkGameDetailLog derives the square id from a link, and
 * reset nulls all three fields.
 */
package com.netease.gl.compfeed.log

import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.xcrash.Util

import java.util.regex.Pattern

object GameDetailVisitLogHelper : IGameDetailVisitLogHelper {

    var squareId: String? = null
    var visitLocation: String? = null
    var visitLocationInfo: Any? = null

    override fun checkGameDetailLog(ulink: String?, visitLocation: String?) {
        ulink ?: return
        val m =
            Pattern.compile(Util.d("")).matcher(ulink)
        when {
            m.find() -> {
                // Only the third capture group is stored. A null link, no match, or a group that
                // did not take part in the match leaves the earlier values unchanged.
                m.group(3)?.let {
                    setVisitLocationInfo(it, visitLocation, null)
                }
            }
        }
    }

    override fun setVisitLocationInfo(
        squareId: String?,
        visitLocation: String?,
        info: Any?,
    ) {
        // The object name is needed here because the parameters shadow the fields of the same
        // name.
        GameDetailVisitLogHelper.squareId = squareId
        GameDetailVisitLogHelper.visitLocation = visitLocation
        visitLocationInfo = info
    }

    fun reset() {
        GameDetailVisitLogHelper.squareId = null
        visitLocation = null
        visitLocationInfo = null
    }
}
