package com.netease.gl.compfeed.theater.view

import android.content.Context
import android.util.AttributeSet
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager

class ComicLoopViewPager : LoopViewPager {
    var shouldAutoTurnAndBannerVisible = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Regaining focus restarts turning; keep it stopped unless auto-turn is allowed
        if (hasWindowFocus && !shouldAutoTurnAndBannerVisible) {
            stopTurning()
        }
    }
}
