/*
 * Reports whether the header view is still partly on screen, calling expandStateListener only when
 * that state flips; the header is found by id on first scroll.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import com.netease.gl.compfeed.R

class MatchNestedScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) :
    NestedScrollView(context, attributeSet, defAttr) {

    private var expandStatus = true
    private val headerView by lazy { findViewById<View?>(R.id.header_layout) }

    var expandStateListener: ((Boolean) -> Unit)? = null

    /**
     * Left empty, so a child gaining focus never makes this view scroll to it.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        val headerHeight = headerView?.height ?: 0
        if (headerHeight > 0) {
            expandStateListener?.let {
                val status = scrollY < headerHeight
                // For example, with a 200px header and a scroll from 150 to 250, status turns
                // false and differs from the stored true, so the listener fires once with false.
                if (expandStatus xor status) {
                    expandStatus = status
                    it(status)
                }
            }
        }
    }
}
