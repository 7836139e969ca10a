/*
 * Shows a circle home page with one feed sub-list per ordering tab, keeping a single child
 * fragment in a container and swapping it when a tab is picked. The parent pushes config, ads,
 * family info, a view model and a scroll listener in through setters, and each new sub-fragment
 * receives a copy of them. After the activity is created, the tab info is loaded on the IO
 * dispatcher, the pager and tab layout are built from it, and the first tab's sub-fragment is
 * installed. Refresh, scroll and insert requests are passed on to whichever sub-fragment sits in
 * the container.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentCircleHomePageBinding
import com.netease.gl.compfeed.databinding.ItemCircleMainPageTabBinding
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.IFeedListContainerFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameCircleFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so that subclasses can supply another sub-fragment through getSubFragment. It serves both
 * as a refreshable child of its parent and as a feed list container tied to a square id.
 */
open class GameCircleHomePageFragment : GLFragment(), IChildFragmentRefreshable,
    IFeedListContainerFragment {
    companion object {

        const val CHILD_FRAGMENT_TAG = "child_fragment_tag"
        private const val EXTRA_PARAMS = "extra_params"

        /**
         * Stores the params as a parcelable argument, which initExtra reads back in onCreate, so
         * the key written here and the key read there must stay equal.
         */
        fun instance(params: CirclePageExtras.Params?): GameCircleHomePageFragment {
            return GameCircleHomePageFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(Util.d(""), params)
                }
            }
        }
    }

    /**
     * Only stored and returned through the attached square id methods.
     */
    var squareId: String? = null
    var mParams: CirclePageExtras.Params? = null
    private var binding: FragmentCircleHomePageBinding? = null
    private var mRootConfig: AppConfigEntity? = null
    private var mAdList: List<AdData?>? = null

    private var mFamilyInfo: FamilyInfo? = null

    private var mParentViewModel: GameDetailViewModel? = null

    var subListScrollListener: RecyclerView.OnScrollListener? = null

    private var mContext: Context? = null

    /**
     * Set once the child setup has run. Until then the current sub-fragment is reported as null,
     * and refresh and insert calls do nothing.
     */
    private var mInitialized: Boolean = false

    // order type of each tab, by tab position
    private val orderTypeList = mutableListOf<Int>()

    /**
     * Set just before the pager is moved by code, so that the onPageSelected that follows skips
     * its own replace. The callback clears it again.
     */
    private var replacedFragment: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initExtra()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated only once and kept, so a view recreated after onDestroyView returns the same
        // root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_circle_home_page,
                null,
                false
            )
        }
        // Paired with the unregister in onDestroyView.
        EventbusUtil.register(this)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!mInitialized) {

            // Lets a GameCircleFragment parent bind this page. Any other parent is ignored.
            initParamsFromParent()
            initChildFragment()

            mInitialized = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    override fun onDestroy() {
        // The listener is added once during child setup, so it is removed here rather than per
        // view.
        binding?.viewPager?.removeOnPageChangeListener(changeCallback)
        super.onDestroy()
    }

    private fun initExtra() {
        val bundle = arguments
        bundle?.apply {
            mParams = getParcelable(Util.d(""))
        }
    }

    private fun initParamsFromParent() {
        (parentFragment as? GameCircleFragment)?.bindHomePage(this)
    }

    private fun initChildFragment() {
        // The coroutine runs on the lifecycle scope. It suspends while the tab info loads on IO,
        // and the view steps after that run on the main thread.
        lifecycleScope.launch {
            val tabInfo = loadTopicTabInfo()
            orderTypeList.clear()
            orderTypeList.addAll(tabInfo.orderTypes.toList())
            val orderTypeName = tabInfo.orderTypeNames.toList()
            binding?.viewPager?.apply {
                adapter = EmptyPagerAdapter(orderTypeName.size)
                setSlideAble(false)
                addOnPageChangeListener(changeCallback)
            }

            // Tabs are hidden only when there is exactly one order type and the config's home feed
            // mode equals 3; a single tab under any other mode still shows.
            val isOnlyHotMode =
                tabInfo.orderTypes?.size == 1 && mRootConfig?.ext?.homeFeedMode == 3
            binding?.tabLayout?.apply {
                visibility = if (isOnlyHotMode) View.GONE else View.VISIBLE
            }
            // This creates one tab per adapter page, so the colour update after it can find each
            // tab by index.
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
            updateTabLayoutColor(orderTypeName)
            // The page listener was added after the adapter was set, so it has not fired for page
            // 0; the first child is installed here instead.
            replaceChildFragment(0)
        }
    }

    /**
     * A home feed mode that is null, 0 or negative falls back to HOME_FEED_MODE_NORMAL before the
     * circle tab info is built with the hot-page A/B flag. For example, a mode of 0 becomes the
     * normal mode.
     */
    private suspend fun loadTopicTabInfo(): TopicTabInfo = withContext(Dispatchers.IO) {
        val configHomeFeedMode = mRootConfig?.ext?.homeFeedMode
            ?: AppConfigEntity.Ext.HOME_FEED_MODE_NORMAL
        val send = TopicTabInfo.CIRCLE_HOME_TAB(
            configHomeFeedMode.takeIf { it > 0 }
                ?: AppConfigEntity.Ext.HOME_FEED_MODE_NORMAL,
            Sdks.serviceConfigSdk.abtestHelper().isSquareMainPageHot
        )
        return@withContext send
    }

    private val changeCallback = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            if (replacedFragment) {
                replacedFragment = false
                return
            }
            replaceChildFragment(position)
        }
    }

    private fun replaceChildFragment(position: Int, insertFeed: FeedEntity? = null) {
        // A position with no order type, such as -1 from indexOf, leaves the current child in
        // place.
        orderTypeList.getOrNull(position)?.let { orderType ->
            val subFragment = getSubFragment(orderType = orderType)
            // Each replace builds a new sub-fragment and copies the parent data held at that
            // moment, so later setter calls only reach sub-fragments created afterwards.
            subFragment.setParentData(mRootConfig, mAdList, mFamilyInfo)
            subFragment.setHomeFeedOrder(orderType)
            subFragment.setParentViewModel(mParentViewModel)
            subFragment.setSubListScrollListener(subListScrollListener)
            // A fresh fragment has no data yet, so the new feed is inserted against an empty list.
            insertFeed?.let { subFragment.insertNeedFeed(mutableListOf<IFeed>(), it) }
            childFragmentManager.beginTransaction().apply {
                // Allowing state loss lets the swap run even after the state has been saved.
                replace(R.id.child_fragment_container, subFragment, Util.d(""))
            }.commitAllowingStateLoss()
        }
    }

    /**
     * Subclasses can override this to return another sub-fragment for an order type.
     */
    open fun getSubFragment(orderType: Int): GameCircleHomePageSubFragment {
        return GameCircleHomePageSubFragment.instance(mParams)
    }

    /**
     * If the default string also fails to parse, its exception propagates to the caller.
     */
    private fun safeParseColor(color: String, defaultColor: String): Int {
        return try {
            Color.parseColor(color)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            Color.parseColor(defaultColor)
        }
    }

    //更新tabLayout颜色
    private fun updateTabLayoutColor(orderTypeNameList: List<String?>) {
        val configColor = mRootConfig?.backgroundV3Color?.removePrefix(Util.d(""))
        // The text colour uses the config value as given after the prefix is removed.
        var selectTextColor = safeParseColor("#$configColor", Util.d(""))

        // Keeps at most the last six characters, so "CC112233" gives "112233" and shorter values
        // stay whole. A null config makes the concatenation below read "null", which fails to
        // parse and yields the default.
        val lastSixDigits = configColor?.let { it.substring(Math.max(it.length - 6, 0)) }
        var selectedBackground = safeParseColor(Util.d("") + lastSixDigits, Util.d(""))
        // In dark mode both colours are overridden by fixed values.
        if (Sdks.serviceSkinSdk.darkModeHelper().isDarkMode(context)) {
            val darkTextColor = Util.d("")
            selectTextColor = safeParseColor(darkTextColor, darkTextColor)
            val darkBackground = Util.d("")
            selectedBackground = safeParseColor(darkBackground, darkBackground)
        }
        val inflater = LayoutInflater.from(this.mContext)
        // The index here matches the tab positions created by setupWithViewPager, one tab per
        // name.
        orderTypeNameList.forEachIndexed { index, name ->
            val tabAt = binding?.tabLayout?.getTabAt(index)
            val tabBinding: ItemCircleMainPageTabBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_circle_main_page_tab,
                null,
                false
            )
            tabBinding.tabText.apply {
                text = name ?: Util.d("")
                // Colour errors are swallowed so that the tab still shows its text.
                try {
                    setSelectedBackgroundColor(selectedBackground)
                    setSelectedTextColor(selectTextColor)
                    // Only the first tab is bold, matching the child installed at start.
                    if (index == 0) {
                        this.paint.isFakeBoldText = true
                    }
                } catch (e: Exception) {

                }
                isSelected = true
            }
            tabAt?.customView = tabBinding.tabText
        }
    }

    fun setParentViewModel(mViewModel: GameDetailViewModel) {
        this.mParentViewModel = mViewModel
    }

    /**
     * Same as setParentViewModel under another name.
     */
    fun setViewModel(viewModel: GameDetailViewModel) = setParentViewModel(viewModel)

    fun setOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        subListScrollListener = listener
    }

    /**
     * The values are read whenever a sub-fragment is built, so they must be set before setup for
     * the first tab to receive them.
     */
    fun setParentData(
        rootConfig: AppConfigEntity?,
        adList: List<AdData?>?,
        familyInfo: FamilyInfo?
    ) {
        mRootConfig = rootConfig
        mAdList = adList
        mFamilyInfo = familyInfo
    }

    fun getCurrentSubFragment(): GLFragment? {
        return if (mInitialized.not()) {
            null
        } else {
            // Uses the same tag that replaceChildFragment passes to the transaction.
            childFragmentManager.findFragmentByTag(Util.d("")) as? GLFragment
        }
    }

    override fun onStartRefresh() {
        if (mInitialized) {
            (getCurrentSubFragment() as? IChildFragmentRefreshable)?.onStartRefresh()
        }
    }

    override fun onStopRefresh() {
        if (mInitialized) {
            (getCurrentSubFragment() as? IChildFragmentRefreshable)?.onStopRefresh()
        }
    }

    fun scrollToTop() {
        (getCurrentSubFragment() as? FeedListBaseFragment<*, *>)?.scrollToTop()
    }

    // GameCircleFragment: (1, feed) after a new post, (0, null) on a tab switch.
    fun handleFeedAction(insertType: Int, insertFeed: FeedEntity?) = checkoutTab(insertType, insertFeed)

    fun getCurrentPage(): GLFragment? = getCurrentSubFragment()

    fun getRecyclerView(): RecyclerView? = getCurRecyclerView()

    fun checkoutTab(insertType: Int, insertFeed: FeedEntity?) {
        // Requests that arrive before the tabs exist are dropped, not queued.
        if (!mInitialized) return
        insertFeedToFragment(insertType, insertFeed)
    }

    private fun insertFeedToFragment(insertType: Int, insertFeed: FeedEntity?) {
        val fragment = getCurrentSubFragment()
        // When the shown tab already has this order type, the feed goes into its current list.
        // Otherwise the matching tab is rebuilt with the feed and the pager moves to it; for
        // example, (0, null) while type 1 is shown switches tabs without an insert.
        if (fragment is GameCircleHomePageSubFragment && fragment.orderType == insertType) {
            insertFeed?.let { fragment.insertNeedFeed((fragment.dataSourceViewModel?.list as List<IFeed>?) ?: mutableListOf<IFeed>(), it) }
        } else {
            val index = orderTypeList.indexOf(insertType)
            // Must be set before currentItem changes, or the callback would replace the child a
            // second time.
            replacedFragment = true
            replaceChildFragment(index, insertFeed)
            binding?.viewPager?.currentItem = index
        }
    }

    fun getCurRecyclerView(): RecyclerView? {
        return (getCurrentSubFragment() as? FeedListBaseFragment<*, *>)?.feedList
    }

    override fun isRefreshableStatus(): Boolean {
        // Returns false when there is no current child.
        return (getCurrentSubFragment() as IChildFragmentRefreshable?)?.isRefreshableStatus() == true
    }

    override fun getAttachedSquareId(): String? {
        return squareId
    }

    override fun setAttachedSquareId(squareId: String?) {
        this.squareId = squareId
    }
}
