/*
 * Runs a feed list tab that reads a host location and two config entities from its arguments,
 * passes them with a cached sort order to its view model, and loads the first page once the
 * fragment is both resumed and visible to the user. The location value decides the layout. Under
 * one of the two host pages it hides its own toolbar and lets the host control pull-to-refresh,
 * and it reports scroll-based refreshability and refresh completion through EventBus events.
 * Otherwise it keeps its own toolbar and pull-to-refresh. Sort changes arrive as FeedOrderEvent,
 * which updates the view model and page-log info and then reloads. A feed the base class could not
 * insert is kept and retried once after the next refresh result.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.GameCircleSearchActivity
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentSquareGroupFeedListBinding
import com.netease.gl.compfeed.event.CbgTabIconRefreshEvent
import com.netease.gl.compfeed.feed.detail.holder.GameCircleFeedEmptyVH
import com.netease.gl.compfeed.feed.event.FeedOrderEvent
import com.netease.gl.compfeed.feed.list.adapter.decoration.GameForumFeedListDecoration
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderHolder
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.ISupportPullFeedList
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam
import com.netease.gl.compfeed.feed.list.sub.circle.viewmodel.SquareGroupFeedStreamViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.log.CommunityParam
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏社区 - 广场（逛逛）信息流tab
 */
class SquareGroupFeedStreamFragment : FeedListBaseFragment<FragmentSquareGroupFeedListBinding, SquareGroupFeedStreamViewModel>(), IChildFragmentRefreshable,
    ISupportPullFeedList {
    /**
     * Guards init() so its setup and first refreshData(true) run only once per instance; onEvent
     * also ignores sort changes until this is set.
     */
    var mInitialized = false

    /**
     * Starts at 3, but setDataForVM overwrites it from the feed config cache; getSortType turns 1,
     * 2 and 3 into log labels and any other value into an empty string.
     */
    @TopicListOrderType
    var orderType = 3

    /**
     * Compared against FROM_PAGE_CIRCLE_MAIN_PAGE and FROM_PAGE_CBG_ZONE_HOME; 0, the value when
     * no arguments are given, takes the standalone branches everywhere.
     */
    var location = 0

    /**
     * Attached only in initView and only for the two host locations, so it must be assigned before
     * initView runs to have any effect.
     */
    var subListScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Supplies the title and search arguments through circleName and tag, and the id and name
     * written into page-view info; null falls back to empty strings or a busy toast.
     */
    var mConfig: AppConfigEntity? = null
    /**
     * Holds a feed that insertNeedFeed failed to place, until tryInsertNewFeed retries it after a
     * refresh result.
     */
    var mNewFeed: FeedEntity? = null

    /**
     * Read by initView for hosted locations, where pull is enabled only when this is false;
     * supportPull keeps it as the inverse of its argument.
     */
    var disableInnerRefresh = true

    var mTabConfig: AppConfigEntity? = null  //圈子信息流嵌广场入口，配置所属的tab


    companion object {
        const val FROM_PAGE_CIRCLE_MAIN_PAGE = 1
        const val FROM_PAGE_CBG_ZONE_HOME = 2

        /**
         * Shared by every PatchProxy.proxy call in this class and its anonymous objects; when a
         * call reports isSupported, the method returns the proxied result instead of running its
         * own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Keys written here must match the keys initExtra reads back; the two configs may be null,
         * which leads to empty titles and standalone page info.
         */
        @JvmStatic
        fun getInstance(
            location: Int,
            appConfig: AppConfigEntity?,
            tabConfig:AppConfigEntity?
        ): SquareGroupFeedStreamFragment {
            val fragment = SquareGroupFeedStreamFragment()
            val bundle = Bundle()
            bundle.putInt(Util.d(""), location)
            bundle.putParcelable(Util.d(""),appConfig)
            bundle.putParcelable(Util.d(""),tabConfig)
            fragment.arguments = bundle
            return fragment
        }

    }


    /**
     * Returns a map with a single footer message, stored under key 6.
     */
    override fun getFooterTips(): MutableMap<Int, String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43326, arrayOf<Class<*>?>(), Map::class.java)
        if (result.isSupported) {
            return result.result as MutableMap<Int, String>
        }
        val failedTips: MutableMap<Int, String> = HashMap()
        failedTips[6] =  Util.d("")
        return failedTips
    }


    /**
     * Yields an empty string when either the config or its name is null, which init treats the
     * same as a missing config when picking the title.
     */
    private val circleName: String
        private get() = if (mConfig != null) mConfig!!.name ?: "" else ""

    /**
     * Reads an int from the feed config cache with default 0 and also maps a null result to 0, so
     * setDataForVM always receives a number.
     */
    private fun hookOrdIndex(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43324, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return Sdks.serviceCacheSdk.feedConfig
            .getIntBlock(Util.d(""), 0) ?: 0
    }


    override fun getFragmentLayout(): Int {
        return R.layout.fragment_square_group_feed_list
    }

    /**
     * initExtra must run before setDataForVM, because the latter copies mConfig, mTabConfig and
     * the order into the view model, and these would still be null without the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 43311, arrayOf<Class<*>?>(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        initExtra()

        setDataForVM()
    }


    /**
     * Without arguments the fields keep their defaults, location 0 and null configs, which selects
     * standalone mode and empty labels.
     */
    private fun initExtra() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43312, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        val arguments = arguments
        if (arguments != null) {
            location = arguments.getInt(Util.d(""))
            mConfig = arguments.getParcelable(Util.d(""))
            mTabConfig = arguments.getParcelable(Util.d(""))
        }
    }

    override fun onScrollToTop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43309, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // Scrolls without triggering a refresh; onStartRefresh is the variant that also reloads.
        scrollToTop()
    }

    override fun onStartRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43307, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        scrollToTopAndRefresh()
    }

    /**
     * Also called from onHandleResult after every refresh result, so listeners of
     * ChildFragmentRefreshedEvent learn when a refresh has ended.
     */
    override fun onStopRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43308, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }


    override fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43313, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.initView()
        // Hosted mode: the host page supplies the chrome, so the fragment's own toolbar and status
        // bar are hidden, and pull follows disableInnerRefresh.
        if (this.location == FROM_PAGE_CIRCLE_MAIN_PAGE || location == FROM_PAGE_CBG_ZONE_HOME) {
            (mBinding as FragmentSquareGroupFeedListBinding).toolbar.visibility = View.GONE
            (mBinding as FragmentSquareGroupFeedListBinding).statusBarView.visibility = View.GONE
            setEnablePull(!disableInnerRefresh)
            (mBinding as FragmentSquareGroupFeedListBinding).refreshLayout.attachRefresh(this, refreshable)
            feedList.resetPool()
            if (subListScrollListener != null) {
                feedList.addOnScrollListener(subListScrollListener!!)
            }
            // Only the CBG zone host gets a refreshability flag from this listener; the circle
            // main page receives it through onScrolledRefreshableChange.
            feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, newState), this, changeQuickRedirect, false, 43342, arrayOf<Class<*>?>(RecyclerView::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                        return
                    }
                    if (location == FROM_PAGE_CBG_ZONE_HOME) {
                        // True once the content has scrolled more than one list height, for
                        // example offset 1500 against height 1000 gives true, while 800 against
                        // 1000 gives false.
                        val isRefreshable = recyclerView.computeVerticalScrollOffset() > recyclerView.height
                        EventbusUtil.post(
                            CbgTabIconRefreshEvent(
                                Util.d(""),
                                isRefreshable
                            )
                        )
                    }
                }
            })
        } else {
            // Standalone mode always owns its pull-to-refresh.
            setEnablePull(true)
        }
        // Runs in both modes, so the load widget is set up wherever the list is shown.
        val loadWidget: ListItemLoadWidget = (mBinding as FragmentSquareGroupFeedListBinding).loadWidget
        GameCircleTabHelper.setupLoadWidget(this, loadWidget)
    }

    /**
     * Auth state Auth leads to onAuth, a null state or Anonym leads to onUnAuth, and any other
     * state calls neither.
     */
    private fun performAuthCallback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43322, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        val authState = defaultViewModel.authRepo.authState.value as GLAuthState?
        if (authState?.state == GLAuthState.State.Auth) {
            onAuth()
        } else if (authState == null || authState.state == GLAuthState.State.Anonym) {
            onUnAuth()
        }
    }


    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43314, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // onResume and setUserVisibleHint both call init, so whichever event comes last, once the
        // fragment is both resumed and visible, starts the first load.
        super.onResume()

        init()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        init()
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43315, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // For example, a fragment resumed while hidden behind another tab returns here, and then
        // runs on the later setUserVisibleHint(true).
        if (mInitialized || !isResumed || !userVisibleHint) {
            return
        }
        mInitialized = true
        // Shows the discussion-board title formatted with the circle name when one exists;
        // otherwise shows a fixed text.
        if (mConfig != null && !TextUtils.isEmpty(circleName)) {
            (mBinding as FragmentSquareGroupFeedListBinding).tvTitle.text =
                String.format(getString(R.string.discussion_board), circleName)
        } else {
            (mBinding as FragmentSquareGroupFeedListBinding).tvTitle.text =  Util.d("")
        }
        (mBinding as FragmentSquareGroupFeedListBinding).toolbar.setNavigationOnClickListener { if (activity != null) activity!!.finish() }
        (mBinding as FragmentSquareGroupFeedListBinding).ivSearch.setOnClickListener {
            // The search click continues only when checkAuthState returns true, and the runnable
            // opens the login screen. Without a config, a busy toast is shown instead of the
            // search page.
            if (checkAuthState(false, Runnable {
                    Sdks.serviceAccountSdk.ui()
                        .startLogin(LoginIntentBuilder.with(activity))
                })) {
                if (mConfig != null) {
                    GameCircleSearchActivity.start(context,circleName,mConfig!!.tag)
                    SearchLogHelper.logClkSearch(PageUtils.findPageId(this@SquareGroupFeedStreamFragment),  Util.d(""))
                } else {
                    ToastUtil.showToast(context, R.string.load_system_busy)
                }
            }
        }
        (mBinding as FragmentSquareGroupFeedListBinding).refreshLayout.attachRefresh(this, refreshable)
        (mBinding as FragmentSquareGroupFeedListBinding).refreshLayout.disablePull()
        // The auth callback runs before the first refreshData(true), after the refresh layout has
        // been attached and its pull disabled.
        performAuthCallback()
        refreshData(true)
    }

    /**
     * Must run after initExtra; it pushes the configs and the mapped order into the view model
     * before any data is requested.
     */
    private fun setDataForVM() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43323, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        (dataSourceViewModel as SquareGroupFeedStreamViewModel).circleConfigEntity = mConfig
        (dataSourceViewModel as SquareGroupFeedStreamViewModel).tabConfigEntity = mTabConfig
        val origin = hookOrdIndex()
        // A cached 0 becomes order 3, logged as recent reply, and 1 stays 1, logged as latest
        // release. Any other value becomes 0, which getSortType turns into an empty label.
        orderType = when (origin) {
            0 -> 3
            1 -> 1
            else -> 0
        }
        (dataSourceViewModel as SquareGroupFeedStreamViewModel).setOrderType(orderType)
    }

    override fun modelClass(): Class<SquareGroupFeedStreamViewModel> {
        return SquareGroupFeedStreamViewModel::class.java
    }

    /**
     * Builds holders for two special view types, an empty-state holder and an order header that
     * receives this fragment, and returns null for any other type.
     */
    override fun getSpecialDelegate(): AdvancedDelegate {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43325, arrayOf<Class<*>?>(), AdvancedDelegate::class.java)
        if (result.isSupported) {
            return result.result as AdvancedDelegate
        } else{
           return object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*>? {
                val holderResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 43338, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), BaseViewHolder::class.java)
                if (holderResult.isSupported) {
                    return holderResult.result as BaseViewHolder<*>?
                }
                return when (viewType) {
                    569101 -> GameCircleFeedEmptyVH(parent)
                    19701 -> FeedHeaderOrderHolder(parent,this@SquareGroupFeedStreamFragment)
                    else -> null
                }
            }

        }
        }
    }

    /**
     * When the base class does not insert the feed, it is kept in mNewFeed so tryInsertNewFeed can
     * try again after the next refresh result.
     */
    override fun insertNeedFeed(source: MutableList<IFeed>?, feed: FeedEntity?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(source, feed), this, changeQuickRedirect, false, 43310, arrayOf<Class<*>?>(List::class.java, FeedEntity::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val inserted = super.insertNeedFeed(source, feed)
        if (!inserted) {
            mNewFeed = feed
        }
        return inserted
    }

    /**
     * Load-more results only get the base handling. Refresh results also update the load widget,
     * post the refresh-ended event, retry a pending feed and dismiss the loading dialog that
     * onEvent shows before reloading.
     */
    override fun onHandleResult(listGLResult: GLResult<MutableList<IFeed>>?, isRefresh: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(listGLResult, isRefresh), this, changeQuickRedirect, false, 43320, arrayOf<Class<*>?>(GLResult::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        super.onHandleResult(listGLResult, isRefresh)
        if (isRefresh) {
            val isSuccess = listGLResult != null && listGLResult.isSuccess
            val loadWidget: ListItemLoadWidget = (mBinding as FragmentSquareGroupFeedListBinding).loadWidget
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this, isSuccess, loadWidget)
            // 停止刷新
            onStopRefresh()
            tryInsertNewFeed()
            DialogMaker.dismissProgressDialog()
        }
    }

    /**
     * mNewFeed is cleared after the call, so a feed that fails again is stored once more by
     * insertNeedFeed and then dropped here; each pending feed gets one retry.
     */
    private fun tryInsertNewFeed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43321, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        if (mNewFeed == null) {
            return
        }
        val source = (dataSourceViewModel as SquareGroupFeedStreamViewModel).list
        insertNeedFeed(source, mNewFeed)
        mNewFeed = null
    }

    /**
     * Delivered on the main thread. The event is handled only when the fragment is initialized,
     * the event id equals this instance's hashCode and the list type is GC_SQUARE, so other feed
     * lists ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedOrderEvent: FeedOrderEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(feedOrderEvent), this, changeQuickRedirect, false, 43330, arrayOf<Class<*>?>(FeedOrderEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        if (mInitialized && feedOrderEvent.id == hashCode() && type == FeedListType.GC_SQUARE.type) {
            orderType = feedOrderEvent.type
            updatePageInfo(orderType)
            // The reload, the loading dialog and the sort log happen only when setOrderType
            // returns true; the page info has already been updated either way.
            if ((dataSourceViewModel as SquareGroupFeedStreamViewModel).setOrderType(orderType)) {
                DialogMaker.showLoadingDialog(context)
                refreshData(false)
                // A failure in sort logging is caught here so it cannot interrupt the reload
                // already started.
                try {
                    GameCircleLogHelper.clkCommunitySort(
                        PageUtils.findPageId(this),
                        feedOrderEvent.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getType(): Int {
        return FeedListType.GC_SQUARE.type
    }

    override fun hasFeedRefreshLog(): Boolean {
        return true
    }

    override fun isRefreshableStatus(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43317, arrayOf<Class<*>?>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only the circle main page derives refreshability from scrolling; every other location
        // reports false.
        return if (location == FROM_PAGE_CIRCLE_MAIN_PAGE) {
            isRefreshableAfterScrolled()
        } else false
    }

    public override fun onScrolledRefreshableChange(isRefreshable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(isRefreshable), this, changeQuickRedirect, false, 43318, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Only the circle main page posts TabIconRefreshEvent here; the CBG zone host gets its
        // flag from the scroll listener added in initView.
        if (location == FROM_PAGE_CIRCLE_MAIN_PAGE) {
            // 通知刷新逛逛 tab icon
            EventbusUtil.post(
                TabIconRefreshEvent(
                    isRefreshable,
                    Util.d("")
                )
            )
        }
    }

    override fun isRefreshableAfterScrolled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43319, arrayOf<Class<*>?>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Requires an attached list with a laid-out height and a positive scroll distance, so an
        // unscrolled or unmeasured list is not refreshable.
        return feedList != null && feedList.height > 0 && mFeedListScrollDistance > 0
    }

    override fun refreshSelf(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43327, arrayOf<Class<*>?>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The jump to the top and the refresh are skipped while a refresh is running or the list
        // is empty, yet the method still returns true.
        if (!isRefreshing && !feedList.isEmpty) {
            feedList.scrollToPosition(0, false)
            refreshable.refresh()
        }
        return true
    }

    private fun setEnablePull(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(enable), this, changeQuickRedirect, false, 43329, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Returns without effect while the binding is null, so supportPull can be called early and
        // still record disableInnerRefresh.
        val refreshLayout = (mBinding as FragmentSquareGroupFeedListBinding?)?.refreshLayout ?: return
        if (enable) {
            refreshLayout.enablePull()
            refreshLayout.setRefreshEnabled(true)
        } else {
            refreshLayout.disablePull()
            refreshLayout.setRefreshEnabled(false)
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(auth), this, changeQuickRedirect, false, 43316, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // After the base load, moves the load widget to state 2.
        super.loadDataWithAuth(auth)
        (mBinding as FragmentSquareGroupFeedListBinding).loadWidget.onStateChanged(2)
    }

    override fun supportPull(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(enable), this, changeQuickRedirect, false, 43328, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Storing the flag lets initView apply the host's choice later, while setEnablePull
        // applies it now if the view exists.
        disableInnerRefresh = !enable
        setEnablePull(enable)
    }

    override fun addItemDecoration(list: MediaList) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 43334, arrayOf<Class<*>?>(MediaList::class.java), Void.TYPE).isSupported) {
            return
        }
        // Needs an attached context; the non-null assertion throws if this runs while the fragment
        // is detached.
        list.addItemDecoration(GameForumFeedListDecoration(context!!))
    }

    override fun buildPageInfo(): PageViewInfo {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43332, arrayOf<Class<*>?>(), PageViewInfo::class.java)
        if (result.isSupported) {
            return result.result as PageViewInfo
        }
        // The circle main page with both configs gets a TabFragmentParam that includes the tab
        // name and the sort label; every other case gets a CommunityParam with empty-string
        // fallbacks.
        if (location == FROM_PAGE_CIRCLE_MAIN_PAGE && mTabConfig != null && mConfig != null) {
            return PageViewInfo(
                TabFragmentParam(
                     Util.d(""),
                    mConfig!!.id ?: "",
                    mConfig!!.name ?: "",
                    if (mTabConfig != null && mTabConfig!!.name != null) mTabConfig!!.name!! else "",
                    getSortType()))
        }
        return PageViewInfo(
            CommunityParam(
                 Util.d(""),
                mConfig?.id ?: "",
                mConfig?.name ?: ""
            )
        )
    }

    /**
     * Reads the labels through the global context, so it does not depend on the fragment being
     * attached; unmapped orders give an empty string.
     */
    fun getSortType(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43333, arrayOf<Class<*>?>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return when (orderType) {
            3 -> ContextProvider.getGlobalContext()
                .getString(R.string.main_game_circle_log_helper_recent_reply)

            1 -> ContextProvider.getGlobalContext()
                .getString(R.string.main_game_circle_log_helper_latest_release)

            2 -> ContextProvider.getGlobalContext()
                .getString(R.string.main_game_circle_log_helper_intelligent_sorting)

            else -> ""
        }
    }

    /**
     * Replaces the param of the existing page info in place, and only in the circle-main-page case
     * with both configs present; otherwise the page info is left as it is.
     */
    fun updatePageInfo(orderType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(orderType), this, changeQuickRedirect, false, 43331, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        val pageViewInfo = getSinglePageInfo()
        if (location == FROM_PAGE_CIRCLE_MAIN_PAGE && mTabConfig != null && mConfig != null) {
            val parentTabName = mTabConfig!!.name
            val gameId = mConfig!!.id ?: ""
            val gameName = mConfig!!.name ?: ""
            // When the tab config has no name, an empty string is used, matching what
            // buildPageInfo produces.
            val childTabName = parentTabName ?: ""
            val mediaType =  Util.d("")
            val sortType = getSortType()
            pageViewInfo.param =
                TabFragmentParam(
                    mediaType,
                    gameId,
                    gameName,
                    childTabName,
                    sortType
                )
        }
    }

}
