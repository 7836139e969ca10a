/*
 * Builds the self page's entrance card: it inflates a layout with a wrapping item container and a
 * view pager, and keeps an EntranceManager whose item controllers and view holders fill them. On
 * init, auth changes, VIP info updates and page config updates, initEntranceManager picks the new
 * or old UI from two beta-helper flags. It then rebuilds the manager, handing over the previous
 * controllers by id, and in the old UI adds each holder's root view to the container. A global
 * layout listener sizes the items to the container width and pads the last row with blank views.
 * Lifecycle, visibility, activity results and card events are forwarded to the controllers, and
 * the card also acts as their EntranceHost.
 */
package com.netease.gl.self.ui.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.ItemSelfPageEntranceBinding
import com.netease.gl.databinding.LayoutEntranceAbilityCardBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.self.entrance.EntranceManager
import com.netease.gl.self.entrance.controller.EntranceItemController
import com.netease.gl.self.entrance.controller.MkeyHomeController
import com.netease.gl.self.entrance.controller.MobileGameRechargeController
import com.netease.gl.self.entrance.controller.MyIncomeController
import com.netease.gl.self.entrance.controller.YiWanTuanController
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.ui.view.EntranceItemViewHolderV1
import com.netease.gl.self.ui.view.IEntranceItemViewHolder
import com.netease.gl.self.ui.view.OnScrollChange
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 入口容器
 */
class EntranceAbilityCard(hostPage: ISelfCardHostPage) : SelfAbilityCard(AbilityCardType.ENTRANCE, hostPage), EntranceHost {
    private val tag = Util.d("")

    /**
     * Assigned in onCreateView; onInit and the manager callbacks read it, so they must not run
     * before the view is created.
     */
    internal lateinit var binding: LayoutEntranceAbilityCardBinding
    private var entranceManager: EntranceManager? = null
    /**
     * Chosen in initEntranceManager and read later by the manager's show callback and by
     * getBottomSpacingDp, so it must be set before setupEntranceManager runs.
     */
    private var showNewVersion = false
    /**
     * Content width the layout listener last sized items for; 0 means the next layout pass must
     * recompute even if the width has not changed.
     */
    private var entranceContainerWidth: Int = 0
    /**
     * Set by onInit so onPageInit does not initialise the card a second time.
     */
    private var initialize: Boolean = false
    /**
     * Each pixel size is converted once, on first use, with the application context.
     */
    private val dp8: Int by lazy { DisplayUtil.toPx(AppProfile.getContext(), 8.0f) }
    private val dp12: Int by lazy { DisplayUtil.toPx(AppProfile.getContext(), 12.0f) }
    private val dp16: Int by lazy { DisplayUtil.toPx(AppProfile.getContext(), 16.0f) }
    private val dp10: Int by lazy { DisplayUtil.toPx(AppProfile.getContext(), 10.0f) }
    private val dp60: Int by lazy { DisplayUtil.toPx(AppProfile.getContext(), 60.0f) }
    private val dp72: Int by lazy { DisplayUtil.toPx(AppProfile.getContext(), 72.0f) }
    private val dp32: Int by lazy { DisplayUtil.toPx(AppProfile.getContext(), 32.0f) }

    init {
        priority = 4
    }

    override fun getBubbleTipController(): BubbleTipController? {
        return fragment?.bubbleTipController
    }

    /**
     * Receives this card and is told about view creation and version switches; in the new UI it
     * lays out the holders instead of the wrapping container.
     */
    private val loginEntranceAbilityController = LoginEntranceAbilityController(this)
    private val onUnShiveringClickListener = object : ViewUtils.OnUnShiveringClickListener() {
        override fun onUnShiveringClick(v: View) {
            onClickStrict(v)
        }
    }
    /**
     * Any scroll reported to this listener dismisses the fragment's current bubble tip.
     */
    private val onScrollChange = object : OnScrollChange {
        override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            fragment?.bubbleTipController?.dismiss()
        }
    }

    /**
     * The clicked view must carry its IEntranceItemViewHolder under
     * R.id.my_self_entrance_view_holder, because the cast does not accept null; if the manager
     * finds no controller for that holder, the click does nothing.
     */
    private fun onClickStrict(v: View) {
        if (entranceManager == null) return
        val entranceItemViewHolder = v.getTag(R.id.my_self_entrance_view_holder) as IEntranceItemViewHolder
        entranceManager?.getEntranceItemController(entranceItemViewHolder)?.let {
            entranceItemViewHolder.onItemViewClick(it)
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        loginEntranceAbilityController.onViewCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_entrance_ability_card, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the manager here lets its controllers release what they hold once the card's
        // views are gone.
        entranceManager?.clear()
    }

    override fun onAuth() {
        super.onAuth()
        // The manager is rebuilt before notifying, so onAuth reaches the controllers that match
        // the new state rather than the discarded ones.
        initEntranceManager()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onAuth()
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        initEntranceManager()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onUnAuth()
        }
    }

    override fun onNeteaseVipInfoUpdated(vip: Boolean) {
        super.onNeteaseVipInfoUpdated(vip)
        initEntranceManager()
    }

    override fun onUserInfoUpdated(user: UserInfo) {
        super.onUserInfoUpdated(user)
        // User info is only forwarded; unlike auth or VIP changes it does not rebuild the manager.
        entranceManager?.entranceItemControllerList?.forEach {
            it.onUserInfoUpdated(user)
        }
    }

    override fun onSelfPageConfigUpdate() {
        initEntranceManager()
    }

    private fun initEntranceManager() {
        // The new UI is used only when both beta-helper flags are true; otherwise the old wrapping
        // container is shown.
        showNewVersion = Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser
                && Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer
        binding.viewEntranceBubbleTip.newUiVersion = showNewVersion
        binding.layoutEntranceContainer.clipToOutline = false
        if (showNewVersion) {
            initNewVersion()
        } else {
            initOldVersion()
        }
        // Must follow the version choice, because the manager's show callback branches on
        // showNewVersion.
        setupEntranceManager()
        loginEntranceAbilityController.onVersionChanged(showNewVersion)
    }

    private fun initNewVersion() {
        // In the new UI the wrapping container is hidden and the holders are handed to
        // loginEntranceAbilityController instead.
        binding.fblEntranceContainer.visibility = View.GONE
    }

    private fun initOldVersion() {
        binding.fblEntranceContainer.visibility = View.VISIBLE
    }

    /** The page has finished its init: a card whose view exists and that is not initialised yet initialises now. */
    fun onPageInit() {
        if (!initialize && view != null) {
            onInit()
        }
    }

    /**
     * initView runs before initEntranceManager, so the layout listener is already registered when
     * the manager adds the item views; the observer is attached last, once a manager exists.
     */
    override fun onInit() {
        super.onInit()
        initialize = true
        initView()
        initEntranceManager()
        initObserver()
    }

    private fun initObserver() {
        // Each new game-tab square id makes the matching controller, if it is a
        // MobileGameRechargeController, schedule its pay bubble with the argument 500; the
        // fragment is the lifecycle owner, so delivery stops with it.
        defaultViewModel.homeRepo.gameTabSquareIdObservable.observe(fragment, Observer {
            entranceManager?.getEntranceItemController(Util.d(""))?.let { item ->
                if (item is MobileGameRechargeController) {
                    item.scheduleMobileGamePayBubbleWhenVisible(500)
                }
            }
        })
    }

    override fun onFragmentVisibleChange(isVisibleToUser: Boolean) {
        super.onFragmentVisibleChange(isVisibleToUser)
        entranceManager?.entranceItemControllerList?.forEach {
            it.onFragmentVisibleChange(isVisibleToUser)
        }
        // On becoming visible, the manager's pending red-dot check runs, a per-user preference
        // flag built from a prefix plus the uid is set to false, and the home repo's new-UI red
        // dot is posted as false.
        if (isVisibleToUser) {
            entranceManager?.pendingCheckLogTextRedDot()
            GlSharePreferencesUtil.putBoolean(context, Util.d("") + RepoHelper.getUid(), false)
            RepoHelper.getHomeRepo()?.newSelfFragmentUiRedDot?.postValue(false)
        }
    }

    override fun onResume() {
        super.onResume()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onPause()
        }
    }

    private fun initView() {
        binding.fblEntranceContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Once the card has no context the listener removes itself, so it stops running
                // after the card is detached.
                if (context == null) {
                    binding.fblEntranceContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
                // Width available to items, excluding the container's horizontal padding.
                val width: Int = binding.fblEntranceContainer.width - binding.fblEntranceContainer.paddingStart - binding.fblEntranceContainer.paddingEnd
                // Items are resized only when this width differs from the one last handled, so
                // ordinary relayouts cost nothing.
                if (width == entranceContainerWidth) {
                    return
                }
                val entranceList = entranceManager?.entranceItemControllerList
                // None of these early returns records the width, so a later pass with items,
                // children and a nonzero width still resizes.
                if (entranceList.isNullOrEmpty()
                        || binding.fblEntranceContainer.childCount == 0
                        || width == 0) {
                    return
                }

                val minBeAllowedFitFourNum = 4

                val minItemWidth = dp60
                val maxItemWidth = dp72
                val spaceWidth = dp10
                val topMargin = dp8
                val iconHeight = binding.fblEntranceContainer.getChildAt(0).height

                // Counts how many items fit, where n items of width w with gaps s need n*w +
                // (n-1)*s. With width 300, w 60 and s 10 the sums are 60, 130, 200, 270, 340,
                // giving 4.
                var itemNumFitMinWidth = 0
                var beAllowedFit = minItemWidth
                while (width - beAllowedFit >= 0) {
                    itemNumFitMinWidth++
                    beAllowedFit += minItemWidth + spaceWidth
                }
                // Same count for the maximum width: with 72 and gap 10 the sums 72, 154, 236, 318
                // give 3 for a width of 300.
                var itemNumFitMaxWidth = 0
                beAllowedFit = maxItemWidth
                while (width - beAllowedFit >= 0) {
                    itemNumFitMaxWidth++
                    beAllowedFit += maxItemWidth + spaceWidth
                }
                // The container is narrower than even one minimum-width item, so nothing is laid
                // out and the width is not recorded.
                if (itemNumFitMinWidth == 0 && itemNumFitMaxWidth == 0) {
                    return
                }
                entranceContainerWidth = width
                // The wider layout is kept if it still fits at least four per row or at least as
                // many as the narrow one. In the 300 example 3 is below both 4 and 4, so four per
                // row is used.
                val itemNumFit: Int = if (itemNumFitMaxWidth >= minBeAllowedFitFourNum || itemNumFitMaxWidth >= itemNumFitMinWidth) {
                    itemNumFitMaxWidth
                } else {
                    itemNumFitMinWidth
                }
                var itemWidth = maxItemWidth
                // When the narrow count wins, the leftover space is split across items, capped at
                // the maximum: (300 - 4*60 - 3*10) / 4 + 60 = 67, and 4*67 + 3*10 = 298 fits in
                // 300.
                if (itemNumFitMaxWidth < minBeAllowedFitFourNum && itemNumFitMaxWidth < itemNumFitMinWidth) {
                    itemWidth = minOf(maxItemWidth, ((entranceContainerWidth - (itemNumFit * minItemWidth) - (itemNumFit - 1) * spaceWidth) / itemNumFit) + minItemWidth)
                }

                // The grid is rounded up to whole rows: 6 holders at 4 per row give 2 rows and 8
                // slots.
                val visibleEntranceSize = entranceManager!!.getEntranceItemViewHolderList().size
                val dataRows = visibleEntranceSize / itemNumFit
                val lastRowNum = visibleEntranceSize % itemNumFit
                val rows = dataRows + if (lastRowNum > 0) 1 else 0
                val totalCount = itemNumFit * rows
                // Trailing children beyond the slot count are removed, dropping blank views left
                // over from a wider earlier layout.
                while (binding.fblEntranceContainer.childCount > totalCount) {
                    binding.fblEntranceContainer.removeViewAt(binding.fblEntranceContainer.childCount - 1)
                }


                // Blank views fill the last row, sized like the items and as tall as the first
                // child, so the last real items keep the same width and spacing as the rows above.
                while (binding.fblEntranceContainer.childCount < totalCount) {
                    val view = View(context)
                    binding.fblEntranceContainer.addView(view)
                    val layoutParams: ViewGroup.LayoutParams = view.layoutParams
                    layoutParams.width = itemWidth
                    layoutParams.height = iconHeight
                }

                // Every child gets the item width, no top margin in the first row and dp8 below
                // it, and no left margin at a row's start and dp10 elsewhere; each child's params
                // must be MarginLayoutParams for the cast.
                for (i in 0 until binding.fblEntranceContainer.childCount) {
                    val child = binding.fblEntranceContainer.getChildAt(i)
                    val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.width = itemWidth
                    layoutParams.topMargin = if (i < itemNumFit) 0 else topMargin
                    layoutParams.leftMargin = if ((i % itemNumFit == 0)) 0 else spaceWidth
                }

                // After the relayout the bubble tip is repositioned and brought to front so it
                // draws above the resized items.
                binding.fblEntranceContainer.requestLayout()
                binding.viewEntranceBubbleTip.update()
                binding.viewEntranceBubbleTip.bringToFront()
            }
        })
        binding.entranceViewPager.pageMargin = DisplayUtil.toPx(binding.root.context, 20f)
    }

    private fun setupEntranceManager() {
        // The old controllers are collected by id and passed to the new manager's init before the
        // old manager is cleared.
        var cacheEntranceControllerMap: ArrayMap<String, EntranceItemController>? = null
        if (entranceManager != null) {
            cacheEntranceControllerMap = ArrayMap(entranceManager!!.entranceItemControllerList.size)
            entranceManager!!.entranceItemControllerList.forEach {
                cacheEntranceControllerMap[it.id] = it
            }
            entranceManager?.clear()
        }
        // selfPageConfig must be non-null here. The first lambda creates a view holder, the second
        // receives the holder list to show, and the third does nothing.
        entranceManager = EntranceManager(
                selfPageConfig!!.zenroTro,
                this,
                {
                    // Inflated with the container as parent for layout params but not attached;
                    // attaching happens in the show callback.
                    val itemBinding = DataBindingUtil.inflate<ItemSelfPageEntranceBinding>(LayoutInflater.from(context), R.layout.item_self_page_entrance, binding.fblEntranceContainer, false)
                    EntranceItemViewHolderV1(itemBinding, fragment, binding.viewEntranceBubbleTip, onUnShiveringClickListener)
                },
                {
                    // Both containers are emptied before the holders are placed, so a rebuild
                    // never shows the previous items.
                    binding.fblEntranceContainer.removeAllViews()
                    binding.entranceViewPager.removeAllViews()
                    LogUtil.i(tag, Util.d("") + it.size + "")
                    if (showNewVersion) {
                        loginEntranceAbilityController.updateNewVersion(it)
                    } else {
                        LogUtil.i(tag, Util.d(""))
                        for (holder in it) {
                            // 监听是否存在addView、removeView默认行为
                            if (holder.getRootView().parent != null) {
                                LogUtil.i(tag, Util.d("") + holder.hashCode())
                                continue
                            }
                            // Old-UI items are marked shown and their red tips get zero end and
                            // top margins.
                            holder.showed = true
                            holder.setRedTipsMarginEnd(0f)
                            holder.setRedTipsMarginTop(0f)
                            binding.fblEntranceContainer.addView(holder.getRootView())
                        }
                    }
                    // Resetting the width makes the next layout pass size the newly added items.
                    entranceContainerWidth = 0
                },
                {
                })
        entranceManager?.init(cacheEntranceControllerMap)
        // If the page is hidden now, the red-dot check waits for onFragmentVisibleChange instead.
        if (fragment.isFragmentVisible) {
            entranceManager?.pendingCheckLogTextRedDot()
        }
        entranceManager?.newUiVersion = showNewVersion
    }

    /**
     * Only acts when the controller found under this key is a MyIncomeController.
     */
    fun initInComeRedDot() {
        entranceManager?.getEntranceItemController(Util.d(""))?.let {
            if (it is MyIncomeController) {
                it.initIncomeRedDot()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        entranceManager?.entranceItemControllerList?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * SHOW and HIDE set the controller's enable flag and refresh it; the finish-recharge event
     * turns off its text red dot; the other two cases act only when the controller has the
     * expected type.
     */
    override fun onMessage(eventId: SelfCardEvent, params: Any?) {
        super.onMessage(eventId, params)
        when (eventId) {
            SelfCardEvent.SHOW_MKEY_ENTRANCE, SelfCardEvent.HIDE_MKEY_ENTRANCE -> {
                entranceManager?.getEntranceItemController(Util.d(""))?.let {
                    it.enable = eventId == SelfCardEvent.SHOW_MKEY_ENTRANCE
                    it.notifyUpdate()
                }
            }
            SelfCardEvent.BINDING_ROLE_CHANGE -> {
                entranceManager?.getEntranceItemController(Util.d(""))?.let {
                    if (it is MobileGameRechargeController) {
                        it.scheduleMobileGamePayBubbleWhenVisible(500)
                    }
                }
            }
            SelfCardEvent.FINISH_RECHARGED_CLICKED -> {
                entranceManager?.getEntranceItemController(Util.d(""))?.let {
                    it.textRedDotEnable = false
                    it.notifyUpdate()
                }
            }
            SelfCardEvent.UPDATE_YI_WAN_TUAN -> {
                entranceManager?.getEntranceItemController(Util.d(""))?.let {
                    if (it is YiWanTuanController) {
                        it.updateYiWanTuanLayout()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only the two handled events stay here; any other event goes to super, unlike onMessage,
     * which always calls super first.
     */
    override fun onReceiveMessage(eventId: SelfCardEvent, params: Any?) {
        when (eventId) {
            SelfCardEvent.CHECK_MKEY_RED_DOT -> {
                entranceManager?.getEntranceItemController(Util.d(""))?.let {
                    if (it is MkeyHomeController) {
                        it.checkMKeyRedDot()
                    }
                }
            }
            SelfCardEvent.WALLET_REWARD_ARRIVE -> {
                entranceManager?.getEntranceItemController(Util.d(""))?.let {
                    if (it is MyIncomeController) {
                        it.onWalletRewardArrive()
                    }
                }
            }
            else -> {
                super.onReceiveMessage(eventId, params)
            }
        }
    }

    override fun getHostContext(): Context? = context

    override fun getHostActivity(): Activity? = activity

    override fun startHostActivityForResult(intent: Intent, requestCode: Int) {
        fragment?.startActivityForResult(intent, requestCode)
    }

    /**
     * Uses a non-null assertion, so it throws if the card has no fragment.
     */
    override fun getHostHandler(): Handler? = fragment!!.handler

    override fun getHostDefaultViewModel(): DefaultViewModel? = defaultViewModel

    override fun getHostSelfViewModel(): MyselfViewModel? = selfViewModel

    override fun getHostPageId(): String? = PageUtils.findPageId(fragment)

    override fun getHostLifecycleOwner(): LifecycleOwner? = fragment

    override fun isHostVisible(): Boolean {
        return fragment?.isFragmentVisible ?: false
    }

    override fun isHostAlive(): Boolean {
        val fragment = fragment
        // The host counts as alive only while its fragment is added and not detached.
        return !fragment.isDetached && fragment.isAdded
    }

    override fun isHostAuth(): Boolean {
        return fragment?.isAuth ?: false
    }

    override fun checkHostAuthState(): Boolean {
        return checkAuthState()
    }

    override fun hasHostInitialized(): Boolean {
        // The host page is cast before asking whether the page has finished its init.
        return (hostPage as ISelfCardHostPage).hasInitialized()
    }

    override fun getBottomSpacingDp(): Float {
        // The new UI reserves 13 dp below the card and the old UI 32 dp.
        return if (showNewVersion) 13f else 32f
    }
}
