/*
 * Hosts the game home tab: a search bar, tool icons and a view pager of game tabs whose list comes
 * from a shared view model. Most behavior is passed to a GameFragmentDelegate, created in
 * onViewCreated, which reaches the layout only through the ViewAccessor built here and holds the
 * pager adapter. Every forwarding call uses a safe call, so it does nothing while the delegate is
 * null. Each tab list from gameTabListLd either shows a retry state or builds a new adapter and
 * binds it to the pager and the tab layout. tryUpdateTabStyle switches the header between H5 tabs,
 * which hide the tools and slide the tabs up, and ordinary tabs.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.netease.gl.compfeed.circle.event.CheckOutZennoRioWithRefreshTabEvent
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.FragmentGameBinding
import com.netease.gl.compfeed.game.event.GameFragmentConfigurationChangedEvent
import com.netease.gl.compfeed.game.event.RefreshGameIconAdEvent
import com.netease.gl.compfeed.game.game.view.GameTabCustomView
import com.netease.gl.compfeed.game.game.viewModel.GameEventViewModel
import com.netease.gl.compfeed.game.viewModel.GameFragmentViewModel
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.compfeed.widget.HomeViewPager
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.util.MaxLifecycleObserver
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.gl.service.base.util.stateObserveOnResume
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GameFragment : GLFragment(), IHomeTabOwner, PageItemProxy, ITopTabProvider {

    companion object {
        fun newInstance(): GameFragment = GameFragment()
    }

    lateinit var mContext: Context
    private lateinit var binding: FragmentGameBinding

    /**
     * Resolved on first access through getSharedViewModel, and then reused for the life of the
     * fragment.
     */
    private val gameFragmentViewModel by lazy {
        getSharedViewModel(GameFragmentViewModel::class.java)
    }

    private val gameEventViewModel by lazy {
        getSharedViewModel(GameEventViewModel::class.java)
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null before the view exists and
     * after it is gone.
     */
    private var delegate: GameFragmentDelegate? = null

    /** The tab version that the pages under it take (GameFragmentV2 sets it). */
    protected open val isGameTabV2: Boolean = false

    /**
     * Keeps everything from the base page info and only sets majorPage on it.
     */
    override fun buildPageInfo(): PageViewInfo {
        val pageViewInfo = super.buildPageInfo()
        pageViewInfo.majorPage = true
        return pageViewInfo
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        delegate?.onFragmentVisibleChanged(visible)
    }

    override fun getHomeTabId(): String {
        return Util.d("")
    }

    override fun getProxyPageId(): String {
        return delegate?.getProxyPageId() ?: ""
    }

    override fun getCurrentTopTabText(): String? {
        return delegate?.currentTopTabText
    }

    /**
     * The listeners read delegate when they fire, not when they are registered, so they pick up
     * whichever delegate is current at click time.
     */
    override fun initView() {
        super.initView()

        binding.viewpager.setDisallowNestedScroll(true)
        binding.searchLayout.setOnClickListener(object : UnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                delegate?.openSearchPage()
            }
        })

        // A marquee item click goes through searchLayout, so it takes the same
        // UnShiveringClickListener path as a direct tap on the search bar.
        binding.mvSearchWord.setOnItemClickListener { _, _ ->
            binding.searchLayout.performClick()
        }

        binding.ivGameDownloadStatus.setOnClickListener {
            delegate?.openMyGamesPage()
        }

        // The delegate is told about the new page first, and then the header is restyled for that
        // position.
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                delegate?.onPageSelected(position)
                tryUpdateTabStyle(position)
            }
        })
    }

    /**
     * Three loads run on every call: the tab config, the delegate's common data (skipped while the
     * delegate is null) and the game events.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        gameFragmentViewModel.loadGameTabConfig()
        delegate?.loadCommonDataWithAuth(auth)
        gameEventViewModel.loadGameEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the "my games" page
        if (requestCode == 72) {
            delegate?.onMyGamesResult()
        }
    }

    /**
     * Kept for building the delegate and the tab icon views; since it is lateinit, any read before
     * onAttach throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * The new configuration is only posted on EventBus, so subscribers to
     * GameFragmentConfigurationChangedEvent handle it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventbusUtil.post(GameFragmentConfigurationChangedEvent(newConfig))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later use of binding depends on this assignment, so it must run before initView,
        // onViewCreated or any listener touches the views.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game, container, false
        )
        return binding.root
    }

    /**
     * Unregistering comes first so that no event reaches the delegate while it is being torn down;
     * afterwards delegate is nulled, and every forwarding call does nothing.
     */
    override fun onDestroyView() {
        EventbusUtil.unregister(this)
        delegate?.onDestroyView()
        delegate = null
        super.onDestroyView()
    }

    /**
     * Because this subscription is sticky, the last posted event of this type is delivered as soon
     * as register runs in onViewCreated; that is why register comes after the delegate is created.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckOutZennoRioWithRefreshTabEvent?) {
        delegate?.handleCheckOutZennoRioEvent(event)
    }

    /**
     * Goes straight to the view model, not through the delegate, so it works even while the
     * delegate is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshGameIconAdEvent) {
        gameFragmentViewModel.loadIconAdData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageCheckoutEvent) {
        delegate?.handleHomePageCheckoutEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateGameCenterEvent?) {
        delegate?.handleUpdateGameCenterEvent()
    }

    override fun onPause() {
        super.onPause()
        delegate?.onPause()
    }

    override fun onResume() {
        super.onResume()
        delegate?.onResume()
    }

    /**
     * Order matters here: mContext from onAttach is needed to build the delegate, the delegate
     * must exist before its observers and the tab observer, and registering for events comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize delegate
        delegate = GameFragmentDelegate(this, gameFragmentViewModel, mContext)
        delegate?.onViewCreated(createViewAccessor())

        // Initialize view model observers
        delegate?.initViewModelObservers(viewLifecycleOwner, false)

        // Observe tab data
        observeTabData()

        EventbusUtil.register(this)
    }

    /**
     * Each getter reads binding when it is called, so the delegate always gets the views of the
     * current binding.
     */
    private fun createViewAccessor(): GameFragmentDelegate.ViewAccessor {
        return object : GameFragmentDelegate.ViewAccessor {
            override fun getMvSearchWord(): MarqueeView<*>? = binding.mvSearchWord

            override fun getNewTipLayout(): View = binding.newTipLayout

            override fun getTvNewTip(): TextView = binding.tvNewTip

            override fun getNewTipImgLayout(): View = binding.newTipImgLayout

            override fun getIvNewTip(): ImageView = binding.ivNewTip

            override fun getIvNewTipRedDot(): ImageView = binding.ivNewTipRedDot

            override fun getIvGameDownloadStatusRedDot(): ImageView = binding.ivGameDownloadStatusRedDot

            override fun getIvGameDownloadStatus(): ImageView = binding.ivGameDownloadStatus

            override fun getToolGroup(): View = binding.toolGroup

            override fun getSearchLayout(): View = binding.searchLayout

            override fun getTvSearchWord(): TextView = binding.tvSearchWord

            override fun getLoadingWidget(): ListItemLoadWidget = binding.loadingWidget

            override fun getViewPager(): HomeViewPager = binding.viewpager

            override fun getTabLayout(): CustomTabLayout = binding.tabLayout

            /**
             * Always reports no badge view, so the delegate gets null for this one.
             */
            override fun getTvGameDownloadStatusBadge(): TextView? = null
        }
    }

    private fun observeTabData() {
        // Tied to viewLifecycleOwner, so the observer lives with the view; each emitted list is
        // handed to initTabList.
        gameFragmentViewModel.gameTabListLd.stateObserveOnResume(viewLifecycleOwner, object : MaxLifecycleObserver<List<GameTabEntity>>() {
            override fun onChanged(data: List<GameTabEntity>?) {
                initTabList(data)
            }
        })
    }

    /**
     * A null list and an empty list both lead to the failure state with a retry button.
     */
    private fun initTabList(tabList: List<GameTabEntity>?) {
        if (tabList.isNullOrEmpty()) {
            // State 8: loading failed, offer a retry
            binding.loadingWidget.putImageRes(8, R.drawable.pic_defeat)
            binding.loadingWidget.putStateText(8, R.string.load_system_busy_retry)
            binding.loadingWidget.putActionText(8, R.string.retry)
            binding.loadingWidget.onStateChanged(8)

            // Retry only asks for the tab config again; a new list comes back through
            // observeTabData into this method.
            binding.loadingWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
                override fun onActionClicked(state: Int) {
                    gameFragmentViewModel.loadGameTabConfig()
                }
            })

            // Clear the delegate's pager adapter reference
            delegate?.bindPagerAdapter(null)
        } else {
            // A fresh adapter is built on every non-empty emission and replaces the old one on the
            // pager.
            binding.loadingWidget.onStateChanged(1)

            // Create pager adapter
            val pagerAdapter = GameFragmentTabAdapter(childFragmentManager, tabList, isGameTabV2)

            // Must come before tryUpdateTabStyle, which reads delegate.pagerAdapter and returns
            // early if it is null.
            delegate?.bindPagerAdapter(pagerAdapter)

            binding.viewpager.adapter = pagerAdapter
            // The tabs have to exist before buildCustomTabIcon looks them up with getTabAt.
            binding.tabLayout.setupWithViewPager(binding.viewpager)
            buildCustomTabIcon(tabList)
            // Styles the header for the first position of the new adapter.
            tryUpdateTabStyle(0)
            delegate?.onTabsBound()
        }
    }

    /**
     * Only entries with a non-empty icon get a GameTabCustomView; the others keep the default tab
     * view.
     */
    private fun buildCustomTabIcon(tabList: List<GameTabEntity>) {
        ListUtils.foreach(tabList, object : ListUtils.Callback<GameTabEntity> {
            override fun hit(item: GameTabEntity?) {
                val icon = item?.icon
                if (item == null || icon.isNullOrEmpty()) {
                    return
                }
                // The position comes from indexOf in tabList. The bounds check matters: for
                // example, with 4 entries but only 3 tabs, index 3 gets a null tab and its custom
                // view is never attached.
                val idx = tabList.indexOf(item)
                val tab = if (idx < binding.tabLayout.tabCount) {
                    binding.tabLayout.getTabAt(idx)
                } else {
                    null
                }
                val customView = GameTabCustomView(mContext)
                customView.setTabIcon(item.icon)
                tab?.setCustomView(customView, null)
            }
        })

        // Posted, so the widths are recalculated on the tab layout's queue after the custom views
        // above are set.
        binding.tabLayout.post {
            binding.tabLayout.reCalcTabWidth()
        }
    }

    /**
     * Stores the ext in the current adapter, then restyles the visible page, so a change to the
     * shown tab appears at once.
     */
    fun saveTabConfigExt(tabId: String?, configExt: GameTabConfigExt) {
        delegate?.pagerAdapter?.saveTabConfigExt(tabId, configExt)
        tryUpdateTabStyle(binding.viewpager.currentItem)
    }

    /**
     * Does nothing until an adapter is bound; after that, an H5 tab gets colors from its config
     * ext, and any other tab gets the skin colors.
     */
    fun tryUpdateTabStyle(position: Int) {
        val pagerAdapter = delegate?.pagerAdapter ?: return

        if (pagerAdapter.isH5Tab(position)) {
            val tabConfigExt = pagerAdapter.getTabConfigExt(position)
            // If the ext is missing, the color string is missing or parseToColor yields null, the
            // resource color is used instead.
            val unselectedTextColor = tabConfigExt?.textColor?.parseToColor(Util.d("")) ?: ContextCompat.getColor(AppProfile.getContext(), R.color.gl_color_text_283248_alpha_50)
            val selectedTextColor = tabConfigExt?.highlightTextColor?.parseToColor(Util.d("")) ?: ContextCompat.getColor(AppProfile.getContext(), R.color.gl_color_text_17171B)
            binding.tabLayout.updateTabTextColors(unselectedTextColor, selectedTextColor)
            binding.toolGroup.visibility = View.GONE
            binding.newTipLayout.clearAnimation()
            binding.newTipLayout.visibility = View.GONE
            // Slides the tab layout up by 48dp while the tool group and the tip are hidden; the
            // non-H5 branch moves it back to 0.
            binding.tabLayout.animate()
                .translationY(-DisplayUtil.dip2px(mContext, 48f).toFloat())
                .start()

            // requireActivity throws IllegalStateException when the fragment is not attached; the
            // catch then leaves the status bar as it is.
            try {
                setStatusBarLightMode(requireActivity())
            } catch (e: RuntimeException) {
            }
        } else {
            val unselectedTextColor = SkinUtils.getColor(context, R.color.gl_color_text_283248_alpha_50)
            val selectedTextColor = SkinUtils.getColor(context, R.color.gl_color_text_17171B)
            // Brings the tool group back after an H5 tab hid it; newTipLayout is not restored
            // here.
            binding.toolGroup.visibility = View.VISIBLE
            binding.tabLayout.updateTabTextColors(unselectedTextColor, selectedTextColor)
            binding.tabLayout.animate()
                .translationY(0f)
                .start()

            try {
                setStatusBarLightMode(requireActivity())
            } catch (e: RuntimeException) {
            }
        }
    }

    /**
     * Only forwards to the delegate and does nothing while it is null.
     */
    fun refreshCurrentTab() {
        delegate?.refreshCurrentTab()
    }
}
