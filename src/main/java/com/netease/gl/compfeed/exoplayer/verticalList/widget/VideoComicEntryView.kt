/*
 * Builds an entry widget for a video or comic column in a vertical list. It inflates its layout
 * the first time data arrives and updates the same views on later calls. setData inflates
 * synchronously when no fragment is given and through an AsyncViewStub otherwise. Both routes end
 * in setColumnInfo, which sends video entries to setColumnInfoV2 and all others to
 * setColumnInfoV2ForComic. The clear-screen button can be configured before its view exists: its
 * listener and mode are cached in pending fields, and the video path reapplies them each time it
 * runs.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.immerseVideo.helper.VideoSceneOptAbtHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.xcrash.Util

/**
 *  视频/漫画，列表页面进入
 *
 * @property feedColumnInfo 漫画入口的栏目信息
 */
class VideoComicEntryView : FrameLayout, VisibleRule {

    /**
     * Set when the async inflate starts and never cleared. Once rootView exists setData returns
     * earlier, so in practice this only blocks calls made while the async inflate is still
     * pending.
     */
    private var isInflating: Boolean = false
    /**
     * Created once from the first non-null fragment and reused afterwards.
     */
    private var asyncViewStub: AsyncViewStub? = null
    private var feedColumnInfo : FeedColumnInfo? = null
    private var cachedPageId: String? = null  // 缓存pageId供埋点使用

    // 缓存rootView，避免重复查找
    private var rootView: View? = null

    // 缓存子view引用（基于rootView）
    private val tvColumnCount: TextView? by lazy {
        // A lazy delegate keeps its first result, so this must not be read before rootView is set;
        // setColumnInfo, its only reader, runs after that.
        rootView?.findViewById<TextView>(R.id.tv_comic_count)
    }

    /**
     * Unlike tvColumnCount, this is looked up on every access, so it yields null before inflation
     * and the live view afterwards.
     */
    private val ivCleanInfo: ImageView?
        get() = rootView?.findViewById(R.id.iv_clear)

    //缓存Button的点击事件和状态，用于在视图inflate完成后更新UI
    private var pendingClearButtonClickListener: View.OnClickListener? = null
    /**
     * Null means no mode has been requested, so the layout's own icon is kept.
     */
    private var pendingClearButtonEnabled: Boolean? = null

    /**
     * Uses the VisibleRule default, as do the two overrides at the end of the class.
     */
    override fun getView(): View {
        return super<VisibleRule>.getView()
    }

    override val widgetType: WidgetType
        get() = WidgetType.VideoComicEntryView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 设置数据.
     *
     * @param fragment 为空时同步inflate
     * @param columnInfo 栏目信息
     * @param videoColumn 是否视频进入
     */
    fun setData(fragment: MediaPagerFragment?, columnInfo: FeedColumnInfo?, videoColumn: Boolean = false) {
        // 缓存 pageId
        cachedPageId = fragment?.let { PageUtils.findPageId(it) }

        // 如果 rootView 已经存在，直接更新数据
        val root = rootView
        // Later calls reuse the inflated views; videoColumn only picks a setter here, so the
        // layout chosen by the first call stays.
        if (root != null) {
            setColumnInfo(columnInfo, videoColumn)
            return
        }

        // 第一次：通过 AsyncViewStub 进行异步加载（fragment 必须非空）
        if (fragment == null) {
            // 如果 fragment 为空，使用同步方式 inflate（降级方案）
            rootView = LayoutInflater.from(context).inflate(
                viewLayoutId(videoColumn),
                this,
                true
            )
            // With attachToRoot true, inflate returns this container itself, so rootView is this
            // view and findViewById still reaches the inflated children.
            setColumnInfo(columnInfo, videoColumn)
            return
        }

        if (asyncViewStub == null) {
            asyncViewStub = AsyncViewStub(context, fragment)
        }

        // A second setData before the callback returns here, so the callback applies the
        // columnInfo and videoColumn captured by the first call.
        if (isInflating) {
            return
        }

        isInflating = true
        // If the stub yields no view, the layout is inflated synchronously without attaching;
        // existing children are then removed so only this root is added.
        asyncViewStub?.inflate(this, viewLayoutId(videoColumn)) { view ->
            rootView = view ?: LayoutInflater.from(context).inflate(
                viewLayoutId(videoColumn),
                this,
                false
            )
            removeAllViews()
            addView(rootView)
            setColumnInfo(columnInfo, videoColumn)
        }
    }

    private fun setColumnInfo(columnInfo: FeedColumnInfo?, videoColumn: Boolean) {
        if (videoColumn) {
            setColumnInfoV2(columnInfo)
        } else {
            setColumnInfoV2ForComic(columnInfo)
        }
    }

    /**
     * 设置栏目信息 - 视频沉浸页进入
     * @param columnInfo 栏目信息
     */
    @SuppressLint("")
    private fun setColumnInfoV2(columnInfo: FeedColumnInfo?) {
        feedColumnInfo = columnInfo

        // Null column info or null inner info counts as not finished.
        val finished = columnInfo?.columnInfo?.isFinishState ?: false
        if (!finished) {
            // Concatenating a null count prints "null"; a count of 12 makes the text end in "12集".
            tvColumnCount?.text = Util.d("") + (columnInfo?.columnFeedCount) + "集"
        } else {
            tvColumnCount?.text = Util.d("") + (columnInfo?.columnFeedCount) + "集"
        }

        // 设置清屏按钮的显示状态
        val isVisible = VideoSceneOptAbtHelper.videoClearModeEnable()
        ivCleanInfo?.visibility = if (isVisible) View.VISIBLE else View.GONE
        
        // 清屏按钮可见时上报埋点
        if (isVisible) {
            // Sent on every call while the button is visible, so repeated setData on the video
            // path reports again; the page id is included only when setData received a fragment.
            val params = HashMap<String, String>()
            cachedPageId?.let {
                params[Util.d("")] = it
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
        }

        // 设置清屏按钮的点击事件
        pendingClearButtonClickListener?.let { listener ->
            ivCleanInfo?.setOnClickListener(listener)
        }
        
        // 设置清屏按钮的初始状态
        pendingClearButtonEnabled?.let { isClearMode ->
            ivCleanInfo?.setImageResource(
                if (isClearMode) {
                    // Mapping shared with setClearButtonState: clear mode shows the collapse icon,
                    // otherwise the expand icon.
                    R.drawable.ic_clear_mode_collapse
                } else {
                    R.drawable.ic_clear_mode_expand
                }
            )
        }
    }

    /**
     * 设置栏目信息 - 漫画沉浸页进入
     * @param columnInfo 栏目信息
     */
    @SuppressLint("")
    private fun setColumnInfoV2ForComic(columnInfo: FeedColumnInfo?) {
        // Comic path only sets the count text; the pending clear-button listener and mode are not
        // applied here.
        feedColumnInfo = columnInfo

        val finished = columnInfo?.columnInfo?.isFinishState ?: false
        if (!finished) {
            tvColumnCount?.text = Util.d("") + (columnInfo?.columnFeedCount) + "集"
        } else {
            tvColumnCount?.text = Util.d("") + (columnInfo?.columnFeedCount) + "集"
        }
    }

    /**
     * 获取布局ID
     */

    private fun viewLayoutId(videoColumn: Boolean): Int {
        // Only consulted when inflating, which happens on the first setData.
        return if (videoColumn) R.layout.view_video_comic_entry_v2 else R.layout.view_video_comic_entry_v2_for_home
    }

    /**
     * 获取清屏按钮
     */

    fun getClearButton(): ImageView? {
        // Null until the layout has been inflated.
        return ivCleanInfo
    }

    /**
     * 设置清屏按钮的点击事件
     */

    fun setClearButtonClickListener(listener: View.OnClickListener?) {
        // 缓存点击事件，如果视图还未inflate，稍后会在setColumnInfo中应用
        pendingClearButtonClickListener = listener
        // 如果视图已经存在，立即应用
        ivCleanInfo?.setOnClickListener(listener)
    }
    
    /**
     * 设置清屏按钮的状态
     */

    fun setClearButtonState(isClearMode: Boolean) {
        // 缓存状态，如果视图还未inflate，稍后会在setColumnInfo中应用
        pendingClearButtonEnabled = isClearMode
        // 如果视图已经存在，立即应用
        ivCleanInfo?.setImageResource(
            if (isClearMode) {
                // The mode was cached above, so a later setColumnInfoV2 applies it even when the
                // view did not exist yet.
                R.drawable.ic_clear_mode_collapse
            } else {
                R.drawable.ic_clear_mode_expand
            }
        )
    }

    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        return super<VisibleRule>.invisibleWhenTheseViewVisible()
    }

    override fun invisibleCondition(): Boolean {
        return super<VisibleRule>.invisibleCondition()
    }
}
