/*
 * Shows a row of second-level tabs over a ViewPager of child fragments, wrapped in a
 * pull-to-refresh layout. The tab list comes from the config block LiveData of a
 * GameDetailViewModel, is filtered by handleTabConfigs and is handed to CircleRedBookMatchAdapter.
 * A requested second tab arrives as a sticky CircleSecondTabCheckEvent. It is applied at once if
 * the tabs are built; otherwise it is kept in selectedTab until checkDefaultTab runs after the
 * first config. A pull-to-refresh is passed to the current child when that child is
 * IChildFragmentRefreshable, and it ends on ChildFragmentRefreshedEvent. UpdateNavBarImageEvent
 * recolours the tab strip.
 */
package com.netease.gl.compfeed.circle2025.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.fragment.CircleMatchSubjectFragment
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.adapter.CircleRedBookMatchAdapter
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookMatchBinding
import com.netease.gl.compfeed.event.tab.UpdateNavBarImageEvent
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.CircleSecondTabCheckEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleRedBookMatchFragment : GLFragment() {

    companion object {

        /**
         * Stores both values in arguments; the lazy squareId and tabConfig properties below read
         * them back with the same Util.d calls.
         */
        fun newInstance(
            tabConfig: AppConfigEntity?, squareId: String?
        ): CircleRedBookMatchFragment {
            return CircleRedBookMatchFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(Util.d(""), tabConfig)
                    putString(Util.d(""), squareId)
                }
            }
        }
    }

    lateinit var binding: FragmentCircleRedBookMatchBinding
    private var fragmentAdapter: CircleRedBookMatchAdapter? = null
    private var selectedTab: String? = null
    /**
     * Set once checkDefaultTab has run after the first non-null config; onEvent uses it to choose
     * between selecting a tab now and deferring it.
     */
    private var isTabInit = false

    private val circleOwner: ICircleTabOwner? by lazy {
        ICircleTabOwner.findOrNull(this)
    }

    private val viewModel: GameDetailViewModel by lazy {
        // Prefers the owner's view model so the config block is shared with the enclosing screen,
        // and falls back to one scoped to this fragment.
        circleOwner?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java)
    }

    /**
     * Converted to pixels and added below the status bar height in setTopPadding.
     */
    private val topPadding by lazy {
        DisplayUtil.dip2px(context, 48f)
    }

    private val squareId by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private val tabConfig by lazy {
        arguments?.getParcelable<AppConfigEntity>(Util.d(""))
    }

    /**
     * Reads binding, so it is only usable after onCreateView; it is null until an adapter exists.
     */
    private val currentFragment: Fragment?
        get() = binding.viewpager.currentItem.let { fragmentAdapter?.getFragment(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_circle_red_book_match, container, false,
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registering after the view exists lets the sticky CircleSecondTabCheckEvent, delivered
        // on registration, reach a ready binding; unregistering in onDestroyView stops the
        // handlers once the view is gone.
        EventbusUtil.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    /**
     * The divider and tab strip show only with two or more tabs; one tab hides both but still gets
     * an adapter. A null list keeps the previous adapter.
     */
    private fun buildTabFragment(config: AppConfigEntity?, tabList: List<AppConfigEntity>?) {
        val tabCount = tabList?.size ?: 0
        if (tabCount > 1) {
            binding.vDivider.visibility = View.VISIBLE
            binding.customTabLayout.visibility = View.VISIBLE
        } else {
            binding.vDivider.visibility = View.GONE
            binding.customTabLayout.visibility = View.GONE
        }
        if (tabList != null) {
            fragmentAdapter = CircleRedBookMatchAdapter(
                childFragmentManager, tabConfig, config, squareId, tabList,
            )
            binding.viewpager.adapter = fragmentAdapter
            // The tab strip takes its tabs from the pager adapter just set.
            binding.customTabLayout.setupWithViewPager(binding.viewpager)
        }
    }

    private fun checkAndClearSkinOverride(position: Int) {
        // 判断是否为赛事版本
        val fragment = fragmentAdapter?.getFragment(position)
        // Any page that is not a CircleMatchSubjectFragment counts as not using the skin.
        val isUsingSkinVersion = (fragment as? CircleMatchSubjectFragment)?.isUsingSkinVersion() == true
        if (!isUsingSkinVersion) {
            // 非赛事版本，清除复写
            EventbusUtil.post(UpdateNavBarImageEvent(null))
        }
    }

    private fun checkDefaultTab() {
        // 检查是否需要选中指定二级Tab
        if (!isTabInit) {
            // Runs only once, so later config updates never re-apply a deferred selection.
            isTabInit = true
            if (!selectedTab.isNullOrEmpty()) {
                // With no adapter this falls back to page 0.
                val position = fragmentAdapter?.findSelectedTabPosition(selectedTab) ?: 0
                binding.viewpager.setCurrentItem(position)
                // Cleared so a stale request is not reused.
                selectedTab = null
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Stops any refresh started on the previous page, then sets refreshability and
                // skin state for the new one.
                binding.refreshLayout.stopRefresh()
                updateRefreshable(position)
                checkAndClearSkinOverride(position)
            }
        })
        binding.refreshLayout.refreshListener = {
            val fragment = currentFragment as? IChildFragmentRefreshable
            if (fragment != null) {
                fragment.onStartRefresh()
            } else {
                // With no refreshable child the indicator is stopped after 300 ms, so it does not
                // keep spinning.
                binding.refreshLayout.postDelayed({ binding.refreshLayout.stopRefresh() }, 300)
            }
        }
        setTopPadding()

        viewModel.getConfigBlockLd().observe(viewLifecycleOwner) { data ->
            val config = data.first
            if (config != null) {
                val tabList = handleTabConfigs(config, tabConfig?.itemList)
                // Rebuilds only the first time or when the adapter reports a changed tab list;
                // otherwise the existing child fragments are kept.
                if (fragmentAdapter == null || fragmentAdapter?.isNeedUpdateTabConfig(tabList) == true) {
                    // 首次或者配置有变化时更新数据
                    buildTabFragment(config, tabList)
                    // Uses position 0, whatever page the pager is on.
                    updateRefreshable()
                }
                checkDefaultTab()
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CircleSecondTabCheckEvent) {
        // Events for another square or another top tab are ignored and left sticky for their own
        // fragment.
        if (!TextUtils.equals(squareId, event.squareId)) return
        if (event.topTabId != tabConfig?.id) return

        // Removed once matched, so a later registration does not receive it again.
        EventbusUtil.removeSticky(CircleSecondTabCheckEvent::class.java)

        // A matched event without a second tab id is still consumed.
        val secondTabId = event.secondTabId ?: return

        // Before the first config the adapter does not exist yet, so the id waits in selectedTab
        // for checkDefaultTab.
        if (isTabInit) {
            val position = fragmentAdapter?.findSelectedTabPosition(secondTabId) ?: 0
            binding.viewpager.setCurrentItem(position)
        } else {
            selectedTab = secondTabId
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        // Acts only for type 6 and only while this fragment is visible.
        if (event.type == 6 && isFragmentVisible) {
            binding.refreshLayout.startRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent) {
        binding.refreshLayout.stopRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateNavBarImageEvent) {
        if (isFragmentVisible) {
            // 下面的逻辑仅当Fragment可见时才执行
            val coverSecondTab =
                ((event.imageUrl.isNullOrEmpty() && event.defaultImageRes == 0) || !event.coverSecondTab).not()
            setSecondTabBackgroundTransparent(coverSecondTab)
            if (coverSecondTab) {
                binding.customTabLayout.updateTabTextColors(
                    resources.getColor(R.color.white_alpha_80), Color.WHITE
                )
            } else {
                binding.tabFl.background = null
                binding.customTabLayout.updateTabTextColors(
                    resources.getColor(R.color.color_80283248),
                    resources.getColor(R.color.color_ff283248)
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the padding is recomputed on a later pass of the message loop, after the
        // configuration change.
        binding.root.post {
            setTopPadding()
        }
    }

    /**
     * Transparent mode clears the backgrounds so the nav image shows through. Opaque mode restores
     * the page and strip colours and always shows the divider, whatever the tab count.
     */
    fun setSecondTabBackgroundTransparent(transparent: Boolean) {
        if (transparent) {
            binding.refreshLayout.setBackgroundColor(0)
            binding.contentLayout.setBackgroundColor(0)
            binding.tabFl.setBackgroundColor(0)
            binding.customTabLayout.setBackgroundColor(0)
            binding.scrollLayout.setBackgroundColor(0)
            binding.viewpager.setBackgroundColor(0)
            binding.vDivider.visibility = View.GONE
        } else {
            binding.refreshLayout.setBackgroundColor(resources.getColor(R.color.gl_color_bg_F5F6F9))
            binding.contentLayout.setBackgroundColor(0)
            binding.tabFl.setBackgroundColor(Color.WHITE)
            binding.tabFl.background = null
            binding.customTabLayout.setBackgroundColor(Color.WHITE)
            binding.scrollLayout.setBackgroundColor(0)
            binding.viewpager.setBackgroundColor(0)
            binding.vDivider.visibility = View.VISIBLE
        }
    }

    private fun setTopPadding() {
        // Any exception leaves the padding as it was.
        try {
            val statusHeight = DisplayUtil.getStatusBarHeight(context)
            binding.refreshLayout.setPadding(0, statusHeight + topPadding, 0, 0)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Refresh is turned off when the tab type at the position equals either Util.d value; a
     * missing tab config gives an empty type, which keeps refresh on.
     */
    private fun updateRefreshable(position: Int = 0) {
        val tabConfig = fragmentAdapter?.getTabConfig(position)
        val type = tabConfig?.type ?: ""
        val isMatchZoneFragment =
            (type == Util.d("")) || (type == Util.d(""))
        binding.refreshLayout.setRefreshable(isMatchZoneFragment.not())
    }

    val isCurrentMatchZoneSkinVersion: Boolean
        get() = (currentFragment as? CircleMatchSubjectFragment)?.isUsingSkinVersion() == true

    fun hasSecondTab(): Boolean {
        // True only with more than one page; false before the adapter exists.
        return (fragmentAdapter?.count ?: 0) > 1
    }

    /**
     * Only tabs whose type is in this set survive handleTabConfigs.
     */
    private val supportCmsConfigSet = setOf(
        Util.d(""), Util.d(""),
        Util.d(""), Util.d(""),
        Util.d(""), Util.d("")
    )

    /**
     * Tabs of the special type are replaced by the home config item whose id equals tab.value. An
     * empty value or no match drops the tab. Then every tab outside supportCmsConfigSet is
     * dropped, and the order is kept.
     */
    private fun handleTabConfigs(
        homeFlowConfigEntity: AppConfigEntity?, tabList: List<AppConfigEntity>?,
    ): List<AppConfigEntity>? {
        tabList ?: return null
        return tabList.asSequence().map { tab ->
            if (tab.type == Util.d("")) {
                val tid = tab.value
                homeFlowConfigEntity?.itemList?.takeIf { tid.isNullOrEmpty().not() }
                    ?.firstOrNull { tid == it.id }
            } else {
                tab
            }
        }.filterNotNull().filter { supportCmsConfigSet.contains(it.type) }.toList()
    }
}
