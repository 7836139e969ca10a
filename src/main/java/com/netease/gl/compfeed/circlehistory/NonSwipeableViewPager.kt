/*
 * A ViewPager whose finger paging can be switched off: when isSwipeEnabled is false, both touch
 * hooks return false without calling the pager's own handling, so drags reach child views and only
 * setCurrentItem changes pages.
 */
package com.netease.gl.compfeed.circlehistory

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {


    var isSwipeEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeEnabled) super.onTouchEvent(event) else false
    }
}
