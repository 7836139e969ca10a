/*
 * Shows a discovery page as a tab strip over a ViewPager. Each page is a child fragment, one per
 * entry in mTabList, and a fixed recommended channel always comes before the user's picked
 * channels. DiscoveryChannelViewModel drives the page through three LiveData streams: the picked
 * list rebuilds the tabs, the current channel moves the pager, and the wrapped list fills the
 * channel edit panel. The edit panel sends saved edits and chosen channels back to the view model,
 * and the back key closes it while it is open. Pull-to-refresh is handed to the visible child, and
 * EventBus events start or stop the refresh indicator.
 */
package com.netease.gl.compfeed.discovery.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import tracking.ViewClickTracker
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.databinding.FragmentFeedExploreBinding
import com.netease.gl.compfeed.discovery.adapter.FeedExplorePageAdapter
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryChannelViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.bean.discovery.DiscoveryChannelInfo
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 社区-发现
 */
class FeedExploreFragment : GLFragment(), PageItemProxy  {

    /**
     * Each lazy delegate is kept in its own field so the binding, list, adapter and view model are
     * created on first access and then reused; onCreateView returns this same binding root.
     */
    private val mBindingDelegate = lazy {
        FragmentFeedExploreBinding.inflate(layoutInflater)
    }

    private val mTabListDelegate = lazy {
        mutableListOf<DiscoveryChannelInfo>()
    }

    /**
     * The adapter is built over mTabList, and the picked-list observer calls notifyDataSetChanged
     * after refilling that list in place.
     */
    private val mAdapterDelegate = lazy {
        FeedExplorePageAdapter(childFragmentManager, mTabList)
    }

    private val mViewModelDelegate = lazy {
        getViewModel(DiscoveryChannelViewModel::class.java)
    }

    /**
     * Written by onPageSelected and read by checkSelectedTab, so the selected tab can be found
     * again by name after the tab list is rebuilt.
     */
    private var mCurrentChannelName: String? = Util.d("") // 当前选中的频道名称

    private val mBinding: FragmentFeedExploreBinding by mBindingDelegate

    private val mTabList: MutableList<DiscoveryChannelInfo> by mTabListDelegate

    private val mAdapter: FeedExplorePageAdapter by mAdapterDelegate

    private val mViewModel by mViewModelDelegate

    /**
     * Starts disabled so back presses reach the activity as usual. It is enabled only while the
     * edit panel is showing, and it disables itself after closing the panel so the next back press
     * falls through.
     */
    private val mBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // 返回键 收起频道编辑界面
            mBinding.channelLayout.hideEditLayout()
            isEnabled = false
        }
    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // getItemOrNull returns null for a position outside the list, so the stored name
            // becomes null and checkSelectedTab later falls back to the first tab.
            mCurrentChannelName = CollectionUtil.getItemOrNull(mTabList, position)?.feedChannelName
            logClkChannelTab(position)
        }
    }

    private fun checkSelectedTab() {
        // Example: the selected channel was at index 3 and is at index 1 after a rebuild, so the
        // pager moves to 1. If it was removed, the index is -1 and the pager goes to 0, the
        // recommended channel.
        val selectedPosition = mTabList.indexOfFirst {
            TextUtils.equals(mCurrentChannelName, it.feedChannelName)
        }
        if (selectedPosition < 0) {
            mBinding.viewpager.currentItem = 0
        } else {
            mBinding.viewpager.currentItem = selectedPosition
        }
    }

    /**
     * 固定的首个频道，排在用户选择的频道之前
     */
    private fun getRecommendChannel(): DiscoveryChannelInfo {
        // A new instance is built on every call with only its second argument set.
        return DiscoveryChannelInfo(null, Util.d(""), null, null)
    }

    private fun initViewModel() {
        mViewModel.pickedChannelListLd().observe(tryGetLifecycleOwner(), Observer { pickedList ->
            //1-初始化导航栏，添加推荐
            val tempList = mutableListOf<DiscoveryChannelInfo>(getRecommendChannel())
            // The recommended channel is added first whether pickedList is null, empty or full, so
            // the tab list is never empty and index 0 is always that channel.
            if (!pickedList.isNullOrEmpty()) {
                tempList.addAll(pickedList)
            }
            //2-更新TabList
            mTabList.clear()
            mTabList.addAll(tempList)
            //3-更新外部Tab
            mAdapter.notifyDataSetChanged()
            // The tabs are bound to the pager again after the adapter refresh so the strip picks
            // up the new pages.
            mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)

            checkSelectedTab()
            logExpChannelTab(tempList)
        })

        mViewModel.currentChannelLd().observe(tryGetLifecycleOwner(), Observer {
            if (it != null) {
                // Matches by channel id, not by name. If no tab has that id, the pager stays where
                // it is; a null channel resets it to the first tab.
                val selectedPosition = mTabList.indexOfFirst { dc ->
                    TextUtils.equals(dc.feedChannelId, it.feedChannelId)
                }
                if (selectedPosition >= 0) {
                    mBinding.viewpager.currentItem = selectedPosition
                }
            } else {
                mBinding.viewpager.currentItem = 0
            }
        })

        mViewModel.channelWrapListLd().observe(tryGetLifecycleOwner(), Observer {
            mBinding.channelLayout.updateChannelList(it)
        })
    }

    private fun logClkChannelTab(position: Int) {
        val channelName = CollectionUtil.getItemOrNull(mTabList, position)?.feedChannelName
        // Logs only when the position maps to a channel whose name is non-empty.
        if (!channelName.isNullOrEmpty()) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(this),
                Util.d(""),
                channelName
            )
        }
    }

    private fun logClkDropDownIcon() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(this)
        )
    }

    private fun logExpChannelTab(tabList: List<DiscoveryChannelInfo>?) {
        if (!tabList.isNullOrEmpty()) {
            // 频道名称列表，以默认分隔符拼接
            val channel = tabList.joinToString(transform = { channel ->
                channel.feedChannelName ?: Util.d("")
            })

            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(this),
                Util.d(""),
                channel
            )
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Both conditions are required, so a hidden fragment never consumes back presses even if
        // its panel was left open.
        mBackPressedCallback.isEnabled = (mBinding.channelLayout.isShowing && visible)
    }

    fun getCurrentFragment(): Fragment? {
        val current = mBinding.viewpager.currentItem
        return mAdapter.getFragment(current)
    }

    override fun getProxyPageId(): String {
        // Page id lookups are forwarded to the visible child page, so logging reports that page's
        // id.
        return PageUtils.findPageId(getCurrentFragment())
    }

    override fun initView() {
        PageLocationUtils.putInfo(
            mBinding.root, LocationNode(Util.d("")).apply {
                params = (HashMap<String, String>().apply {
                    this[Util.d("")] = Util.d("")
                })
            }
        )
        PageLocationUtils.putInfo(mBinding.viewpager, LocationNode(Util.d("")))

        mBinding.viewpager.adapter = mAdapter
        mBinding.viewpager.addOnPageChangeListener(pageChangeListener)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)

        mBinding.ivMore.setOnClickListener {
            ViewClickTracker.trackClick(it)
            //1-显示频道编辑面板
            mBinding.channelLayout.visibility = View.VISIBLE
            mBinding.channelLayout.showEditLayout()
            //2-打点
            logClkDropDownIcon()
        }

        mBinding.channelLayout.attachFragment(this)
        mBinding.channelLayout.setLayoutVisibleListener {
            mBackPressedCallback.isEnabled = it
        }
        //1-完成频道编辑 - 保存本地
        mBinding.channelLayout.setFinishEditListener { list ->
            mViewModel.saveUserChannel(list)
        }
        //2-选择某频道
        mBinding.channelLayout.setSelectChannelListener { channel ->
            mBinding.channelLayout.hideEditLayout()
            // The panel is closed first. The view model change then reaches the currentChannelLd
            // observer, which moves the pager to the chosen channel.
            mViewModel.updateCurrentChannel(channel.channelData)
        }

        //1-刷新监听
        mBinding.refreshLayout.refreshListener = {
            val childFragment = getCurrentFragment()
            if (childFragment is IChildFragmentRefreshable) {
                childFragment.onStartRefresh()
            } else {
                // A child that cannot refresh never posts the refreshed event, so the indicator is
                // stopped after 300 ms here instead.
                mBinding.refreshLayout.postDelayed({
                    mBinding.refreshLayout.stopRefresh()
                }, 300)
            }
        }
        mBinding.viewpager.setSlideAble(true)
        //2-原生层和H5层放大切换监听
        mBinding.refreshLayout.setPreScrollDown(true)
        // Paging by swipe is allowed only while the expand scale is below 0.5. For example, 0.3
        // allows swiping and 0.6 blocks it.
        mBinding.refreshLayout.expandScaleListener = { expandScale ->
            mBinding.viewpager.setSlideAble(expandScale < 0.5f)
        }
        //3-返回键回调
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            mBackPressedCallback
        )
    }

    override fun loadDataWithAuth(auth: Boolean) {
        // The auth flag is ignored; the user's channels are requested every time.
        mViewModel.loadUserChannel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so both onEvent handlers receive
        // events for the whole fragment lifecycle.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent) {
        // Only events of type 3 stop the indicator; all other types are ignored.
        if (event.type == 3) {
            mBinding.refreshLayout.stopRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        // Only events of type 13 start a refresh, which runs refreshListener against the current
        // child.
        if (event.type == 13) {
            mBinding.refreshLayout.startRefresh()
        }
    }

    override fun onTabSelected() {
        val childFragment = getCurrentFragment()
        // A child that is null or does not implement IChildFragmentRefreshable reports false to
        // the tab icon event.
        val childRefreshable = (childFragment as? IChildFragmentRefreshable)?.isRefreshableStatus() ?: false
        EventbusUtil.post(
            TabIconRefreshEvent(childRefreshable, Util.d(""))
        )
    }

}
