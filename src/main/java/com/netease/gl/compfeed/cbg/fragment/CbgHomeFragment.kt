/*
 * Hosts a swipeable set of sub-tab pages for a zone, built from the tab list and zone detail that
 * a shared view model publishes. When the tab list arrives, the adapter turns each tab type into a
 * child fragment, caches it, and shows or hides the post entrance for the requested position. Page
 * changes write tab fields into the shared page-log parameter and log entrance exposure. The
 * zone-detail observer fills the title and community fields that the first-exposure check also
 * reads. Child list scrolls are broadcast on the event bus, and reselecting the host tab with flag
 * bit 2 asks the visible child to scroll to top.
 */
package com.netease.gl.compfeed.cbg.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.CbgLogHelper
import com.netease.gl.compfeed.cbg.tab.CbgTab
import com.netease.gl.compfeed.cbg.view.CbgHomeSubTabItemLayout
import com.netease.gl.compfeed.cbg.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgHomeBinding
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgFeedListFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.SquareGroupFeedStreamFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.feed.post.view.PostEntranceView
import com.netease.gl.compfeed.cbg.event.CbgTabIconRefreshEvent
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.servicecbg.model.CbgTabEntity
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceh5.webview.FixedHeaderLayout
import com.netease.xcrash.Util
import kotlinx.android.synthetic.main.fragment_cbg_home.tab_layout

class CbgHomeFragment(val subTab: String? = null) : GLFragment(), ICbgTabPage {

    /**
     * Set once the first entrance exposure is logged; both observers request that first exposure,
     * so this flag limits it to one log per fragment instance.
     */
    var firstPubExposureLog: Boolean = false
    lateinit var binding: FragmentCbgHomeBinding
    private lateinit var pagerAdapter: CbgFragmentAdapter
    /**
     * Raised by a click on the tab strip and cleared in updatePageParam, so only page changes that
     * follow a click log a tab click, not swipes or programmatic selection.
     */
    private var isLogClickSubTab = false

    /**
     * Lazy, so the shared view model is fetched on first use, after the fragment is attached.
     */
    private val cbgNewZoneViewModel by lazy { getSharedViewModel(CbgNewZoneViewModel::class.java) }

    /**
     * Kept so that reselecting the host tab can refresh the page currently shown.
     */
    private var currentChildFragment: Fragment? = null

    /**
     * Runs on every tab-list emission and builds a new adapter each time; a null list returns
     * without touching the pager.
     */
    private fun buildSubTabFragment(cbgTabList: List<CbgTabEntity>?) {
        if (cbgTabList == null) return

        pagerAdapter = CbgFragmentAdapter(childFragmentManager, cbgTabList)

        binding.viewPager.adapter = pagerAdapter

        val indicatorDrawer = GradientIndicatorHelper.Builder()
                .setIndicatorSize(DisplayUtil.dip2px(context, 16.0f), DisplayUtil.dip2px(context, 4.0f))
                .build(context)

        with(binding) {
            tabLayout.setupWithViewPager(binding.viewPager)

            tabLayout.setIndicatorDrawer(indicatorDrawer)

            tabLayout.setOnTabClickedListener { isLogClickSubTab = true }

            tabLayout.setOnTabSelectedListener(object : CustomTabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: CustomTabLayout.Tab?) {

                }

                override fun onTabSelected(tab: CustomTabLayout.Tab?) {
                    if (tab == null || tab.customView !is CbgHomeSubTabItemLayout) return
                    (tab.customView as CbgHomeSubTabItemLayout).selectedTabIcon()
                }

                override fun onTabUnselected(tab: CustomTabLayout.Tab?) {
                    if (tab == null || tab.customView !is CbgHomeSubTabItemLayout) return
                    (tab.customView as CbgHomeSubTabItemLayout).unselectedTabIcon()
                }

            })

            // Runs after the selection listener is attached and receives the pager's current item
            // as the selected position.
            CbgHomeSubTabItemLayout.setupSubTabIconIfNeed(tabLayout, pagerAdapter, binding.viewPager.currentItem)

            viewPager.setSlideAble(true)

            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // getItem returns the cached child and also updates the post entrance for this
                    // position, so it must run before logExposurePostEntrance(false), which reads
                    // the entrance visibility.
                    currentChildFragment = pagerAdapter.getItem(position)
                    updatePageParam(position)
                    logExposurePostEntrance(false)
                }
            })

            if (cbgTabList.isNotEmpty()) {
                // With the limit equal to the tab count, every page stays alive, so no child is
                // torn down and rebuilt while swiping.
                viewPager.offscreenPageLimit = cbgTabList.size
                // onPageSelected does not fire for the initial page, so position 0 is set up by
                // hand here, with true requesting the one-time first exposure.
                updatePageParam(0)
                currentChildFragment = pagerAdapter.getItem(0)
                logExposurePostEntrance(true)
            }
        }
    }

    /**
     * Builds the log parameters for the wiki page; a null tab name becomes an empty first
     * entrance.
     */
    private fun createVideoParam(name: String?, dataId: String?) = VideoParamLog().apply {
        situation = Util.d("")
        firstVideoEntrance = name.orEmpty()
        secondVideoEntrance = Util.d("")
        dataSource = Util.d("")
        this.dataId = dataId
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible child reaches RESUMED; the
     * others stop at STARTED.
     */
    inner class CbgFragmentAdapter(fm: FragmentManager, private val cbgTabList: List<CbgTabEntity>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Keyed by position plus tab name, so repeated getItem calls return one instance per tab;
         * each new adapter starts with an empty map.
         */
        private val fragmentMap = mutableMapOf<String, Fragment>()

        private fun createFragment(position: Int): GLFragment {
            val cbgTabItem = cbgTabList[position]
            // Type 0 is the product feed for the zone and tab config id, 1 a web page from the tab
            // url, 2 the wiki, 3 and 4 topic feeds with 1 and 0 as second argument, 5 a square
            // group feed, and any other type a product feed with an empty tab id; only types 0, 2,
            // 3 and 4 receive the shared scroll listener.
            return when (cbgTabItem.type) {
                0 -> {
                    CbgProductFeedFragment.getInstance(cbgNewZoneViewModel.zoneId, cbgTabItem.originalTabConfig?.id
                            ?: "").apply {
                        setOnScrollListener(cbgHomeListScrollListener)
                    }
                }
                1 -> {
                    Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(cbgTabItem.url, true, FixedHeaderLayout(), null) as GLFragment
                }
                2 -> {
                    GameCircleWikiFragment.buildForCbgZone(AppConfigEntity().apply { value = cbgTabItem.wikiId }, createVideoParam(cbgTabItem.name, cbgTabItem.wikiId)).apply {
                        setOnScrollListener(cbgHomeListScrollListener)
                    }
                }
                3 -> {
                    CbgFeedListFragment.getInstance(cbgTabItem.topicName, 1, false).apply {
                        setOnScrollListener(cbgHomeListScrollListener)
                    }
                }
                4 -> {
                    CbgFeedListFragment.getInstance(cbgTabItem.topicName, 0, false).apply {
                        setOnScrollListener(cbgHomeListScrollListener)
                    }
                }
                5 -> {
                    SquareGroupFeedStreamFragment.getInstance(2, null, cbgTabItem.originalTabConfig).apply {
                        setDisableInnerRefresh(false)
                    }
                }
                else -> {
                    CbgProductFeedFragment.getInstance(cbgNewZoneViewModel.zoneId, "")
                }
            }
        }

        override fun getCount(): Int {
            return cbgTabList.size
        }

        override fun getItem(position: Int): Fragment {
            val cbgTabItem = cbgTabList[position]

            // Because the name is part of the key, a position whose tab name changes maps to a new
            // key and gets a new fragment.
            val key = "$position${Util.d("")}${cbgTabItem.name}"

            // The entrance update runs on each call, cached or not, so the position requested most
            // recently decides the button state.
            return (fragmentMap[key] ?: createFragment(position)).also {
                fragmentMap[key] = it
            }.apply {
                setupPostEntrance(position)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return cbgTabList[position].name
        }

        /**
         * Type 0 shows the product-publish entrance only when access info allows it; otherwise it
         * falls through to the else branch and hides the button. Types 3 and 4 show the text-post
         * entrance.
         */
        private fun setupPostEntrance(position: Int) {
            val type = cbgTabList[position].type
            if (type == 0) {
                val cbgAccessInfoEntity = cbgNewZoneViewModel.cbgAccessInfoEntity
                if (cbgAccessInfoEntity != null && cbgAccessInfoEntity.isShowPostFeedEntrance) {
                    //显示发布cbg商品的按钮
                    binding.postEntrance.bindVerification(postCbgVerification)
                    binding.postEntrance.visibility = View.VISIBLE
                    return
                }
            }

            if (type == 3 || type == 4) {
                //显示发帖按钮
                binding.postEntrance.bindVerification(postFeedVerification)
                binding.postEntrance.visibility = View.VISIBLE
            } else {
                binding.postEntrance.visibility = View.GONE
            }
        }

        fun getTabItem(position: Int): CbgTabEntity {
            return cbgTabList[position]
        }
    }

    /**
     * Used for type 0 tabs: canIfWant is gated on isAuth, and action opens product posting with
     * the zone's tag list, id and entity, then logs the click.
     */
    private var postCbgVerification = object : PostEntranceView.Verification {
        override fun canIfWant(): Boolean {
            return isAuth
        }

        override fun action() {
            PostEntranceUtils.postCbgProduct(requireActivity(), cbgNewZoneViewModel.cbgTagList, cbgNewZoneViewModel.zoneId, cbgNewZoneViewModel.cbgZoneEntity)
            val pageId = PageUtils.findPageId(activity)
            CbgLogHelper.clkPubEntrance(pageId)
        }
    }

    private var postFeedVerification = object : PostEntranceView.Verification {

        override fun canIfWant(): Boolean {
            return isAuth
        }

        // Looks up the topic of the tab selected in the strip; any exception is printed and leaves
        // title or squareId null, so posting still opens.
        override fun action() {
            var title: String? = null
            var squareId: String? = null
            try {
                val position = tab_layout.currentTabIndex
                title = pagerAdapter.getTabItem(position).topicName
                val cbgZoneEntity = cbgNewZoneViewModel.cbgZoneEntity
                squareId = cbgZoneEntity?.squareId
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A topic pair is built only for a non-empty title; otherwise null is passed and
            // posting opens without a topic.
            val topic: Pair<String, String>? = if (!TextUtils.isEmpty(title)) {
                Pair("$title${Util.d("")}", if (title != null) title else "")
            } else {
                null
            }

            PostEntranceUtils.postTextTypeByTopic(requireActivity(), topic, squareId)
        }
    }

    private val cbgHomeListScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // True once the list has scrolled more than one viewport height, e.g. offset 2000
                // px in a 1500 px list gives true and offset 800 px gives false; checked only when
                // scrolling settles.
                val isHomeScrollToTop = recyclerView.computeVerticalScrollOffset() > recyclerView.height
                EventbusUtil.post(CbgTabIconRefreshEvent(Util.d(""), isHomeScrollToTop))
            }
        }
    }

    private fun initViewModel() {
        // The title update is posted to the view's queue and falls back when zone or name is null;
        // the community fields are filled before the first-exposure attempt.
        cbgNewZoneViewModel.cbgZoneLd().observe(viewLifecycleOwner, androidx.lifecycle.Observer { cbgZoneDetailEntity ->
            binding.tvTitle.post { binding.tvTitle.text = cbgZoneDetailEntity?.zone?.name ?: Util.d("") }

            //CBG首页曝光埋点
            updatePageParam(cbgZoneDetailEntity)
            logExposurePostEntrance(true)
        })

        cbgNewZoneViewModel.cbgTabListLd().observe(viewLifecycleOwner, androidx.lifecycle.Observer<List<CbgTabEntity>> {
            buildSubTabFragment(it)

            // Selects the tab whose title equals subTab; the switch is posted to the main looper
            // so it runs after the pager has taken the new adapter, and if several titles match,
            // the last posted switch wins.
            for (i in 0 until pagerAdapter.count) {
                val title = pagerAdapter.getPageTitle(i)
                if (TextUtils.equals(title, subTab)) {
                    Handler(Looper.getMainLooper()).post { binding.viewPager.setCurrentItem(i, true) }
                }
            }
        })
    }

    /**
     * Observers are registered here, after onCreateView has stored the binding they use.
     */
    override fun initView() {
        super.initView()

        binding.viewClose.setOnClickListener { v: View? ->
            activity?.finish()
        }
        initViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before the root is returned, since initView and the observers read
        // it.
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_cbg_home, container, false).apply {
            binding = this as FragmentCbgHomeBinding
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only children implementing IChildFragmentRefreshable react; other children are left as they
     * are.
     */
    private fun refreshSelectedTabPage() {
        (currentChildFragment as? IChildFragmentRefreshable)?.onScrollToTop()
    }

    override fun onPageReselected(cbgTab: CbgTab, isFromUser: Boolean) {
        super.onPageReselected(cbgTab, isFromUser)
        // Tests bit value 2 of the flags, e.g. flags 3 refreshes while flags 1 does not.
        if ((cbgTab.flags and 2) > 0) {
            refreshSelectedTabPage()
        }
    }

    override fun onPageSelected(cbgTab: CbgTab, isFromUser: Boolean) {
        super.onPageSelected(cbgTab, isFromUser)
    }

    override fun onPageUnselected(isFromUser: Boolean) {
        super.onPageUnselected(isFromUser)
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(CbgHomePageParam())
    }

    /**
     * Writes the tab name and tab type into the shared page parameter and consumes a pending click
     * log; any exception is printed and swallowed, leaving earlier values in place.
     */
    private fun updatePageParam(position: Int) {
        try {
            val pageParam = singlePageInfo.param as? CbgHomePageParam
            val entity = pagerAdapter.getTabItem(position)
            pageParam?.tab_name = entity.name

            pageParam?.apply {
                tab_Type = if (entity.tabCustomImage != null) Util.d("") else Util.d("")
            }

            if (isLogClickSubTab) {
                isLogClickSubTab = false
                val pageId = PageUtils.findPageId(this)
                val tabName = entity.name
                CbgLogHelper.clkPageTab(pageId, tabName.orEmpty())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the game key, community id and community name from the square and game caches by the
     * zone's square id; failures are printed and swallowed.
     */
    private fun updatePageParam(entity: CbgZoneDetailEntity) {
        try {
            val pageParam = singlePageInfo.param as? CbgHomePageParam
            val zone = entity.zone
            val squareId = zone?.squareId
            val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)

            pageParam?.game = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.appKey
            pageParam?.community_id = squareId
            pageParam?.community_name = square?.name
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With true, logs at most once and only when tab_name and community_id both pass the
     * comparison, so whichever observer call first finds both fields set does the log; with false,
     * it logs on each call where the entrance is visible and never touches firstPubExposureLog.
     */
    fun logExposurePostEntrance(isExposureTransfer: Boolean) {
        if (isExposureTransfer) {
            //首次曝光
            if (!firstPubExposureLog) {
                val cbgHomePageParam = singlePageInfo.param as? CbgHomePageParam
                if (cbgHomePageParam?.tab_name != Util.d("") && cbgHomePageParam?.community_id != Util.d("")
                ) {
                    val pageId = PageUtils.findPageId(activity)
                    CbgLogHelper.exposurePubEntrance(pageId)
                    firstPubExposureLog = true
                }
            }
            return
        }

        val isShowEntrance = binding.postEntrance.visibility == View.VISIBLE
        if (isShowEntrance) {
            val pageId = PageUtils.findPageId(activity)
            CbgLogHelper.exposurePubEntrance(pageId)
        }
    }

    /**
     * Lets the host lock or unlock swiping; each rebuild in buildSubTabFragment turns swiping back
     * on.
     */
    fun setSlideAble(isSlideAble: Boolean) {
        binding.viewPager.setSlideAble(isSlideAble)
    }
}
