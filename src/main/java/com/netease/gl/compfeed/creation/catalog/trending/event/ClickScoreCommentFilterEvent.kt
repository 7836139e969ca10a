package com.netease.gl.compfeed.creation.catalog.trending.event

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType

class ClickScoreCommentFilterEvent(
        val filterType: ScoreCommentFilterType
) {

    companion object {

        // Robust hotfix hook, set when a patch for this class is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
