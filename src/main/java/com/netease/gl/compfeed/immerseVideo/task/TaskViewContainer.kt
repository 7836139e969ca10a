/*
 * Lays out a vertical bar for an immersive video feed, with a fixed guide row at child index 0 and
 * task entry views below it, supplied by a BaseTaskViewContainerAdapter. When the adapter signals
 * a data change, updateEntryView detaches every cached entry view and re-adds one per adapter
 * position, reusing views cached by view type. The guide row holds three bubble views (task entry,
 * welfare and reward progress) plus an optional take-down tip that is inflated on first use. Two
 * flags shape behaviour: the take-down preview flag suppresses the show methods, and the
 * click-disable flag makes the container swallow all touches meant for its children.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.view.TaskEntryGuideView
import com.netease.gl.compfeed.immerseVideo.view.TaskRewardProgressTipView
import com.netease.gl.compfeed.immerseVideo.view.WelfareEntryGuideView
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class TaskViewContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Set only by setAdapter; while it is null, updateEntryView does nothing and the reward
     * progress guide is never shown.
     */
    private var adapter: BaseTaskViewContainerAdapter? = null
    private var taskEntryGuideView: TaskEntryGuideView? = null
    private var entryRewardProgressGuideView: TaskRewardProgressTipView? = null
    private var welfareGuideView: WelfareEntryGuideView? = null
    private var welfareTakeDownTipView: TextView? = null
    /**
     * While true, onInterceptTouchEvent claims every touch, so no entry view or guide receives
     * clicks; showForPreview sets it along with entry visibility.
     */
    private var disableEntryViewClick = false
    private var isTakeDownPreviewTime = false
    /**
     * Cache of created entry views keyed by adapter view type, so each type has one view that is
     * reused across data set changes.
     */
    private val inflatedEntryViews = SparseArray<View>()
    private val guideContainer = LinearLayout(context)
    /**
     * Uid for which the take-down tip was last shown, so it appears once per user for this
     * container instance.
     */
    private var lastWelfareTakeDownTipUid: String? = null

    init {
        orientation = VERTICAL
        removeAllViews()
        genGuideView()
    }

    /**
     * The guide row is added at index 0 before any entry view exists, which is why entry positions
     * are offset by TASK_ENTRY_BEGIN_INDEX; its three children are right-aligned by END gravity
     * and start hidden.
     */
    private fun genGuideView() {
        guideContainer.orientation = VERTICAL
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dip2px(context, 44f)
        )
        guideContainer.layoutParams = layoutParams
        addView(guideContainer, 0)
        genTaskEntryGuideView()
        guideContainer.addView(taskEntryGuideView, 0)
        genWelfareEntryGuideView()
        guideContainer.addView(welfareGuideView, 1)
        genTaskRewardProgressTipView()
        guideContainer.addView(entryRewardProgressGuideView, 2)
    }

    private fun genTaskEntryGuideView() {
        taskEntryGuideView = TaskEntryGuideView(context)
        val height = DisplayUtil.dip2px(context, 44f)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            height
        )
        layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
        layoutParams.gravity = Gravity.END
        taskEntryGuideView?.layoutParams = layoutParams
        taskEntryGuideView?.visibility = View.GONE
    }

    private fun genTaskRewardProgressTipView() {
        entryRewardProgressGuideView = TaskRewardProgressTipView(context)
        val height = DisplayUtil.dip2px(context, 39f)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            height
        )
        layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
        layoutParams.gravity = Gravity.END
        entryRewardProgressGuideView?.layoutParams = layoutParams
        entryRewardProgressGuideView?.visibility = View.GONE
    }

    private fun genWelfareEntryGuideView() {
        welfareGuideView = WelfareEntryGuideView(context)
        val height = DisplayUtil.dip2px(context, 44f)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            height
        )
        layoutParams.marginEnd = DisplayUtil.dip2px(context, 12f)
        layoutParams.gravity = Gravity.END
        welfareGuideView?.layoutParams = layoutParams
        welfareGuideView?.visibility = View.GONE
    }

    private fun hideWelfareTakeDownTipView() {
        welfareTakeDownTipView?.visibility = View.GONE
    }

    /**
     * Detaches only cached views that are currently children and unbinds each with its adapter
     * position, derived from its child index; for example, a view at child index 3 is unbound as
     * position 2. Views stay in the cache for reuse.
     */
    private fun removeTaskView(adapter: BaseTaskViewContainerAdapter) {
        for (i in 0 until inflatedEntryViews.size()) {
            val viewType = inflatedEntryViews.keyAt(i)
            val view = inflatedEntryViews.valueAt(i)
            val currentViewIndex = indexOfChild(view)
            if (currentViewIndex != -1) {
                removeView(view)
                adapter.unBindViewData(
                    view,
                    currentViewIndex - TASK_ENTRY_BEGIN_INDEX
                )
            }
        }
    }

    /**
     * Full rebuild on every data change: clears the old entries first so that addView at i +
     * TASK_ENTRY_BEGIN_INDEX keeps children in adapter order, e.g. position 0 lands at child index
     * 1, right under the guide row.
     */
    private fun updateEntryView() {
        if (adapter == null) {
            return
        }
        val adapter = adapter!!
        removeTaskView(adapter)
        for (i in 0 until adapter.getDataSize()) {
            val viewType = adapter.getViewType(i)
            var currentView = inflatedEntryViews.get(viewType)
            if (currentView == null) {
                // A view is created only when its type has no cached view yet; later positions of
                // the same type get the cached view.
                currentView = adapter.onCreateView(viewType, this)
                inflatedEntryViews.put(viewType, currentView)
            }
            if (currentView == null) {
                continue
            }
            addView(
                currentView,
                i + TASK_ENTRY_BEGIN_INDEX
            )
            adapter.bindViewData(
                currentView,
                i,
                this
            )
        }
    }

    fun getAdapter(): BaseTaskViewContainerAdapter? = adapter

    fun getDisableEntryViewClick(): Boolean = disableEntryViewClick

    fun hideEntryGuideView(anim: Boolean = true) {
        taskEntryGuideView?.hide(anim)
    }

    fun hideEntryRewardProgressGuideView() {
        entryRewardProgressGuideView?.hide()
    }

    fun hideWelfareGuideView(anim: Boolean = true) {
        welfareGuideView?.hide(anim)
    }

    fun isTakeDownPreviewTime(): Boolean = isTakeDownPreviewTime

    /**
     * Returning true hands every touch to this container's own handling, blocking child clicks
     * while the flag is set.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (disableEntryViewClick) {
            true
        } else super.onInterceptTouchEvent(ev)
    }

    /**
     * Registering the notifier does not build the entries; they appear only once the adapter
     * reports a data set change.
     */
    fun setAdapter(adapter: BaseTaskViewContainerAdapter) {
        this.adapter = adapter
        this.adapter?.registerNotifier(object : BaseTaskViewContainerAdapter.Notifier {
            override fun onDataSetChange() {
                updateEntryView()
            }
        })
        val activity = adapter.fragment
        // On the fragment's ON_DESTROY the entry views are detached and unbound, so the adapter
        // releases its bindings even if no further data change arrives.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeTaskView(adapter)
            }
        })
    }

    fun setDisableEntryViewClick(disableClick: Boolean) {
        disableEntryViewClick = disableClick
    }

    fun setTakeDownPreviewTime(isTakeDownPreviewTime: Boolean) {
        this.isTakeDownPreviewTime = isTakeDownPreviewTime
    }

    /**
     * Guides are ranked: while the welfare or reward progress bubble is visible, the task entry
     * bubble is hidden rather than shown, and nothing is shown during take-down preview time.
     */
    fun showEntryGuideView(squareId: String?, bubbleIcon: String?, taskInfo: ActTaskInfo) {
        if (isTakeDownPreviewTime) {
            return
        }
        if (welfareGuideView?.isVisible == true ||
            entryRewardProgressGuideView?.isVisible == true
        ) {
            taskEntryGuideView?.hide()
            return
        }
        taskEntryGuideView?.show(squareId, bubbleIcon, taskInfo)
    }

    /**
     * Hides or restores every cached entry view except the exempt types, then enables or disables
     * touch interception to match.
     */
    fun showForPreview(forPreview: Boolean) {
        for (i in 0 until inflatedEntryViews.size()) {
            val viewType: Int = inflatedEntryViews.keyAt(i)
            val view: View? = inflatedEntryViews.valueAt(i)
            // entry view types 1 and 0 keep their visibility in preview
            if (viewType == 1 ||
                viewType == 0
            ) {
                continue
            }
            if (view != null) {
                view.visibility = if (forPreview) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
        disableEntryViewClick = forPreview
    }

    /**
     * Requires an adapter because the click handler reads its fragment. A click opens the task
     * center in the fragment's loaded web view when the fragment is an AbsVideoStreamFragment,
     * otherwise it passes null, and then hides the bubble.
     */
    fun showRewardProgressGuideView(squareId: String?, taskInfo: ActTaskInfo) {
        if (adapter != null && !isTakeDownPreviewTime) {
            entryRewardProgressGuideView?.show(squareId, taskInfo)
            entryRewardProgressGuideView?.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                VideoWebViewUtil.notifyOpenWebviewTaskCenter(
                    (adapter!!.fragment as? AbsVideoStreamFragment)?.loadedWebView,
                    taskInfo.squareId
                )
                entryRewardProgressGuideView?.hide()
            }
        }
    }

    /**
     * The welfare bubble takes precedence over the task entry bubble, which is hidden first.
     */
    fun showWelfareGuideView(bubbleIcon: String?) {
        if (isTakeDownPreviewTime) {
            return
        }
        taskEntryGuideView?.hide()
        welfareGuideView?.show(bubbleIcon)
    }

    /**
     * Shows the tip at most once per uid, inflating it into the end of the guide row on first use.
     * The text is set in a posted task, the tip hides itself after 8000 ms, and the current time
     * is stored as a user setting through the user info repository.
     */
    fun showWelfareTakeDownTipView(previewDesc: String) {
        //先获取用户uid先判断是否需要显示提示
        if (lastWelfareTakeDownTipUid == RepoHelper.getUid()) {
            return
        }
        if (welfareTakeDownTipView == null) {
            welfareTakeDownTipView = LayoutInflater.from(context).inflate(
                R.layout.view_welfare_take_down_tip_layout, this, false
            ) as? TextView
            welfareTakeDownTipView?.visibility = View.GONE
            guideContainer.addView(welfareTakeDownTipView)
        }
        welfareTakeDownTipView?.visibility = View.VISIBLE
        welfareTakeDownTipView?.isFocusable = true
        welfareTakeDownTipView?.isSelected = true
        welfareTakeDownTipView?.requestFocus()
        post {
            welfareTakeDownTipView?.text = previewDesc
        }
        postDelayed({
            hideWelfareTakeDownTipView()
        }, 8000L)
        // Recording the uid before the delayed hide runs means repeat calls for the same user
        // return early even while the tip is still visible.
        lastWelfareTakeDownTipUid = RepoHelper.getUid()
        val nowTimeStamp = System.currentTimeMillis()
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""),
            nowTimeStamp.toString())
    }

    /**
     * Only the task entry and reward progress bubbles take the width limit; the welfare bubble and
     * take-down tip are left unchanged.
     */
    fun updateMaxWidth(width: Int) {
        taskEntryGuideView?.updateMaxWidth(width)
        entryRewardProgressGuideView?.updateMaxWidth(width)
    }

    companion object {
        /**
         * Child index of the first entry view, one past the guide row at index 0; used to convert
         * between child index and adapter position.
         */
        private const val TASK_ENTRY_BEGIN_INDEX = 1
    }
}
