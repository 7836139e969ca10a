package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the column entry views of a video page, one shown at a time, and remembers which one is
 * shown; the V1 and V2 layouts each add their own entry views.
 */
open class VideoColumnEntryLayout : FrameLayout {

    /** Which entry view is shown now. */
    enum class EntryType {
        NONE,
        COLUMN_ENTRY,
        COMIC_ENTRY,
        QUICK_ENTRY
    }

    protected var currentEntryType: EntryType = EntryType.NONE

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)
}
