/*
 * Shows a vertical video stream inside a zone tab. It takes `squareId`, `product` and the entrance
 * data from a shared zone view model, fetches feeds through its own view model and passes each
 * result to the base class's `onVideoListLoaded`. Once the view exists, it observes zone detail to
 * inflate a toolbar into the root view and keep the title current. Log parameters are built once
 * in `initMediaPagerLogParam` and rewritten when the user leaves the tab. Background and
 * foreground events measure time spent hidden, which `getHideDuration` hands out once.
 */
package com.netease.gl.compfeed.cbg.zone.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.sdk.CbgTab
import com.netease.gl.compfeed.cbg.sdk.ICbgTabPage
import com.netease.gl.compfeed.cbg.zone.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.cbg.zone.viewmodel.CbgVideoStreamViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.core.IVideoStreamRoot
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CbgVideoStreamFragment : FeedVideoStreamFragment(), ICbgTabPage, IVideoStreamRoot {
    /**
     * Shared model that supplies `squareId`, `product`, `navVideoContent` and the zone LiveData;
     * it is lazy, so it is first fetched where it is first used.
     */
    private val cbgNewZoneViewModel: CbgNewZoneViewModel by lazy {
        getSharedViewModel(CbgNewZoneViewModel::class.java)
    }
    private val cbgVideoStreamVM: CbgVideoStreamViewModel by lazy {
        getViewModel(CbgVideoStreamViewModel::class.java)
    }

    private var cbgToolBar: View? = null
    private var hideTimeForLog: Long = 0 //退后台时的时间(毫秒) 用于记录日志

    // 退后台时长(毫秒) 取出来以后清零
    private var hideDurationMs: Long = 0

    /**
     * Reads the value and then clears it, so each hidden period is reported once. For example,
     * hiding at 10000 ms and returning at 13500 ms gives 3500, and a second call gives 0 until the
     * next foreground event.
     */
    override fun getHideDuration(): Long {
        val duration = hideDurationMs
        hideDurationMs = 0
        return duration
    }

    override fun getVideoStreamSource(): Int = 5

    /**
     * 是否可以自动加载更多
     */
    override fun needAutoLoadMore(): Boolean {
        return false
    }

    /**
     * Creates `VideoParamLog` only when none exists. Later calls reuse that instance, so values
     * written by `updateVideoParamLog` stay in effect.
     */
    override fun initMediaPagerLogParam(param: VideoStreamLogPageParam) {
        super.initMediaPagerLogParam(param)
        if (videoParamLog == null) {
            videoParamLog = VideoParamLog()
            // A null `navVideoContent` or `defaultSelected` counts as not coming from the video
            // entrance.
            updateVideoParamLog(cbgNewZoneViewModel.navVideoContent?.defaultSelected == true)
        }
        param.videoParam = videoParamLog
        videoFragmentTask.setVideoParamLog(videoParamLog)
    }

    private fun initViewModel() {
        cbgNewZoneViewModel.cbgZoneLd().observe(tryGetLifecycleOwner()) { zoneDetail ->
            val zoneName = zoneDetail?.zone?.name ?: Util.d("")
            // `view as ViewGroup` needs the fragment view to exist, which holds because
            // `initViewModel` runs from `onViewCreated`.
            if (cbgToolBar?.parent == null) {
                // With attachToRoot set to true, `inflate` returns the root passed in, not the
                // inflated layout. So `cbgToolBar` holds the fragment root, and the `findViewById`
                // lookups search the whole root.
                cbgToolBar =
                    LayoutInflater.from(context).inflate(R.layout.item_cbg_video_toolbar, view as ViewGroup, true)
                cbgToolBar!!.findViewById<View>(R.id.view_close_page).apply {

                    setOnClickListener {
                        finishActivity()
                    }
                }
            }

            // Runs on every emission, so the title follows zone changes even when no inflation
            // happens.
            cbgToolBar?.findViewById<TextView>(R.id.tv_title)?.apply {
                text = zoneName
            }
        }
    }

    private fun updateVideoParamLog(isVideoEntrance: Boolean) {
        videoParamLog?.apply {
            if (isVideoEntrance) {
                situation = Util.d("")
                firstVideoEntrance = Util.d("")
                secondVideoEntrance = Util.d("")
                dataSource = Util.d("")
                // `compassId` becomes null when `navVideoContent` is absent.
                compassId = cbgNewZoneViewModel.navVideoContent?.portraitId
            } else {
                situation = Util.d("")
                firstVideoEntrance = Util.d("")
                secondVideoEntrance = Util.d("")
                dataSource = Util.d("")
                compassId = cbgNewZoneViewModel.navVideoContent?.portraitId
            }

            // Pushes the updated object again so the task keeps the current values.
            videoFragmentTask.setVideoParamLog(videoParamLog)
        }
    }

    override fun loadMoreData(preload: Boolean) {
        super.loadMoreData(preload)
        val data = cbgVideoStreamVM.fetchData(squareId, cbgNewZoneViewModel.product)
        // The observer removes itself on the first emission, so each call handles exactly one
        // result. Refreshing stops on success and on failure, and a failure passes an empty list.
        data.observe(this, object : Observer<GLResult<List<IFeed>>?> {
            override fun onChanged(glResult: GLResult<List<IFeed>>?) {
                data.removeObserver(this)
                refreshLayout?.setRefreshing(false)
                if (glResult?.isSuccess == true) {
                    onVideoListLoaded(glResult.specific ?: arrayListOf(), false, false, preload)
                } else {
                    onVideoListLoaded(arrayListOf(), false, false, preload)
                }
            }
        })
    }

    override fun loadFirstPageData(importFeedList: List<IFeed>?) {
        val data = cbgVideoStreamVM.fetchData(squareId, cbgNewZoneViewModel.product)
        data.observe(this, object : Observer<GLResult<List<IFeed>>?> {
            override fun onChanged(glResult: GLResult<List<IFeed>>?) {
                data.removeObserver(this)
                val isSuccess = glResult?.isSuccess ?: false
                val remoteDataSet = glResult?.specific ?: arrayListOf()

                // Imported feeds come before remote ones. For example, 2 imported and 5 remote
                // feeds give a list of 7 in that order.
                val resultList = arrayListOf<IFeed>()

                if (!importFeedList.isNullOrEmpty()) {
                    resultList.addAll(importFeedList)
                }

                if (remoteDataSet.isNotEmpty()) {
                    resultList.addAll(remoteDataSet)
                }

                onVideoListLoaded(resultList, true, true, false)
                // The widget shows success only when the fetch succeeded and the merged list is
                // non-empty. A failed fetch with imported items still reports failure. If
                // `mLoadWidget` is null, the method returns after the list is already loaded.
                setLoadWidgetStateByRefreshResult(isSuccess && resultList.isNotEmpty(), glResult?.result?.message, mLoadWidget ?: return)
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.apply {
            val isPortrait = ActivityUtils.isPortrait(this)
            // In landscape, pager swiping and pull-to-refresh are both disabled.
            setViewPagerScrollable(isPortrait)
            enableRefreshLayout(isPortrait)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoWidgetFrequencyHelper?.ignoreFrequencyCheck()
        // The load methods read `squareId`, so it is copied here from the shared model.
        squareId = cbgNewZoneViewModel.squareId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    override fun onPageReselected(cbgTab: CbgTab, isUserClick: Boolean) {
        super<ICbgTabPage>.onPageReselected(cbgTab, isUserClick)
        // Only a user reselect triggers a refresh; a programmatic reselect does not.
        if (isUserClick) {
            refreshData()
        }
    }

    override fun onPageUnselected(isUserClick: Boolean) {
        super<ICbgTabPage>.onPageUnselected(isUserClick)
        if (isUserClick) {
            // When the user leaves the tab, the log switches to the non-entrance branch.
            updateVideoParamLog(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //退后台时的处理
    fun onEvent(event: OnBackgroundEvent?) {
        // `elapsedRealtime` is monotonic and counts deep sleep, so wall-clock changes do not skew
        // the measured duration.
        hideTimeForLog = SystemClock.elapsedRealtime()
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //返回前台的处理 记录退后台的时长
    fun onEvent(event: OnForegroundEvent?) {
        // A foreground event with no recorded background time yields 0 instead of the full uptime.
        hideDurationMs = if (hideTimeForLog != 0L) SystemClock.elapsedRealtime() - hideTimeForLog else 0 //记录退后台时长
        hideTimeForLog = 0 //记录完之后 时间清零
    }

}
