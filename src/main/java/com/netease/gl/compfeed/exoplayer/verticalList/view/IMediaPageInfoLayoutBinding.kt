package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV1
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV2
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoNextTipView

/**
 * The views of a video page's info layout that MediaPageInfoLayout drives, whichever layout version
 * holds them.
 */
interface IMediaPageInfoLayoutBinding {
    val root: View
    val columnEntry: VideoColumnEntryLayoutV1
    val columnQuickEntry: VideoColumnEntryLayoutV2
    val controlProgress: SeekBar
    val ivBottomBtnEmoji: ImageView
    val layoutBottomComment: FrameLayout
    val layoutVideoNextTip: VideoNextTipView
    val tvBottomBtnComment: TextView
    val tvSeekProgress: TextView
    val vBottomLayoutBg: View
    val vTopBg: View
    val widgetLayout: MediaPageWidgetLayout

    /** The feed's info block (text and widgets) that a column's entry style or clear screen hides. */
    fun infoContentView(): View = widgetLayout

    /** The seek-drag readout that shows while the progress bar is dragged. */
    fun seekDragView(): View = tvSeekProgress

    /** A layout's own discover entry, hidden in discover mode; these layouts hold none. */
    fun discoverView(): View? = null
}
