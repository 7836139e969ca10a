/*
 * Holds a square's sidebar settings: a list of amuse config entries, on/off flags for the amuse
 * and everyday modules, an amuse module title and the square id.
 */
package com.netease.gl.servicefeed.feed.bean.square

import com.netease.xcrash.Util

data class SquareSideBarInfo(
    var amuseConfigList: List<AmuseConfigInfo>?,
    var amuseModuleActive: Boolean,
    var amuseModuleTitle: String?,
    var everydayModuleActive: Boolean,
    var squareId: String?
) {

    /**
     * Joins the fields in declared order, each after a Util.d call, and ends with ")"; a null list
     * or string shows as "null".
     */
    override fun toString(): String {
        return Util.d("") + amuseConfigList +
            Util.d("") + amuseModuleActive +
            Util.d("") + amuseModuleTitle +
            Util.d("") + everydayModuleActive + Util.d("") +
            squareId + ")"
    }
}
