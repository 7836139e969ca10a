/*
 * Drives a task-center entry widget. It runs a repeating 6000 ms progress lap, adds a per-lap
 * reward to a running sum after each lap, and plays reward, content, result and flying-icon
 * animations over the entry. startTiming checks the task, works out the per-lap reward and the
 * laps left, then either resumes the paused lap for the same square id or restarts from a cached
 * lap count for a new one; each finished lap calls startNextTiming, which starts the next lap.
 * pauseTiming, resetTiming, cancelAnimator and release stop work, and every animator started here
 * goes into mAnimatorList so cancelAnimator can cancel them together. After registerEvent,
 * event-bus handlers keep the beep and vibrate switches and a countdown bubble up to date.
 */
package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewTaskCenterEntryBinding
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.immerseVideo.event.TaskCountdownBindEvent
import com.netease.gl.compfeed.immerseVideo.event.TaskRewardBubbleShowEvent
import com.netease.gl.compfeed.immerseVideo.handler.TaskCountdownHandler
import com.netease.gl.compfeed.immerseVideo.helper.TaskCountdownHelper
import com.netease.gl.compfeed.immerseVideo.utils.TaskCenterEntryNotifiers
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.event.VideoRewardBeepSettingEvent
import com.netease.gl.servicefeed.feed.event.VideoRewardVibrateSettingEvent
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import imageformat.ImageFormatSelector
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskCenterEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPrimaryTaskEntry {
    companion object {
        /**
         * Shared by every instance: the close-notification tip appears on the first beep or
         * vibration, then this flips to false for the rest of the process.
         */
        var sDoNotifyFirst = true
        private const val TAG = ""
        /**
         * Length of one lap in ms; startTiming divides task time and completed time by 6 to match
         * it.
         */
        private const val DURATION_LAP = 6000L
    }

    /**
     * Returned by bindSquareId() and compared with the square id of a reward-bubble event. It is
     * separate from curSquareId, which tracks the square that is currently timing.
     */
    private var bindSquareId: String? = null
    fun setBindSquareId(bindSquareId: String?) {
        this.bindSquareId = bindSquareId
    }

    internal lateinit var mBinding: ViewTaskCenterEntryBinding
    /**
     * Square id of the running timer. A different id in startTiming takes the restart path, and
     * pauseTiming ignores calls for any other id.
     */
    private var curSquareId: String? = null
    /**
     * Set from the first valid startTiming call and never overwritten, so later completedTime
     * arguments do not change the lap arithmetic.
     */
    private var mCompletedTime: Int? = null
    private var curTaskId: String? = null
    fun getCurTaskId() = curTaskId

    /**
     * Laps still to run; at 0 or less no new progress lap is created.
     */
    private var remainCount: Int = 0
    /**
     * Reward for one lap, while sumValue is the running total that grows by this amount on each
     * finished lap.
     */
    private var value = 0F
    internal var sumValue = 0F

    /**
     * Laps finished for the current task; startTiming restores it from cache when switching
     * squares.
     */
    private val mCounter = AtomicInteger(0)

    private var isPause = AtomicBoolean(false)
    private var isStarted = AtomicBoolean(false)

    /**
     * Kept so pauseForce can pause the current lap and startTiming can resume it.
     */
    private var curTimingAnimator: ObjectAnimator? = null //当前多轮正计时动画
    /**
     * Last text passed to showGetTipView, applied again by resetGetTipView.
     */
    private var getTips: String? = null

    /**
     * Maps task id to its last lap count. It is written on every lap, so a task shown again in a
     * new square resumes from its count instead of 0.
     */
    private val cache = ConcurrentHashMap<String, Int>()

    //多轮倒计时器
    private val taskCountdownHandler: TaskCountdownHandler by lazy {
        // Lazy so that the init block has inflated mBinding before the handler is given its views.
        TaskCountdownHandler(
            this,
            mBinding.tvToGet,
            mBinding.tvCountdown,
            mBinding.vTaskCountdownBubble
        )
    }

    /**
     * Null until initNotifier gets a non-null activity; beep and vibrate calls are skipped while
     * it is null.
     */
    private var notifier: TaskCenterEntryNotifiers? = null
    /**
     * Cached user switches; null means the setting has not yet been read from the settings
     * repository.
     */
    private var isUserBeepOpen: Boolean? = null
    private var isUserVibrateOpen: Boolean? = null

    /**
     * Runs after each beep or vibration, but only the first call across all instances shows the
     * tip.
     */
    private val notifyTipAction: () -> Unit = {
        if (sDoNotifyFirst) {
            showOrHideTaskCenterEntryNotifyTipView(true)
            sDoNotifyFirst = false
        }
    }

    /**
     * Inside this class the name means this 6 dp field, not the View's own translation; it is the
     * start offset of the content slide-in.
     */
    private var translationY = 0f

    init {
        // Must run first, since every other member reads mBinding.
        initViews()
        setWillNotDraw(true)
        translationY = DisplayUtil.dp2px(context, 6f).toFloat()
    }


    private val mAnimatorList = CopyOnWriteArrayList<Animator>()


    private fun initViews() {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_task_center_entry,
            this,
            true
        )

        mBinding.tvValue.paint.setFakeBoldText(true)
        mBinding.tvUnit.paint.setFakeBoldText(true)
        // In the dialog, the left action hides the tip and turns off both cached switches, and the
        // right action only hides the tip. Neither action writes to the settings repository.
        mBinding.tvCloseTaskCenterEntryNotify.setOnClickListener {
            val builder = CommonDialog(context)
            builder.apply {
                setTitle(Util.d(""))
                setContent(Util.d(""))
                setLeftAction(Util.d("")) {
                    showOrHideTaskCenterEntryNotifyTipView(false)
                    updateUserVibrateSwitch(false)
                    updateUserBeepSwitch(false)
                    dismiss()
                }
                setLeftTextColor(R.color.gl_color_text_ADB0C0)
                setRightAction(Util.d(""), R.color.color_4C97F0) {
                    showOrHideTaskCenterEntryNotifyTipView(false)
                    dismiss()
                }
                show()
            }
        }
    }


    /**
     * Both the remote config flag and the user's switch must be on.
     */
    private fun isAllowBeep(): Boolean {
        return DiscoverVideoConfigHelper.isVideoTaskBeepOpen() && isBeepOpen()
    }

    private fun isAllowVibrate(): Boolean {
        return DiscoverVideoConfigHelper.isVideoTaskVibrateOpen() && isVibrateOpen()
    }


    /**
     * Reads the setting once and caches it, and an empty setting counts as on. If the read throws,
     * the method returns false and the field stays null, so the next call reads again.
     */
    private fun isBeepOpen(): Boolean {
        return try {
            if (isUserBeepOpen == null) {
                val selected =
                    RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))
                isUserBeepOpen =
                    TextUtils.isEmpty(selected) || TextUtils.equals(selected, Util.d(""))
            }
            isUserBeepOpen!!
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Same caching and fallback as isBeepOpen, for the vibrate setting.
     */
    private fun isVibrateOpen(): Boolean {
        return try {
            if (isUserVibrateOpen == null) {
                val selected =
                    RepoHelper.getUInfoRepo()
                        ?.getSettingSync(Util.d(""))
                isUserVibrateOpen =
                    TextUtils.isEmpty(selected) || TextUtils.equals(selected, Util.d(""))
            }
            isUserVibrateOpen!!
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    internal var isRewardSvgaInit = false
    internal var isResultSvgaInit = false

    /**
     * Each SVGA is reloaded until one load succeeds. The flag is set only in onComplete, so an
     * error leaves it false and the next startTiming tries again. Both loads share one parser.
     */
    private fun loadSvgDrawable() {
        val svgaParser = SVGAParser(context)
        if (!isRewardSvgaInit) {
            Sdks.serviceAssetsSdk.svga().loadRx(Util.d(""))
                .subscribe { path ->
                    SvgaParseUtils.parseSvga(svgaParser, path, object : SVGAParser.ParseCompletion {
                        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                            mBinding.svgaReward.setVideoItem(svgaVideoEntity)
                            isRewardSvgaInit = true
                        }

                        override fun onError(e: Exception) {
                            e.printStackTrace()
                        }
                    })
                }
        }

        if (!isResultSvgaInit) {
            Sdks.serviceAssetsSdk.svga().loadRx(Util.d(""))
                .subscribe { path ->
                    SvgaParseUtils.parseSvga(svgaParser, path, object : SVGAParser.ParseCompletion {
                        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                            mBinding.svgaResult.setVideoItem(svgaVideoEntity)
                            isResultSvgaInit = true
                        }

                        override fun onError(e: Exception) {
                            e.printStackTrace()
                        }
                    })
                }
        }
    }

    /**
     * Runs two animators on layoutAnimatorContent together for 300 ms, the second going from the 6
     * dp offset to 0. One second after the set ends, mContentHideRunnable starts the hide.
     */
    private fun showContentAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        mBinding.layoutAnimatorContent.clearAnimation()
        mBinding.layoutAnimatorContent.visibility = VISIBLE


        val alphaAnimator =
            ObjectAnimator.ofFloat(mBinding.layoutAnimatorContent, Util.d(""), 0F, 1F)

        val valueAnimatorContent =
            ObjectAnimator.ofFloat(mBinding.layoutAnimatorContent, Util.d(""), translationY, 0f)

        AnimatorSet().apply {
            duration = 300
            playTogether(alphaAnimator, valueAnimatorContent)
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        postDelayed(mContentHideRunnable, 1000)
                    }
                }
            )
            start()
        }.let {
            mAnimatorList.add(it)
        }
    }

    /**
     * Animates the container from 1 to 0 over 240 ms, then onEntryNormal hides the reward SVGA and
     * the container. This closes the per-lap sequence that startRewardAnimation began.
     */
    private fun hideContentAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))

        val container = mBinding.layoutAnimatorContainer

        container.clearAnimation()

        val alphaAnimator =
            ObjectAnimator.ofFloat(mBinding.layoutAnimatorContainer, Util.d(""), 1F, 0F)

        alphaAnimator.apply {
            duration = 240
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEntryNormal()
                }
            })
            start()
        }.let {
            mAnimatorList += it
        }
    }

    private fun onEntryNormal() {
        LogUtil.d(Util.d(""), Util.d(""))
        //奖励图标
        mBinding.svgaReward.alpha = 0F
        mBinding.svgaReward.visibility = GONE

        //奖励容器
        mBinding.layoutAnimatorContainer.alpha = 0F
        mBinding.layoutAnimatorContainer.visibility = GONE
    }

    /**
     * Two animators pulse the reward icon 1, 1.3, 1, 1.3, 1 over 600 ms. Afterwards resetScaleIcon
     * sets both scales back to 1.
     */
    private fun scaleIconAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        mBinding.ivRewardIcon.clearAnimation()

        mBinding.ivRewardIcon.visibility = VISIBLE

        val iconAnimator1 =
            ObjectAnimator.ofFloat(
                mBinding.ivRewardIcon,
                Util.d(""),
                1f,
                1.3f,
                1f,
                1.3f,
                1f
            )
        val iconAnimator2 =
            ObjectAnimator.ofFloat(
                mBinding.ivRewardIcon,
                Util.d(""),
                1f,
                1.3f,
                1f,
                1.3f,
                1f
            )

        AnimatorSet().apply {
            duration = 600
            playTogether(iconAnimator1, iconAnimator2)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetScaleIcon()
                }
            })
            start()
        }.let {
            mAnimatorList += it
        }
    }

    private fun showIconAnimation(
        iconView: ImageView, duration: Long,
        listener: Animator.AnimatorListener?
    ) {
        //1. 播放音效/震动
        try {
            // Feedback plays only while the entry is visible and both config and user switch allow
            // it. Errors from the notifier are caught, so the flight still runs.
            if (visibility == VISIBLE && isAllowVibrate()) {
                notifier?.vibrate()
                notifyTipAction.invoke()
            }
            if (visibility == VISIBLE && isAllowBeep()) {
                notifier?.beep()
                notifyTipAction.invoke()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        //2. 执行动画
        val parent = mBinding.layoutResultContainer.height
        val topMargin = (parent - mBinding.layoutResult.height) / 2

        val firstWidth = mBinding.ivRewardIcon.top

        val iconLenW = -DisplayUtil.dp2px(context, 110f).toFloat()

        iconView.clearAnimation()
        iconView.visibility = VISIBLE

        val animatorIcon1X = ObjectAnimator.ofFloat(iconView, Util.d(""), 0F, iconLenW)
        val animatorIcon1Y =
            ObjectAnimator.ofFloat(iconView, Util.d(""), 0F, (firstWidth + topMargin).toFloat())

        // This 150 ms animator runs outside the set, so it ends well before the flight, whose
        // length is the duration argument.
        val animatorIcon1Alpha = ObjectAnimator.ofFloat(iconView, Util.d(""), 0F, 1F).apply {
            this.duration = 150
        }

        AnimatorSet().apply {
            this.duration = duration
            playTogether(animatorIcon1X, animatorIcon1Y)
            listener?.let {
                addListener(listener)
            }
            start()
            animatorIcon1Alpha.start()
        }.let {
            mAnimatorList.add(animatorIcon1Alpha)
            mAnimatorList.add(it)
        }
    }

    private fun showResultAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        mBinding.layoutResultContainer.visibility = VISIBLE
        mBinding.svgaResult.visibility = VISIBLE

        // Clears both public flags and restarts the result SVGA from frame 0 with its play flag
        // set.
        isHideResult = false
        isIconTranslate = false
        mBinding.svgaResult.stepToFrame(0, true)

        mBinding.layoutResult.clearAnimation()

        //更新积分
        mBinding.tvRewardValue.text = DecimalFormat(Util.d("")).format(sumValue - value)
        mBinding.layoutResult.visibility = VISIBLE

        val animatorAlpha = ObjectAnimator.ofFloat(mBinding.layoutResult, Util.d(""), 0F, 1F)
        // Runs together with animatorAlpha for 240 ms, moving layoutResult from a 10 dp offset to
        // 0.
        val animatorY = ObjectAnimator.ofFloat(
            mBinding.layoutResult, Util.d(""),
            DisplayUtil.dp2px(context, 10f).toFloat(), 0F
        )
        AnimatorSet().apply {
            this.duration = 240
            playTogether(animatorAlpha, animatorY)
            start()
        }.let {
            mAnimatorList.add(it)
        }


    }

    /**
     * Reverses showResultAnimation over 240 ms. resetResultLayout then hides layoutResult and
     * restores its alpha and translations for the next show.
     */
    private fun hideResultAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        mBinding.layoutResult.clearAnimation()

        val animatorAlpha = ObjectAnimator.ofFloat(mBinding.layoutResult, Util.d(""), 1F, 0F)
        val animatorY = ObjectAnimator.ofFloat(
            mBinding.layoutResult, Util.d(""), 0f,
            DisplayUtil.dp2px(context, 10f).toFloat()
        )
        AnimatorSet().apply {
            this.duration = 240
            playTogether(animatorAlpha, animatorY)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetResultLayout()
                }
            })
            start()
        }.let {
            mAnimatorList += it
        }
    }


    /**
     * Returns the result area, the three flying icons and the pulsed icon to their resting state.
     */
    private fun onResultNormal() {
        mBinding.layoutResultContainer.visibility = GONE
        mBinding.svgaResult.visibility = GONE
        resetResultLayout()
        resetRewardIcon(mBinding.ivRewardIconAnimator1)
        resetRewardIcon(mBinding.ivRewardIconAnimator2)
        resetRewardIcon(mBinding.ivRewardIconAnimator3)
        resetScaleIcon()
    }

    private fun resetResultLayout() {
        mBinding.layoutResult.visibility = GONE
        mBinding.layoutResult.alpha = 1f
        mBinding.layoutResult.translationX = 0f
        mBinding.layoutResult.translationY = 0f
    }

    /**
     * Public; puts a flown icon back to hidden, opaque and untranslated.
     */
    fun resetRewardIcon(iconView: ImageView) {
        iconView.visibility = GONE
        iconView.alpha = 1F
        iconView.translationX = 0f
        iconView.translationY = 0f
    }

    private fun resetScaleIcon() {
        mBinding.ivRewardIcon.scaleX = 1f
        mBinding.ivRewardIcon.scaleY = 1f
    }

    /**
     * Public runnables; cancelAnimator removes every one of them, and pauseTiming with isClear
     * removes the result and icon ones.
     */
    val mHideResultRunnable = Runnable { hideResultAnimation() }
    private val mShowResultRunnable = Runnable { showResultAnimation() }
    private val mContentShowRunnable = Runnable { showContentAnimation() }
    private val mContentHideRunnable = Runnable { hideContentAnimation() }
    val mScaleIconRunnable = Runnable { scaleIconAnimation() }
    /**
     * Starts a cascade. Icon 1 flies for 900 ms, icon 2 starts 150 ms later for 750 ms, and icon 3
     * starts another 150 ms later for 600 ms, so all three land near 900 ms (0+900, 150+750,
     * 300+600). When icon 3 lands, mScaleIconRunnable pulses the reward icon.
     */
    val mTranslateIcon1Runnable = Runnable {
        LogUtil.d(Util.d(""), Util.d(""))
        showIconAnimation(mBinding.ivRewardIconAnimator1, 900, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                resetRewardIcon(mBinding.ivRewardIconAnimator1)
            }
        })
        postDelayed(mTranslateIcon2Runnable, 150)
    }

    private val mTranslateIcon2Runnable = Runnable {
        LogUtil.d(Util.d(""), Util.d(""))
        showIconAnimation(mBinding.ivRewardIconAnimator2, 750, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                resetRewardIcon(mBinding.ivRewardIconAnimator2)
            }
        })
        postDelayed(mTranslateIcon3Runnable, 150)
    }

    private val mTranslateIcon3Runnable = Runnable {
        LogUtil.d(Util.d(""), Util.d(""))
        showIconAnimation(mBinding.ivRewardIconAnimator3, 600, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                resetRewardIcon(mBinding.ivRewardIconAnimator3)
                post(mScaleIconRunnable)
            }
        })
    }

    private fun startRewardAnimation(count: Int) {
        // Does nothing while paused, so a lap that ends during a pause plays no reward.
        if (isPause.get()) return
        LogUtil.d(Util.d(""), Util.d(""))
        mBinding.layoutAnimatorContent.visibility = GONE

        //奖励icon
        if (mBinding.svgaReward.drawable != null) {
            mBinding.layoutAnimatorContainer.background = null
            mBinding.layoutAnimatorContainer.visibility = VISIBLE
            mBinding.layoutAnimatorContainer.alpha = 1F

            mBinding.svgaReward.visibility = VISIBLE
            mBinding.svgaReward.alpha = 1F
            mBinding.svgaReward.stepToFrame(0, true)

        } else {
            mBinding.layoutAnimatorContainer.background =
                ContextCompat.getDrawable(context, R.drawable.bg_task_center_entry_animation)
            //奖励容器
            mBinding.layoutAnimatorContainer.clearAnimation()
            mBinding.layoutAnimatorContainer.visibility = VISIBLE
            mBinding.layoutAnimatorContainer.alpha = 1f
            mBinding.svgaReward.visibility = GONE
            ObjectAnimator.ofFloat(mBinding.layoutAnimatorContainer, Util.d(""), 0f, 1f).apply {
                duration = 1590L
                start()
            }.let {
                mAnimatorList += it
            }
        }

        // Timeline: content shows at 900 ms, its 300 ms animation ends at 1200 ms, the hide starts
        // 1000 ms later at 2200 ms and takes 240 ms.
        postDelayed(mContentShowRunnable, 900L)

        // The result shows only on laps that are multiples of the configured tip interval, 1290 ms
        // into the sequence. Example: an interval of 5 gives laps 5, 10, and so on. This method
        // does not post mHideResultRunnable.
        if (count > 0 && count % DiscoverVideoConfigHelper.getVideoCircleTipTime(curSquareId) == 0) {
            postDelayed(mShowResultRunnable, 1290L)
        }
    }

    /**
     * Builds the next lap's progress animator from 0 to 100 over DURATION_LAP. Its end starts the
     * next lap through startNextTiming, and a cancel zeroes the bar. While paused, the animator is
     * created and stored but not started.
     */
    private fun startTimingInternal(count: Int) {
        // No laps left: the bar stays at 0 and the lap chain stops here.
        if (remainCount <= 0) {
            LogUtil.d(Util.d(""), Util.d(""))
            mBinding.pgb.progress = 0F
        } else {
            mBinding.pgb.clearAnimation()

            ObjectAnimator.ofFloat(mBinding.pgb, Util.d(""), 0f, 100F).apply {
                duration = DURATION_LAP
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mBinding.pgb.progress = 0F
                        startNextTiming()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        mBinding.pgb.progress = 0F
                    }
                })
            }.also {
                curTimingAnimator = it
            }.also {
                if (!isPause.get()) {
                    LogUtil.d(Util.d(""), Util.d("") + count + Util.d(""))
                    it.start()
                }
            }.let {
                mAnimatorList += it
            }
        }
    }

    private fun startTimingContinue(countedTime: Long) {
        if (remainCount <= 0) {
            LogUtil.d(Util.d(""), Util.d(""))
            mBinding.pgb.progress = 0F
        } else {
            mBinding.pgb.clearAnimation()
            // Starts partway through the lap. Example: countedTime 1500 gives start 25 and
            // duration 4500.
            val start = (countedTime * 100F / DURATION_LAP)
            ObjectAnimator.ofFloat(mBinding.pgb, Util.d(""), start, 100F).apply {
                duration = DURATION_LAP - countedTime
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mBinding.pgb.progress = 0F
                        startNextTiming()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        mBinding.pgb.progress = 0F
                    }
                })
            }.also {
                curTimingAnimator = it
            }.also {
                if (!isPause.get()) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    it.start()
                }
            }.let {
                mAnimatorList += it
            }
        }
    }

    /**
     * Sets the pause flag that every lap entry point checks, and pauses the lap animator without
     * cancelling it so startTiming can resume it.
     */
    private fun pauseForce() {
        LogUtil.d(Util.d(""), Util.d(""))
        isPause.set(true)
        curTimingAnimator?.pause()
    }

    /**
     * Ignored before startTiming has set isStarted, for any other square, or when already paused.
     * With isClear it also drops pending result and flying-icon work and resets the result area;
     * the content show and hide runnables and the reward SVGA are left as they are.
     */
    fun pauseTiming(squareId: String?, isClear: Boolean) {
        synchronized(this) {
            LogUtil.d(
                Util.d(""),
                Util.d("") + squareId + Util.d("") + curSquareId + Util.d("") + isClear
            )
            if (!isStarted.get()) return
            if (!TextUtils.equals(squareId, curSquareId) || isPause.get()) return
            pauseForce()
            if (isClear) {
                LogUtil.d(Util.d(""), Util.d("") + squareId + Util.d(""))
                removeCallbacks(mShowResultRunnable)
                removeCallbacks(mHideResultRunnable)
                removeCallbacks(mScaleIconRunnable)
                removeCallbacks(mTranslateIcon1Runnable)
                removeCallbacks(mTranslateIcon2Runnable)
                removeCallbacks(mTranslateIcon3Runnable)
                mBinding.svgaResult.stopAnimation(false)
                onResultNormal()
            }

        }
    }


    /**
     * Called when a lap's progress animator ends. The guard stops a paused or not-yet-started
     * timer from counting a lap. Example: remainCount 1 drops to 0, the reward still plays for
     * this lap, and startTimingInternal starts no further lap.
     */
    private fun startNextTiming() {
        synchronized(this) {
            if (!isStarted.get() || isPause.get()) return
            LogUtil.d(Util.d(""), Util.d(""))
            val count = mCounter.incrementAndGet()
            remainCount -= 1
            curTaskId?.let {
                cache.put(it, count)
            }
            sumValue += value
            startTimingInternal(count)
            //开始下一圈播放
            startRewardAnimation(count)
        }
    }

    @SuppressLint("")
    fun startTiming(
        squareId: String?,
        taskTime: Int?,
        completedTime: Int?,
        totalReward: Int?,
        rewardUnit: String?,
        taskId: String?,
        rewardIcon: String?,
        countedTime: Long
    ) {
        synchronized(this) {
            // Any missing argument, non-positive taskTime, negative completedTime or non-positive
            // per-lap reward leaves all state unchanged.
            if (squareId == null || taskTime == null || completedTime == null || totalReward == null || rewardUnit == null) return
            if (taskTime <= 0 || completedTime < 0) return
            // Reward per 6-unit lap: totalReward 100 over taskTime 60 gives 10 per lap.
            val value = totalReward * 6F / taskTime.toFloat()
            if (value <= 0) return
            // Cleared during setup; every path below sets it back to true before returning.
            isStarted.set(false)
            LogUtil.d(
                Util.d(""),
                Util.d("") + squareId + Util.d("") + taskId + Util.d("") + taskTime + Util.d("") +
                    completedTime + Util.d("") + totalReward + Util.d("") + value + Util.d("") +
                    remainCount + " "
            )
            //从时间轴上看完成时间业务只能获取一次
            if (mCompletedTime == null) {
                mCompletedTime = completedTime
            }
            curTaskId = taskId
            this.value = value
            mBinding.tvValue.text = "" + DecimalFormat(Util.d("")).format(value)
            mBinding.tvUnit.text = rewardUnit
            mBinding.tvMine.text = Util.d("") + rewardUnit

            // Laps left after the completed time and the laps already counted here. Example:
            // taskTime 60, mCompletedTime 12 and 3 counted gives 48 / 6 - 3 = 5; integer division
            // drops a partial lap.
            remainCount = (taskTime - mCompletedTime!!) / 6 - mCounter.get()

            // No laps left: marked started so pause calls are accepted, but nothing animates.
            if (remainCount <= 0) {
                isStarted.set(true)
                return
            } else {
                LogUtil.d(
                    Util.d(""),
                    Util.d("") + remainCount + Util.d("") + mCompletedTime + Util.d("") + mCounter.get()
                )
                //加载奖励动画
                loadSvgDrawable()
                //切换图标
                val iconUrl = rewardIcon
                setUnitIconView(mBinding.ivRewardIcon, iconUrl)
                setUnitIconView(mBinding.ivRewardIconAnimator1, iconUrl)
                setUnitIconView(mBinding.ivRewardIconAnimator2, iconUrl)
                setUnitIconView(mBinding.ivRewardIconAnimator3, iconUrl)
                //相同列表，切换到当前完成的时间
                if (TextUtils.equals(squareId, curSquareId)) {
                    if (isPause.get()) {
                        isPause.set(false)
                        sumValue = (mCounter.get() + mCompletedTime!! / 6f) * value
                        isStarted.set(true)
                        curTimingAnimator?.resume()
                        LogUtil.d(Util.d(""), Util.d("") + mCounter.get())
                    } else {
                        isStarted.set(true)
                        LogUtil.d(Util.d(""), Util.d(""))
                    }
                } else {
                    //不同列表，强制切换到当前完成时间
                    LogUtil.d(Util.d(""), Util.d("") + curSquareId)
                    curSquareId = squareId
                    pauseForce()
                    cancelAnimator()
                    val count = if (cache[taskId] != null) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        cache[taskId]!!
                    } else {
                        LogUtil.d(Util.d(""), Util.d(""))
                        0
                    }
                    LogUtil.d(Util.d(""), Util.d("") + count)
                    sumValue = (mCompletedTime!! / 6f + count) * value
                    mCounter.set(count)
                    isPause.set(false)
                    isStarted.set(true)

                    startTimingContinue(countedTime)
                }
            }
        }
    }

    /**
     * Clearing curSquareId sends the next startTiming through the new-square path. pauseForce runs
     * first because a cancelled animator also delivers onAnimationEnd, and startNextTiming only
     * returns early while paused. isPause stays true until startTiming clears it.
     */
    fun resetTiming() {
        synchronized(this) {
            LogUtil.d(Util.d(""), Util.d(""))
            curSquareId = null
            pauseForce()
            cancelAnimator()
            taskCountdownHandler.resetCountdown()
        }
    }


    fun setTaskCenterIcon(url: String?) {
        // A lowercased URL that contains the marker loads as a GIF; any other URL loads normally.
        // Both use the same placeholder.
        if (url?.lowercase(Locale.ROOT)?.contains(Util.d("")) == true) {
            GLImageLoader.build(this).options()
                .setFormat(ImageFormatSelector.gifFormat()).setAsGif()
                .setPlaceHolder(R.drawable.ic_task_center_entry)
                .load(url).into(mBinding.ivTaskCenterEntry)
        } else {
            GLImageLoader.build(this).displayImage(url)
                .setPlaceHolder(R.drawable.ic_task_center_entry)
                .into(mBinding.ivTaskCenterEntry)
        }
    }

    private fun setUnitIconView(imageView: ImageView, iconUrl: String?) {
        GLImageLoader.build(imageView)
            .displayImage(iconUrl).setPlaceHolder(
                R.drawable.ic_task_reword_unit
            )
            .into(imageView)
    }

    fun showGetTipView(text: String?) {
        // Stored even when empty, so resetGetTipView restores the hidden state too. Assigning the
        // params again makes the WRAP_CONTENT width take effect.
        getTips = text
        val tipsIsEmpty = TextUtils.isEmpty(text)
        if (!tipsIsEmpty) {
            mBinding.tvToGet.visibility = VISIBLE
            mBinding.tvToGet.text = text
            mBinding.tvToGet.layoutParams?.width = LayoutParams.WRAP_CONTENT
            mBinding.tvToGet.layoutParams = mBinding.tvToGet.layoutParams
        } else {
            mBinding.tvToGet.visibility = GONE
        }
    }

    fun showNumberRedDot(show: Boolean) {
        mBinding.tvNumberRedDot.visibility = if (show) VISIBLE else GONE
    }

    fun getTitle(): CharSequence {
        return mBinding.tvToGet.text ?: ""
    }

    /**
     * Cancels and forgets every tracked animator, stops both SVGAs, removes every pending
     * runnable, zeroes the bar and resets the entry and result views. Cancelling also runs the
     * animators' end listeners. Errors are caught and printed so teardown callers go on.
     */
    fun cancelAnimator() {
        LogUtil.d(Util.d(""), Util.d(""))
        try {
            if (mAnimatorList.isNotEmpty()) {
                mAnimatorList.forEach {
                    it?.cancel()
                }
                mAnimatorList.clear()
            }
            if (mBinding.svgaReward.isAnimating) {
                mBinding.svgaReward.stopAnimation(false)
            }
            removeCallbacks(mContentShowRunnable)
            removeCallbacks(mContentHideRunnable)
            removeCallbacks(mShowResultRunnable)
            removeCallbacks(mHideResultRunnable)
            removeCallbacks(mScaleIconRunnable)
            removeCallbacks(mTranslateIcon1Runnable)
            removeCallbacks(mTranslateIcon2Runnable)
            removeCallbacks(mTranslateIcon3Runnable)
            if (mBinding.svgaResult.isAnimating) {
                mBinding.svgaResult.stopAnimation(false)
            }
            mBinding.pgb.progress = 0f
            onEntryNormal()
            onResultNormal()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    var isIconTranslate = false
    var isHideResult = false

    /**
     * Detaching cancels animations and pending runnables; unregistering and notifier release
     * happen only in release.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun getCountdownHandler(): TaskCountdownHandler {
        return taskCountdownHandler
    }

    override fun resetGetTipView() {
        showGetTipView(getTips)
    }

    override fun bindSquareId(): String? {
        return bindSquareId
    }

    fun getBindSquareId(): String? {
        return bindSquareId
    }

    /**
     * A null activity keeps any previous notifier.
     */
    fun initNotifier(activity: Activity?) {
        activity?.let {
            this.notifier = TaskCenterEntryNotifiers(it)
        }
    }

    /**
     * Updates only the cached switch that isAllowVibrate reads; nothing is saved.
     */
    fun updateUserVibrateSwitch(isOpen: Boolean) {
        isUserVibrateOpen = isOpen
    }

    fun updateUserBeepSwitch(isOpen: Boolean) {
        isUserBeepOpen = isOpen
    }

    /**
     * Layout is requested again because the tip's visibility change can resize the entry.
     */
    fun showOrHideTaskCenterEntryNotifyTipView(show: Boolean) {
        if (context == null) return
        if (show) {
            mBinding.tvCloseTaskCenterEntryNotify.visibility = VISIBLE
        } else {
            mBinding.tvCloseTaskCenterEntryNotify.visibility = GONE
        }
        invalidate()
        requestLayout()
    }

    /**
     * Pair with release, which unregisters.
     */
    fun registerEvent() {
        EventbusUtil.register(this)
    }

    /**
     * Full teardown: pause, cancel, stop both SVGAs with their clear flag set, release the
     * notifier and unregister from the event bus.
     */
    fun release() {
        LogUtil.d(Util.d(""), Util.d(""))
        pauseForce()
        cancelAnimator()
        mBinding.svgaReward.stopAnimation(true)
        mBinding.svgaResult.stopAnimation(true)
        notifier?.release()
        EventbusUtil.unregister(this)
    }

    /**
     * 领取浮层倒计时时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskCountdownBindEvent?) {
        // Passes the event's task id, possibly null, to the countdown handler.
        taskCountdownHandler.checkNextCountdown(event?.taskId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskRewardBubbleShowEvent?) {
        // A missing event or empty task id does nothing. The bubble shows only when the pending
        // pair belongs to the bound square and the same task, and clearing the pair's second value
        // then keeps it from showing twice.
        val taskId = event?.bubbleTaskId ?: ""
        if (taskId.isEmpty()) return
        val pair = TaskCountdownHelper.bubbleCumulativePair
        val (squareId, bubbleInfo) = pair

        if (squareId != bindSquareId || bubbleInfo == null || taskId != bubbleInfo.task.taskId) return
        taskCountdownHandler.showCountdownBubble(bubbleInfo)
        pair.second = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoRewardBeepSettingEvent) {
        // Turning the setting off hides the tip, but turning it on does not show it; only the
        // first beep or vibration while sDoNotifyFirst is true does that.
        updateUserBeepSwitch(event.isOn)
        if (!event.isOn) {
            showOrHideTaskCenterEntryNotifyTipView(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoRewardVibrateSettingEvent) {
        // Same as the beep handler, for the vibrate switch.
        updateUserVibrateSwitch(event.isOn)
        if (!event.isOn) {
            showOrHideTaskCenterEntryNotifyTipView(false)
        }
    }
}
