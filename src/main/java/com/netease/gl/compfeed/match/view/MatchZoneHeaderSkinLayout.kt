/*
 * A RelativeLayout that builds a match zone header out of a live player area, a tab strip of live
 * streams and a horizontal schedule list. Callers feed it through setSubjectInfo, buildSchedules
 * and setLiveList. setLiveList passes non-empty lists to setData, which keeps the selected
 * position when it can and rebuilds the player there only when the selected stream's ccId changes.
 * Call attachFragment before setViewModelProvider, because the skin observer and the fudai binding
 * read the fragment's viewLifecycleOwner at that moment. Visibility and expand callbacks pause or
 * resume tab animations and fudai polling, and destroy clears the live list.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.databinding.LayoutMatchZoneHeaderSkinBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchZoneSkinConfig
import com.netease.gl.compfeed.feed.util.scrollToIndexWithOffset
import com.netease.gl.compfeed.match.adapter.ScheduleV4Adapter
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.compfeed.match.viewmodel.MatchZoneFudaiViewModel
import com.netease.gl.compfeed.match.viewmodel.MatchZoneSkinViewModel
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.Util

class MatchZoneHeaderSkinLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : RelativeLayout(context, attributeSet, defAttr) {

    companion object {
        private const val TAG = ""
    }

    /**
     * Inflated with attachToParent true, so the views join this layout the first time the binding
     * is read. initView reads it from init, so inflation happens during construction.
     */
    private val mBinding: LayoutMatchZoneHeaderSkinBinding by lazy {
        LayoutMatchZoneHeaderSkinBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * The provider lambda is evaluated on each call, so the adapter sees whatever liveList
     * currently has selected, not a value captured when the adapter was built.
     */
    private val mAdapter: ScheduleV4Adapter by lazy {
        ScheduleV4Adapter().apply {
            setCurrentLiveProvider { liveList.currentLive }
        }
    }

    /**
     * Used for the left gap between schedule items in the item decoration set up in initView.
     */
    private val dp12 by lazy {
        DisplayUtil.dip2px(context, 12f)
    }

    private var mSubjectId: String? = null
    private var mSubjectName: String? = null
    /**
     * Becomes true on the first setLiveList call, even an empty one. buildSchedules passes it to
     * setMatchScheduleInfo so the live layout knows whether live data has arrived yet.
     */
    private var liveListInited = false
    private var source: String? = null
    private var fragment: Fragment? = null

    private var fudaiViewModel: MatchZoneFudaiViewModel? = null
    private var viewModel: MatchZoneSkinViewModel? = null

    private var skinConfig: MatchZoneSkinConfig? = null

    /**
     * Wraps the rvLiveTab RecyclerView. Picking a tab rebuilds the player and logs an enter-room
     * click with the page id and the stream's identifiers.
     */
    private val liveList by lazy {
        MatchZoneLiveList(mBinding.rvLiveTab).also {
            it.setOnLiveSelectListener(object : MatchZoneLiveList.OnLiveSelectListener {
                override fun onLiveSelected(position: Int, live: CCLiveEntity) {
                    switchToLive(live)
                    CCLiveLogger.clkEnterLiveRoom(
                        getPageId(),
                        live.ccUid,
                        live.ccId,
                        live.nickname,
                        live.roomId,
                        live.channelId,
                        Util.d("")
                    )
                }
            })
        }
    }

    /**
     * A null config is ignored, so a skin applied earlier stays in place. Otherwise it is stored
     * and pushed to the live layout, the tab list and the schedule adapter.
     */
    private fun applySkinConfig(config: MatchZoneSkinConfig?) {
        if (config == null) return;
        this.skinConfig = config
        mBinding.liveLayout.updateSkinConfig(config)
        liveList.applySkinConfig(config)
        mAdapter.applySkinConfig(config)
    }

    private fun initView() {
        mBinding.liveLayout.setOnLiveErrorListener {
            onLiveError()
        }

        mBinding.rvMatchSchedule.addOnScrollListener(mScrollListener)
        // On detach it walks the attached children and clears each ScheduleHolder's disposables,
        // so those subscriptions do not outlive the window.
        mBinding.rvMatchSchedule.addOnAttachStateChangeListener(object :
            OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (v is RecyclerView) {
                    for (i in 0 until v.childCount) {
                        v.layoutManager?.getChildAt(i)?.let { view ->
                            when (val holder = v.getChildViewHolder(view)) {
                                is ScheduleV4Adapter.ScheduleHolder ->
                                    holder.clearDisposable()
                            }
                        }
                    }
                }
            }
        })
        mBinding.rvMatchSchedule.adapter = mAdapter
        mBinding.rvMatchSchedule.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        mBinding.rvMatchSchedule.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // With 3 items, position 0 gets no offset, position 1 gets 12dp on the left, and
                // position 2 gets 12dp on the left and 16dp on the right. A single item matches
                // the 0 branch first, so it gets no trailing 16dp.
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0 -> {
                        outRect.set(0, 0, 0, 0)
                    }

                    parent.adapter?.itemCount?.minus(1) ?: -1 -> {
                        outRect.set(dp12, 0, dp16, 0)
                    }

                    else -> {
                        outRect.set(dp12, 0, 0, 0)
                    }
                }
            }
        })
    }

    private val dp16 by lazy {
        DisplayUtil.dip2px(context, 16f)
    }

    // Counts as changed unless both the current live and the entry at its position exist with the same ccId
    private fun isLiveListChanged(newList: List<CCLiveEntity>): Boolean {
        val currentLive = liveList.currentLive
        // getOrNull covers a new list shorter than the old selection, which then counts as
        // changed.
        val newLive = newList.getOrNull(liveList.currentPosition)
        return if (currentLive != null && newLive != null) {
            currentLive.ccId != newLive.ccId
        } else {
            true
        }
    }

    /**
     * Adds up dx across a drag or fling and logs one schedule-area click when scrolling settles,
     * with a different position argument for each direction. A net movement of zero logs nothing,
     * and the total is reset on every idle.
     */
    private val mScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            private var totalDx: Int = 0
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    when {
                        totalDx > 0 -> {
                            logClkItem(Util.d(""))
                        }

                        totalDx < 0 -> {
                            logClkItem(Util.d(""))
                        }
                    }
                    totalDx = 0
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                totalDx += dx
            }
        }
    }

    /**
     * Placed after the lazy delegates for dp16 and mScrollListener. Property initializers and init
     * blocks run in source order, so moving this block above them would make initView read
     * delegates that are not yet set.
     */
    init {
        initView()
    }

    private fun logClkItem(pos: String?) {
        MatchSubjectLogHelper.clkTournamentZoneScheduleArea(
            getPageId(),
            pos,
            mSubjectId,
            mSubjectName,
            null,
            null
        )
    }

    private fun getPageId(): String? {
        // When no fragment is attached, it falls back to the first currently visible page item of
        // the context.
        val fragment = fragment ?: ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()
        return PageUtils.findPageId(fragment)
    }

    private fun observeSkinConfig() {
        fragment ?: return
        // Fragment.getViewLifecycleOwner throws when the fragment has no view, so the null check
        // does not guard that case. setViewModelProvider must run while the fragment's view
        // exists.
        val owner = fragment?.viewLifecycleOwner ?: return
        viewModel?.skinConfigLd?.observe(owner) {
            applySkinConfig(it)
        }
    }

    private fun onLiveError() {
        // Drops the failing stream and sends the rest back through setLiveList. An emptied list
        // ends in the empty branch there, which either shows the schedule or hides the live
        // layout.
        val liveList = this.liveList.removeCurrentAndGetListList()
        LogUtil.d(Util.d(""), Util.d("") + liveList.size)
        setLiveList(liveList)
    }

    private fun setData(
        newLiveList: List<CCLiveEntity>
    ) {
        LogUtil.d(Util.d(""), Util.d("") + newLiveList.size)
        val currentIndex = liveList.currentPosition
        // Computed before liveList.setData, because that call changes currentLive and would make
        // the comparison meaningless.
        val changed = isLiveListChanged(newLiveList)
        // The selection is kept when it is still in range. For example, if position 3 was selected
        // and the new list has 2 entries, the selection falls back to 0.
        val index = if (currentIndex in newLiveList.indices) {
            currentIndex
        } else {
            0
        }
        liveList.setData(newLiveList, index)
        (newLiveList.size > 1).let {
            mBinding.run {
                rvLiveTab.isVisible = it
                tvModuleSchedule.isVisible = it
            }
        }
        if (changed) {
            mBinding.liveLayout.setupCCLivePlayer(liveList.currentLive)
        }
    }

    private fun switchToLive(live: CCLiveEntity) {
        LogUtil.d(Util.d(""), Util.d("") + live.ccId)
        // The player is set up from liveList.currentLive. The live argument only feeds the log
        // line.
        mBinding.liveLayout.setupCCLivePlayer(liveList.currentLive, true)
    }

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun buildSchedules(
        schedules: List<ContestScheduleInfo>?,
        index: Int
    ) {
        // A null or empty list hides only the schedule list, and the live layout's visibility is
        // left as it was.
        if (schedules.isNullOrEmpty()) {
            mBinding.rvMatchSchedule.visibility = GONE
        } else {
            mBinding.rvMatchSchedule.visibility = VISIBLE
            mAdapter.setData(schedules)
            // The callback is replaced on every call, so only the latest subscription result
            // reaches the live layout.
            mAdapter.onSubscribeSuccess = { data, scheduleState ->
                LogUtil.i(Util.d(""), Util.d("") + data + " " + scheduleState)
                mBinding.liveLayout.updateMatchScheduleInfo(data, scheduleState)
            }
            mBinding.rvMatchSchedule.scrollToIndexWithOffset(index)
            // Only the first schedule is passed to the live layout, together with whether
            // setLiveList has run.
            mBinding.liveLayout.setMatchScheduleInfo(mSubjectId, schedules.firstOrNull(), liveListInited)
            if (schedules.firstOrNull() != null) {
                mBinding.liveLayout.visibility = VISIBLE
            }
        }
    }

    fun destroy() {
        LogUtil.d(Util.d(""), Util.d(""))
        liveList.clear()
    }

    /**
     * fudaiViewModel stays null until setViewModelProvider runs, so before then only the
     * animations and the live layout respond.
     */
    fun fragmentVisibleChange(visible: Boolean) {
        mBinding.liveLayout.fragmentVisibleChange(visible)
        if (visible) {
            liveList.resumeAnimations()
            fudaiViewModel?.fetchFudaiList()
            fudaiViewModel?.startPolling()
        } else {
            liveList.pauseAnimations()
            fudaiViewModel?.stopPolling()
        }
    }

    fun getCCLiveView(): View {
        return mBinding.liveLayout.getCCLiveView()
    }

    fun getCurrentLive(): CCLiveEntity? {
        return liveList.currentLive
    }

    fun isAvailableLiveData(): Boolean {
        return mBinding.liveLayout.isAvailableLiveData()
    }

    fun onExpandChanged(isExpand: Boolean) {
        mBinding.liveLayout.onExpandChanged(isExpand)
        if (isExpand) {
            liveList.resumeAnimations()
        } else {
            liveList.pauseAnimations()
        }
    }

    fun setLiveList(list: List<CCLiveEntity>?) {
        liveListInited = true
        if (list == null || list.isEmpty()) {
            LogUtil.d(
                Util.d(""),
                Util.d("") + mBinding.liveLayout.isMatchScheduleAvailable()
            )
            // With no streams, the header stays visible only when the live layout has a schedule
            // to show. In that case the preview is hidden so the schedule takes its place.
            if (mBinding.liveLayout.isMatchScheduleAvailable()) {
                mBinding.liveLayout.apply {
                    setMatchScheduleVisible(true)
                    setPreviewVisible(false)
                    visibility = VISIBLE
                }
            } else {
                mBinding.liveLayout.visibility = GONE
            }
            mBinding.rvLiveTab.visibility = GONE
            mBinding.tvModuleSchedule.visibility = GONE
        } else {
            // A non-empty list always makes the live layout visible before setData decides whether
            // to rebuild the player.
            LogUtil.d(Util.d(""), Util.d("") + list.size)
            source = Util.d("")
            mBinding.liveLayout.visibility = VISIBLE
            setData(list)
        }
    }

    fun setSubjectInfo(
        subjectId: String?,
        subjectName: String?,
        squareIdOfSubject: String?,
        tabList: List<AppConfigEntity?>?
    ) {
        mSubjectId = subjectId
        mSubjectName = subjectName
        mBinding.liveLayout.setSubjectInfo(subjectId, subjectName)
        // Null tab entries are dropped and the rest are copied into an ArrayList. A null tabList
        // stays null.
        mAdapter.setSubjectInfo(
            ScheduleV4Adapter.SubjectInfo(
                subjectId,
                subjectName,
                squareIdOfSubject,
                tabList?.filterNotNull()?.let { ArrayList(it) }
            )
        )
    }

    fun setViewModelProvider(viewModelStoreOwner: ViewModelStoreOwner) {
        // Both view models come from the same owner, so they share that owner's scope with any
        // other view that uses the same owner.
        fudaiViewModel = ViewModelProvider(viewModelStoreOwner)[MatchZoneFudaiViewModel::class.java]
        viewModel = ViewModelProvider(viewModelStoreOwner)[MatchZoneSkinViewModel::class.java]
        mBinding.liveLayout.setFudaiViewModel(fudaiViewModel, this.fragment?.viewLifecycleOwner)
        observeSkinConfig()
    }

    fun updateStyleId(styleId: String?) {
        mBinding.liveLayout.updateStyleId(styleId)
    }

}
