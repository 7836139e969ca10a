/*
 * Carries scheme answer cards plus a theme color string and a mutable themeColorExt, all optional.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.netease.gl.servicefeed.feed.model.ThemeColorExt

data class CreationRankingSchemeData(
    val schemeAnswerCardList: List<CreationRankingSchemeAnswer>? = null,
    val themeColor: String? = null,
    var themeColorExt: ThemeColorExt? = null
)
