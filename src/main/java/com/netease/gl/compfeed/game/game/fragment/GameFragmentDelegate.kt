/*
 * Drives the header and tab strip of a game page. It binds view-model LiveData to views reached
 * through a ViewAccessor, which covers the icon ad, the ad tip, queued ad dialogs, the
 * download-status icon with its red dot, and the search marquee, and it sends exposure and click
 * tracking events. The host calls onViewCreated first to supply the ViewAccessor, then
 * initViewModelObservers, bindPagerAdapter and onTabsBound, and after that the lifecycle callbacks
 * onResume, onPause, onFragmentVisibleChanged and onDestroyView. Most methods reach views through
 * viewAccessor and do nothing while it is null, so calls made before onViewCreated or after
 * onDestroyView have no visible effect. A main-looper Handler carries the delayed tip, exposure
 * and logging work, and onDestroyView clears that queue, disposes subscriptions and resets the
 * red-dot flags.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.circle.event.CheckOutZennoRioWithRefreshTabEvent
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper
import com.netease.gl.compfeed.circle.view.QueueDialogInterceptor
import com.netease.gl.compfeed.circle.view.QueueParams
import com.netease.gl.compfeed.zennorio.DiscoveryZennoRioActivity
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.log.TabExposureDetector
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.feed.log.loggers.GlLogger
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.discovery.manager.LostUserReachDataManager
import com.netease.gl.compfeed.game.viewModel.GameFragmentViewModel
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity
import com.netease.gl.compfeed.widget.HomeViewPager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.util.MaxLifecycleObserver
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.util.stateObserveOnResume
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicegamecenter.cps.IGameDownloadManagerViewModel
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

/**
 * Owns no views itself. The fragment supplies lifecycle, page ids and visibility, and context is
 * used to start activities and load drawables.
 */
class GameFragmentDelegate(
    private val fragment: Fragment,
    val viewModel: GameFragmentViewModel,
    val context: Context
) {

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread. onDestroyView
     * removes everything still queued here, including pending tip show/hide calls and the tab
     * exposure setup.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set in onViewCreated and cleared in onDestroyView. Almost every method checks it first, so
     * it acts as the gate for all view work.
     */
    private var viewAccessor: ViewAccessor? = null
    /**
     * Zero means no ad exposure is being timed. For example, exposure starts at 10000 ms and the
     * page hides at 13500 ms, so logAdConsumeTime reports 3500 and resets this to 0.
     */
    private var mAdExposureStartTime: Long = 0
    /**
     * Replaced on each updateDownloadStatusIcon call after the previous subscription is disposed,
     * so only the newest status stream updates the icon.
     */
    private var downloadStatusDisposable: Disposable? = null
    private var lostUserRedDotDisposable: Disposable? = null

    /**
     * Lazy, so requireActivity is not called until the first download-status refresh;
     * requireActivity throws if the fragment is not attached at that moment.
     */
    private val mGameDownloadManagerViewModel: IGameDownloadManagerViewModel by lazy {
        Sdks.serviceGameCenterSdk.getGameDownloadManagerViewModel(fragment.requireActivity())
    }

    /**
     * Written only through bindPagerAdapter. While it is null, tab logging, titles and page ids
     * fall back to returning early or to empty values.
     */
    var pagerAdapter: GameFragmentTabAdapter? = null
        private set
    /**
     * Created by initTabExposureDetectionRunnable and released and nulled in onDestroyView, so a
     * recreated view gets a fresh detector.
     */
    private var tabExposureDetector: TabExposureDetector? = null

    /**
     * Two independent sources for the single download red dot; refreshRedDotBadge shows the dot
     * when either flag is true.
     */
    private var isDownloadRedDot = false
    private var isLostUserRedDot = false

    /**
     * Reused both when the detector is first attached and when it is resumed in
     * onFragmentVisibleChanged.
     */
    private val tabExposureListener = object : TabExposureDetector.OnTabExposureListener {
        override fun onExposed(position: Int) {
            logTabExpose(position)
        }
    }

    /**
     * Runs 1000 ms after onTabsBound. It does nothing if the view is already gone or a detector
     * exists, so repeated runs never attach twice.
     */
    private val initTabExposureDetectionRunnable = Runnable {
        val vm = viewAccessor
        if (vm != null && tabExposureDetector == null) {
            tabExposureDetector = TabExposureDetector().apply {
                attach(vm.getTabLayout(), tabExposureListener)
            }
        }
    }

    /**
     * Must be called before tab events arrive, otherwise tab logging silently skips.
     */
    fun bindPagerAdapter(adapter: GameFragmentTabAdapter?) {
        pagerAdapter = adapter
    }

    /**
     * Only acts while the tip is visible. clearAnimation stops a fade-in still running from
     * showAdTip before the layout is hidden.
     */
    private fun hideAdTip() {
        viewAccessor?.run {
            getNewTipLayout()?.apply {
                if (visibility == View.VISIBLE) {
                    clearAnimation()
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Non-null icon ad data shows the image and wires two click targets: the image area goes to
     * IconAdClickListener, and the tip layout hides the red dot and the tip and consumes the red
     * dot for this ad. Null data leaves the views as they were.
     */
    private fun initIconAdObserver(lifecycleOwner: LifecycleOwner) {
        viewModel.iconLd.stateObserveOnResume(lifecycleOwner, object : MaxLifecycleObserver<AdData?>() {
            override fun onChanged(data: AdData?) {
                viewAccessor?.apply {
                    getIvNewTip()?.also { ni ->
                        if (data != null) {
                            ni.visibility = View.VISIBLE
                            GLImageLoader.build(fragment)
                                .displayRoundImage(data.widthImage, 4, false)
                                .into(ni)

                            val showLayoutClick: View.OnClickListener =
                                View.OnClickListener {
                                    getIvNewTipRedDot()?.visibility = View.GONE
                                    hideAdTip()
                                    viewModel.consumeGameTabRedDotByAdData(data)
                                }
                            getNewTipImgLayout()?.let {
                                it.setOnClickListener(IconAdClickListener(this, this@GameFragmentDelegate, data))
                            }
                            getNewTipLayout()?.let {
                                it.setOnClickListener(showLayoutClick)
                            }
                            // When the page is hidden, exposure timing is not started here;
                            // onFragmentVisibleChanged(true) starts it later through
                            // logAdExposureTime.
                            if (isFragmentVisible()) {
                                logAdExposureTime()
                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * Initialize observers for view model LiveData.
     */
    fun initViewModelObservers(
        lifecycleOwner: LifecycleOwner,
        loadInitialTabConfig: Boolean = true,
        enableIconAd: Boolean = true
    ) {
        // init data of gamePageTabs first, then init ad data
        if (loadInitialTabConfig) {
            viewModel.loadGameTabConfig()
        }

        if (enableIconAd) {
            viewModel.loadIconAdData()

            //发现tab展示icon
            initIconAdObserver(lifecycleOwner)

            // Only true shows the red dot; false or null hides it.
            viewModel.adRedDot.stateObserveOnResume(
                lifecycleOwner,
                object : MaxLifecycleObserver<Boolean>() {
                    override fun onChanged(bool: Boolean?) {
                        viewAccessor?.getIvNewTipRedDot()?.also {
                            it.visibility = if (bool == true) View.VISIBLE else View.GONE
                        }
                    }

                })

            // The tip is scheduled only when the flag is true, icon data is already loaded and no
            // home tab tip is showing. The 1250 ms delay runs on handler, so onDestroyView cancels
            // it.
            viewModel.adTip.stateObserveOnResume(lifecycleOwner, object : MaxLifecycleObserver<Boolean>() {
                override fun onChanged(show: Boolean?) {
                    val iconData = viewModel.iconLd.value
                    if (show == true && iconData != null) {
                        if (!FeedRouter.router.isHomeTabTipShow()) {
                            handler.postDelayed({ showAdTip(iconData) }, 1250)
                        }
                    }
                }
            })
        }

        // Null is ignored. While the page is hidden, the dialog is parked in showAdDialogRun, and
        // a later value replaces an earlier parked one, so only the newest ad waits for
        // visibility.
        viewModel.adLd.stateObserveOnResume(lifecycleOwner, object : MaxLifecycleObserver<AdData?>() {
            override fun onChanged(data: AdData?) {
                if (data != null) {
                    if (!isFragmentVisible()) {
                        showAdDialogRun = Runnable {
                            showAdDialog(data)
                        }
                    } else {
                        showAdDialog(data)
                    }
                }
            }
        })
        // Performs an initial status fetch now, and later refreshes are triggered by the red-dot
        // observers registered next.
        updateDownloadStatusIcon()
        observeRedDotBadge(lifecycleOwner)
    }

    /**
     * Returns false for any host that is not a GLFragment. For such hosts adLd always parks its
     * dialog, and the queue interceptor's canShow reports false.
     */
    private fun isFragmentVisible(): Boolean {
        return if (fragment is GLFragment) {
            if (fragment.isFragmentVisible) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }
    /**
     * @param auth True means we have got the user auth.
     */
    private fun loadSearchKeyWord(auth: Boolean) {
        // With auth false nothing is observed. The observer is bound to the fragment's view
        // lifecycle, so it needs a created view, and it stops with that view.
        if (auth) {
            viewAccessor?.run {
                viewModel.searchRepo.searchPreWords.stateObserveOnResume(
                    fragment.viewLifecycleOwner,
                    SearchWordObserver(this)
                )
            }
        }
    }

    /**
     * Reports only when the icon is visible, icon data exists and timing was started. Resetting
     * the start time to 0 keeps a second hide from reporting the same exposure again.
     */
    private fun logAdConsumeTime() {
        viewAccessor?.run {
            getIvNewTip()?.also {
                if (it.visibility == View.VISIBLE) {
                    val adData = viewModel.iconLd.value
                    if (adData != null && mAdExposureStartTime != 0L) {
                        AdCardLogger.consume_ad_place(
                            getProxyPageId(),
                            adData,
                            System.currentTimeMillis() - mAdExposureStartTime,
                        )
                        mAdExposureStartTime = 0
                    }
                }
            }
        }
    }

    /**
     * A new call while visible overwrites the start time, so the duration reported later counts
     * from the most recent exposure.
     */
    private fun logAdExposureTime() {
        viewAccessor?.run {
            getIvNewTip()?.also {
                if (it.visibility == View.VISIBLE) {
                    val adData = viewModel.iconLd.value
                    if (adData != null) {
                        AdCardLogger.exposure_ad_place(getProxyPageId(), adData)
                        mAdExposureStartTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Returns without logging if the adapter has not created the tab's fragment. Otherwise the
     * event waits in that tab fragment's scope until it is resumed and uses that fragment's page
     * id; the serialized tab config is added only when the adapter has one.
     */
    private fun logClickTab(position: Int, byUser: Boolean) {
        val f = pagerAdapter?.getFragment(position)?: return
        f.lifecycleScope.launchWhenResumed {
            val map = mutableMapOf<String, String>()
            map[Util.d("")] = PageUtils.findPageId(f)
            map[Util.d("")] = byUser.toString()
            pagerAdapter?.getTabConfig(position)?.let {
                map[Util.d("")] = JsonUtil.toJsonString(it)
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    /**
     * Uses the host fragment's page id, unlike the exposure logs that use the current tab's
     * fragment.
     */
    private fun logDownloadBtnClick() {
        val map = mutableMapOf<String, String>()
        val pageId = PageUtils.findPageId(fragment)
        map[Util.d("")] = pageId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Logs for the tab currently selected in the pager, deferred until that tab's fragment is
     * resumed; nothing is logged if that fragment does not exist yet.
     */
    private fun logDownloadBtnExposure() {
        viewAccessor?.apply {
            val pos = getViewPager().currentItem
            val f = pagerAdapter?.getFragment(pos)?: return
            f.lifecycleScope.launchWhenResumed {
                val map = mutableMapOf<String, String>()
                map[Util.d("")] = PageUtils.findPageId(f)
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
            }
        }
    }

    /**
     * Same deferral and page-id rule as logDownloadBtnExposure, applied to the search entry.
     */
    private fun logSearchBtnExposure() {
        viewAccessor?.apply {
            val pos = getViewPager().currentItem
            val f = pagerAdapter?.getFragment(pos)?: return
            f.lifecycleScope.launchWhenResumed {
                val map = mutableMapOf<String, String>()
                map[Util.d("")] = PageUtils.findPageId(f)
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
            }
        }

    }

    /**
     * A completed red-dot check refetches the download status. The lost-user signal treats null as
     * false and redraws the shared dot without refetching.
     */
    private fun observeRedDotBadge(lifecycleOwner: LifecycleOwner) {
        viewModel.redDotCheckCompleteLd.observe(lifecycleOwner) {
            if (it == true) {
                updateDownloadStatusIcon()
            }
        }

        LostUserReachDataManager
            .showRedDot
            .observe(lifecycleOwner) {
                isLostUserRedDot = it == true
                refreshRedDotBadge()
            }
    }

    private fun refreshRedDotBadge() {
        // When the host is GameFragmentV2 and the isMyGameV2 test is on, the dot view is left
        // untouched, although both flags keep updating.
        if (fragment !is GameFragmentV2 || !Sdks.serviceConfigSdk.abtestHelper().isMyGameV2()) {
            viewAccessor?.getIvGameDownloadStatusRedDot()?.also {
                it.visibility = if (isDownloadRedDot || isLostUserRedDot) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Must run before any other call so that the view gate opens; it also initializes the
     * lost-user manager and logs page exposure for the host fragment.
     */
    fun onViewCreated(vm: ViewAccessor) {
        viewAccessor = vm

        LostUserReachDataManager.init()

        GlLogger.exp_find_game_tab(PageUtils.findPageId(fragment))
    }

    /**
     * The marquee cycles through search words only while resumed; onPause and onDestroyView stop
     * it.
     */
    fun onResume() {
        viewAccessor?.getMvSearchWord()?.startFlipping()
    }

    fun onPause() {
        viewAccessor?.getMvSearchWord()?.stopFlipper()
    }

    /**
     * The handler queue is cleared before viewAccessor is nulled, so no delayed tip or log touches
     * released views. The flags reset so a recreated view starts without a stale red dot.
     */
    fun onDestroyView() {
        viewAccessor?.getMvSearchWord()?.stopFlipper()
        handler.removeCallbacksAndMessages(null)
        tabExposureDetector?.release()
        tabExposureDetector = null
        viewModel.resetGameTabRedDotCheckState()
        downloadStatusDisposable?.dispose()
        downloadStatusDisposable = null
        lostUserRedDotDisposable?.dispose()
        lostUserRedDotDisposable = null
        isDownloadRedDot = false
        isLostUserRedDot = false
        viewAccessor = null
    }

    private fun setupTabExposureDetection() {
        // Removing before posting collapses several onTabsBound calls within 1000 ms into a single
        // detector setup.
        handler.removeCallbacks(initTabExposureDetectionRunnable)
        handler.postDelayed(initTabExposureDetectionRunnable, 1000)
    }

    /**
     * Position 0 is logged as a non-user click, because the first tab is selected by binding, not
     * by a tap.
     */
    fun onTabsBound() {
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
        logSearchBtnExposure()
        logDownloadBtnExposure()
        logClickTab(0, false)
        setupTabExposureDetection()
    }

    /**
     * Only GLFragment tabs are told they were selected; other fragment types still get the click
     * log.
     */
    fun onPageSelected(position: Int) {
        val frag = pagerAdapter?.getFragment(position)
        (frag as? GLFragment)?.onTabSelected()

        logClickTab(position, byUser = true)
    }

    /**
     * Pending dialog waiting for visibility. It is cleared only in the interceptor's onShow, so if
     * an offered dialog is never shown, it is offered again at the next visible change.
     */
    private var showAdDialogRun: Runnable? = null
    /**
     * The dialog queue decides when to display. canShow rechecks visibility at that moment, and
     * onShow clears the pending runnable and consumes the red dot for this ad. The params are
     * bound to the fragment's lifecycle.
     */
    fun showAdDialog(adData: AdData) {
        val params = QueueParams(fragment.requireActivity()).apply {
            bindLifecycle(fragment)
            put(Util.d(""), PageUtils.findPageId(fragment))
            put(Util.d(""), adData)
            setInterceptor(object : QueueDialogInterceptor {
                override fun canShow(): Boolean {
                    return isFragmentVisible()
                }

                override fun onShow() {
                    showAdDialogRun = null
                    viewModel.consumeGameTabRedDotByAdData(adData)
                }
            })
        }
        GlDialogQueueHelper.offerDiscoveryAd(fragment, params)
    }

    /**
     * Needs the tool group visible and both tip views present. The fade-in lasts 300 ms and is
     * posted to run after the current message, and the hide is scheduled 5200 ms after this call,
     * so the tip stays fully visible for about 4.9 s.
     */
    fun showAdTip(glAd: AdData) {
        viewAccessor?.run {
            if (getToolGroup().visibility == View.VISIBLE) {
                getNewTipLayout()?.also { nl ->
                    getTvNewTip()?.also { tv ->
                        tv.text = glAd.tips
                        nl.visibility = View.VISIBLE
                        handler.post {
                            nl.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 300 })
                        }
                        // hide the tip again after it has been shown for a while
                        handler.postDelayed({ hideAdTip() }, 5200)
                    }
                }
            }
        }
    }

    /**
     * Null when there is no view accessor, no adapter or no title at the current pager position.
     */
    val currentTopTabText: String?
        get() {
            return viewAccessor?.run {
                val pos = getViewPager().currentItem
                pagerAdapter?.getPageTitle(pos)?.toString()
            }
        }

    /**
     * Falls back to an empty string when the accessor, adapter or current tab fragment is missing,
     * so tracking calls always get a non-null id.
     */
    fun getProxyPageId(): String {
        return viewAccessor?.run {
            val pos = getViewPager().currentItem
            val f = pagerAdapter?.getFragment(pos)
            f?.let {
                PageUtils.findPageId(f)
            }
        }.orEmpty()
    }

    /**
     * 获取当前访问页面的描述信息，与搜索入口位置有关
     */
    fun getVisitLocation(): String {
        // Returns one fixed value when the current tab's type matches one specific type, and an
        // empty string otherwise, including when views or the adapter are absent.
        return viewAccessor?.run {
            val pos = getViewPager().currentItem
            if (TextUtils.equals(pagerAdapter?.getTabType(pos), Util.d(""))) Util.d("") else ""
        }.orEmpty()
    }

    fun handleCheckOutZennoRioEvent(event: CheckOutZennoRioWithRefreshTabEvent?) {
        // Always opens the activity with the delegate's context, whatever the event holds.
        DiscoveryZennoRioActivity.start(context)
    }

    /**
     * One tab value refreshes the current tab, and two others switch the pager to a tab found by
     * type. If the adapter is null or reports no position, the pager does not move, and nothing
     * happens without a view accessor.
     */
    fun handleHomePageCheckoutEvent(event: HomePageCheckoutEvent) {
        viewAccessor?.run {
            if (TextUtils.equals(event.tab, Util.d(""))) {
                refreshCurrentTab()
            } else if (TextUtils.equals(event.tab, Util.d(""))) {

                viewAccessor?.getViewPager()?.run {
                    pagerAdapter?.getTabPosition(Util.d(""))?.also {
                        setCurrentItem(it)
                    }
                }

            } else if (TextUtils.equals(event.tab, Util.d(""))) {

                viewAccessor?.getViewPager()?.run {
                    pagerAdapter?.getTabPosition(Util.d(""))?.also {
                        setCurrentItem(it)
                    }
                }

            }
        }
    }

    fun refreshCurrentTab() {
        // Posts the refresh event only when the current tab's type matches one specific type;
        // other tabs are left as they are.
        viewAccessor?.getViewPager()?.run {
            pagerAdapter?.getTabType(currentItem)?.also {
                if (TextUtils.equals(it, Util.d(""))) {
                    EventbusUtil.post(FreshFragmentEvent(8, true))
                }
            }
        }
    }

    fun handleUpdateGameCenterEvent() {
        updateDownloadStatusIcon()
    }

    @SuppressLint("CheckResult")
    fun updateDownloadStatusIcon() {
        viewAccessor?.run {
            downloadStatusDisposable?.dispose()

            val isMyGameV2 = Sdks.serviceConfigSdk.abtestHelper().isMyGameV2()
            val tag = if (isMyGameV2) {
                Util.d("")
            } else {
                Util.d("")
            }
            val entry = if (isMyGameV2) {
                mGameDownloadManagerViewModel.getGameDownloadStatusEntryV2()
            } else {
                mGameDownloadManagerViewModel.getGameDownloadStatusEntry()
            }
            downloadStatusDisposable = entry
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe { downloadStatusMap ->
                    if (downloadStatusMap.isNullOrEmpty()) {
                        return@subscribe
                    }
                    isDownloadRedDot = downloadStatusMap[tag] ?: false
                    refreshRedDotBadge()

                    val needShowAnim = downloadStatusMap[Util.d("")] ?: false
                    // Only non-V2 hosts force the icon visible here.
                    if (fragment !is GameFragmentV2){
                        getIvGameDownloadStatus().visibility = View.VISIBLE
                    }
                    // A true animation flag plays the icon animation. Otherwise the static
                    // drawable for the host type is set.
                    if (needShowAnim) {
                        Sdks.serviceGameCenterSdk.getCpsDownloadIconAnimHelper()
                            .playIconAnim(getIvGameDownloadStatus(), false)
                    } else {
                        getIvGameDownloadStatus().setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                if (fragment is GameFragmentV2) {
                                    R.drawable.ic_download_status_v2_mono
                                } else {
                                    R.drawable.ic_download_status
                                }
                            )
                        )
                        // Reads the view's current tint list and sets it again, so the newly set
                        // drawable takes the same tint. If the view has no tint list, nothing is
                        // applied.
                        ImageViewCompat.getImageTintList(getIvGameDownloadStatus())
                            ?.let {
                                ImageViewCompat.setImageTintList(
                                    getIvGameDownloadStatus(),
                                    it
                                )
                            }
                    }
                }.also {
                    (fragment as? GLFragment)?.addDispose(it)
                }
        }
    }

    /**
     * Ad data is requested whatever the auth state, while search words are loaded only with auth.
     */
    fun loadCommonDataWithAuth(auth: Boolean) {
        viewModel.requestLoadAdData()
        loadSearchKeyWord(auth)
    }

    /**
     * On becoming visible, it schedules the download-icon log, runs any parked ad dialog, restarts
     * ad timing and button exposures, and resumes tab detection. On hiding, it reports ad duration
     * and pauses detection.
     */
    fun onFragmentVisibleChanged(visible: Boolean) {
        viewAccessor?.apply {
            if (visible) {
                if (getIvGameDownloadStatus().visibility == View.VISIBLE) {
                    // The 500 ms delay means the badge state is read when the log fires, not when
                    // visibility changed.
                    handler.postDelayed({
                        val pageId = PageUtils.findPageId(fragment)
                        val showbadge = getIvGameDownloadStatusRedDot().visibility == View.VISIBLE
                                || getTvGameDownloadStatusBadge()?.visibility == View.VISIBLE
                        val tag = if (showbadge) Util.d("") else Util.d("")
                        Sdks.serviceGameCenterSdk.cpsLogHelper()
                            .logEvent(Util.d(""), pageId, tag)
                    }, 500)
                }
                showAdDialogRun?.run()
                logAdExposureTime()
                logSearchBtnExposure()
                logDownloadBtnExposure()
                tabExposureDetector?.onPageVisible(getTabLayout(), tabExposureListener)
            } else {
                logAdConsumeTime()
                tabExposureDetector?.onPageInVisible()
            }
        }
    }

    fun openSearchPage() {
        SearchLogHelper.logClkSearch(PageUtils.findPageId(fragment), getVisitLocation())
        (fragment as GLFragment).checkAuthState(false) {
            Sdks.serviceAccountSdk.ui().startLogin(
                LoginIntentBuilder.with(
                    (fragment as GLFragment).activity
                )
            )
        }.takeIf { it }?.also {
            // Keeps only non-empty string messages. With 3 words, marquee position 2 passes the
            // list and index 2; position 3 or -1 falls back to opening search without preset
            // words.
            val preWords = viewAccessor?.getMvSearchWord()?.messages?.filterIsInstance<String>()?.filter { it.isNotEmpty() }.orEmpty()
            val currentPos = viewAccessor?.getMvSearchWord()?.position?: -1
            if (preWords.isNotEmpty() && currentPos >= 0 && currentPos < preWords.size) {
                SearchFeedAndUserActivity.startFromDiscovery(
                    context,
                    Util.d(""),
                    getVisitLocation(),
                    ArrayList(preWords),
                    currentPos,
                    true
                )
            } else {
                SearchFeedAndUserActivity.startFromDiscovery(
                    context,
                    Util.d(""),
                    getVisitLocation(),
                    true
                )
            }
        }
    }

    fun onMyGamesResult() {
        // Refetches the download status and consumes the lost-user red dot after returning from
        // the games page.
        updateDownloadStatusIcon()
        LostUserReachDataManager.consumeRedDot()
    }

    fun openMyGamesPage() {
        viewAccessor?.run {
            val pageId = PageUtils.findPageId(fragment)
            // The badge state is read before launching, so the log records what the user saw when
            // tapping.
            val showbadge = getIvGameDownloadStatusRedDot().visibility == View.VISIBLE
                    || getTvGameDownloadStatusBadge()?.visibility == View.VISIBLE
            val tag = if (showbadge) Util.d("") else Util.d("")
            Sdks.serviceGameCenterSdk.cpsLogHelper().logEvent(Util.d(""), pageId, tag)
            // Launched for a result with request code 72.
            Sdks.serviceGameCenterSdk.startCpsGameManagerActivityForResult(fragment, 72)
            logDownloadBtnClick()
        }
    }

    /**
     * The page id comes from the currently selected tab, which can differ from the exposed
     * position; the tab config is added only when the adapter has one.
     */
    fun logTabExpose(position: Int) {
        val pageId = getProxyPageId()
        val extParam = mutableMapOf<String, String>().apply {
            set(Util.d(""), pageId)
            pagerAdapter?.getTabConfig(position)?.let {
                set(Util.d(""), JsonUtil.toJsonString(it))
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extParam)
    }

    /**
     * Implemented by the host to expose its views. Callers skip nullable getters when they return
     * null, while non-null getters are dereferenced directly and must return real views.
     */
    interface ViewAccessor {

        fun getToolGroup(): View

        fun getTvNewTip(): TextView?

        fun getNewTipLayout(): View?

        fun getNewTipImgLayout(): View?

        fun getIvNewTip(): ImageView?

        fun getIvNewTipRedDot(): ImageView?

        fun getTvSearchWord(): TextView

        fun getMvSearchWord(): MarqueeView<*>?

        fun getIvGameDownloadStatus(): ImageView

        fun getIvGameDownloadStatusRedDot(): ImageView

        fun getTvGameDownloadStatusBadge(): TextView?

        fun getLoadingWidget(): ListItemLoadWidget

        /**
         * The pager's current item is the position used for tab titles, page ids, tab types and
         * exposure logs throughout this delegate.
         */
        fun getViewPager(): HomeViewPager

        fun getTabLayout(): CustomTabLayout

        fun getSearchLayout(): View
    }

    companion object {
        private const val TAG = ""
    }
}
