/*
 * Shows a zone home screen: a title, a close button, a tab strip over a view pager whose pages are
 * built from each tab's type, and a post entrance button above them. Two LiveData streams from the
 * shared view model drive it. Zone detail sets the title and the community and game log params.
 * The tab list builds the adapter, tab strip and pager, then jumps to the tab whose title equals
 * subTab. Both streams write into singlePageInfo.param, and the one-time exposure log only fires
 * once both tab and community values are set.
 */
package com.netease.gl.compfeed.cbg.zone.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.netease.gl.compfeed.cbg.CbgLogHelper
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgHomeBinding
import com.netease.gl.compfeed.cbg.fragment.CbgProductFeedFragment
import com.netease.gl.compfeed.cbg.sdk.CbgTab
import com.netease.gl.compfeed.cbg.sdk.ICbgTabPage
import com.netease.gl.compfeed.cbg.zone.view.CbgHomeSubTabItemLayout
import com.netease.gl.compfeed.cbg.zone.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.event.CbgTabIconRefreshEvent
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgFeedListFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.SquareGroupFeedStreamFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.feed.post.view.PostEntranceView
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

import java.util.LinkedHashMap

/**
 * subTab is compared with each tab title once the tab list arrives; TextUtils.equals treats two
 * nulls as equal, so a null subTab matches only a tab whose name is also null.
 */
class CbgHomeFragment(
    val subTab: String? = null
) : GLFragment(), ICbgTabPage {

    /**
     * Inflated in onCreateView; it is lateinit, so any use before the view exists throws.
     */
    private lateinit var binding: FragmentCbgHomeBinding
    /**
     * Assigned only when a non-null tab list arrives, and replaced by a new adapter on every later
     * list.
     */
    private lateinit var pagerAdapter: CbgFragmentAdapter
    /**
     * Target of a reselect refresh; set for page 0 when tabs are built and again on every page
     * change.
     */
    private var currentChildFragment: Fragment? = null

    /**
     * Guards the first-time exposure log so it is sent at most once, and only after both tab name
     * and community id are filled.
     */
    var firstPubExposureLog = false
    /**
     * Set by a tab click and cleared in updatePageParam(Int), so clkPageTab is logged for clicked
     * tabs but not for swipes.
     */
    private var isLogClickSubTab = false

    /**
     * Resolved on first access, which is inside initViewModel or a tab-related callback.
     */
    private val cbgNewZoneViewModel by lazy {
        getSharedViewModel(CbgNewZoneViewModel::class.java)
    }

    /**
     * Bound to the post button on type-0 tabs. It passes the zone's tag list, id and entity to the
     * product post flow and then logs the click under the activity's page id. Posting is gated by
     * isAuth through canIfWant.
     */
    private val postCbgVerification = object : PostEntranceView.Verification {
        override fun action() {
            val activity = requireActivity()
            PostEntranceUtils.postCbgProduct(
                activity,
                cbgNewZoneViewModel.cbgTagList,
                cbgNewZoneViewModel.zoneId,
                cbgNewZoneViewModel.cbgZoneEntity
            )
            val pageId = PageUtils.findPageId(activity)
            CbgLogHelper.clkPubEntrance(pageId)
        }

        override fun canIfWant(): Boolean {
            return isAuth
        }

    }

    /**
     * Bound on type-3 and type-4 tabs. If reading the current tab throws, both topicName and
     * squareId stay null, because squareId is read afterwards. The post still proceeds with those
     * nulls.
     */
    private val postFeedVerification = object : PostEntranceView.Verification {
        override fun action() {
            var topicName: String? = null
            var squareId: String? = null
            try {
                val tabIndex = binding.tabLayout.getCurrentTabIndex()
                topicName = pagerAdapter.getTabItem(tabIndex).topicName
                squareId = cbgNewZoneViewModel.cbgZoneEntity?.squareId
            } catch (e: Exception) {
                e.printStackTrace()
            }
            PostEntranceUtils.postFeedEntranceByTopic(requireActivity(), squareId, topicName)
        }

        override fun canIfWant(): Boolean {
            return isAuth
        }

    }

    /**
     * Only reacts when scrolling stops, not on every frame. show is true once the list has
     * scrolled more than one viewport. For example, with height 1000 an offset of 1500 gives true
     * and an offset of 800 gives false.
     */
    private val cbgHomeListScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val show =
                    (recyclerView.computeVerticalScrollOffset() > recyclerView.height)
                EventbusUtil.post(CbgTabIconRefreshEvent(Util.d(""), show))
            }
        }
    }

    /**
     * The close button finishes the host activity; observation of the view model starts here.
     */
    override fun initView() {
        super.initView()
        binding.viewClose.setOnClickListener {
            activity?.finish()
        }
        initViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_cbg_home, container, false)
        return binding.root;
    }

    /**
     * A null list returns early and leaves the previous adapter and pager untouched.
     */
    private fun buildSubTabFragment(tabList: List<CbgTabEntity>?) {
        if (tabList == null) {
            return
        }
        pagerAdapter = CbgFragmentAdapter(childFragmentManager, tabList)
        binding.viewPager.adapter = pagerAdapter

        // Indicator is 16dp wide and 4dp tall, converted to pixels for the current context.
        val indicator = GradientIndicatorHelper.Builder()
            .setIndicatorSize(
                DisplayUtil.dip2px(context, 16f),
                DisplayUtil.dip2px(context, 4f)
            )
            .build(context)

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setIndicatorDrawer(indicator)
        // This only raises the flag; the clkPageTab log is sent by the next updatePageParam(Int).
        binding.tabLayout.setOnTabClickedListener {
            isLogClickSubTab = true
        }

        binding.tabLayout.setOnTabSelectedListener(object : CustomTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: CustomTabLayout.Tab?) {
                if (tab != null && tab.customView is CbgHomeSubTabItemLayout) {
                    val customView = tab.customView as CbgHomeSubTabItemLayout
                    customView.selectedTabIcon()
                }
            }

            override fun onTabUnselected(tab: CustomTabLayout.Tab?) {
                if (tab != null && tab.customView is CbgHomeSubTabItemLayout) {
                    val customView = tab.customView as CbgHomeSubTabItemLayout
                    customView.unselectedTabIcon()
                }
            }

            override fun onTabReselected(tab: CustomTabLayout.Tab?) = Unit
        })

        // Tab icons are set up against the pager's current item so the selected tab starts in its
        // selected icon state.
        CbgHomeSubTabItemLayout.setupSubTabIconIfNeed(
            binding.tabLayout, pagerAdapter, binding.viewPager.currentItem
        )

        binding.viewPager.setSlideAble(true)
        // getItem here also reruns setupPostEntrance for the new position. Because of that, the
        // visibility check in logExposurePostEntrance(false) already sees the new tab's button
        // state.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentChildFragment = pagerAdapter.getItem(position)
                updatePageParam(position)
                logExposurePostEntrance(false)
            }
        })

        if (tabList.isNotEmpty()) {
            // A limit equal to the tab count keeps every page alive while swiping, so children
            // keep their state. An empty list skips the initial params and exposure.
            binding.viewPager.offscreenPageLimit = tabList.size
            updatePageParam(0)
            currentChildFragment = pagerAdapter.getItem(0)

            // Attempts the one-time exposure. It succeeds only if the zone observer has already
            // filled community_id.
            logExposurePostEntrance(true)
        }
    }

    private fun initViewModel() {
        val cbgZoneLd = cbgNewZoneViewModel.cbgZoneLd()
        // The title is set inside post, so it runs after the current layout pass. The exposure
        // attempt here and the one in buildSubTabFragment mean whichever stream arrives second
        // triggers the single first log.
        cbgZoneLd.observe(viewLifecycleOwner) {
            binding.tvTitle.post {
                binding.tvTitle.text = it?.zone?.name ?: Util.d("")
            }
            updatePageParam(it!!)
            logExposurePostEntrance(true)
        }

        val cbgTabLd = cbgNewZoneViewModel.cbgTabListLd()
        // Each matching title posts its own jump, so with two matches at 1 and 3 the later post
        // wins and the pager ends on page 3. Posting lets the jump run after the adapter and tab
        // strip setup has finished.
        cbgTabLd.observe(viewLifecycleOwner) {
            buildSubTabFragment(it)

            val count = pagerAdapter.count
            for (index in 0 until count) {
                val itemTitle = pagerAdapter.getPageTitle(index)
                if (TextUtils.equals(itemTitle, subTab)) {
                    Handler(Looper.getMainLooper()).post {
                        binding.viewPager.setCurrentItem(index, true)
                    }
                }
            }
        }
    }

    override fun onPageSelected(cbgTab: CbgTab, isUserClick: Boolean) {
        super.onPageSelected(cbgTab, isUserClick)
    }

    override fun onPageReselected(cbgTab: CbgTab, isUserClick: Boolean) {
        super.onPageReselected(cbgTab, isUserClick)
        // flag bit 2 asks for the current child page to be refreshed
        if (cbgTab.flags and 2 > 0) {
            refreshSelectedTabPage()
        }
    }

    /**
     * Only children implementing IChildFragmentRefreshable react; any other page type is left as
     * is.
     */
    private fun refreshSelectedTabPage() {
        val childFragment = currentChildFragment
        if (childFragment is IChildFragmentRefreshable) {
            childFragment.onScrollToTop()
        }
    }

    override fun onPageUnselected(isUserClick: Boolean) {
        super.onPageUnselected(isUserClick)
    }

    /**
     * Lets a parent lock or unlock swiping between pages; this needs binding, so it must not be
     * called before onCreateView.
     */
    fun setSlideAble(slideAble: Boolean) {
        binding.viewPager.setSlideAble(slideAble)
    }

    /**
     * Writes the tab name and one of two Util.d values for tab_Type, picked by whether the tab has
     * a custom image. An out-of-range index or missing adapter is caught and only printed. The
     * param stays null-safe if the cast fails.
     */
    private fun updatePageParam(index: Int) {
        try {
            val param = singlePageInfo.param as? CbgHomePageParam
            val tabItem = pagerAdapter.getTabItem(index)
            param?.tab_name = tabItem.name
            param?.tab_Type =
                if (tabItem.tabCustomImage != null) Util.d("") else Util.d("")
            if (isLogClickSubTab) {
                isLogClickSubTab = false
                val pageId = PageUtils.findPageId(this)
                CbgLogHelper.clkPageTab(pageId, tabItem.name ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the square and the game through their caches by the zone's square id. Community id
     * and name are set even when the param cast fails, though the null-safe calls then make them
     * no-ops.
     */
    private fun updatePageParam(zoneDetail: CbgZoneDetailEntity) {
        try {
            val param = singlePageInfo.param as? CbgHomePageParam
            val squareId = zoneDetail.zone?.squareId
            val square =
                Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
            if (param != null) {
                val game = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                param.game = game?.appKey
            }
            param?.community_id = squareId
            param?.community_name = square?.name
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the video log parameters for a wiki tab; the first entrance is the tab title, or
     * empty when the title is null.
     */
    private fun createVideoParam(title: String?, wikiId: String?): VideoParamLog {
        val result = VideoParamLog()
        result.situation = Util.d("")
        result.firstVideoEntrance = title ?: ""
        result.secondVideoEntrance = Util.d("")
        result.dataSource = Util.d("")
        result.dataId = wikiId
        return result
    }

    /**
     * The first-time branch compares against a Util.d value treated as unset and logs once when
     * neither field equals it. The other branch logs every page change while the post button is
     * visible.
     */
    fun logExposurePostEntrance(isFirst: Boolean) {
        if (isFirst) {
            if (!firstPubExposureLog) {
                val param = singlePageInfo.param as? CbgHomePageParam
                val tabName = param?.tab_name
                val unsetValue = Util.d("")
                if (tabName != unsetValue && param?.community_id != unsetValue) {
                    val pageId = PageUtils.findPageId(activity)
                    CbgLogHelper.exposurePubEntrance(pageId)
                    firstPubExposureLog = true
                }
            }
        } else {
            if (binding.postEntrance.visibility == View.VISIBLE) {
                val pageId = PageUtils.findPageId(activity)
                CbgLogHelper.exposurePubEntrance(pageId)
            }
        }
    }

    /**
     * Supplies CbgHomePageParam so the casts of singlePageInfo.param elsewhere in this class
     * succeed.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(CbgHomePageParam())
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state;
     * the others stay started.
     */
    inner class CbgFragmentAdapter(
        fm: FragmentManager,
        private val cbgTabList: List<CbgTabEntity>
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Cache keyed by position plus tab name, so a tab keeps its fragment across the direct
         * getItem calls made by this class.
         */
        private val fragmentMap = LinkedHashMap<String, Fragment>()

        override fun getCount(): Int {
            return cbgTabList.size
        }

        /**
         * FragmentPagerAdapter calls this only when a page is not yet in the fragment manager, but
         * the host also calls it on every selection. The cache therefore keeps both paths on one
         * instance, at least until the first one is stored.
         */
        override fun getItem(position: Int): Fragment {
            val tabEntity = cbgTabList[position]
            val key = "${position}${Util.d("")}${tabEntity.name}"
            var fragment = fragmentMap[key]

            if (fragment == null) {
                fragment = createFragment(position)
            }
            fragmentMap[key] = fragment!!

            // A side effect on every call: showing or hiding the post button depends on which
            // position was requested last.
            setupPostEntrance(position)

            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val tabEntity = cbgTabList[position]
            return tabEntity.name
        }

        fun getTabItem(position: Int): CbgTabEntity {
            return cbgTabList[position]
        }

        /**
         * Type 0 shows the button only when the access info allows feed posting. Types 3 and 4
         * always show it with the feed verification, and any other type hides it.
         */
        private fun setupPostEntrance(position: Int) {
            val cbgTabEntity = cbgTabList[position]
            when (cbgTabEntity.type) {
                0 -> {
                    val cbgAccessInfoEntity = cbgNewZoneViewModel.cbgAccessInfoEntity
                    if (cbgAccessInfoEntity?.isShowPostFeedEntrance == true) {
                        binding.postEntrance.bindVerification(postCbgVerification)
                        binding.postEntrance.visibility = View.VISIBLE
                    } else {
                        binding.postEntrance.visibility = View.GONE
                    }
                }
                3,
                4 -> {
                    binding.postEntrance.bindVerification(postFeedVerification)
                    binding.postEntrance.visibility = View.VISIBLE
                }
                else -> {
                    binding.postEntrance.visibility = View.GONE
                }
            }
        }

        /**
         * Types 0, 2, 3 and 4 attach the scroll listener that drives the tab icon event; types 1
         * and 5 do not. Types 3 and 4 differ only in the second argument, 1 versus 0. Unknown
         * types fall back to a product feed with an empty tab id.
         */
        private fun createFragment(position: Int): GLFragment {
            val tabEntity = cbgTabList[position]
            return when (tabEntity.type) {
                0 -> {
                    val instance = CbgProductFeedFragment.getInstance(
                        cbgNewZoneViewModel.zoneId,
                        tabEntity.originalTabConfig?.id ?: ""
                    )
                    instance.setOnScrollListener(cbgHomeListScrollListener)
                    instance
                }
                1 -> {
                    Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
                        tabEntity.url,
                        true, FixedHeaderLayout(), null
                    ) as GLFragment
                }
                2 -> {
                    val appConfigEntity = AppConfigEntity()
                    val wikiId = tabEntity.wikiId
                    // The wiki fragment reads its wiki id from the config entity's value.
                    appConfigEntity.value = wikiId

                    val fragment =
                        GameCircleWikiFragment.buildForCbgZone(
                            appConfigEntity,
                            createVideoParam(tabEntity.name, wikiId)
                        )
                    fragment.setOnScrollListener(cbgHomeListScrollListener)
                    fragment
                }
                3 -> {
                    val instance =
                        CbgFeedListFragment.getInstance(tabEntity.topicName, 1, false)
                    instance.setOnScrollListener(cbgHomeListScrollListener)
                    instance
                }
                4 -> {
                    val instance =
                        CbgFeedListFragment.getInstance(tabEntity.topicName, 0, false)
                    instance.setOnScrollListener(cbgHomeListScrollListener)
                    instance
                }
                5 -> {
                    val instance = SquareGroupFeedStreamFragment.getInstance(
                        2,
                        null,
                        tabEntity.originalTabConfig
                    )
                    // Explicitly keeps the group feed's own pull-to-refresh enabled.
                    instance.disableInnerRefresh = false
                    instance
                }
                else -> CbgProductFeedFragment.getInstance(
                    cbgNewZoneViewModel.zoneId,
                    ""
                )
            }
        }
    }

}
