/*
 * A FrameLayout that shows a column's name and feed count, building its layout on the first
 * setData call. With a fragment it inflates through AsyncViewStub and fills the text in the
 * callback; without one it inflates synchronously into itself. Once rootView exists, later calls
 * only refresh the text. While an async inflation is pending, isInflating makes further calls do
 * nothing, so the text comes from the first call's columnInfo.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.xcrash.Util

class VideoColumnQuickEntryView : FrameLayout, VisibleRule {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Reports this view's kind through the VisibleRule interface.
     */
    override val widgetType: WidgetType get() {
        return WidgetType.VideoColumnQuickEntryView
    }

    private var asyncViewStub: AsyncViewStub? = null

    /**
     * Each lookup runs once, on first access, and the result is cached; setColumnInfo only reads
     * these after rootView is assigned.
     */
    private val tvColumnName: TextView? by lazy {
        rootView?.findViewById<TextView>(R.id.video_column_title)
    }

    private val tvColumnCount: TextView? by lazy {
        rootView?.findViewById<TextView>(R.id.tv_column_count)
    }

    private var isInflating: Boolean = false
    private var rootView: View? = null

    fun setData(fragment: MediaPagerFragment?, columnInfo: FeedColumnInfo?) {
        if (rootView == null) {
            if (fragment != null) {
                // Inflate asynchronously when a fragment is available
                if (asyncViewStub == null) {
                    asyncViewStub = AsyncViewStub(context, fragment)
                }
                if (!isInflating) {
                    isInflating = true
                    asyncViewStub?.inflate(this, R.layout.view_video_column_quick_entry) { view ->
                        rootView = view ?: LayoutInflater.from(context).inflate(R.layout.view_video_column_quick_entry, this, false)
                        removeAllViews()
                        addView(rootView)
                        setColumnInfo(columnInfo)
                    }
                }
            } else {
                // attachToRoot true adds the inflated layout directly to this view.
                rootView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.view_video_column_quick_entry, this, true)
                setColumnInfo(columnInfo)
            }
        } else {
            setColumnInfo(columnInfo)
        }
    }

    private fun setColumnInfo(columnInfo: FeedColumnInfo?) {
        // A null columnInfo passes null into the format arguments.
        tvColumnName?.text = String.format(Util.d(""), columnInfo?.columnName)
        tvColumnCount?.text = String.format(Util.d(""), columnInfo?.columnFeedCount)
    }
}
