/*
 * Hosts a pager of sub-tab fragments under an optional configured header, with pull-to-refresh and
 * a post/AI-task status strip. Once the activity is created, it registers for EventBus events and
 * observes view-model LiveData. Tab parameters build the pager adapter and tab icons. Role changes
 * render the header as either a Lynx view or the welfare view. AI-image task snapshots show or
 * clear the status strip. Sticky tab-selection events switch pages at once if the tabs exist;
 * otherwise the id waits in selectedTab until checkDefaultTab consumes it on the first tab-params
 * emission.
 */
package com.netease.gl.compfeed.circle2025.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lynx.tasm.LynxView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.circle.fragment.CircleParam
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleCommunityHomeFragment
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle2025.adapter.CircleRedBookModeAdapter
import com.netease.gl.compfeed.circle2025.view.RedBookModeCustomTabView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookModeLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.post.FeedPostManager2025
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.CircleSecondTabCheckEvent
import com.netease.gl.service.base.event.tab.CircleTopTabTransferEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//红书模式
open class CircleRedBookModeFragment(): GLFragment(), ICircleComponentContainer, ICircleCommunityHomeFragment {

	companion object {
		private const val HEADER_TAG = ""
		private const val CONTENT_TAG = ""

		/**
		 * Stores the square id and tab config in the arguments; the squareId and tabConfig lazies
		 * read them back, so the keys used here and there must match.
		 */
		fun instance(tabConfig: AppConfigEntity?, squareId: String?): CircleRedBookModeFragment {
			val fragment = CircleRedBookModeFragment()
			val bundle = Bundle()
			bundle.putString(Util.d(""), squareId)
			bundle.putParcelable(Util.d(""), tabConfig)
			fragment.arguments = bundle
			return fragment
		}
	}

	/**
	 * Assigned in onCreateView; any access before that throws.
	 */
	lateinit var binding: FragmentCircleRedBookModeLayoutBinding

	/**
	 * Null until the first tab-params emission; buildTabFragment replaces it whenever the adapter
	 * reports that the tab list changed.
	 */
	private var fragmentAdapter: CircleRedBookModeAdapter? = null

	/**
	 * Becomes true on the first checkDefaultTab call; until then, tab events only store their id
	 * in selectedTab.
	 */
	private var isTabInit = false
	private var selectedTab: String? = null

	/**
	 * Created only in addLynxView; updateHeaderLayout treats null as not visible.
	 */
	private var topConfigView: LynxView? = null

	private val circleOwner: ICircleTabOwner? by lazy {
		ICircleTabOwner.findOrNull(this)
	}
	private val viewModel by lazy {
		// When an owner is found, its view model is used, so this fragment and the owner share the
		// same LiveData instances.
		circleOwner?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java)
	}

	private val squareId by lazy {
		// Empty when arguments are missing; the event handlers compare it with event.squareId.
		arguments?.getString(Util.d("")).orEmpty()
	}

	private val tabConfig by lazy {
		arguments?.getParcelable<AppConfigEntity>(Util.d(""))
	}

	/**
	 * 48dp converted to pixels once; setTopPadding adds it to the status bar height.
	 */
	private val mTopPadding by lazy { DisplayUtil.dip2px(context, 48f) }

	/**
	 * Defaults to the pager's current item; onPageSelected passes the new position instead. A
	 * missing or non-refreshable fragment reports false.
	 */
	fun updateRefreshIcon(position: Int = binding.viewpager.currentItem) {
		val currentFragment = fragmentAdapter?.getFragment(position)
		val channelId: String = Util.d("")
		if (currentFragment is IChildFragmentRefreshable) {
			EventbusUtil.post(TabIconRefreshEvent(currentFragment.isRefreshableStatus(), channelId))
		} else {
			EventbusUtil.post(TabIconRefreshEvent(false, channelId))
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_red_book_mode_layout, container, false)
		return binding.root
	}

	override fun initView() {
		super.initView()
		binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				// Cancels a refresh left running on the previous page so the newly selected page
				// does not inherit its spinner.
				binding.refreshLayout.stopRefresh()
				binding.refreshLayout.hideHeader()
				updateRefreshIcon(position)
			}
		})
		binding.customTabLayout.setOnTabClickedListener { tab ->
			tab.position
		}
		// A refreshable child runs its own refresh and ends it through
		// ChildFragmentRefreshedEvent. For other children, the spinner is closed after 300 ms so
		// it does not stay open.
		binding.refreshLayout.refreshListener = { isRefresh ->
			val currentFragment = getCurrentFragment()
			if (currentFragment is IChildFragmentRefreshable) {
				currentFragment.onStartRefresh()
			} else {
				binding.refreshLayout.postDelayed({
					binding.refreshLayout.stopRefresh()
				}, 300)
			}
		}
		setTopPadding()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Registered here and unregistered in onDestroyView.
		EventbusUtil.register(this)
		// Observers use viewLifecycleOwner, so the view must already exist, which it does by this
		// callback.
		initViewModel()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		EventbusUtil.unregister(this)
	}

	private fun initViewModel(){
		// Starts the top-config lookup whose result updateTopConfigView later reads from
		// topConfigLd.
		tabConfig?.let { viewModel.checkTopConfig(it) }
		viewModel.redBookCircleTabParamsLd.observe(viewLifecycleOwner) { tabParams ->
			tabParams?.run {
				val config = tabParams.config
				val tabList = tabParams.subTabList
				// Rebuilds only on the first emission or when the adapter reports a different
				// list; a null list is compared as empty. checkDefaultTab runs on every emission
				// but acts only once.
				if (fragmentAdapter == null || fragmentAdapter?.isNeedUpdateTabConfig(tabList ?: emptyList()) == true)  {
					buildTabFragment(config, tabList)
					buildTabIcon(tabParams.config, tabParams.subTabList)
				}
				checkDefaultTab()
			}
		}
		viewModel.getRoleLd().observe(viewLifecycleOwner) { role ->
			updateTopConfigView()
		}
		MultiAiImageTaskManager.latestMinimizedTaskSnapshotLd().observe(viewLifecycleOwner) { snapshot ->
			val stateWrap = snapshot?.stateWrap
			when (stateWrap?.state) {
				// A null snapshot, a ready image, a failure or a finish clears the strip; every
				// other state shows the task info.
				null, AiTaskState.STATE_IMG_READY, AiTaskState.STATE_FAIL, AiTaskState.STATE_FINISH -> {
					onClearAiGenerateStatus()
				}
				else -> {
					onAiGenerateStatus(snapshot?.taskInfo)
				}
			}
		}
	}


	private fun buildTabFragment(config: AppConfigEntity,  tabList: List<AppConfigEntity>?) {
		// A null list keeps the previous adapter. setupWithViewPager runs after the adapter is
		// set, so the tabs are created from it.
		tabList?.run {
			fragmentAdapter = CircleRedBookModeAdapter(childFragmentManager, config, squareId, tabList)
			binding.viewpager.adapter = fragmentAdapter
			binding.customTabLayout.setupWithViewPager(binding.viewpager)
		}
	}

	private fun buildTabIcon(config: AppConfigEntity?, tabList: List<AppConfigEntity>?) {
		config?:return
		tabList?:return
		// Tabs with a blank icon keep their default view, and tabs that already have a custom view
		// are skipped, so repeated builds do not replace existing icon views.
		lifecycleScope.launch {
			for ((index, entity) in tabList.withIndex()) {
				if (!entity.icon.isNullOrBlank()) {
					getTabAt(index)?.let { tab ->
						if (null == tab.customView) {
							val view = RedBookModeCustomTabView(requireContext())
							view.setTabIcon(entity.icon)
							view.bindTabLayout(binding.customTabLayout)
							view.clipChildren = false
							(tab.rootView as? ViewGroup)?.clipChildren = false
							tab.setCustomView(view, null)
							// Sizes are set after setCustomView, when the tab has assigned layout
							// params; if the params are null, nothing is changed.
							view.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
							view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
						}
					}
				}
			}
			// With zero or one tab, the strip is hidden. Otherwise, widths are recalculated in a
			// post so the calculation runs after layout has measured the new custom views.
			if (tabList.size <= 1) {
				binding.customTabLayout.visibility = View.GONE
			} else {
				binding.customTabLayout.visibility = View.VISIBLE
				binding.customTabLayout.post {
					binding.customTabLayout.reCalcTabWidth()
				}
			}
		}
	}

	/**
	 * The ?: 0 fallback covers only a null adapter; the pending id is cleared after use so it is
	 * not applied twice.
	 */
	private fun checkDefaultTab() {
		if (!isTabInit) {
			isTabInit = true
			if (!selectedTab.isNullOrEmpty()) {
				val position = fragmentAdapter?.findSelectedTabPosition(this.selectedTab) ?: 0
				binding.viewpager.currentItem = position
				this.selectedTab = null
			}
		}
	}

	override fun buildPageInfo(): PageViewInfo {
		val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
		val param = CircleParam(
			Util.d(""),
			squareId,
			square?.name
		)
		param.pageType = Util.d("")
		param.tabName = Util.d("")
		param.recommendStreamStyle = Util.d("")
		// Empty when the square or its ext is missing.
		param.homeFeedMode = square?.ext?.homeFeedMode?.toString() ?: ""
		// The sub-tab name comes from the config of the page currently shown.
		param.subTabName = fragmentAdapter?.getTabConfig(binding.viewpager.currentItem)?.name ?: ""
		param.pageStruc = Util.d("")
		return PageViewInfo(param)
	}

	fun getCurrentFragment(): Fragment? {
		val position = binding.viewpager.currentItem
		return fragmentAdapter?.getFragment(position)
	}

	private fun getTabAt(index: Int): CustomTabLayout.Tab? {
		// Guards against a config list longer than the number of tabs created, returning null past
		// the end.
		if (index < binding.customTabLayout.tabCount) {
			return binding.customTabLayout.getTabAt(index)
		}
		return null
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: ChildFragmentRefreshedEvent) {
		// 子界面数据刷新完毕，关闭刷新状态
		binding.refreshLayout.stopRefresh()
	}

	override fun gameDetailViewModel(): GameDetailViewModel {
		return viewModel
	}

	override fun videoTaskCircleHelper(): VideoTaskCircleHelper? {
		return null
	}

	override fun getCircleTabFragment(): Fragment? {
		return parentFragment
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onEvent(event: CircleTopTabTransferEvent) {
		if (TextUtils.equals(squareId, event.squareId)) {
			// The sticky event is removed once matched, so it is handled once rather than
			// redelivered to later subscribers. Inside the isTabInit branch, the local selectedTab
			// shadows the field; the else branch assigns the field for checkDefaultTab.
			EventbusUtil.removeSticky(CircleTopTabTransferEvent::class.java)
			event.topTabId?.run {
				if (isTabInit) {
					val selectedTab = fragmentAdapter?.findSelectedTabPosition(this) ?: 0
					binding.viewpager.currentItem = selectedTab
				} else {
					selectedTab = this
				}
			}
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onEvent(event: CircleSecondTabCheckEvent) {
		// Also requires the event's top tab id to equal this fragment's tabConfig id; with a null
		// tabConfig, only a null topTabId matches.
		if (TextUtils.equals(squareId, event.squareId) && event.topTabId == tabConfig?.id) {
			EventbusUtil.removeSticky(CircleSecondTabCheckEvent::class.java)
			event.secondTabId?.run {
				if (isTabInit) {
					val selectedTab = fragmentAdapter?.findSelectedTabPosition(this) ?: 0
					binding.viewpager.currentItem = selectedTab
				} else {
					selectedTab = this
				}
			}
		}
	}

	private fun logClickSubTab(position: Int) {
		val subTabConfig = fragmentAdapter?.getTabConfig(position)
		GameCircleLogHelper.square_tab_click(PageUtils.findPageId(this), subTabConfig)
	}

	/**
	 * Each config is serialised by JsonUtil and re-parsed into a Gson tree, so the array holds
	 * objects rather than strings. A second object carries the page id, and the whole JSON is the
	 * template data. Each call adds a new LynxView to headerLayout.
	 */
	private fun addLynxView(topConfigList: List<AppConfigEntity>) {
		val jsonObject = JsonObject()
		val jsonArray = JsonArray()
		topConfigList.forEach { item ->
			val str = JsonUtil.toJsonString(item)
			jsonArray.add(JsonParser().parse(str))
		}
		jsonObject.add(Util.d(""), jsonArray)
		val extraJsonObject = JsonObject().apply {
			addProperty(Util.d(""), PageUtils.findPageId(this@CircleRedBookModeFragment))
		}
		jsonObject.add(Util.d(""), extraJsonObject)
		Log.d(Util.d(""), Util.d("") + jsonObject)
		topConfigView = Sdks.serviceRnSdk.buildLynxView(binding.root.context)
		topConfigView?.renderTemplateUrl(Util.d(""), jsonObject.toString())
		val layoutParams = FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT
		)
		layoutParams.gravity = Gravity.CENTER
		topConfigView?.layoutParams = layoutParams
		binding.headerLayout.addView(topConfigView)
	}

	override fun onAiGenerateStatus(aiTaskInfo: AiTaskInfo?) {
		binding.postTopStatusLayout.onAiGenerateStatus(aiTaskInfo, this)
	}

	override fun onClearAiGenerateStatus() {
		binding.postTopStatusLayout.onClearAiGenerateStatus()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: FreshFragmentEvent) {
		// Only type 6 triggers a refresh, and only while this fragment is visible, so hidden
		// instances stay idle.
		if (event.type == 6 && isFragmentVisible) {
			binding.refreshLayout.startRefresh()
		}
	}

	fun switchToDualFeedAndRefresh() {
		fragmentAdapter?.run {
			val dualFeedPosition = findDualFeedPosition()
			// A negative position means there is no dual-feed tab. The page switches without
			// animation, and the refresh runs only if that page's fragment is a
			// CircleDualColumFeedFragment.
			if (dualFeedPosition >= 0) {
				binding.viewpager.setCurrentItem(dualFeedPosition, false)
				when (val fragment = getFragment(dualFeedPosition)) {
					is CircleDualColumFeedFragment -> {
						fragment.performBackRefreshSwitch()
					}
				}
			}
		}
	}

	/**
	 * 根布局顶部留出状态栏和顶部栏的高度
	 */
	private fun setTopPadding() {
		try {
			// For example, a 24px status bar plus 48dp at density 2 gives 24 + 96 = 120px of top
			// padding.
			val topHeight = DisplayUtil.getStatusBarHeight(context) + mTopPadding
			binding.llLayoutRoot.setPadding(0, topHeight, 0, 0)
		} catch (e: Exception) {
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		//监听view的布局改变事件，在执行结束之后，重新设定控件的padding值
		binding.root.post { setTopPadding() }
	}

	// 顶部配置最多展示4个，first 为 true 时用 Lynx 渲染，否则用福利视图
	private fun updateTopConfigView() {
		if (tabConfig == null) {
			updateHeaderLayout()
		} else {
			viewModel.topConfigLd.observe(viewLifecycleOwner, object : Observer<Pair<Boolean, List<AppConfigEntity>>> {
				override fun onChanged(topConfigListPair: Pair<Boolean, List<AppConfigEntity>>) {
					// The observer removes itself on its first value, so each role change consumes
					// exactly one top-config value; take(4) caps the entries shown.
					viewModel.topConfigLd.removeObserver(this)
					val topConfigList = topConfigListPair.second.take(4)
					val useLynx = topConfigListPair.first
					if (topConfigList.isEmpty()) {
						updateHeaderLayout()
					} else {
						if (useLynx) {
							addLynxView(topConfigList)
						} else {
							// Measures the time from binding to the first pre-draw. The listener
							// removes itself so the time is reported once, and returning true lets
							// the draw continue.
							val startTime = System.currentTimeMillis()
							binding.viewWelfare.visibility = View.VISIBLE
							binding.viewWelfare.bindData(this@CircleRedBookModeFragment, topConfigList)
							binding.viewWelfare.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
								override fun onPreDraw(): Boolean {
									binding.viewWelfare.viewTreeObserver.removeOnPreDrawListener(this)
									Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
										Util.d(""),
										Util.d(""),
										(System.currentTimeMillis() - startTime).toString()
									)
									return true
								}
							})
						}
						// Runs after either branch so the header visibility and expand height
						// reflect the view just shown.
						updateHeaderLayout()
					}
				}
			})
		}
	}

	fun updateHeaderLayout() {
		// The header counts as present if either the welfare view or the Lynx view is visible. The
		// expand height uses the header's current height, which is 0 if it has not been laid out
		// yet.
		val hasHeaderLayout = binding.viewWelfare.visibility == View.VISIBLE || topConfigView?.visibility == View.VISIBLE
		if (!hasHeaderLayout) {
			binding.headerLayout.visibility = View.GONE
			binding.refreshLayout.updateExpandHeight(0)
		} else {
			binding.headerLayout.visibility = View.VISIBLE
			binding.refreshLayout.updateExpandHeight(binding.headerLayout.height)
		}
	}

	override fun onPostFeedStatus(feedPostStatusEvent: FeedPostStatusEvent?) {
		feedPostStatusEvent?.run {
			// Falls back to the cached draft when the event carries no data.
			val feedDraftEntity = data ?: FeedPostManager2025.getFeedDraftEntityFromCache(feedPostStatusEvent)
			binding.postTopStatusLayout.onPostFeedStatus(feedDraftEntity, status, message, this@CircleRedBookModeFragment)
		}
	}

	override fun onClearStatus() {
		binding.postTopStatusLayout.onClearStatus()
	}

}
