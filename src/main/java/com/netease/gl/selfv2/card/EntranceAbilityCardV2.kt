/*
 * Renders the self page's tool-entrance card in one of three layouts: a wrapped grid of cells, a
 * paged layout driven by the login entrance controller, or a single horizontal row of at most
 * seven items plus a "more" button. Each initialization builds a fresh EntranceManager and gives
 * it a view-holder factory and an add-views callback; both branch on isToolSingleStyle and
 * showNewVersion, so those flags must be set before the manager is built. Controllers from the
 * previous manager are passed to the new one keyed by id. Lifecycle, auth and message callbacks
 * are forwarded to the entrance controllers. For the single row, a posted pass measures how the
 * last visible item meets the scroll view's edge and then widens the gaps or shrinks the inner
 * margins, caching the results so a repeat render with the same child count skips that
 * measurement.
 */
package com.netease.gl.selfv2.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.ItemSelfPageEntranceSingleBinding
import com.netease.gl.databinding.ItemSelfPageEntranceV2Binding
import com.netease.gl.databinding.LayoutEntranceAbilityCardV2Binding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.self.entrance.EntranceManager
import com.netease.gl.self.entrance.controller.EntranceItemController
import com.netease.gl.self.entrance.controller.MkeyHomeController
import com.netease.gl.self.entrance.controller.MobileGameRechargeController
import com.netease.gl.self.entrance.controller.MyIncomeController
import com.netease.gl.self.entrance.controller.YiWanTuanController
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.ui.view.IEntranceItemViewHolder
import com.netease.gl.self.ui.view.OnScrollChange
import com.netease.gl.selfv2.EntranceItemViewHolderSingle
import com.netease.gl.selfv2.EntranceItemViewHolderV2
import com.netease.gl.selfv2.theme.ThemeConfig
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import density.dp
import com.netease.gl.selfv2.entrance.SelfEntranceAllActivity

class EntranceAbilityCardV2(
    hostPage: ISelfCardHostPage
) : SelfAbilityCardV2(AbilityCardType.ENTRANCE, hostPage), EntranceHost {

    private val tag = Util.d("")

    /**
     * Assigned only in onCreateView; every method that touches a view reads this, so onCreateView
     * must run before onInit, applyStyle or any callback that rebuilds the manager.
     */
    internal lateinit var binding: LayoutEntranceAbilityCardV2Binding

    /**
     * Replaced by a new instance on every initEntranceManager call and null until the first one,
     * which is why the forwarding callbacks all use safe calls.
     */
    private var entranceManager: EntranceManager? = null
    /**
     * Content width the grid layout listener last sized columns for; the add-views callback resets
     * it to 0 so the next layout pass recomputes the columns.
     */
    private var entranceContainerWidth = 0
    /**
     * Set in onInit; applyStyle and refreshLayout check it so they do not rebuild or measure
     * before the card has been initialized.
     */
    private var initialize = false
    /**
     * Recomputed from the two beta-helper checks on every initEntranceManager call; when
     * isToolSingleStyle is true it only affects the bubble tip flag and getBottomSpacingDp.
     */
    private var showNewVersion = false
    /**
     * Takes precedence over showNewVersion when initEntranceManager picks a layout, and it also
     * selects which item layout the view-holder factory inflates.
     */
    private var isToolSingleStyle = false

    /**
     * Receives the holder list in the paged style and is told about version changes only when the
     * single-row style is off.
     */
    private val loginEntranceAbilityController = LoginEntranceAbilityControllerV2(this)

    // 主题配置（单独走样式时使用）
    private var currentThemeConfig: ThemeConfig? = null
    /**
     * Captured in onViewCreated before initSingleStyleVersion sets the container's provider to
     * null, so restoreContainerFromSingleStyle can put it back; it stays null if never captured,
     * and the restore then leaves the provider as it is.
     */
    private var defaultOutlineProvider: android.view.ViewOutlineProvider? = null
    /**
     * Pixel sizes resolved lazily from the application context, so each one is converted on first
     * use and then reused.
     */
    private val dp8 by lazy { AppProfile.getContext().dp(8f) }
    private val dp12 by lazy { AppProfile.getContext().dp(12f) }
    private val dp10 by lazy { AppProfile.getContext().dp(10f) }
    private val dp60 by lazy { AppProfile.getContext().dp(60f) }
    private val dp72 by lazy { AppProfile.getContext().dp(72f) }
    private val dp32 by lazy { AppProfile.getContext().dp(32f) }
    private val dp11 by lazy { AppProfile.getContext().dp(11f) }
    private val dp16 by lazy { AppProfile.getContext().dp(16f) }
    private val dp25 by lazy { AppProfile.getContext().dp(25f) }
    private val dp42 by lazy { AppProfile.getContext().dp(42f) }
    private val dp24 by lazy { AppProfile.getContext().dp(24f) }
    private val dp9 by lazy { AppProfile.getContext().dp(9f) }

    // 缓存上次 renderSingleStyleItems 的子项数，用于跳过冗余的最后一项间距调整
    private var cachedChildCount: Int = -1
    // 缓存上次均匀应用的 leftMargin，重复渲染时复用
    private var cachedLeftMargin: Int = -1
    // 缓存 shrinkItemInternalMargin 计算出的内部 margin，重复渲染时直接应用
    private var cachedInternalMargin: Int = -1

    /**
     * A single listener instance shared by every item view holder the factory creates; it forwards
     * each click it passes on to onClickStrict.
     */
    private val onUnShiveringClickListener = object : ViewUtils.OnUnShiveringClickListener() {
        override fun onUnShiveringClick(v: View) {
            onClickStrict(v)
        }
    }

    private val onScrollChange: OnScrollChange = object : OnScrollChange {
        override fun onScrollChange(
            v: View?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            fragment.bubbleTipController?.dismiss()
        }
    }

    init {
        priority = 4
    }

    /**
     * Does nothing when the style is unchanged. On a switch it clears the three single-row caches,
     * because margins measured for one layout mean nothing in the other. It rebuilds the manager
     * only after onInit; before that, onInit reads the new flag itself.
     */
    fun applyStyle(isNewStyle: Boolean) {
        if (isToolSingleStyle != isNewStyle) {
            isToolSingleStyle = isNewStyle
            // 样式切换：重置所有布局缓存
            cachedChildCount = -1
            cachedLeftMargin = -1
            cachedInternalMargin = -1
            if (initialize) {
                initEntranceManager()
            }
        }
    }

    /** Lays the single-style items out again for a new page width: the cached spacing no longer fits. */
    fun refreshLayout() {
        if (!initialize || !isToolSingleStyle) return
        cachedChildCount = -1
        cachedLeftMargin = -1
        cachedInternalMargin = -1
        // The caches are cleared first because adjustItemSpacingForLastVisibleItem returns early
        // when the child count matches cachedChildCount; posting waits until the next layout so
        // the scroll view width reflects the new page width.
        binding.llEntranceSingleContainer.post {
            adjustItemSpacingForLastVisibleItem()
        }
    }

    /**
     * Looks the controller up by id and acts only if it is a MyIncomeController; with no manager,
     * or with a controller of another type, nothing happens.
     */
    fun initInComeRedDot() {
        val myIncomeController = entranceManager?.getEntranceItemController(Util.d(""))
        if (myIncomeController != null && myIncomeController is MyIncomeController) {
            myIncomeController.initIncomeRedDot()
        }
    }

    /**
     * The clicked view must carry its IEntranceItemViewHolder under the
     * R.id.my_self_entrance_view_holder tag; the manager maps that holder back to its controller,
     * and the holder handles the click with it. Clicks before any manager exists are ignored.
     */
    private fun onClickStrict(v: View) {
        if (entranceManager != null) {
            val viewHolder =
                v.getTag(R.id.my_self_entrance_view_holder) as IEntranceItemViewHolder
            val entranceItemController = entranceManager!!.getEntranceItemController(viewHolder)
            if (entranceItemController != null) {
                viewHolder.onItemViewClick(entranceItemController)
            }
        }
    }

    /**
     * Observed with the fragment as lifecycle owner; each emission asks the recharge controller,
     * if present and of that type, to schedule its bubble 500 ms later once visible. The manager
     * is looked up on every emission, so a rebuilt manager is used.
     */
    private fun initObserver() {
        val gameTabSquareIdObservable = defaultViewModel.homeRepo.gameTabSquareIdObservable
        gameTabSquareIdObservable.observe(fragment) {
            val profileEntranceController =
                entranceManager?.getEntranceItemController(Util.d("")) as? MobileGameRechargeController
            if (profileEntranceController != null) {
                profileEntranceController.scheduleMobileGamePayBubbleWhenVisible(500L)
            }
        }
    }

    /**
     * Called from onInit, applyStyle, onAuth, onUnAuth, the VIP update and the config update. The
     * layout is switched before setupEntranceManager because the manager's add-views callback
     * renders into whichever container the chosen init method made visible.
     */
    private fun initEntranceManager() {
        showNewVersion =
            Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser() && Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer()

        binding.viewEntranceBubbleTip.newUiVersion = showNewVersion
        // Reset on every rebuild; only the single-row branch sets outline fields beyond this, and
        // the other branches restore them.
        binding.layoutEntranceContainer.clipToOutline = false
        when {
            isToolSingleStyle -> initSingleStyleVersion()
            showNewVersion -> initNewVersion()
            else -> initOldVersion()
        }
        setupEntranceManager()

        // The single-row style renders its holders itself, so the login controller is only told
        // about the version in the other two styles.
        if (!isToolSingleStyle) {
            loginEntranceAbilityController.onVersionChanged(showNewVersion)
        }
    }

    /**
     * Paged style: hides both the grid and the single row; the pager and indicator become visible
     * again through the restore step.
     */
    private fun initNewVersion() {
        // 从单独走样式恢复容器样式
        restoreContainerFromSingleStyle()
        binding.fblEntranceContainer.visibility = View.GONE
        binding.hsvEntranceSingle.visibility = View.GONE
    }

    /**
     * Grid style: the wrapped container shows the cells and the single row stays hidden.
     */
    private fun initOldVersion() {
        // 从单独走样式恢复容器样式
        restoreContainerFromSingleStyle()
        binding.fblEntranceContainer.visibility = View.VISIBLE
        binding.hsvEntranceSingle.visibility = View.GONE
    }

    /**
     * Hides every other container so that only the horizontal scroll view is shown, then strips
     * the card chrome so the themed item backgrounds drawn in applySingleStyleTheme stand on their
     * own.
     */
    private fun initSingleStyleVersion() {
        // 切换到单独工具入口样式
        binding.fblEntranceContainer.visibility = View.GONE
        binding.entranceViewPager.visibility = View.GONE
        binding.indicatorView.visibility = View.GONE
        binding.hsvEntranceSingle.visibility = View.VISIBLE

        // 配置 HorizontalScrollView
        binding.hsvEntranceSingle.overScrollMode = View.OVER_SCROLL_NEVER
        binding.hsvEntranceSingle.isHorizontalScrollBarEnabled = false

        // 清除容器样式
        binding.layoutEntranceContainer.elevation = 0f
        binding.layoutEntranceContainer.outlineAlpha = 0f
        binding.layoutEntranceContainer.clipToOutline = false
        binding.layoutEntranceContainer.outlineProvider = null
        binding.layoutEntranceContainer.setBackgroundColor(Color.TRANSPARENT)

        // 容器左右各留 16dp 边距
        val containerParams = binding.layoutEntranceContainer.layoutParams as LinearLayout.LayoutParams
        // A cast to LinearLayout.LayoutParams, so the card's parent must be a LinearLayout;
        // restoreContainerFromSingleStyle later sets these margins back to 12dp.
        containerParams.marginStart = dp16
        containerParams.marginEnd = dp16
        binding.hsvEntranceSingle.setPadding(0, 0, 0, 0)
        binding.layoutEntranceContainer.requestLayout()
    }

    /**
     * Undoes initSingleStyleVersion: outline alpha 0.4, the saved outline provider if any, no
     * background, 12dp side margins, and the pager and indicator shown again. Elevation is not
     * restored here.
     */
    private fun restoreContainerFromSingleStyle() {
        // 恢复原始容器样式
        binding.layoutEntranceContainer.outlineAlpha = 0.4f
        defaultOutlineProvider?.let { binding.layoutEntranceContainer.outlineProvider = it }
        binding.layoutEntranceContainer.background = null
        // 恢复 margin
        (binding.layoutEntranceContainer.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = dp12
            marginEnd = dp12
        }
        binding.entranceViewPager.visibility = View.VISIBLE
        binding.indicatorView.visibility = View.VISIBLE
    }

    /**
     * The global-layout listener stays registered for the life of the view and only removes itself
     * once the card has lost its context. Because requestLayout below triggers another global
     * layout, the width check is what stops it from running again and again.
     */
    private fun initView() {
        binding.fblEntranceContainer.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (context == null) {
                        binding.fblEntranceContainer.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                        return
                    }
                    // Gap of 10dp between columns and 8dp between rows; cell width runs between
                    // 60dp and 72dp.
                    val itemMargin = dp10
                    val verticalMargin = dp8
                    val width = binding.fblEntranceContainer.width -
                            binding.fblEntranceContainer.paddingStart -
                            binding.fblEntranceContainer.paddingEnd
                    if (width == entranceContainerWidth) {
                        return
                    }
                    val controllers = entranceManager?.entranceItemControllerList
                    if (controllers.isNullOrEmpty()) {
                        return
                    }
                    if (binding.fblEntranceContainer.childCount == 0) {
                        return
                    }
                    if (0 == width) {
                        return
                    }
                    // Each while loop counts how many cells of width w fit, where n cells need n*w
                    // + (n-1)*gap. With density 1 and a width of 340: 5 cells of 60 fit and 4 of
                    // 72 fit, and since 4 >= 4 the grid uses 4 columns. With a width of 300: 4 of
                    // 60 fit and 3 of 72 fit, and 3 is below 4 on both tests, so 4 columns are
                    // kept.
                    var minWidth = dp60
                    var maxWidth = dp72
                    // Filler cells added below copy the height of the first child, so the last row
                    // lines up.
                    val height =
                        binding.fblEntranceContainer.getChildAt(0).height
                    var columnCount = 0
                    var columnCountExact = 0
                    var columnWidth: Int
                    columnWidth = minWidth
                    while (width - columnWidth >= 0) {
                        columnCount++
                        columnWidth += minWidth + itemMargin
                    }
                    columnWidth = maxWidth
                    while (width - columnWidth >= 0) {
                        columnCountExact++
                        columnWidth += maxWidth + itemMargin
                    }
                    if (0 == columnCount && 0 == columnCountExact) {
                        return
                    }
                    // 适当放宽列数
                    entranceContainerWidth = width
                    if (columnCountExact >= 4 || columnCountExact >= columnCount) {
                        columnCount = columnCountExact
                    }

                    // 计算最终宽度
                    maxWidth = Math.min(
                        maxWidth,
                        (entranceContainerWidth - columnCount * minWidth - (columnCount - 1) * itemMargin) / columnCount +
                                minWidth
                    )
                    val entranceViewHolderList =
                        entranceManager!!.getEntranceItemViewHolderList()
                    // Rounds up: 9 holders over 4 columns give 3 rows, so 12 cells.
                    var rowCount = entranceViewHolderList.size / columnCount
                    if (entranceViewHolderList.size % columnCount > 0) {
                        rowCount++
                    }
                    // Trailing extra cells are removed and blank Views are appended until the grid
                    // holds exactly rows times columns, so the last row keeps the same column
                    // alignment as the others.
                    while (binding.fblEntranceContainer.childCount > rowCount * columnCount) {
                        binding.fblEntranceContainer.removeViewAt(
                            binding.fblEntranceContainer.childCount - 1
                        )
                    }
                    while (binding.fblEntranceContainer.childCount < rowCount * columnCount) {
                        //补充child
                        val view = View(context)
                        binding.fblEntranceContainer.addView(view)
                        val layoutParams = view.layoutParams
                        layoutParams.width = maxWidth
                        layoutParams.height = height
                    }
                    // Applied to every cell: the first row gets no top margin and the first column
                    // no left margin, so the gaps only fall between cells.
                    for (i in 0 until binding.fblEntranceContainer.childCount) {
                        val layoutParams =
                            binding.fblEntranceContainer.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.width = maxWidth
                        layoutParams.topMargin = if (i < columnCount) 0 else verticalMargin
                        layoutParams.leftMargin =
                            if (i % columnCount == 0) 0 else itemMargin
                    }

                    binding.fblEntranceContainer.requestLayout()
                    // Repositions the bubble tip for the new cell positions and raises it above
                    // the cells in drawing order.
                    binding.viewEntranceBubbleTip.update()
                    binding.viewEntranceBubbleTip.bringToFront()
                }
            })
        binding.entranceViewPager.pageMargin = binding.root.context.dp(20f)
    }

    /**
     * Collects the current controllers by id and clears the old manager before creating a new one;
     * the map goes to the new manager's init, and is null on the first build.
     */
    private fun setupEntranceManager() {
        var oldControllerMap: ArrayMap<String, EntranceItemController>? = null
        if (entranceManager != null) {
            oldControllerMap = ArrayMap(entranceManager!!.entranceItemControllerList.size)
            for (controller in entranceManager!!.entranceItemControllerList) {
                oldControllerMap.put(controller.id, controller)
            }
            entranceManager!!.clear()
        }

        // Requires selfPageConfig to be set; the !! throws if it is still null.
        entranceManager = EntranceManager(
            selfPageConfig!!.zenroTro,
            this,
            {
                // 创建视图的回调
                if (isToolSingleStyle) {
                    // 工具单独走样式
                    val itemBinding: ItemSelfPageEntranceSingleBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.item_self_page_entrance_single,
                            binding.llEntranceSingleContainer,
                            false
                        )
                    // Items are inflated against their eventual parent with attachToRoot false, so
                    // they get layout params of that container's type without being added yet.
                    EntranceItemViewHolderSingle(
                        itemBinding,
                        fragment,
                        onUnShiveringClickListener
                    )
                } else {
                    val itemBinding: ItemSelfPageEntranceV2Binding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.item_self_page_entrance_v2,
                            binding.fblEntranceContainer,
                            false
                        )
                    EntranceItemViewHolderV2(
                        itemBinding,
                        fragment,
                        binding.viewEntranceBubbleTip,
                        onUnShiveringClickListener
                    )
                }
            },
            { viewHolderList ->
                // 添加视图的回调
                binding.fblEntranceContainer.removeAllViews()
                // Both grid and pager are emptied before routing, so a rebuild never leaves
                // holders from the previous manager in either one.
                binding.entranceViewPager.removeAllViews()
                LogUtil.i(tag, Util.d("") + viewHolderList.size + "")
                if (isToolSingleStyle) {
                    // 工具单独走样式
                    renderSingleStyleItems(viewHolderList)
                } else if (showNewVersion) {
                    loginEntranceAbilityController.updateNewVersion(viewHolderList)
                } else {
                    // 旧版和原始布局
                    LogUtil.i(tag, Util.d(""))
                    for (holder in viewHolderList) {
                        // A root that still has a parent is skipped, because adding a view that
                        // already has a parent throws IllegalStateException.
                        if (holder.getRootView().parent != null) {
                            LogUtil.i(tag, Util.d("") + holder.hashCode())
                            continue
                        }
                        holder.showed = true
                        holder.setRedTipsMarginEnd(0f)
                        holder.setRedTipsMarginTop(0f)
                        binding.fblEntranceContainer.addView(holder.getRootView())
                    }
                }
                // Forces the grid listener to recompute the columns on the next layout for the new
                // set of children.
                entranceContainerWidth = 0
            },
            { _ ->
            }
        )
        // 工具单独走样式
        entranceManager!!.isToolSingleStyle = isToolSingleStyle
        // The style flag is set on the manager before init runs.
        entranceManager?.init(oldControllerMap)

        // 页面可见时检查日志文字红点
        if (fragment.isFragmentVisible) {
            // Checked only when the page is visible; otherwise onFragmentVisibleChange makes the
            // same call when the page becomes visible.
            entranceManager?.pendingCheckLogTextRedDot()
        }

        entranceManager?.newUiVersion = showNewVersion
    }

    /**
     * Forwards visibility to every controller; on becoming visible it also clears a per-uid
     * preference flag and posts false to the home repo's red-dot LiveData.
     */
    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        entranceManager?.entranceItemControllerList?.forEach {
            it.onFragmentVisibleChange(visible)
        }
        if (visible) {
            entranceManager?.pendingCheckLogTextRedDot()
            // 清除新版个人页 UI 红点标记
            GlSharePreferencesUtil.putBoolean(
                context,
                Util.d("") + RepoHelper.getUid(),
                false
            )
            RepoHelper.getHomeRepo()?.newSelfFragmentUiRedDot?.postValue(false)
        }
    }

    /**
     * initView registers the grid listener before the first manager build, so the holders added by
     * that build are measured; initObserver runs last and reads the manager only when the value
     * changes.
     */
    override fun onInit() {
        super.onInit()
        initialize = true
        initView()
        initEntranceManager()
        initObserver()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_entrance_ability_card_v2, parent, false)
        return binding.getRoot()
    }

    /**
     * The caches are reset so that a recreated view measures its single row again instead of
     * reusing spacing taken from old children.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        entranceManager?.clear()
        // 清理布局缓存
        cachedChildCount = -1
        cachedLeftMargin = -1
        cachedInternalMargin = -1
    }

    /**
     * The manager is rebuilt first, so the auth change goes to the controllers of the new manager.
     */
    override fun onUnAuth() {
        super.onUnAuth()
        initEntranceManager()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onUnAuth()
        }
    }

    /**
     * Handles two events directly and passes every other event to the base card.
     */
    override fun onReceiveMessage(eventId: SelfCardEvent, data: Any?) {
        when (eventId) {
            SelfCardEvent.CHECK_MKEY_RED_DOT -> {
                val view =
                    entranceManager?.getEntranceItemController(Util.d("")) as? MkeyHomeController
                view?.checkMKeyRedDot()
            }

            SelfCardEvent.WALLET_REWARD_ARRIVE -> {
                val myIncomeVipTipsController =
                    entranceManager?.getEntranceItemController(Util.d(""))
                if (myIncomeVipTipsController != null && myIncomeVipTipsController is MyIncomeController) {
                    myIncomeVipTipsController.onWalletRewardArrive()
                }
            }

            else -> {
                super.onReceiveMessage(eventId, data)
            }
        }
    }

    /**
     * The base card handles every event first; the branches below act only on entrance controllers
     * that exist in the current manager.
     */
    override fun onMessage(eventId: SelfCardEvent, data: Any?) {
        super.onMessage(eventId, data)
        when (eventId) {
            SelfCardEvent.SHOW_MKEY_ENTRANCE, SelfCardEvent.HIDE_MKEY_ENTRANCE -> {
                val entrance =
                    entranceManager?.getEntranceItemController(Util.d(""))
                if (entrance != null) {
                    // One id serves both events: enable follows which of the two arrived, and
                    // notifyUpdate refreshes that entrance.
                    entrance.enable = (eventId == SelfCardEvent.SHOW_MKEY_ENTRANCE)
                    entrance.notifyUpdate()
                }
            }

            // 检测到角色绑定状态变更时 更新
            SelfCardEvent.BINDING_ROLE_CHANGE -> {
                val profileEntranceController =
                    entranceManager?.getEntranceItemController(Util.d(""))
                if (profileEntranceController != null) {
                    if (profileEntranceController is MobileGameRechargeController) {
                        profileEntranceController.scheduleMobileGamePayBubbleWhenVisible(500L)
                    }
                }
            }

            SelfCardEvent.FINISH_RECHARGED_CLICKED -> {
                val profileEntranceController =
                    entranceManager?.getEntranceItemController(Util.d(""))
                if (profileEntranceController != null) {
                    // Turns off the text red dot on whatever controller has this id, whatever its
                    // type.
                    profileEntranceController.textRedDotEnable = false
                    profileEntranceController.notifyUpdate()
                }
            }

            SelfCardEvent.UPDATE_YI_WAN_TUAN -> {
                val profileEntranceController =
                    entranceManager?.getEntranceItemController(Util.d(""))
                if (profileEntranceController != null) {
                    if (profileEntranceController is YiWanTuanController) {
                        profileEntranceController.updateYiWanTuanLayout()
                    }
                }
            }

            else -> {}
        }
    }

    override fun onAuth() {
        super.onAuth()
        initEntranceManager()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onAuth()
        }
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        super.onUserInfoUpdated(userInfo)
        entranceManager?.entranceItemControllerList?.forEach {
            it.onUserInfoUpdated(userInfo)
        }
    }

    override fun onPause() {
        super.onPause()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onResume()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        entranceManager?.entranceItemControllerList?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {
        super.onNeteaseVipInfoUpdated(isAuthVip)
        initEntranceManager()
    }

    override fun onSelfPageConfigUpdate() {
        initEntranceManager()
    }

    /**
     * EntranceHost implementation: the manager and its controllers reach context, handler, view
     * models and auth state through these methods.
     */
    override fun checkHostAuthState(): Boolean = checkAuthState()

    /**
     * Bottom spacing in dp per style: 24 for the single row, 9 for the paged style, 32 for the
     * grid.
     */
    override fun getBottomSpacingDp(): Float? =
        if (isToolSingleStyle) 24f else if (showNewVersion) 9f else 32f

    override fun getBubbleTipController(): BubbleTipController? = fragment.bubbleTipController

    override fun getHostActivity(): Activity? = activity

    override fun getHostContext(): Context? = context

    override fun getHostDefaultViewModel(): DefaultViewModel = defaultViewModel

    override fun getHostHandler(): Handler = fragment.handler

    override fun getHostLifecycleOwner(): LifecycleOwner = fragment

    override fun getHostPageId(): String? = PageUtils.findPageId(fragment)

    override fun getHostSelfViewModel(): MyselfViewModel = selfViewModel

    override fun hasHostInitialized(): Boolean = (hostPage as ISelfCardHostPage).hasInitialized()

    /**
     * The host counts as alive only while the fragment is added and not detached.
     */
    override fun isHostAlive(): Boolean = !fragment.isDetached && fragment.isAdded

    override fun isHostAuth(): Boolean = fragment.isAuth

    override fun isHostVisible(): Boolean = fragment.isFragmentVisible

    override fun startHostActivityForResult(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Saves the outline provider before the single-row style can set it to null, then observes the
     * theme; each config is stored so items rendered later pick it up, and it is applied right
     * away only while the single row is active.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        loginEntranceAbilityController.onViewCreated()

        // 保存原始的 outlineProvider，用于恢复
        defaultOutlineProvider = binding.layoutEntranceContainer.outlineProvider

        // 观察主题配置 LiveData
        fragmentV2.themeController.themeConfigLd.observe(fragmentV2) { config ->
            binding.indicatorView.setIndicatorIconDefault(config.indicatorIconDefaultRes)
            binding.indicatorView.setIndicatorIconSelected(config.indicatorIconSelectedRes)
            currentThemeConfig = config
            // 单项样式模式下应用主题色
            if (isToolSingleStyle) {
                applySingleStyleTheme(config)
            }
        }
    }

    /**
     * 渲染单项排列样式的工具项
     * @param viewHolderList 工具项 ViewHolder 列表
     */
    private fun renderSingleStyleItems(viewHolderList: List<IEntranceItemViewHolder>) {
        // Rebuilds the row from scratch. With 10 holders it adds 7 items plus "more", so 8
        // children; with 5 holders it adds 5 children and no button.
        val container = binding.llEntranceSingleContainer
        container.removeAllViews()

        // 计算展示的项数（最多 7 项 + "更多"）
        val displayItemCount = minOf(viewHolderList.size, 7)
        val needMore = viewHolderList.size > 7
        // The starting gap is the cached widened gap when the child count matches the last
        // measured count, and otherwise 8dp.
        val totalChildCount = displayItemCount + if (needMore) 1 else 0
        // 复用上次均匀应用的 leftMargin
        val leftMargin = if (cachedChildCount == totalChildCount && cachedLeftMargin > 0) {
            cachedLeftMargin
        } else {
            dp8
        }

        // 添加工具项（除首项外设置 leftMargin，间距稍后可能调整）
        for (i in 0 until displayItemCount) {
            val holder = viewHolderList[i]
            // Holders whose root is already attached elsewhere are left out, so the row can hold
            // fewer than displayItemCount items.
            if (holder.getRootView().parent != null) {
                LogUtil.i(tag, Util.d("") + holder.hashCode())
                continue
            }
            val view = holder.getRootView()
            // Every item has a fixed 42dp height and wraps its width; the first item has no left
            // margin, so the gaps sit only between items.
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dp42
            ).apply {
                if (i > 0) {
                    this.leftMargin = leftMargin
                }
            }
            holder.showed = true
            container.addView(holder.getRootView())
        }

        // 添加"更多"按钮
        if (needMore) {
            // The "more" button is inflated from the same item layout, so the theme and
            // inner-margin passes find the same icon and name ids on it.
            val moreView = LayoutInflater.from(context).inflate(
                R.layout.item_self_page_entrance_single,
                container,
                false
            )
            moreView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dp42
            ).apply {
                this.leftMargin = leftMargin
            }
            // 设置"更多"按钮的数据
            val iv = moreView.findViewById<ImageView>(R.id.iv_entrance_icon)
            val tv = moreView.findViewById<TextView>(R.id.tv_entrance_name)
            val redDot = moreView.findViewById<View>(R.id.view_entrance_red_dot)
            iv.visibility = View.VISIBLE
            iv.setImageResource(R.drawable.ic_entrance_more_single)
            iv.tag = Util.d("")
            redDot.visibility = View.GONE
            // With no context the method returns here, so neither the button nor the theme and
            // spacing steps below run.
            val ctx = context ?: return
            tv.text = ctx.getString(R.string.main_item_role_more_more)
            moreView.setOnClickListener {
                ctx.startActivity(Intent(ctx, SelfEntranceAllActivity::class.java))
            }
            container.addView(moreView)
        }

        // On a cache hit the widened gap is already in place, and the shrunken inner margin, if
        // one was computed, is applied without measuring. On a miss the theme is applied now and
        // the measurement is posted until after layout, when the children have their positions.
        if (cachedChildCount == totalChildCount && cachedLeftMargin > 0) {
            // 缓存命中：直接应用缓存的内部 margin，跳过 adjustItemSpacingForLastVisibleItem
            if (cachedInternalMargin > 0) {
                applyCachedInternalMargin(container, cachedInternalMargin)
            }
            currentThemeConfig?.let { applySingleStyleTheme(it) }
        } else {
            currentThemeConfig?.let { applySingleStyleTheme(it) }
            container.post {
                adjustItemSpacingForLastVisibleItem()
            }
        }
    }

    /**
     * 快速应用缓存的内部 margin（跳过完整的 adjustItemSpacingForLastVisibleItem 计算）
     * 仅在缓存命中时使用
     */
    private fun applyCachedInternalMargin(container: LinearLayout, internalMargin: Int) {
        // Sets the icon start and name end margins on every child, "more" included; no
        // requestLayout is needed because the addView calls before this already requested one.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            val icon = child.findViewById<View>(R.id.iv_entrance_icon)
            val name = child.findViewById<View>(R.id.tv_entrance_name)
            (icon?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = internalMargin
            }
            (name?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginEnd = internalMargin
            }
        }
    }

    /**
     * 根据可见区域末尾 item 的露出宽度调整 item 间距或内间距
     */
    private fun adjustItemSpacingForLastVisibleItem() {
        // Works in the container's coordinates on the first layout, comparing child left and right
        // edges with the visible width of the scroll view plus 16dp.
        val hsv = binding.hsvEntranceSingle
        val container = binding.llEntranceSingleContainer

        val childCount = container.childCount
        // HSV 可见宽度（去除左右 padding）再加 16dp
        val lastVisibleRight = hsv.width - hsv.paddingLeft - hsv.paddingRight + dp16

        // Nothing to do before the scroll view is measured, or when there is at most one child and
        // so no gap to adjust.
        if (lastVisibleRight <= 0 || childCount <= 1) {
            return
        }

        // cachedChildCount is set only at the end of this method, so each child count is measured
        // once until applyStyle, refreshLayout or onDestroyView clears it.
        if (childCount == cachedChildCount) {
            LogUtil.i(tag, Util.d("") + childCount + Util.d(""))
            return
        }

        // 找出最后一个左边界落在可见范围内的 item，并记录其是否被截断及露出宽度
        var lastFullItemIndex = -1
        var lastFullItemWidth = 0
        var partialVisibleWidth = 0
        var hasPartialVisibleItem = false

        // Stops at the first child that starts at or beyond the edge; the last child checked
        // either ends before the edge or straddles it, and for a straddling child the exposed part
        // is the edge minus its left.
        for (i in 0 until childCount) {
            val child = container.getChildAt(i)
            if (child.left >= lastVisibleRight) {
                break
            }
            lastFullItemWidth = child.width
            hasPartialVisibleItem = child.right > lastVisibleRight
            partialVisibleWidth = if (hasPartialVisibleItem) lastVisibleRight - child.left else child.width
            lastFullItemIndex = i
        }

        // Index 0, or no child inside the edge, means there is no gap before that item to adjust.
        if (lastFullItemIndex <= 0) {
            return
        }

        val visibleCutWidth = lastFullItemWidth - partialVisibleWidth
        val isLastItemFullyVisible = lastFullItemIndex == childCount - 1
        LogUtil.i(
            tag,
            Util.d("") + lastVisibleRight + Util.d("") + lastFullItemIndex + Util.d("") + partialVisibleWidth +
                    Util.d("") + lastFullItemWidth + Util.d("") + visibleCutWidth + Util.d("") + childCount
        )

        // 未截断时扩大间距；露出过少时压缩内间距；被截掉部分过少时扩大间距把该项推出可见区
        when {
            // With density 1 and an edge at 360: a child at 340 with width 70 shows 20, which is
            // below 25, so inner margins shrink by 5 in total. A child at 300 shows 60 with only
            // 10 cut off, so the gaps widen to push it fully out. A child that ends before the
            // edge, with more items after it, widens the gaps.
            !hasPartialVisibleItem && isLastItemFullyVisible -> {
                LogUtil.i(tag, Util.d(""))
            }
            !hasPartialVisibleItem -> {
                applyUniformMargin(container, calcExpandMargin(container, lastFullItemIndex, lastFullItemWidth))
            }
            partialVisibleWidth < dp25 -> {
                shrinkItemInternalMargin(container, dp25 - partialVisibleWidth)
            }
            visibleCutWidth < dp25 && !isLastItemFullyVisible -> {
                applyUniformMargin(container, calcExpandMargin(container, lastFullItemIndex + 1, lastFullItemWidth))
            }
            else -> {
                LogUtil.i(tag, Util.d(""))
            }
        }
        // Recorded for every branch, including the ones that change nothing, so the same count is
        // not measured again.
        cachedChildCount = childCount
    }

    /**
     * 对除首项外的所有 item 应用统一的 leftMargin
     * @param container LinearLayout 容器
     * @param newMargin 目标 margin（px）
     */
    private fun applyUniformMargin(container: LinearLayout, newMargin: Int) {
        // A negative value is the "no change" result from calcExpandMargin. The current gap is
        // read from child 1 because the first child has none. The new value is stored in
        // cachedLeftMargin so the next render with the same count starts from it.
        if (newMargin < 0) return
        val childCount = container.childCount
        if (childCount <= 1) return
        val firstMargin = (container.getChildAt(1).layoutParams as? LinearLayout.LayoutParams)?.leftMargin ?: return
        if (newMargin == firstMargin) {
            LogUtil.i(tag, Util.d("") + firstMargin + Util.d(""))
            return
        }
        LogUtil.i(tag, Util.d("") + firstMargin + Util.d("") + newMargin)
        for (i in 1 until childCount) {
            (container.getChildAt(i).layoutParams as? LinearLayout.LayoutParams)?.apply {
                leftMargin = newMargin
            }
        }
        cachedLeftMargin = newMargin
        container.requestLayout()
    }

    /**
     * 计算扩大后的统一 item 间距（不超过 12dp）
     * @param container LinearLayout 容器
     * @param index 分摊间距的 item 下标
     * @param originWidth 最后一个item原始宽度
     * @return 均匀 margin（px），-1 表示不处理
     */
    private fun calcExpandMargin(container: LinearLayout, index: Int, originWidth: Int): Int {
        // Index is the number of gaps before the item, since children 1 to index each carry a left
        // margin. With density 1, a gap of 8, a width of 70 and an index of 5: the ceiling of (70
        // - 25) / 5 is 9, giving 17, which is capped at 12, so 12 is returned. A result that is
        // not larger than the current gap returns -1.
        if (originWidth <= dp25 || index <= 0) return -1
        val childCount = container.childCount
        if (childCount <= 1) return -1
        val nearMargin = (container.getChildAt(1).layoutParams as? LinearLayout.LayoutParams)?.leftMargin ?: return -1
        val newMargin = (nearMargin + (originWidth - dp25 + index - 1) / index).coerceAtMost(dp12)
        return if (newMargin > nearMargin) newMargin else -1
    }

    /**
     * 压缩可见item的内间距 用来缓解出现不完整item
     * @param container LinearLayout 容器
     * @param needReduce 需要压缩的距离 （px）
     */
    private fun shrinkItemInternalMargin(container: LinearLayout, needReduce: Int) {
        // The starting margin is read from the first child's icon and defaults to 12dp; margins
        // never go below 9dp.
        val childCount = container.childCount
        if (childCount <= 0) {
            return
        }
        val firstIcon = container.getChildAt(0).findViewById<View>(R.id.iv_entrance_icon)
        val originMargin = (firstIcon?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart ?: dp12

        if (originMargin <= dp9) {
            LogUtil.i(tag, Util.d("") + originMargin + Util.d(""))
            return
        }

        val totalReduction = needReduce
        // The per-item share is the ceiling of needReduce over childCount, capped so the result
        // stays at or above 9dp, then halved because it is taken from both the icon start and the
        // name end. With density 1, 8 children and needReduce 20: the ceiling is 3, halved to 1,
        // so the margin goes from 12 to 11.
        val newMargin = (originMargin - ((totalReduction + childCount - 1) / childCount).coerceAtMost(2 * (originMargin - dp9)) / 2).coerceAtLeast(dp9)
        if (newMargin >= originMargin) {
            LogUtil.i(tag, Util.d(""))
            return
        }
        LogUtil.i(tag, Util.d("") + originMargin + Util.d("") + newMargin + Util.d("") + needReduce)
        for (i in 0 until childCount) {
            val child = container.getChildAt(i)
            val icon = child.findViewById<View>(R.id.iv_entrance_icon)
            val name = child.findViewById<View>(R.id.tv_entrance_name)
            (icon?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = newMargin
            }
            (name?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginEnd = newMargin
            }
        }
        // Stored so a cache-hit render can reapply it through applyCachedInternalMargin without
        // measuring again.
        cachedInternalMargin = newMargin
        container.requestLayout()
    }

    /**
     * 应用单独走样式的主题配置
     */
    private fun applySingleStyleTheme(config: ThemeConfig) {
        // Gives every child, the "more" button included, its own rounded 12dp background in the
        // theme color, plus the theme text color.
        val container = binding.llEntranceSingleContainer
        val radius = AppProfile.getContext().dp(12f).toFloat()
        val defaultColorApplied = config.defaultTextColor == Color.WHITE
        for (index in 0 until container.childCount) {
            val view = container.getChildAt(index)
            val bg = GradientDrawable().apply {
                setColor(config.entranceSingleItemBgColor)
                setCornerRadius(radius)
            }
            view.background = bg

            // 应用文字颜色
            view.findViewById<TextView>(R.id.tv_entrance_name)?.apply {
                setTextColor(config.entranceSingleItemTextColor)
            }

            // 默认文字色为白色时为图标着色，否则清除颜色过滤
            val ivEntranceIcon = view.findViewById<ImageView>(R.id.iv_entrance_icon)
            if (ivEntranceIcon != null) {
                // Icons are tinted with the item text color only when the theme's default text
                // color is white; otherwise any earlier tint is cleared, so switching themes does
                // not leave a stale filter.
                if (defaultColorApplied) {
                    ivEntranceIcon.setColorFilter(config.entranceSingleItemTextColor)
                } else {
                    ivEntranceIcon.clearColorFilter()
                }
            }
        }
    }
}
