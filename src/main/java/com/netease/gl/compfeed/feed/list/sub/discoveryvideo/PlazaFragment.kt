/*
 * Runs a two-column staggered feed page with an incentive-task entry that either floats over the
 * list or is handed to the bottom tab through EventBus events. A skeleton covers the page until
 * cached feeds or the first load result arrive. loadDataWithAuth fills the adapter from the cache,
 * then posts a FreshFragmentEvent that this fragment's own onEvent receives, which starts a
 * network refresh. Refresh and load-more record a start time that onHandleResult turns into a load
 * metric. The task container's top margin is recomputed from the bottom of the first hot row plus
 * the current pull distance on every scroll and pull. EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle2025.DualStyleV2Utils
import com.netease.gl.compfeed.databinding.FragmentPlazaBinding
import com.netease.gl.compfeed.discovery.viewmodel.PlazaFeedDataSourceViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder.DualColumAdHolderForPlaza
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder.PlazaHotViewHolder
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.log.loggers.ListLogger
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskTypeHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.HideBottomTabIncentiveTaskEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowBottomTabIncentiveTaskSceneEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.UpdateIncentiveTaskInBottomTabEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.shouldShowInBottomTab
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ITaskScene so the fragment can pass itself to taskTypeHelper.setIncentiveTaskView;
 * the ITaskScene overrides below supply the entry scene, publisher and view model and react to the
 * task display callbacks.
 */
class PlazaFragment : FeedListBaseFragment<FragmentPlazaBinding, PlazaFeedDataSourceViewModel>(), IStaggeredPlugin, ITaskScene {

    /**
     * Page-log parameters for buildPageInfo; the SerializedName keys fix the field names Gson
     * writes, so renaming a property does not change the logged keys.
     */
    data class PlazaParam(@SerializedName("community_id") val communityId: String?,
                          @SerializedName("community_name") val communityName: String?,
                          @SerializedName("task_community_id") val taskCommunityId: String?,
                          @SerializedName("task_community_name") val taskCommunityName: String?) : Param(Util.d(""))
    
    /**
     * Set in initView; getSpecialDelegate falls back to it for every view type it does not build
     * itself, and yields null while it is still unset.
     */
    private var dualFeedDelegate: AdvancedDelegate? = null
    private val taskViewModel: IncentiveTaskViewModel by lazy {
        getViewModel(IncentiveTaskViewModel::class.java)
    }
    /**
     * squareId is assigned only when the publisher is first created, so a later change in
     * getPublicSceneSquareId does not reach this instance.
     */
    private val taskPublisher: IncentiveTaskPublisher by lazy {
        val publisher = getViewModel(IncentiveTaskPublisher::class.java)
        publisher.squareId = IncentiveTaskSwitchHelper.getPublicSceneSquareId()
        publisher
    }
    private val taskTypeHelper: IncentiveTaskTypeHelper by lazy {
        IncentiveTaskTypeHelper()
    }
    /**
     * Both the cache path and the refresh path call setIncentiveTaskView, and this flag makes the
     * setup run at most once per fragment instance.
     */
    private var initIncentiveTask = false
    /**
     * Latest pull offset from the refresh layout, added to the task container margin so the entry
     * moves with the pulled list; reset to 0 when a refresh result arrives.
     */
    private var pullDistance: Int = 0
    /**
     * Zero means no timed load is in flight.
     */
    private var loadDataStartTimeMs = 0L

    /**
     * Reports the time elapsed since onActionBeforeRefresh or onActionBeforeLoadMore stamped the
     * start, for example a stamp at 10000 ms and a result at 10350 ms logs 350 ms; a result that
     * arrives with no stamp logs nothing.
     */
    private fun feedListLoadMetricsLog(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {

        if (loadDataStartTimeMs != 0L) {
            ListLogger.feedListLoadMetric(
                SystemClock.elapsedRealtime() - loadDataStartTimeMs,
                isRefresh,
                Util.d(""),
                result?.isSuccess() == true
            )

            // Clearing the stamp keeps a second result for the same request from being logged
            // again.
            loadDataStartTimeMs = 0L
        }
    }

    companion object {
        private const val TAG = ""
        fun instance(): PlazaFragment {
            return PlazaFragment()
        }
    }

    override fun getTaskEntryScene(): IncentiveTaskEntryView.TaskEntryScene {
        return IncentiveTaskEntryView.TaskEntryScene.GLOBAL_PLAZA_FEED
    }

    /**
     * Posting onto the list defers the margin calculation until after the list has laid out, so
     * its children and their bottoms exist.
     */
    private fun setIncentiveTaskView() {
        if (initIncentiveTask) {
            return
        }
        initIncentiveTask = true
        taskTypeHelper.setIncentiveTaskView(this, this)
        (mBinding as FragmentPlazaBinding).feedList.post {
            updateIncentiveTaskContainerMargin()
        }
    }

    /**
     * The skeleton and the refresh layout are kept mutually exclusive: exactly one of them is
     * visible.
     */
    private fun showSkeleton(showSkeleton: Boolean) {
        if (showSkeleton) {
            (mBinding as FragmentPlazaBinding).clSkeleton.visibility = View.VISIBLE
            (mBinding as FragmentPlazaBinding).refreshLayout.visibility = View.GONE
        } else {
            (mBinding as FragmentPlazaBinding).clSkeleton.visibility = View.GONE
            (mBinding as FragmentPlazaBinding).refreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Each time the page becomes visible it re-announces its scene to the bottom tab.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            updateBottomTabSceneIfNeeded()
        }
    }

    private fun updateBottomTabSceneIfNeeded() {
        EventbusUtil.post(
            ShowBottomTabIncentiveTaskSceneEvent(
                lifecycleOwner = this,
                taskEntryType = IncentiveTaskEntryView.TaskEntryType.STATIC,
                taskEntryScene = getTaskEntryScene()
            )
        )
    }

    /**
     * Finds the first adapter position whose view type is 19806, the type getSpecialDelegate
     * builds as PlazaHotViewHolder, then looks for that row among the attached children. With the
     * row found, the margin is its bottom + 52dp + pullDistance; for example, at density 3 with a
     * bottom of 600 px and no pull, 600 + 156 = 756 px. Without it, the margin is 156 px +
     * pullDistance.
     */
    private fun updateIncentiveTaskContainerMargin() {
        // Returns early when the fragment is detached, because dip2px needs a context.
        val context = context ?: return
        var firstPos = -1
        var sharedItemBottom = -1
        // Linear scan over the whole adapter that stops at the first match; firstPos stays -1 when
        // no item has the type.
        for (i in 0 until feedAdapter.itemCount) {
            if (feedAdapter.getItemViewType(i) == 19806) {
                firstPos = i
                break
            }
        }
        if (firstPos >= 0) {
            // Only attached children map to adapter positions, so when the hot row is scrolled out
            // of view sharedItemBottom stays -1.
            for (i in 0 until (mBinding as FragmentPlazaBinding).feedList.childCount) {
                val childView = (mBinding as FragmentPlazaBinding).feedList.getChildAt(i)
                if ((mBinding as FragmentPlazaBinding).feedList.getChildAdapterPosition(childView) == firstPos) {
                    sharedItemBottom = childView.bottom
                    break
                }
            }
        }
        val layoutParams = (mBinding as FragmentPlazaBinding).incentiveTaskContainer.layoutParams as ViewGroup.MarginLayoutParams
        // A negative bottom, meaning the row sits above the list's top edge, is treated the same
        // as not found.
        if (sharedItemBottom >= 0) {
            layoutParams.topMargin = sharedItemBottom + DisplayUtil.dip2px(context, 52F) + pullDistance
        } else {
            layoutParams.topMargin = DisplayUtil.dip2px(context, 52F) + pullDistance
        }
        (mBinding as FragmentPlazaBinding).incentiveTaskContainer.layoutParams = layoutParams
    }

    override fun hideBottomTabIncentiveTask() {
        EventbusUtil.post(HideBottomTabIncentiveTaskEvent())
    }

    /**
     * The scene event is posted only while the page is visible, so a hidden page does not take
     * over the bottom tab.
     */
    override fun showInBottomTab(task: IncentiveTaskData) {
        EventbusUtil.post(UpdateIncentiveTaskInBottomTabEvent(task))
        if (isFragmentVisible) {
            updateBottomTabSceneIfNeeded()
        }
    }

    /**
     * A null task hides both places. Otherwise shouldShowInBottomTab chooses between the bottom
     * tab and the in-page container, and the other place is hidden, so the entry never appears in
     * both.
     */
    override fun showIncentiveTaskEntry(task: IncentiveTaskData?) {
        if (task == null) {
            (mBinding as FragmentPlazaBinding).incentiveTaskContainer.visibility = View.GONE
            hideBottomTabIncentiveTask()
        } else {
            if (shouldShowInBottomTab(task)) {
                (mBinding as FragmentPlazaBinding).incentiveTaskContainer.visibility = View.GONE
                showInBottomTab(task)
            } else {
                hideBottomTabIncentiveTask()
                (mBinding as FragmentPlazaBinding).incentiveTaskContainer.visibility = View.VISIBLE
                (mBinding as FragmentPlazaBinding).incentiveTaskContainer.showIncentiveTaskEntrance(
                    lifecycleOwner = this,
                    type = IncentiveTaskEntryView.TaskEntryType.STATIC,
                    task = task,
                    version = task.taskVersion,
                    size = IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE,
                    style = IncentiveTaskEntryView.TaskEntryStyle.DARK,
                    scene = getTaskEntryScene()
                )
            }
        }
    }

    override fun modelClass(): Class<PlazaFeedDataSourceViewModel> {
        return PlazaFeedDataSourceViewModel::class.java
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun getType(): Int {
        return FeedListType.FEED_PLAZA.type
    }

    override fun isPublicScene(): Boolean {
        return true
    }

    override fun autoToFullScreen(): Boolean {
        return false
    }

    override fun fromGameCircle(): Boolean {
        return false
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_plaza
    }

    /**
     * Tags the root and the list with location nodes for page logging, shows the skeleton, and
     * sets up the two-column grid, the dual-style delegate, the scroll listener and the pull
     * listener.
     */
    override fun initView() {
        super.initView()
        val locationNode = LocationNode(Util.d(""))
        val map: MutableMap<String, String> = HashMap()
        map[Util.d("")] = Util.d("")
        locationNode.params = map
        PageLocationUtils.putInfo((mBinding as FragmentPlazaBinding).root, locationNode)
        PageLocationUtils.putInfo((mBinding as FragmentPlazaBinding).feedList, LocationNode(Util.d("")))
        showSkeleton(true)
        (mBinding as FragmentPlazaBinding).feedList.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        RecyclerViewUtil.openAnimator(feedList)
        dualFeedDelegate = DualStyleV2Utils.setupDelegate(
            this@PlazaFragment,
            TAG,
            feedList,
            null,
        )
        (mBinding as FragmentPlazaBinding).feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // On every scroll step, the view model gets the list and the task container is moved
            // to follow the hot row.
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                (dataSourceViewModel as PlazaFeedDataSourceViewModel).onScrollStateChanged(recyclerView)
                updateIncentiveTaskContainerMargin()
            }
        })

        (mBinding as FragmentPlazaBinding).refreshLayout.disablePull()
        (mBinding as FragmentPlazaBinding).refreshLayout.attachRefresh(
            this@PlazaFragment, getRefreshable()
        )
        (mBinding as FragmentPlazaBinding).refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {

            override fun onRefresh() {}

            override fun onPullEnable(enable: Boolean) {}

            // Only the pull distance is used here; the margin follows the finger during a pull.
            override fun onPullDistance(distance: Int) {
                pullDistance = distance
                updateIncentiveTaskContainerMargin()
            }
        })
    }

    /**
     * Full-span rows get only a 10dp top gap. Column cells get 12dp on top: an even span index
     * gets 9dp on the left and 4dp on the right (8/2), and an odd one the mirror, so the two
     * columns are separated by 8dp. Integer division drops a pixel when 8dp converts to an odd
     * number of pixels. Rows of type 569101 get no offsets.
     */
    override fun addItemDecoration(feedList: MediaList) {
        val itemHor = DisplayUtil.dip2px(context, 9F)
        val itemHorInner = DisplayUtil.dip2px(context, 8F)
        val itemVer = DisplayUtil.dip2px(context, 12F)
        val feedSpace = DisplayUtil.dip2px(context, 10F)
        feedList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The rect is reused between calls, so it is cleared first; rows that skip the
                // branches below keep zero offsets.
                outRect[0, 0, 0] = 0
                // The layout-params cast can throw; the exception is caught before any offset is
                // set, so that row keeps zero offsets.
                try {
                    val position = parent.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        val type = feedAdapter.getItemViewType(position)
                        if (type != 569101) {
                            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                            if (lp.isFullSpan) {
                                outRect.top = feedSpace
                            } else {
                                outRect.top = itemVer
                                if (lp.spanIndex % 2 == 0) {
                                    outRect.left = itemHor
                                    outRect.right = itemHorInner / 2
                                } else {
                                    outRect.left = itemHorInner / 2
                                    outRect.right = itemHor
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Builds the hot row, the ad row, the empty view and the load-more footer by view type; any
     * other type goes to dualFeedDelegate.
     */
    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                when (viewType) {
                    19806 -> {
                        return PlazaHotViewHolder(parent, this@PlazaFragment)
                    }
                    19807 -> {
                        return DualColumAdHolderForPlaza(parent, this@PlazaFragment)
                    }
                    569101 -> {
                        val vh = FeedEmptyVH(parent)
                        return vh
                    }
                    569103 -> {
                        return LoadMoreViewHolder(parent)
                    }
                    else -> {
                        return dualFeedDelegate?.onCreateViewHolder(parent, viewType)
                    }
                }
            }
        }
    }

    /**
     * Sets the list type the video stream builder receives when a video is opened from this page.
     */
    override fun hookVideoStreamStarter(builder: GlVideoStreamActivityV2.Builder) {
        builder.setListType(5)
    }

    /**
     * Full span is decided from the holder's class on every bind, and set to true or false each
     * time, so a recycled view never keeps a stale value; the decoration reads this flag.
     */
    override fun hackAdapterBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = holder is PlazaHotViewHolder || holder is LoadMoreViewHolder || holder is FeedEmptyVH
        }
    }

    override fun onActionBeforeRefresh() {
        super.onActionBeforeRefresh()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
    }

    override fun onActionBeforeLoadMore() {
        super.onActionBeforeLoadMore()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
    }

    /**
     * Any result hides the skeleton, including a failure. A refresh also scrolls to the top, stops
     * the spinner and resets pullDistance. It hides the task container on failure or an empty
     * list, and sets up the task view otherwise. The metric is logged for both refresh and
     * load-more.
     */
    override fun onHandleResult(userResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(userResult, isRefresh)
        showSkeleton(false)
        if (isRefresh) {
            if (feedList != null) {
                feedList.scrollToPosition(0, false)
            }
            (mBinding as FragmentPlazaBinding).refreshLayout.isRefreshing = false
            pullDistance = 0
            if (userResult != null && userResult.isSuccess) {
                val feedList = userResult.specific
                if ((feedList == null || feedList.isEmpty())) {
                    // 请求为空
                    (mBinding as FragmentPlazaBinding).incentiveTaskContainer.visibility = View.GONE
                } else {
                    setIncentiveTaskView()
                }
            } else {
                (mBinding as FragmentPlazaBinding).incentiveTaskContainer.visibility = View.GONE
            }
        }
        feedListLoadMetricsLog(userResult, isRefresh)
    }

    public override fun removeImageLoadErrorFeed(): Boolean {
        return true
    }

    public override fun validMoreLimit(): Int {
        return 0
    }

    public override fun preLoadSize(): Int {
        return 8
    }

    /**
     * An ongoing refresh is not restarted, but the method still reports true.
     */
    override fun refreshSelf(): Boolean {
        if (!isRefreshing) {
            (mBinding as FragmentPlazaBinding).refreshLayout.isRefreshing = true
            refreshData(false)
        }
        return true
    }

    /**
     * The cache is observed with viewLifecycleOwner and only fills an empty adapter, so cached
     * feeds never replace items that are already shown.
     */
    override fun loadDataWithAuth(refreshing: Boolean) {
        val cacheFeeds: LiveData<List<IFeed>> =
            (dataSourceViewModel as PlazaFeedDataSourceViewModel).loadFeedCache()
        cacheFeeds.observe(viewLifecycleOwner) { feeds: List<IFeed> ->
            if (feedAdapter.isEmpty) {
                if (feeds.isNotEmpty()) {
                    showSkeleton(false)
                    feedAdapter.replaceAll(feeds, footerMoreVisible(), emptyTips)
                    setIncentiveTaskView()
                }
            }
            // Once the list has been laid out, ask this page to refresh
            feedList.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so it fires once per cache emission.
                    feedList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    feedList.postDelayed({
                        EventbusUtil.post(FreshFragmentEvent(15, false))
                    }, 200)
                }
            })
        }
    }

    /**
     * The task community id comes from the same public-scene square id that the task publisher
     * uses.
     */
    override fun buildPageInfo(): PageViewInfo? {
        return PageViewInfo(
            PlazaParam(
                Util.d(""),
                Util.d(""),
                IncentiveTaskSwitchHelper.getPublicSceneSquareId(),
                Util.d(""),
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
    }

    /**
     * Unregistering here balances the register in onCreate; taskTypeHelper is released on the same
     * call.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
        taskTypeHelper.onDestroy(this)
    }


    /**
     * Runs on the main thread because it touches views. Only type 15, the value loadDataWithAuth
     * posts, is handled, and every other FreshFragmentEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        if (event.type == 15) {
            (mBinding as FragmentPlazaBinding).refreshLayout.isRefreshing = true
            scrollToTopAndRefresh()
        }
    }

    override fun getIncentiveTaskPublisher(): IncentiveTaskPublisher {
        return taskPublisher
    }

    override fun getIncentiveTaskViewModel(): IncentiveTaskViewModel {
        return taskViewModel
    }

    /**
     * Pushes this page's video logging fields before a video is opened.
     */
    override fun pushVideoParam() {
        val videoParam = VideoParamLog()
        videoParam.situation = Util.d("")
        videoParam.firstVideoEntrance = Util.d("")
        videoParam.dataSource = Util.d("")

        VideoParamHelper.pushVideoParam(videoParam)
    }

    /**
     * Passes isRefreshableAfterScrolled to the tab icon so the tab can reflect whether a refresh
     * is available.
     */
    override fun onTabSelected() {
        EventbusUtil.post(TabIconRefreshEvent(isRefreshableAfterScrolled, Util.d("")))
    }
}
