/*
 * Shows a match-zone header made of a live-stream player area, sized 16:9 to the screen width,
 * above a horizontal schedule list. Playback is gated by two flags: visibility, set through
 * fragmentVisibleChange, and expansion, set through onExpandChanged. Both funnel into checkPlay,
 * which stops, pauses or starts the player. setupCCLivePlayer stores the entity and calls
 * startPlay, which initialises the plugin and attaches the player. Once a surface texture arrives,
 * play starts the stream, and player events toggle the loading cover, error state and size.
 * mCCLiveAttach, mCCLiveStartPlay, mSurfaceTexture and mLastPlayingTime are shared across these
 * paths, and stopPlayer reports how long the stream was watched.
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
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.LayoutMatchZoneHeaderBinding
import com.netease.gl.compfeed.feed.util.scrollToIndexWithOffset
import com.netease.gl.compfeed.log.video.VideoLiveLogHolder
import com.netease.gl.compfeed.match.adapter.ScheduleV3Adapter
import com.netease.gl.compfeed.match.adapter.SurfaceTextureAdapter
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicecc.ICCPlayerCallback
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Click and scroll logging reads mSubjectId and mSubjectName, so setSubjectInfo should run first.
 * Page ids come from the fragment passed to attachFragment, or from a fallback lookup when none
 * was given.
 */
open class MatchZoneHeaderLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : RelativeLayout(context, attributeSet, defAttr) {

    companion object {
        val TAG = StringDecrept.de("")
    }

    /**
     * When null, getPageId uses the last visible page item of the context instead.
     */
    private var fragment: Fragment? = null
    /**
     * Set to true right after playerAttach inside the plugin-init callback, and cleared on every
     * detach path. checkPlay uses it to decide between reusing the stored surface and running the
     * full startPlay again.
     */
    private var mCCLiveAttach = false
    private var mCCLiveEntity: CCLiveEntity? = null
    /**
     * True from playerStart until stopPlayer, so repeated stops issue playerStop only once.
     */
    private var mCCLiveStartPlay = false
    /**
     * Holds the elapsedRealtime of the moment playback started while visible and expanded; 0 means
     * nothing to report. For example, a start at 10000 ms and a stop at 25000 ms logs 15000.
     */
    private var mLastPlayingTime = 0L
    private var mSubjectId: String? = null
    private var mSubjectName: String? = null
    /**
     * Kept weak, so a collected surface makes checkPlay fall back to startPlay.
     */
    internal var mSurfaceTexture: WeakReference<SurfaceTexture>? = null
    internal var mVisible = false
    private val mBinding by lazy {
        LayoutMatchZoneHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val mAdapter by lazy { ScheduleV3Adapter() }
    /**
     * Used for the schedule item spacing in initView.
     */
    private val dp12 by lazy {
        DisplayUtil.dip2px(context, 12f)
    }
    private val dp16 by lazy {
        DisplayUtil.dip2px(context, 16f)
    }
    /**
     * Becomes false only when event 100 arrives while the network is up, and true again on event
     * 1. onCCLiveError detaches only when it is false.
     */
    private var mCCLiveAvailable = true
    internal var mIsExpand = true
    /**
     * Starts true, so streams begin muted. It is read inside the player callback as well as by the
     * volume button.
     */
    private val mMute = AtomicBoolean(true)

    // Logs the scroll direction of the schedule list once scrolling stops
    private val mScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            /**
             * Sums the horizontal distance since the list was last idle; the reset at idle logs
             * each gesture once. A net distance of zero logs nothing.
             */
            private var totalDx = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE.
                if (newState == 0) {
                    if (totalDx > 0) {
                        logClkItem(Util.d(""))
                    } else if (totalDx < 0) {
                        logClkItem(Util.d(""))
                    }
                    totalDx = 0
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDx += dx
            }
        }
    }

    init {
        // Runs at construction, which forces the lazy binding to inflate into this layout.
        initView()
    }

    /**
     * Holds the view's lock while choosing one of three cases. Not visible: stop and drop the
     * attachment. Visible but collapsed: stop but stay attached. Visible and expanded: show the
     * loading cover, then play on the kept surface or run startPlay if there is no surface or
     * attachment.
     */
    private fun checkPlay() {
        synchronized(this) {
            if (!mVisible) {
                stopPlayer(true)
            } else if (!mIsExpand) {
                stopPlayer(false)
            } else {
                val surfaceTexture = mSurfaceTexture?.get()
                onCCLiveLoading(true)
                if (mCCLiveAttach && surfaceTexture != null) {
                    play(surfaceTexture)
                } else {
                    startPlay()
                }
            }
        }
    }

    /**
     * A missing roomId or channelId shows an offline toast instead of opening the room.
     */
    private fun enterCCLive() {
        val ccLiveEntity = mCCLiveEntity
        if (TextUtils.isEmpty(ccLiveEntity?.roomId) || TextUtils.isEmpty(ccLiveEntity?.channelId)) {
            ToastUtil.showToast(
                context, R.string.cc_live_off_line2
            )
        } else {
            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
                context, ccLiveEntity, "", Util.d(""), null
            )
        }
    }

    private fun getPageId(): String {
        return PageUtils.findPageId(
            fragment ?: ActivityUtils.getCurrentVisiblePageItem(context).last()
        )
    }

    private fun initView() {
        // The height truncates toward zero; for example, a width of 1080 gives 607.5, stored as
        // 607.
        mBinding.flLive.layoutParams.height = (ScreenUtil.getDisplayWidth(context) * 9.0 / 16).toInt()
        mBinding.flCcLive.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            enterCCLive()
            MatchSubjectLogHelper.clkTournamentZoneLiveArea(getPageId(), Util.d(""), mSubjectId, mSubjectName)
        }
        mBinding.ivVolumeSwitch.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            mute()
            MatchSubjectLogHelper.clkTournamentZoneLiveArea(getPageId(), Util.d(""), mSubjectId, mSubjectName)
        }
        mBinding.rvMatchSchedule.addOnScrollListener(mScrollListener)
        // Acts only when the detached view is a RecyclerView. It then walks the attached children
        // and clears the disposables of schedule holders, skipping null children.
        mBinding.root.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                if (view is RecyclerView) {
                    val count = view.childCount
                    for (i in 0 until count) {
                        val child = view.layoutManager?.getChildAt(i) ?: continue
                        val holder = view.getChildViewHolder(child)
                        if (holder is ScheduleV3Adapter.ScheduleHolder) {
                            holder.clearDisposable()
                        }
                    }
                }
            }
        })
        mBinding.rvMatchSchedule.adapter = mAdapter
        mBinding.rvMatchSchedule.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        // The first item gets no offset, middle items get 12dp on the left, and the last item gets
        // 12dp left and 16dp right. With 5 items, position 4 gets (dp12, 0, dp16, 0). A single
        // item gets no offset because the position-0 check comes first.
        mBinding.rvMatchSchedule.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
                    if (position == lastIndex) {
                        outRect.set(dp12, 0, dp16, 0)
                    } else {
                        outRect.set(dp12, 0, 0, 0)
                    }
                }
            }
        })
    }

    /**
     * Skips reporting when mLastPlayingTime is 0. Otherwise it sends the elapsed milliseconds plus
     * whether sound was on, which is the inverse of mMute.
     */
    private fun logCCLive() {
        if (mLastPlayingTime != 0L) {
            val currentElapsed = SystemClock.elapsedRealtime()
            val lastElapsed = mLastPlayingTime
            val mute = mMute.get()
            MatchSubjectLogHelper.liveAutoPlayLog(
                getPageId(), mCCLiveEntity, !mute, currentElapsed - lastElapsed
            )
        }
    }

    internal fun logClkItem(btn: String) {
        MatchSubjectLogHelper.clkTournamentZoneScheduleArea(
            getPageId(), btn, mSubjectId, mSubjectName, null, null
        )
    }

    /**
     * Flips the stored state, sends the new value to the player, and then switches the icon to
     * match.
     */
    private fun mute() {
        val mute = !mMute.get()
        Sdks.serviceCCSdk.businessTransfer().playerMute(context, mute)
        mMute.set(mute)
        mBinding.ivVolumeSwitch.setImageResource(
            if (mute) R.drawable.ic_match_subject_live_mute else R.drawable.ic_match_subject_live_sound_on
        )
    }

    /**
     * Detaches only when attached and marked unavailable, so an error while offline keeps the
     * attachment. The live views are hidden and the cover is shown either way.
     */
    private fun onCCLiveError() {
        if (mCCLiveAttach && !mCCLiveAvailable) {
            mCCLiveAttach = false
            Sdks.serviceCCSdk.businessTransfer().playerDetach(context)
            mSurfaceTexture = null
        }
        mBinding.flCcLive.visibility = GONE
        mBinding.ccRoomTitle.visibility = GONE
        onCCLiveLoading(true)
    }

    /**
     * A null cover loads an empty path, so the placeholder shows.
     */
    private fun onCCLiveLoading(isloading: Boolean = true) {
        mBinding.llLoading.visibility = if (isloading) VISIBLE else GONE
        mBinding.vEnterLiving.display(!isloading)
        if (isloading) {
            GLImageLoader
                .build(this)
                .displayFeedImage(mCCLiveEntity?.cover ?: "", 8)
                .setDefaultPlaceHolderRound()
                .into(mBinding.ivCover)
        }
    }

    /**
     * Does nothing unless attached. Mute is applied after the start call and again on event 5,
     * after the player resizes.
     */
    internal fun play(surfaceTexture: SurfaceTexture) {
        if (mCCLiveAttach) {
            mCCLiveStartPlay = true
            mBinding.flCcLive.visibility = VISIBLE
            mBinding.ccRoomTitle.visibility = VISIBLE
            mBinding.ccRoomTitle.text = mCCLiveEntity?.title
            Sdks.serviceCCSdk.businessTransfer().playerStart(
                context,
                mCCLiveEntity?.ccId,
                mCCLiveEntity?.ccUid,
                mCCLiveEntity?.roomId,
                mCCLiveEntity?.channelId,
                Util.d(""),
                CCLiveMotiveConstant.buildPlayerEntrance(Util.d("")),
                mCCLiveEntity?.gameType,
                surfaceTexture,
                object : ICCPlayerCallback {
                    override fun onEvent(arg0: Int, arg1: Int, arg2: Int, arg3: Any?) {
                        when (arg0) {
                            100 -> {
                                if (NetworkUtil.isNetAvailable(context)) {
                                    mCCLiveAvailable = false
                                }
                                onCCLiveError()
                            }
                            1 -> {
                                // If the view was hidden or collapsed before the stream came up,
                                // playback stops but the player stays attached.
                                if (mVisible && mIsExpand) {
                                    onCCLiveLoading(false)
                                    mCCLiveAvailable = true
                                    mLastPlayingTime = SystemClock.elapsedRealtime()
                                } else {
                                    stopPlayer(false)
                                }
                            }
                            5 -> {
                                Sdks.serviceCCSdk.businessTransfer()
                                    .playerResize(context, arg1, arg2, true)
                                Sdks.serviceCCSdk.businessTransfer().playerMute(context, mMute.get())
                                VideoLiveLogHolder.getInstance().videoRatio = arg1.toString() + "" + arg2
                            }
                        }
                    }
                })
            Sdks.serviceCCSdk.businessTransfer().playerMute(context, mMute.get())
        }
    }

    /**
     * Does nothing without an entity. The surface callback stores the texture weakly and plays
     * only if the view is still visible and expanded at that moment; otherwise checkPlay plays it
     * later.
     */
    private fun startPlay() {
        if (mCCLiveEntity != null) {
            Sdks.serviceCCSdk.businessTransfer().initCCLivePlugin(context, {
                mBinding.topLayout.visibility = VISIBLE
                mBinding.flLive.visibility = VISIBLE
                mBinding.flCcLive.visibility = VISIBLE
                mBinding.ccRoomTitle.visibility = VISIBLE
                Sdks.serviceCCSdk.businessTransfer()
                    .playerAttach(context, mBinding.flLivePlayer, object : SurfaceTextureAdapter() {
                        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                            mSurfaceTexture = WeakReference(surface)
                            if (mVisible && mIsExpand) {
                                play(surface)
                            }
                        }
                    })
                mCCLiveAttach = true
            }, true)
        }
    }

    /**
     * With detach set, the flag and surface are cleared here and the flag is also passed to
     * playerStop; playerDetach is not called. The timestamp is reset after logging so a later stop
     * does not report the same interval twice.
     */
    private fun stopPlayer(detach: Boolean) {
        if (mCCLiveStartPlay) {
            mCCLiveStartPlay = false
            Sdks.serviceCCSdk.businessTransfer().playerStop(context, detach)
        }
        if (detach) {
            mCCLiveAttach = false
            mSurfaceTexture = null
        }
        logCCLive()
        mLastPlayingTime = 0L
    }

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Null or empty input hides the list; otherwise the list is filled and scrolled to position.
     */
    fun buildSchedules(schedules: List<ContestScheduleInfo>?, position: Int) {
        if (schedules.isNullOrEmpty()) {
            mBinding.rvMatchSchedule.visibility = GONE
        } else {
            mBinding.rvMatchSchedule.visibility = VISIBLE
            mAdapter.setData(schedules)
            mBinding.rvMatchSchedule.scrollToIndexWithOffset(position)
        }
    }

    /**
     * Unlike stopPlayer(true), this calls playerDetach directly and neither stops playback nor
     * logs.
     */
    fun detachPlayer() {
        if (mCCLiveAttach) {
            mCCLiveAttach = false
            mSurfaceTexture = null
            Sdks.serviceCCSdk.businessTransfer().playerDetach(context)
        }
    }

    fun fragmentVisibleChange(visible: Boolean) {
        LogUtil.i(TAG, Util.d("") + visible)
        mVisible = visible
        checkPlay()
    }

    /**
     * Requires an entity, and stays true unless event 100 arrived while the network was available.
     */
    fun isAvailableLiveData(): Boolean {
        return mCCLiveAvailable && mCCLiveEntity != null
    }

    fun onExpandChanged(expand: Boolean) {
        mIsExpand = expand
        checkPlay()
    }

    /**
     * tabList is copied into a new ArrayList before it is handed to the adapter.
     */
    fun setSubjectInfo(
        subjectId: String?,
        subjectName: String?,
        squareIdOfSubject: String?,
        tabList: List<AppConfigEntity>?
    ) {
        mSubjectId = subjectId
        mSubjectName = subjectName
        mAdapter.setSubjectInfo(ScheduleV3Adapter.SubjectInfo(
            subjectId, subjectName, squareIdOfSubject, tabList?.let { ArrayList(it) }
        ))
    }

    /** Stops playback and keeps the player attached, so that it can start again. */
    fun pausePlayer() {
        stopPlayer(false)
    }

    /**
     * A null entity, an empty ccId, or a ccId equal to the decoded sentinel hides the live area
     * and stops with detach. A valid entity starts attachment even while hidden, but play waits
     * for the visibility and expansion flags.
     */
    fun setupCCLivePlayer(ccLiveEntity: CCLiveEntity?) {
        if (ccLiveEntity == null || ccLiveEntity.ccId.isNullOrEmpty()
            || TextUtils.equals(ccLiveEntity.ccId, Util.d(""))
        ) {
            mBinding.flLive.visibility = GONE
            mBinding.topLayout.visibility = GONE
            stopPlayer(true)
        } else {
            mCCLiveEntity = ccLiveEntity
            onCCLiveLoading(true)
            startPlay()
        }
    }
}
