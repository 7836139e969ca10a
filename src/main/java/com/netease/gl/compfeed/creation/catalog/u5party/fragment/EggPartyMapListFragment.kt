/*
 * Shows a two-column grid of maps from EggPartyMapListViewModel, with a horizontal row of filter
 * tags and a tab strip that picks a ranking type. initView reads the arguments and builds the
 * views once. loadDataWithAuth then subscribes to the view model's tag, map-list and error
 * LiveData and starts the first load. Every load goes through loadData, where mLoadingData allows
 * one request at a time and pull-to-refresh stays disabled until updateLoadinghStatus handles the
 * result or error. Tag clicks, tab switches, the host's refresh and the error view's action lead
 * to a refresh load, and the scroll distance since the last refresh is reported to the host
 * through TabIconRefreshEvent.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.EggPartyMapAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.EggPartyTagsAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.EggPartyMapListViewModel
import com.netease.gl.compfeed.databinding.FragmentEggPartyMapListBinding
import com.netease.gl.compfeed.feed.list.sub.ISupportPullFeedList
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.view.EggPartyMapTabLayout
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapTag
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util

class EggPartyMapListFragment :GLFragment(),IChildFragmentRefreshable, ISupportPullFeedList {
    /**
     * Kept across view recreation: onCreateView inflates only when it is not yet set, so later
     * calls return the same root and the views built by initViews stay attached.
     */
    private lateinit var mBinding: FragmentEggPartyMapListBinding
    private lateinit var mAdapter:EggPartyMapAdapter
    private lateinit var mTagsAdapter: EggPartyTagsAdapter

    /**
     * The last clicked filter tag; it starts as a selected tag built from a fixed constant and is
     * replaced on each tag click.
     */
    private var currentSelectTag = U5MapTag(Util.d(""),true)
    /**
     * The tabType of the selected tab, 0 by default; only tab 0 shows the tag row and drops the
     * top offset of the first grid row.
     */
    private var currentTab = 0
    private val mViewModel by lazy { getViewModel(EggPartyMapListViewModel::class.java) }
    /**
     * Turned off by onNoMore after an empty load-more page, and turned back on by every refresh
     * result.
     */
    private var mAutoLoadMore = true
    /**
     * Set by loadData and cleared by the map-list and error observers, so scrolling cannot start a
     * second request while one is pending.
     */
    private var mLoadingData: Boolean = false

    private var mConfig: AppConfigEntity? = null
    private var mTabConfig: AppConfigEntity? = null
    private var mLogScrollListener: CommonCardLogScrollListener? = null
    /**
     * Stored by supportPull and applied to the refresh layout when initViews runs.
     */
    private var enablePull: Boolean = false
    /**
     * Sum of the dy values since the last refresh, so scrolling back up lowers it again;
     * isRefreshableStatus needs it to be positive.
     */
    private var mScrollDistance = 0
    /**
     * Copy of the latest tag list; tag clicks change isSelect on these items and submit the list
     * again.
     */
    private val mTagList = mutableListOf<U5MapTag>()



    companion object {
        @JvmStatic
        fun getInstance(config: AppConfigEntity?, subConfig: AppConfigEntity?): EggPartyMapListFragment {
            val fragment = EggPartyMapListFragment()
            val bundle = Bundle()
            bundle.putParcelable(Util.d(""), config)
            bundle.putParcelable(Util.d(""), subConfig)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_egg_party_map_list, container, false)
        }
        return mBinding.root
    }
    override fun initView() {
        super.initView()
        initExtra()
        initViews()
    }
    private fun initExtra() {
        arguments?.let {
            mConfig = it.getParcelable(Util.d(""))
            mTabConfig = it.getParcelable(Util.d(""))
        }
    }

    /**
     * Missing configs fall back to fixed constants, so page info can be built before or without
     * arguments.
     */
    override fun buildPageInfo(): PageViewInfo {
        val pageId : String = mConfig?.id ?: Util.d("")
        val pageName: String = mConfig?.name ?: Util.d("")
        val tabName: String = mTabConfig?.name ?: Util.d("")
        val exData= TabFragmentParam(Util.d(""), pageId, pageName, tabName, Util.d(""))
        return PageViewInfo(exData)
    }
    /**
     * Data loading always starts; the creator entrance is shown only for a logged-in user whose
     * fetched info passes isU5MapCreator, and it is hidden when logged out or when the fetch
     * fails.
     */
    override fun loadDataWithAuth(isLogin: Boolean) {
        initData()
        if (isLogin) {
            addDispose(Sdks.serviceUserSdk.userInfoCache().fetchUserInfo(RepoHelper.getUid()).subscribe({
                val showEntrance = GameCircleHelper.isU5MapCreator(it)
                if (showEntrance) {
                    mBinding.vCreatorHomepageEntrance.visibility = View.VISIBLE
                    // The click logs the entrance event and opens the home page of the current
                    // user's uid.
                    mBinding.vCreatorHomepageEntrance.setOnClickListener {
                        EggPartyLogHelper.clkPersonalDsCardEntrance(PageUtils.findPageId(this))
                        HomePageActivity.start(it.context, RepoHelper.getUid())
                    }
                } else {
                    mBinding.vCreatorHomepageEntrance.visibility = View.GONE
                }
            }, {
                mBinding.vCreatorHomepageEntrance.visibility = View.GONE
            }))
        } else {
            mBinding.vCreatorHomepageEntrance.visibility = View.GONE
        }
    }
    private fun initData() {
        val available = NetworkUtil.isNetAvailable(context)
        // Without network no observers are registered and no request is made; only the state
        // configured with the net-error image and retry text is shown.
        if (!available) {
            updateLoadinghStatus(true)
            mBinding.emptyView.onStateChanged(16)
        }else{
            mViewModel.getEggPartyTagList()
            // An empty or null tag list hides the row; a non-empty one is shown only on tab 0,
            // because tabs 1 to 3 keep the row hidden.
            mViewModel.tagListLd.observe(viewLifecycleOwner) {
                if(it.isNullOrEmpty()){
                    mTagList.clear()
                    mBinding.recTabs.visibility = View.GONE
                }else{
                    mTagList.clear()
                    mTagList.addAll(it)
                    mTagsAdapter.setData(it)
                    if(currentTab==0){
                        mBinding.recTabs.visibility = View.VISIBLE
                    }
                }
            }
            // Each value pairs a refresh flag with a page. An empty refresh page clears the grid
            // and shows state 4, the one set up with the empty image and text. An empty load-more
            // page calls onNoMore instead. A non-empty page replaces the data on refresh and is
            // appended otherwise.
            mViewModel.mapListLd.observe(viewLifecycleOwner) {
                mLoadingData = false
                val refresh = it.first
                val mapList = it.second
                updateLoadinghStatus(refresh)
                if(mapList.isNullOrEmpty()){
                    if(refresh){
                        mAdapter.clear()
                        mAdapter.notifyDataSetChanged()
                        mBinding.emptyView.onStateChanged(4)
                    }else{
                        onNoMore()
                    }
                }else{
                    if(refresh){
                        mAdapter.setData(mapList)
                    }else{
                        mAdapter.appendData(mapList)
                    }
                }
            }
            // A failed refresh clears the grid and shows state 8, which has the failure image,
            // text and retry action. A failed load-more keeps the items already shown. A toast
            // appears whenever the message is non-empty.
            mViewModel.errorLd.observe(viewLifecycleOwner) {
                mLoadingData = false
                val refresh = it.first
                val errorMsg = it.second
                updateLoadinghStatus(refresh)
                if(refresh){
                    mAdapter.clear()
                    mAdapter.notifyDataSetChanged()
                    mBinding.emptyView.onStateChanged(8)
                }
                if(!TextUtils.isEmpty(errorMsg)){
                    ToastUtil.showToast(context, errorMsg)
                }
            }
            // State 2 is set before the first refresh request, as doRefresh also does.
            mBinding.emptyView.onStateChanged(2)
            loadData(true)
        }
    }
    private fun initViews() {
        // The views are built only once, because initView can run again while the retained binding
        // and adapters already exist.
        if(!::mAdapter.isInitialized || !::mTagsAdapter.isInitialized){
            mAdapter = EggPartyMapAdapter(this)
            val manager = GridLayoutManager(context, 2)
            // An item whose data is a FooterEntity spans both columns; every other item takes one
            // of the 2 spans.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val data = mAdapter.getData(position)
                    if(data?.data is FooterEntity){
                        return 2
                    }
                    return 1
                }
            }
            mBinding.recyclerview.layoutManager = manager
            // Outer edges get the full space and the inner edges half. With 16dp, the left column
            // gets 16 on the left and 8 on the right, the right column 8 and 16, so the gap
            // between the cards is also 16dp. The first two positions get no top space only while
            // tab 0 shows tags. The side is chosen by position parity, so a full-width footer at
            // an even position gets the left-column insets.
            val itemSpace = DisplayUtil.dip2px(context, 16f)
            mBinding.recyclerview.addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildLayoutPosition(view)
                    if(position<2 && currentTab == 0 && mTagList.isNotEmpty()){
                        outRect.top = 0
                    }else{
                        outRect.top = itemSpace
                    }
                    if(position % 2 == 0){
                        outRect.left = itemSpace
                        outRect.right = itemSpace/2
                    }else{
                        outRect.left = itemSpace/2
                        outRect.right = itemSpace
                    }
                }
            })
            mBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll event checks auto-loading, adds dy to the distance and posts
                    // the current refreshable status.
                    autoLoadMore()
                    mScrollDistance += dy
                    notifyUpdateTabIcon(isRefreshableStatus())
                }
            })
            // Built on this list; fragmentVisibleChange passes visibility changes to it.
            mLogScrollListener = CommonCardLogScrollListener(mBinding.recyclerview)
            mBinding.recyclerview.setAdapter(mAdapter)

            mBinding.recTabs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mBinding.recTabs.addItemDecoration(object :RecyclerView.ItemDecoration(){
                // Tags get 12dp top space, 16dp at the outer ends of the row and 2dp on each inner
                // side, so neighbours sit 4dp apart; a single tag matches the position-0 branch
                // and gets 16dp left and 2dp right.
                val top = DisplayUtil.dip2px(context, 12f)
                val _2dp = DisplayUtil.dip2px(context, 2f)
                val _16dp= DisplayUtil.dip2px(context, 16f)
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    outRect.top = top
                    val childPosition = parent.getChildLayoutPosition(view)
                    if(childPosition == 0){
                        outRect.left = _16dp
                        outRect.right = _2dp
                    }else if(childPosition == mTagsAdapter.dataList.size-1){
                        outRect.left = _2dp
                        outRect.right = _16dp
                    }else{
                        outRect.left = _2dp
                        outRect.right = _2dp
                    }
                }
            })
            // Created after the decoration is added; the decoration reads mTagsAdapter only at
            // layout time, when it already exists.
            mTagsAdapter = EggPartyTagsAdapter(this)
            mBinding.recTabs.adapter = mTagsAdapter

            mTagsAdapter.setOnItemClickListener(object :OnItemClickListener<BaseViewHolderData>{
                override fun onClick(v: View?, pos: Int, data: BaseViewHolderData?) {
                    // Only the clicked tag, compared by equality, ends up selected. The filter
                    // passed to the view model is null when the tag name matches a fixed constant,
                    // and the name otherwise. The click is logged and then the list is refreshed.
                    if(data?.data is U5MapTag){
                        mTagList.forEach {
                            it.isSelect = data.data==it
                        }
                        currentSelectTag = data.data as U5MapTag
                        mTagsAdapter.setData(mTagList)
                        if(currentSelectTag.name==Util.d("")){
                            mViewModel.setTagType(null)
                        }else{
                            mViewModel.setTagType(currentSelectTag.name)
                        }
                        EggPartyLogHelper.clkCommunityMapFilter(PageUtils.findPageId(this@EggPartyMapListFragment), currentSelectTag.name)
                        doRefresh()
                    }
                }

                override fun onLongClick(
                    view: View?,
                    i: Int,
                    o: BaseViewHolderData?,
                ): Boolean {
                    return false
                }

            })

            // The tab strip starts with an empty list.
            mBinding.tabLayout.setupWithList(emptyList())
            mBinding.tabLayout.setPageId(PageUtils.findPageId(this))
            mBinding.tabLayout.setOnTabSelectedListener(object : EggPartyMapTabLayout.OnTabSelectedListener {
                override fun onTabSelected(p0: EggPartyMapTabLayout.Tab) {
                    // A missing tab config or tabType counts as 0. Types 0 to 3 each set a ranking
                    // type, refresh and log; any other value only updates currentTab. Type 0 shows
                    // the tag row when tags exist, and 1 to 3 hide it.
                    currentTab = p0?.tabConfig?.tabType ?: 0
                    when(p0?.tabConfig?.tabType ?: 0){
                        0->{
                            mViewModel.setRankingType(Util.d(""))
                            doRefresh()
                            if(mTagList.isEmpty()){
                                mBinding.recTabs.visibility = View.GONE
                            }else{
                                mBinding.recTabs.visibility = View.VISIBLE
                            }

                            EggPartyLogHelper.clkU5MapLibraryCategory(PageUtils.findPageId(this@EggPartyMapListFragment), Util.d(""))
                        }

                        1->{
                            mViewModel.setRankingType(Util.d(""))
                            doRefresh()
                            mBinding.recTabs.visibility = View.GONE

                            EggPartyLogHelper.clkU5MapLibraryCategory(PageUtils.findPageId(this@EggPartyMapListFragment), Util.d(""))
                        }
                        2->{
                            mViewModel.setRankingType(Util.d(""))
                            doRefresh()
                            mBinding.recTabs.visibility = View.GONE

                            EggPartyLogHelper.clkU5MapLibraryCategory(PageUtils.findPageId(this@EggPartyMapListFragment), Util.d(""))

                        }
                        3->{
                            mViewModel.setRankingType(Util.d(""))
                            doRefresh()
                            mBinding.recTabs.visibility = View.GONE

                            EggPartyLogHelper.clkU5MapLibraryCategory(PageUtils.findPageId(this@EggPartyMapListFragment), Util.d(""))
                        }
                    }
                }
            })

            /**
             * 错误页面
             */
            mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat)
            // State 16 pairs the net-error image, the retry action and the no-network text; state
            // 8 the failure image, retry and text; state 4 only the empty image and text, with no
            // action text.
            mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error)
            mBinding.emptyView.putImageRes(4, R.drawable.pic_nothing)
            mBinding.emptyView.putActionText(16, R.string.retry)
            mBinding.emptyView.putActionText(8, R.string.retry)
            mBinding.emptyView.putStateText(16, R.string.not_net_tip)
            mBinding.emptyView.putStateText(8, R.string.egg_party_map_fail)
            mBinding.emptyView.putStateText(4, R.string.egg_party_map_empty)

            // Every action id starts a refresh load.
            mBinding.emptyView.setOnActionClickedListener(object :
                ILoadWidget.OnActionClickedListener{
                override fun onActionClicked(actionId: Int) {
                    loadData(true)
                }

            })

            // The layout's own load-more is off. Paging is driven by autoLoadMore on scroll, while
            // the push listener still calls loadData(false).
            mBinding.refreshLayout.setLoadMore(false)
            setEnablePull(enablePull)
            mBinding.refreshLayout.attachRefresh(this, null)
            mBinding.refreshLayout.setOnPushLoadMoreListener(object :
                SuperSwipeRefreshLayout.OnPushLoadMoreListener {
                override fun onLoadMore() {
                    loadData(false)
                }

                override fun onPushDistance(distance: Int) {

                }

                override fun onPushEnable(enable: Boolean) {
                }

            })
        }
    }

    /**
     * Only stores the flag; setEnablePull applies a value to the layout directly.
     */
    override fun supportPull(enable: Boolean) {
        enablePull = enable
    }
    /**
     * Runs for every result and error. It sets state 1 and enables pull again, undoing loadData's
     * disablePull whatever enablePull holds. A refresh also posts the refreshed event and allows
     * auto-loading again; a load-more turns the layout's load-more off.
     */
    private fun updateLoadinghStatus(refresh: Boolean) {
        mBinding.emptyView.onStateChanged(1)
        mBinding.refreshLayout.enablePull()
        if(refresh){
            onStopRefresh()
            mAutoLoadMore = true
        }else{
            mBinding.refreshLayout.setLoadMore(false)
        }
    }

    private fun onNoMore() {
        mAutoLoadMore = false
        mAdapter.addNoMore()
    }

    /**
     * Does nothing until the binding exists.
     */
    fun setEnablePull(enable: Boolean) {
        if (::mBinding.isInitialized){
            if (enable) {
                mBinding.refreshLayout.enablePull()
                mBinding.refreshLayout.setRefreshEnabled(true)
            } else {
                mBinding.refreshLayout.disablePull()
                mBinding.refreshLayout.setRefreshEnabled(false)
            }
        }
    }
    /**
     * 检查是否可以自动加载下一页
     */
    private fun autoLoadMore() {
        val totalItemCount = mAdapter.itemCount
        val layoutManager: RecyclerView.LayoutManager? = mBinding.recyclerview.getLayoutManager()
        if(layoutManager is LinearLayoutManager){
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (mAutoLoadMore && !mLoadingData && (lastVisibleItemPosition + 3 >= totalItemCount && totalItemCount > 2)) {
                loadData(false)
            }
        }
    }
    /**
     * Calls made while a request is pending are dropped, whatever their refresh flag; otherwise
     * pull is disabled until updateLoadinghStatus runs.
     */
    private fun loadData(refresh: Boolean) {
        if (!mLoadingData) {
            mLoadingData = true
            mBinding.refreshLayout.disablePull()
            mViewModel.getEggPartyList(refresh)
        }
    }
    /**
     * Passes visibility to the log scroll listener and logs tab exposure each time the fragment
     * becomes visible.
     */
    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        if (mLogScrollListener != null) {
            mLogScrollListener!!.logWhenPagerCheckoutVisible(isVisibleToUser)
        }
        if(isVisibleToUser){
            logTabExpose()
        }
    }
    /**
     * Posts four exposure events, each with the page id and a fixed constant.
     */
    private fun logTabExpose() {
        EggPartyLogHelper.expU5MapLibraryTab(PageUtils.findPageId(this), Util.d(""))
        EggPartyLogHelper.expU5MapLibraryTab(PageUtils.findPageId(this), Util.d(""))
        EggPartyLogHelper.expU5MapLibraryTab(PageUtils.findPageId(this), Util.d(""))
        EggPartyLogHelper.expU5MapLibraryTab(PageUtils.findPageId(this), Util.d(""))
    }

    /**
     * True only once the list has a height and the net scroll since the last refresh is downward.
     */
    override fun isRefreshableStatus(): Boolean {
        return mBinding.recyclerview.height > 0 && mScrollDistance > 0
    }

    /**
     * Posts the refreshed event first and then clears and reloads.
     */
    override fun onStartRefresh() {
        onStopRefresh()
        doRefresh()
    }

    /**
     * Clears the grid, shows state 2, reloads tags only when needed, asks for the first page and
     * resets the scroll distance so the host gets a non-refreshable status.
     */
    private fun doRefresh() {
        mAdapter.clear()
        mAdapter.notifyDataSetChanged()
        mBinding.emptyView.onStateChanged(2)

        reloadTagsIfNeed()
        loadData(true)
        resetRefreshableStatus()
    }

    /**
     * Only tab 0 with no tags loaded asks again; the result arrives through the tagListLd
     * observer.
     */
    private fun reloadTagsIfNeed() {
        if(currentTab==0){
            if(mTagList.isEmpty()){
                mViewModel.getEggPartyTagList()
            }
        }
    }

    private fun resetRefreshableStatus() {
        mScrollDistance = 0
        notifyUpdateTabIcon(false)
    }

    /**
     * Called both when a refresh starts and when a refresh result arrives.
     */
    override fun onStopRefresh() {
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    /**
     * Only a visible fragment posts, so hidden pages do not change the host's tab icon.
     */
    private fun notifyUpdateTabIcon(isRefresh: Boolean) {
        if (isFragmentVisible) {
            EventbusUtil.post(TabIconRefreshEvent(isRefresh, Util.d("")))
        }
    }
}
