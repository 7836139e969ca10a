/*
 * Holds mutable logging fields for the score detail page on top of the Param base. Nullable fields
 * stay null until a caller sets them, while the three non-null String fields start from Util.d
 * values.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class ScoreDetailPageParam: Param(Util.d("")) {
    var moment_id: String? = null
    var moment_type: String = Util.d("")
    var is_score: String = Util.d("")
    var topic_type: String = Util.d("")
    var page_source: String? = null /*来源*/
    var activity_id: String? = null
    var page_exposure_extra: Map<String?, Any>? = null
    var board_name: String? = null // 榜单名称
    var board_value: String? = null // 榜单值
    var ai_searchid: String? = null //搜索跳转ai_searchid
}
