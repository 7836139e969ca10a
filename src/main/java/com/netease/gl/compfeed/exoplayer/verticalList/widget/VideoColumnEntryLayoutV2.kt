/*
 * Holds a column quick entry view and a comic entry view, both added hidden, and makes at most one
 * of them visible through showQuickEntry or showComicEntry. The choice is tracked in the inherited
 * currentEntryType, and a null column info hides both views and resets the type to NONE. The
 * clear-screen button, its click listener and its enabled state all pass straight through to the
 * comic view, so they only take effect through that view.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo

/**
 * 栏目的容器控件，负责切换栏目的不同的样式。
 */
class VideoColumnEntryLayoutV2 : VideoColumnEntryLayout {

    private var columnQuickEntryView: VideoColumnQuickEntryView? = null
    private var comicEntryView: VideoComicEntryView? = null

    /**
     * This is read fresh from the comic view on each access and is null whenever the comic view
     * returns no button.
     */
    val clearScreenButton: ImageView?
        get() = comicEntryView?.getClearButton()

    fun setClearScreenButtonClickListener(listener: View.OnClickListener?) {
        comicEntryView?.setClearButtonClickListener(listener)
    }

    fun setClearScreenButtonState(enabled: Boolean) {
        comicEntryView?.setClearButtonState(enabled)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val dp12 = DisplayUtil.dip2px(context, 12f)
        columnQuickEntryView = VideoColumnQuickEntryView(context).apply {
            visibility = View.GONE
            // The quick entry spans the parent's width with a dp12 margin on each side, and its
            // height follows its content.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp12
                marginEnd = dp12
            }
        }
        comicEntryView = VideoComicEntryView(context).apply {
            visibility = View.GONE
        }
        addView(columnQuickEntryView)
        addView(comicEntryView)
    }

    private fun hideAll() {
        currentEntryType = EntryType.NONE
        columnQuickEntryView?.visibility = View.GONE
        comicEntryView?.visibility = View.GONE
    }

    /**
     * Showing the quick entry always hides the comic view, so the two are never visible together.
     */
    fun showQuickEntry(fragment: MediaPagerFragment?, columnInfo: FeedColumnInfo?) {
        if (columnInfo == null) {
            hideAll()
            return
        }
        currentEntryType = EntryType.QUICK_ENTRY
        columnQuickEntryView?.visibility = View.VISIBLE
        columnQuickEntryView?.setData(fragment, columnInfo)
        comicEntryView?.visibility = View.GONE
    }

    fun showComicEntry(fragment: MediaPagerFragment?, columnInfo: FeedColumnInfo?) {
        if (columnInfo == null) {
            hideAll()
            return
        }
        currentEntryType = EntryType.COMIC_ENTRY
        comicEntryView?.visibility = View.VISIBLE
        // The third argument is always true here, whatever the fragment or its stream source.
        comicEntryView?.setData(fragment, columnInfo, true)
        columnQuickEntryView?.visibility = View.GONE
    }
}
