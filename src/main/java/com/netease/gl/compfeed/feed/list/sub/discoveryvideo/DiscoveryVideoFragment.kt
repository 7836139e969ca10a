/*
 * Shows the discovery video feed list beneath a collapsible ad header held in a
 * DiscoveryPageRefreshLayout. The view model's LiveData drive the screen: configListLd feeds game
 * center data, gameAdLd binds or hides the header, and adExpandLd switches it between full and
 * mini states. Video playback depends on both fragment visibility and header expansion. Ad
 * exposure time is stored when the header is shown and turned into a duration when consumed.
 * onCreate wires the delegate and observers, onViewCreated sets layout listeners and registers for
 * events, and onDetach unregisters.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.log.param.FeedFragmentPageParam
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.FragmentFeedListDiscoveryBinding
import com.netease.gl.compfeed.discovery.view.DiscoveryPageRefreshLayout
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.service.base.assets.GlAssetsManager
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoveryVideoFragment :
    FeedListBaseFragment<FragmentFeedListDiscoveryBinding, FeedDiscoveryVideoViewModel>() {

    /**
     * Time in milliseconds of the last ad exposure, with 0 meaning none is pending; set by
     * gameAdExposure and cleared by gameAdConsume, so an exposure at 1000 consumed at 4000 logs
     * 3000.
     */
    private var gameAdExposureTime = 0L

    companion object {
        private val TAG = DiscoveryVideoFragment::class.java.simpleName
    }

    /**
     * Special-row delegate; onCreate hands it gameInfoViewModel before any observer can feed that
     * model.
     */
    private val gameCircleDelegate by lazy {
        object : GameCircleDelegate(this) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                val holder = super.onCreateViewHolder(parent, viewType)
                return holder
            }
        }
    }

    private val gameInfoViewModel: GameInfoViewModel by lazy {
        getViewModel(GameInfoViewModel::class.java)
    }

    /**
     * Casts the base class's data source model; the non-null assertion throws if it is read before
     * that model exists.
     */
    private val discoveryVideoViewModel: FeedDiscoveryVideoViewModel by lazy {
        dataSourceViewModel!! as FeedDiscoveryVideoViewModel
    }

    /**
     * Resolved from the fragment's view on first use, so the first access must come after the view
     * is created.
     */
    private val refreshLayout2: DiscoveryPageRefreshLayout by lazy {
        view!!.findViewById<DiscoveryPageRefreshLayout>(R.id.refresh_layout1)
    }

    /**
     * 用于管理rxjava上下文
     */
    private val composDisposable = CompositeDisposable()



    override fun modelClass(): Class<FeedDiscoveryVideoViewModel> {
        return FeedDiscoveryVideoViewModel::class.java
    }

    override fun getType(): Int {
        return FeedListType.DISCOVERY_VIDEO.type
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_feed_list_discovery
    }


    override fun getSpecialDelegate(): AdvancedDelegate? {
        return gameCircleDelegate
    }

    override fun getFooterStyle(): Int {
        return 0
    }

    override fun getFooterTips(): Map<Int, String> {
        return mapOf(
            6 to Util.d(""),
        )
    }

    /**
     * The square id from the IM SDK is looked up in the feed square cache; when no square is
     * cached for it, the page is logged with NullParams carrying only the launcher.
     */
    override fun buildPageInfo(): PageViewInfo {
        val lastServerSquareId = Sdks.serviceIMSdk.getLastServerSquareId()
        val id = lastServerSquareId ?: ""
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(id)
        val launcher = Util.d("")
        return if (square == null) {
            PageViewInfo(NullParams(launcher))
        } else {
            val param = FeedFragmentPageParam(launcher, square.id, square.name)
            PageViewInfo(param)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initObserve so the delegate already holds the model that configListLd
        // results are loaded into.
        gameCircleDelegate.setGameInfoViewModel(gameInfoViewModel)
        initObserve()
    }

    /**
     * Visible: plays the current ad video only if an ad exists and the header is expanded. Hidden:
     * stops any video. Exceptions are printed and swallowed so visibility changes never crash.
     */
    private fun handlerVideoStatus(isfront: Boolean) {
        try {
            if (isfront) {
                discoveryVideoViewModel.gameAdLd?.value?.apply {
                    val data = this.first
                    if (data != null) {
                        if (refreshLayout2.isHeaderExpand) {
                            playGameVideo(data)
                        }
                    }
                }

            } else {
                refreshLayout2.stopVideo()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        // Runs only on the first visible, resumed pass before any refresh has loaded data.
        // Load-more checks stay off until onHandleResult sees the refresh result, cached data
        // fills the list meanwhile, and the layout shows its refresh state.
        if (isVisibleToUser && isResumed && !isHadRefreshToLoadData()) {
            autoLoadMore.setSkipLoadMoreCheck(true)
            loadCacheData()
            refreshData(true)
            refreshLayout2.startRefresh()
        }
        handlerVideoStatus(isVisibleToUser)
    }

    override fun onHandleResult(result: GLResult<List<IFeed>>, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        if (isRefresh) {
            // Pairs with fragmentVisibleChange: load-more checks resume and the refresh indicator
            // closes once refreshed data arrives.
            autoLoadMore.setSkipLoadMoreCheck(false)
            refreshLayout2.stopRefresh()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        composDisposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRefreshView()

        // Balanced by the unregister in onDetach.
        EventbusUtil.register(this)
    }

    override fun onActionBeforeRefresh() {
        super.onActionBeforeRefresh()

        // When the recommend tab exists, the model is told to show only feed items.
        discoveryVideoViewModel.setOnlyShowFeed(hasRecommendTab())
    }

    private fun hasRecommendTab(): Boolean {
        return MarketChannelHelper.isShowDiscoveryRecommendTab()
    }


    /**
     * Skipped when the recommend tab exists or the list already has items, so cache never replaces
     * loaded content.
     */
    private fun loadCacheData() {
        if (hasRecommendTab()) {
            return
        }

        if (!discoveryVideoViewModel.getList().isNullOrEmpty()) {
            return
        }

        discoveryVideoViewModel.cacheDataExcludeFeed.observe(this, Observer {

            val currentData = discoveryVideoViewModel.getList()

            // Leaves the list alone when the flag is true or real FeedEntity items are already
            // present, so late cache data cannot overwrite fetched feed.
            if (it || (!currentData.isNullOrEmpty() && currentData.any {
                    it is FeedEntity
                })) {
                return@Observer
            }

            // Rebuilds the adapter's last data as feed entities, runs them through the model's
            // post-fetch hook as cached data, then replaces the adapter contents.
            val finalList = Sdks
                .serviceFeedSdk.feedUtil()
                .transFeedEntities(
                    feedAdapter.getLastData()
                )

            val afterHandleList =
                discoveryVideoViewModel.hookAfterFetchData(finalList, true)
            feedAdapter.replaceAll(afterHandleList, true, Util.d(""))

        })
        // Starts the cached ad load; its result reaches the screen through gameAdLd.
        discoveryVideoViewModel.loadCacheAdData()
    }


    private fun initObserve() {
        discoveryVideoViewModel.run {

            configListLd.observe(this@DiscoveryVideoFragment, Observer {
                // A null config list is passed on as an empty list.
                gameInfoViewModel?.loadGameCenterData(it ?: ArrayList())
            })

            gameAdLd.observe(this@DiscoveryVideoFragment, Observer {
                val first = it?.first
                val second = it?.second
                // setHeaderVisibility's result decides the branch. The header is bound and an
                // exposure logged only when it reports true and an ad exists; otherwise the header
                // is hidden and video stopped. The feed list is made visible on every path.
                if (refreshLayout2.setHeaderVisibility(first != null)) {
                    if (first != null) {
                        refreshLayout2.bindData(this@DiscoveryVideoFragment, first, second)
                        feedList.visibility = View.VISIBLE
                        gameAdExposure()
                    } else {
                        feedList.visibility = View.VISIBLE
                        refreshLayout2.hideHeader()
                        refreshLayout2.stopVideo()
                    }
                } else {
                    feedList.visibility = View.VISIBLE
                    refreshLayout2.hideHeader()
                    refreshLayout2.stopVideo()
                }
            })
            adExpandLd.observe(this@DiscoveryVideoFragment, Observer {
                val adData = it?.first
                val isExpand = it?.second
                // Both parts of the pair are needed to show the header: expanded plays the video
                // at once, collapsed shows the mini header; a missing part hides it.
                if (adData != null && isExpand != null) {
                    refreshLayout2.setHeaderVisibility(true)
                    if (isExpand) {
                        refreshLayout2.expandDefault()
                        playGameVideo(adData)
                    } else {
                        refreshLayout2.showMiniHeader()
                    }
                } else {
                    refreshLayout2.setHeaderVisibility(false)
                }
            })

        }


    }

    private fun initRefreshView() {
        refreshLayout2.setRefreshListener {
            // A user pull passes false, unlike the automatic first load, which passes true.
            refreshData(false)
        }
        refreshLayout2.setExpandStateListener {
            val first = discoveryVideoViewModel.gameAdLd?.value?.first
            // Expanding with an ad present logs a new exposure and plays; collapsing or having no
            // ad stops video.
            if (it && first != null) {
                gameAdExposure()
                playGameVideo(first)
            } else {
                refreshLayout2.stopVideo()
            }
        }
    }

    private fun playGameVideo(data: AdData) {
        // Does nothing while hidden. A locally stored asset is played when its file exists;
        // otherwise a null path is passed and the layout chooses the source.
        if (isFragmentVisible) {
            val assetPath = GlAssetsManager.getAdVideoStorage().getAssetPath(data)
            if (FileUtil.isFileExists(assetPath)) {
                refreshLayout2.playMedia(data, assetPath)
            } else {
                refreshLayout2.playMedia(data, null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        when (event.type) {

            // First tap while scrolled scrolls to top and resets the header without refreshing; a
            // tap at the top, or on an empty list, resets and starts a refresh.
            9 -> {

                if (!feedList.isEmpty() && !feedList.isTop) {
                    feedList.scrollToTopFix()
                    refreshLayout2.resetViewState()
                } else {
                    if (!feedList.isEmpty) {
                        feedList.scrollToTopFix()
                    }
                    refreshLayout2.resetViewState()
                    refreshLayout2.startRefresh()
                }


            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventbusUtil.unregister(this)
    }

    fun gameAdConsume() {
        val first = discoveryVideoViewModel.gameAdLd?.value?.first
        // Logs only when an exposure is pending, then clears it so the same exposure is never
        // counted twice.
        if (first != null && gameAdExposureTime != 0L) {
            AdCardLogger.consume_ad_place(
                PageUtils.findPageId(this),
                first,
                System.currentTimeMillis() - gameAdExposureTime
            )
            gameAdExposureTime = 0L
        }

    }

    fun gameAdExposure() {
        val first = discoveryVideoViewModel.gameAdLd?.value?.first
        if (first != null) {
            val pageId = PageUtils.findPageId(this)
            DiscoveryLogger.exposure_find_top_banner(pageId, first)
            AdCardLogger.exposure_ad_place(pageId, first)
            // Overwrites any pending start, so consecutive exposures without a consume keep only
            // the latest time.
            gameAdExposureTime = System.currentTimeMillis()
        }
    }


}
