/*
 * Shows a full-screen popup with one highlighted comment, its author, its rating stars and
 * theme-colored images, and animates the popup in and out. start serializes a
 * ScoreCommentDisplayWrapper and a ThemeColorExt into JSON intent extras. The lazy properties
 * parse them back, and init binds the views from them, finishing at once if either is missing. The
 * entrance animation waits until two SVGA loads have reported back, then startAnimator runs a
 * timed sequence of fades, SVGA effects and card motion. A layout pass may shrink the button
 * margins or shift the card so the close button stays above the navigation bar, and the entrance
 * and exit animations both read the resulting adjustedTranslationY.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import com.bumptech.glide.Glide
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreSvgaCacheManager
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.databinding.ActivityScoreExcellentCommentPopupBinding
import com.netease.gl.compfeed.feed.gamecard.GameIdentifyLabelUtils
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.xcrash.Util
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.text.isNullOrBlank

class ScoreExcellentCommentPopupActivity : AppCompatActivity() {
    companion object {
        const val EXTRAS_THEME_COLOR = ""
        const val TAG = ""

        @JvmStatic
        fun start(context: Context?, comment: ScoreCommentDisplayWrapper?, themeColorExt: ThemeColorExt?) {
            if (context != null) {
                val intent = Intent(context, ScoreExcellentCommentPopupActivity::class.java).apply {
                    if (comment != null) putExtra(Util.d(""), JsonUtil.toJsonString(comment))
                    if (themeColorExt != null) putExtra(Util.d(""), JsonUtil.toJsonString(themeColorExt))
                }
                context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: ActivityScoreExcellentCommentPopupBinding

    /**
     * Parsed on first access from the JSON extra written by start; init reads it first thing, so
     * parsing happens during onCreate.
     */
    private val commentWrapper by lazy {
        JsonUtil.fromJson(
            intent.getStringExtra(Util.d("")),
            ScoreCommentDisplayWrapper::class.java
        )
    }
    /**
     * Parsed on first access from the theme extra written by start, the same way as
     * commentWrapper.
     */
    private val themeColorExt by lazy {
        JsonUtil.fromJson(
            intent.getStringExtra(Util.d("")),
            ThemeColorExt::class.java
        )
    }

    /**
     * The five star views in display order. They are filled in onCreate right after inflation, so
     * bindRating must run after that point.
     */
    private lateinit var layoutStars: Array<View>
    /**
     * Every AnimatorSet this screen starts is appended here so onDestroy can strip its listeners
     * and cancel it. The copy-on-write list lets that iteration proceed even if another add
     * happens meanwhile.
     */
    private var animatorList = CopyOnWriteArrayList<Animator>()
    /**
     * Final vertical offset of the card in pixels. Zero means adjustButtonMarginsIfNeeded has not
     * run yet, and readers then fall back to -40dp. Once that method runs the value is always
     * -40dp converted to pixels or further up.
     */
    private var adjustedTranslationY = 0f
    
    // 使用协程Scope管理异步任务，Activity销毁时自动取消
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    
    // 使用线程安全的List管理活动中的Job
    private val activeJobs = Collections.synchronizedList(mutableListOf<Job>())

    /**
     * Calls super first, then replaces the exit transition with a fade-out. Any exception from the
     * transition call is swallowed so it does not interrupt closing.
     */
    override fun finish() {
        super.finish()
        try {
            overridePendingTransition(
                0,
                R.anim.activity_fade_out
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Does not call super, so Back does not close immediately. It plays the same exit animation as
     * the close button, with isToShare false.
     */
    override fun onBackPressed() {
        exitAnimator(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate and setContentView, because window features must be set
        // before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        try {
            // Fades the popup in over whatever was on screen; failures are ignored as in finish.
            overridePendingTransition(
                R.anim.activity_fade_in,
                0
            )
        } catch (e: Exception) {
        }
        binding = ActivityScoreExcellentCommentPopupBinding.inflate(layoutInflater)
        // Collected before init so bindRating can walk the stars by index.
        layoutStars = arrayOf<View>(
            binding.layoutStars.vStar1,
            binding.layoutStars.vStar2,
            binding.layoutStars.vStar3,
            binding.layoutStars.vStar4,
            binding.layoutStars.vStar5
        )
        setContentView(binding.root)
        // Fullscreen together with setDecorFitsSystemWindows false lets content draw behind the
        // status and navigation bars. This is why adjustButtonMarginsIfNeeded measures the
        // navigation bar itself.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        init()
    }

    private fun init() {
        // Copies the lazy values into locals so the null check below smart-casts them for the rest
        // of the method.
        val commentWrapper = this.commentWrapper
        val comment = this.commentWrapper?.comment
        val themeColorExt = this.themeColorExt
        // If any of the three is missing, a toast is shown and the activity finishes. This happens
        // before views are bound, listeners are added or the popup is recorded.
        if (commentWrapper == null || comment == null || themeColorExt == null) {
            ToastUtil.showToast(this, Util.d(""))
            finish()
            return
        }

        // Four themed images, each falling back to a transparent placeholder. A null URL is passed
        // as an empty string.
        GLImageLoader.build(binding.ivPopUpMaskTopBg)
            .displayImage(themeColorExt.popupExcellentMaskTopImage ?: "")
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivPopUpMaskTopBg)
        GLImageLoader.build(binding.ivPopUpMaskBottomBg)
            .displayImage(themeColorExt.popupExcellentMaskBottomImage ?: "")
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivPopUpMaskBottomBg)
        GLImageLoader.build(binding.bgLayoutContainer)
            .displayImage(themeColorExt.popupExcellentBgImage ?: "")
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.bgLayoutContainer)
        GLImageLoader.build(binding.ivContentTag)
            .displayImage(themeColorExt.popupExcellentIcon ?: "")
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivContentTag)
        // One theme color drives the avatar border, the user name and the filled stars.
        val excellentUserColor = themeColorExt.popupExcellentUserColorCompat

        // Without userInfo the avatar and name stay as inflated and get no click handler. With it,
        // tapping either one opens the author's home page.
        commentWrapper.userInfo?.let { userInfo ->
            GLImageLoader.build(binding.ivAvatar)
                .displayTinyAvatar(userInfo.icon)
                .into(binding.ivAvatar)
            binding.ivAvatar.setBorderColor(excellentUserColor)
            binding.tvUserName.text = userInfo.nick
            binding.tvUserName.setTextColor(excellentUserColor)
            Sdks.serviceAssetsSdk
                .font()
                .setGaiaFont(binding.tvUserName, Util.d(""))
            binding.ivAvatar.setOnClickListener {
                HomePageActivity.start(this, userInfo.uid)
            }
            binding.tvUserName.setOnClickListener {
                HomePageActivity.start(this, userInfo.uid)
            }
        }

        // The text shown is the comment content, with tags removed for rich comments by
        // bindCommentImage.
        bindCommentContent(
            bindCommentImage(comment, comment.content),
            themeColorExt
        )

        Sdks.serviceAssetsSdk
            .font()
            .setGaiaFont(binding.tvUserDesc, Util.d(""))
        binding.tvUserDesc.alpha = 0.6f
        // 游戏认证
        GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(
            this, comment.roleEntity,
            comment.uid, binding.tvUserDesc
        )
        // Posting defers adjustUserNameConstraint to a later main-thread message, after the label
        // call above has set tvUserDesc's visibility.
        binding.tvUserDesc.post {
            // 根据游戏识别是否显示
            adjustUserNameConstraint()
        }

        bindRating(this.commentWrapper?.ratingInfo, excellentUserColor)

        // 使用 CoroutineExceptionHandler 统一处理异常
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtil.e(Util.d(""), Util.d("") + throwable.message, throwable)
        }

        // The share-button image is fetched on the IO dispatcher because bitmapResult blocks. Back
        // on the main dispatcher it is applied only when non-null; otherwise ivToShare is left
        // untouched. If scope is cancelled first, the result is not applied.
        scope.launch(exceptionHandler) {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    bitmapResult(this@ScoreExcellentCommentPopupActivity, themeColorExt)
                }
                if (bitmap is Bitmap) {
                    val drawable = BitmapDrawable(resources, bitmap)
                    binding.ivToShare.setImageDrawable(drawable)
                }
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + e.message, e)
            }
        }


        // 使用ViewTreeObserver在View布局完成后执行，确保top属性已测量
        binding.ivClose.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once after the first layout, when ivClose has a real height and screen
            // position. The listener removes itself first, so the layout triggered by its own
            // margin changes does not run it again.
            override fun onGlobalLayout() {
                // 移除监听器，避免重复调用
                binding.ivClose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                
                adjustButtonMarginsIfNeeded()
            }
        })

        // Both buttons go through exitAnimator; only the flag handed to ExitAnimatorListener
        // differs.
        binding.ivToShare.setOnClickListener {
            exitAnimator(true)
        }
        binding.ivClose.setOnClickListener {
            exitAnimator(false)
        }

        // 等待必需SVGA加载完成后再播放弹窗动画
        waitForEssentialSvgaAndStartAnimator()

        // Records the popup as shown during creation, before any animation has played.
        recordExcellentCommentPopUp(comment.id)
    }

    /**
     * 等待必需SVGA加载完成后再开始播放弹窗动画
     * 必需SVGA：粒子特效和弹窗特效
     */
    private fun waitForEssentialSvgaAndStartAnimator() {
        // 播放弹窗特效SVGA - 这是必须加载的
        val themeColorExt = this.themeColorExt
        // Read here only to decide whether the second load is needed; startAnimator reads it
        // again.
        val svgaUrl = themeColorExt?.popupEnterEffectSvga

        // 使用加锁的计数器追踪SVGA加载状态
        var loadedEssentialCount = 0
        // Two reports are expected. A failed load still reports, and a blank URL reports
        // immediately, so the count reaches two once the particle callback fires. For example,
        // with a blank URL the count is 1 at once and 2 when the particle callback arrives, and
        // then startAnimator runs.
        val totalEssentialCount = 2  // 粒子特效 + 弹窗特效
        // Guards against starting the animation twice if more than two reports arrive.
        var hasStartedAnimator = false
        val lock = Any()

        // 统一的加载完成回调
        fun onSvgaLoadComplete() {
            // The lock keeps the increment and the threshold check together in case callbacks
            // arrive on different threads.
            synchronized(lock) {
                loadedEssentialCount++
                if (loadedEssentialCount >= totalEssentialCount && !hasStartedAnimator) {
                    hasStartedAnimator = true
                    startAnimator()
                }
            }
        }

        // 加载粒子特效（必须）
        ScoreSvgaCacheManager.getSvga(
            Util.d(""), true
        ) { entity ->
            if (entity == null) {
                LogUtil.e(Util.d(""), Util.d(""))
            }
            // Called on success and failure alike, so a missing particle asset does not block the
            // popup.
            onSvgaLoadComplete()
        }

        // 加载弹窗特效SVGA（必须）
        if (!svgaUrl.isNullOrBlank()) {
            ScoreSvgaCacheManager.getSvga(
                svgaUrl, false
            ) { entity ->
                // 弹窗特效加载失败不阻塞，但记录日志
                if (entity == null) {
                    LogUtil.e(Util.d(""), Util.d(""))
                }
                onSvgaLoadComplete()
            }
        } else {
            // URL为空，直接完成
            onSvgaLoadComplete()
        }
    }

    /**
     * 加载并播放粒子背景SVGA动画
     */
    private fun loadAndPlayParticleSvga() {
        // Requests the same particle asset, with the same flag, that the wait step loaded. On
        // success it loops with Int.MAX_VALUE; on failure the view is hidden.
        ScoreSvgaCacheManager.getSvga(
            Util.d(""), true
        ) { entity ->
            if (entity != null) {
                val drawable = SVGADrawable(entity)
                binding.svgaParticle.setImageDrawable(drawable)
                binding.svgaParticle.loops = Int.MAX_VALUE
                binding.svgaParticle.visibility = View.VISIBLE
                binding.svgaParticle.startAnimation()
            } else {
                binding.svgaParticle.visibility = View.GONE
            }
        }
    }

    /**
     * 播放SVGA动画
     * @param entity SVGA实体
     * @param imageView SVGA显示View
     * @param loopCount 播放次数 (1=播放一次, Int.MAX_VALUE=循环播放)
     */
    private fun playSvga(entity: SVGAVideoEntity, imageView: SVGAImageView, loopCount: Int) {
        // A separate drawable is made on each call, so startAnimator's two calls with one entity
        // give each layer its own drawable.
        val drawable = SVGADrawable(entity)
        imageView.setImageDrawable(drawable)
        imageView.loops = loopCount
        
        // Installs a callback that does nothing, replacing any callback previously set on the
        // view; no step here reacts to playback ending.
        imageView.callback = object : com.netease.cc.svgaplayer.SVGACallback {
            override fun onPause() {}
            override fun onFinished() {}
            override fun onRepeat() {}
            override fun onStart() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        
        imageView.visibility = View.VISIBLE
        imageView.startAnimation()
    }

    /**
     * Cancels scope, which cancels its child coroutines, then cancels each tracked job. Finally it
     * clears listeners from every recorded animator and cancels it.
     */
    override fun onDestroy() {
        super.onDestroy()
        
        // 取消Scope会自动取消所有子协程
        scope.cancel()
        
        // 取消所有活动中的Jobs（双重保险）
        activeJobs.forEach { it.cancel() }
        
        if (animatorList.isNotEmpty()) {
            animatorList.forEach {
                // Listeners are removed before cancel because cancelling an animator reports
                // cancel and end events to its listeners, including the exit listener.
                it?.removeAllListeners()
                it?.cancel()
            }
            animatorList.clear()
        }
    }

    /**
     * Timeline from this call: at once, both masks fade in over 333ms, the particle loop starts
     * and the enter effect plays once on both layers. At 133ms the card animation begins and runs
     * 751ms. At 366ms the edge effect is requested and the buttons fade in over 333ms.
     */
    private fun startAnimator() {
        // 背景蒙层出现动画
        val maskTopAnimator = ObjectAnimator.ofFloat(
            binding.ivPopUpMaskTopBg,
            Util.d(""), 0f, 1f
        )
        val maskBottomAnimator = ObjectAnimator.ofFloat(
            binding.ivPopUpMaskBottomBg,
            Util.d(""), 0f, 1f
        )
        AnimatorSet().apply {
            duration = 333
            playTogether(maskTopAnimator, maskBottomAnimator)
            start()
        }.also { animatorList.add(it) }

        // 播放粒子背景SVGA
        loadAndPlayParticleSvga()
        
        // 播放弹窗出现特效
        val themeColorExt = this.themeColorExt
        val svgaUrl = themeColorExt?.popupEnterEffectSvga
        if (!svgaUrl.isNullOrBlank()) {
            ScoreSvgaCacheManager.getSvga(svgaUrl, false) { entity ->
                if (entity != null) {
                    // 同时在顶层和底层播放
                    playSvga(entity, binding.svgaTopLayer, 1)
                    playSvga(entity, binding.svgaBottomLayer, 1)
                } else {
                    binding.svgaTopLayer.visibility = View.GONE
                    binding.svgaBottomLayer.visibility = View.GONE
                }
            }
        }

        // 使用 CoroutineExceptionHandler 统一处理异常
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtil.e(Util.d(""), Util.d("") + throwable.message, throwable)
        }

        // The delays run on the main dispatcher, so each animator starts on the UI thread. If
        // onDestroy cancels scope during a delay, the remaining steps are skipped.
        val animatorJob = scope.launch(exceptionHandler) {
            delay(133)
            // 卡片移动动画
            showContentAnimator()

            // 延迟后播放按钮边框光效
            delay(233) // 累计约 366ms
            
            // showBtnAnimator below starts without waiting for this load to report back.
            ScoreSvgaCacheManager.getSvga(Util.d(""), true) { entity ->
                if (entity != null) {
                    playSvga(entity, binding.svgaEdge, 1)
                } else {
                    binding.svgaEdge.visibility = View.GONE
                }
            }
            
            // 播放分享和关闭按钮弹出动画
            showBtnAnimator()
        }

        // 管理Job生命周期
        animatorJob.invokeOnCompletion {
            // Removes the job on completion, including cancellation, so activeJobs holds only jobs
            // still running.
            activeJobs.remove(animatorJob)
        }
        activeJobs.add(animatorJob)
    }

    private fun showContentAnimator() {
        val contentRevealAnimator = ObjectAnimator.ofFloat(
            binding.layoutContainer,
            Util.d(""),
            0f,
            1f
        )
        // Uses the offset computed after layout when available, otherwise -40dp, the same value as
        // minTranslationY in adjustButtonMarginsIfNeeded. The card slides from +38.5dp to that
        // value.
        val finalY = adjustedTranslationY.takeIf { it != 0f } 
            ?: -DisplayUtil.dip2px(this, 40f).toFloat()
        val startY = DisplayUtil.dip2px(this, 38.5f).toFloat()
        val contentMoveAnimator = ObjectAnimator.ofFloat(
            binding.layoutContainer,
            Util.d(""),
            startY,
            finalY
        )
        // Two scale animators, both from 0.9 to 1 on the same view; the property each one animates
        // is given by its Util.d argument.
        val firstEnlargeAnimator = ObjectAnimator.ofFloat(
            binding.layoutContainer,
            Util.d(""),
            0.9f,
            1f
        )
        val secondEnlargeAnimator = ObjectAnimator.ofFloat(
            binding.layoutContainer,
            Util.d(""),
            0.9f,
            1f
        )
        // All four run together over 751ms, so the card fades in, rises and grows in step.
        AnimatorSet().apply {
            duration = 751
            playTogether(contentRevealAnimator, contentMoveAnimator, firstEnlargeAnimator, secondEnlargeAnimator)
            start()
        }.also { animatorList.add(it) }
    }

    private fun showBtnAnimator() {
        val shareShowAnimator = ObjectAnimator.ofFloat(
            binding.ivToShare,
            Util.d(""),
            0f,
            1f
        )
        val closeShowAnimator = ObjectAnimator.ofFloat(
            binding.ivClose,
            Util.d(""),
            0f,
            1f
        )
        AnimatorSet().apply {
            duration = 333
            playTogether(shareShowAnimator, closeShowAnimator)
            start()
        }.also { animatorList.add(it) }
    }

    /**
     * Starts from the card's resting offset, computed the same way as in showContentAnimator, so
     * the exit begins where the entrance ended. Over 500ms the card moves 22dp down while fading
     * and shrinking to 0.95, and both buttons fade out.
     */
    private fun exitAnimator(isToShare: Boolean) {
        // 记录当前的最终位置（使用实际应用的位置）
        val finalY = adjustedTranslationY.takeIf { it != 0f } 
            ?: -DisplayUtil.dip2px(this, 40f).toFloat()
        
        val contentHideAnimator = ObjectAnimator.ofFloat(
            binding.layoutContainer,
            Util.d(""),
            1f,
            0f
        )
        val contentMoveAnimator = ObjectAnimator.ofFloat(
            binding.layoutContainer,
            Util.d(""),
            finalY,
            finalY + DisplayUtil.dip2px(this, 22f).toFloat()
        )
        val firstShrinkAnimator = ObjectAnimator.ofFloat(
            binding.layoutContainer,
            Util.d(""),
            1f,
            0.95f
        )
        val secondShrinkAnimator = ObjectAnimator.ofFloat(
            binding.layoutContainer,
            Util.d(""),
            1f,
            0.95f
        )
        val shareHideAnimator = ObjectAnimator.ofFloat(
            binding.ivToShare,
            Util.d(""), 1f, 0f
        )
        val closeHideAnimator = ObjectAnimator.ofFloat(
            binding.ivClose,
            Util.d(""), 1f, 0f
        )
        AnimatorSet().apply {
            duration = 500
            playTogether(contentHideAnimator, contentMoveAnimator, firstShrinkAnimator, secondShrinkAnimator, shareHideAnimator, closeHideAnimator)
            // Anything after the animation is left to ExitAnimatorListener, which receives
            // isToShare and this activity.
            addListener(ExitAnimatorListener(isToShare, this@ScoreExcellentCommentPopupActivity))
            start()
        }.also { animatorList.add(it) }
    }

    /**
     * Each star stands for two points: star i (counting from 0) is filled when (i+1)*2 ≤ score.
     * For score 7, stars 0 to 2 are filled (2, 4, 6 ≤ 7), while star 3 would need 8. A null score
     * becomes -1 and fills none, and a null ratingInfo hides the whole row.
     */
    private fun bindRating(ratingInfo: CreationRatingInfo?, startColor: Int) {
        if (ratingInfo != null) {
            val scoreValue = ratingInfo.score ?: -1
            layoutStars.forEachIndexed { index, view ->
                val isFilled = (index + 1) * 2f <= scoreValue
                view.isSelected = isFilled
                // Unfilled stars get a fixed light gray tint instead of the theme color.
                val color = if (isFilled) startColor else 0xFFD3D3D5.toInt()
                view.backgroundTintList = ColorStateList.valueOf(color)
            }
            binding.layoutStarsContainer.visibility = View.VISIBLE
        } else {
            binding.layoutStarsContainer.visibility = View.GONE
        }
    }

    private fun bindCommentImage(
        comment: Comment,
        contentString: String?
    ): String? {
        // Returns contentString unchanged for ordinary comments. For rich comments the text is
        // rebuilt from the comment itself and the argument is not used.
        var newContent = contentString
        // 富内容 气泡内隐藏标签
        if (comment.isRichComment) {
            newContent = FeedContentUtil.deleteTagFromComment(comment)
        }
        return newContent
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindCommentContent(
        contentString: String?, themeColorExt: ThemeColorExt
    ) {
        // The touch listener is set even when the content is empty and the view is hidden.
        binding.tvContent.setOnTouchListener(LinkMovement.getInstance())
        if (TextUtils.isEmpty(contentString)) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.apply { 
                visibility = View.VISIBLE
                
                val spannableContent = SpannableString(contentString)
                // Rendering options: link tags show their title, media tags are not clickable and
                // topics have no icon.
                val glContent = FeedClientContent.Builder()
                    .context(this@ScoreExcellentCommentPopupActivity)
                    .source(spannableContent)
                    .isLinkTagShowTitle(true)
                    .isMediaTagClickable(false)
                    .isTopicShowIcon(false)
                    .build()
                
                try {
                    val result = FeedContentUtil.getGlContent(glContent)
                    // The cast expects getGlContent to return a SpannableString as first. Any
                    // exception, including a failed cast, is printed and leaves the text, color
                    // and sizing unset.
                    val resultContent = result.first as SpannableString
                    
                    setText(resultContent)
                    setTextColor(themeColorExt.popupExcellentContentColorCompat)
                    
                    // 异步加载 Gaia 字体
                    scope.launch {
                        // Launched on scope, so it is cancelled with the activity; the typeface is
                        // applied on the main dispatcher.
                        val typeface = Sdks.serviceAssetsSdk.font().loadGaiaFont(Util.d(""))
                        binding.tvContent.typeface = typeface
                    }
                    
                    // 动态调整文字大小和行数
                    val plainText = resultContent.toString()
                    // Sizing is based on the text after getGlContent has transformed it, not on
                    // the raw content string.
                    val visualWeight = calculateTextVisualWeight(plainText)
                    
                    // Three tiers by weight: up to 18 gives 32sp and 2 lines, up to 36 gives 24sp
                    // and 3 lines, and anything longer gives 18sp and 5 lines. For example,
                    // "好评abc" weighs 1 + 1 + 0.5 × 3 = 3.5 and lands in the first tier.
                    when {
                        // 短文字: ≤18个视觉字符
                        visualWeight <= 18f -> {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                            binding.tvContent.maxLines = 2
                            // 2行时手动设置行距: 行高57.6sp - 文字高度32sp = 25.6sp
                            val metrics = this@ScoreExcellentCommentPopupActivity.resources.displayMetrics
                            val lineHeightPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                57.6f,
                                metrics
                            )
                            // 减去文字高度得到额外行距
                            val textHeightPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                32f,
                                metrics
                            )
                            // setLineSpacing adds extra pixels between lines, so the 32sp text
                            // height is subtracted from the target 57.6sp line height. Both are
                            // converted through the current display metrics, so font scaling
                            // applies to each.
                            binding.tvContent.setLineSpacing(lineHeightPx - textHeightPx, 1.0f)
                        }
                        
                        // 中等文字: ≤36个视觉字符
                        visualWeight <= 36f -> {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                            binding.tvContent.maxLines = 3
                            // 3行时手动设置行距: 行高43.2sp - 文字高度24sp = 19.2sp
                            val metrics = this@ScoreExcellentCommentPopupActivity.resources.displayMetrics
                            val lineHeightPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                43.2f,
                                metrics
                            )
                            // 减去文字高度得到额外行距
                            val textHeightPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                24f,
                                metrics
                            )
                            // Same calculation with 43.2sp and 24sp. Each tier targets a line
                            // height of 1.8 times its text size (57.6/32, 43.2/24, 32.4/18).
                            binding.tvContent.setLineSpacing(lineHeightPx - textHeightPx, 1.0f)
                        }
                        // 较长文字: 超过36个视觉字符
                        else -> {
                            // 保持18sp字体，使用最大5行
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                            binding.tvContent.maxLines = 5
                            // 行高32.4sp - 文字高度18sp = 14.4sp
                            val metrics = this@ScoreExcellentCommentPopupActivity.resources.displayMetrics
                            val lineHeightPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                32.4f,
                                metrics
                            )
                            // 减去文字高度得到额外行距
                            val textHeightPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                18f,
                                metrics
                            )
                            // Same calculation for the 18sp tier, giving 14.4sp of extra spacing
                            // before conversion to pixels.
                            binding.tvContent.setLineSpacing(lineHeightPx - textHeightPx, 1.0f)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 计算文字的视觉权重
     * 中日韩文字及全角字符占1个权重单位，其他字符占0.5个权重单位
     */
    private fun calculateTextVisualWeight(text: String): Float {
        // Sums per-character weights over the string's chars: the listed CJK, kana, Hangul and
        // full-width ranges add 1, and the rest add 0.5. For example, "中a1" gives 1 + 0.5 + 0.5 =
        // 2.
        var weight = 0.0f
        for (char in text) {
            weight += when {
                // 中日韩统一表意文字 (CJK Unified Ideographs)
                char.code in 0x4E00..0x9FFF -> 1.0f
                // 中日韩标点符号
                char.code in 0x3000..0x303F -> 1.0f
                // 全角ASCII、全角标点
                char.code in 0xFF00..0xFFEF -> 1.0f
                // 平假名、片假名
                char.code in 0x3040..0x30FF -> 1.0f
                // 谚文音节
                char.code in 0xAC00..0xD7AF -> 1.0f
                char.code > 0x1F000 -> 1.0f
                // 其他字符（拉丁字母、数字等）
                else -> 0.5f
            }
        }
        return weight
    }

    private fun recordExcellentCommentPopUp(commentId: String) {
        // The setting key is built by formatting the comment id into a pattern, and the value is
        // the current time in milliseconds as a string. Nothing is stored when getHomeRepo returns
        // null.
        val exposeKey = String.format(Util.d(""), commentId)
        RepoHelper.getHomeRepo()?.updateSetting(exposeKey, System.currentTimeMillis().toString())
    }

    /** 分享按钮图（主题色配置的 popupExcellentShareBtnImage），加载失败或未配置时为 null。 */
    private fun bitmapResult(context: Context, themeColorExt: ThemeColorExt): Bitmap? {
        val url = themeColorExt.popupExcellentShareBtnImage
        if (url.isNullOrEmpty()) return null
        // submit().get() blocks until Glide finishes, so this must not run on the main thread;
        // init calls it on Dispatchers.IO.
        return runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()
    }

    /**
     * 检查布局是否被遮挡，并动态调整分享和关闭按钮的margin
     */
    private fun adjustButtonMarginsIfNeeded() {
        // 获取真实屏幕高度（包含导航栏）
        val realScreenHeight = getRealScreenHeight()
        
        // 确定导航栏高度
        val navBarHeight = if (com.blankj.utilcode.util.BarUtils.isSupportNavBar() && com.blankj.utilcode.util.BarUtils.isNavBarVisible(this)) {
            // Navigation bar height counts only when the device supports one and it is showing;
            // otherwise only the 16dp bottom gap is reserved.
            KeyboardUtils.getNavBarHeight(this)
        } else {
            0
        }
        
        // 考虑导航栏和 margin，可用的最大底部坐标 (预留16dp底部边距)
        val maxBottomY = realScreenHeight - navBarHeight - DisplayUtil.dip2px(this, 16f)
        
        // Default resting offset of the card. Every path below sets adjustedTranslationY to this
        // value or to one further up.
        val minTranslationY = -DisplayUtil.dip2px(this, 40f).toFloat()
        
        // 通过获取屏幕坐标来判断是否会被遮挡
        // 动态获取ivClose的底部位置
        val closeLocation = IntArray(2)
        // Screen coordinates are used because the window draws behind the system bars, so they
        // compare directly with the real screen height.
        binding.ivClose.getLocationOnScreen(closeLocation)
        val closeTop = closeLocation[1]
        val closeBottom = closeTop + binding.ivClose.height

        // If the close button's bottom is at or above the limit, the margins stay as they are and
        // the card uses the default offset.
        if (closeBottom <= maxBottomY) {
            // 不会遮挡，使用默认值
            adjustedTranslationY = minTranslationY
            return
        }
        
        // 会被遮挡，需要调整
        val overflow = closeBottom - maxBottomY
        
        val shareBtnLayoutParams = binding.ivToShare.layoutParams as? ConstraintLayout.LayoutParams
        val closeLayoutParams = binding.ivClose.layoutParams as? ConstraintLayout.LayoutParams
        
        if (shareBtnLayoutParams == null || closeLayoutParams == null) {
            adjustedTranslationY = minTranslationY
            return
        }
        
        // 原始margin值（单位：px）
        val originalTopMargin = shareBtnLayoutParams.topMargin
        // This is the top margin of ivClose. Together with the share button's top margin, these
        // are the two gaps that can be given up.
        val originalBottomMargin = closeLayoutParams.topMargin
        val originalMarginSum = originalTopMargin + originalBottomMargin
        
        // 目标：减少至少 overflow 的距离
        val requiredReduction = overflow
        
        // Case one, the margins cover the overflow, so both shrink by the same factor. For
        // example, with overflow 30px and margins 40 and 20, the factor is (60-30)/60 = 0.5,
        // giving 20 and 10 and freeing exactly 30px. Truncation by toInt can leave each margin up
        // to a pixel smaller than the exact product.
        if (originalMarginSum >= requiredReduction) {
            // 情况1: 两个margin的总和足够
            // 按比例缩小两个margin
            val scaleFactor = (originalMarginSum - requiredReduction).toFloat() / originalMarginSum
            
            val newTopMargin = (originalTopMargin * scaleFactor).toInt()
            val newBottomMargin = (originalBottomMargin * scaleFactor).toInt()
            
            // 使用缩放后的值（确保不为负数）
            shareBtnLayoutParams.topMargin = newTopMargin.coerceAtLeast(0)
            closeLayoutParams.topMargin = newBottomMargin.coerceAtLeast(0)
            
            binding.ivToShare.layoutParams = shareBtnLayoutParams
            binding.ivClose.layoutParams = closeLayoutParams
            
            // The card keeps its default offset because only the margins moved.
            adjustedTranslationY = minTranslationY
        } else {
            // 情况2: 两个margin的总和不够
            // 先将两个margin都设为0
            shareBtnLayoutParams.topMargin = 0
            // Case two: both margins drop to zero and the rest comes out of the card offset. For
            // example, with overflow 100px and margins 40 and 20, the margins become 0 and 40px
            // remain, so adjustedTranslationY becomes minTranslationY - 40.
            closeLayoutParams.topMargin = 0
            
            binding.ivToShare.layoutParams = shareBtnLayoutParams
            binding.ivClose.layoutParams = closeLayoutParams
            
            // 剩余需要减少的距离
            val remainingReduction = requiredReduction - originalMarginSum
            
            // 将剩余需要减少的距离应用到translationY
            adjustedTranslationY = minTranslationY - remainingReduction
            // Applied to the view here as well as stored. The stored value is also the end point
            // of showContentAnimator and the start point of exitAnimator.
            binding.layoutContainer.translationY = adjustedTranslationY
        }
    }

    /**
     * 获取真实屏幕高度（包含导航栏）
     */
    private fun getRealScreenHeight(): Int {
        // getRealSize reports the full display size including the system bar areas, which matches
        // a window drawn behind the bars.
        val windowManager = getSystemService(Util.d("")) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.y
    }

    /**
     * 调整用户名的布局约束
     * 当游戏识别显示时：用户名在上方，游戏识别在下方，用户名自适应高度靠上对齐
     * 当游戏识别隐藏时：用户名居中显示
     */
    private fun adjustUserNameConstraint() {
        // The cast requires tvUserName's layout params to be ConstraintLayout params and throws
        // otherwise.
        val userNameParams = binding.tvUserName.layoutParams as ConstraintLayout.LayoutParams
        val userDescView: View = binding.tvUserDesc

        // With the description visible, the name sits at the top of its constrained space so the
        // label fits below it; when hidden, the name is centered. Reassigning layoutParams then
        // requests a new layout.
        if (userDescView.isVisible) {
            // 游戏识别显示时：用户名在上方，靠上对齐
            userNameParams.verticalBias = 0f
        } else {
            // 游戏识别隐藏时：用户名居中
            userNameParams.verticalBias = 0.5f
        }
        binding.tvUserName.layoutParams = userNameParams
    }
}
