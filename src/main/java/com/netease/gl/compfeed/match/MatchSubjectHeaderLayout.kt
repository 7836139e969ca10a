/*
 * A header view that shows a live-room entry and a horizontal list of match schedules.
 * buildCcLiveLayout starts an asynchronous lookup; its observer fills mCcLiveEntity later, and the
 * live click handler reads that field. buildSchedules stores mMatchAndSchedule, fills the list and
 * preselects one item. The list's three actions all go through startToMatchWeb, which
 * lastStartTime throttles. onTranslationY sets the mask alpha from a scroll offset.
 */
package com.netease.gl.compfeed.match

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MatchSubjectParentHeaderLayoutBinding
import com.netease.gl.compfeed.match.adapter.SchedulesAdapter
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CcLiveCardLogParam
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.MatchAndSchedule
import com.netease.gl.servicefeed.feed.bean.match.MatchSchedule
import com.netease.gl.servicefeed.feed.proto.discovery.GetScheduleAndMatchProto
import com.netease.xcrash.Util

import java.util.ArrayList
import java.util.Collections

import kotlin.math.abs

class MatchSubjectHeaderLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) :
    LinearLayout(context, attributeSet, defAttr) {

    /**
     * Declared above the init block, so it is inflated and attached to this layout before
     * initViews uses it.
     */
    internal val binding: MatchSubjectParentHeaderLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.match_subject_parent_header_layout,
        this,
        true
    )

    /**
     * Set only by CcLiveObserver once live info arrives; null until then.
     */
    var mCcLiveEntity: CCLiveEntity? = null

    var mMatchAndSchedule: MatchAndSchedule? = null

    var mMatchSchedulesAdapter: SchedulesAdapter = SchedulesAdapter()
        set(value) {
            field = value
        }

    /**
     * Time in ms of the last accepted startToMatchWeb call; 0 lets the first call through.
     */
    var lastStartTime: Long = 0

    val START_TO_MATCH_INTERVAL: Long = 1000

    var optMatchTitle: String? = null

    init {
        initViews()
    }

    /**
     * 初始化view，设置点击事件及滚动回调
     */
    private fun initViews() {
        binding.liveLayout.setOnClickListener {
            // The trailing elvis shows the offline toast only when no entity has been delivered
            // yet, because the if/else yields Unit, not null.
            mCcLiveEntity?.let { live ->
                if (!TextUtils.isEmpty(live.roomId) && !TextUtils.isEmpty(live.channelId)) {
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, live, Util.d(""))
                    val uid = live.uid
                    val pageId = PageUtils.findPageId(context)
                    // The click log uses the same parameter shape as the exposure log in
                    // CcLiveObserver, with a null uid replaced by an empty string.
                    Sdks.serviceCCSdk.ccLogHelper().logClkCcvideoCard(
                        CcLiveCardLogParam(
                            live,
                            uid
                                ?: "",
                            pageId,
                            0,
                            null,
                            optMatchTitle,
                            null
                        )
                    )
                } else {
                    ToastUtil.showToast(context, R.string.cc_live_off_line2)
                }
            } ?: ToastUtil.showToast(context, R.string.cc_live_off_line2)
        }
        // Dragging past the end and both action clicks all open the match page, so the throttle in
        // startToMatchWeb keeps them from opening it twice in a row.
        binding.rvMatchSchedule.setScrollToEndListener(object : MatchDragMoreRecycleView.ScrollToEndListener {
            override fun onTouchEnd() {
                startToMatchWeb()
            }
        })
        binding.rvMatchSchedule.setActionClickListener(View.OnClickListener {
            startToMatchWeb()
        })
        binding.rvMatchSchedule.setActionLeftClickListener(View.OnClickListener {
            startToMatchWeb()
        })

    }

    /**
     * 赛程中应该被选中的项
     */
    private fun selectReadySchedules(schedules: List<MatchSchedule>) {
        // Prefers the UNDER_WAY item whose matchTime is closest to now, then the first NOT_START
        // item, else selects nothing. Example: statuses [UNDER_WAY at now-60000, UNDER_WAY at
        // now-10000, NOT_START] give differences 60000 and 10000, so index 1 is chosen. With no
        // UNDER_WAY item, index 2 is chosen.
        try {
            var indexOfReady = -1
            val dataList = ArrayList<SortData>()
            val currentTime = System.currentTimeMillis()
            schedules.forEachIndexed { index, matchSchedule ->
                if (matchSchedule.statusEnum == MatchSchedule.Status.UNDER_WAY) {
                    val difference = abs(currentTime - matchSchedule.matchTime)
                    dataList.add(SortData(index, difference))
                }
                // Only the first NOT_START index is kept; later ones leave it unchanged.
                if (indexOfReady < 0) {
                    indexOfReady = if (matchSchedule.statusEnum == MatchSchedule.Status.NOT_START) index else indexOfReady
                }
            }
            var readyIndex = -1
            if (dataList.size > 0) {
                // ScheduleComparator sorts ascending by timeDifference, so element 0 is the
                // nearest running match.
                Collections.sort(dataList, ScheduleComparator())
                readyIndex = dataList[0].index
            }
            if (readyIndex >= 0) {
                binding.rvMatchSchedule.postSelectIndex(readyIndex)
            } else if (indexOfReady >= 0) {
                binding.rvMatchSchedule.postSelectIndex(indexOfReady)
            }
        } catch (e: Exception) {
            // Any exception leaves the list without a preselected item.
            e.printStackTrace()
        }
    }

    /**
     * 时间差
     */
    class SortData {
        /**
         * Position in the schedules list, passed to postSelectIndex.
         */
        var index: Int
        /**
         * Absolute distance in ms between now and matchTime.
         */
        var timeDifference: Long

        constructor(index: Int, timeDifference: Long) {
            this.index = index
            this.timeDifference = timeDifference
        }
    }

    /**
     * Opens the match web page at most once per START_TO_MATCH_INTERVAL.
     */
    private fun startToMatchWeb() {
        val currentTime = System.currentTimeMillis()
        // Resets when the clock has moved back. Example: lastStartTime 5000 and now 3000 give a
        // reset to 0, then 3000 ≥ 1000 passes instead of blocking until 6000.
        if (lastStartTime > currentTime) lastStartTime = 0
        if (currentTime - lastStartTime >= START_TO_MATCH_INTERVAL) {
            // Updated before the null check, so the toast path is throttled too.
            lastStartTime = currentTime
            mMatchAndSchedule?.let {
                MatchSubjectHelper.startMatchWeb(context, it.id, null)
            } ?: kotlin.run {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
    }

    /**
     * 设置直播入口
     */
    fun buildCcLiveLayout(appConfigEntity: AppConfigEntity) {
        // The title is set even when value is empty and no lookup runs.
        binding.tvCcLiveTitle.text = appConfigEntity.name
        if (!TextUtils.isEmpty(appConfigEntity.value)) {
            optMatchTitle = appConfigEntity.name
            // If the repo or the returned LiveData is null, no observer is added and mCcLiveEntity
            // stays null. Each call adds a new observer to the LiveData it gets back.
            RepoHelper.getCCRepo()?.getCCLiveInfoNew(appConfigEntity.value)?.also {
                it.observeForever(CcLiveObserver(it, this))
            }
        }
    }

    /**
     * 设置赛程
     */
    fun buildSchedules(proto: GetScheduleAndMatchProto) {
        val matchAndSchedule = proto.matchAndSchedule
        // A null or empty value at any level hides the list. mMatchAndSchedule is still stored
        // whenever matchAndSchedule is non-null, so the match page can open without schedules.
        matchAndSchedule?.also {
            mMatchAndSchedule = matchAndSchedule
            val schedules = it.schedules
            schedules?.let { listData ->
                if (listData.isNotEmpty()) {
                    binding.rvMatchSchedule.visibility = View.VISIBLE
                    // The data is set before the adapter is attached, and the selection is posted
                    // after both.
                    mMatchSchedulesAdapter.setData(listData)
                    binding.rvMatchSchedule.setAdapter(mMatchSchedulesAdapter)
                    selectReadySchedules(listData)
                    MatchSubjectLogHelper.logExpoContestScheGeneral(PageUtils.findPageId(context))
                } else {
                    hideMatchSchedule()
                }
            } ?: hideMatchSchedule()
        } ?: hideMatchSchedule()
    }

    fun hideMatchSchedule() {
        binding.rvMatchSchedule.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only an AnimationDrawable is stopped and released when the view leaves the window; any
        // other drawable is kept.
        if (binding.ivLiveAnim.drawable != null && binding.ivLiveAnim.drawable is AnimationDrawable) {
            binding.ivLiveAnim.clearAnimation()
            (binding.ivLiveAnim.drawable as AnimationDrawable).stop()
            binding.ivLiveAnim.setImageDrawable(null)
        }
    }

    fun onTranslationY(offsetY: Float) {
        // The alpha rises linearly over offsetY 0 to 1/3 and is capped at 1. Example: 0.1 gives
        // 0.3, and 0.5 gives 1.5, which becomes 1.
        val tempValue = 3 * offsetY
        if (tempValue < 1) {
            binding.viewHeaderMask.alpha = tempValue
        } else {
            binding.viewHeaderMask.alpha = 1F
        }
    }
}
