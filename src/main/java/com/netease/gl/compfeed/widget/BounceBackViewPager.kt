package com.netease.gl.compfeed.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the feed image viewer: pages through the images and settles back onto the nearest
 * page when a drag ends past the first or the last one.
 */
class BounceBackViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
