/*
 * Shows a lucky-bag countdown banner as a global, persistent top window alert. onContentReady
 * inflates the binding and subscribes to the shared countdown LiveData. bindData then loads the
 * style-dependent images and wires the click, and onShown starts the two looping rotations. Each
 * countdown value either updates the text or dismisses the banner, and some values also open the
 * bag. Both exit paths (fadeOutAnimation and a suppressed activity in onActivityChecked) run the
 * dismiss callback and releaseResources, which cancels the animators and drops the LiveData
 * observer.
 */
package com.netease.gl.compfeed.luckybag.view

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.alert.AbsAlertView
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity
import com.netease.gl.compfeed.circle.activity.SquareManageActivity
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.ViewLuckyBagAlertBinding
import com.netease.gl.compfeed.discovery.activity.CpsDownloadRoleSelectActivity
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.log.FeedLogger
import com.netease.gl.compfeed.luckybag.LuckyBagCountdowns
import com.netease.gl.compfeed.luckybag.LuckyBagHelper
import com.netease.gl.compfeed.luckybag.LifecycleCallbackManager
import com.netease.gl.compfeed.luckybag.bean.LuckyBagTimeSlotConfig
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.modulebase.R as ModuleR

class LuckyBagAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsAlertView(context, attrs, defStyleAttr) {

    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Set only in onContentReady; onMeasure checks isInitialized, but bindData, startAnimations
     * and updateCountdown assume onContentReady has already run.
     */
    private lateinit var mBinding: ViewLuckyBagAlertBinding
    private var mConfig: LuckyBagTimeSlotConfig? = null
    /**
     * Both animators repeat forever, so they are kept here for releaseResources to cancel.
     */
    private var mBagRotationAnimator: ObjectAnimator? = null
    private var mLightRotationAnimator: ObjectAnimator? = null
    /**
     * Kept so the observer can be removed later; it is nulled after removal, so a second
     * releaseResources only does null checks.
     */
    private var mCountdownLD: LiveData<Int>? = null
    private var mDismissCallback: (() -> Unit)? = null
    /**
     * Held as a field so the same Observer instance is passed to observeForever and
     * removeObserver; null values are ignored.
     */
    private val mObservable = Observer<Int> { integer ->
        if (integer == null) return@Observer
        updateCountdown(integer)
    }

    /**
     * Converts each design size in dp, multiplied by scale, to px, and writes it into the child
     * layout params.
     */
    private fun applyScale(scale: Float) {
        val scaled = { base: Float ->
            DisplayUtil.dp2px(context, base * scale)
        }
        // Already laid out for this scale
        val currentAlertLp = mBinding.ivLuckyBagAlert.layoutParams
        // Setting layoutParams requests a new layout, so this early return stops onMeasure from
        // resetting them on every pass. Only the alert image is compared, because all sizes are
        // written together.
        if (currentAlertLp.width == scaled(343f) && currentAlertLp.height == scaled(112f)) {
            return
        }
        val bagLp = mBinding.ivLuckyBag.layoutParams as ViewGroup.MarginLayoutParams
        bagLp.width = scaled(176f)
        bagLp.height = scaled(176f)
        bagLp.marginEnd = scaled(183f)
        mBinding.ivLuckyBag.layoutParams = bagLp

        val alertLp = mBinding.ivLuckyBagAlert.layoutParams as ViewGroup.MarginLayoutParams
        val alertW = scaled(343f)
        val alertH = scaled(112f)
        alertLp.width = alertW
        alertLp.height = alertH
        mBinding.ivLuckyBagAlert.layoutParams = alertLp

        val btnLp = mBinding.ivBtnLuckyBagAlert.layoutParams as ViewGroup.MarginLayoutParams
        btnLp.width = scaled(124f)
        btnLp.height = scaled(30f)
        btnLp.marginEnd = scaled(43f)
        btnLp.bottomMargin = scaled(10f)
        mBinding.ivBtnLuckyBagAlert.layoutParams = btnLp

        val countdownLp = mBinding.ivCountdown.layoutParams as ViewGroup.MarginLayoutParams
        countdownLp.width = scaled(186f)
        countdownLp.height = scaled(22f)
        countdownLp.marginEnd = scaled(13f)
        countdownLp.bottomMargin = scaled(6f)
        mBinding.ivCountdown.layoutParams = countdownLp

        val countdownTextLp = mBinding.tvLuckyBagAlertCountdown.layoutParams as ViewGroup.MarginLayoutParams
        countdownTextLp.width = scaled(18f)
        countdownTextLp.marginEnd = scaled(69f)
        mBinding.tvLuckyBagAlertCountdown.layoutParams = countdownTextLp
        // TextView.setTextSize(float) is in sp, so at scale 0.5 the 14sp text becomes 7sp,
        // matching the halved dp sizes.
        mBinding.tvLuckyBagAlertCountdown.textSize = 14f * scale
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (::mBinding.isInitialized) {
            val defaultWidth = DisplayUtil.dp2px(context, 343f)
            // Subtracts 32dp from the width returned by resolveWidth. For example, 328dp left over
            // gives a scale of 328/343, about 0.956.
            val desiredWidth = resolveWidth(widthMeasureSpec) - DisplayUtil.dp2px(context, 32f)
            val width = desiredWidth.coerceAtLeast(0)
            // Capped at 1, so the banner only ever shrinks below its 343dp design width. A width
            // of 0 gives scale 0, which collapses every scaled size to 0.
            val scale = (width.toFloat() / defaultWidth).coerceAtMost(1f)
            applyScale(scale)
        }
        // Runs after applyScale, so the children are measured with the updated sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun getAttachType(): Int {
        return 2
    }

    override fun getScope(): AlertScope {
        return AlertScope.GLOBAL
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        // Same parameters as createWindowParams, but the animation style is cleared to 0.
        return createWindowParams().also {
            it.windowAnimations = 0
        }
    }

    override fun createWindowParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.flags = 67241736
        params.format = PixelFormat.TRANSLUCENT
        // Pinned to the top, full width, with height following the content.
        params.gravity = Gravity.TOP
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.windowAnimations = ModuleR.style.TopWindowAnimStyle
        return params
    }

    override fun getView(): View {
        return this
    }

    override fun isPersistent(): Boolean {
        return true
    }

    override fun onContentReady() {
        // Inflated without attaching and then added explicitly, so this view is the root's parent.
        mBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.view_lucky_bag_alert, this, false)
        addView(mBinding.root)
        mCountdownLD = LuckyBagCountdowns.countdownLiveData()
        // observeForever is not tied to any lifecycle, so the subscription lasts until
        // releaseResources removes it.
        mCountdownLD?.observeForever(mObservable)
    }

    override fun bindData(data: Any?) {
        // Any other data type is ignored, leaving mConfig and the images unchanged.
        if (data is LuckyBagTimeSlotConfig) {
            mConfig = data
            // Each image loads its URL (null becomes an empty string) and shows the matching style
            // placeholder resource until then.
            ImageLoader.with(mBinding.ivLuckyBagAlert)
                .load(data.alertBgUrl.orEmpty())
                .placeholder(alertBackgroundRes(data))
                .into(mBinding.ivLuckyBagAlert)

            ImageLoader.with(mBinding.ivBtnLuckyBagAlert)
                .load(data.alertBtnUrl.orEmpty())
                .placeholder(buttonBackgroundRes(data))
                .into(mBinding.ivBtnLuckyBagAlert)

            ImageLoader.with(mBinding.ivLuckyBag)
                .load(data.bagIconUrl.orEmpty())
                .placeholder(bagIconRes(data))
                .into(mBinding.ivLuckyBag)

            // The countdown views are shown here before any countdown value arrives.
            mBinding.ivCountdown.visibility = View.VISIBLE
            mBinding.tvLuckyBagAlertCountdown.visibility = View.VISIBLE

            ImageLoader.with(mBinding.ivCountdown)
                .load(data.countdownBgUrl.orEmpty())
                .placeholder(countdownBackgroundRes(data))
                .into(mBinding.ivCountdown)

            mBinding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackViewOnClick(v)
                    // Dismisses before opening the bag and logging action "1".
                    dismissAlert()
                    LuckyBagHelper.openLuckyBag()
                    FeedLogger.logAlertAction("1")
                }
            })
        }
    }

    override val alertMaxWidthDp: Float? = null

    override fun onDismissStarted() {
        // Reports the closure with the last bound config, which is null if bindData never received
        // a LuckyBagTimeSlotConfig.
        LuckyBagHelper.onAlertClosed(mConfig)
        FeedLogger.logAlertAction("0")
    }

    override fun onDismissed() {
    }

    override fun onShown() {
        startAnimations()
        FeedLogger.logAlertShow()
    }

    fun setDismissCallback(callback: () -> Unit) {
        mDismissCallback = callback
    }

    override fun fadeOutAnimation(endListener: (() -> Unit)?) {
        // The callback and the release run before the parent fade starts, so countdown values
        // arriving during the fade no longer reach updateCountdown.
        mDismissCallback?.invoke()
        releaseResources()
        super.fadeOutAnimation(endListener)
    }

    fun dismissAlert() {
        dismiss()
    }

    /**
     * Returns false to drop the alert on a suppressed page. Because that path skips dismiss, it
     * repeats the dismissal steps itself: callback, release, lifecycle unregistration for the
     * GLOBAL scope, and the close report.
     */
    override fun onActivityChecked(activity: Activity): Boolean {
        val shouldDismiss = isSuppressedActivity(activity)
        if (shouldDismiss) {
            mDismissCallback?.invoke()
            releaseResources()
            if (getScope() == AlertScope.GLOBAL) {
                LifecycleCallbackManager.unregister(this)
            }
            onDismissStarted()
        }
        return !shouldDismiss
    }

    private fun releaseResources() {
        // clearAnimation only affects view animations; the ObjectAnimators need the explicit
        // cancel calls below.
        clearAnimation()
        mBagRotationAnimator?.cancel()
        mLightRotationAnimator?.cancel()
        mCountdownLD?.removeObserver(mObservable)
        mCountdownLD = null
    }

    private fun startAnimations() {
        // There are nine keyframes over 1440ms, giving eight 180ms segments. The bag swings to 10
        // degrees twice in the first 720ms and then holds at 0 for the remaining 720ms of each
        // loop.
        ObjectAnimator.ofFloat(
            mBinding.ivLuckyBag,
            "rotation",
            0f,
            10f,
            0f,
            10f,
            0f,
            0f,
            0f
        ).apply {
            mBagRotationAnimator = this
            interpolator = LinearInterpolator()
            duration = 1440L
            repeatCount = ObjectAnimator.INFINITE
            start()
        }

        // One full turn every 4800ms, which is 75 degrees per second, with linear timing so the
        // loop has no visible seam.
        ObjectAnimator.ofFloat(mBinding.ivLight, "rotation", 0f, 360f).apply {
            mLightRotationAnimator = this
            duration = 4800L
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun alertBackgroundRes(data: LuckyBagTimeSlotConfig): Int {
        // Only style "2" selects alternate drawables; "1", null and any other value all fall back
        // to the default set. The three helpers below follow the same rule.
        return when (data.styleType) {
            "1" -> R.drawable.bg_lucky_bag_alert
            "2" -> R.drawable.bg_lucky_bag_alert_2
            else -> R.drawable.bg_lucky_bag_alert
        }
    }

    private fun buttonBackgroundRes(data: LuckyBagTimeSlotConfig): Int {
        return when (data.styleType) {
            "1" -> R.drawable.bg_btn_lucky_bag_alert
            "2" -> R.drawable.bg_btn_lucky_bag_alert_2
            else -> R.drawable.bg_btn_lucky_bag_alert
        }
    }

    private fun countdownBackgroundRes(data: LuckyBagTimeSlotConfig): Int {
        return when (data.styleType) {
            "1" -> R.drawable.bg_lucky_bag_countdown
            "2" -> R.drawable.bg_lucky_bag_countdown_2
            else -> R.drawable.bg_lucky_bag_countdown
        }
    }

    private fun bagIconRes(data: LuckyBagTimeSlotConfig): Int {
        return when (data.styleType) {
            "1" -> R.drawable.ic_lucky_bag_alert
            "2" -> R.drawable.ic_lucky_bag_alert_2
            else -> R.drawable.ic_lucky_bag_alert
        }
    }

    // Pages on which the alert must not stay visible
    private fun isSuppressedActivity(activity: Activity): Boolean {
        // The is checks also match subclasses of these activities; the remaining page kinds are
        // decided by the registry's page checker.
        return activity is SelectSquareActivity
                || activity is SquareManageActivity
                || activity is PostFeedActivity
                || activity is CpsDownloadRoleSelectActivity
                || activity is ActTaskRoleSelectActivity
                || ComponentRegistry.instance().pageChecker().isLiveRoomActivity(activity)
                || ComponentRegistry.instance().pageChecker().isVideoPlayActivity(activity)
                || ComponentRegistry.instance().pageChecker().isGameActivity(activity)
                || ComponentRegistry.instance().pageChecker().isWebActivity(activity)
    }

    private fun updateCountdown(countDown: Int) {
        // Int.MIN_VALUE is also at most 5, so it must be tested first; it closes the banner
        // without opening the bag.
        if (countDown == Int.MIN_VALUE) {
            dismissAlert()
        } else if (countDown <= 5) {
            dismissAlert()
            LuckyBagHelper.openLuckyBag()
        } else {
            // Visibility is set again on each value, so the views reappear even if they were
            // hidden in between.
            mBinding.ivCountdown.visibility = View.VISIBLE
            mBinding.tvLuckyBagAlertCountdown.visibility = View.VISIBLE
            mBinding.tvLuckyBagAlertCountdown.text = countDown.toString()
        }
    }
}
