/*
 * Builds the header of a match schedule page: a horizontal strip of schedule names, a summary line
 * for the current schedule, and an auto-playing CC live preview above them. Host code feeds data
 * through buildSchedules, setSubjectInfo and setupCCLivePlayer, and reports visibility and expand
 * changes, which both funnel into checkPlay. checkPlay, startPlay, play and stopPlayer share the
 * attach, started and surface fields, so the player is attached once, started on a surface,
 * stopped on collapse and detached when hidden. Clicks and scrolls are reported to
 * MatchSubjectLogHelper with the subject id and name last set.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.LayoutMatchScheduleHeaderBinding
import com.netease.gl.compfeed.feed.util.scrollToIndexWithOffset
import com.netease.gl.compfeed.log.video.VideoLiveLogHolder
import com.netease.gl.compfeed.match.adapter.ScheduleNameAdapter
import com.netease.gl.compfeed.match.adapter.SurfaceTextureAdapter
import com.netease.gl.compfeed.match.dialog.MatchScheduleListDialog
import com.netease.gl.compfeed.match.fragment.MatchScheduleFragment
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.compfeed.match.model.ScheduleItemInfoWrapper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.widget.scroll.NestedScrollRelativeLayout
import com.netease.gl.servicecc.ICCPlayerCallback
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MatchScheduleHeaderLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : NestedScrollRelativeLayout(context, attributeSet, defAttr) {

    private var fragment: Fragment? = null
    private var allSchedules: List<ContestScheduleInfo>? = null
    private var curScheduleInfo: ContestScheduleInfo? = null
    /**
     * Set once the strip has scrolled to the current schedule, so later buildSchedules calls keep
     * the user's scroll position; the host may reset it because it is public.
     */
    var hadScrollToIndex: Boolean = false // 是否已经跳转到当前时间段，用于避免多次加载时反复跳转的问题
    /**
     * Zero means no play is being timed; set when the player reports event 1 and cleared by
     * stopPlayer.
     */
    private var mLastPlayingTime = 0L // 上次开始播放时间，用于统计CC直播自动播放时长

    // CC直播相关变量
    private var mCCLiveEntity: CCLiveEntity? = null
    /**
     * Held weakly, so if the texture is collected, checkPlay sees null and re-attaches through
     * startPlay instead of playing on it.
     */
    private var mSurfaceTexture: WeakReference<SurfaceTexture>? = null
    private var mVisible = false
    /**
     * Starts true, so only visibility has to be reported before playback can begin.
     */
    private var mIsExpand = true
    private var mCCLiveStartPlay = false
    /**
     * Cleared only by event 100 while the network is up; onCCLiveError detaches the player only in
     * that case.
     */
    private var mCCLiveAvailable = true
    /**
     * True between a successful playerAttach in startPlay and a detach; play and stopPlayer do
     * nothing while it is false.
     */
    private var mCCLiveAttach = false
    /**
     * Starts muted; atomic because the player callback re-reads it when it applies mute.
     */
    private var mMute = AtomicBoolean(true)
    private var mSubjectId: String? = null
    private var mSubjectName: String? = null

    /**
     * Inflated on first access, which is the initView call from init, and attached to this layout
     * as its child.
     */
    private val binding by lazy {
        LayoutMatchScheduleHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val adapter by lazy {
        ScheduleNameAdapter()
    }

    private val dp12 by lazy {
        DisplayUtil.dip2px(context, 12f)
    }

    private val dp16 by lazy {
        DisplayUtil.dip2px(context, 16f)
    }

    private val dateFormat by lazy {
        SimpleDateFormat(Util.d(""), Locale.getDefault())
    }

    /**
     * Sums dx over one gesture and logs a single event when scrolling settles: one position for a
     * net scroll forward, another for a net scroll back, and nothing when the net is zero. For
     * example, dx of 30, 40 and -10 gives 60, so the forward event is logged, then the sum resets.
     */
    private val mScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            private var totalDx = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDx += dx
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    when {
                        totalDx > 0 -> {
                            logClkScheduleItem(Util.d(""))
                        }
                        totalDx < 0 -> {
                            logClkScheduleItem(Util.d(""))
                        }
                    }
                    totalDx = 0
                }
            }
        }
    }

    init {
        initView()
    }

    private val pageId: String
        get() {
            // Uses the attached fragment if there is one, otherwise the last currently visible
            // page item.
            return PageUtils.findPageId(fragment ?: ActivityUtils.getCurrentVisiblePageItem(context).last())
        }

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun buildSchedules(schedules: List<ContestScheduleInfo>?, curScheduleInfo: ContestScheduleInfo?, subjectId: String?) {
        this.allSchedules = schedules
        this.curScheduleInfo = curScheduleInfo
        if (schedules.isNullOrEmpty()) {
            binding.rvSchedules.visibility = View.GONE
        } else {
            binding.rvSchedules.visibility = View.VISIBLE
            // indexOfFirst gives -1 when the current schedule is not in the list, and
            // elementAtOrNull(-1) then passes a null selected id to the adapter.
            val index = schedules.indexOfFirst { it.id == curScheduleInfo?.id }
            adapter.setData(schedules, schedules.elementAtOrNull(index)?.scheduleId)
            if (!hadScrollToIndex) {
                hadScrollToIndex = true
                binding.rvSchedules.scrollToIndexWithOffset(index)
            }
            // The container is only forced visible when the info view reports changed data; hiding
            // it is left to setupCCLivePlayer.
            val isDataChanged = binding.vScheduleInfo.submitData(subjectId, curScheduleInfo)
            if (isDataChanged && !binding.flLiveContainer.isVisible) {
                binding.flLiveContainer.visibility = View.VISIBLE
            }
            buildSimpleInfo(curScheduleInfo)
        }
    }

    fun setSubjectInfo(subjectId: String?, subjectName: String?) {
        mSubjectId = subjectId
        mSubjectName = subjectName
    }

    fun fragmentVisibleChange(visible: Boolean) {
        mVisible = visible
        checkPlay()
    }

    fun onExpandChanged(isExpand: Boolean) {
        mIsExpand = isExpand
        checkPlay()
    }

    fun setupCCLivePlayer(ccLiveEntity: CCLiveEntity?) {
        // Playback needs a non-null entity whose ccId is non-empty and differs from a fixed value;
        // anything else counts as no live stream.
        if (ccLiveEntity != null && !ccLiveEntity.ccId.isNullOrEmpty() && !TextUtils.equals(ccLiveEntity.ccId, Util.d(""))) {
            mCCLiveEntity = ccLiveEntity
            onCCLiveLoading(true)
            startPlay()
        } else {
            // Keep the container while the schedule info view still shows inside it.
            if (!binding.vScheduleInfo.isVisible) {
                binding.flLiveContainer.visibility = View.GONE
            }
        }
    }

    private fun initView() {
        // Gives the live area a 9:16 height-to-width ratio; a 1080 px wide screen gives 607 px.
        binding.flLiveContainer.layoutParams.height = (ScreenUtil.getDisplayWidth(context) * 0.5625).toInt()
        binding.flCcLive.setOnClickListener {
            // Taps go into the live room only when the schedule info view is hidden, so the card
            // underneath does not react while it is shown.
            if (!binding.vScheduleInfo.isVisible) {
                enterCCLive()
                MatchSubjectLogHelper.clkTournamentZoneLiveArea(pageId, Util.d(""), mSubjectId, mSubjectName)
            }
        }

        binding.ivVolumeSwitch.setOnClickListener {
            mute()
            MatchSubjectLogHelper.clkTournamentZoneLiveArea(pageId, Util.d(""), mSubjectId, mSubjectName)
        }

        binding.vScheduleMore.setOnClickListener {
            showAllSchedules()
            logClkScheduleItem(Util.d(""))
        }

        adapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onLongClick(v: View?, pos: Int, data: BaseViewHolderData?): Boolean {
                return false
            }

            override fun onClick(v: View?, pos: Int, data: BaseViewHolderData?) {
                ScheduleItemInfoWrapper.refreshSchedule(data)
            }
        })

        binding.rvSchedules.adapter = adapter
        binding.rvSchedules.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvSchedules.addOnScrollListener(mScrollListener)
        binding.rvSchedules.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The first item gets no gap, the last gets 12dp before it and 16dp after it, and
            // every other item 12dp before it. A single item is position 0, so it gets no trailing
            // 16dp.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    // With no adapter lastPosition is -1, which no real position matches.
                    val lastPosition = parent.adapter?.itemCount?.minus(1) ?: -1
                    if (position == lastPosition) {
                        outRect.set(dp12, 0, dp16, 0)
                    } else {
                        outRect.set(dp12, 0, 0, 0)
                    }
                }
            }
        })

        binding.vScheduleInfo.onActionClicked = { scheduleInfo ->
            when {
                scheduleInfo?.scheduleStatus == Util.d("") -> {
                    MatchSubjectLogHelper.clkTournamentZoneLiveArea(pageId, Util.d(""), mSubjectId, mSubjectName)
                }
                scheduleInfo?.scheduleStatus == Util.d("") -> {
                    MatchSubjectLogHelper.clkTournamentZoneLiveArea(pageId, Util.d(""), mSubjectId, mSubjectName)
                }
            }
        }
    }

    private fun enterCCLive() {
        val entity = mCCLiveEntity
        // Opening the live room needs both roomId and channelId; if either is missing or the
        // entity is null, a toast is shown.
        if (TextUtils.isEmpty(entity?.roomId) || TextUtils.isEmpty(entity?.channelId)) {
            ToastUtil.showToast(context, R.string.cc_live_off_line2)
        } else {
            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, entity, "", Util.d(""), null)
        }
    }

    private fun buildSimpleInfo(curScheduleInfo: ContestScheduleInfo?) {
        val startTime = curScheduleInfo?.let {
            dateFormat.format(it.startTime)
        } ?: ""

        var fightTypeInfo = curScheduleInfo?.fightTypeDesc ?: ""
        // Team names replace the fight type description only when the fight type differs from a
        // fixed value and the first two teams both have names; otherwise the description, or an
        // empty string, is kept.
        if (curScheduleInfo != null && curScheduleInfo.fightType != Util.d("")) {
            val team1 = curScheduleInfo.teams?.elementAtOrNull(0)?.name ?: ""
            val team2 = curScheduleInfo.teams?.elementAtOrNull(1)?.name ?: ""
            if (team1.isNotEmpty() && team2.isNotEmpty()) {
                fightTypeInfo = team1 + Util.d("") + team2
            }
        }

        // An empty fight type yields only the start time; otherwise a space separates the two
        // parts.
        binding.tvScheduleInfo.text = startTime + when {
            fightTypeInfo.isEmpty() -> ""
            else -> " " + fightTypeInfo
        }
    }

    fun logClkScheduleItem(pos: String, scheduleInfo: ContestScheduleInfo? = null) {
        MatchSubjectLogHelper.clkTournamentZoneScheduleArea(pageId, pos, mSubjectId, mSubjectName, scheduleInfo, null)
    }

    private fun checkPlay() {
        // Locked on the view, so visibility and expand changes evaluate play state one at a time.
        synchronized(this) {
            if (!mVisible) {
                // Hidden pages stop and detach, which drops the surface; collapsing only stops, so
                // re-expanding can play again on the kept surface.
                stopPlayer(true)
                return
            }
            if (!mIsExpand) {
                stopPlayer(false)
                return
            }

            val surface = mSurfaceTexture?.get()
            onCCLiveLoading(true)
            // A kept, still-alive surface lets playback resume directly; otherwise startPlay
            // re-initializes the plugin and attaches again.
            if (mCCLiveAttach && surface != null) {
                play(surface)
            } else {
                startPlay()
            }
        }
    }

    private fun showAllSchedules() {
        this.allSchedules?.let {
            MatchScheduleListDialog(context, it, curScheduleInfo?.id, calculateMarginTop()).show()
        }
    }

    private fun calculateMarginTop(): Int {
        val location = IntArray(2).also {
            binding.rvSchedules.getLocationInWindow(it)
        }
        val statusBarHeight = (fragment as? MatchScheduleFragment)?.statusBarHeight ?: DisplayUtil.dip2px(context, 22f)
        // The dialog is placed at the strip's window y minus the status bar height, falling back
        // to 22dp; a y of 500 px with a 66 px bar gives 434.
        return location[1] - statusBarHeight
    }

    private fun onCCLiveError() {
        // When the failure happened with the network down, the player stays attached, so a later
        // checkPlay can restart it on the same surface.
        if (mCCLiveAttach && !mCCLiveAvailable) {
            mCCLiveAttach = false
            Sdks.serviceCCSdk.businessTransfer().playerDetach(context)
            mSurfaceTexture = null
        }
        binding.flCcLive.visibility = View.GONE
        onCCLiveLoading(true)
    }

    private fun onCCLiveLoading(loading: Boolean = true) {
        // Loading shows the overlay and cover image while it hides the summary text and the
        // enter-live view; passing false reverses both.
        binding.flLoading.isVisible = loading
        binding.tvScheduleInfo.isVisible = !loading
        binding.vEnterLiving.display(!loading)
        if (loading) {
            GLImageLoader.build(this).displayFeedImage(mCCLiveEntity?.cover ?: "", 8)
                .setDefaultPlaceHolderRound().into(binding.ivCover)
        }
    }

    private fun mute() {
        val newMute = !mMute.get()
        // The new state goes to the player first and is then stored, so the callback in play
        // applies it on later events.
        Sdks.serviceCCSdk.businessTransfer().playerMute(context, newMute)
        mMute.set(newMute)

        val imageResId = if (newMute) R.drawable.ic_match_subject_live_mute else R.drawable.ic_match_subject_live_sound_on
        binding.ivVolumeSwitch.setImageResource(imageResId)
    }

    private fun startPlay() {
        if (mCCLiveEntity == null) return
        // Everything inside the Runnable runs once the plugin is initialized; the surface arrives
        // later through onSurfaceTextureAvailable, which starts playback.
        Sdks.serviceCCSdk.businessTransfer().initCCLivePlugin(context, Runnable {
            binding.flLiveContainer.visibility = View.VISIBLE
            binding.flCcLive.visibility = View.VISIBLE
            Sdks.serviceCCSdk.businessTransfer().playerAttach(context, binding.flLivePlayer, object : SurfaceTextureAdapter() {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    mSurfaceTexture = WeakReference(surface)
                    play(surface)
                }
            })
            mCCLiveAttach = true
        }, true)
    }

    private fun play(surface: SurfaceTexture) {
        // Only plays while attached; stopPlayer or detachPlayer clearing the flag turns this call
        // into a no-op.
        if (!mCCLiveAttach) return
        mCCLiveStartPlay = true
        binding.flCcLive.visibility = View.VISIBLE
        Sdks.serviceCCSdk.businessTransfer().playerStart(
            context,
            mCCLiveEntity?.ccId,
            mCCLiveEntity?.ccUid,
            mCCLiveEntity?.roomId,
            mCCLiveEntity?.channelId,
            Util.d(""),
            CCLiveMotiveConstant.buildPlayerEntrance(Util.d("")),
            mCCLiveEntity?.gameType,
            surface,
            object : ICCPlayerCallback {
                override fun onEvent(what: Int, arg1: Int, arg2: Int, obj: Any?) {
                    when (what) {
                        // Event 1 ends the loading state and starts the play timer used by
                        // logCCLive.
                        1 -> {
                            onCCLiveLoading(false)
                            mCCLiveAvailable = true
                            mLastPlayingTime = SystemClock.elapsedRealtime()
                        }
                        5 -> {
                            // Event 5 resizes the player to arg1 by arg2 and applies the mute
                            // state again; the logged ratio joins both values with no separator,
                            // so 1920 and 1080 become "19201080".
                            Sdks.serviceCCSdk.businessTransfer().playerResize(context, arg1, arg2, true)
                            Sdks.serviceCCSdk.businessTransfer().playerMute(context, mMute.get())
                            VideoLiveLogHolder.getInstance().videoRatio = "$arg1$arg2"
                        }
                        100 -> {
                            // Event 100 marks the stream unavailable only when the network is up,
                            // and then always runs onCCLiveError.
                            if (NetworkUtil.isNetAvailable(context)) {
                                mCCLiveAvailable = false
                            }
                            onCCLiveError()
                        }
                    }
                }
            })
        // Mute is applied right after start as well as on event 5.
        Sdks.serviceCCSdk.businessTransfer().playerMute(context, mMute.get())
    }

    private fun stopPlayer(detach: Boolean) {
        if (!mCCLiveAttach) return

        // Stop is sent only if play was started; detaching also clears the attach flag and surface
        // so the next checkPlay goes through startPlay.
        if (mCCLiveStartPlay) {
            mCCLiveStartPlay = false
            Sdks.serviceCCSdk.businessTransfer().playerStop(context, detach)
            if (detach) {
                mCCLiveAttach = false
                mSurfaceTexture = null
            }
        }
        // Duration is logged even when nothing was stopped, then the timer is cleared so the same
        // span is not logged twice.
        logCCLive()
        mLastPlayingTime = 0L
    }

    private fun logCCLive() {
        if (mLastPlayingTime == 0L) return
        // For example, a start at 10000 ms and a stop at 25000 ms logs 15000 ms, with the sound-on
        // flag as the inverse of mute.
        val playDuration = SystemClock.elapsedRealtime() - mLastPlayingTime
        MatchSubjectLogHelper.liveAutoPlayLog(pageId, mCCLiveEntity, !mMute.get(), playDuration)
    }

    fun detachPlayer() {
        // Clears local state before detaching and neither stops play nor logs duration, so callers
        // wanting those must go through stopPlayer.
        if (!mCCLiveAttach) return
        mCCLiveAttach = false
        mSurfaceTexture = null
        Sdks.serviceCCSdk.businessTransfer().playerDetach(context)
    }
}
