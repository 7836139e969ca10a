package com.netease.gl.compfeed.theater.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.ui.widget.viewpager.FiniteLoopViewPager
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager
import com.netease.xcrash.Util

class ComicLoopViewPager : LoopViewPager {
    var shouldAutoTurnAndBannerVisible = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Each page turn scrolls over [duration] ms: ViewPager's own Scroller field is replaced, as FiniteLoopViewPager does. */
    fun setSmoothScrollDuration(duration: Int) {
        try {
            val field = ViewPager::class.java.declaredFields.first { it.type == Scroller::class.java }
            field.isAccessible = true
            field.set(this, FiniteLoopViewPager.InternalScroller(context).apply { setDuration(duration) })
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Regaining focus restarts turning; keep it stopped unless auto-turn is allowed
        if (hasWindowFocus && !shouldAutoTurnAndBannerVisible) {
            stopTurning()
        }
    }
}
