/*
 * A video info overlay view that inflates the v2 layout, binds its info_layout include through
 * data binding, and fills in the hooks of MediaPageInfoLayout. It sets seek bar drawables, heights
 * and padding per style code and orientation, and shifts the bottom layout for one incentive task
 * type. It hides the widget and seek drag areas through alpha. It stores the last column info so
 * that reapplyColumnInfo can replay onColumnInfoChanged with a flag that allows one exposure log.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.IncludeMediaPageInfoLayoutV2Binding
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTaskWrapper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo

class MediaPageInfoLayoutV2 @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaPageInfoLayout(mContext, attrs, defStyleAttr) {

    /**
     * Bound lazily on first use. The `!!` and cast throw if info_layout has no
     * IncludeMediaPageInfoLayoutV2Binding.
     */
    private val originalInfoBindingV2 by lazy { infoRootView.findViewById<View>(R.id.info_layout).run { DataBindingUtil.bind<ViewDataBinding>(this)!! as IncludeMediaPageInfoLayoutV2Binding } }

    /**
     * Fixed to true whatever the state of the view.
     */
    override val isColumnInfoHidden: Boolean
        get() = true

    /**
     * onColumnInfoChanged reads this for the info content visibility, and compares it with its
     * value on entry to decide whether to log exposure.
     */
    private var isComicStrengthenEntryNewStyleApplied = false

    /**
     * Holds the last value given to onColumnInfoChanged, null included, so that reapplyColumnInfo
     * can pass it again.
     */
    private var regularFirstLevelComicColumnInfo: FeedColumnInfo? = null

    /**
     * Ids missing from the inflated layout give null from findViewById, and filterNotNull drops
     * them, so the list can hold fewer than five views.
     */
    override fun getDiscoverAdditionalHiddenViews(): List<View> = listOf<View?>(
        infoLayout.discoverView(),
        infoRootView.findViewById(R.id.comic_tag_view),
        infoRootView.findViewById(R.id.tv_collapse),
        infoRootView.findViewById(R.id.layout_first_episode_entry),
        infoRootView.findViewById(R.id.v_desc_mask)
    ).filterNotNull()

    /**
     * With attachToRoot set to true, the tree is added under this view, and inflate returns this
     * view as the root.
     */
    override fun inflateLayout(): View =
        LayoutInflater.from(context).inflate(R.layout.media_page_info_layout_v2, this, true)

    override fun onColumnInfoChanged(columnInfo: FeedColumnInfo?) {

        val oldStatus = isComicStrengthenEntryNewStyleApplied

        regularFirstLevelComicColumnInfo = columnInfo

        // Null info leaves the visibility as it is but is still stored above.
        if (columnInfo != null) {
            infoLayout.infoContentView().visibility = if (isComicStrengthenEntryNewStyleApplied) GONE else VISIBLE
        }

        // The flag is cleared only by non-null info, so a null call leaves it pending.
        if (shouldReportExposureWhenStyleChanges && columnInfo != null) {
            shouldReportExposureWhenStyleChanges = false
            // Logs only on a change from false to true, not when the style was already applied.
            if (oldStatus.not() && isComicStrengthenEntryNewStyleApplied) {
                logExposureColumn()
            }
        }

    }

    override fun updateBottomMargins(showBottomTask: Boolean) {
        // In landscape the existing margin is kept unchanged.
        if (!isPortraitCompat()) {
            return
        }
        // If the parent fragment or the task is not of the expected type, the safe casts give
        // null, and null never equals Incentive30, so this is false.
        val isIncentiveTask30Type = (
                ((mFragment?.parentFragment as? AbsVideoStreamFragment)?.videoFragmentTask as? VideoFragmentTaskWrapper)?.taskType
                ) == IncentiveTaskSwitchHelper.IncentiveTaskType.Incentive30

        val showBottomTaskOn30TaskStyle = showBottomTask && isIncentiveTask30Type

        // If the params are not MarginLayoutParams, the margin is not changed.
        val params = originalInfoBindingV2.bottomLayout.layoutParams as? ViewGroup.MarginLayoutParams
            ?: return

        // The margin is 50dp only when showBottomTask is true and the type is Incentive30; every
        // other case resets it to 0.
        params.marginStart = if (showBottomTaskOn30TaskStyle) DisplayUtil.dp2px(context, 50f) else 0

        originalInfoBindingV2.bottomLayout.layoutParams = params
    }

    /**
     * v2版本的数据填充
     */
    override fun createInfoViewHolder(): IMediaPageInfoLayoutBinding {


        // This is the first use of the lazy binding, which is created here if nothing used it
        // earlier.
        return IncludeMediaPageInfoLayoutV2BindingAdapter(originalInfoBindingV2)
    }


    override fun setWidgetLayoutVisible(visible: Boolean) {
        infoLayout.widgetLayout.visibility = if (visible) VISIBLE else GONE
        // Alpha hides the view but keeps its space in the layout.
        infoLayout.seekDragView().alpha = if (visible) 1f else 0f
        // A null view model counts as not in clear-screen mode; in clear-screen mode the info
        // content alpha is left unchanged.
        if (mVideoStreamViewModel?.isClearScreenMode() != true) {
            infoLayout.infoContentView().alpha = if (visible) 1f else 0f
        }
    }

    override fun setSeekBarUI(@VideoStreamParam.SeekBarUIStyle style: Int) {
        val seekBar = getSeekBar()
        // Other style codes change no drawables, but the padding and offset below still reset to
        // 0.
        when (style) {
            1 -> {
                if (isPortraitCompat()) {
                    seekBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.lal_bottom_video_process)
                    seekBar.thumb =
                        ContextCompat.getDrawable(context, R.drawable.sh_video_control_process_thumb_normal)
                    setSeekBarHeight(seekBar, R.dimen.video_player_seek_bar_height)
                } else {
                    seekBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.lal_bottom_video_process)
                    seekBar.thumb =
                        ContextCompat.getDrawable(context, R.drawable.sh_video_control_process_thumb_landscape)
                    setSeekBarHeight(seekBar, R.dimen.video_player_seek_bar_height_landscape)
                    // Only landscape style 1 sets 5dp horizontal padding; portrait keeps the
                    // horizontal padding it already has.
                    val padding = DisplayUtil.dp2px(context, 5f)
                    seekBar.setPadding(padding, seekBar.paddingTop, padding, seekBar.paddingBottom)
                }
            }

            0 -> {
                // Style 0 removes the track and the thumb and leaves the height as it is.
                seekBar.progressDrawable = null
                seekBar.thumb = null
            }

            2 -> {
                seekBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.lal_bottom_video_process_4dp)
                seekBar.thumb = ContextCompat.getDrawable(context, R.drawable.sh_video_control_process_thumb_after_drag)
                setSeekBarHeight(seekBar, R.dimen.video_player_seek_bar_height_after_drag)
            }

            3 -> {
                seekBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.lal_bottom_video_process_8dp)
                seekBar.thumb = ContextCompat.getDrawable(context, R.drawable.sh_video_control_process_thumb_drag_v2)
                setSeekBarHeight(seekBar, R.dimen.video_player_seek_bar_height_drag_v2)
            }
        }
        // Only portrait style 3 gets 8dp of bottom padding and is moved up 2dp. Every other case
        // sets both back to 0, which undoes an earlier style 3.
        val targetPaddingBottom = if (isPortraitCompat() && style == 3)
            DisplayUtil.dp2px(context, 8f)
        else 0
        if (seekBar.paddingBottom != targetPaddingBottom) {
            seekBar.setPadding(
                seekBar.paddingLeft,
                seekBar.paddingTop,
                seekBar.paddingRight,
                targetPaddingBottom
            )
        }
        seekBar.translationY =
            if (isPortraitCompat() && style == 3)
                -DisplayUtil.dp2px(context, 2f).toFloat()
            else 0f
    }

    /**
     * reapplyColumnInfo sets this, and the next onColumnInfoChanged with non-null info clears it.
     */
    private var shouldReportExposureWhenStyleChanges = false

    override fun setSeekDragWidgetVisible(visible: Boolean) {
        // super runs first, then the alpha here is applied on top of it.
        super.setSeekDragWidgetVisible(visible)

        infoLayout.seekDragView().alpha = if (visible) 1f else 0f
        if (mVideoStreamViewModel?.isClearScreenMode() != true) {
            infoLayout.infoContentView().alpha = if (visible) 1f else 0f
        }
    }

    fun reapplyColumnInfo() {
        shouldReportExposureWhenStyleChanges = true
        // With no stored info this returns before the call and leaves the flag set for a later
        // non-null onColumnInfoChanged.
        onColumnInfoChanged(regularFirstLevelComicColumnInfo ?: return)
    }


}
