/*
 * Runs the game home page: a tab strip and view pager built from a tab list that a shared view
 * model loads, plus a search bar, a download-status button and an icon ad with its tip, dialog and
 * red dot. onViewCreated calls initViewModel, which starts the loads and observes the LiveData.
 * The tab list creates pagerAdapter, and most other methods read it, skipping their work or
 * returning defaults while it is null. Visibility changes log exposures and run an ad dialog that
 * was held back in showAdDialogRun, and mAdExposureStartTime ties exposure logging to consume
 * logging. EventBus events, registered in onViewCreated and unregistered in onDetach, switch tabs,
 * reload the icon ad and refresh the download icon.
 */
package com.netease.gl.compfeed.game.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.CheckOutZennoRioWithRefreshTabEvent
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.view.GlDialogQueue
import com.netease.gl.compfeed.circle.view.QueueDialogInterceptor
import com.netease.gl.compfeed.circle.view.QueueParams
import com.netease.gl.compfeed.zennorio.DiscoveryZennoRioActivity
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.FragmentGameBinding
import com.netease.gl.compfeed.discovery.helper.GameDiscoveryTipsAnimationHelper
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryFragmentViewModel
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.game.event.GameFragmentConfigurationChangedEvent
import com.netease.gl.compfeed.game.event.RefreshGameIconAdEvent
import com.netease.gl.compfeed.game.viewModel.GameEventViewModel
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.util.MaxLifecycleObserver
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.util.stateObserveOnResume
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.gl.servicefeed.feed.proto.search.model.SearchPreWordsEntity
import com.netease.gl.servicegamecenter.cps.IGameDownloadManagerViewModel
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏首页fragment
 */
class GameFragment : GLFragment(), PageItemProxy {
    companion object {
        private const val TAG = ""
        fun newInstance(): GameFragment {
            return GameFragment()
        }
    }

    /**
     * Assigned in onCreateView, so every method that reads it must run after the view has been
     * created.
     */
    lateinit var binding: FragmentGameBinding
    /**
     * Set in onAttach and used to start activities, load drawables and convert dp values.
     */
    lateinit var mContext: Context

    /**
     * Created only when initTabList gets a non-empty tab list; until then tab lookups, logging and
     * style updates do nothing.
     */
    private var pagerAdapter: GameFragmentTabAdapter? = null
    /**
     * Holds an ad dialog that arrived while the fragment was hidden; fragmentVisibleChange runs it
     * when the fragment becomes visible, and the dialog interceptor's onShow clears it once the
     * dialog is shown.
     */
    private var showAdDialogRun: Runnable? = null
    /**
     * Start of the open icon-ad exposure in epoch milliseconds; zero means no exposure is open,
     * and logAdConsumeTime checks for that before logging.
     */
    private var mAdExposureStartTime: Long = 0
    /**
     * Main-looper handler for delayed UI work; onDetach removes all of its callbacks and messages.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val discoveryFragmentViewModel by lazy {
        getSharedViewModel(DiscoveryFragmentViewModel::class.java)
    }
    private val gameEventViewModel by lazy {
        getSharedViewModel(GameEventViewModel::class.java)
    }
    /**
     * Obtained from the game center SDK with requireActivity, so the first access needs the
     * fragment to be attached.
     */
    private val mGameDownloadManagerViewModel: IGameDownloadManagerViewModel by lazy {
        Sdks.serviceGameCenterSdk.getGameDownloadManagerViewModel(requireActivity())
    }

    override fun buildPageInfo(): PageViewInfo {
        val mPageView = super.buildPageInfo()
        // Marks this page as a major page in the page logging info.
        mPageView.majorPage = true
        return mPageView
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            // The extra log is posted 500 ms later and only when the download button is already
            // shown, using this fragment's page id rather than a tab's.
            if (binding.ivGameDownloadStatus.visibility == View.VISIBLE) {
                mHandler.postDelayed({
                    val pageId = PageUtils.findPageId(this)
                    Sdks.serviceGameCenterSdk.cpsLogHelper().logEventWithPageId(Util.d(""), pageId)
                }, 500)
            }
        }
        // On becoming visible, a held-back ad dialog runs and the ad, search and download
        // exposures are logged; on hiding, only the ad consume time is logged, which closes the
        // exposure opened at the last visible change.
        if (visible) {
            showAdDialogRun?.run()
            logAdExposureTime()
            logSearchBtnExposure()
            logDownloadBtnExposure()
        } else {
            logAdConsumeTime()
        }
    }

    private fun logAdExposureTime() {
        // Logs only when the ad icon view is visible and the icon LiveData holds AdData, and
        // stores the start time that logAdConsumeTime reads.
        if (binding.ivNewTip.visibility == View.VISIBLE) {
            val adData = discoveryFragmentViewModel.iconLd.value as? AdData ?: return
            AdCardLogger.exposure_ad_place(PageUtils.findPageId(this), adData)
            mAdExposureStartTime = System.currentTimeMillis()
        }
    }

    private fun logAdConsumeTime() {
        if (binding.ivNewTip.visibility == View.VISIBLE) {
            val adData = discoveryFragmentViewModel.iconLd.value as? AdData ?: return
            // Duration example: an exposure that started at 10000 ms and a hide at 13500 ms log
            // 3500 ms; the start is then reset to zero, so a second hide with no new exposure logs
            // nothing.
            if (mAdExposureStartTime == 0L)
                return
            val consumeTime = System.currentTimeMillis() - mAdExposureStartTime
            AdCardLogger.consume_ad_place(PageUtils.findPageId(this), adData, consumeTime)
            mAdExposureStartTime = 0L
        }
    }

    private fun resetAdExposureTime() {
        if (binding.ivNewTip.visibility == View.VISIBLE) {
            mAdExposureStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Logs ad-card exposure for the tab fragment at position; launchWhenResumed holds the block
     * until that child fragment is resumed, and only AdLogFetcher fragments are logged.
     */
    private fun logClickTab(position: Int, fromUserClick: Boolean) {
        pagerAdapter?.getFragment(position)?.let { fragment ->
            fragment.lifecycleScope.launchWhenResumed {
                if (fragment is AdLogFetcher) {
                    val pageId = PageUtils.findPageId(fragment)

                    // The zenno fragment logs its own cards, while the square fragment hands its
                    // extracted card data to AdCardLogger.
                    if (fragment is DiscoveryZennoRioFragment) {
                        fragment.logAdCard(fromUserClick, false)
                    } else if (fragment is SquareFragment) {
                        AdCardLogger.exposure_ad_card(pageId, fragment.extractExposureCardData())
                    }
                }
            }
        }
    }

    /**
     * Logs search-button exposure for the current tab, but only when its fragment is a
     * SearchBtnLogFetcher that returns non-null key words.
     */
    private fun logSearchBtnExposure() {
        val position = binding.viewpager.currentItem
        pagerAdapter?.getFragment(position)?.let { fragment ->
            fragment.lifecycleScope.launchWhenResumed {
                if (fragment is SearchBtnLogFetcher) {
                    val pageId = PageUtils.findPageId(fragment)
                    fragment.getSearchKeysWords()?.let { words ->
                        SearchLogHelper.logExpSearch(pageId, "", 0, "", words, "", "")
                    }
                }
            }
        }
    }

    /**
     * Logs download-button exposure with the page id and the source id that the current tab's
     * SearchBtnLogFetcher supplies.
     */
    private fun logDownloadBtnExposure() {
        val position = binding.viewpager.currentItem
        pagerAdapter?.getFragment(position)?.let { fragment ->
            fragment.lifecycleScope.launchWhenResumed {
                if (fragment is SearchBtnLogFetcher) {
                    val pageId = PageUtils.findPageId(fragment)
                    val sourceId = fragment.getSearchSourceId()
                    Sdks.serviceGameCenterSdk.cpsLogHelper().logExpDownloadManagerBtn(pageId, sourceId)
                }
            }
        }
    }

    /**
     * Tracks the download button click with this fragment's page id in the event map.
     */
    private fun logDownloadBtnClick() {
        val map: MutableMap<String, String> = HashMap()
        val pageId = PageUtils.findPageId(this)
        map[Util.d("")] = pageId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Passes on the page id of the current tab's fragment so that logs are credited to the visible
     * tab; it returns an empty string before the adapter exists.
     */
    override fun getProxyPageId(): String {
        val position = binding.viewpager.currentItem
        pagerAdapter?.getFragment(position)?.let {
            return PageUtils.findPageId(it)
        }
        return ""
    }

    override fun initView() {
        super.initView()
        binding.viewpager.setDisallowNestedScroll(true)
        binding.searchLayout.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View) {
                SearchLogHelper.logClkSearch(PageUtils.findPageId(this@GameFragment), getVisitLocation())
                // checkAuthState gets a lambda that clicks the search layout again; the search
                // page opens only when the check returns true.
                if (checkAuthState(false, { binding.searchLayout.performClick() })) {
                    SearchFeedAndUserActivity.startFromDiscovery(mContext, Util.d(""), getVisitLocation())
                }
            }
        })
        binding.ivGameDownloadStatus.setOnClickListener(View.OnClickListener {
            val pageId = PageUtils.findPageId(this)
            Sdks.serviceGameCenterSdk.cpsLogHelper().logEventWithPageId(Util.d(""), pageId)
            // Request code 72 is matched in onActivityResult, which refreshes the download icon on
            // return.
            Sdks.serviceGameCenterSdk.startCpsGameManagerActivityForResult(this, 72)
            logDownloadBtnClick()
        })
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Page selection, whether from a swipe or from currentItem set by an event, notifies
            // the tab fragment, restyles the tab strip for that tab and logs the tab with
            // fromUserClick true.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val fragment = pagerAdapter?.getFragment(position)
                if (fragment is GLFragment) {
                    (fragment as? GLFragment)?.onTabSelected()
                }
                tryUpdateTabStyle(position)
                logClickTab(position, true)
            }
        })
    }

    /**
     * Builds a custom view for each tab: the icon is loaded from a non-empty iconUrl or else
     * hidden, the dot shows when redDotNum is not zero, and tabShow 1 turns on the popup and
     * blanks the tab text.
     */
    private fun buildCustomTabIcon(series: List<GameTabEntity>) {
        ListUtils.foreach(series, { entry ->
            val position = series.indexOf(entry)
            val customTabView = binding.tabLayout.buildTabViewContainer(entry.tabName)

            @Suppress("UNNECESSARY_SAFE_CALL")
            entry.iconUrl?.takeIf { it.isNotEmpty() }?.let {
                GLImageLoader.build(customTabView.ivIcon)
                        .load(it)
                        .into(customTabView.ivIcon)
            } ?: kotlin.run {
                customTabView.ivIcon.visibility = View.GONE
            }

            if (entry.redDotNum == 0) {
                customTabView.dotView.visibility = View.GONE
            } else {
                customTabView.dotView.visibility = View.VISIBLE
            }
            // Only tabs that show neither an icon nor a dot get a clickable container and name
            // view.
            if (customTabView.ivIcon.visibility == View.GONE
                    && customTabView.dotView.visibility == View.GONE) {
                customTabView.llContainer.isClickable = true
                customTabView.tvTabName.isClickable = true
            }

            entry.tabShow?.takeIf { it == 1 }?.let {
                (getTabAt(position) as? CustomTabLayout.CustomTab)
                        ?.setShowPopup(true)
                getTabAt(position)!!.setText("")
            }
            (getTabAt(position) as? CustomTabLayout.CustomTab)
                    ?.setCustomTabView(customTabView)
            (getTabAt(position) as? CustomTabLayout.CustomTab)
                    ?.incrementRdTabDelay()
        })
        // Posted so that the width recalculation runs on a later main-loop pass, after every
        // custom tab view above has been set.
        mHandler.post { binding.tabLayout.reCalcTabWidth() }
    }

    private fun showAdTip(adData: AdData) {
        binding.tvNewTip.text = adData.tips
        binding.newTipLayout.visibility = View.VISIBLE

        // The width is read in a posted runnable because the layout has only just been made
        // visible; the end point is at half the width, so a 300 px layout gives (150, 0).
        mHandler.post {
            val width = binding.newTipLayout.width.toFloat()
            val endPoint = Point((width / 2).toInt(), 0)
            GameDiscoveryTipsAnimationHelper.startAnimationToView(binding.newTipLayout, endPoint, null)
        }

        // Hides the tip after 1250 + 1200 + 2750 = 5200 ms; any exception while hiding is printed
        // and swallowed.
        mHandler.postDelayed({
            try {
                binding.newTipLayout.clearAnimation()
                binding.newTipLayout.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, (1250 + 1200 + 2750).toLong())
    }

    /**
     * Queues the ad dialog in GlDialogQueue with the page id and the ad data; the interceptor lets
     * it show only while the fragment is visible, and the params are bound to this fragment's
     * lifecycle.
     */
    private fun showAdDialog(adData: AdData) {
        val queueParams = QueueParams(activity)
        queueParams.bindLifecycle(this)
        queueParams.put(Util.d(""), PageUtils.findPageId(this))
        queueParams.put(Util.d(""), adData)
        queueParams.setInterceptor(object : QueueDialogInterceptor {
            override fun canShow(): Boolean {
                return isFragmentVisible
            }

            override fun onShow() {
                showAdDialogRun = null
            }
        })
        GlDialogQueue.show(Util.d(""), queueParams)
    }

    /**
     * Starts the tab config and icon ad loads, then observes each LiveData; the download status
     * subscription is started last.
     */
    private fun initViewModel() {
        discoveryFragmentViewModel.loadGameTabConfig()
        discoveryFragmentViewModel.loadIconAdData()

        // Each tab list change goes through initTabList, which either shows the retry state or
        // rebuilds the adapter.
        discoveryFragmentViewModel.gameTabListLd.stateObserveOnResume(viewLifecycleOwner,
                object : MaxLifecycleObserver<List<GameTabEntity>>() {
                    override fun onChanged(list: List<GameTabEntity>?) {
                        initTabList(list)
                    }
                })

        discoveryFragmentViewModel.iconLd.stateObserveOnResume(viewLifecycleOwner,
                object : MaxLifecycleObserver<AdData?>() {
                    override fun onChanged(adData: AdData?) {
                        // A null ad is ignored; clicking the icon opens the ad dialog, and
                        // exposure is logged now only if the fragment is visible, otherwise at the
                        // next visible change.
                        val data = adData ?: return
                        binding.ivNewTip.visibility = View.VISIBLE
                        GLImageLoader.build(this@GameFragment)
                                .displayRoundImage(data.widthImage, 4, false)
                                .into(binding.ivNewTip)
                        binding.newTipImgLayout.setOnClickListener { showAdDialog(data) }
                        if (isFragmentVisible()) {
                            logAdExposureTime()
                        }
                    }
                })

        discoveryFragmentViewModel.adRedDot.stateObserveOnResume(viewLifecycleOwner,
                object : MaxLifecycleObserver<Boolean?>() {
                    override fun onChanged(show: Boolean?) {
                        if (show == true) {
                            binding.ivNewTipRedDot.visibility = View.VISIBLE
                        } else {
                            binding.ivNewTipRedDot.visibility = View.GONE
                        }
                    }
                })

        discoveryFragmentViewModel.adTip.stateObserveOnResume(viewLifecycleOwner,
                object : MaxLifecycleObserver<Boolean?>() {
                    override fun onChanged(show: Boolean?) {
                        // The tip needs icon ad data and is shown 1250 ms later, only when the
                        // flag is true and the router's isHomeTabTipShow is false.
                        val adData = discoveryFragmentViewModel.iconLd.value as? AdData ?: return
                        if (show == true && FeedRouter.router.isHomeTabTipShow.not()) {
                            mHandler.postDelayed({ showAdTip(adData) }, 1250L)
                        }
                    }
                })

        discoveryFragmentViewModel.adLd.stateObserveOnResume(viewLifecycleOwner,
                object : MaxLifecycleObserver<AdData?>() {
                    override fun onChanged(adData: AdData?) {
                        adData ?: return
                        // While hidden, the dialog is kept as a runnable for fragmentVisibleChange
                        // instead of being shown.
                        if (!isFragmentVisible) {
                            showAdDialogRun = Runnable { showAdDialog(adData) }
                        } else {
                            showAdDialog(adData)
                        }
                    }
                })

        discoveryFragmentViewModel.searchPreWordsLd().stateObserveOnResume(viewLifecycleOwner,
                object : MaxLifecycleObserver<List<SearchPreWordsEntity?>?>() {
                    override fun onChanged(entities: List<SearchPreWordsEntity?>?) {
                        // Uses the first entity that is non-null and has a non-empty preWord; if
                        // there is none, the search text keeps its previous value.
                        val preWordsEntity = ListUtils.find(entities) { it != null && !TextUtils.isEmpty(it.preWord) }
                        preWordsEntity?.let { binding.tvSearchWord.text = it.preWord }
                    }
                })

        updateDownloadStatusIcon()
    }

    @SuppressLint("CheckResult")
    private fun updateDownloadStatusIcon() {
        addDispose(mGameDownloadManagerViewModel.gameDownloadStatusEntry
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(object : Consumer<Map<String, Boolean>?> {
                    override fun accept(stringBooleanMap: Map<String, Boolean>?) {
                        if (stringBooleanMap == null || stringBooleanMap.isEmpty()) {
                            return
                        }
                        val redDot = stringBooleanMap[Util.d("")]
                                ?: false
                        binding.ivGameDownloadStatusRedDot.visibility = if (redDot) View.VISIBLE else View.GONE
                        val playAnim = stringBooleanMap[Util.d("")]
                                ?: false
                        binding.ivGameDownloadStatus.visibility = View.VISIBLE
                        if (playAnim) {
                            Sdks.serviceGameCenterSdk.getCpsDownloadIconAnimHelper().let {
                                it.playIconAnim(binding.ivGameDownloadStatus, false)
                            }
                        } else {
                            binding.ivGameDownloadStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_download_status))
                        }
                    }
                }))
    }

    /**
     * Reloads the tab config, the ad data and the game events during the authorized data load.
     */
    override fun loadDataWithAuth(checkFlag: Boolean) {
        super.loadDataWithAuth(checkFlag)
        discoveryFragmentViewModel.loadGameTabConfig()
        discoveryFragmentViewModel.loadAdData()

        gameEventViewModel.loadGameEvent()
    }

    /**
     * A null or empty list puts the loading widget into an error state whose retry reloads the tab
     * config; otherwise the adapter is rebuilt, linked to the tab layout and given custom tab
     * views.
     */
    private fun initTabList(series: List<GameTabEntity>?) {
        if (series.isNullOrEmpty()) {
            binding.loadingWidget.putImageRes(8, R.drawable.pic_defeat)
            binding.loadingWidget.putStateText(8, R.string.load_system_busy_retry)
            binding.loadingWidget.putActionText(8, R.string.retry)
            binding.loadingWidget.onStateChanged(8)
            binding.loadingWidget.setOnActionClickedListener { discoveryFragmentViewModel.loadGameTabConfig() }
        } else {
            binding.loadingWidget.onStateChanged(1)
            pagerAdapter = GameFragmentTabAdapter(childFragmentManager, series)
            binding.viewpager.adapter = pagerAdapter
            binding.tabLayout.setupWithViewPager(binding.viewpager)
            buildCustomTabIcon(series)
        }
        // Runs in both branches; with no adapter, tryUpdateTabStyle and the log helpers do
        // nothing. The first tab is then logged with fromUserClick false.
        tryUpdateTabStyle(0)
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
        logSearchBtnExposure()
        logDownloadBtnExposure()
        logClickTab(0, false)
    }

    /**
     * Returns null when index is at or past the tab count.
     */
    private fun getTabAt(index: Int): CustomTabLayout.Tab? {
        var tab: CustomTabLayout.Tab? = null
        if (index < binding.tabLayout.tabCount) {
            tab = binding.tabLayout.getTabAt(index)
        }
        return tab
    }

    /**
     * Returns a location value only when the current tab's type matches; otherwise it returns an
     * empty string, and both callers use it for search.
     */
    private fun getVisitLocation(): String {
        val position = binding.viewpager.currentItem
        return if (TextUtils.equals(pagerAdapter?.getTabType(position), Util.d(""))) {
            Util.d("")
        } else {
            ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the returned root is attached by the framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game, container, false)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            72 -> {
                updateDownloadStatusIcon()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Removing the handler callbacks stops delayed tips, dialogs and logs from touching the
        // binding after detach.
        EventbusUtil.unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        // Registers for events after the observers are set up, so the sticky event delivered on
        // registration finds the view ready.
        EventbusUtil.register(this)
    }

    /**
     * Posts FreshFragmentEvent only when the current tab's type matches the key.
     */
    fun refreshCurrentTab() {
        val position = binding.viewpager.currentItem
        if (TextUtils.equals(pagerAdapter?.getTabType(position), Util.d(""))) {
            EventbusUtil.post(FreshFragmentEvent(8, true))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-broadcasts the configuration change so that other components can react to it.
        EventbusUtil.post(GameFragmentConfigurationChangedEvent(newConfig))
    }

    /**
     * For an H5 tab, colors come from the saved tab config ext, or the defaults when there is
     * none, the tool group is hidden and the tab strip slides up 48 dp (-144 px at density 3).
     * Other tabs get the defaults, the tool group and zero translation back. Both paths set a
     * light status bar, and nothing happens with no adapter.
     */
    fun tryUpdateTabStyle(position: Int) {
        pagerAdapter?.let { adapter ->
            if (adapter.isH5Tab(position)) {
                adapter.getTabConfigExt(position)?.let { ext ->
                    val textColor = ext.textColor.parseToColor(Util.d(""))
                    val selectedTextColor = ext.highlightTextColor.parseToColor(Util.d(""))
                    binding.tabLayout.updateTabTextColors(textColor, selectedTextColor)
                } ?: kotlin.run {
                    val textColor = ContextCompat.getColor(AppProfile.getContext(), R.color.color_283248_50p)
                    val selectedTextColor = ContextCompat.getColor(AppProfile.getContext(), R.color.color_17171B)
                    binding.tabLayout.updateTabTextColors(textColor, selectedTextColor)
                }

                binding.toolGroup.visibility = View.GONE
                val offset = - DisplayUtil.dip2px(mContext, 48f)
                binding.tabLayout.animate().translationY(offset.toFloat()).start()
            } else {
                binding.toolGroup.visibility = View.VISIBLE
                val textColor = ContextCompat.getColor(AppProfile.getContext(), R.color.color_283248_50p)
                val selectedTextColor = ContextCompat.getColor(AppProfile.getContext(), R.color.color_17171B)
                binding.tabLayout.updateTabTextColors(textColor, selectedTextColor)

                binding.tabLayout.animate().translationY(0.0f).start()
            }

            setStatusBarMode(true)
        }
    }

    private fun setStatusBarMode(isLight: Boolean) {
        // Status bar errors are printed and ignored, so styling never interrupts tab changes.
        try {
            if (isLight) {
                QMUIStatusBarHelper.setStatusBarLightMode(activity)
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stores the extension in the adapter, then restyles the current tab because its colors may
     * come from that extension.
     */
    fun saveTabConfigExt(key: String?, extra: GameTabConfigExt) {
        pagerAdapter?.let { adapter ->
            adapter.saveTabConfigExt(key, extra)
        }
        tryUpdateTabStyle(binding.viewpager.currentItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageCheckoutEvent) {
        // Dispatches by tab key: one key refreshes the current tab, and the other two switch the
        // pager to a tab looked up by key, which does nothing when the position is null.
        when(event.tab) {
            Util.d("") -> {
                refreshCurrentTab()
            }
            Util.d("") -> {
                pagerAdapter?.getTabPosition(Util.d(""))?.let {
                    binding.viewpager.currentItem = it
                }
            }
            Util.d("") -> {
                pagerAdapter?.getTabPosition(Util.d(""))?.let {
                    binding.viewpager.currentItem = it
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshGameIconAdEvent) {
        discoveryFragmentViewModel.loadIconAdData()
    }

    /**
     * As a sticky subscriber it also receives an event posted before registration, and each
     * delivery opens the zenno activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckOutZennoRioWithRefreshTabEvent?) {
        DiscoveryZennoRioActivity.start(mContext)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateGameCenterEvent?) {
        updateDownloadStatusIcon()
    }
}
