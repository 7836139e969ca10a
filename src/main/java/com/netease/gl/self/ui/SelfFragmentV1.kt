/*
 * Hosts the personal page: it builds a header, a toolbar and a list of ability cards, then keeps
 * them in step with login state, user info, page config and membership info. Setup is deferred to
 * init(), which runs at most once and is started by the first visibility change, by a resume, or
 * by a 15-second fallback posted from onViewCreated. Most of the work is forwarded to
 * SelfCardController. Bus events reach the cards through SelfEventDispatcher, and LiveData
 * observers feed user info to the header, toolbar and cards through dispatchUserInfoChanged.
 */
package com.netease.gl.self.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.selfv2.UpdateUserInfoForceObserver
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity

import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.event.ChannelForMkeyEvent
import com.netease.gl.compfeed.circle.event.HomeFragmentTabChangedEvent
import com.netease.gl.compfeed.circle.event.WritingGuideBubbleEvent
import com.netease.gl.compfeed.discovery.event.FollowedGameCircleEvent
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
import com.netease.gl.self.ability.SelfCardController
import com.netease.gl.self.ad.SelfTabAdHelper
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.config.SelfPageRootConfig
import com.netease.gl.self.ui.card.EntranceAbilityCard
import com.netease.gl.self.ui.card.SelfCardSpacingStrategyV1
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.ui.event.SelfEventDispatcher
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.mkey.MKeyCheckEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.widget.scroll.ObservableScrollView
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabCheckMKeyRedDotEvent
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabInitKeyViewEvent
import com.netease.gl.serviceaccount.event.BindRolePopupEvent
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.gl.serviceuser.bean.sync.SyncTag
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.ui.componentview.HomeTabTipHelper
import com.netease.gl.ui.event.UpdateYiWanTuanEvent
import com.netease.gl.ui.event.WalletRewardArriveEvent
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelfFragmentV1 : SelfFragment() {

    private var hadShowNeteaseVipGuide: Boolean = false
    private lateinit var binding: FragmentSelfPageBinding
    override var selfPageHeader: SelfPageHeader? = null
    override var selfPageToolBar: SelfPageToolBar? = null

    override var selfPageRootConfig: SelfPageRootConfig? = null
    override var bubbleTipController: BubbleTipController? = null
    private var isIdentityUser = false

    private var contentHeight = 0
    private var scrollThreshold = 0
    private var expanded = true

    var toolbarHelper: ToolbarViewStateHelper? = null

    private val tag = Util.d("")

    private val selfCardController = SelfCardController()
    private val eventDispatcher = SelfEventDispatcher(selfCardController)
    private val adHelper = SelfTabAdHelper(this)
    private var entranceAbilityCardShowAnim: ValueAnimator? = null
    /**
     * Reloads user info only on an explicit false. Both true and null are ignored, so a sync that
     * is still running or has an unknown state triggers no load.
     */
    private val syncInfoObserver = Observer<Boolean?> { isSyncing ->
        if (isSyncing == false) {
            observeUserInfo()
        }
    }
    // getMyUserInfoUpdated() gives a new LiveData each call, so the one observed is kept.
    private var myUserInfoUpdatedLd: LiveData<*>? = null
    /**
     * Exceptions thrown while re-observing user info are printed and swallowed, so one bad update
     * does not crash the page.
     */
    private val myUserInfoUpdatedObserver = Observer<Any?> {
        try {
            observeUserInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var updateAvatarDp: Disposable? = null

    override fun setIdentityUser(identityUser: Boolean) {
        isIdentityUser = identityUser
    }

    /**
     * Ignores the update when logged out, when the info is null, or when the fragment is not
     * attached. The identity flag is only ever raised here; onUnAuth is what clears it.
     */
    fun dispatchUserInfoChanged(userInfo: UserInfo?) {
        if (isAuth && userInfo != null && isAdded) {

            if (userInfo.uinfo != null && userInfo.uinfo.isIdentityUser) {
                setIdentityUser(true)
            }
            selfPageHeader?.updateInfo(userInfo)
            selfPageToolBar?.updateInfo(userInfo)
            selfCardController.updateUserInfo(userInfo)

        }
    }


    /**
     * Needs binding and a non-null context, because context!! throws otherwise. It is called from
     * init() after the config is built, so the header can read selfPageRootConfig.
     */
    private fun initHeaderAndToolBar() {
        selfPageHeader = SelfPageHeaderV1(context!!, this, binding.includeHeaderLayout)
        selfPageToolBar = SelfPageToolBarV1(context!!, this, binding.includeSelfToolBar)

        toolbarHelper = ToolbarViewStateHelper(this, binding)
        binding.svContent.setOnScrollStatusListener(object : ObservableScrollView.OnScrollStatusListener {
            override fun onScrollStateChanged(newState: Int) {
                // 0 means the scroll view has come to rest
                if (newState == 0) {
                    selfCardController.onScrollIdle()
                }
            }

            // Passes the vertical offset to the toolbar helper on every scroll step. updateScrollY
            // replays the current offset after login state changes.
            override fun onScrolling(x: Int, y: Int, oldX: Int, oldY: Int) {
                toolbarHelper?.requestUpdate(y)
            }
        })

        val toolBar = binding.includeSelfToolBar.root
        toolBar.viewTreeObserver.addOnGlobalLayoutListener(DoOnceGlobalLayoutListener(toolBar, this))
    }

    /**
     * Seeds the config once from the config manager, then rebuilds it when the observed entity
     * differs from the current one. Updates that arrive before init() finishes are dropped. An
     * equal entity causes no header or card refresh.
     */
    private fun initSelfPageConfig() {
        selfPageRootConfig = SelfPageRootConfig(Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 141))
        val configLd = Sdks.serviceConfigSdk.configState().selfPageConfigLd
        configLd.observe(viewLifecycleOwner) { configEntity ->
            if (initialized) {
                val currentConfig = selfPageRootConfig?.appConfigEntity
                if (configEntity != currentConfig) {
                    selfPageRootConfig = SelfPageRootConfig(configEntity)
                    selfPageHeader?.onSelfPageConfigUpdate()
                    selfCardController.selfPageConfigUpdate()
                }
            }
        }
    }

    //自己的个人信息
    private fun observeUserInfo() {
        val userInfoLd = defaultViewModel.uInfoRepo.myUserDetailInfo
        userInfoLd.observe(viewLifecycleOwner) { userInfo -> dispatchUserInfoChanged(userInfo) }
    }


    /**
     * A null auth state is treated as logged out. A state that is neither Auth nor Anonym calls
     * neither callback.
     */
    private fun performAuthCallback() {
        val authState = defaultViewModel.authRepo.authState.value as GLAuthState?
        if (authState != null && authState.state === GLAuthState.State.Auth) {
            onAuth()
        } else if (authState == null || authState.state === GLAuthState.State.Anonym) {
            onUnAuth()
        }
    }


    private fun reqNeteaseVipInfo() {
        acquireSelfViewModel().reqNeteaseVipInfo()
        Sdks.serviceUserSdk.neteaseVipCache().reqNeteaseVipInfo()
    }

    private fun resetBackgroundColor() {
    }

    private fun setVipDefaultState() {
    }

    /**
     * Returns early when the page is hidden, the activity is gone, the user is outside the beta or
     * the web container is shown, or the stored flag is already set. The guide listener is
     * attached only when a HeartEase card with a view exists.
     */
    private fun showGuide() {
        if (!isFragmentVisible() || getActivity() == null) return
        val activity = activity

        //检查是否为识别测试白名单或者已展示
        if (!Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser() || Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer() ||
            GlSharePreferencesUtil.getBoolean(activity, Util.d(""), false)
        ) {
            return
        }
        val card = selfCardController.getAbilityCard(AbilityCardType.HeartEase)
        val view = card?.view ?: return
        hadShowNeteaseVipGuide = true
        view.viewTreeObserver.addOnGlobalLayoutListener(GuideLayoutListener(view, this, activity!!))
    }


    private fun updateHeaderMargin() {

    }

    /**
     * Re-applies the current scroll position so the toolbar state matches the new login state
     * without waiting for a scroll.
     */
    private fun updateScrollY() {
        if (toolbarHelper != null) {
            toolbarHelper!!.requestUpdate(binding.svContent.scrollY)
        }
    }

    /**
     * Registered with observeForever, so it is not tied to the view lifecycle. The guide check
     * runs right after registering, not when the data arrives.
     */
    private fun updateUserInfoForce() {
        val userInfoForceLd = defaultViewModel.uInfoRepo.myUserDetailInfoForce
        userInfoForceLd.observeForever(UpdateUserInfoForceObserver(userInfoForceLd, this))
        showGuide()
    }

    override fun buildPageInfo(): PageViewInfo {
        val pageViewInfo = PageViewInfo(NullParams(Util.d("")))
        pageViewInfo.majorPage = true
        return pageViewInfo
    }

    /**
     * Runs init() at once if it has not run yet, and removes the pending fallback first. On show,
     * the forced user refresh is posted 1.5 s later and cancelled when the page is hidden, so a
     * page shown for less than 1.5 s never forces a refresh.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (!initialized) {
            handler.removeCallbacks(initRunnable)
            initRunnable.run()
        }
        if (selfPageToolBar != null) {
            selfPageToolBar!!.fragmentVisibleChange(visible)
        }
        selfCardController.fragmentVisibleChange(visible)
        if (selfPageHeader != null) {
            selfPageHeader!!.fragmentVisibleChange(visible)
        }
        if (visible) {
            handler.postDelayed(delayUpdateUserInfoTask, 1500)
            if (!TextUtils.isEmpty(UpdateRecommendAvtarHelper.needShowDialogUrl)) {
                UpdateRecommendAvtarHelper.resetUrl()
            }
            reqNeteaseVipInfo()
        } else {
            handler.removeCallbacks(delayUpdateUserInfoTask)
        }
    }

    override fun getEventDispatcher(): SelfEventDispatcher = eventDispatcher

    override fun getIdentityUser(): Boolean {
        return this.isIdentityUser
    }

    override fun getFragment(): SelfFragment {
        return this
    }

    /**
     * Falls back to the root view's context when detached. That fallback requires binding to be
     * set, because reading an unset lateinit throws.
     */
    override fun getPageContext(): Context {
        return if (activity != null) {
            activity!!
        } else binding.root.context
    }


    /**
     * Returns the screen y of the toolbar's bottom edge, or 0 before the view exists. For example,
     * a toolbar at screen y 60 with height 120 gives 180.
     */
    override fun getTopOverlayBottom(): Int {
        if (!::binding.isInitialized) return 0
        val locations = IntArray(2)
        binding.includeSelfToolBar.root.getLocationOnScreen(locations)
        return locations[1] + binding.includeSelfToolBar.root.height
    }

    override fun hasInitialized(): Boolean {
        return initialized
    }

    /**
     * Does nothing when already initialized or detached. Setting initialized first matters:
     * performAuthCallback leads to onAuth, whose card, header and toolbar work only runs when
     * initialized is true. The cards must exist before that callback so selfCardController.auth()
     * has cards to act on.
     */
    override fun init() {

        if (initialized || context == null) return
        initialized = true
        useVisibleTaskExecutor(true)
        initSelfPageConfig()
        initHeaderAndToolBar()
        SelfCardGeneratorV1.initCardList(this, selfCardController)
        performAuthCallback()
        OrderEventHelper.getInstance().toDo(MyTabCheckMKeyRedDotEvent(), Util.d(""))
        // Starts the bubble tip now if the page is already visible and no home tab tip is showing.
        // The listener below then starts or dismisses it on each visibility change.
        if (isFragmentVisible && !HomeTabTipHelper.isTabTipShow()) {
            bubbleTipController?.start()
        }
        addOnVisibilityChangedListener(object : OnFragmentVisibilityChangedListener {
            override fun onFragmentVisibilityChanged(isVisible: Boolean) {
                if (isFragmentVisible) {
                    bubbleTipController?.start()
                } else {
                    bubbleTipController?.dismiss(true)
                }
            }
        })
        // Cancels any earlier fade before starting a new one, so two animators never write the
        // entrance card's alpha at once.
        if (entranceAbilityCardShowAnim != null) {
            entranceAbilityCardShowAnim!!.cancel()
        }
        entranceAbilityCardShowAnim = ValueAnimator.ofFloat(0f, 1f)
        entranceAbilityCardShowAnim!!.duration = 500
        // A factor of 2 makes alpha equal to t to the fourth power. At 250 of the 500 ms, t is 0.5
        // and alpha is 0.0625, so the card shows mostly near the end.
        entranceAbilityCardShowAnim!!.interpolator = AccelerateInterpolator(2f)
        entranceAbilityCardShowAnim!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val entranceAbilityCard = selfCardController.getAbilityCard(AbilityCardType.ENTRANCE)
                entranceAbilityCard?.view?.alpha = animation.animatedValue as Float
            }
        })
        entranceAbilityCardShowAnim!!.start()
        acquireSelfViewModel().observerNeteaseVipInfo(this, object : Observer<NeteaseVipInfo?> {
            override fun onChanged(info: NeteaseVipInfo?) {
                // The white icon style stays true unless there is info, the web container is shown
                // and the level differs from the first fixed value. In that case the style is true
                // only when the level equals the second fixed value. A null level counts as empty.
                val lv = if (info == null) "" else info.currentLv ?: ""
                val bool = if (info != null && Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer() && !TextUtils.equals(lv, Util.d(""))) {
                    TextUtils.equals(lv, Util.d(""))
                } else {
                    true
                }
                if (selfPageToolBar != null) selfPageToolBar!!.updateDownwardIconStyleWhite(bool)
            }
        })

        val isNetEaseVipBetaLd =
            Sdks.serviceBaseSdk.netEaseVipBetaHelper().vipBetaChangeLd
        // A true value re-requests membership info. A false value resets the colours and forces
        // the white icon style. Either way the cards receive the flag.
        isNetEaseVipBetaLd.observe(viewLifecycleOwner) { aBoolean ->
            if (aBoolean) {
                if (Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer()) {
                    setVipDefaultState()
                }
                reqNeteaseVipInfo()
            } else {
                resetBackgroundColor()
                selfPageToolBar?.updateDownwardIconStyleWhite(true)
            }
            selfCardController.updateNeteaseVipInfo(aBoolean)
        }

        binding.statusBarHeight.layoutParams.height = DisplayUtil.getStatusBarHeight(context)
    }

    /**
     * A card counts as active only if it exists, is alive and its root view is visible.
     */
    override fun isSelfCardActive(cardType: AbilityCardType): Boolean {
        val selfCard = selfCardController.getAbilityCard(cardType)
        return selfCard != null && selfCard.isAliveCard && selfCard.isRootViewVisible
    }

    /**
     * Disposes any earlier avatar subscription on every call, including logout, before the login
     * check returns. The old-user recommendation is observed with observeForever through
     * RecommendAvatarObserver.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        if (updateAvatarDp != null) {
            updateAvatarDp!!.dispose()
            updateAvatarDp = null
        }
        if (!auth || !RepoHelper.isLogined()) return
        if (!defaultViewModel.uInfoRepo.isNewUserForAvatar) {
            @Suppress("UNCHECKED_CAST")
            val data = Sdks.serviceUserSdk.recommendAvatarCache().observeOldUserRecommendResult() as MutableLiveData<TemplateUserIconEntity?>
            data.observeForever(RecommendAvatarObserver(data, this))
        }

        Sdks.serviceUserSdk.recommendAvatarCache().query()
        Sdks.serviceAccount.ui().silenceRoleHelper().checkRoleBindPopupState(activity, defaultViewModel)
        Sdks.serviceUserSdk.loginSilenceRoleCache().query()
    }

    /**
     * Forwards results to the cards, including the 4097 request started by the ChannelForMkeyEvent
     * handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        selfCardController.activityResult(requestCode, resultCode, data)
    }

    /**
     * The red-dot check runs even before init(). The card, header, toolbar and observer work needs
     * initialized to be true.
     */
    override fun onAuth() {
        super.onAuth()
        OrderEventHelper.getInstance().toDo(MyTabCheckMKeyRedDotEvent(), Util.d(""))
        updateHeaderMargin()
        if (initialized) {
            selfCardController.auth()
            if (selfPageHeader != null) {
                selfPageHeader!!.onAuth()
            }
            if (selfPageToolBar != null) {
                selfPageToolBar!!.onAuth()
            }
            updateUserInfoForce()
            // Removing the observer before observing it again makes LiveData deliver the current
            // value afresh. A sync that is already finished therefore still triggers
            // observeUserInfo.
            val syncingLd = defaultViewModel.syncRepo.getSyncing(SyncTag.INFO)
            syncingLd.removeObserver(syncInfoObserver)
            syncingLd.observe(viewLifecycleOwner, syncInfoObserver)

            //更新用户信息
            myUserInfoUpdatedLd?.removeObserver(myUserInfoUpdatedObserver)
            myUserInfoUpdatedLd = defaultViewModel.getMyUserInfoUpdated().also { it.observe(viewLifecycleOwner, myUserInfoUpdatedObserver) }

            if (Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer() && Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()) {
                setVipDefaultState()
            } else {
                resetBackgroundColor()
                selfPageToolBar?.updateDownwardIconStyleWhite(true)
            }
            updateScrollY()
        }
    }

    /**
     * The registration here is paired with the unregister in onDestroy. The visible-task executor
     * stays off until init() switches it on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
        useVisibleTaskExecutor(false)
    }

    /**
     * The card container and spacing strategy must be set here, before init() builds the card list
     * into it. The bubble controller lives only as long as the view, matching onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<FragmentSelfPageBinding>(inflater, R.layout.fragment_self_page, container, false)
        this.binding = binding
        selfCardController.setContainer(binding.selfAbilityContainer)
        binding.selfAbilityContainer.setSpacingStrategy(SelfCardSpacingStrategyV1())
        bubbleTipController = BubbleTipController()
        return binding.root
    }

    /**
     * Cancels the fade and drops it so the update listener no longer reaches the card controller
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        selfCardController.destroy()
        EventbusUtil.unregister(this)
        acquireSelfViewModel().onDestroy()
        if (entranceAbilityCardShowAnim != null) {
            entranceAbilityCardShowAnim!!.cancel()
        }
        entranceAbilityCardShowAnim = null
    }

    /**
     * The header and toolbar are nulled with the view, which is why every other use of them is
     * null-checked.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        selfPageHeader = null
        selfPageToolBar = null
        selfCardController.destroyView()
        bubbleTipController?.stop()
        bubbleTipController = null
    }

    /**
     * Starts the key activity only when the key is not active. Its result returns through
     * onActivityResult with code 4097.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventWriting: ChannelForMkeyEvent?) {
        if (!Sdks.compMKeySdk.mkeyManager().isKeyActivation) {
            val intent = Intent(context, Sdks.compMKeySdk.getStarterForGLActivityClass())
            intent.action = Util.d("")
            intent.putExtra(Util.d(""), Util.d(""))
            intent.putExtra(Util.d(""), true)
            startActivityForResult(intent, 4097)
        }
    }

    /**
     * Every tab change is dispatched to the welfare cards. The ad check runs only when the new tab
     * id equals one fixed id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeFragmentTabChangedEvent) {
        eventDispatcher.postWelfareEvent(SelfCardEvent.HOME_FRAGMENT_TAB_CHANGED, event)
        if (TextUtils.equals(event.homeTabId, Util.d(""))) {
            adHelper.checkAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WritingGuideBubbleEvent) {
        eventDispatcher.postCreationEvent(SelfCardEvent.WRITING_GUIDE_BUBBLE_EVENT, event.gameId)
    }
    //关注游戏状态变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowedGameCircleEvent) {
        try {
            acquireSelfViewModel().discoveryRepo.reportFollowState(listOf(event.squareId), event .isFollowed)
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updateSelfAvatarEvent: UpdateSelfAvatarEvent) {
        if (!TextUtils.isEmpty(updateSelfAvatarEvent.url)) {
            if (selfPageHeader != null) {
                //更新头像
                selfPageHeader!!.updateAvatarView(updateSelfAvatarEvent.url)
            }
        }
    }

    /**
     * The forced refresh goes through the visible-task queue rather than running at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EditProfileEvent?) {
        enqueueVisibleTask(forceUpdateUserInfoTask) //编辑保存以后立即刷新用户信息，不过要注意这是界面可见的时候才能强制刷新，不可见的留待
    }



    /**
     * Ignored before init() or when the event is null. For example, updateMedal alone forces a
     * user info refresh and requests the grow-up and experience info. updateChatBubble also
     * refreshes the IM profile, and so does updateImUserProfile, so both flags together refresh it
     * twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (!initialized || event == null) {
            return
        }
        if (event.updateExp) {
            acquireSelfViewModel().getMyInfluenceInfo() //更新经验
        }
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

    /**
     * A deactivation first resets the stored key info. The key card view is refreshed for every
     * event, including a null one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(keyChange: MKeyCheckEvent?) {
        if (keyChange != null && keyChange.isDeActive) { //inapp 解绑  MKeyCheckEvent 事件，取消绑定通告
            Sdks.compMKeySdk.resetMyInfoStoreMyInfo()
        }
        eventDispatcher.postMkeyEvent(SelfCardEvent.REFRESH_MKEY_VIEW)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyTabCheckMKeyRedDotEvent?) {
        eventDispatcher.postEntranceEvent(SelfCardEvent.CHECK_MKEY_RED_DOT)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyTabInitKeyViewEvent?) {
        eventDispatcher.postMkeyEvent(SelfCardEvent.INIT_MKEY_CARD_VIEW)
    }

    /**
     * The same bind-role event goes to both the welfare and role cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindRolePopupEvent?) {
        val selfCardEvent = SelfCardEvent.BIND_ROLE_POPUP
        eventDispatcher.postWelfareEvent(selfCardEvent)
        eventDispatcher.postRoleEvent(selfCardEvent)
    }

    /**
     * The red-dot check is queued only when a role is bound. The entrance cards are notified on
     * every change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent) {
        if (event.bindingRole != null) {
            OrderEventHelper.getInstance().toDo(MyTabCheckMKeyRedDotEvent(), Util.d(""))
        }
        eventDispatcher.postEntranceEvent(SelfCardEvent.BINDING_ROLE_CHANGE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateYiWanTuanEvent) {
        eventDispatcher.postEntranceEvent(SelfCardEvent.UPDATE_YI_WAN_TUAN)
    }

    /**
     * Updates a home setting before telling the entrance cards that a reward arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WalletRewardArriveEvent?) {
        RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), Util.d(""))
        eventDispatcher.postEntranceEvent(SelfCardEvent.WALLET_REWARD_ARRIVE)
    }


    override fun onPause() {
        super.onPause()
        if (initialized) {
            selfCardController.pause()
        }
    }

    /**
     * Before init(), a resume runs init at once. Afterwards, a stored flag that is true is reset
     * to false and replays onAuth once, so the next resume skips it.
     */
    override fun onResume() {
        super.onResume()
        if (!initialized) {
            handler.removeCallbacks(initRunnable)
            initRunnable.run()
        } else {
            if (context != null) {
                val storage = SharedPrefStorage(requireContext().applicationContext)
                val hasVerify = storage.getBoolean(Util.d(""))
                if (hasVerify == true) {
                    storage.putBoolean(Util.d(""), false)
                    onAuth()
                }
            }

            selfCardController.resume()
        }
    }

    /**
     * The identity flag is cleared even before init(). The rest touches cards, header and toolbar,
     * so it needs init() to have run.
     */
    override fun onUnAuth() {
        super.onUnAuth()
        updateHeaderMargin()
        setIdentityUser(false)
        if (initialized) {
            acquireSelfViewModel().intervalReqGrowUpInfo()
            defaultViewModel.homeRepo.mKeyRedDotIsVisible.postValue(false)
            selfCardController.unAuth()
            if (selfPageHeader != null) {
                selfPageHeader!!.onUnAuth()
            }
            if (selfPageToolBar != null) {
                selfPageToolBar!!.onUnAuth()
            }
            resetBackgroundColor()
            updateScrollY()
        }
    }


    override fun onViewAttached(type: AbilityCardType, insertIndex: Int) {}

    /** Posted 3 s after the view is created, as the V2 page's ThreeSecondTask; it has no work. */
    private object OnViewCreatedTask : Runnable {
        override fun run() {
        }
    }

    /**
     * The 15-second post is the fallback that runs init() when neither a visibility change nor a
     * resume has done so. Those paths remove it before running init themselves.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler.postDelayed(OnViewCreatedTask, 3000)
        handler.postDelayed(initRunnable, 15000)
        val pageLocationNode = LocationNode(Util.d(""))
        pageLocationNode.params = mapOf(Pair(Util.d(""), Util.d("")))
        PageLocationUtils.putInfo(binding.root, pageLocationNode)
    }

    override fun onViewRemoved(type: AbilityCardType) {}
    override fun setCardState(cardType: AbilityCardType, state: Boolean) {
        selfCardController.setCardState(cardType, state)
    }

    override fun setVisibility(type: AbilityCardType, visible: Boolean) {}

    /**
     * Only queues the forced refresh. Its delay and cancellation are handled by
     * fragmentVisibleChange.
     */
    private val delayUpdateUserInfoTask: Runnable
          = object : Runnable {
        override fun run() {
            enqueueVisibleTask(forceUpdateUserInfoTask)
        }
    }

    /**
     * Checked at run time because login or attachment may change while the task waits in the
     * queue.
     */
    private val forceUpdateUserInfoTask: Runnable  = object : Runnable {
        override fun run() {
            if (isAuth && isAdded) {
                updateUserInfoForce()
            }
        }
    }

    /**
     * The entrance red dot is set up on every run, after init() has built the cards. Callers only
     * run this while not yet initialized.
     */
    private val initRunnable: Runnable  = object : Runnable {
        override fun run() {
            init()
            val entrenceCard =  selfCardController.getAbilityCard(AbilityCardType.ENTRANCE)
            if (entrenceCard is EntranceAbilityCard) {
                entrenceCard.initInComeRedDot()
            }
        }
    }

}
