/*
 * Holds mutable page-log fields (game, community id and name, tab name and type) on top of a Param
 * built from a Util.d value.
 */
package com.netease.gl.compfeed.cbg.fragment

import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class CbgHomePageParam: Param(Util.d("")) {

    var game: String? = Util.d("")
    var community_id: String? = Util.d("")
    var community_name: String? = Util.d("")
    var tab_name: String? = Util.d("")
    var tab_Type: String = Util.d("")
}
