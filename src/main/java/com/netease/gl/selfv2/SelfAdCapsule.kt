/*
 * Drives the advertising capsule in the profile page toolbar, along with the settings and QR-scan
 * buttons and their red dots. Ad data arrives through a view-model observer into bindAdData, which
 * loads the icon with Glide. Three inputs feed tryExposeAd: the icon load callbacks, the A/B test
 * reply and fragment visibility changes. tryExposeAd decides whether the capsule plays its timed
 * expand-hold-collapse animation, then logs one exposure. Exposure state (pendingAdExposure,
 * firstExposedAdStyle, adExposureUid) is shared by these paths and reset when the ad id or the
 * logged-in uid changes. Hiding the page flushes the exposure, logs time spent and collapses the
 * capsule.
 */
package com.netease.gl.selfv2

import com.netease.gl.util.buildAdDataJsonString
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.self.utils.SelfPageLogHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

import androidx.lifecycle.Observer

import io.reactivex.Observable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.R
import com.netease.gl.app.AppServiceLocator
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper
import com.netease.gl.databinding.IncludeSelfToolBarLayoutV2Binding
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.mkey.util.MKeyUtil
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.SelfPageHeader
import com.netease.gl.self.ui.SelfPageToolBar
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionRequest
import com.netease.ps.widget.ClickUtil


import io.reactivex.disposables.Disposable

import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.router.AdRouter
import com.netease.gl.selfv2.ad.AdExpandStore
import com.netease.gl.selfv2.theme.ThemeConfig
import com.netease.gl.selfv2.theme.MySelfThemeManager
import com.netease.gl.selfv2.theme.SelfThemeable
import com.netease.gl.self.utils.SelfStatUtil
import com.netease.gl.serviceuser.proto.model.UserInfo
import kotlin.jvm.internal.Ref

class SelfAdCapsule(
    private val context: Context,
    val fragment: SelfFragment,
    val binding: IncludeSelfToolBarLayoutV2Binding
) : SelfPageToolBar, SelfThemeable {

    /** Animated content in Ad icon */
    private var adAnimatable: Animatable? = null
    /**
     * Copied from the current theme in applyTheme; the blur view is only switched on while an
     * expand animation runs and this flag is set.
     */
    private var adCapsuleBlurEnabled = false
    private var adExpandDisposable: Disposable? = null
    /**
     * Three states: null means the A/B answer is still pending, so shouldExpandAd cannot decide
     * yet; false means off (logged out, test off or query failed); true means on.
     */
    private var adExpandEnabled: Boolean? = null
    private var adGif: u0.c_2? = null
    /**
     * adResourceReady is true only after a successful icon load, while adResourceLoadFinished is
     * true after success or failure; shouldExpandAd waits on the second and requires the first.
     */
    private var adResourceReady = false
    private var adResourceLoadFinished = false

    /** Static frame copied from the GIF, shown when the icon is not animating */
    private var adStaticFrame: BitmapDrawable? = null
    private var currScrollAlpha = 0f
    private var currentAdExpandProgress = 0f
    private var expandAnimator: ValueAnimator? = null
    /**
     * Style sent with the first exposure of the current ad ("1" when it could expand, "2"
     * otherwise), reused for later exposures until the ad id or uid changes.
     */
    private var firstExposedAdStyle: String? = null
    private var hasExposedScan = false
    private var iconAdData: AdData? = null
    /**
     * Start of the current visible period in epoch millis; 0 means the page has never become
     * visible, and reportAdConsume then logs nothing.
     */
    private var lastAdConsumeStartTime: Long = 0L
    private var offsetAnimator: ValueAnimator? = null
    /**
     * Armed when the ad should be exposed and cleared by reportAdExposure, so each arming produces
     * at most one exposure log.
     */
    private var pendingAdExposure = false
    private val fragmentV2 = fragment as SelfFragmentV2
    /**
     * Ad ids in this set are not expanded again until the page is hidden or the auth state
     * changes, which clears it.
     */
    private val expandedAdIdsInThisVisit = mutableSetOf<String>()
    /**
     * Starts as the uid at construction, so refreshAdExposureUid only resets exposure state when
     * the login really changes.
     */
    private var adExposureUid: String? = RepoHelper.getUid()
    private val onUnShiveringClickListener: ClickUtil.OnUnShiveringClickListener =
        object : ClickUtil.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View) {
                onViewClicked(view)
            }
        }
    private val selfBarAdObserver = Observer<AdData> { adData ->
        bindAdData(adData)
    }
    private val selfAdRedDotObserver = Observer<Boolean> { visible ->
        binding.ivAdRedDot.visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * Each emission queues a RefreshGameTabTask on the fragment; the value itself is ignored.
     */
    private val gameTabSquareIdObserver = Observer<String> {
        fragment.enqueueVisibleTask(RefreshGameTabTask(this@SelfAdCapsule))
    }

    private fun getSelfPageHeader(): SelfPageHeader? = fragment.selfPageHeader

    /**
     * Setup runs first, so the blur view is configured before the theme manager applies a theme.
     * Click listeners and the ad observers are attached next.
     */
    init {
        initObservers()
        bindClickListeners()
    }

    private fun initObservers() {
        setupBlurBackground()
        fragment.defaultViewModel.homeRepo.gameTabSquareIdObservable
                .observe(fragment, gameTabSquareIdObserver)
        MySelfThemeManager.observerAndApply(this)
    }

    private fun bindClickListeners() {
        binding.naviSettings.setOnClickListener(onUnShiveringClickListener)
        binding.ivQrScan.setOnClickListener(onUnShiveringClickListener)
        binding.rlBarAd.setOnClickListener(onUnShiveringClickListener)
        binding.ivBarAd.setOnClickListener(onUnShiveringClickListener)
        fragment.acquireSelfViewModel().observerSelfBarAdData(fragment, selfBarAdObserver)
        fragment.acquireSelfViewModel().observerSelfAdRedDot(fragment, selfAdRedDotObserver)
    }

    /**
     * The ad branch flushes any pending exposure before the click log, so exposure is always
     * recorded ahead of the click. It then collapses the capsule, clears the red dot and syncs the
     * dot-click record, and finally opens the ad.
     */
    private fun onViewClicked(v: View) {
        if (v === binding.naviSettings) {
            AppServiceLocator.statManager().eventLogger().logEvent("clk2_infopage_12")
            AppServiceLocator.serviceUpdateSdk?.appConfig?.ext?.let {
                fragment.defaultViewModel.homeRepo.updateSetting("new_click_build_myself", it.build)
            }
            binding.ivSettingRedDot.visibility = View.GONE
            AppServiceLocator.settingsNavigator().openSettings(fragment.activity)
        } else if (v === binding.ivQrScan) {
            onQrScanClicked()
        } else if (v === binding.rlBarAd || v === binding.ivBarAd) {
            val adData = iconAdData ?: return
            reportAdExposure(false)
            val adStyle = firstExposedAdStyle ?: "2"
            val clickStyle =
                    if (currentAdExpandProgress > 0f) {
                        if (v === binding.ivBarAd) "1" else "2"
                    } else {
                        "-9999"
                    }
            resetAdExpandState()
            if (binding.ivAdRedDot.visibility == View.VISIBLE) {
                binding.ivAdRedDot.visibility = View.GONE
                fragment.acquireSelfViewModel().syncRedDotClkRecord(adData)
            }
            SelfPageLogHelper.clk_ad_place(PageUtils.findPageId(fragment), adData.buildAdDataJsonString(0), adData.experiment)
            AdRouter.getInstance().openAd(fragment.context, adData)
        }
    }

    /**
     * When a drawable of type u0.c_2 was loaded, it is stopped and set back on the view (replacing
     * any static frame), then the method returns. Otherwise it starts whatever Animatable is
     * showing, or the one kept from the last load, unless it is already running.
     */
    private fun playIconAnimation() {
        adGif?.let { gif ->
            gif.stop()
            binding.ivBarAd.setImageDrawable(gif)
            gif.o()
            return
        }

        val playable =
                (binding.ivBarAd.drawable as? Animatable)
                        ?: adAnimatable
                                ?: return

        if (!playable.isRunning) {
            playable.start()
        }
    }

    /**
     * zip pairs one value from each source and ORs them. For example, no update dot (false) and a
     * mobile/email dot (true) shows the settings red dot. The subscription is tied to the
     * fragment's disposables.
     */
    private fun observeRedDots() {
        val appUpdateRed = observeAppUpdateRedDot()
        val mobileEmailRed = queryMobileEmailRedDot()
        val redDotFlow =
            Observable.zip(
                appUpdateRed,
                mobileEmailRed,
                { appUpdateRedDot: Boolean, mobileEmailRedDot: Boolean -> appUpdateRedDot || mobileEmailRedDot })
                .compose(RxSchedulers.applySchedulers())
        val disposable =
            redDotFlow.subscribe(
                { visible: Boolean -> onSettingRedDotChanged(visible) },
                RxObservables.errorConsumer()
            )
        fragment.addDispose(disposable)
    }

    private fun onSettingRedDotChanged(visible: Boolean) {
        binding.ivSettingRedDot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun observeAppUpdateRedDot(): Observable<Boolean> {
        return RxObservables.create {
            AppServiceLocator.serviceUpdateSdk?.appConfig?.updateRedDot == true
        }
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * A null query result is treated as "no red dot" so the zip above still gets a value.
     */
    private fun queryMobileEmailRedDot(): Observable<Boolean> {
        return AppServiceLocator.userService().mobileEmailRedDot().query() ?: Observable.just(false)
    }

    /**
     * The capsule counts as visible at 50% alpha or more; reportAdExposure sends the opposite as
     * its hidden flag (alpha 0.3 gives hidden = 1).
     */
    private fun isCapsuleVisible(): Boolean {
        return binding.rlBarAd.alpha >= 0.5f
    }

    /**
     * Arms exposure only when an ad is bound; tryExposeAd may still hold the report back until the
     * expand decision can be made.
     */
    private fun markAdPendingExposure() {
        if (iconAdData == null) return
        pendingAdExposure = true
        tryExposeAd()
    }

    /**
     * Logs nothing unless an ad is bound and exposure is armed. The first report fixes the style
     * from canExpand, and later reports keep it even if canExpand changes.
     */
    private fun reportAdExposure(canExpand: Boolean) {
        val adData = iconAdData ?: return
        if (!pendingAdExposure) return
        pendingAdExposure = false
        val adStyle = firstExposedAdStyle ?: if (canExpand) "1" else "2"
        firstExposedAdStyle = adStyle
        val isHidden = if (isCapsuleVisible()) 0 else 1
        SelfPageLogHelper.exposure_ad_place(
            PageUtils.findPageId(fragment), adData.buildAdDataJsonString(isHidden), adData.experiment)
    }

    /**
     * A blank uid turns expansion off at once and lets exposure proceed. Otherwise expansion is
     * marked undecided and the capsule collapsed, so tryExposeAd waits for the reply. An error
     * becomes false through onErrorReturnItem. The reply is delivered on the main thread.
     */
    private fun requestAdExpandAbTest() {
        adExpandDisposable?.dispose()
        adExpandDisposable = null
        val uid = RepoHelper.getUid()
        if (uid.isNullOrBlank()) {
            adExpandEnabled = false
            resetAdExpandState()
            tryExposeAd()
            return
        }

        adExpandEnabled = null
        resetAdExpandState()
        adExpandDisposable =
            AppServiceLocator.configService().abTest()
                .isAdExtendEnabled()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorReturnItem(false)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { enabled: Boolean -> onAdExpandAbTestResult(uid, enabled) },
                    { throwable: Throwable -> onAdExpandAbTestError(uid, throwable) })
    }

    /**
     * Replies for a uid that is no longer logged in are dropped. The capsule is only collapsed
     * when the result turns expansion off and differs from the old value. For example, null to
     * false collapses it, but false to false does not.
     */
    private fun onAdExpandAbTestResult(requestUid: String, enabled: Boolean) {
        if (RepoHelper.getUid() != requestUid) return
        val abTestChanged = adExpandEnabled != enabled
        adExpandEnabled = enabled
        if (!enabled && abTestChanged) {
            resetAdExpandState()
        }
        tryExposeAd()
    }

    /**
     * Failure is treated like "disabled" so that a held-back exposure is still reported.
     */
    private fun onAdExpandAbTestError(requestUid: String, throwable: Throwable) {
        if (RepoHelper.getUid() != requestUid) return
        adExpandEnabled = false
        tryExposeAd()
        Logger.error(
            TAG_AD_EXPAND, "read me_activity_ad_extend abtest failed", throwable)
    }

    /**
     * On a login change, the exposure style is forgotten and exposure is re-armed only if the page
     * is visible with an ad bound. This lets the new user get their own first exposure.
     */
    private fun refreshAdExposureUid() {
        val uid = RepoHelper.getUid()
        if (adExposureUid == uid) return
        adExposureUid = uid
        firstExposedAdStyle = null
        pendingAdExposure = fragment.isFragmentVisible && iconAdData != null
    }

    /**
     * Keeps the loaded drawable as Animatable when it is one. For a u0.c_2 drawable, the value
     * from e() is copied into an immutable ARGB_8888 bitmap to use as the still frame. It then
     * marks the resource ready and retries exposure.
     */
    private fun onAdDrawableLoaded(resource: Drawable) {
        adAnimatable = resource as? Animatable
        val gif = resource as? u0.c_2
        adGif = gif
        adStaticFrame =
            gif?.e()
                ?.copy(
                    Bitmap.Config.ARGB_8888,
                    false
                )
                ?.let {
                    bitmap ->
                    BitmapDrawable(binding.root.resources, bitmap)
                }
        adResourceReady = true
        adResourceLoadFinished = true
        tryExposeAd()
    }

    /**
     * Clears any half-kept resources but still marks loading finished, so shouldExpandAd can
     * answer false instead of waiting forever.
     */
    private fun onAdDrawableLoadFailed() {
        releaseAdResources()
        adResourceLoadFinished = true
        tryExposeAd()
    }

    /**
     * Returns null while the answer is unknown (A/B pending or icon still loading), which makes
     * tryExposeAd hold the exposure. An animation already running counts as expanding. All other
     * checks must pass for true, ending with the per-visit set and AdExpandStore.canExpand for
     * this uid and ad id.
     */
    private fun shouldExpandAd(): Boolean? {
        val abTest = adExpandEnabled ?: return null
        if (!abTest) return false

        val expanding = expandAnimator
        if (expanding?.isStarted == true) return true

        val adData = iconAdData ?: return false
        val desc = adData.expandDesc
        if (desc.isNullOrBlank()) return false
        if (!adResourceLoadFinished) return null
        if (!adResourceReady) return false
        if (!fragment.isFragmentVisible || binding.ivBarAd.visibility != View.VISIBLE) return false
        val uid = RepoHelper.getUid()
        if (uid.isNullOrBlank()) return false
        val adId = adData.adId
        if (adId.isNullOrBlank()) return false
        if (adId in expandedAdIdsInThisVisit) return false
        if (!AdExpandStore.canExpand(uid, adId)) return false

        return true
    }

    /**
     * Caps the shown text at DESC_MAX_CHARS; a 12-character description keeps its first 8, and a
     * shorter one is unchanged.
     */
    private fun truncateExpandDesc(desc: String): String {
        return desc.take(DESC_MAX_CHARS)
    }

    /**
     * Once a style has been fixed, a pending exposure is sent at once without waiting on the
     * expand decision. For a first exposure, a null decision returns early and leaves exposure
     * armed for the next callback.
     */
    private fun tryExposeAd() {
        if (firstExposedAdStyle != null) {
            reportAdExposure(false)
        }
        val canExpand = shouldExpandAd() ?: return
        if (canExpand) {
            tryExpandAd()
        }
        reportAdExposure(canExpand)
    }

    /**
     * The old ad's pending exposure is flushed before iconAdData is replaced, so it is logged
     * against the ad it belongs to. The style is kept only when the same non-blank id comes back.
     * The old icon request and its resources are dropped before the new load starts.
     */
    private fun bindAdData(adData: AdData?) {
        reportAdExposure(false)
        pendingAdExposure = false
        if (adData?.adId.isNullOrBlank() || adData?.adId != iconAdData?.adId) {
            firstExposedAdStyle = null
        }
        iconAdData = adData
        ImageLoader.clear(binding.ivBarAd)
        releaseAdResources()
        if (adData == null) {
            resetAdExpandState()
            binding.rlBarAd.visibility = View.GONE
            binding.ivBarAd.visibility = View.GONE
            getSelfPageHeader()?.updateBarAd(null)
            return
        }
        binding.rlBarAd.visibility = View.VISIBLE
        binding.ivBarAd.visibility = View.VISIBLE
        resetAdExpandState()
        // Loads the icon at the collapsed size; the listener returns false so Glide still sets the
        // drawable on ivBarAd itself.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.dp_size_26)
        ImageLoader.with(
            fragment
        )
            .load(adData.iconUrl)
            .sizeType(NosURLStrategy.SizeType.Nop)
            .size(
                Pair<Int?, Int?>(
                    iconSize,
                    iconSize
                )
            )
            .listener(
                object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onAdDrawableLoaded(resource)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onAdDrawableLoadFailed()
                        return false
                    }
                }
            )
            .into(binding.ivBarAd)
        // When hidden, fragmentVisibleChange(true) arms the exposure instead.
        if (fragment.isFragmentVisible) {
            markAdPendingExposure()
        }
    }

    /**
     * The still frame is set on the view by hand, so it is cleared here. A Glide-set drawable is
     * instead cleared through ImageLoader.clear by the callers.
     */
    private fun releaseAdResources() {
        adResourceReady = false
        adResourceLoadFinished = false
        adAnimatable = null
        adGif = null
        if (binding.ivBarAd.drawable === adStaticFrame) {
            binding.ivBarAd.setImageDrawable(null)
        }
        adStaticFrame = null
    }

    /**
     * Stops the showing or kept Animatable and, when a still frame exists, shows it in place of
     * the animation.
     */
    private fun stopIconAnimation() {

        val playable =
                (binding.ivBarAd.drawable as? Animatable)
                        ?: adAnimatable
                                ?: return
        playable.stop()
        adStaticFrame?.let { binding.ivBarAd.setImageDrawable(it) }
    }

    /**
     * Ignores calls while an animation is started. For example, the total is 300 + 3000 + 300 =
     * 3600 ms, run after the 500 ms start delay.
     */
    private fun tryExpandAd() {
        if (expandAnimator?.isStarted == true) return
        val adData = iconAdData ?: return
        val desc = adData.expandDesc?.takeIf { it.isNotBlank() } ?: return
        val uid = RepoHelper.getUid()?.takeIf { it.isNotBlank() } ?: return
        val adId = adData.adId?.takeIf { it.isNotBlank() } ?: return
        // Total animation time: expand + hold + collapse
        startExpandAnimation(
            truncateExpandDesc(desc), EXPAND_DURATION_MS + EXPAND_HOLD_MS + COLLAPSE_DURATION_MS, uid, adId)
    }

    /**
     * The content is measured with the description visible and the icon at the expanded size to
     * find the full capsule size. The content is pinned to that size so it does not reflow while
     * the outer rlBarAd grows around it.
     */
    private fun startExpandAnimation(desc: String, totalMs: Long, uid: String, adId: String) {
        val res = context.resources
        val collapsedIconSizePx = res.getDimensionPixelSize(R.dimen.dp_size_26)
        val expandedIconSizePx = res.getDimensionPixelSize(R.dimen.dp_size_20)

        binding.tvBarAdExpandDesc.text = desc
        binding.tvBarAdExpandDesc.visibility = View.VISIBLE

        val iconLp = binding.ivBarAd.layoutParams
        iconLp.width = expandedIconSizePx
        iconLp.height = expandedIconSizePx
        binding.ivBarAd.layoutParams = iconLp

        binding.rlBarAdContent.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        binding.blurBarAdBackground.setBlurEnabled(adCapsuleBlurEnabled)
        val safeDurationMs = totalMs.toFloat()
        // With 3600 ms in total, expansion ends at 300/3600 ≈ 0.083 of the linear fraction, and
        // collapse starts at 3300/3600 ≈ 0.917.
        val expandEndFraction = EXPAND_DURATION_MS / safeDurationMs
        val collapseStartFraction =
                (EXPAND_DURATION_MS + EXPAND_HOLD_MS) /
                        safeDurationMs
        val expandedCapsuleWidthPx = binding.rlBarAdContent.measuredWidth
        val expandedCapsuleHeightPx = binding.rlBarAdContent.measuredHeight

        val capsuleLp = binding.rlBarAdContent.layoutParams
        capsuleLp.width = expandedCapsuleWidthPx
        capsuleLp.height = expandedCapsuleHeightPx
        binding.rlBarAdContent.layoutParams = capsuleLp
        // Drawing the collapsed state first keeps the capsule looking closed during the start
        // delay.
        updateExpandProgress(
                0f,
            collapsedIconSizePx,
            expandedIconSizePx,
            expandedCapsuleWidthPx,
            expandedCapsuleHeightPx
        )
        expandAnimator?.cancel()

        // Ease-in-out curve handed to the update listener
        val expandCollapseInterpolator =
            PathInterpolator(0.42f, 0f, 0.58f, 1f)
        // Mutable flags shared with the update listener across frames of this one animation.
        val collapseEndReported = Ref.BooleanRef()
        val widthLocked = Ref.BooleanRef()
        val animator =
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = totalMs
                    startDelay = EXPAND_DELAY_MS
                    interpolator = LinearInterpolator()
                    addUpdateListener(
                            ExpandUpdateListener(
                                expandEndFraction,
                                expandCollapseInterpolator,
                                collapseStartFraction,
                                widthLocked,
                                this@SelfAdCapsule,
                                adId,
                                uid,
                                collapseEndReported,
                                collapsedIconSizePx,
                                expandedIconSizePx,
                                expandedCapsuleWidthPx,
                                expandedCapsuleHeightPx
                            )
                    )
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                onExpandAnimationEnd()
                            }
                        }
                    )
                }
        animator.start()
        // Stored after start so shouldExpandAd and tryExpandAd see it as started.
        expandAnimator = animator
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would call
     * this method again. The collapsed layout is rebuilt by measuring the content at its natural
     * size with the small icon. Translations shift the content by its padding so the icon sits at
     * the capsule origin. The icon animation is then restarted.
     */
    private fun resetAdExpandState() {
        expandAnimator?.removeAllListeners()
        expandAnimator?.cancel()
        expandAnimator = null
        currentAdExpandProgress = 0f
        binding.tvBarAdExpandDesc.visibility = View.GONE
        binding.tvBarAdExpandDesc.alpha = 0f
        binding.vBarAdLightBackground.alpha = 0f
        binding.blurBarAdBackground.alpha = 0f
        binding.blurBarAdBackground.setBlurEnabled(false)

        val collapsedIconSize = context.resources.getDimensionPixelSize(R.dimen.dp_size_26)

        val iconLp = binding.ivBarAd.layoutParams
        iconLp.width = collapsedIconSize
        iconLp.height = collapsedIconSize
        binding.ivBarAd.layoutParams = iconLp

        binding.rlBarAdContent.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val contentLp = binding.rlBarAdContent.layoutParams
        contentLp.width = binding.rlBarAdContent.measuredWidth
        contentLp.height = binding.rlBarAdContent.measuredHeight
        binding.rlBarAdContent.layoutParams = contentLp
        binding.rlBarAdContent.translationX = -binding.rlBarAdContent.paddingStart.toFloat()
        binding.rlBarAdContent.translationY = -binding.rlBarAdContent.paddingTop.toFloat()

        val adLp = binding.rlBarAd.layoutParams
        adLp.width = collapsedIconSize
        adLp.height = collapsedIconSize
        binding.rlBarAd.layoutParams = adLp

        playIconAnimation()
    }

    /**
     * Linear blend from the collapsed icon square to the measured expanded size. For example, with
     * 78 and 60 px icon sizes, progress 0.5 gives 69 px. translationX moves from -paddingStart to
     * 0. translationY keeps the fixed-size content centred in the growing box and reaches 0 at
     * progress 1.
     */
    private fun updateExpandProgress(
        progress: Float,
        collapsedIconSizePx: Int,
        expandedIconSizePx: Int,
        expandedCapsuleWidthPx: Int,
        expandedCapsuleHeightPx: Int
    ) {
        currentAdExpandProgress = progress
        binding.tvBarAdExpandDesc.alpha = progress

        val iconSizePx =
            (collapsedIconSizePx + (expandedIconSizePx - collapsedIconSizePx) * progress).toInt()
        val iconLp = binding.ivBarAd.layoutParams
        iconLp.width = iconSizePx
        iconLp.height = iconSizePx
        binding.ivBarAd.layoutParams = iconLp

        val widthPx =
            (collapsedIconSizePx + (expandedCapsuleWidthPx - collapsedIconSizePx) * progress).toInt()
        val heightPx =
            (collapsedIconSizePx + (expandedCapsuleHeightPx - collapsedIconSizePx) * progress).toInt()
        val adLp = binding.rlBarAd.layoutParams
        adLp.width = widthPx
        adLp.height = heightPx
        binding.rlBarAd.layoutParams = adLp

        binding.rlBarAdContent.translationX =
            -binding.rlBarAdContent.paddingStart * (1f - progress)
        binding.rlBarAdContent.translationY = (heightPx - expandedCapsuleHeightPx) / 2f
        binding.vBarAdLightBackground.alpha = progress
        binding.blurBarAdBackground.alpha = progress
    }

    private fun onExpandAnimationEnd() {
        resetAdExpandState()
    }

    /**
     * Blur starts off and is clipped to the capsule outline; it is turned on only while an
     * expansion runs.
     */
    private fun setupBlurBackground() {
        val blurView = binding.blurBarAdBackground
        blurView.setupWith(fragmentV2.binding.layoutSelfPage)
            .setOverlayColor(452984831)
            .setBlurRadius(AD_CAPSULE_BLUR_RADIUS)
        blurView.setBlurEnabled(false)
        blurView.outlineProvider = CapsuleOutlineProvider()
        blurView.clipToOutline = true
    }

    /**
     * Does nothing further when MKeyUtil reports scanning blocked. Otherwise the auth check is
     * tied to the fragment's disposables and the click is logged. If the home repo is missing, no
     * callback follows.
     */
    private fun onQrScanClicked() {
        val scanEntry =
                AppServiceLocator.scanService().scanEntryHelper()
                        .createScanEntry(fragment.activity, "me_toolbar", "1", false)
        if (MKeyUtil.isScanBlocked()) {
            return
        }

        val disposable =
            RepoHelper.getHomeRepo()
                    ?.isMKeyScanNeedAuth()
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribe { needAuth -> onScanPermissionResult(scanEntry, needAuth) }
        fragment.addDispose(disposable)
        SelfStatUtil.reportScanClick(PageLogUtil.getPageInfo(fragment), "2", "0")
    }

    /**
     * Because && binds first, the camera permission is requested when needAuth is false, or when
     * the fragment asks for a scan-permission request.
     */
    private fun onScanPermissionResult(scanEntry: Bundle, needAuth: Boolean?) {
        if (needAuth != null && !needAuth || fragment.shouldRequestScanPermission()) {
            GLPermissionManager.getInstance().with(fragment)
                .request(
                    ScanPermissionCallback(this, scanEntry),
                    PermissionRequest.Builder()
                        .permission("android.permission.CAMERA")
                        .introduce(
                            AppContextHolder.getContext()
                                .getString(R.string.base_permission_camera_single_introduce1)
                        )
                        .build()
                )
        }
    }

    /**
     * Showing starts the time-spent clock, arms exposure and logs the scan exposure once per
     * visit. Hiding flushes exposure and logs time spent, then collapses the capsule. It also
     * clears the per-visit flags, so the next visit can expose and expand again.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        if (visible) {
            lastAdConsumeStartTime = System.currentTimeMillis()
            markAdPendingExposure()
            if (!hasExposedScan) {
                hasExposedScan = true
                SelfStatUtil.reportScanExposure(PageLogUtil.getPageInfo(fragment), "2", "0")
            }
        } else {
            reportAdExposure(false)
            reportAdConsume()
            hasExposedScan = false
            resetAdExpandState()
            expandedAdIdsInThisVisit.clear()
        }
    }

    /**
     * The A/B query is made after the uid refresh, so its reply is checked against the new login.
     */
    override fun onAuth() {
        observeRedDots()
        refreshAdExposureUid()
        expandedAdIdsInThisVisit.clear()
        requestAdExpandAbTest()
    }

    override fun updateInfo(userInfo: UserInfo) {}

    /**
     * Logged out means no expansion; exposure is retried at once instead of waiting for an A/B
     * answer.
     */
    override fun onUnAuth() {
        observeRedDots()
        refreshAdExposureUid()
        adExpandDisposable?.dispose()
        adExpandDisposable = null
        adExpandEnabled = false
        resetAdExpandState()
        expandedAdIdsInThisVisit.clear()
        tryExposeAd()
    }

    /**
     * Logging errors are caught so that hiding the page is never interrupted. The duration is
     * measured from the last time the page became visible.
     */
    private fun reportAdConsume() {
        try {
            if (lastAdConsumeStartTime == 0L) return
            val adData = iconAdData ?: return
            val duration = System.currentTimeMillis() - lastAdConsumeStartTime
            OperationAdLogHelper.logAdDuration(adData, duration)
            SelfPageLogHelper.consume_ad_place(PageUtils.findPageId(fragment), JsonUtil.toJson(adData), duration.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exactly one of the blur view and the plain light background is shown. Blur is only active
     * while an expand animation is running.
     */
    override fun applyTheme(themeConfig: ThemeConfig) {
        adCapsuleBlurEnabled = themeConfig.isAdCapsuleBlurEnabled
        binding.blurBarAdBackground.visibility =
            if (adCapsuleBlurEnabled) View.VISIBLE else View.GONE
        binding.vBarAdLightBackground.visibility =
            if (adCapsuleBlurEnabled) View.GONE else View.VISIBLE
        binding.blurBarAdBackground.setBlurEnabled(adCapsuleBlurEnabled && expandAnimator?.isRunning == true)
        binding.tvBarAdExpandDesc.setTextColor(themeConfig.adExpandDescColor)
    }

    override fun updateDownwardIconStyleWhite(isWhite: Boolean) {}

    override fun scrollUpdate(toolbarNameAlpha: Float, authViewVisible: Boolean) {
        fragmentV2.binding.headerBackground.alpha = toolbarNameAlpha
    }

    /**
     * Loading is delegated to the view model; results come back through selfBarAdObserver.
     */
    override fun loadToolBarAdData() {
        fragment.acquireSelfViewModel().loadAdDataIfNeed()
    }

    /**
     * Flushes any last exposure, then detaches every observer and subscription registered here.
     * The animator is cancelled with its listeners removed, so no reset runs during teardown.
     * Exposure state is cleared last.
     */
    override fun onDestroy() {
        reportAdExposure(false)
        MySelfThemeManager.removeObserver(this)
        fragment.acquireSelfViewModel().removeObserverSelfBarAdData(selfBarAdObserver)
        fragment.acquireSelfViewModel().removeObserverSelfAdRedDot(selfAdRedDotObserver)
        fragment.defaultViewModel.homeRepo
                .gameTabSquareIdObservable.removeObserver(gameTabSquareIdObserver)
        adExpandDisposable?.dispose()
        adExpandDisposable = null
        expandAnimator?.removeAllListeners()
        expandAnimator?.cancel()
        expandAnimator = null
        binding.blurBarAdBackground.setBlurEnabled(false)
        ImageLoader.clear(binding.ivBarAd)
        releaseAdResources()
        expandedAdIdsInThisVisit.clear()
        firstExposedAdStyle = null
        pendingAdExposure = false
    }

    companion object {
        const val TRIGGER = 0.75f
        private const val AD_CAPSULE_BLUR_RADIUS = 10f
        private const val EXPAND_DELAY_MS = 500L
        private const val EXPAND_DURATION_MS = 300L
        private const val EXPAND_HOLD_MS = 3000L
        private const val COLLAPSE_DURATION_MS = 300L
        private const val DESC_MAX_CHARS = 8
        private const val TAG_AD_EXPAND = "SelfAdExpand"
    }
}
