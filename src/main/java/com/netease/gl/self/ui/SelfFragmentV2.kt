/*
 * Drives the self tab page: a collapsing app bar with header and toolbar sits above a scroll view
 * of ability cards owned by selfCardController, and auth state, user info, VIP info and EventBus
 * events are fanned out to the header, toolbar and cards. Setup is deferred: initRunnable runs
 * init on the first onResume or visibility change, or after a 15 s fallback, and the initialized
 * flag gates most later callbacks. Scrolling and app-bar dragging are allowed only when the bar is
 * collapsed or the measured content is taller than a threshold recomputed after layout. Card
 * attach, remove and visibility callbacks adjust the scroll view's overlayTop and card margins.
 */
package com.netease.gl.self.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.android.material.appbar.AppBarLayout
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.event.ChannelForMkeyEvent
import com.netease.gl.compfeed.circle.event.HomeFragmentTabChangedEvent
import com.netease.gl.compfeed.circle.event.WritingGuideBubbleEvent
import com.netease.gl.compfeed.discovery.event.FollowedGameCircleEvent
import com.netease.gl.compfeed.event.AvatarUpdateDialogEvent
import com.netease.gl.compfeed.event.UpdateSelfAvatarEvent
import com.netease.gl.compfeed.home.event.EditProfileEvent
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.databinding.FragmentSelfPageBinding
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.mkey.util.SharedPrefStorage
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.ability.SelfCardController
import com.netease.gl.self.ad.SelfTabAdHelper
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.config.SelfPageRootConfig
import com.netease.gl.self.ui.card.EntranceAbilityCard
import com.netease.gl.self.ui.card.hearteasecard.NeteaseVipLevelHelper
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.ui.event.SelfEventDispatcher
import com.netease.gl.service.base.agreement.AgreementHelper
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.mkey.MKeyCheckEvent
import com.netease.gl.service.base.helper.NetEaseVipBetaHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.widget.scroll.ObservableScrollView
import com.netease.gl.serviceaccount.event.BindRolePopupEvent
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceuser.bean.sync.SyncTag
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.gl.ui.componentview.HomeTabTipHelper
import com.netease.gl.ui.event.UpdateYiWanTuanEvent
import com.netease.gl.ui.event.WalletRewardArriveEvent
import com.netease.xcrash.Util

import kotlin.math.abs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelfFragmentV2 : SelfFragment(), ISelfCardHostPage {

    /**
     * Inflated in onCreateView; touching it before then throws, so every user of binding must run
     * after the view exists.
     */
    private lateinit var binding: FragmentSelfPageBinding

    /**
     * Null until init; rebuilt from the config entity at init and again whenever the observed
     * config entity differs from the current one.
     */
    var selfPageRootConfig: SelfPageRootConfig? = null
        private set

    private var selfPageToolBar: SelfPageToolBar? = null

    /**
     * Kept so a later init pass or onDestroy can cancel a fade-in that is still running.
     */
    private var entranceAbilityCardShowAnim: ValueAnimator? = null
    /**
     * Set to true in showGuide once the HeartEase card view is found.
     */
    private var hadShowNeteaseVipGuide = false
    /**
     * Latches to true when any dispatched user info reports an identity user; only onUnAuth sets
     * it back to false, so a later non-identity info does not clear it.
     */
    var identityUser = false
        private set

    /**
     * Height of the scroll view's first child plus its vertical margins, or 0 when it has no
     * child; written by the scroll view's layout listener.
     */
    var contentHeight: Int = 0

    /**
     * Space the content can fill without scrolling; content taller than this, or a collapsed app
     * bar, enables scrolling and dragging.
     */
    var scrollThreshold: Int = 0
    var selfPageHeader: SelfPageHeader? = null
    var bubbleTipController: BubbleTipController? = null

    private val selfCardController = SelfCardController()

    /**
     * Events posted through this dispatcher are routed to the cards held by selfCardController.
     */
    private val eventDispatcher = SelfEventDispatcher(selfCardController)

    private val adHelper = SelfTabAdHelper(this)

    /**
     * Posted 1500 ms after the page becomes visible and removed when it hides, so a quick hide
     * cancels the pending refresh; it hands the forced refresh to enqueueVisibleTask instead of
     * running it directly.
     */
    private val delayUpdateUserInfoTask =
        Runnable {
            enqueueVisibleTask(forceUpdateUserInfoTask)
        }

    override fun getEventDispatcher(): SelfEventDispatcher {
        return eventDispatcher
    }

    /**
     * Rechecks auth and attachment at run time because it may run after logout or after the
     * fragment has left its activity.
     */
    private val forceUpdateUserInfoTask =
        Runnable {
            if (isAuth && isAdded()) {
                updateUserInfoForce()
            }
        }

    /**
     * Ignores info when not authorized, when info is null or when the fragment is not added;
     * otherwise the same info goes to header, toolbar and cards in that order.
     */
    private fun dispatchUserInfoChanged(info: UserInfo?) {
        if (isAuth) {
            if (info != null && isAdded()) {
                val tmp = info.uinfo
                if (tmp != null) {
                    if (tmp.isIdentityUser()) {
                        identityUser = true
                    }
                }
                selfPageHeader?.updateInfo(info)
                selfPageToolBar?.updateInfo(info)
                selfCardController.updateUserInfo(info)
            }
        }
    }

    /**
     * True only while the app bar's vertical offset is 0, that is fully expanded; starts true
     * before the first offset callback.
     */
    protected var expanded = true

    /**
     * Uses context!!, so it must only run while attached; init returns early when context is null
     * before reaching this.
     */
    private fun initHeaderAndToolBar() {
        selfPageHeader = SelfPageHeader(context!!, this, binding.includeHeaderLayout)
        selfPageToolBar = SelfPageToolBar(context!!, this, binding.includeSelfToolBar)

        (binding.appToolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DisplayUtil.getStatusBarHeight(context)

        (binding.svContent.layoutParams as CoordinatorLayout.LayoutParams).run {
            (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop = DisplayUtil.dip2px(context, 34f)
        }

        // Runs on every app-bar offset change and keeps scrolling, the scrim trigger and the
        // toolbar's scroll progress in step with the bar.
        binding.layoutAppBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            expanded = verticalOffset == 0

            binding.svContent.enableScroll = !expanded || contentHeight > scrollThreshold
            // Scrim appears once the visible height drops below three quarters of the scroll
            // range; for a bar 600 px tall with range 400 px the trigger is 600 - 300 = 300.
            val triggerH = appBarLayout.height - (appBarLayout.totalScrollRange * 0.75f).toInt()
            // Skips the setter when the computed trigger already matches.
            if (triggerH != binding.ctlSelfPageHeader.scrimVisibleHeightTrigger) {
                binding.ctlSelfPageHeader.scrimVisibleHeightTrigger = triggerH
            }
            // Progress is the collapsed fraction: offset -200 with range 400 gives 0.5, fully
            // collapsed gives 1.0.
            selfPageToolBar?.scrollUpdate(abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat())
        }

        // Runs after the offset listener is added, so both listeners apply the same expanded and
        // height rule.
        initAppBarLayoutAndScrollView()
    }

    private fun initAppBarLayoutAndScrollView() {
        // The behavior is read on the first global layout and the listener then removes itself, so
        // the drag callback is installed only once.
        binding.layoutAppBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.layoutAppBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (binding.layoutAppBar.layoutParams as CoordinatorLayout.LayoutParams).run {
                    val behavior = behavior as AppBarLayout.Behavior
                    // The app bar can only be dragged while the page content is scrollable.
                    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                            return !expanded || contentHeight > scrollThreshold
                        }
                    })
                }
            }
        })

        // Stays registered and recomputes on every layout pass, so card changes that alter content
        // height update the scroll rule.
        binding.svContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val svH = binding.svContent.height
                val appBarH = binding.layoutAppBar.height
                val top = binding.svContent.paddingTop
                val bottom = binding.svContent.paddingBottom
                val overlayH = binding.svContent.run {
                    val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
                    (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop
                }
                val headerH = binding.appToolbar.height + (binding.appToolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                // Example: scroll view 1800, app bar 700, padding 0 and 40, overlay 100, toolbar
                // 56 plus top margin 72 gives 1800 - 700 - 0 - 40 + 100 + 128 = 1288.
                val scrollThreshold = svH - appBarH - top - bottom + overlayH + headerH

                val contentHeight = if (binding.svContent.childCount == 0) {
                    0
                } else {
                    binding.svContent.getChildAt(0).run {
                        (layoutParams as ViewGroup.MarginLayoutParams).run {
                            height + topMargin + bottomMargin
                        }
                    }
                }

                // Returns early when neither value changed, so repeated layout passes do not reset
                // enableScroll.
                if (scrollThreshold == this@SelfFragmentV2.scrollThreshold
                    && contentHeight == this@SelfFragmentV2.contentHeight
                ) return

                this@SelfFragmentV2.scrollThreshold = scrollThreshold
                this@SelfFragmentV2.contentHeight = contentHeight

                // Same rule as the offset listener and canDrag: content 1400 against threshold
                // 1288 enables scrolling even while expanded.
                binding.svContent.enableScroll = !expanded || this@SelfFragmentV2.contentHeight > this@SelfFragmentV2.scrollThreshold
            }
        })

        binding.svContent.setOnScrollStatusListener(object : ObservableScrollView.OnScrollStatusListener {

            override fun onScrolling(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) = Unit

            override fun onScrollStateChanged(newState: Int) {
                // Only state 0 is forwarded, as the idle notification cards use after scrolling
                // stops.
                if (newState == 0) {
                    selfCardController.onScrollIdle()
                }
            }
        })
    }

    private fun initSelfPageConfig() {
        // Reads the current entity synchronously so selfPageRootConfig exists before the header
        // and cards are built.
        selfPageRootConfig = SelfPageRootConfig(Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 141))
        Sdks.serviceConfigSdk.configState().selfPageConfigLd.observe(viewLifecycleOwner,
            Observer<AppConfigEntity> { t ->
                if (!initialized) return@Observer
                // Rebuilds the config and notifies header and cards only when the emitted entity
                // differs from the one in use.
                if (t != selfPageRootConfig?.appConfigEntity) {
                    selfPageRootConfig = SelfPageRootConfig(t)
                    selfPageHeader?.onSelfPageConfigUpdate()
                    selfCardController.selfPageConfigUpdate()
                }
            }
        )
    }

    /**
     * Each call registers another observer on the user detail LiveData, bound to the view
     * lifecycle.
     */
    private fun observeUserInfo() {
        defaultViewModel.uInfoRepo.myUserDetailInfo
            .observe(viewLifecycleOwner, Observer<UserInfo?> {
                dispatchUserInfoChanged(it)
            })
    }

    /**
     * A null auth state is treated like anonymous and triggers onUnAuth; any state other than Auth
     * or Anonym triggers neither callback.
     */
    private fun performAuthCallback() {
        val authState = defaultViewModel.authRepo.authState.value
        if (authState != null && authState.state == GLAuthState.State.Auth) {
            onAuth()
        } else if (authState == null || authState.state == GLAuthState.State.Anonym) {
            onUnAuth()
        }
    }

    /**
     * Requests VIP info through both the self view model and the user SDK's cache.
     */
    private fun reqNeteaseVipInfo() {
        acquireSelfViewModel().reqNeteaseVipInfo()
        Sdks.serviceUserSdk.neteaseVipCache()
            .reqNeteaseVipInfo()
    }

    private fun resetBackgroundColor() {
        binding.layoutSelfPage.setBackgroundColor(Color.parseColor(Util.d("")))
        val parseColor = Color.parseColor(Util.d(""))
        binding.ctlSelfPageHeader.contentScrimColor = parseColor
        binding.ctlSelfPageHeader.statusBarScrimColor = parseColor
    }

    /**
     * Applies one color to both scrims and the page background and forces the white downward icon
     * on the toolbar.
     */
    private fun setVipDefaultState() {
        val colorStr = Util.d("")
        val parseColor = Color.parseColor(colorStr)
        binding.ctlSelfPageHeader.contentScrimColor = parseColor
        binding.ctlSelfPageHeader.statusBarScrimColor = parseColor
        binding.layoutSelfPage.setBackgroundColor(Color.parseColor(colorStr))
        selfPageToolBar?.updateDownwardIconStyleWhite(true)
    }

    /**
     * Returns unless the page is visible, attached to an activity, the beta-user checks pass, the
     * stored preference flag is false, and the HeartEase card has a view.
     */
    private fun showGuide() {
        if (!isFragmentVisible()) return
        val hostActivity = activity ?: return
        if (NetEaseVipBetaHelper.isNetEaseVipBetaUser() && !NetEaseVipBetaHelper.isShowWebContainer()
            && !GlSharePreferencesUtil.getBoolean(hostActivity, Util.d(""), false)
        ) {
            val view = selfCardController.getAbilityCard(AbilityCardType.HeartEase)?.view ?: return
            hadShowNeteaseVipGuide = true
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun updateUserInfoForce() {
        val myUserDetailInfoForce = defaultViewModel.uInfoRepo.myUserDetailInfoForce
        // One-shot observer: it removes itself on the first emission, so each call dispatches
        // exactly one forced user info.
        myUserDetailInfoForce.observeForever(object : Observer<UserInfo?> {
            override fun onChanged(t: UserInfo?) {
                myUserDetailInfoForce.removeObserver(this)
                dispatchUserInfoChanged(t)
            }
        })
        // Runs right after the request, without waiting for the forced info to arrive.
        showGuide()
    }

    override fun onResume() {
        super.onResume()
        // First resume forces init now and cancels the 15 s fallback so init does not run twice.
        if (!initialized) {
            handler.removeCallbacks(initRunnable)
            initRunnable.run()
        } else {
            context?.let {
                val sharedPrefStorage = SharedPrefStorage(it.applicationContext)
                val key = Util.d("")
                // A stored one-shot flag: when set it is cleared first and onAuth reruns the full
                // authorized refresh.
                val needForceUpdate = sharedPrefStorage.getBoolean(key)
                if (needForceUpdate == true) {
                    sharedPrefStorage.putBoolean(key, false)
                    onAuth()
                }
            }
            selfCardController.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cards are only paused after init has created them.
        if (initialized) {
            selfCardController.pause()
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Same early init as onResume, for pages that become visible without a resume.
        if (!initialized) {
            handler.removeCallbacks(initRunnable)
            initRunnable.run()
        }
        selfPageToolBar?.fragmentVisibleChange(visible)
        selfCardController.fragmentVisibleChange(visible)
        selfPageHeader?.fragmentVisibleChange(visible)

        if (visible) {
            // Refresh runs 1.5 s after showing; the hide branch below removes it if the page hides
            // first.
            handler.postDelayed(delayUpdateUserInfoTask, 1500)

            val url = UpdateRecommendAvtarHelper.needShowDialogUrl
            if (!TextUtils.isEmpty(url)) {
                // The URL is reset before posting so the avatar dialog event is posted once per
                // stored URL.
                UpdateRecommendAvtarHelper.resetUrl()
                EventbusUtil.post(AvatarUpdateDialogEvent(url))
            }

            reqNeteaseVipInfo()
        } else {
            handler.removeCallbacks(delayUpdateUserInfoTask)
        }
    }

    override fun getFragment(): SelfFragmentV2 {
        return this
    }

    override fun loadDataWithAuth(tabRefresh: Boolean) {
        super.loadDataWithAuth(tabRefresh)
        // Runs only for a tab refresh while logged in; other loads only do the base work.
        if (tabRefresh && RepoHelper.isLogined()) {
            if (!defaultViewModel.uInfoRepo.isNewUserForAvatar()) {
                val liveData = Sdks.serviceUserSdk.recommendAvatarCache().observeOldUserRecommendResult()
                // One-shot observer that removes itself on the first result.
                liveData.observeForever(object : Observer<TemplateUserIconEntity?> {
                    override fun onChanged(t: TemplateUserIconEntity?) {
                        liveData.removeObserver(this)
                    }
                })
            }
            Sdks.serviceUserSdk.recommendAvatarCache().query()
            Sdks.serviceAccount.ui().silenceRoleHelper().checkRoleBindPopupState(activity, defaultViewModel)
            Sdks.serviceUserSdk.loginSilenceRoleCache().query()
        }
    }

    override fun onAuth() {
        super.onAuth()
        OrderEventHelper.getInstance().toDo(AgreementHelper.MyTabCheckMKeyRedDotEvent(), AgreementHelper.AgreementEvent.EVENT_ID)
        // The header margin updates even before init, because it only touches the binding.
        updateHeaderMargin()
        if (initialized) {
            selfCardController.auth()
            selfPageHeader?.onAuth()
            selfPageToolBar?.onAuth()
            updateUserInfoForce()
            // Once INFO sync reports false, user info is observed again; each such emission adds
            // another observer.
            defaultViewModel.syncRepo.getSyncing(SyncTag.INFO).observe(viewLifecycleOwner, Observer<Boolean?> {
                if (it != null && !it) {
                    observeUserInfo()
                }
            })

            defaultViewModel.myUserInfoUpdated.observe(viewLifecycleOwner, Observer {
                try {
                    observeUserInfo()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

            // VIP beta users with the web container get the VIP default colors; everyone else gets
            // normal colors, the normal header style and the white icon.
            if (NetEaseVipBetaHelper.isShowWebContainer() && NetEaseVipBetaHelper.isNetEaseVipBetaUser()) {
                setVipDefaultState()
            } else {
                resetBackgroundColor()
                selfPageHeader?.updateVipState(SelfPageHeader.Style.normal)
                selfPageToolBar?.updateDownwardIconStyleWhite(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Schedules initRunnable 15 s after the view exists as a fallback; onResume or a
        // visibility change cancels it and runs init sooner.
        handler.postDelayed({ }, 3000)
        handler.postDelayed(initRunnable, 15 * 1000)

        // Tags the root view with a location node for page logging.
        val svLocationNode = LocationNode(Util.d(""))
        svLocationNode.params = mapOf(Util.d("") to Util.d(""))
        PageLocationUtils.putInfo(binding.root, svLocationNode)
    }

    /**
     * init returns early when already initialized or without a context, but initInComeRedDot on
     * the entrance card is called every time the runnable runs.
     */
    private val initRunnable = Runnable {
        init()
        val entranceAbilityCard = selfCardController.getAbilityCard(AbilityCardType.ENTRANCE)
        if (entranceAbilityCard is EntranceAbilityCard) {
            entranceAbilityCard.initInComeRedDot()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WalletRewardArriveEvent?) {
        // Updates a home setting, then notifies the entrance card that a wallet reward arrived.
        RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), Util.d(""))
        eventDispatcher.postEntranceEvent(SelfCardEvent.WALLET_REWARD_ARRIVE)
    }

    override fun init() {
        if (initialized) return
        if (context == null) return
        // Set before the steps below so calls made during setup, such as onAuth from
        // performAuthCallback, already see the page as initialized.
        initialized = true
        // Switches the visible-task executor on here after onCreate switched it off.
        useVisibleTaskExecutor(true)
        initSelfPageConfig()
        initHeaderAndToolBar()
        // Cards are generated before performAuthCallback so the auth dispatch reaches them.
        SelfCardGenerator.initCardList(this, selfCardController)
        performAuthCallback()
        OrderEventHelper.getInstance().toDo(AgreementHelper.MyTabCheckMKeyRedDotEvent(), AgreementHelper.AgreementEvent.EVENT_ID)
        // The bubble starts only when visible and no home tab tip is showing; the listener below
        // starts and dismisses it on later visibility changes.
        if (isFragmentVisible && !HomeTabTipHelper.isTabTipShow()) {
            bubbleTipController?.start()
        }
        addOnVisibilityChangedListener(object : OnFragmentVisibilityChangedListener {
            override fun onFragmentVisibilityChanged(newValue: Boolean) {
                if (isFragmentVisible) {
                    bubbleTipController?.start()
                } else {
                    bubbleTipController?.dismiss(true)
                }
            }
        })

        // Fades the entrance card in over 500 ms; AccelerateInterpolator(2f) maps time t to t^4,
        // so at 250 ms alpha is 0.0625.
        entranceAbilityCardShowAnim?.cancel()
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 500
        anim.interpolator = AccelerateInterpolator(2f)
        anim.addUpdateListener {
            selfCardController.getAbilityCard(AbilityCardType.ENTRANCE)?.view?.alpha = it.animatedValue as Float
        }
        entranceAbilityCardShowAnim = anim
        anim.start()

        // Each VIP info emission recolors the scrims and background: the level color is used only
        // when the web container is shown and a color is found, otherwise a default parsed color.
        acquireSelfViewModel().observerNeteaseVipInfo(this, Observer {
            val currentLv = it?.currentLv ?: ""
            val colorStr = NeteaseVipLevelHelper.getCompatColor(Util.d(""), currentLv)
            val headerColor = if (NetEaseVipBetaHelper.isShowWebContainer() && colorStr != null) colorStr else Color.parseColor(Util.d(""))
            binding.ctlSelfPageHeader.setContentScrimColor(headerColor)
            binding.ctlSelfPageHeader.statusBarScrimColor = headerColor

            val bgColor = if (NetEaseVipBetaHelper.isShowWebContainer() && colorStr != null) colorStr else Color.parseColor(Util.d(""))
            binding.layoutSelfPage.setBackgroundColor(bgColor)

            if (NetEaseVipBetaHelper.isShowWebContainer() && it != null) {
                selfPageHeader?.updateVipState(SelfPageHeader.Style.vip)
            }
            // The icon stays white unless info exists, the web container is shown and the level
            // differs from the first compared value; then white only for the second compared
            // value.
            val isWhite = if (it != null && NetEaseVipBetaHelper.isShowWebContainer() && !TextUtils.equals(currentLv, Util.d(""))) {
                TextUtils.equals(currentLv, Util.d(""))
            } else {
                true
            }
            selfPageToolBar?.updateDownwardIconStyleWhite(isWhite)
        })
        // A true emission applies the VIP defaults when the web container is shown and requests
        // VIP info; false restores normal colors; the cards get the value either way.
        NetEaseVipBetaHelper.getVipBetaChangeLd().observe(viewLifecycleOwner, Observer {
            if (it) {
                if (NetEaseVipBetaHelper.isShowWebContainer()) {
                    setVipDefaultState()
                    selfPageHeader?.updateVipState(SelfPageHeader.Style.vip)
                }
                reqNeteaseVipInfo()
            } else {
                resetBackgroundColor()
                selfPageHeader?.updateVipState(SelfPageHeader.Style.normal)
                selfPageToolBar?.updateDownwardIconStyleWhite(true)
            }
            selfCardController.updateNeteaseVipInfo(it)
        })
    }

    /**
     * False when no card of that type exists; otherwise the card must be alive and its root view
     * visible.
     */
    fun isSelfCardActive(cardType: AbilityCardType): Boolean {
        return selfCardController.getAbilityCard(cardType)?.let { card ->
            card.isAliveCard && card.isRootViewVisible
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // destroyed; handlers use null-safe header and toolbar access.
        EventbusUtil.register(this)
        useVisibleTaskExecutor(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_self_page, container, false)
        // The controller gets its container before init generates the card list into it.
        selfCardController.setContainer(binding.selfAbilityContainer)
        bubbleTipController = BubbleTipController()
        return binding.root
    }

    /**
     * Drops view-bound helpers; binding is reassigned by the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        selfPageHeader = null
        selfPageToolBar?.clear()
        selfPageToolBar = null
        selfCardController.destroyView()
        bubbleTipController?.stop()
        bubbleTipController = null
    }

    override fun onDestroy() {
        super.onDestroy()
        selfCardController.destroy()
        EventbusUtil.unregister(this)
        acquireSelfViewModel().onDestroy()
        // Cancels the fade-in so its update listener no longer touches card views.
        entranceAbilityCardShowAnim?.cancel()
        entranceAbilityCardShowAnim = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelForMkeyEvent?) {
        val mkeySdk = Sdks.compMKeySdk
        val intent = Intent(context, mkeySdk.getStarterForGLActivityClass())
        intent.action = Util.d("")
        intent.putExtra(Util.d(""), Util.d(""))
        intent.putExtra(Util.d(""), true)
        // Request code 4097; the result reaches the cards through onActivityResult.
        startActivityForResult(intent, 4097)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeFragmentTabChangedEvent) {
        // The welfare card always gets the tab change; the ad check runs only for the matching tab
        // id.
        eventDispatcher.postWelfareEvent(SelfCardEvent.HOME_FRAGMENT_TAB_CHANGED, event)

        if (TextUtils.equals(event.homeTabId, Util.d(""))) {
            adHelper.checkAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WritingGuideBubbleEvent) {
        eventDispatcher.postCreationEvent(SelfCardEvent.WRITING_GUIDE_BUBBLE_EVENT, event.gameId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowedGameCircleEvent) {
        try {
            // Reports the follow state of a single square; an exception here is caught and ignored
            // so it does not leave the handler.
            acquireSelfViewModel().discoveryRepo.reportFollowState(listOf(event.squareId), event.isFollowed)
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateSelfAvatarEvent) {
        // Empty URLs are ignored so the avatar is not cleared.
        if (!TextUtils.isEmpty(event.url)) selfPageHeader?.updateAvatarView(event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EditProfileEvent?) {
        // Goes through the visible-task executor like the delayed refresh.
        enqueueVisibleTask(forceUpdateUserInfoTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AgreementHelper.MyTabCheckMKeyRedDotEvent?) {
        eventDispatcher.postEntranceEvent(SelfCardEvent.CHECK_MKEY_RED_DOT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AgreementHelper.MyTabInitKeyViewEvent?) {
        eventDispatcher.postMkeyEvent(SelfCardEvent.INIT_MKEY_CARD_VIEW)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // Ignored before init; each flag is handled on its own, so updateChatBubble and
        // updateImUserProfile both true call updateMyImUserProfile twice.
        if (initialized && event != null) {
            if (event.updateExp) {
                acquireSelfViewModel().getMyInfluenceInfo()
            }
            // A head, medal or chat bubble change each trigger one forced user info refresh.
            if (event.updateHead || event.updateMedal || event.updateChatBubble) {
                enqueueVisibleTask(forceUpdateUserInfoTask)
                if (event.updateChatBubble) {
                    RepoHelper.getChatRepo()?.updateMyImUserProfile()
                }
            }
            if (event.updateImUserProfile) {
                RepoHelper.getChatRepo()?.updateMyImUserProfile()
            }
            if (event.updateMedal) {
                acquireSelfViewModel().intervalReqGrowUpInfo()
                acquireSelfViewModel().reqGetExpHomeInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MKeyCheckEvent?) {
        // Local mkey info is reset only on deactivation; the mkey view refresh is posted in every
        // case.
        if (event != null && event.isDeActive) {
            Sdks.compMKeySdk.resetMyInfoStoreMyInfo()
        }
        eventDispatcher.postMkeyEvent(SelfCardEvent.REFRESH_MKEY_VIEW)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindRolePopupEvent?) {
        // Both the welfare and the role card receive the same popup event.
        eventDispatcher.postWelfareEvent(SelfCardEvent.BIND_ROLE_POPUP)
        eventDispatcher.postRoleEvent(SelfCardEvent.BIND_ROLE_POPUP)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent) {
        event.let {
            if (it.bindingRole != null) {
                // Only a non-null binding role rechecks the mkey red dot; the entrance card is
                // notified either way.
                OrderEventHelper.getInstance().toDo(AgreementHelper.MyTabCheckMKeyRedDotEvent(), AgreementHelper.AgreementEvent.EVENT_ID)
            }
        }
        eventDispatcher.postEntranceEvent(SelfCardEvent.BINDING_ROLE_CHANGE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateYiWanTuanEvent) {
        eventDispatcher.postEntranceEvent(SelfCardEvent.UPDATE_YI_WAN_TUAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        selfCardController.activityResult(requestCode, resultCode, data)
    }

    /**
     * identityUser is cleared even before init; card, header and color updates wait for init.
     */
    override fun onUnAuth() {
        super.onUnAuth()
        updateHeaderMargin()
        identityUser = false
        if (initialized) {
            acquireSelfViewModel().intervalReqGrowUpInfo()
            // postValue makes the red dot hide safe to call off the main thread.
            defaultViewModel.homeRepo.mKeyRedDotIsVisible.postValue(false)
            selfCardController.unAuth()
            selfPageHeader?.onUnAuth()
            selfPageToolBar?.onUnAuth()
            resetBackgroundColor()
        }
    }

    /**
     * Uses 49 dp overlay for VIP beta users with the web container, otherwise the 34 dp default
     * set at init.
     */
    private fun updateHeaderMargin() {
        val isBeta = NetEaseVipBetaHelper.isNetEaseVipBetaUser()
        if (isBeta && NetEaseVipBetaHelper.isShowWebContainer()) {
            (binding.svContent.layoutParams as CoordinatorLayout.LayoutParams).run {
                (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop = DisplayUtil.dip2px(context, 49f)
            }
        } else {
            (binding.svContent.layoutParams as CoordinatorLayout.LayoutParams).run {
                (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop = DisplayUtil.dip2px(context, 34f)
            }
        }
    }

    /**
     * Only a HeartEase card attached at index 1 changes layout: a hidden mkey card raises
     * overlayTop to 55 dp, a visible one gets a 2 dp bottom margin; with no mkey card neither
     * branch runs.
     */
    override fun onViewAttached(cardType: AbilityCardType, index: Int) {
        if (cardType == AbilityCardType.HeartEase) {
            if (index == 1 && findMkeyCard()?.isRootViewVisible() == false) {
                (binding.svContent.layoutParams as CoordinatorLayout.LayoutParams).run {
                    (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop = DisplayUtil.dip2px(context, 55f)
                }
                return
            }
            if (index == 1 && findMkeyCard()?.isRootViewVisible() == true) {
                findMkeyCard()?.view?.let { cardView ->
                    (cardView.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = DisplayUtil.dip2px(context, 2f)
                }
                return
            }
        }
    }

    /**
     * Undoes the HeartEase layout: overlayTop back to 34 dp and the mkey card's bottom margin back
     * to 12 dp.
     */
    override fun onViewRemoved(cardType: AbilityCardType) {
        if (cardType != AbilityCardType.HeartEase) {
            return
        }
        (binding.svContent.layoutParams as CoordinatorLayout.LayoutParams).run {
            (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop = DisplayUtil.dip2px(context, 34f)
        }
        findMkeyCard()?.view?.let { cardView ->
            (cardView.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = DisplayUtil.dip2px(context, 12f)
        }
    }

    override fun setVisibility(cardType: AbilityCardType, visibility: Boolean) {
        // Showing the mkey card leaves overlayTop at 34 dp, adds the 2 dp mkey margin when
        // HeartEase is enabled, and hides the entrance card's top gap.
        if (visibility && cardType == AbilityCardType.MKEY) {
            if (findCard(AbilityCardType.HeartEase)?.enable == true) {
                (binding.svContent.layoutParams as CoordinatorLayout.LayoutParams).run {
                    (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop = DisplayUtil.dip2px(context, 34f)
                }
                findMkeyCard()?.view?.let { cardView ->
                    (cardView.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = DisplayUtil.dip2px(context, 2f)
                }
            }
            (binding.svContent.layoutParams as CoordinatorLayout.LayoutParams).run {
                (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop = DisplayUtil.dip2px(context, 34f)
            }
            findCard(AbilityCardType.ENTRANCE)?.let {
                if (it is EntranceAbilityCard) {
                    it.setTopGapVisibility(false)
                }
            }
            return
        }
        // Hiding the mkey card shows the entrance card's top gap again; other card types are
        // ignored by this method.
        if (!visibility && cardType == AbilityCardType.MKEY) {
            if (findCard(AbilityCardType.HeartEase)?.enable == true) {
                (binding.svContent.layoutParams as CoordinatorLayout.LayoutParams).run {
                    (behavior as AppBarLayout.ScrollingViewBehavior).overlayTop = DisplayUtil.dip2px(context, 55f)
                }
            }
            updateHeaderMargin()
            findCard(AbilityCardType.ENTRANCE)?.let {
                if (it is EntranceAbilityCard) {
                    it.setTopGapVisibility(true)
                }
            }
        }
    }

    override fun setCardState(cardType: AbilityCardType, lightOn: Boolean) {
        selfCardController.setCardState(cardType, lightOn)
    }

    /**
     * Linear scan that returns the first card of the given type, or null when none matches.
     */
    private fun findCard(type: AbilityCardType): SelfAbilityCard? {
        selfCardController.cardList.forEach {
            if (it.cardType == type) {
                return it
            }
        }
        return null
    }

    private fun findMkeyCard() = findCard(AbilityCardType.MKEY)

    override fun buildPageInfo(): PageViewInfo {
        val pageViewInfo = PageViewInfo(NullParams(Util.d("")))
        // Marks this page as a major page for page logging.
        pageViewInfo.majorPage = true
        return pageViewInfo
    }

    override fun hasInitialized(): Boolean {
        return initialized
    }
}
