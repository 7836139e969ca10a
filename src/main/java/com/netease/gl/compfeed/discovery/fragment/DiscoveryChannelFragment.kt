/*
 * Shows one channel of the discovery page as a two-column staggered feed, built from launch
 * arguments that set up the view model for a channel, its tags and a square id. When data loads,
 * any cached feed is shown first, and a fresh refresh follows about 200 ms after the next layout.
 * Refresh results drive the load widget between content, empty and error states, while load-more
 * results only feed a timing metric. Start and stop of refreshes are reported to other components
 * through EventBus events, and the channel id, tags and square id are also handed to the video
 * stream screen.
 */
package com.netease.gl.compfeed.discovery.fragment

import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle2025.DualStyleUtils
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.databinding.FragmentDiscoveryChannelBinding
import com.netease.gl.compfeed.discovery.viewmodel.ChannelFeedDataSourceViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.log.loggers.ListLogger
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * 发现页-频道子页
 */
class DiscoveryChannelFragment : FeedListBaseFragment<FragmentDiscoveryChannelBinding, ChannelFeedDataSourceViewModel>(), IStaggeredPlugin, IChildFragmentRefreshable {
    companion object {
        const val EXTRA_KEY_CHANNEL_ID = ""
        const val EXTRA_KEY_CHANNEL_NAME = ""
        const val EXTRA_KEY_SQUARE_ID = ""
        const val EXTRA_KEY_TAGS = ""
        /**
         * Packs the arguments into a Bundle; the tags list is stored only when it is non-empty, so
         * an empty list reads back as null through tagsLazy.
         */
        fun instance(channelId: String?, channelName: String?, tags: List<String>?, squareId: String?): DiscoveryChannelFragment {
            val args = Bundle().apply {
                putString(Util.d(""), channelId)
                putString(Util.d(""), squareId)
                putString(Util.d(""), channelName)
                if (!tags.isNullOrEmpty()) {
                    putStringArrayList(Util.d(""), ArrayList(tags))
                }
            }
            return DiscoveryChannelFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Each argument is read from the Bundle once, on first access, and that value is kept even if
     * the arguments change later.
     */
    private val channelIdLazy = lazy { arguments?.getString(Util.d("")) }
    private val tagsLazy = lazy { arguments?.getStringArrayList(Util.d("")) }
    private val squareIdLazy = lazy { arguments?.getString(Util.d("")) }
    private val channelNameLazy = lazy { arguments?.getString(Util.d("")) }
    private var checkLastVisiblePosition: Int = 0
    /**
     * Zero means no timed load is pending; onActionBeforeRefresh and onActionBeforeLoadMore set
     * it, and feedListLoadMetricsLog clears it after logging.
     */
    private var loadDataStartTimeMs: Long = 0L
    /**
     * Logs the elapsed time of one load, for example a start at 10000 ms and a result at 10450 ms
     * gives 450 ms; a null result counts as a failure, and a second result arriving with no new
     * start is skipped because the stamp was reset to zero.
     */
    private fun feedListLoadMetricsLog(result: GLResult<List<IFeed>>?, isRefresh: kotlin.Boolean) {
        if (loadDataStartTimeMs == 0L) {
            return
        }
        ListLogger.feedListLoadMetric(
            SystemClock.elapsedRealtime() - loadDataStartTimeMs,
            result?.isSuccess ?: false,
            Util.d(""),
            isRefresh
        )
        loadDataStartTimeMs = 0L
    }

    private val channelId: kotlin.String?
        get() = channelIdLazy.value

    private val tags: ArrayList<kotlin.String>?
        get() = tagsLazy.value

    private val squareId: kotlin.String?
        get() = squareIdLazy.value

    private val channelName: kotlin.String?
        get() = channelNameLazy.value

    override fun enableLongClick(): kotlin.Boolean {
        return super<IStaggeredPlugin>.enableLongClick()
    }

    override fun fromGameCircle(): kotlin.Boolean {
        return false
    }

    override fun pushVideoParam() {}

    override fun preLoadSize(): kotlin.Int {
        return 8
    }

    override fun getType(): kotlin.Int {
        return FeedListType.FEED_CHANNEL.type
    }

    override fun modelClass(): Class<ChannelFeedDataSourceViewModel> {
        return ChannelFeedDataSourceViewModel::class.java
    }

    override fun getFragmentLayout(): kotlin.Int {
        return R.layout.fragment_discovery_channel
    }

    /**
     * initData runs after super.onCreate so the view model is ready, and the first call to it
     * reads the lazy arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (dataSourceViewModel as ChannelFeedDataSourceViewModel).initData(channelId, tags, squareId)
    }

    override fun initView() {
        super.initView()
        PageLocationUtils.putInfo((mBinding as FragmentDiscoveryChannelBinding).root, LocationNode(channelName))
        (mBinding as FragmentDiscoveryChannelBinding).feedList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        RecyclerViewUtil.openAnimator(feedList)
        (mBinding as FragmentDiscoveryChannelBinding).feedList.apply {
            // Every scroll event, however small, is forwarded to the view model along with the
            // RecyclerView.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: kotlin.Int, dy: kotlin.Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (this@DiscoveryChannelFragment.dataSourceViewModel as ChannelFeedDataSourceViewModel)
                        .onScrollStateChanged(recyclerView)
                }
            })
        }
        val loadWidget = (mBinding as FragmentDiscoveryChannelBinding).loadWidget
        // Text and images are registered per load-widget state code; onHandleResult later switches
        // to 4 for an empty result and to 16 or 8 for a failure, so these pairings decide what the
        // user sees.
        with(loadWidget) {
            setClickable(false)
            setFocusable(false)
            putActionText(8, R.string.retry)
            putStateText(8, R.string.load_network_error_retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putImageRes(4, R.drawable.pic_byebye)
            putStateText(4, R.string.no_data)
            setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
                // Any action sets the widget to state 2 and refreshes, whatever the action code
                // is.
                override fun onActionClicked(action: kotlin.Int) {
                    onStateChanged(2)
                    refreshData(false)
                }
            })
        }
    }


    override fun autoToFullScreen(): kotlin.Boolean {
        return false
    }

    /**
     * Ignores position and payloads; each bind only applies the DualStyleUtils span setup to the
     * holder.
     */
    override fun hackAdapterBindViewHolder(holder: BaseViewHolder<*>, position: kotlin.Int, payloads: MutableList<Any>?) {
        DualStyleUtils.setupHolderSpan(holder)
    }

    override fun removeImageLoadErrorFeed(): kotlin.Boolean {
        return true
    }

    /**
     * A missing square id is passed on as an empty string.
     */
    override fun getSpecialDelegate(): AdvancedDelegate {
        return DualStyleUtils.setupDelegate(this, squareId.orEmpty(), feedList)
    }

    override fun acquireSquareId(): kotlin.String {
        return squareId.orEmpty()
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(ChannelParam(channelName))
    }

    /**
     * 频道大类页面，登录/未登录，都走调[loadDataWithAuth]接口
     */
    override fun loadDataWithAuth(auth: Boolean) {
        // Posts the refresh-stopped event first, then shows the cache, and sets the widget to
        // state 2 at once, before any cached data comes in.
        onStopRefresh()
        // 1、先进来自动展示缓存
        (dataSourceViewModel as ChannelFeedDataSourceViewModel).loadFeedCache().observe(viewLifecycleOwner) {
            // Cache data fills the list only while the adapter is empty, so a later emission never
            // overwrites a loaded feed.
            if (feedAdapter.isEmpty) {
                (mBinding as FragmentDiscoveryChannelBinding).loadWidget.onStateChanged(1)
                (mBinding as FragmentDiscoveryChannelBinding).feedList.visibility = View.VISIBLE
                feedAdapter.replaceAll(it, footerMoreVisible(), emptyTips)
            }
            // 在缓存数据拿到刷新完成，放200ms再触发刷新
            feedList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before posting, because global layout fires many
                    // times and each firing would otherwise queue another refresh.
                    feedList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    feedList.postDelayed({
                        refreshData(true)
                    }, 200L)
                }
            })
        }
        (mBinding as FragmentDiscoveryChannelBinding).loadWidget.onStateChanged(2)
    }

    override fun supportStaggered(): kotlin.Boolean {
        return super<IStaggeredPlugin>.supportStaggered()
    }

    /**
     * Hands the channel context to the video stream screen with list type 5.
     */
    override fun hookVideoStreamStarter(starter: GlVideoStreamActivityV2.Builder) {
        starter.setChannelId(channelId)
            .setChannelTags(tags)
            .setSquareId(squareId)
            .setListType(5)
    }

    override fun addItemDecoration(list: MediaList) {
        if (context == null) return
        // If dip2px returns 15 and 12, an even-span item gets left 12 and right 7 (15 / 2 rounds
        // down), an odd-span item gets left 7 and right 12, so the gap between the columns is 14.
        val minItem = DisplayUtil.dip2px(context, 5F)
        val start = DisplayUtil.dip2px(context, 4F)
        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // The top offset is set before the layout-params check, so items without staggered
                // layout params keep only this top margin.
                outRect.top = start
                val lp = view.layoutParams
                if (lp is StaggeredGridLayoutManager.LayoutParams) {
                    // Full-span items have every offset cleared, top included, so they run edge to
                    // edge.
                    if (lp.isFullSpan) {
                        outRect.left = 0
                        outRect.right = 0
                        outRect.top = 0
                        outRect.bottom = 0
                    } else {
                        if (lp.spanIndex % 2 == 0) {
                            outRect.left = start
                            outRect.right = minItem / 2
                        } else {
                            outRect.left = minItem / 2
                            outRect.right = start
                        }
                    }
                }
            }
        })
    }

    override fun getWelfareLogic(): DualColumnWelfareLogic? {
        return super<IStaggeredPlugin>.getWelfareLogic()
    }

    /**
     * Reports the base class's flag, which tracks whether scrolling has made a refresh available.
     */
    override fun isRefreshableStatus() = isRefreshableAfterScrolled

    override fun onScrolledRefreshableChange(isRefreshable: kotlin.Boolean) {
        // Each change of the refreshable flag is broadcast so a tab icon can follow it.
        EventbusUtil.post(TabIconRefreshEvent(isRefreshable, Util.d("")))
    }

    override fun onActionBeforeRefresh() {
        super.onActionBeforeRefresh()
        // Stamps the start time so feedListLoadMetricsLog can measure this refresh.
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
    }

    override fun onActionBeforeLoadMore() {
        super.onActionBeforeLoadMore()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
    }

    /**
     * Only refresh results change the widget and visibility; load-more results go through the base
     * class and the metric log alone.
     */
    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: kotlin.Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        if (isRefresh) {
            // Turns load-more checking back on once a refresh result has arrived.
            autoLoadMore?.setSkipLoadMoreCheck(false)
            if (listGLResult?.isSuccess == true) {
                // A successful refresh with no items hides the list and shows state 4, the one set
                // up with the no_data text and image.
                if (listGLResult.specific.isNotEmpty()) {
                    (mBinding as FragmentDiscoveryChannelBinding).loadWidget.onStateChanged(1)
                    (mBinding as FragmentDiscoveryChannelBinding).feedList.visibility = View.VISIBLE
                } else {
                    (mBinding as FragmentDiscoveryChannelBinding).loadWidget.onStateChanged(4)
                    (mBinding as FragmentDiscoveryChannelBinding).feedList.visibility = View.GONE
                }
            } else {
                // A failed refresh keeps the existing items visible when the adapter already holds
                // data; only an empty list falls back to an error state, 16 for a network failure
                // and 8 otherwise.
                if (feedAdapter?.dataList.isNullOrEmpty()) {
                    (mBinding as FragmentDiscoveryChannelBinding).loadWidget.onStateChanged(if (listGLResult?.isNerWorkFail() == true) 16 else 8)
                    (mBinding as FragmentDiscoveryChannelBinding).feedList.visibility = View.GONE
                } else {
                    (mBinding as FragmentDiscoveryChannelBinding).loadWidget.onStateChanged(1)
                    (mBinding as FragmentDiscoveryChannelBinding).feedList.visibility = View.VISIBLE
                }
            }
            onStopRefresh()
        }
        feedListLoadMetricsLog(listGLResult, isRefresh)
    }

    /**
     * Scrolls to the top, refreshes and resets the refreshable flag; an exception is printed and
     * swallowed, so any step after the failing one is skipped.
     */
    override fun onStartRefresh() {
        try {
            feedList.scrollToPosition(0, false)
            refreshData(false)
            resetRefreshableStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStopRefresh() {
        // Called both before loading and after every refresh result, so listeners can get this
        // event more than once per load.
        EventbusUtil.post(ChildFragmentRefreshedEvent(3))
    }

    /**
     * Always reports that it handled the refresh request.
     */
    override fun refreshSelf(): kotlin.Boolean {
        refreshData(false)
        return true
    }

    /**
     * Page-view parameter whose channel name is serialized under the key channel_name.
     */
    data class ChannelParam(@SerializedName("channel_name") val name: String?) : Param(
        Util.d(""),
    )
}
