package com.netease.gl.compfeed.creation.catalog.trending.event

import com.meituan.robust.ChangeQuickRedirect

class ScoreCommentPanelEvent(
        val canRate: Boolean,
        val starCount: Int = 0,
        val panelAction: Int = 0
) {

    companion object {

        // Robust hotfix hook, set when a patch for this class is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
