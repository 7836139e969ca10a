/*
 * Page-log parameters for the cbg list, holding tab, community and game fields.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class CbgPageParam : Param(Util.d("")) {

    var tab_name: String? = null
    var community_name: String? = null
    var community_id: String? = null

    var game: String? = null
}
