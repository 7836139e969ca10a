/*
 * Hosts a vertical video stream for a zone page, fetching feed pages through its own view model
 * with the square id and product held by a view model shared with the host. The first page puts
 * local items ahead of fetched ones and then sets the load widget state; load-more appends fetched
 * items, or an empty list when the request fails. Each fetch observer removes itself on its first
 * emission, so one call handles one result. Background and foreground bus events measure how long
 * the app was hidden, and that figure is handed out once through getHideDuration. When zone
 * details arrive, a toolbar is inflated and its title is set.
 */
package com.netease.gl.compfeed.cbg.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.tab.CbgTab
import com.netease.gl.compfeed.cbg.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.cbg.viewmodel.CbgVideoStreamViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.core.IVideoStreamRoot
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamCoordinator
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import videostream.VideoStreamUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主要负责处理数据请求/加载更多
 */
class CbgVideoStreamFragment : FeedVideoStreamFragment(), ICbgTabPage, IVideoStreamRoot {
    /**
     * Shared with the host, this supplies squareId, product, navVideoContent and the zone detail
     * LiveData.
     */
    private val cbgNewZoneViewModel: CbgNewZoneViewModel by lazy {
        getSharedViewModel(CbgNewZoneViewModel::class.java)
    }

    private val cbgVideoStreamVM by lazy {
        getViewModel(CbgVideoStreamViewModel::class.java)
    }


    /**
     * After the first inflate this holds what inflate returned, and the parent check decides
     * whether to inflate again.
     */
    private var cbgToolBar: View? = null

    override fun getCoordinator(): VideoStreamCoordinator {
        return VideoStreamUtils.getCoordinator(this)
    }

    // Returns the time spent in background and resets it
    override fun getHideDuration(): Long {
        val temp = hideDuration
        hideDuration = 0L
        return temp
    }

    override fun getVideoStreamFrom(): Int {
        return VideoStreamUtils.getVideoStreamFrom(this)
    }

    override fun getVideoStreamSource(): Int {
        return 5
    }

    override fun initMediaPagerLogParam(param: VideoStreamLogPageParam) {
        super.initMediaPagerLogParam(param)
        // The log object is created only on the first call, so later calls keep whatever
        // updateVideoParamLog has set on it.
        if (videoParamLog == null) {
            videoParamLog = VideoParamLog()
            val content = cbgNewZoneViewModel.navVideoContent
            // Missing nav content counts as not selected.
            updateVideoParamLog(content?.defaultSelected ?: false)
        }
        param.videoParam = videoParamLog
        videoFragmentTask.videoParamLog = videoParamLog
    }

    override fun isRootFullScreen(): Boolean {
        return VideoStreamUtils.isFullScreen(this)
    }

    override fun loadFirstPageData(localData: MutableList<IFeed>?) {
        // squareId is read here, so onCreate must already have copied it from the shared view
        // model.
        val lv = cbgVideoStreamVM.fetchData(squareId, cbgNewZoneViewModel.product)
        lv.observe(
            this,
            object : Observer<GLResult<MutableList<IFeed>>> {
                override fun onChanged(it: GLResult<MutableList<IFeed>>?) {
                    // The observer removes itself before doing anything else, so a later emission
                    // from the same LiveData cannot merge or load the list a second time.
                    lv.removeObserver(this)
                    val isSuccess = it?.isSuccess ?: false
                    val remoteData = it?.specific ?: mutableListOf()

                    val list = mutableListOf<IFeed>()
                    // Example: 2 local items and 3 fetched items give 5 items, local first; a
                    // failed fetch with 2 local items still shows those 2.
                    if (!localData.isNullOrEmpty()) {
                        list.addAll(localData)
                    }
                    if (remoteData.isNotEmpty()) {
                        list.addAll(remoteData)
                    }

                    onVideoListLoaded(list, init = true, addHead = true, isLoadMore = false)

                    // The page counts as loaded only when the request succeeded and the merged
                    // list is not empty, so a successful empty result shows the failure state; a
                    // null mLoadWidget makes the return leave onChanged after the list was already
                    // delivered.
                    setLoadWidgetStateByRefreshResult(
                        isSuccess && list.isNotEmpty(),
                        it?.result?.message,
                        mLoadWidget ?: return
                    )
                }
            }
        )
    }

    override fun loadMoreData(preload: Boolean) {
        super.loadMoreData(preload)
        val lv = cbgVideoStreamVM.fetchData(squareId, cbgNewZoneViewModel.product)
        lv.observe(
            this,
            object : Observer<GLResult<MutableList<IFeed>>> {
                override fun onChanged(it: GLResult<MutableList<IFeed>>?) {
                    lv.removeObserver(this)
                    // The refresh spinner stops whether the request succeeded or failed.
                    refreshLayout?.isRefreshing = false
                    if (it?.isSuccess == true) {
                        val specific = it.specific
                        onVideoListLoaded(specific ?: mutableListOf(),
                            init = false,
                            addHead = false,
                            isLoadMore = preload)
                    } else {
                        // A failure is still reported, as an empty list with the same flags,
                        // rather than skipped.
                        onVideoListLoaded(mutableListOf(),
                            init = false,
                            addHead = false,
                            isLoadMore = preload)
                    }

                }
            }
        )
    }

    override fun needAutoLoadMore(): Boolean {
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.let {
            // Scrolling and pull-to-refresh are on only in portrait, and both are turned off in
            // landscape.
            ActivityUtils.isPortrait(it).also { portrait ->
                enableScroll(portrait)
                enableRefreshLayout(portrait)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoWidgetFrequencyHelper?.ignoreFrequencyCheck()
        // Must run before any fetch, because both fetch paths pass squareId.
        squareId = cbgNewZoneViewModel.squareId

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the last hidden interval in milliseconds, taken from elapsedRealtime, which keeps
     * counting through deep sleep and does not jump with wall-clock changes.
     */
    private var hideDuration: Long = 0L

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        hideTimeForLog = SystemClock.elapsedRealtime()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        hideDuration = 0
        // A foreground event without an earlier background event leaves the duration at 0.
        // Example: background at 10000 ms and foreground at 13500 ms give 3500.
        if (hideTimeForLog != 0L) {
            hideDuration = SystemClock.elapsedRealtime() - hideTimeForLog
        }
        // Clearing the timestamp stops a repeated foreground event from measuring again from the
        // old background time.
        hideTimeForLog = 0
    }

    private var hideTimeForLog = 0L
    override fun onPageReselected(cbgTab: CbgTab, isSuitable: Boolean) {
        super<ICbgTabPage>.onPageReselected(cbgTab, isSuitable)
        // A reselected tab reloads only when the caller marks the page as suitable.
        if (isSuitable) {
            refreshData()
        }
    }

    override fun onPageSelected(cbgTab: CbgTab, isSuitable: Boolean) {
        super<ICbgTabPage>.onPageSelected(cbgTab, isSuitable)
    }

    override fun onPageUnselected(isUnload: Boolean) {
        super<ICbgTabPage>.onPageUnselected(isUnload)
        if (isUnload) {
            // When the page is unloaded, the log fields go back to the not-selected values.
            updateVideoParamLog(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // The observer is bound to tryGetLifecycleOwner, and each zone emission runs this block
        // again.
        cbgNewZoneViewModel.cbgZoneLd().observe(
            tryGetLifecycleOwner(),
            Observer<CbgZoneDetailEntity?> { res ->
                val zone = res?.zone
                val title = zone?.name ?: Util.d("")
                if (cbgToolBar?.parent == null) {
                    // With attachToRoot true, inflate returns the root view passed in rather than
                    // the inflated layout, so cbgToolBar holds the fragment root, and the lookups
                    // below search the whole root.
                    cbgToolBar = LayoutInflater.from(context)
                        .inflate(R.layout.item_cbg_video_toolbar,
                            view as ViewGroup,
                            true)
                    cbgToolBar!!.findViewById<View>(R.id.view_close_page)
                        .setOnClickListener {
                            // The close button finishes the hosting activity.
                            finishActivity()
                        }
                }
                val tvTitle = cbgToolBar?.findViewById<TextView>(R.id.tv_title)
                // The title is set on every emission, including when no new toolbar was inflated.
                tvTitle?.text = title
            })
    }

    private fun updateVideoParamLog(isSelected: Boolean) {
        // Does nothing until initMediaPagerLogParam has created videoParamLog; compassId becomes
        // null when there is no nav content.
        videoParamLog?.also {
            val dataSource = Util.d("")
            if (isSelected) {
                it.situation = Util.d("")
                it.firstVideoEntrance = Util.d("")
                it.secondVideoEntrance = Util.d("")
                it.dataSource = dataSource
                val content = cbgNewZoneViewModel.navVideoContent
                it.compassId = content?.portraitId
            } else {
                it.situation = Util.d("")
                it.firstVideoEntrance = Util.d("")
                it.secondVideoEntrance = Util.d("")
                it.dataSource = dataSource
                val content = cbgNewZoneViewModel.navVideoContent
                it.compassId = content?.portraitId ?: null
            }
            // Passes the updated object to the task again, so the task and the page param share
            // one log object.
            videoFragmentTask.videoParamLog = it
        }
    }
}
