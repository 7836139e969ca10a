/*
 * Page parameter holding a map's uid, id and name, its author role name and id, and the tab name,
 * each null until set.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class U5MapDetailPageParam : Param(Util.d("")) {
    var map_uid: String? = null
    var map_id: String? = null
    var map_name: String? = null
    var map_author_role_name: String? = null
    var map_author_role_id: String? = null
    var tab_name: String? = null
}
