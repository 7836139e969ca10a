/*
 * Hosts a self page that puts a native column of ability cards beside or above an optional web
 * card pane, and keeps header, toolbar, backgrounds and scroll effects in step with auth state,
 * theme and window width. Setup is lazy: init runs on the first visible change, on resume, or from
 * a 15 s fallback posted in onViewCreated, and most callbacks return early until it has run. Auth
 * callbacks fan out to the card controller, header and toolbar, while layout listeners recompute
 * content width, width mode and card spacing. Scroll callbacks drive the top bar offset, the
 * section gap overlay drawable and an over-scroll bounce that scales the effect background.
 * EventBus events are turned into card events through eventDispatcher, and onDestroyView undoes
 * the view-bound registrations that onCreateView and onViewCreated made.
 */
package com.netease.gl.selfv2

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.AppServiceLocator
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.event.tab.TabCheckoutEvent
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.databinding.FragmentSelfPageV2Binding
import com.netease.gl.databinding.IncludeSelfHeaderLayoutV2Binding
import com.netease.gl.databinding.IncludeSelfToolBarLayoutV2Binding
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.glbase.ui.window.GLAdaptiveNestedScrollView
import com.netease.gl.glbase.ui.window.GLAdaptiveScrollLayout
import com.netease.gl.glbase.ui.window.GLPaneSpecModel
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.util.SharedPrefStorage
import com.netease.gl.self.ability.AbilityCard
import com.netease.gl.self.ability.AbilityCardContainer
import com.netease.gl.self.ability.SelfCardController
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ad.SelfTabAdHelper
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.SelfCardGeneratorV2
import com.netease.gl.self.ui.SelfPageHeader
import com.netease.gl.self.ui.SelfPageToolBar
import com.netease.gl.self.ui.card.EntranceAbilityCard
import com.netease.gl.self.ui.card.WebAbilityCard
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.selfv2.card.AbilityCardSpacing
import com.netease.gl.selfv2.card.EntranceAbilityCardV2
import com.netease.gl.selfv2.config.ThemeColor
import com.netease.gl.selfv2.theme.ThemeConfig
import com.netease.gl.selfv2.theme.ThemeController
import com.netease.gl.service.base.base.ui.IWidthModeReceiver
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.MineTabTipsEvent
import com.netease.gl.service.base.event.mkey.MKeyCheckEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.service.base.util.NavigationBarHelper
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabCheckMKeyRedDotEvent
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabInitKeyViewEvent
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceuser.bean.sync.SyncTag
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.ui.componentview.BubbleManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import exposure.ExposureParams
import exposure.LogTracker
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollUpdateListener
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter
import com.netease.gl.glbase.log.page.param.Param
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.self.config.SelfPageRootConfig
import com.netease.gl.self.ui.event.SelfEventDispatcher
import walletevent.WalletRewardEvent
import walletevent.YiWanTuanUpdateEvent
import squareevent.FollowSquareEvent
import refreshevent.ForceRefreshEvent
import homeevent.ActivateKeyEvent
import com.netease.gl.compfeed.circle.event.WritingGuideBubbleEvent
import com.netease.gl.service.base.event.HomeTabChangedEvent
import tabtip.TabTipEvent
import roleevent.RoleBindPopupEvent
import event.RoleBindingEvent
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SelfFragmentV2 : SelfFragment() {

    private companion object {
        /**
         * Top colour of every section ramp in this class: setRamp, createRampDrawable and
         * setTopGradient all run from it down to sectionBackgroundColor.
         */
        const val SECTION_GRADIENT_START_COLOR = Color.WHITE
        /**
         * A length in dp. computeSectionGeometry caps the section height at dp2px of this value,
         * and updateSectionBackground falls back to it when neither a section nor a measured strip
         * height is known.
         */
        const val SECTION_GRADIENT_SPAN_DP = 300f
        /**
         * Over-scroll offset at which the effect background reaches OVER_SCROLL_MAX_SCALE. For
         * example, an offset of 50 gives progress 0.5 and scale 1 + 0.5 × 0.5 = 1.25, and an
         * offset of 150 is clamped to progress 1 and scale 1.5.
         */
        const val OVER_SCROLL_MAX_DISTANCE = 100f
        const val OVER_SCROLL_MIN_SCALE = 1f
        const val OVER_SCROLL_MAX_SCALE = 1.5f
        /**
         * Debounce for scheduleScrollIdle: selfCardController.onScrollIdle runs only after no
         * further scroll has been reported for this many milliseconds.
         */
        const val SCROLL_IDLE_DELAY_MS = 200L
    }

    /**
     * Assigned in onCreateView. Many helpers below check ::binding.isInitialized and do nothing
     * until then.
     */
    lateinit var binding: FragmentSelfPageV2Binding

    override var selfPageHeader: SelfPageHeader? = null
    override var selfPageToolBar: SelfPageToolBar? = null
    /**
     * Created in onCreate, so it already exists when onViewCreated, observeThemeStyle,
     * updateRootBackground and onDestroyView use it.
     */
    lateinit var themeController: ThemeController

    private val tag: String = "SelfFragmentV2"
    private val selfCardController = SelfCardController()
    private val eventDispatcher = SelfEventDispatcher(selfCardController)
    private val adHelper = SelfTabAdHelper(this)
    override var bubbleTipController: BubbleTipController? = null
    /**
     * Set true by handleUserInfo when the user info reports an identity user, and set false in
     * onUnAuth. getIdentityUser reads it.
     */
    private var identityUser = false

    /**
     * Receives the new visibility at the end of every fragmentVisibleChange call.
     */
    val fragmentVisibleLd = MutableLiveData<Boolean>()
    override var selfPageRootConfig: SelfPageRootConfig? = null
    private var expanded = true

    /**
     * Set true in onAuth and false in onUnAuth. onViewCreated observes it to update the unlogin
     * texture, which is shown only when the value is exactly false.
     */
    val isAuthLiveData = MutableLiveData<Boolean>()

    /**
     * Posted 1500 ms after the page becomes visible and removed when it hides. It does not refresh
     * directly: it queues forceUpdateUserInfoTask through enqueueVisibleTask.
     */
    private val delayUpdateUserInfoTask = Runnable {
        enqueueVisibleTask(forceUpdateUserInfoTask)
    }

    /**
     * Forces one user info refresh, but only while signed in and still attached. It is queued from
     * visibility, the recommend-avatar result, GodLikeRefreshEvent and ForceRefreshEvent.
     */
    private val forceUpdateUserInfoTask = Runnable {
        if (isAuth && isAdded) {
            observeUserInfo()
        }
    }
    private var webRegionController: MediaPagerViewModel? = null
    private var entranceAbilityCardShowAnim: ValueAnimator? = null
    /**
     * Disposed and cleared at the start of each loadDataWithAuth call.
     */
    var updateAvatarDp: Disposable? = null
    /**
     * Created in onCreateView, attached in onViewCreated, and detached and cleared at the start of
     * onDestroyView. Callers use ?. because it can be null outside that span.
     */
    private var topBarLayoutController: HeaderScrollController? = null

    private var scrollThreshold = 0

    /**
     * The last value updateScrollOffsets got from computeTopBarOffset. It is null at first and
     * after onDestroyView, so the first update never schedules a scroll-idle callback.
     */
    private var lastNativeOffset: Int? = null

    private val scrollIdleRunnable = Runnable {
        selfCardController.onScrollIdle()
    }

    /**
     * Colour of the band and web host fill, and the end colour of every ramp. The literal is a
     * Long in Kotlin, so toInt() turns it into an ARGB colour int.
     */
    private val sectionBackgroundColor = 0xFFF5F6F9.toInt()
    /**
     * Recomputed on each theme change as currentVipConfig?.fileType != null. When it is true,
     * ramps give way to solid fills and setTopGradient receives false.
     */
    private var hasThemeBackground = false
    /**
     * Computed by updateSectionGap. While it is false, invalidateSectionGap clears the band
     * instead of placing it.
     */
    private var sectionGapEnabled = false
    /**
     * Added to svContent's overlay in onCreateView and removed in onDestroyView, so it paints over
     * the scroll content in svContent's coordinates.
     */
    private val sectionGapDrawable = SectionGapDrawable()
    /**
     * Filled by isAreaVisible on each call, so invalidateSectionGap does not allocate a Rect per
     * scroll.
     */
    private val sectionGapBandScratch = Rect()
    /**
     * Any layout change of selfWebScroll re-runs the whole section background computation.
     */
    private val gapLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateSectionBackground()
    }
    /**
     * Decides in applyWidthMode whether the header is told about a width mode. It is reset in
     * onDestroyView.
     */
    private val widthModeDispatcher = LayoutStateTracker()
    /**
     * Ignores layouts with zero width. It uses the stored adaptive width when
     * onAdaptiveLayoutChanged has supplied one, and otherwise the native root's own width.
     */
    private val nativeRootWidthListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        if (view?.width ?: 0 > 0) {
            val availableWidthPx = if (lastAdaptiveWidthPx > 0) lastAdaptiveWidthPx else view?.width!!
            applyNativeContentWidth(availableWidthPx)
            applyWidthMode(availableWidthPx)
        }
    }
    /**
     * Reacts only when the width changed, for example from 360 to 600 px, because card spacing and
     * the top bar inset depend on the content width. Moves that keep the width are ignored.
     */
    private val nativeContentWidthListener = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
        if (right - left != oldRight - oldLeft) {
            updateSelfCardSpacing()
            updateTopBarLayout()
        }
    }

    /**
     * The last positive width from onAdaptiveLayoutChanged. It is 0 until then and again after
     * onDestroyView, and getAdaptiveWidthPx prefers it over the native root width.
     */
    private var lastAdaptiveWidthPx: Int = 0
    /**
     * Mirrors the web card visibility computed in updateWebCardStateAndRefresh.
     * applyNativeContentWidth uses it to choose its width rule.
     */
    private var secondaryPanePresent = false
    /**
     * overScrollTarget and overScrollDecor are set together in updateOverScrollDecor and cleared
     * together in releaseOverScroll.
     */
    private var overScrollTarget: View? = null
    private var overScrollDecor: VerticalOverScrollBounceEffectDecorator? = null
    /**
     * The wrapper's over-scroll mode as first seen. It is captured once so that the dual-column
     * override can later be undone.
     */
    private var initialNativeOverScrollMode: Int? = null
    private var nativeWrapperMissingLogged = false
    /**
     * The strategy last handed to the ability container. updateSelfCardSpacing keeps it to skip
     * identical rebuilds, and getSectionSpacingDp reads it.
     */
    private var selfCardSpacingStrategy: AbilityCardSpacing? = null
    /**
     * Null until a style has been applied, and reset to null in onDestroyView, so the next A/B
     * answer always applies.
     */
    private var appliedToolSingleStyle: Boolean? = null
    /**
     * Holds the A/B subscriptions from init and onAuth. It is cleared in onDestroyView so that
     * answers arriving for an old view are disposed.
     */
    private val toolSingleDisposables = CompositeDisposable()
    private var themeStyleObserver: Observer<ThemeConfig>? = null
    private var contentHeight = 0
    /**
     * Non-null while a one-shot layout listener waits on the home tab layer. This keeps
     * computeHomeTabOffsetDp from adding a second listener.
     */
    private var homeTabLayerListener: View.OnLayoutChangeListener? = null
    // Each call of myUserInfoUpdated and getMyUserInfo() gives a new LiveData, so the one last
    // observed is kept to take the observer off it again.
    private var myUserInfoUpdatedLd: LiveData<*>? = null
    private var myUserInfoLd: LiveData<*>? = null
    /**
     * Only a false sync result leads to a re-read of the user info; see onSyncInfoChanged.
     */
    private val syncInfoObserver = Observer<Boolean?> { ok ->
        onSyncInfoChanged(ok)
    }
    /**
     * Exceptions from observeMyUserInfo are printed here and do not propagate out of the LiveData
     * dispatch.
     */
    private val myUserInfoUpdatedObserver = Observer<Any?> {
        try {
            observeMyUserInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Casts the value to UserInfo?. A null value is then ignored by handleUserInfo.
     */
    private val myUserInfoObserver = Observer<Any?> { userInfo ->
        handleUserInfo(userInfo as UserInfo?)
    }

    private fun applyVipBetaStyle() = Unit

    /** The first tool single A/B answer after init: the entrance card takes that style. */
    fun completeInitWithStyle(isToolSingle: Boolean) {
        // Shares applyStyleIfChanged's guards, so before init it does nothing.
        applyStyleIfChanged(isToolSingle)
    }

    /** Switches the entrance card between the tool single style and the grid when the answer changed. */
    fun applyStyleIfChanged(isToolSingle: Boolean) {
        // Before init, or when the same style is already applied, nothing is recorded or changed.
        if (!initialized || appliedToolSingleStyle == isToolSingle) return
        // If the entrance card is missing or is not the V2 type, appliedToolSingleStyle stays
        // unchanged, so a later answer is still applied once the card exists.
        val entranceCard = selfCardController.getAbilityCard(AbilityCardType.ENTRANCE) as? EntranceAbilityCardV2 ?: return
        appliedToolSingleStyle = isToolSingle
        entranceCard.applyStyle(isToolSingle)
    }

    /**
     * Chooses how the gap overlay is painted. The gap is enabled only when the comic history card
     * is visible, svContent is installed and it is not in dual pane. The fill is a ramp when a
     * band height and the comic card offset are known and no theme background is set; otherwise it
     * is solid.
     */
    private fun updateSectionGap(comicVisible: Boolean, sectionGeometry: IntArray?) {
        if (!::binding.isInitialized) {
            return
        }
        val container = binding.svContent
        val anchorVisible = comicVisible
        sectionGapEnabled = anchorVisible && !container.isDualPane() && container.isInstalled
        if (!sectionGapEnabled) {
            invalidateSectionGap()
            return
        }
        // The height is the second element from computeSectionGeometry. A missing section gives 0,
        // which rules out the ramp.
        val bandHeightPx = sectionGeometry?.getOrNull(1)?.toFloat() ?: 0f
        val bandTopPx = if (anchorVisible && !hasThemeBackground && bandHeightPx > 0f) {
            // The ramp origin is the comic history card's top in svContent content coordinates. It
            // can be null when that view is detached or unmeasured, which again selects the solid
            // fill.
            computeVerticalOffset(getComicHistoryView(), container)
        } else {
            null
        }
        if (bandTopPx != null) {
            sectionGapDrawable.setRamp(
                bandTopPx.toFloat(),
                bandHeightPx,
                SECTION_GRADIENT_START_COLOR,
                sectionBackgroundColor
            )
        } else {
            sectionGapDrawable.setSolidColor(sectionBackgroundColor)
        }
        // Always re-places the band afterwards, because a colour change alone does not move it.
        invalidateSectionGap()
    }

    /**
     * Moves the overlay band to the gap found by isAreaVisible, or clears it. It then redraws only
     * the union of the old and new bounds, and only when updateBand or clearBand reports a change.
     */
    private fun invalidateSectionGap() {
        if (!::binding.isInitialized) {
            return
        }
        val container = binding.svContent
        val oldLeft = sectionGapDrawable.bounds.left
        val oldTop = sectionGapDrawable.bounds.top
        val oldRight = sectionGapDrawable.bounds.right
        val oldBottom = sectionGapDrawable.bounds.bottom
        val updated = if (!sectionGapEnabled || !isAreaVisible(container, sectionGapBandScratch)) {
            sectionGapDrawable.clearBand()
        } else {
            sectionGapDrawable.updateBand(
                sectionGapBandScratch.left,
                sectionGapBandScratch.top,
                sectionGapBandScratch.right,
                sectionGapBandScratch.bottom
            )
        }
        if (!updated) {
            return
        }
        // A cleared band has empty bounds, so the old bounds stand in for the new ones, and only
        // the area the band last covered is redrawn.
        val newLeft = if (sectionGapDrawable.bounds.isEmpty) oldLeft else sectionGapDrawable.bounds.left
        val newTop = if (sectionGapDrawable.bounds.isEmpty) oldTop else sectionGapDrawable.bounds.top
        val newRight = if (sectionGapDrawable.bounds.isEmpty) oldRight else sectionGapDrawable.bounds.right
        val newBottom = if (sectionGapDrawable.bounds.isEmpty) oldBottom else sectionGapDrawable.bounds.bottom
        // For example, old (0,100,500,300) and new (0,140,500,360) give an invalidate rect of
        // (0,100,500,360). A band newly placed after a clear starts from (0,0,0,0), so the union
        // reaches up to 0.
        val invalidateLeft = min(oldLeft, newLeft)
        val invalidateTop = min(oldTop, newTop)
        val invalidateRight = max(oldRight, newRight)
        val invalidateBottom = max(oldBottom, newBottom)
        // When the union is empty, for example when both the old and new bounds are empty, nothing
        // is invalidated.
        if (invalidateBottom <= invalidateTop || invalidateRight <= invalidateLeft) {
            return
        }
        container.invalidate(invalidateLeft, invalidateTop, invalidateRight, invalidateBottom)
    }

    /**
     * Finds the vertical gap between the bottom of the ability container and the top of
     * selfWebScroll's parent, both in viewA's content coordinates. For example, a container top of
     * 200 with height 300 and a parent top of 560 gives out = (left, 500, left + width, 560). A
     * parent top of 480 gives a negative height and returns false.
     */
    private fun isAreaVisible(viewA: View, out: Rect): Boolean {
        val viewB = binding.selfAbilityContainer
        val scrollView = binding.selfWebScroll.parent as? View ?: return false
        val topOfB = computeVerticalOffset(viewB, viewA) ?: return false
        val topOfC = computeVerticalOffset(scrollView, viewA) ?: return false
        val leftOfB = computeHorizontalOffset(viewB, viewA) ?: return false
        val areaHeight = viewB.height
        val areaHeight2 = topOfC - (topOfB + areaHeight)
        if (areaHeight2 <= 0) {
            return false
        }
        out.set(leftOfB, topOfB + areaHeight, leftOfB + viewB.width, topOfC)
        return true
    }

    /**
     * Converts the target's screen position into the container's scrolled content coordinates. For
     * example, a container at screen y 100, a target at y 400 and scrollY 250 give 550. It returns
     * null when either view is detached, the target has no height or the container has no width.
     */
    private fun computeVerticalOffset(target: View?, container: View): Int? {
        if (target == null || !target.isAttachedToWindow || !container.isAttachedToWindow) {
            return null
        }
        if (target.height <= 0 || container.width <= 0) {
            return null
        }
        val containerLocation = IntArray(2)
        container.getLocationOnScreen(containerLocation)
        val targetLocation = IntArray(2)
        target.getLocationOnScreen(targetLocation)
        return targetLocation[1] - containerLocation[1] + container.scrollY
    }

    /**
     * The horizontal counterpart of computeVerticalOffset, using screen x and scrollX. It requires
     * a positive target width instead of height.
     */
    private fun computeHorizontalOffset(target: View?, container: View): Int? {
        if (target == null || !target.isAttachedToWindow || !container.isAttachedToWindow) {
            return null
        }
        if (target.width <= 0 || container.width <= 0) {
            return null
        }
        val containerLocation = IntArray(2)
        container.getLocationOnScreen(containerLocation)
        val targetLocation = IntArray(2)
        target.getLocationOnScreen(targetLocation)
        return targetLocation[0] - containerLocation[0] + container.scrollX
    }

    /**
     * Returns null when the comic history card does not exist or has no view.
     */
    private fun getComicHistoryView(): View? {
        return selfCardController.getAbilityCard(AbilityCardType.COMIC_HISTORY)?.view
    }

    /**
     * Records the wrapper's mode only on the first call, so later dual-column overrides can be
     * undone to this value. It does nothing when selfNativeRoot's parent is not a
     * NestedScrollView.
     */
    private fun captureInitialOverScrollMode() {
        val wrapper = binding.selfNativeRoot.parent as? NestedScrollView ?: return
        if (initialNativeOverScrollMode == null) {
            initialNativeOverScrollMode = wrapper.overScrollMode
        }
    }

    /**
     * Any earlier theme observer is removed first, so repeated init calls keep a single one. Each
     * new config recomputes hasThemeBackground, reapplies the section style and repaints the
     * section background.
     */
    private fun observeThemeStyle() {
        themeStyleObserver?.let {
            themeController.themeConfigLd.removeObserver(it)
        }
        val observer = Observer<ThemeConfig> { config ->
            val container = binding.selfAbilityContainer
            // 24 dp converted to px as a float, passed as the section corner radius.
            val cornerRadiusPx = DisplayUtil.dp2px(context, 24f).toFloat()
            hasThemeBackground = themeController.currentVipConfig?.fileType != null
            // The map gives COMIC_HISTORY a 28 dp value, and the colour is the same one used for
            // the band and the web host fill.
            container.setSectionStyle(
                mapOf(AbilityCardType.COMIC_HISTORY to DisplayUtil.dp2px(context, 28f)),
                sectionBackgroundColor,
                cornerRadiusPx
            )
            updateSectionBackground()
        }
        themeStyleObserver = observer
        themeController.themeConfigLd.observe(viewLifecycleOwner, observer)
        // The web region observes the same theme LiveData with the view lifecycle owner.
        webRegionController?.observeTheme(viewLifecycleOwner, themeController.themeConfigLd)
    }

    /**
     * Posts a TabCheckoutEvent and sets the navigation bar's dark mode, both using whether the
     * current VIP theme colour is WHITE. A null config counts as not white.
     */
    private fun updateStatusBarStyle() {
        val isWhite = isWhiteThemeColor()
        EventBusHelper.post(TabCheckoutEvent(isWhite))
        NavigationBarHelper.setNavigationBarDarkMode(activity, isWhite)
    }

    private fun isWhiteThemeColor(): Boolean {
        val vipConfig = themeController.currentVipConfig
        return vipConfig?.themeColor == ThemeColor.WHITE
    }

    /**
     * Flat rectangle painted through svContent's overlay. Its bounds are the band, and its paint
     * holds either a solid colour or a vertical gradient in overlay coordinates. Every setter is a
     * no-op when nothing changes, so per-scroll calls avoid needless redraws.
     */
    private class SectionGapDrawable : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var rampShader: LinearGradient? = null
        /**
         * NaN never equals itself, and rampShader starts null, so the first setRamp always builds
         * a shader.
         */
        private var rampSpan = Float.NaN
        private var rampOriginY = Float.NaN

        /**
         * Returns true only when the bounds actually changed. invalidateSectionGap uses this to
         * skip redraws.
         */
        fun updateBand(left: Int, top: Int, right: Int, bottom: Int): Boolean {
            val oldBounds = bounds
            if (
                oldBounds.left == left &&
                oldBounds.top == top &&
                oldBounds.right == right &&
                oldBounds.bottom == bottom
            ) {
                return false
            }
            setBounds(left, top, right, bottom)
            return true
        }

        /**
         * Returns early when the paint is already solid in this colour. Otherwise it drops any
         * shader so that the plain colour is drawn.
         */
        fun setSolidColor(color: Int) {
            if (paint.shader == null && paint.color == color) {
                return
            }
            paint.shader = null
            paint.color = color
            invalidateSelf()
        }

        /**
         * The gradient runs from originY to originY + span in absolute overlay coordinates, not
         * relative to the bounds. CLAMP holds the start colour above the origin and the end colour
         * below it. A span of 0 or less falls back to a solid end colour.
         */
        fun setRamp(originY: Float, span: Float, startColor: Int, endColor: Int) {
            if (span <= 0f) {
                setSolidColor(endColor)
                return
            }
            // A new LinearGradient is built only when the origin or span changed. The colours are
            // not compared.
            val needInvalidate = rampShader == null || rampSpan != span || rampOriginY != originY
            if (needInvalidate) {
                rampSpan = span
                rampOriginY = originY
                rampShader = LinearGradient(
                    0f,
                    originY,
                    0f,
                    originY + span,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
                )
            }
            // Compared by reference, because the paint may still hold no shader after a solid fill
            // while rampShader is unchanged.
            val shaderChanged = paint.shader !== rampShader
            if (shaderChanged) {
                paint.shader = rampShader
            }
            if (needInvalidate || shaderChanged) {
                invalidateSelf()
            }
        }

        /**
         * Returns false when the bounds are already empty. Otherwise it zeroes them so that draw
         * paints nothing.
         */
        fun clearBand(): Boolean {
            if (bounds.isEmpty) {
                return false
            }
            setBounds(0, 0, 0, 0)
            return true
        }

        /**
         * Draws nothing while the bounds are empty, which is the cleared state.
         */
        override fun draw(canvas: Canvas) {
            val bounds = bounds
            if (bounds.isEmpty) {
                return
            }
            canvas.drawRect(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat(),
                paint
            )
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }

    // Lets the over-scroll effect pull only while the target sits at its top.
    private class OverScrollTarget(
        private val target: View,
        private val layoutInstalled: Boolean,
        private val webScroll: GLAdaptiveNestedScrollView
    ) : IOverScrollDecoratorAdapter {
        override fun getView(): View = target

        /**
         * The bounce can start pulling at the top only when the target cannot scroll up. When the
         * adaptive layout is installed, the web scroll must also be at its top. For example, a web
         * column scrolled down by any amount blocks the pull.
         */
        override fun isInAbsoluteStart(): Boolean {
            return !target.canScrollVertically(-1) &&
                (!layoutInstalled || !webScroll.canScrollVertically(-1))
        }

        /**
         * Always false, so the bounce never starts at the bottom.
         */
        override fun isInAbsoluteEnd(): Boolean = false
    }

    /**
     * Repaints the web card host background, the strip's top gradient and the host's top padding,
     * then updates the gap overlay. Traced case by case, the host gets a non-null background only
     * when the comic history card is a visible child of the strip; every other case sets it to
     * null.
     */
    private fun updateSectionBackground() {
        if (!::binding.isInitialized) {
            return
        }
        val container = binding.selfWebCardHost
        val strip = binding.selfAbilityContainer
        val weatherView = selfCardController.getAbilityCard(AbilityCardType.COMIC_HISTORY)?.view
        // The comic history card counts as visible only while it is a direct child of the strip
        // and VISIBLE.
        val comicVisible =
            weatherView != null &&
            weatherView.parent == strip &&
            weatherView.visibility == View.VISIBLE
        val shouldShow = !comicVisible && hasThemeBackground
        val basePainted = comicVisible || shouldShow
        val section = computeSectionGeometry()
        // Although named endColor, this is a height in px: the section height, else the strip
        // height, else 300 dp in px. It is divided by density, so setTopGradient receives dp.
        val endColor = when {
            section != null -> section[1].toFloat()
            strip.height > 0 -> strip.height.toFloat()
            else -> DisplayUtil.dp2px(context, SECTION_GRADIENT_SPAN_DP).toFloat()
        }
        strip.setTopGradient(
            !hasThemeBackground,
            SECTION_GRADIENT_START_COLOR,
            sectionBackgroundColor,
            endColor / resources.displayMetrics.density
        )
        val gradientDrawable = when {
            !basePainted || shouldShow -> null
            // A ramp is used only with a section, no theme background and a section height greater
            // than its top. For example, top 40 and height 900 give a ramp from y 40 to 940; top
            // 950 and height 900 give a solid fill.
            section != null && !hasThemeBackground && section[1] > section[0] ->
                createRampDrawable(section[0].toFloat(), section[1].toFloat())
            else -> GradientDrawable().apply {
                setColor(sectionBackgroundColor)
            }
        }

        container.background = gradientDrawable
        val webController = webRegionController
        // The host's top padding is 0 in dual column mode and 24 dp otherwise. The padding is set
        // only when it differs, which avoids an extra layout request.
        val paddingTop = if (webController != null && webController.isDualColumnMode()) {
            0
        } else {
            DisplayUtil.dp2px(context, 24f)
        }
        if (container.paddingTop != paddingTop) {
            container.setPadding(0, paddingTop, 0, 0)
        }
        updateSectionGap(comicVisible, section)
    }

    /**
     * Returns [top, height] in px for the section that starts at the comic history card and ends
     * at the web card. It returns null in dual pane, when the web card is missing or unmeasured,
     * or when the comic card is not a visible child of the strip.
     */
    private fun computeSectionGeometry(): IntArray? {
        if (!::binding.isInitialized) {
            return null
        }
        if (binding.svContent.isDualPane()) {
            return null
        }
        val webView = selfCardController.getAbilityCard(AbilityCardType.Web)?.view ?: return null
        if (webView.height <= 0) {
            return null
        }
        val stripContainer = binding.selfAbilityContainer
        val comicView = selfCardController.getAbilityCard(AbilityCardType.COMIC_HISTORY)?.view ?: return null
        if (comicView.parent != stripContainer || comicView.visibility != View.VISIBLE) {
            return null
        }
        val comicLocation = IntArray(2)
        // comicLocation receives the strip's screen position; adding comicView.top gives the comic
        // card's screen top.
        getLocationOnScreen(stripContainer, comicLocation)
        val topPx = comicLocation[1] + comicView.top
        val screenLocation = IntArray(2)
        getLocationOnScreen(binding.selfWebScroll, screenLocation)
        val currentScroll = binding.selfWebScroll.scrollY
        // The web scroll's screen top with its scroll removed, minus the comic card's screen top.
        // Negative results are floored at 0.
        val gapPx = screenLocation[1] - currentScroll - topPx
        val sectionTop = max(0, gapPx)
        val heightPx = max(0, stripContainer.height - comicView.top) +
                DisplayUtil.dp2px(context, getSectionSpacingDp()) +
                webView.height
        val sectionHeight = min(heightPx, DisplayUtil.dp2px(context, SECTION_GRADIENT_SPAN_DP))
        return intArrayOf(sectionTop, sectionHeight)
    }

    private fun getLocationOnScreen(view: View, location: IntArray) {
        view.getLocationOnScreen(location)
    }

    /**
     * Spacing in dp between the last non-GONE strip child that maps to a known card and the web
     * card. It takes the larger of that card's bottom spacing and the strategy's spacing for the
     * pair; for example, 8 and 12 give 12. It is 0 without a strategy or a matching card.
     */
    private fun getSectionSpacingDp(): Float {
        val spacingStrategy = selfCardSpacingStrategy ?: return 0f
        val strip = binding.selfAbilityContainer
        val cards = selfCardController.getCardList()
        var lastVisibleCard: AbilityCard? = null
        // Children with no matching card are skipped, so the last child that does match decides.
        for (i in 0 until strip.childCount) {
            val child = strip.getChildAt(i)
            if (child != null && child.visibility != View.GONE) {
                val card = cards.firstOrNull { it.view === child }
                if (card != null) {
                    lastVisibleCard = card
                }
            }
        }
        val card = lastVisibleCard ?: return 0f
        val bottomSpacingDp = card.getBottomSpacingDp() ?: 0f
        val spacingDp = spacingStrategy.getSpacingDp(card.cardType, AbilityCardType.Web)
        return if (bottomSpacingDp > spacingDp) bottomSpacingDp else spacingDp
    }

    /**
     * Distance in dp from this page's root to the activity's home tab layer, or 0 when it cannot
     * be measured. Until the layer has a height, it returns 0 and waits with one layout listener.
     * That listener removes itself and calls updateSelfCardSpacing again.
     */
    private fun computeHomeTabOffsetDp(): Float {
        val density = resources.displayMetrics.density
        if (density <= 0f) {
            return 0f
        }

        val activity = activity ?: return 0f
        val layerView = activity.findViewById<View>(R.id.home_tab_layer) ?: return 0f
        if (layerView.height <= 0) {
            if (homeTabLayerListener != null) {
                return 0f
            }
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    layerView.removeOnLayoutChangeListener(this)
                    homeTabLayerListener = null
                    updateSelfCardSpacing()
                }
            }
            homeTabLayerListener = listener
            layerView.addOnLayoutChangeListener(listener)
            return 0f
        }

        val layerLocation = IntArray(2)
        layerView.getLocationOnScreen(layerLocation)
        val rootLocation = IntArray(2)
        binding.root.getLocationOnScreen(rootLocation)

        // For example, a layer at screen y 2400 with the root at 0 and density 3 gives 800 dp. An
        // offset of 0 or less gives 0.
        val offsetPx = layerLocation[1] - rootLocation[1]
        return if (offsetPx <= 0) 0f else offsetPx / density
    }

    /**
     * Sums the status bar space, the header container and every VISIBLE strip child with a
     * positive height, in dp. For example, 72 + 600 + 900 px at density 3 gives 524 dp. Only
     * dual-column spacing uses it.
     */
    private fun computeStatusBarHeightDp(): Float {
        val density = resources.displayMetrics.density
        if (density <= 0f) {
            return 0f
        }

        var heightPx = 0
        val statusBarHeight = binding.statusBarHeight
        if (statusBarHeight.height > 0) {
            heightPx += statusBarHeight.height
        }
        val headerContainer = binding.headerContainer
        if (headerContainer.height > 0) {
            heightPx += headerContainer.height
        }
        val strip = binding.selfAbilityContainer
        for (i in 0 until strip.childCount) {
            val child = strip.getChildAt(i)
            if (child.visibility == View.VISIBLE && child.height > 0) {
                heightPx += child.height
            }
        }
        return heightPx / density
    }

    /**
     * A shape with eight zero radii, so its corners are square. The gradient runs from originPx to
     * originPx + spanPx in the drawable's own coordinates, whatever size resize reports.
     */
    private fun createRampDrawable(originPx: Float, spanPx: Float): Drawable {
        return ShapeDrawable(RoundRectShape(FloatArray(8), null, null)).apply {
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f,
                        originPx,
                        0f,
                        originPx + spanPx,
                        SECTION_GRADIENT_START_COLOR,
                        sectionBackgroundColor,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
    }

    /**
     * Replaces the bounce decorator whenever the target view changes, then applies the native
     * wrapper's over-scroll mode. A new decorator is built only for a changed, non-null target, so
     * repeated calls with the same target only refresh the mode.
     */
    private fun updateOverScrollDecor() {
        if (!::binding.isInitialized) {
            return
        }
        val nextTarget = getOverScrollTargetView()
        val targetChanged = nextTarget !== overScrollTarget
        if (targetChanged) {
            releaseOverScroll()
        }
        // The dual-column override applies only when svContent is both installed and in dual pane.
        applyNativeOverScrollMode(binding.svContent.isDualPane() && binding.svContent.isInstalled)
        if (!targetChanged || nextTarget == null) {
            return
        }
        val webScroll = binding.selfWebScroll
        val overTarget = OverScrollTarget(
            nextTarget,
            binding.svContent.isInstalled,
            webScroll
        )
        overScrollTarget = nextTarget
        overScrollDecor = VerticalOverScrollBounceEffectDecorator(overTarget).apply {
            setOverScrollUpdateListener(object : IOverScrollUpdateListener {
                override fun onOverScrollUpdate(oldState: IOverScrollDecor, newState: Int, overOffset: Float) {
                    val overflowY = overOffset
                    // A positive offset means a pull at the top. For example, an offset of 30
                    // gives progress 0.3 and scale 1.15; any other offset restores scale 1.
                    if (overflowY > 0) {
                        val progress = (abs(overflowY) / OVER_SCROLL_MAX_DISTANCE).coerceIn(
                            0f,
                            1f
                        )
                        val scale =
                            (OVER_SCROLL_MIN_SCALE + progress * (OVER_SCROLL_MAX_SCALE - OVER_SCROLL_MIN_SCALE))
                        binding.effectBackgroundContainer.apply {
                            scaleX = scale
                            scaleY = scale
                            // The pivot is the top centre, so the background grows downward and
                            // equally to both sides.
                            pivotX = width / 2f
                            pivotY = 0f
                        }
                    } else {
                        binding.effectBackgroundContainer.apply {
                            scaleX = OVER_SCROLL_MIN_SCALE
                            scaleY = OVER_SCROLL_MIN_SCALE
                        }
                    }
                }
            })
        }
    }

    /**
     * Without the adaptive layout, the bounce goes on the native NestedScrollView wrapper. With it
     * installed there is no bounce in dual pane, and in single pane the bounce goes on svContent
     * itself.
     */
    private fun getOverScrollTargetView(): View? {
        if (!binding.svContent.isInstalled) {
            return binding.selfNativeRoot.parent as? NestedScrollView
        }
        return if (binding.svContent.isDualPane()) null else binding.svContent
    }

    /**
     * Dual column forces OVER_SCROLL_IF_CONTENT_SCROLLS. Otherwise the captured initial mode is
     * restored, unless the wrapper is the current bounce target, in which case its mode is left
     * alone. A missing captured mode leaves it untouched.
     */
    private fun applyNativeOverScrollMode(dualColumn: Boolean) {
        val wrapper = binding.selfNativeRoot.parent as? NestedScrollView
        if (wrapper == null) {
            if (!nativeWrapperMissingLogged) {
                nativeWrapperMissingLogged = true
                Logger.warn(
                    tag,
                    "我页原生滚动包装不是标准 NestedScrollView，跳过双列过滚策略",
                    null
                )
            }
            return
        }
        nativeWrapperMissingLogged = false
        if (dualColumn) {
            if (wrapper.overScrollMode != View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
                wrapper.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            }
            return
        }
        if (overScrollTarget === wrapper) {
            return
        }
        initialNativeOverScrollMode?.let { initialMode ->
            if (wrapper.overScrollMode != initialMode) {
                wrapper.overScrollMode = initialMode
            }
        }
    }

    /**
     * Detaches the decorator first. It then resets the target's translation and the background
     * scale, which the bounce may have left mid-pull. Without a decorator it does nothing at all.
     */
    private fun releaseOverScroll() {
        val decor = overScrollDecor ?: return
        decor.detach()
        overScrollDecor = null
        // Without a binding, only the target reference is dropped.
        if (!::binding.isInitialized) {
            overScrollTarget = null
            return
        }
        val canvas = binding

        overScrollTarget?.translationY = 0f
        overScrollTarget = null
        canvas.effectBackgroundContainer.scaleX = OVER_SCROLL_MIN_SCALE
        canvas.effectBackgroundContainer.scaleY = OVER_SCROLL_MIN_SCALE
    }

    override fun buildPageInfo(): PageInfo {
        // Marks this page as a major page in its page log info.
        return PageInfo(Param("7")).apply {
            majorPage = true
        }
    }

    override fun getEventDispatcher(): SelfEventDispatcher {
        return eventDispatcher
    }

    /**
     * Visibility is what triggers the first init: the pending 15 s fallback is cancelled and the
     * init runnable runs at once. Header, toolbar and cards then receive the change, the delayed
     * user refresh is posted or cancelled, and the web mask is refreshed.
     */
    override fun fragmentVisibleChange(isFragmentVisible: Boolean) {
        super.fragmentVisibleChange(isFragmentVisible)
        updateUnloginTexture(isFragmentVisible)
        if (!initialized) {
            handler.removeCallbacks(initRunnable)
            initRunnable.run()
        }
        selfPageToolBar?.fragmentVisibleChange(isFragmentVisible)
        selfCardController.fragmentVisibleChange(isFragmentVisible)
        selfPageHeader?.fragmentVisibleChange(isFragmentVisible)
        if (isFragmentVisible) {
            handler.postDelayed(delayUpdateUserInfoTask, 1500)
            // Calls resetUrl only when needShowDialogUrl is non-empty.
            if (!TextUtils.isEmpty(UpdateRecommendAvtarHelper.needShowDialogUrl)) {
                UpdateRecommendAvtarHelper.resetUrl()
            }
            requestVipInfo()
            webRegionController?.onPaneGeometryChanged()
        } else {
            handler.removeCallbacks(delayUpdateUserInfoTask)
        }

        fragmentVisibleLd.value = isFragmentVisible

        webRegionController?.refreshMask()
    }

    override fun getAdaptiveLayoutView(root: View): View? {
        return binding.svContent
    }

    /**
     * Ignores widths of 0 or less. A positive width is stored, so later width calculations prefer
     * it over the native root's own width.
     */
    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        val availableWidthPx = state.widthPx
        if (availableWidthPx <= 0) {
            return
        }
        lastAdaptiveWidthPx = availableWidthPx
        applyNativeContentWidth(availableWidthPx)
        applyWidthMode(availableWidthPx)
        webRegionController?.onPaneGeometryChanged()
        webRegionController?.refreshMask()
    }

    /**
     * One-time page setup. It returns at once when already initialized or detached from a context.
     * Cards are generated only after the top bar and spacing are set up, and any exception resets
     * initialized so that a later visibility change or resume retries.
     */
    override fun init() {
        if (initialized || context == null) {
            return
        }

        // Set before the work starts, so the onAuth and onUnAuth calls from syncAuthState below
        // get past their initialized checks.
        initialized = true
        try {
            // onCreate switched this off; it is switched on only once init runs.
            useVisibleTaskExecutor(true)

            observeAppConfig()

            updateTopBarLayout()
            initHeaderAndToolBar()
            updateSelfCardSpacing()

            SelfCardGeneratorV2.initCardList(
                this,
                selfCardController
            )
            // The entrance card's style follows the me-page tool single A/B test.
            toolSingleDisposables.add(Sdks.serviceConfigSdk.abtestV2().isMePageToolSingleEnabled(isAuth)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer(SubscribeToolSingleAbTestFunction(this)), Consumer { Logger.error(tag, "tool single abtest", it) }))
            // Runs after the cards exist, so the web card can be found and bound to the secondary
            // pane.
            updateWebCardStateAndRefresh()
            eventDispatcher.postMkeyEvent(SelfCardEvent.INIT_MKEY_CARD_VIEW)
            syncAuthState()

            OrderEventHelper.getInstance().toDo(
                MyTabCheckMKeyRedDotEvent(),
                "Agreement"
            )
            if (isFragmentVisible && !BubbleManager.isShowing()) {
                bubbleTipController?.show()
            }

            entranceAbilityCardShowAnim?.cancel()
            // Fades the entrance card in over 500 ms. AccelerateInterpolator(2.0f) raises time to
            // the fourth power, so at 250 ms the alpha is 0.5^4 = 0.0625.
            entranceAbilityCardShowAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 500
                interpolator = AccelerateInterpolator(2.0f)
                addUpdateListener {
                    (selfCardController.getAbilityCard(AbilityCardType.ENTRANCE)?.view)?.alpha =
                        it.animatedValue as Float
                }
                start()
            }
            acquireSelfViewModel().observerNeteaseVipInfo(
                viewLifecycleOwner,
                Observer<NeteaseVipInfo?> {
                    val vipLevel = it?.currentLv ?: ""
                    // The VIP entry shows when no info has arrived or the level string equals "V6"
                    // or "V7".
                    val showVipBeta =
                        it == null || TextUtils.equals(vipLevel, "V6") || TextUtils.equals(
                            vipLevel,
                            "V7"
                        )
                    selfPageToolBar?.updateVipEntry(showVipBeta)
                })
            AppServiceLocator.serviceBaseSdk.netEaseVipBetaHelper().getVipBetaChangeLd()
                .observe(viewLifecycleOwner) { beta ->
                    handleVipBetaChange(beta)
                }
            observeThemeStyle()
        } catch (e: Exception) {
            Logger.error(tag, "我页初始化失败", e)
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                "self_page_init_error",
                "error_msg", e.message ?: "unknown",
                "error_class", e.javaClass.simpleName
            )
            // Allows the next trigger to run init again. Header and toolbar setup first destroys
            // any existing instances.
            initialized = false
        }
    }

    private fun observeAppConfig() {
        val configService = AppServiceLocator.getConfigService()
        // The config entity for id 141 is read once here; later changes arrive through
        // selfPageConfigLd and handleAppConfigChange.
        selfPageRootConfig = SelfPageRootConfig(configService.configManager().getConfigEntity(context, 141))
        configService.configState().selfPageConfigLd.observe(viewLifecycleOwner) { entity: AppConfigEntity ->
            handleAppConfigChange(entity)
        }
    }

    /**
     * Drops any earlier avatar subscription. While signed in, it re-queries the recommend-avatar
     * and silent-role caches and checks the role bind popup.
     */
    override fun loadDataWithAuth(isAuth: Boolean) {
        super.loadDataWithAuth(isAuth)
        updateAvatarDp?.let {
            it.dispose()
            updateAvatarDp = null
        }
        if (isAuth && RepoHelper.isLogined()) {
            // The refresh is queued only for existing users. The observer ignores null values,
            // removes itself on the first non-null value, and refreshes only if the uid has not
            // changed meanwhile.
            if (!defaultViewModel.uInfoRepo.isNewUserForAvatar) {
                val uid: String = RepoHelper.getUid()
                val infoLd = Sdks.serviceUserSdk.recommendAvatarCache().observeOldUserRecommendResult()
                infoLd.observe(tryGetLifecycleOwner(), object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        if (value == null) {
                            return
                        }
                        infoLd.removeObserver(this)
                        if (TextUtils.equals(uid, RepoHelper.getUid())) {
                            enqueueVisibleTask(forceUpdateUserInfoTask)
                        }
                    }
                })
            }

            Sdks.serviceUserSdk.recommendAvatarCache().query()
            Sdks.serviceAccount.ui().silenceRoleHelper().checkRoleBindPopupState(activity, defaultViewModel)
            Sdks.serviceUserSdk.loginSilenceRoleCache().query()
        }
    }

    override fun getTopBarOffset(content: View): Int {
        // The top bar's visible overlap with content, or 0 without a controller.
        return topBarLayoutController?.getVisibleOverlapPx(content) ?: 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded to the cards, for example for the activation screen that ActivateKeyEvent
        // starts.
        selfCardController.activityResult(requestCode, resultCode, data)
    }

    private fun handleAppConfigChange(entity: AppConfigEntity) {
        // Config changes before init, and changes equal to the current entity, are ignored.
        if (initialized && entity != selfPageRootConfig?.appConfigEntity) {
            selfPageRootConfig = SelfPageRootConfig(entity)
            selfPageHeader?.onSelfPageConfigUpdate()
            selfCardController.selfPageConfigUpdate()
        }
    }

    /**
     * Records auth state and queues the MKey red dot check even before init. Updating cards,
     * header, toolbar, observers, spacing, top bar offset and background waits until init has run.
     */
    override fun onAuth() {
        super.onAuth()
        isAuthLiveData.value = true
        OrderEventHelper.getInstance().toDo(MyTabCheckMKeyRedDotEvent(), "Agreement")
        resetIdentityState()
        if (!initialized) {
            return
        }

        selfCardController.auth()
        selfPageHeader?.onAuth()
        selfPageToolBar?.onAuth()
        // The signed-in user's tool single group may differ from the device's.
        toolSingleDisposables.add(Sdks.serviceConfigSdk.abtestV2().isMePageToolSingleEnabled(true)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer(RefreshToolSingleAbTestFunction(this)), Consumer { Logger.error(tag, "tool single abtest", it) }))

        updateSelfCardSpacing()

        observeUserInfo()
        val syncingLd = defaultViewModel.syncRepo.getSyncing(SyncTag.INFO)
        // Removing the observer first keeps repeated onAuth calls from stacking observers on the
        // same LiveData.
        syncingLd.removeObserver(syncInfoObserver)
        syncingLd.observe(viewLifecycleOwner, syncInfoObserver)

        myUserInfoUpdatedLd?.removeObserver(myUserInfoUpdatedObserver)
        myUserInfoUpdatedLd = defaultViewModel.myUserInfoUpdated.also { it.observe(viewLifecycleOwner, myUserInfoUpdatedObserver) }

        // Non-beta users always get the VIP entry shown.
        if (AppServiceLocator.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()) {
            applyVipBetaStyle()
        } else {
            selfPageToolBar?.updateVipEntry(true)
        }
        updateTopBarOffset()
        updateRootBackground(isAuth)
    }

    /**
     * Takes one forced user detail value and then stops observing: the observer removes itself on
     * the first delivery, even when that value is null.
     */
    private fun observeUserInfo() {
        val uInfoLd = defaultViewModel.uInfoRepo.myUserDetailInfoForce
        uInfoLd.observeForever(object : Observer<UserInfo?> {
            override fun onChanged(value: UserInfo?) {
                uInfoLd.removeObserver(this)
                if (value == null) {
                    return
                }
                handleUserInfo(value)
            }
        })
    }

    private fun observeMyUserInfo() {
        /**
         * 观察获取的用户信息
         * */
        myUserInfoLd?.removeObserver(myUserInfoObserver)
        myUserInfoLd = defaultViewModel.uInfoRepo.getMyUserInfo().also { it.observe(viewLifecycleOwner, myUserInfoObserver) }
    }

    private fun handleUserInfo(userInfo: UserInfo?) {
        /**
         * 获取到用户信息后 将数据回调 在页面更新
         * */
        if (!isAuth || userInfo == null || !isAdded) {
            return
        }
        userInfo.getUinfo()?.takeIf { it.isIdentityUser }?.let {
            setIdentityUser(true)
        }
        selfPageHeader?.updateInfo(userInfo)
        selfPageToolBar?.updateInfo(userInfo)
        selfCardController.updateUserInfo(userInfo)
    }

    private fun onSyncInfoChanged(ok: Boolean?) {
        // Only an explicit false re-reads the user info; true and null are ignored.
        if (ok == false) {
            observeMyUserInfo()
        }
    }

    /**
     * Records the signed-out state before the init check. Grow-up info, red dot, cards, header,
     * toolbar, spacing, background and offset are updated only after init.
     */
    override fun onUnAuth() {
        super.onUnAuth()
        isAuthLiveData.value = false
        resetIdentityState()
        setIdentityUser(false)
        if (!initialized) {
            return
        }
        acquireSelfViewModel().intervalReqGrowUpInfo()
        // Uses postValue, so the red dot is hidden in a later main-thread message rather than
        // immediately.
        defaultViewModel.homeRepo.getMKeyRedDotIsVisible().postValue(false)
        selfCardController.unAuth()
        selfPageHeader?.onUnAuth()
        selfPageToolBar?.onUnAuth()

        updateSelfCardSpacing()

        updateRootBackground(isAuth)
        updateTopBarOffset()
    }

    private fun resetIdentityState() {
    }

    /**
     * Beta on requests VIP info. Beta off restores the root background and shows the VIP entry.
     * The cards are told in both cases.
     */
    private fun handleVipBetaChange(beta: Boolean) {
        if (beta) {
            applyVipBetaStyle()
            requestVipInfo()
        } else {
            updateRootBackground(isAuth)
            selfPageToolBar?.updateVipEntry(true)
        }

        selfCardController.updateNeteaseVipInfo(beta)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webRegionController?.onPaneGeometryChanged()
        webRegionController?.refreshMask()
        // Spacing and the entrance layout are redone in a posted runnable, not during the
        // configuration callback itself.
        binding.root.post {
            updateSelfCardSpacing()
            val entranceCard = selfCardController.getAbilityCard(AbilityCardType.ENTRANCE) as? EntranceAbilityCardV2
            entranceCard?.refreshLayout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events reach this fragment across view
        // recreation.
        EventBusHelper.register(this)
        useVisibleTaskExecutor(false)
        themeController = ThemeController(this, acquireSelfViewModel())
    }

    /**
     * Wires the whole view: the top bar controller, the strip-to-web-host links, the width and gap
     * listeners, the web region controller, the gap overlay and the adaptive pane install. Each
     * registration here has a matching removal in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_self_page_v2, container, false)
        val toolBinding: IncludeSelfToolBarLayoutV2Binding = binding.includeSelfToolBar
        val toolBarContent: View = toolBinding.root
        val headerMask: FrameLayout = binding.headerContainer
        val headerRadius: ImageView = binding.headerBackground
        val statusBarView: Space = binding.statusBarHeight
        val container: GLAdaptiveScrollLayout = binding.svContent
        // The controller reports scroll positions to onTopBarScrolled and header layout changes to
        // onHeaderLayoutChanged.
        topBarLayoutController = HeaderScrollController(
            toolBarContent,
            headerMask,
            headerRadius,
            statusBarView,
            container,
            { scrollY: Float -> onTopBarScrolled(scrollY) },
            { onHeaderLayoutChanged() }
        )

        binding.selfAbilityContainer.webCardParent = binding.selfWebCardHost
        binding.selfAbilityContainer.onSectionLayoutApplied = { onSectionLayoutApplied() }
        binding.selfWebScroll.addOnLayoutChangeListener(gapLayoutListener)
        binding.selfNativeRoot.addOnLayoutChangeListener(nativeRootWidthListener)
        binding.selfNativeContent.addOnLayoutChangeListener(nativeContentWidthListener)
        // The lambdas look up the web card, the visibility and the toolbar overlap lazily on each
        // call, so they see later state.
        webRegionController = MediaPagerViewModel(
            requireContext(),
            binding.svContent,
            binding.selfNativeContent,
            binding.selfWebColumn,
            binding.selfWebScroll,
            binding.selfWebViewport,
            binding.selfWebCardHost,
            binding.selfWebMask,
            binding.selfWebMaskGradient,
            binding.selfWebCornerTarget,
            binding.selfWebTopClip,
            { selfCardController.getAbilityCard(AbilityCardType.Web) as? WebAbilityCard },
            { isFragmentVisible },
            { child -> getTopBarOffsetFor(child) }
        ).apply {
            attachListeners()
        }
        binding.svContent.overlay.add(sectionGapDrawable)
        // A false result means the pane declaration in XML does not match the CONTENT sizing
        // passed here; it is only logged.
        val primaryAttached = binding.svContent.installPanes(
            binding.selfNativeRoot,
            binding.selfWebViewport,
            GLAdaptiveScrollLayout.SecondarySizing.CONTENT
        )
        binding.svContent.setWebContentAutoHeightEnabled(false)
        if (!primaryAttached) {
            Logger.warn(
                tag,
                "我页自适应承载安装与声明不一致（XML secondarySizing 与代码 CONTENT 不符）",
                null
            )
        }
        binding.svContent.paneSpec = GLPaneSpecModel(secondaryPaneMaxWidthDp = 0.5f)
        binding.selfWebScroll.setPreserveScrollPositionOnResize(true)
        binding.svContent.setSecondaryScrollTarget {
            binding.selfWebScroll
        }
        // Runs after installPanes so that the wrapper around selfNativeRoot is the one whose mode
        // gets captured.
        captureInitialOverScrollMode()
        val container1: AbilityCardContainer = binding.selfAbilityContainer
        selfCardController.setContainer(container1)
        bubbleTipController = BubbleTipController()
        return binding.getRoot()
    }

    private fun onTopBarScrolled(scrollY: Float) {
        selfPageToolBar?.scrollUpdate(scrollY, selfPageHeader?.isAuthViewVisible() ?: false)
        selfPageHeader?.scrollUpdate(scrollY)
    }

    private fun onHeaderLayoutChanged() {
        // A header layout change redoes the top inset and tells the web region that pane geometry
        // moved.
        updateTopBarLayout()
        webRegionController?.onPaneGeometryChanged()
    }

    private fun onSectionLayoutApplied() {
        updateSectionBackground()
    }

    private fun getTopBarOffsetFor(target: View): Int? {
        // Null when there is no controller, which the web region controller receives as is.
        return topBarLayoutController?.getToolbarOverlapPx(target)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Card teardown and EventBus unregistration match the registrations in onCreate.
        selfCardController.destroy()
        EventBusHelper.unregister(this)
        acquireSelfViewModel().onDestroy()
    }

    /**
     * Undoes the view-bound state from onCreateView, onViewCreated and init. It clears listeners,
     * overlay, decorator and controllers, then resets the layout caches so the next view starts
     * fresh. initialized is cleared here, so a recreated view runs init again.
     */
    override fun onDestroyView() {
        topBarLayoutController?.detach()
        topBarLayoutController = null
        removeOnVisibilityChangedListener(bubbleVisibilityListener)
        super.onDestroyView()
        themeController.onDestroyView()
        selfPageHeader?.onDestroy()
        selfPageHeader = null

        selfPageToolBar?.onDestroy()
        selfPageToolBar = null

        selfCardController.destroyView()
        bubbleTipController?.stop()
        bubbleTipController = null

        entranceAbilityCardShowAnim?.cancel()
        entranceAbilityCardShowAnim = null
        toolSingleDisposables.clear()
        appliedToolSingleStyle = null

        initialized = false
        themeStyleObserver = null
        handler.removeCallbacks(scrollIdleRunnable)
        // Removes a home tab layer listener still waiting from computeHomeTabOffsetDp.
        homeTabLayerListener?.let {
            activity?.findViewById<View>(R.id.home_tab_layer)?.removeOnLayoutChangeListener(it)
        }
        homeTabLayerListener = null

        if (::binding.isInitialized) {
            val containerBinding = binding
            containerBinding.unloginBgTexture.setImageDrawable(null)
            containerBinding.svContent.setOnScrollLayoutChanged(null)
            containerBinding.selfWebScroll.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            containerBinding.svContent.setSecondaryScrollTarget(null)
            containerBinding.selfAbilityContainer.webCardParent = null
            containerBinding.selfAbilityContainer.onSectionLayoutApplied = null
            containerBinding.selfWebScroll.removeOnLayoutChangeListener(gapLayoutListener)
            containerBinding.selfNativeRoot.removeOnLayoutChangeListener(nativeRootWidthListener)
            containerBinding.selfNativeContent.removeOnLayoutChangeListener(nativeContentWidthListener)
            containerBinding.svContent.overlay.remove(sectionGapDrawable)
            sectionGapDrawable.clearBand()
            webRegionController?.detachListeners()
            webRegionController = null
            // The decorator is released before the wrapper's captured mode is restored.
            releaseOverScroll()
            (containerBinding.selfNativeRoot.parent as? NestedScrollView)?.let { wrapper ->
                initialNativeOverScrollMode?.let { initialMode ->
                    if (wrapper.overScrollMode != initialMode) {
                        wrapper.overScrollMode = initialMode
                    }
                }
            }
        }

        initialNativeOverScrollMode = null
        nativeWrapperMissingLogged = false
        lastNativeOffset = null
        hasThemeBackground = false
        sectionGapEnabled = false
        widthModeDispatcher.reset()
        selfCardSpacingStrategy = null
        lastAdaptiveWidthPx = 0
        secondaryPanePresent = false
    }

    /**
     * Added in onViewCreated and removed in onDestroyView. It shows the bubble tip when the page
     * becomes visible and dismisses it when hidden.
     */
    private val bubbleVisibilityListener = object : OnFragmentVisibilityChangedListener {
        override fun onFragmentVisibilityChanged(isFragmentVisible: Boolean) {
            if (isFragmentVisible) {
                bubbleTipController?.show()
            } else {
                bubbleTipController?.dismiss(true)
            }
        }
    }

    /**
     * Auth state calls onAuth. A null or anonymous state calls onUnAuth. Any other state changes
     * nothing.
     */
    private fun syncAuthState() {
        val authState = defaultViewModel.authRepo.authState.value as GLAuthState?
        if (authState != null && authState.state == GLAuthState.State.Auth) {
            onAuth()
        } else if (authState == null || authState.state == GLAuthState.State.Anonym) {
            onUnAuth()
        }
    }

    /**
     * Runs init. The entrance card's onPageInit is called each time this runnable runs, even when
     * init returned early because it was already done.
     */
    private val initRunnable = Runnable {
        init()

        val cardController = (selfCardController.getAbilityCard(AbilityCardType.ENTRANCE))
        if (cardController != null && cardController is EntranceAbilityCard) {
            cardController.onPageInit()
        }
    }

    /**
     * The texture shows only when isAuthLiveData is exactly false and the page is visible. The
     * image is loaded on first show and dropped whenever the user is not marked unlogin, including
     * a null value.
     */
    private fun updateUnloginTexture(isVisible: Boolean = isFragmentVisible) {
        if (view == null || !::binding.isInitialized) {
            return
        }

        val imageView = binding.unloginBgTexture
        val isUnlogin = isAuthLiveData.value == false
        val shouldShow = isUnlogin && isVisible
        if (shouldShow && imageView.drawable == null) {
            imageView.setImageResource(R.drawable.bg_self_unlogin_texture_v1)
        }
        imageView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (!isUnlogin) {
            imageView.setImageDrawable(null)
        }
    }

    private object ThreeSecondTask : Runnable {
        override fun run() {
        }
    }

    /**
     * Existing header and toolbar instances are destroyed first, so a retried init does not leave
     * two. The scroll callbacks then tie svContent and the web scroll to offsets, bounce, gap
     * band, pane geometry, mask and the scroll-idle debounce.
     */
    private fun initHeaderAndToolBar() {
        selfPageHeader?.onDestroy()
        val inflater = LayoutInflater.from(requireContext())
        binding.headerContainer.removeAllViews()
        val headerBinding = DataBindingUtil.inflate<IncludeSelfHeaderLayoutV2Binding>(inflater, R.layout.include_self_header_layout_v2, binding.headerContainer, true)
        selfPageHeader = SelfPageHeaderV2(requireContext(), this, headerBinding)

        selfPageToolBar?.onDestroy()
        // The program's toolbar over this binding (the ad-capsule variant SelfAdCapsule is another
        // version whose expand/scan pieces the program doesn't hold).
        selfPageToolBar = SelfPageToolBarV2(requireContext(), this, binding.includeSelfToolBar)

        binding.svContent.setOnScrollLayoutChanged {
            updateScrollOffsets()
            updateOverScrollDecor()
            invalidateSectionGap()
            webRegionController?.onPaneGeometryChanged()
            webRegionController?.refreshMask()
        }

        binding.selfWebScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            scheduleScrollIdle()
            webRegionController?.refreshMask()
        })

        // A one-shot listener: after the toolbar's first global layout it reapplies the width
        // mode, and then it removes itself.
        binding.includeSelfToolBar.getRoot().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val root = binding.includeSelfToolBar.getRoot()
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                applyWidthMode(getAdaptiveWidthPx())
            }
        })
        applyWidthMode(getAdaptiveWidthPx())
    }

    private fun updateScrollOffsets() {
        val webOffset = computeTopBarOffset()
        val nativeScroll = lastNativeOffset
        lastNativeOffset = webOffset
        // An idle callback is scheduled only when the offset actually changed since the last
        // update.
        if (nativeScroll != null && nativeScroll != webOffset) {
            scheduleScrollIdle()
        }
        updateTopBarLayout()
        binding.effectBackgroundContainer.setScrollOffset(webOffset)
        topBarLayoutController?.setScrollOffsetPx(webOffset)
    }

    private fun updateTopBarOffset() {
        val offsetPx = computeTopBarOffset()
        topBarLayoutController?.setScrollOffsetPx(offsetPx)
    }

    private fun updateTopBarLayout() {
        val controller = topBarLayoutController ?: return
        val statusBarHeightPx = DisplayUtil.getStatusBarHeight(context)
        val webController = webRegionController
        // The top inset gets the status bar height and whether the web region is in dual column
        // mode. The resulting toolbar content height is passed on only to a SelfPageHeaderV2.
        controller.applyTopInset(statusBarHeightPx, webController != null && webController.isDualColumnMode())
        val headerTop = controller.getToolbarContentHeightPx()
        if (headerTop != null) {
            (selfPageHeader as? SelfPageHeaderV2)?.setContentHeight(headerTop)
        }
    }

    /**
     * Prefers the stored adaptive width, then the native root width, else 0 before the binding
     * exists.
     */
    private fun getAdaptiveWidthPx(): Int {
        if (lastAdaptiveWidthPx > 0) {
            return lastAdaptiveWidthPx
        }
        return if (::binding.isInitialized) binding.selfNativeRoot.width else 0
    }

    /**
     * Limits the native content column width and centres it. Non-positive widths or results are
     * ignored, and layout params are reassigned only when the width or gravity differs.
     */
    private fun applyNativeContentWidth(availableWidthPx: Int) {
        if (!::binding.isInitialized || availableWidthPx <= 0) return
        val nativeContentLayoutParams = binding.selfNativeContent.layoutParams as? FrameLayout.LayoutParams
            ?: return
        val maxWidthResId = if (secondaryPanePresent) {
            R.dimen.self_native_content_dual_column_max_width
        } else {
            R.dimen.self_native_content_max_width
        }
        // With the web pane shown, dual column and signed in, the content fills the native root.
        // With the pane shown otherwise, the root width is clamped to the dual-column maximum.
        // Without the pane, the available width is clamped to the normal maximum.
        val limitedWidthPx = if (secondaryPanePresent && isDualColumnMode() && isAuth) {
            binding.selfNativeRoot.width
        } else if (secondaryPanePresent) {
            WidthBreakpoints.clampContentWidth(
                binding.selfNativeRoot.width,
                resources.getDimensionPixelSize(maxWidthResId)
            )
        } else {
            WidthBreakpoints.clampContentWidth(
                availableWidthPx,
                resources.getDimensionPixelSize(maxWidthResId)
            )
        }
        if (limitedWidthPx <= 0) {
            return
        }
        if (nativeContentLayoutParams.width == limitedWidthPx && nativeContentLayoutParams.gravity == Gravity.CENTER_HORIZONTAL) {
            return
        }

        nativeContentLayoutParams.width = limitedWidthPx
        nativeContentLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        binding.selfNativeContent.layoutParams = nativeContentLayoutParams
        Logger.info(
            tag,
            "我页内容限宽更新: Web=${secondaryPanePresent}, dual=${isDualColumnMode()}, A=${availableWidthPx}px, contentWidth=${limitedWidthPx}px, gravity=${Gravity.CENTER_HORIZONTAL}"
        )
    }

    private fun applyWidthMode(availableWidthPx: Int) {
        if (availableWidthPx <= 0) {
            return
        }
        // The page is wide when the available width reaches the breakpoint dimension.
        val isWide = WidthBreakpoints.isBreakpointReached(
            availableWidthPx,
            resources.getDimensionPixelSize(R.dimen.self_unlogin_width_breakpoint)
        )
        val dualColumn = isDualColumnMode() && isAuth
        val receiver = selfPageHeader as? IWidthModeReceiver
        // The header is told about the mode only when widthModeDispatcher.shouldDispatch agrees.
        // Spacing and the top bar are updated either way.
        if (receiver != null && widthModeDispatcher.shouldDispatch(receiver, isWide, true, dualColumn)) {
            receiver.onWidthModeChanged(isWide)
            Logger.info(
                tag,
                "我页宽窄模式派发: isWide=${isWide}, dual=${dualColumn}, header=${receiver.javaClass.simpleName}, A=${availableWidthPx}px, Web=${secondaryPanePresent}"
            )
        }
        updateSelfCardSpacing()
        updateTopBarLayout()
    }

    private fun requestVipInfo() {
        acquireSelfViewModel().reqNeteaseVipInfo()
        Sdks.serviceUserSdk.neteaseVipCache().reqNeteaseVipInfo()
    }

    /**
     * The theme colour is used when present; otherwise a fixed colour resource is chosen by auth
     * state.
     */
    private fun updateRootBackground(isAuth: Boolean) {
        val resId = themeController.currentThemeConfig?.getRootBackgroundColor(isAuth)
        if (resId != null) {
            binding.root.setBackgroundColor(resId)
        } else {
            binding.root.setBackgroundResource(
                if (isAuth)
                    R.color.bg_my_self_tab_login_background
                else
                    R.color.bg_my_self_tab_unlogin_background
            )
        }
    }

    /**
     * The distance in px from svContent's top edge plus its padding and the primary pane's top
     * inset down to the native root, floored at 0. For example, a container at screen y 100 with
     * padding 0, inset 60 and root at y 40 gives 120; a root scrolled up to y −200 gives 360.
     */
    private fun computeTopBarOffset(): Int {
        if (!::binding.isInitialized) {
            return 0
        }
        val containerLocation = IntArray(2)
        binding.svContent.getLocationOnScreen(containerLocation)
        val rootLocation = IntArray(2)
        binding.selfNativeRoot.getLocationOnScreen(rootLocation)
        val nestedTarget = containerLocation[1] + binding.svContent.paddingTop
        val paneLayoutInfo = binding.svContent.paneLayout?.getPrimaryPane()
        return (nestedTarget + (paneLayoutInfo?.getTopInset() ?: 0) - rootLocation[1]).coerceAtLeast(0)
    }

    private fun scheduleScrollIdle() {
        // Any earlier pending call is removed, so bursts of scrolling produce one idle callback.
        handler.removeCallbacks(scrollIdleRunnable)
        handler.postDelayed(scrollIdleRunnable, SCROLL_IDLE_DELAY_MS)
    }

    private fun updateSelfCardSpacingAndBoundary() {
        updateOverScrollDecor()
    }

    /**
     * Rebuilds the card spacing strategy from auth, width mode, content width, dual column, home
     * tab offset, scale and header height. When the current strategy already matches these values,
     * nothing changes.
     */
    fun updateSelfCardSpacing() {
        val isWide = WidthBreakpoints.isBreakpointReached(
            getAdaptiveWidthPx(),
            resources.getDimensionPixelSize(R.dimen.self_unlogin_width_breakpoint)
        )
        val contentWidthDp = binding.selfNativeContent.width / resources.displayMetrics.density
        val dualColumn = isDualColumnMode() && isAuth
        val homeTabOffsetDp = computeHomeTabOffsetDp()
        // Outside dual column the scale is 1 and the header height is 0, so only dual column
        // depends on the native root width.
        val scale = if (dualColumn) {
            HeaderLayoutMath.clampViewportFraction(binding.selfNativeRoot.width / resources.displayMetrics.density)
        } else {
            1f
        }
        val headerHeightDp = if (dualColumn) computeStatusBarHeightDp() else 0f
        val currentStrategy = selfCardSpacingStrategy
        if (currentStrategy != null &&
            currentStrategy.matches(!isAuth, isWide, contentWidthDp, dualColumn, homeTabOffsetDp, scale, headerHeightDp)
        ) {
            return
        }
        val strategy = AbilityCardSpacing(!isAuth, isWide, contentWidthDp, dualColumn, homeTabOffsetDp, scale, headerHeightDp)
        selfCardSpacingStrategy = strategy
        binding.selfAbilityContainer.setSpacingStrategy(strategy)
    }

    /**
     * False until the web region controller exists, and again after onDestroyView clears it.
     */
    fun isDualColumnMode(): Boolean {
        val webController = webRegionController
        return webController != null && webController.isDualColumnMode()
    }

    override fun onPause() {
        super.onPause()

        // The web region goes inactive even before init; only the cards wait for init.
        webRegionController?.setLifecycleActive(false)
        webRegionController?.refreshMask()

        if (!initialized) return
        selfCardController.pause()
    }

    override fun onResume() {
        super.onResume()
        webRegionController?.setLifecycleActive(true)
        // An uninitialised page runs init on resume instead of waiting for the 15 s fallback, and
        // skips the rest of this pass.
        if (!initialized) {
            handler.removeCallbacks(initRunnable)
            initRunnable.run()
            return
        }

        context?.let {
            val mkeyPrefs = SharedPrefStorage(it.applicationContext)
            // A true stored flag is cleared first and then onAuth runs, so the flag triggers
            // onAuth only once.
            if (mkeyPrefs.getBoolean("request_permission_ever") == true) {
                mkeyPrefs.putBoolean("request_permission_ever", false)
                onAuth()
            }
        }
        selfCardController.resume()
        webRegionController?.refreshMask()

        updateStatusBarStyle()
    }

    override fun onTabSelected() {
        super.onTabSelected()
        updateStatusBarStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarLayoutController?.attach()
        updateTopBarLayout()
        addOnVisibilityChangedListener(bubbleVisibilityListener)

        themeController.onViewCreated()
        themeController.themeConfigLd.observe(viewLifecycleOwner) {
            onThemeChanged(it)
        }

        // Picks the initial bounce target and native over-scroll mode.
        updateSelfCardSpacingAndBoundary()
        isAuthLiveData.observe(viewLifecycleOwner) {
            onLoginStateChanged(it)
        }
        webRegionController?.createMaskView()
        webRegionController?.onPaneGeometryChanged()

        handler.postDelayed(ThreeSecondTask, 3000)
        // Fallback init after 15 s. fragmentVisibleChange and onResume cancel it when they run
        // init first.
        handler.postDelayed(initRunnable, 15000)

        val exposureParams = ExposureParams("我页")
        exposureParams.setParams(mapOf("data_source" to "1"))
        LogTracker.bind(binding.getRoot(), exposureParams)
    }

    private fun onThemeChanged(themeConfig: ThemeConfig) {
        updateRootBackground(isAuth)
        // The status bar style follows a theme change only while the page is resumed and visible.
        if (isResumed && isFragmentVisible) {
            updateStatusBarStyle()
        }
    }

    private fun onLoginStateChanged(isAuth: Boolean?) {
        updateUnloginTexture()
    }

    fun getAuthLiveData(): MutableLiveData<Boolean> {
        return isAuthLiveData
    }

    fun getFragmentVisibleLiveData(): MutableLiveData<Boolean> {
        return fragmentVisibleLd
    }

    override fun getFragment(): SelfFragmentV2 {
        return this
    }

    override fun onViewAttached(cardType: AbilityCardType, index: Int) {
    }

    override fun onViewRemoved(cardType: AbilityCardType) {
    }

    override fun setCardState(cardType: AbilityCardType, visible: Boolean) {
        // Only web card changes also update the secondary pane.
        selfCardController.setCardState(cardType, visible)
        if (cardType == AbilityCardType.Web) {
            updateWebCardStateAndRefresh()
        }
    }

    override fun setVisibility(cardType: AbilityCardType, visible: Boolean) {
        // Only the web card's visibility is handled here; other card types are ignored.
        if (cardType == AbilityCardType.Web) {
            updateWebCardStateAndRefresh()
        }
    }

    /**
     * The web card counts as shown only when it is enabled, VISIBLE and parented to
     * selfWebCardHost. That single flag drives the secondary pane, the bounce target, the native
     * content width and the web region binding.
     */
    private fun updateWebCardStateAndRefresh() {
        if (!::binding.isInitialized) return
        val webCard = selfCardController.getAbilityCard(AbilityCardType.Web)
        val webView = webCard?.view
        val visible = webCard != null &&
            webCard.enable &&
            webView != null &&
            webView.visibility == View.VISIBLE &&
            webView.parent === binding.selfWebCardHost
        secondaryPanePresent = visible
        binding.svContent.secondaryPaneVisible = visible
        updateOverScrollDecor()
        applyNativeContentWidth(getAdaptiveWidthPx())
        webRegionController?.bindWebCard(webCard as? WebAbilityCard)
    }

    override fun getIdentityUser(): Boolean {
        return identityUser
    }

    override fun setIdentityUser(identityUser: Boolean) {
        this.identityUser = identityUser
    }

    override fun hasInitialized(): Boolean {
        return initialized
    }

    override fun isSelfCardActive(cardType: AbilityCardType): Boolean {
        val selfCard = selfCardController.getAbilityCard(cardType)
        // A card is active only when it exists, is alive and its root view is visible.
        return selfCard != null && selfCard.isAliveCard && selfCard.isRootViewVisible
    }

    override fun getPageContext(): Context {
        // Falls back to the root view's context when the fragment has no activity.
        return activity ?: binding.root.context
    }

    override fun getTopOverlayBottom(): Int {
        if (!::binding.isInitialized) return 0
        val locations = IntArray(2)
        binding.includeSelfToolBar.root.getLocationOnScreen(locations)
        // The toolbar's bottom edge in screen coordinates, or 0 before the binding exists.
        return locations[1] + binding.includeSelfToolBar.root.height
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MineTabTipsEvent) {
        val tips = event.tips
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            "my_tab_bubble_expo",
            "page_id", PageLogUtil.getPageId(this), "bubble_text", tips
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyTabCheckMKeyRedDotEvent) {
        eventDispatcher.postEntranceEvent(SelfCardEvent.CHECK_MKEY_RED_DOT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyTabInitKeyViewEvent?) {
        eventDispatcher.postMkeyEvent(SelfCardEvent.INIT_MKEY_CARD_VIEW)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WalletRewardEvent) {
        val mRepo: HomeRepo? = RepoHelper.getHomeRepo()
        // Stores the wallet notice setting when a home repo exists; the entrance card is told in
        // either case.
        mRepo?.updateSetting("key_my_wallect_notice", "yes")
        eventDispatcher.postEntranceEvent(SelfCardEvent.WALLET_REWARD_ARRIVE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleBindPopupEvent) {
        // The same bind role popup event goes to both the welfare and role cards.
        eventDispatcher.postWelfareEvent(SelfCardEvent.BIND_ROLE_POPUP)
        eventDispatcher.postRoleEvent(SelfCardEvent.BIND_ROLE_POPUP)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // Ignored before init. Each flag triggers its own refresh, and head, medal or chat bubble
        // changes share one forced user info update.
        if (initialized && event != null) {
            if (event.updateExp) {
                acquireSelfViewModel().getMyInfluenceInfo()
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowSquareEvent) {
        // A failure to report the follow state is caught and ignored.
        try {
            acquireSelfViewModel().getDiscoveryRepo()
                .reportFollowState(listOf(event.squareId), event.isFollowed)
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bindingRoleEvent: RoleBindingEvent) {
        // The red dot check runs only when a bound role is present; the entrance card hears every
        // change.
        if (bindingRoleEvent.bindingRole != null) {
            OrderEventHelper.getInstance().toDo(MyTabCheckMKeyRedDotEvent(), "Agreement")
        }
        eventDispatcher.postEntranceEvent(SelfCardEvent.BINDING_ROLE_CHANGE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ForceRefreshEvent?) {
        enqueueVisibleTask(forceUpdateUserInfoTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mkeyCheckEvent: MKeyCheckEvent?) {
        // A deactivation resets the stored MKey info before the card view is refreshed.
        if (mkeyCheckEvent != null && mkeyCheckEvent.isDeActive) {
            Sdks.compMKeySdk.resetMyInfoStoreMyInfo()
        }
        eventDispatcher.postMkeyEvent(SelfCardEvent.REFRESH_MKEY_VIEW)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActivateKeyEvent) {
        // Skipped when the key is already activated. Otherwise the activation screen starts with
        // request code 4097, and its result reaches the cards through onActivityResult.
        if (Sdks.compMKeySdk.mkeyManager().isKeyActivation) {
            return
        }
        val intent = Intent(
            context,
            Sdks.compMKeySdk.getStarterForGLActivityClass()
        )
        intent.setAction("StarterForGLActivity.ACTION_TO_ACTIVATE")
        intent.putExtra("extra_activate_title", "将军令绑定")
        intent.putExtra("extra_activate_show_sub_title", true)

        startActivityForResult(intent, 4097)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WritingGuideBubbleEvent) {
        eventDispatcher.postCreationEvent(SelfCardEvent.WRITING_GUIDE_BUBBLE_EVENT, event.gameId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YiWanTuanUpdateEvent) {
        eventDispatcher.postEntranceEvent(SelfCardEvent.UPDATE_YI_WAN_TUAN)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeTabChangedEvent) {
        eventDispatcher.postWelfareEvent(SelfCardEvent.HOME_FRAGMENT_TAB_CHANGED, event)
        // Every tab change reaches the welfare card, but the ad check runs only for the tab id
        // "mine".
        if (TextUtils.equals(event.homeTabId, "mine")) {
            adHelper.checkAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TabTipEvent) {
        // Null or empty tips are ignored.
        if (!TextUtils.isEmpty(event.getTip())) {
            selfPageHeader?.showTabTip(event.getTip())
        }
    }
}
