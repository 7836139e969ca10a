package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The map search page's nested parent: the filter box and result list of [SearchParentLayout], with the
 * two ways the page closes the expand card above them.
 */
class SearchU5MapParentLayout : SearchParentLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Scrolls the header back so the expand card is out of view. */
    fun collapse() {
        resetExpandHeader()
    }

    /** Removes the expand card (its height becomes 0). */
    fun dismissExpandCard() {
        setExpandCardHeight(0)
    }
}
