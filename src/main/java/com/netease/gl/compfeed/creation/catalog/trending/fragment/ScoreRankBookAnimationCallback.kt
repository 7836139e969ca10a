/*
 * SVGA animation callback that, once playback finishes, sets the static booked icon on the view
 * that played it.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.ui.adapter.SVGACallbackAdapter

class ScoreRankBookAnimationCallback internal constructor(private val ivBook: SVGAImageView) : SVGACallbackAdapter() {

    override fun onFinished() {
        ivBook.setImageResource(R.drawable.ic_score_rank_booked)
    }
}
