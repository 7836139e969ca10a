/*
 * Shows a card image, loaded from a bean's redPointIcon through GLImageLoader, and runs its fade
 * and pulse animations. The main path is show or loadDataAndAnimateIn: the view goes INVISIBLE
 * while the image loads, then the Glide listener posts a 500 ms delayed runnable that calls
 * onStartAnimation, fades the card in and then starts the keyframe scale pulse. animateOut and
 * onDetachedFromWindow cancel that pending runnable and the pulse. The cancel callback stored by
 * show fires at most once per call, whenever the card hides before it starts to show. fadeIn,
 * fadeOut, setData and the no-argument show change visibility without touching that pending state.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.sdk.ILostUserReachCardView
import com.netease.gl.compfeed.game.sdk.LostUserReachCardVBean
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import java.util.Locale
import imageformat.ImageFormatSelector
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * 流失唤回卡片视图
 * 用于显示流失唤回卡片，包括加载、动画、隐藏等功能
 */
class LostUserReachCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ILostUserReachCardView {

    /**
     * ANIMATION_START_DELAY serves two waits: the pause between image ready and fade-in, and the
     * pause between animateIn finishing and the pulse starting.
     */
    companion object {
        private const val TAG = "LostUserReachCardView"
        
        // 默认动画时长（毫秒）
        private const val DEFAULT_ANIMATION_DURATION = 300L
        
        // 默认延迟时间（毫秒）
        private const val ANIMATION_START_DELAY = 500L
        
        // 循环缩放动画时长（毫秒）
        private const val LOOP_SCALE_DURATION = 300L
        
        // 循环间隔（毫秒）
        private const val LOOP_SCALE_INTERVAL = 600L
        
        // 缩放动画重复次数
        private const val SCALE_ANIMATION_REPEAT_COUNT = 1
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above ivCardImage, or findViewById would run before the layout exists.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_lost_user_reach_card, this, true)
    }

    private val ivCardImage: ImageView = findViewById(R.id.iv_card_image)

    // 循环缩放动画相关
    private var loopAnimator: ObjectAnimator? = null
    /**
     * Pending pulse start posted by startAnimationWithDelay; it is kept so a newer call or detach
     * can remove it.
     */
    private var animationStartRunnable: Runnable? = null
    /**
     * Pending fade-in posted once the image is ready; cancelPendingAnimateIn and
     * onDetachedFromWindow remove it so a hidden card does not reappear.
     */
    private var animateInDelayRunnable: Runnable? = null

    // show()'s cancel callback, kept until the card starts to show or its showing is given up
    private var onShowCancelled: (() -> Unit)? = null

    /**
     * 执行入场动画
     */
    private fun animateInInternal() {
        LogUtil.i(Util.d(""), Util.d(""))

        // 设置初始状态
        alpha = 0f
        // Set VISIBLE only after alpha is 0, so the card never shows one frame at full opacity
        // before the fade.
        visibility = View.VISIBLE

        // 执行淡入动画
        animate()
            .alpha(1f)
            .setDuration(DEFAULT_ANIMATION_DURATION)
            .setListener(object : android.animation.AnimatorListenerAdapter() {
                // Here the pulse starts as soon as the fade ends, unlike animateIn, which waits
                // another ANIMATION_START_DELAY first.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    LogUtil.i(Util.d(""), Util.d(""))
                    // 动画完成后开始循环缩放动画
                    startLoopScaleAnimation()
                }
            })
            .start()
    }

    /**
     * 取消计划中的 animateIn
     */
    private fun cancelPendingAnimateIn() {
        // Captured before the field is cleared, because the final log depends on whether a
        // runnable was pending.
        var hasPendingRunnable = animateInDelayRunnable != null
        
        // 取消计划中的延迟动画
        animateInDelayRunnable?.let { removeCallbacks(it) }
        animateInDelayRunnable = null
        // This only has an effect if show's callback is still stored, meaning the card never
        // reached its start step.
        fireShowCancelled()
        
        // 如果图片仍在加载或等待动画（visibility 为 INVISIBLE）
        // 需要重置 visibility 为隐藏
        if (visibility == View.INVISIBLE) {
            LogUtil.i(Util.d(""), Util.d(""))
            // INVISIBLE is the state loadDataAndAnimateIn leaves while waiting. Making it GONE
            // here lets animateOut take its early return instead of fading an unseen card.
            visibility = View.GONE
        }
        
        if (hasPendingRunnable) {
            LogUtil.i(Util.d(""), Util.d(""))
        }
    }

    /**
     * 判断URL是否为gif
     */
    private fun isGifUrl(url: String?): Boolean {
        // A null url is treated as not a GIF, so it takes the plain displayImage path.
        return url?.lowercase(Locale.ROOT)?.contains(Util.d("")) ?: false
    }

    /**
     * 加载图片
     */
    private fun loadImage(url: String) {
        // The GIF branch decodes the image as an animated GifDrawable; any other url goes through
        // displayImage.
        if (isGifUrl(url)) {
            GLImageLoader
                .build(context)
                .options()
                .setFormat(ImageFormatSelector.DEFAULT.preferredFormat())
                .setAsGif()
                .load(url)
                .into(ivCardImage)
        } else {
            GLImageLoader
                .build(context)
                .displayImage(url)
                .into(ivCardImage)
        }
    }

    /**
     * 启动延时动画
     */
    private fun startAnimationWithDelay() {
        // Removing the previous runnable first keeps at most one pulse start pending, even if
        // animateIn is called repeatedly.
        animationStartRunnable?.let { removeCallbacks(it) }
        animationStartRunnable = object : Runnable {
            override fun run() {
                startLoopScaleAnimation()
            }
        }
        postDelayed(animationStartRunnable, ANIMATION_START_DELAY)
    }


    /**
     * 执行入场动画（淡入）
     * @param duration 动画时长（毫秒），默认300ms
     * @param onComplete 完成回调，默认null
     */
    fun animateIn(
        duration: Long = DEFAULT_ANIMATION_DURATION,
        onComplete: (() -> Unit)? = null
    ) {
        // If the card is already fully shown, the fade is skipped, but the delayed pulse is still
        // scheduled and onComplete still runs.
        if (visibility == View.VISIBLE && alpha == 1f) {
            startAnimationWithDelay()
            onComplete?.invoke()
            return
        }

        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    startAnimationWithDelay()
                    onComplete?.invoke()
                }
            })
            .start()
    }

    /**
     * 执行退场动画（淡出）
     * @param duration 动画时长（毫秒）
     * @param onComplete 完成回调
     */
    override fun animateOut(
        duration: Long,
        onComplete: (() -> Unit)?
    ) {
        // The pending check is logged before cancelPendingAnimateIn clears the field.
        LogUtil.i(Util.d(""), "${Util.d("")}$visibility${Util.d("")}${animateInDelayRunnable != null}")
        
        // 取消计划中的 animateIn
        cancelPendingAnimateIn()
        
        // 停止循环缩放动画
        stopLoopScaleAnimation()

        // After cancelPendingAnimateIn, a card that was only INVISIBLE while loading is now GONE,
        // so it finishes here at once.
        if (visibility == View.GONE) {
            onComplete?.invoke()
            return
        }

        animate()
            .alpha(0f)
            .setDuration(duration)
            .setListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    visibility = View.GONE
                    // Alpha goes back to 1 once the view is GONE, so show() and later fades start
                    // from a known value.
                    alpha = 1f
                    onComplete?.invoke()
                }
            })
            .start()
    }

    /**
     * 淡入显示卡片
     * @param duration 动画时长（毫秒），默认300ms
     * @param onComplete 完成回调，默认null
     */
    fun fadeIn(
        duration: Long = DEFAULT_ANIMATION_DURATION,
        onComplete: (() -> Unit)? = null
    ) {
        // Unlike animateIn, this never starts the pulse; it only changes alpha and visibility.
        if (visibility == View.VISIBLE && alpha == 1f) {
            onComplete?.invoke()
            return
        }

        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onComplete?.invoke()
                }
            })
            .start()
    }

    /**
     * 淡出隐藏卡片
     * @param duration 动画时长（毫秒），默认300ms
     * @param onComplete 完成回调，默认null
     */
    fun fadeOut(
        duration: Long = DEFAULT_ANIMATION_DURATION,
        onComplete: (() -> Unit)? = null
    ) {
        // An already hidden card calls onComplete at once, without animating.
        if (visibility == View.GONE) {
            onComplete?.invoke()
            return
        }

        animate()
            .alpha(0f)
            .setDuration(duration)
            .setListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    visibility = View.GONE
                    alpha = 1f
                    onComplete?.invoke()
                }
            })
            .start()
    }

    /**
     * 隐藏卡片
     */
    fun hide() {
        // This changes only visibility. Pending runnables and the pulse keep running.
        visibility = View.GONE
    }

    /**
     * 判断是否正在显示
     */
    override fun isShowing(): Boolean {
        // A card that is INVISIBLE while its image loads, or that sits at alpha 0, counts as not
        // showing.
        return visibility == View.VISIBLE && alpha > 0f
    }

    /**
     * 一站式方法：加载数据并在加载完成后播放动画
     * 对外接口方法
     * @param bean 卡片数据
     * @param onStartAnimation 开始动画时的回调
     */
    override fun loadDataAndAnimateIn(
        bean: LostUserReachCardVBean?,
        onStartAnimation: (() -> Unit)?
    ) {
        // A null bean or empty icon makes the card GONE right away, with no load and no callback.
        // show detects this from the visibility afterwards.
        LogUtil.i(Util.d(""), Util.d("") + bean)
        
        // 如果bean为null，直接隐藏
        if (bean == null) {
            LogUtil.w(Util.d(""), Util.d(""))
            visibility = View.GONE
            return
        }
        
        val redPointIcon = bean.redPointIcon
        // isNullOrEmpty covers both a missing and a blank field value, so an empty url is never
        // passed to the loader.
        if (redPointIcon.isNullOrEmpty()) {
            LogUtil.w(Util.d(""), Util.d(""))
            visibility = View.GONE
            return
        }

        LogUtil.i(Util.d(""), Util.d("") + redPointIcon)
        
        // 先设为 INVISIBLE（不可见），等图片加载完成后再显示
        visibility = View.INVISIBLE

        // 图片加载完成后的回调
        val onImageReady: () -> Unit = {
            LogUtil.i(Util.d(""), Util.d(""))
            
            // 取消之前可能存在的延迟动画
            animateInDelayRunnable?.let { removeCallbacks(it) }
            
            // 延迟执行入场动画
            val delayRunnable = object : Runnable {
                override fun run() {
                    LogUtil.i(Util.d(""), Util.d(""))
                    LogUtil.i(Util.d(""), Util.d(""))
                    onStartAnimation?.invoke()
                    LogUtil.i(Util.d(""), Util.d(""))
                    // 开始动画
                    animateInInternal()
                }
            }
            animateInDelayRunnable = delayRunnable
            postDelayed(delayRunnable, ANIMATION_START_DELAY)
        }

        // 图片加载失败的回调
        val onImageFailed: (String?) -> Unit = { error ->
            LogUtil.e(Util.d(""), Util.d("") + error)
            visibility = View.GONE
            fireShowCancelled()
        }

        // Both branches attach a listener that routes Glide's result into onImageReady or
        // onImageFailed, so the timing is the same for GIF and static images.
        if (isGifUrl(redPointIcon)) {
            GLImageLoader
                .build(context)
                .options()
                .setFormat(ImageFormatSelector.DEFAULT.preferredFormat())
                .setAsGif()
                .setRequestListener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onImageFailed(e?.message)
                        // Returning false lets Glide still set the drawable or error on
                        // ivCardImage; the listener only observes the result.
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // onImageReady posts the fade-in rather than running it, so the image is
                        // already in place when the card appears.
                        onImageReady()
                        return false
                    }
                })
                .load(redPointIcon)
                .into(ivCardImage)
        } else {
            GLImageLoader
                .build(context)
                .displayImage(redPointIcon)
                .setRequestListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onImageFailed(e?.message)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onImageReady()
                        return false
                    }
                })
                .into(ivCardImage)
        }
    }

    /**
     * Removing both runnables and cancelling the pulse stops posted work from running after
     * detach, and a pending show is reported as cancelled.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理资源
        stopLoopScaleAnimation()
        animationStartRunnable?.let { removeCallbacks(it) }
        animationStartRunnable = null
        animateInDelayRunnable?.let { removeCallbacks(it) }
        animateInDelayRunnable = null
        fireShowCancelled()
    }

    /**
     * Loads [bean] and animates the card in, as [loadDataAndAnimateIn]. [onPrepare] and then
     * [onVisibility] (true) run as the card starts to show; [onCancel] runs instead when it hides
     * without showing (no data, no image, a failed load, or an animateOut/detach before it shows).
     */
    fun show(
        bean: LostUserReachCardVBean?,
        onVisibility: (Boolean) -> Unit,
        onPrepare: () -> Unit,
        onCancel: () -> Unit
    ) {
        // The callback is stored before loading starts, because loading can hide the card
        // immediately. onStartAnimation clears it again, so a later cancellation cannot fire after
        // onPrepare and onVisibility have run.
        onShowCancelled = onCancel
        loadDataAndAnimateIn(bean) {
            onShowCancelled = null
            onPrepare()
            onVisibility(true)
        }
        // Covers the early returns in loadDataAndAnimateIn, and any load failure that occurs
        // within that call. All of them leave the card GONE without invoking the start callback.
        if (visibility == View.GONE) {
            fireShowCancelled()
        }
    }

    /**
     * The field is cleared before the callback runs, so a callback that re-enters cancellation
     * cannot invoke it twice.
     */
    private fun fireShowCancelled() {
        val callback = onShowCancelled ?: return
        onShowCancelled = null
        callback()
    }

    /**
     * The card becomes VISIBLE right away while the image loads, with no listener, delay or
     * animation.
     */
    fun setData(data: LostUserReachCardVBean?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        val cardImageUrl = data.redPointIcon
        if (cardImageUrl.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        loadImage(cardImageUrl)
        visibility = View.VISIBLE
    }
    
    /**
     * 显示卡片（立即显示，无动画）
     */
    fun show() {
        // Alpha is reset as well as visibility, because a fade may have left it at 0.
        alpha = 1f
        visibility = View.VISIBLE
    }

    /**
     * 启动缩放动画（缩放一次后暂停，再重复一次）
     * @param duration 动画时长（毫秒），默认300ms（单次缩放的时长，不包含间隔）
     */
    fun startLoopScaleAnimation(duration: Long = LOOP_SCALE_DURATION) {
        // Stopping first keeps a single pulse animator alive and starts each pulse from scale 1.
        stopLoopScaleAnimation()

        // 创建关键帧动画：1 -> 1.1 -> 1 -> 暂停
        // 时间分割：放大 (0-1/6)，缩小 (1/6-1/3)，暂停 (1/3-1)
        val scaleStart = 1f
        val scaleUp = 1.1f
        val scaleNormal = 1f

        // With the default duration of 300, the total is 900 ms: scale rises to 1.1 by 150 ms,
        // returns to 1 by 300 ms, then holds until 900 ms.
        val keyframe0 = Keyframe.ofFloat(0f, scaleStart)
        val keyframe0_3 = Keyframe.ofFloat(1f/6f, scaleUp)
        val keyframe0_6 = Keyframe.ofFloat(2f/6f, scaleNormal)
        val keyframe1 = Keyframe.ofFloat(1f, scaleNormal)

        // X and Y share the same keyframes, so the card scales evenly about its pivot.
        val scaleXHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            keyframe0,
            keyframe0_3,
            keyframe0_6,
            keyframe1
        )
        val scaleYHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            keyframe0,
            keyframe0_3,
            keyframe0_6,
            keyframe1
        )

        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            scaleXHolder,
            scaleYHolder
        ).apply {
            // 总时长 = 间隔时长0.6s + 单次缩放时长
            setDuration(LOOP_SCALE_INTERVAL + duration)
            // A repeat count of 1 plays the pulse twice, which takes 1800 ms with the default
            // duration, and then the animator stops.
            repeatCount = SCALE_ANIMATION_REPEAT_COUNT
            repeatMode = android.animation.ValueAnimator.RESTART
        }
        scaleAnimator.start()
        loopAnimator = scaleAnimator
    }

    /**
     * 停止循环缩放动画
     */
    fun stopLoopScaleAnimation() {
        // Resetting scale after cancel keeps a pulse stopped halfway from leaving the card
        // enlarged.
        loopAnimator?.cancel()
        loopAnimator = null
        scaleX = 1f
        scaleY = 1f
    }
}
