/*
 * Hosts a column entry view and a comic entry view as children, both added hidden, and switches
 * between them. Only the chosen one is made visible by showColumnEntry or showComicEntry, and the
 * choice is recorded in the inherited currentEntryType. A null info hides both views and resets
 * the type to NONE. Playback progress is pushed in through checkColumnVideo, which tells the
 * column view to move to its next video near the end of the current one.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo

/**
 * Version1 of VideoColumnEntryLayout.
 */
class VideoColumnEntryLayoutV1: VideoColumnEntryLayout {
    /**
     * Both child views are created once in initView, which every constructor calls, so they are
     * non-null after construction.
     */
    private var columnEntryView: VideoColumnEntryView? = null
    private var comicEntryView: VideoComicEntryView? = null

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
        columnEntryView = VideoColumnEntryView(context).apply {
            visibility = View.GONE
        }
        comicEntryView = VideoComicEntryView(context).apply {
            visibility = View.GONE
        }
        addView(columnEntryView)
        addView(comicEntryView)
    }

    private fun hideAll() {
        currentEntryType = EntryType.NONE
        columnEntryView?.visibility = View.GONE
        comicEntryView?.visibility = View.GONE
    }

    /**
     * Check column entry view to show the next video.
     */
    fun checkColumnVideo(duration: Long, currentPosition: Long) {
        // While nothing is shown, progress updates are ignored.
        if (currentEntryType == EntryType.NONE) {
            return
        }
        // Non-positive durations are skipped; otherwise a duration of 0 at position 0 gives 0 - 0
        // = 0, which is below 5000 and would fire the next video at once.
        if (duration <= 0) {
            return
        }
        // toggle next video while current video is near its end.
        if (currentEntryType == EntryType.COLUMN_ENTRY && duration - currentPosition < 5000L) {
            // Example: duration 60000 and position 56000 leave 4000 ms, which is under 5000, so
            // showNextVideo runs; nothing guards against repeats, so it runs on every progress
            // call in the last five seconds.
            columnEntryView?.showNextVideo()
        }
    }

    fun getFeedColumnInfo(): FeedColumnInfo ?{
        return columnEntryView?.getFeedColumnInfo()
    }

    /**
     * The callback is attached only when it is non-null, so passing null does not replace a
     * listener set by an earlier call.
     */
    fun showColumnEntry(fragment: MediaPagerFragment?, info: FeedColumnInfo?, callback: (() -> Unit)? = null) {
        if (info == null) {
            hideAll()
            return
        }
        currentEntryType = EntryType.COLUMN_ENTRY
        columnEntryView?.visibility = View.VISIBLE
        columnEntryView?.apply {
            setData(fragment, info)
            if (callback != null) {setOnNextVideoClick {
                callback()
            }}
        }
        comicEntryView?.visibility = View.GONE
    }

    fun showComicEntry(fragment: MediaPagerFragment?, columnInfo: FeedColumnInfo?) {
        if (columnInfo == null) {
            hideAll()
            return
        }
        currentEntryType = EntryType.COMIC_ENTRY
        comicEntryView?.visibility = View.VISIBLE
        // The third argument is true only when the fragment's stream root reports source 2; a null
        // fragment or root makes it false.
        comicEntryView?.setData(fragment, columnInfo, fragment?.videoStreamRoot()?.getVideoStreamFrom() == 2)
        columnEntryView?.visibility = View.GONE
    }
}
