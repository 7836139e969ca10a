/*
 * A task-center entry view that runs a repeating six-second progress ring while a video reward
 * task is active. After each lap it adds a per-lap gain to a running total and plays a short
 * once-reward animation, sometimes followed by a total-reward bubble with flying icons, vibration
 * and a beep. startTiming works out how many laps remain and rebuilds the total already earned,
 * then either resumes the paused lap for the same square and stage or cancels everything and
 * starts a fresh lap; each lap's end callback calls startNextTiming, which chains the next one.
 * Every animator goes into animatorList and every delayed step is a Runnable posted on this view,
 * so cancelAnimator can undo them together. Event-bus subscribers, active between registerEvent
 * and release, handle countdown bubbles, the sound and vibration switches, and the stored count of
 * second-stage total displays.
 */
package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewTaskFlatbreadEntryBinding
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
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The public timing entry points (startTiming, pauseTiming, resetTiming) and the lap chain
 * (startNextTiming) all synchronize on this view, so lap bookkeeping never interleaves with a
 * restart or a pause.
 */
class TaskFlatbreadEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defAttr: Int = 0) : FrameLayout(context, attrs, defAttr), IPrimaryTaskEntry {

    companion object {
        /**
         * Shared by every instance in the process: only the first vibrate or beep after start
         * shows the close-sound tip, and later notifications from any instance skip it.
         */
        var sDoNotifyFirst = true
        /**
         * Lap length in milliseconds; the divisions by 6 elsewhere turn consumed time into laps on
         * the same six-unit step.
         */
        private const val DURATION_LAP = 6000L
        private const val TAG = ""
    }

    /**
     * Assigned by initViews from init before anything else reads it; taskCountdownHandler is lazy
     * so it is built only after this exists.
     */
    lateinit var mBinding: ViewTaskFlatbreadEntryBinding

    /**
     * Set when the flying-icon sequence starts for a bubble and cleared when the next bubble
     * shows, so one bubble starts the icons at most once.
     */
    private var isIconTranslate = false
    private var isHideResult = false

    /**
     * Becomes true only after an SVGA parse succeeds; loadSvgDrawable then returns early on every
     * later call.
     */
    @JvmField
    var isRewardSvgaInit = false
    /**
     * Stage of the running lap chain; startTiming compares it with curSquareId to decide between
     * resuming and restarting.
     */
    private var curPriState = true//是否普通阶段

    private var curSquareId: String? = null//广场id
    var bindSquareId: String? = null//绑定的广场id
    private var curFlatbreadInfo: FlatbreadInfo? = null//当前红包info
    private var curTaskId: String? = null//当前红包Id

    private var getTips: String? = null//靠右侧任务说明

    private var rewardName: String? = null
    private var rewardIcon: String? = null//收益图标
    private var rewardUnit: String? = null //收益单位

    private var totalValue: Int = 0//总收益
    private var onceValue: Int = 0//单次收益
    /**
     * Laps still to be earned; startNextTiming decrements it and no new lap animator starts once
     * it reaches zero.
     */
    private var remainCount: Int = 0

    /**
     * Laps completed for the current task; copied into cache by task id so a return to the same
     * task continues from the same count.
     */
    private var mCounter = AtomicInteger(0)
    /**
     * startNextTiming continues the chain only while isStarted is true and isPause is false;
     * pauseForce sets isPause before animators are cancelled so the end callbacks fired by cancel
     * do not start a new lap.
     */
    private var isPause = AtomicBoolean(false)
    private var isStarted = AtomicBoolean(false)
    /**
     * Every animator this view starts is added here so cancelAnimator can cancel them all; the
     * copy-on-write list lets cancel callbacks add animators while the loop walks a snapshot.
     */
    private var animatorList = CopyOnWriteArrayList<Animator>()
    /**
     * The progress animator of the current lap, paused by pauseForce and resumed by startTiming
     * for the same square and stage.
     */
    private var curTimingAnimator: ObjectAnimator? = null
    /**
     * Upward offset of 6 dp in pixels that the once-reward content slides through as it appears.
     */
    private var iconTranslationY: Float
    /**
     * Null means the user setting has not been read yet; isBeepOpen and isVibrateOpen fill these
     * lazily and setting events overwrite them.
     */
    private var isUserBeepOpen: Boolean? = null
    private var isUserVibrateOpen: Boolean? = null

    /**
     * Number of second-stage total displays for the current task, stored per user and task id;
     * showOnceOrTotalReward allows at most 3.
     */
    private var showSecTotalResultCount = 0
    /**
     * Time in milliseconds of the last second-stage total display; 0 lets the next display pass
     * the 30-second gap at once.
     */
    private var lastShowSecTotalResult = 0L

    /**
     * Maps task id to its lap counter so startTiming can restore mCounter when the same task
     * starts again on a new square or stage.
     */
    private var cache = ConcurrentHashMap<String, Int>()

    private var notifier: TaskCenterEntryNotifiers? = null

    /**
     * Drives the tips text, the countdown text and the countdown bubble of this entry.
     */
    private val taskCountdownHandler by lazy {
        TaskCountdownHandler(this, mBinding.tvEntryTips, mBinding.tvCountdown, mBinding.vTaskCountdownBubble)
    }

    /**
     * Called on each vibrate or beep; it shows the close-sound tip only the first time, then flips
     * the shared flag so it never shows again in this process.
     */
    private val notifyTipAction = {
        if (sDoNotifyFirst) {
            showOrHideTaskCenterEntryNotifyTipView(true)

            sDoNotifyFirst = false
        }
    }

    init {
        initViews()
        // The view draws nothing itself; only its inflated children draw.
        setWillNotDraw(true)
        // Converts 6 dp to pixels; assigned here because the field has no initializer.
        iconTranslationY = DisplayUtil.dp2px(context, 6f).toFloat()
    }

    private fun initViews() {
        // Inflates the layout and attaches it to this FrameLayout as the only content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_task_flatbread_entry, this, true)

        mBinding.tvOnceRewardValue.paint.isFakeBoldText = true

        mBinding.tvOnceRewardUnit.paint.isFakeBoldText = true

        // Tapping the close-sound tip opens a dialog whose right button leads to the common
        // settings screen.
        mBinding.tvCloseSoundTips.setOnClickListener {
            showCloseSoundDialog()
        }
    }

    private fun updateUserBeepSwitch(isOpen: Boolean) {
        isUserBeepOpen = isOpen
    }

    private fun updateUserVibrateSwitch(isOpen: Boolean) {
        isUserVibrateOpen = isOpen
    }

    /**
     * Beep needs both the remote config switch and the user's own setting to be on.
     */
    private fun isAllowBeep(): Boolean {
        return DiscoverVideoConfigHelper.isVideoTaskBeepOpen() && isBeepOpen()
    }

    /**
     * Vibration follows the same two-switch rule as beep.
     */
    private fun isAllowVibrate(): Boolean {
        return DiscoverVideoConfigHelper.isVideoTaskVibrateOpen() && isVibrateOpen()
    }

    /**
     * 是否允许声音
     */
    private fun isBeepOpen() = runCatching {
        // First call reads the setting synchronously from the user-info repository; a null
        // repository gives null data, which counts as on, as does an empty value or one equal to
        // the compared value.
        if (isUserBeepOpen == null) {
            val repo = RepoHelper.getUInfoRepo()
            val data = repo?.getSettingSync(Util.d(""))
            isUserBeepOpen = TextUtils.isEmpty(data) || TextUtils.equals(data, Util.d(""))
        }
        // Any exception before assignment leaves the field null so the next call tries again, and
        // getOrDefault makes this call return false.
        return@runCatching isUserBeepOpen!!
    }.onFailure {
        it.printStackTrace()
    }.getOrDefault(false)

    /**
     * 是否允许振动
     */
    private fun isVibrateOpen() = runCatching {
        // Same lazy read as isBeepOpen, for the vibration setting.
        if (isUserVibrateOpen == null) {
            val repo = RepoHelper.getUInfoRepo()
            val data = repo?.getSettingSync(Util.d(""))
            isUserVibrateOpen = TextUtils.isEmpty(data) || TextUtils.equals(data, Util.d(""))
        }
        return@runCatching isUserVibrateOpen!!
    }.onFailure {
        it.printStackTrace()
    }.getOrDefault(false)

    override fun bindSquareId(): String? = bindSquareId

    override fun getCountdownHandler(): TaskCountdownHandler = taskCountdownHandler

    /**
     * Fetches the SVGA asset path, parses it and sets the result as the once-reward drawable;
     * errors in either step are ignored, leaving the drawable null so showOnceOrTotalReward uses
     * its background fade instead.
     */
    private fun loadSvgDrawable() {
        val parser = SVGAParser(context)
        // Once a parse has succeeded the drawable is kept, so no further load is made.
        if (isRewardSvgaInit) return
        Sdks.serviceAssetsSdk.svga().loadRx(Util.d("")).subscribe({ path ->
            // The once-reward animation plays only after its drawable is set here.
            SvgaParseUtils.parseSvga(parser, path, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    isRewardSvgaInit = true
                    mBinding.svgaOnceReward.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                }

                override fun onError(e: Exception) {
                }
            })
        }, {})
    }

    /**
     * Starts or resumes the lap chain for a square and stage; postTime and the balance fields give
     * the time already consumed, and localConsumeTime is how far into the current lap to start, in
     * milliseconds. A null squareId or a missing flatbread id does nothing.
     */
    fun startTiming(squareId: String?, flatbreadInfo: FlatbreadInfo?, isPriState: Boolean, postTime: Int, localConsumeTime: Long?) {
        synchronized(this) {
            if (squareId == null || flatbreadInfo?.id == null) return

            val id = flatbreadInfo.id
            // A different flatbread id resets the second-stage display limits: the first stage
            // zeroes and saves the count, the second stage reloads the saved count asynchronously.
            if (!TextUtils.equals(id, curFlatbreadInfo?.id)) {
                //相同taskId不清除
                if (isPriState) {
                    showSecTotalResultCount = 0
                    setShowSecTotalResultCount(showSecTotalResultCount)
                } else {
                    initShowSecTotalResultCount()
                }

                lastShowSecTotalResult = 0L
            }

            curFlatbreadInfo = flatbreadInfo
            curTaskId = flatbreadInfo.id

            // Total time the chosen stage requires; zero or less returns below before any state is
            // changed.
            var nowTimeTodo: Int
            if (isPriState) {
                rewardIcon = flatbreadInfo.priActFlatBreadCurrencyDTO?.icon
                rewardUnit = flatbreadInfo.priActFlatBreadCurrencyDTO?.unit
                rewardName = flatbreadInfo.priActFlatBreadCurrencyDTO?.name
                nowTimeTodo = flatbreadInfo.getPriTimeTodo()

            } else {
                rewardIcon = flatbreadInfo.secActFlatBreadCurrencyDTO?.icon
                rewardUnit = flatbreadInfo.secActFlatBreadCurrencyDTO?.unit
                rewardName = flatbreadInfo.secActFlatBreadCurrencyDTO?.name
                nowTimeTodo = flatbreadInfo.getSecTimeTodo()
            }
            LogUtil.d(TAG, "${Util.d("")}$isPriState${Util.d("")}$nowTimeTodo${Util.d("")}$localConsumeTime${Util.d("")}$showSecTotalResultCount")
            if (nowTimeTodo <= 0) return

            // Cleared while the lap state is rebuilt; every path that keeps running sets it back
            // to true.
            isStarted.set(false)
            //奖励时长=总红包时长-已收红包时长，用户每6秒才能收获1次收益
            remainCount = (nowTimeTodo - postTime) / 6

            // Nothing left to earn: the entry counts as started but no lap animator is created and
            // existing ones are left as they are.
            if (remainCount <= 0) {
                isStarted.set(true)
                return
            }

            // Sets onceValue from the fields as they are now, before totalValue is rebuilt below.
            calculateValuePerTime()

            LogUtil.d(TAG, "${Util.d("")}$remainCount${Util.d("")}${mCounter.get()}")

            loadSvgDrawable()

            // The total icon and the three flying icons all show the current stage's currency
            // icon.
            setUnitIconView(mBinding.ivTotalRewardIcon, rewardIcon)
            setUnitIconView(mBinding.ivRewardIconAnimator1, rewardIcon)
            setUnitIconView(mBinding.ivRewardIconAnimator2, rewardIcon)
            setUnitIconView(mBinding.ivRewardIconAnimator3, rewardIcon)

            if (isPriState) {
                // First stage: laps already collected are postTime / 6, e.g. postTime 13 gives 2,
                // and each one adds its gain on top of the server total; 0 laps leaves the loop
                // empty.
                val priActFlatBreadBalance = curFlatbreadInfo?.actUserFlatBreadBalance
                val curConsume = priActFlatBreadBalance?.postTime ?: 0
                // 普通阶段已经收获的次数
                val limitConsumeTime = curConsume / 6
                // 已有普通阶段收益总额
                totalValue = priActFlatBreadBalance?.priBalanceDetail?.totalAmount ?: 0
                LogUtil.d(TAG, "${Util.d("")}$totalValue${Util.d("")}$limitConsumeTime")
                // 根据进度累加已经收获的部分
                for (i in 1..limitConsumeTime) {
                    totalValue += matchGain(totalValue, curFlatbreadInfo, true)
                }
                LogUtil.d(TAG, "${Util.d("")}$totalValue")
            } else {
                /*
                需要判断是否从普通阶段转透支、透支直接开始
                如果是从普通转透支，此前普通阶段的次数是：总消费 - 普通阶段的总时长
                如果是透支阶段直接开始，此前普通阶段的次数是：总消费 + 透支阶段的总时长
                 */
                val limitConsumeTime = if ((curFlatbreadInfo?.getPriTimeTodo() ?: 0) > 0) {
                    // 从普通阶段转透支的已消费的次数
                    val priActFlatBreadBalance = curFlatbreadInfo?.actUserFlatBreadBalance
                    val secPostTime = priActFlatBreadBalance?.postTime ?: 0
                    (secPostTime.minus(curFlatbreadInfo?.getPriTimeTodo() ?: 0)) / 6
                } else {
                    // 直接透支的已消费次数
                    val priActFlatBreadBalance = curFlatbreadInfo?.actUserFlatBreadBalance
                    val secTakeTime = priActFlatBreadBalance?.secTakeTime ?: 0
                    val curConsume = priActFlatBreadBalance?.postTime ?: 0
                    (secTakeTime + curConsume) / 6
                }
                // 已有透支阶段收益总额
                totalValue = curFlatbreadInfo?.actUserFlatBreadBalance?.secBalanceDetail?.totalAmount ?: 0
                LogUtil.d(TAG, "${Util.d("")}$totalValue${Util.d("")}$limitConsumeTime")
                // 根据进度累加已经收获的部分
                for (i in 1..limitConsumeTime) {
                    totalValue += matchGain(i, curFlatbreadInfo, false)
                }
                LogUtil.d(TAG, "${Util.d("")}$totalValue")
            }

            // Same square and same stage keeps the current lap and counter: a paused lap resumes
            // from where it stopped, a running one is left alone.
            if (TextUtils.equals(squareId, curSquareId) && isPriState == curPriState) {
                // 同一个任务 。如果有 pause ,接 resume，没有 pause 不必做任何事,状态不一样重开
                if (isPause.get()) {
                    isPause.set(false)
                    isStarted.set(true)
                    //延续剩余进度
                    curTimingAnimator?.resume()

                    LogUtil.d(TAG, "${Util.d("")}${mCounter.get()}")
                } else {
                    isStarted.set(true)
                    LogUtil.d(TAG, Util.d(""))
                }

                return
            }

            // Different square or stage: the current chain is paused before it is cancelled, so
            // cancelling fires end callbacks that find isPause set and do not chain a new lap.
            LogUtil.d(TAG, "${Util.d("")}$curSquareId")
            curSquareId = squareId
            curPriState = isPriState
            pauseForce()
            //清除动画
            cancelAnimator()

            var counter = 0
            // curTaskId is the flatbread id checked non-null above; an unseen task starts from
            // counter 0.
            cache[curTaskId!!]?.let {
                LogUtil.d(TAG, Util.d(""))
                counter = it
            } ?: let {
                LogUtil.d(TAG, Util.d(""))
            }

            LogUtil.d(TAG, "${Util.d("")}$counter")
            mCounter.set(counter)
            isPause.set(false)
            isStarted.set(true)

            // A null localConsumeTime starts a full six-second lap.
            startTimingContinue(localConsumeTime ?: 0L)
        }
    }

    /**
     * 计算单次收益
     */
    private fun calculateValuePerTime() {
        // Sets onceValue, the gain of the next lap. In the first stage totalValue is the lookup
        // key; in the second stage it is the consumed-lap count, computed as in startTiming.
        val consumeTime = if (curPriState) {
            totalValue
        } else {
            if ((curFlatbreadInfo?.getPriTimeTodo() ?: 0) > 0) {
                // 从普通阶段转透支的已消费的次数
                val secPostTime = curFlatbreadInfo?.actUserFlatBreadBalance?.postTime ?: 0
                (secPostTime.minus(curFlatbreadInfo?.getPriTimeTodo() ?: 0)) / 6
            } else {
                // 直接透支的已消费次数
                val secTakeTime = curFlatbreadInfo?.actUserFlatBreadBalance?.secTakeTime ?: 0
                val curConsume = curFlatbreadInfo?.actUserFlatBreadBalance?.postTime ?: 0
                (secTakeTime + curConsume) / 6
            }
        }
        // 当前应得收益
        val currentValue = matchGain(consumeTime, curFlatbreadInfo, curPriState)
        LogUtil.d(TAG, "${Util.d("")}$curPriState${Util.d("")}$consumeTime${Util.d("")}$currentValue")
        onceValue = currentValue
    }

    /**
     * 计算单次收益
     */
    private fun matchGain(currentConsumeTime: Int, flatbreadInfo: FlatbreadInfo?, isPriState: Boolean): Int {
        // The second-stage list is read from curFlatbreadInfo rather than the flatbreadInfo
        // argument.
        val gainList = (if (isPriState) flatbreadInfo?.priCurrencyGainCondition
        else curFlatbreadInfo?.secCurrencyGainCondition)?.requirements
        var currentValue = 0
        var hitValue = 0
        var hit = false
        gainList?.forEach {
            currentValue = it.gain
            if (isPriState) {
                if (currentConsumeTime >= it.from && currentConsumeTime < it.to) {
                    hit = true
                    hitValue = it.gain
                }
            } else {
                if (currentConsumeTime > it.from && currentConsumeTime <= it.to) {
                    hit = true
                    hitValue = it.gain
                }
            }
        }

        return if (hit) {
            hitValue
        } else {
            currentValue
        }
    }

    /**
     * Starts the first lap of a chain partway through: continueTime 1500 gives a start of 25 on
     * the 0 to 100 ring and a duration of 4500 ms.
     */
    private fun startTimingContinue(continueTime: Long) {
        if (remainCount <= 0) {
            //结束了，loading应该消失
            LogUtil.d(TAG, Util.d(""))
            mBinding.pbProgress.progress = 0F
            return
        }

        //每6s收益表现为一次圆周展示
        mBinding.pbProgress.clearAnimation()
        val progress = continueTime * 100F / DURATION_LAP
        val process = ObjectAnimator.ofFloat(mBinding.pbProgress, Util.d(""), progress, 100F)
        process.duration = DURATION_LAP - continueTime
        process.interpolator = AccelerateDecelerateInterpolator()
        process.addListener(object : AnimatorListenerAdapter() {
            // Only a completed lap chains the next one; the cancel callback only clears the ring,
            // and startNextTiming's isPause check stops the chain when cancel also ends the
            // animator.
            override fun onAnimationEnd(animation: Animator) {
                mBinding.pbProgress.progress = 0F
                startNextTiming()
            }

            override fun onAnimationCancel(animation: Animator) {
                mBinding.pbProgress.progress = 0F
            }
        })
        curTimingAnimator = process

        // When paused, the animator is kept as curTimingAnimator without starting; resuming the
        // same square and stage uses it.
        if (!isPause.get()) {
            LogUtil.d(TAG, Util.d(""))
            process.start()
        }

        //加入队列保存
        animatorList.add(process)
    }

    /**
     * Starts a full lap from 0 to 100 over DURATION_LAP; currentCounter is used only for logging.
     */
    private fun startTimingInternal(currentCounter: Int) {
        if (remainCount <= 0) {
            //结束了，loading应该消失
            LogUtil.d(TAG, Util.d(""))
            mBinding.pbProgress.progress = 0F
            return
        }

        //每6s收益表现为一次圆周展示
        mBinding.pbProgress.clearAnimation()
        val process = ObjectAnimator.ofFloat(mBinding.pbProgress, Util.d(""), 0F, 100F)
        process.duration = DURATION_LAP
        process.interpolator = AccelerateDecelerateInterpolator()
        process.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mBinding.pbProgress.progress = 0F
                startNextTiming()
            }

            override fun onAnimationCancel(animation: Animator) {
                mBinding.pbProgress.progress = 0F
            }
        })
        curTimingAnimator = process

        if (!isPause.get()) {
            LogUtil.d(TAG, "${Util.d("")}$currentCounter${Util.d("")}")
            process.start()
        }

        //加入队列保存
        animatorList.add(process)
    }

    /**
     * Runs from a lap's end callback: counts the lap, caches the counter by task id, computes the
     * next lap's gain, adds it to the total, starts the next lap and then shows this lap's reward.
     * E.g. with remainCount 1 it drops to 0, the reward still shows, and startTimingInternal
     * clears the ring instead of starting another lap.
     */
    private fun startNextTiming() {
        synchronized(this) {
            if (!isStarted.get() || isPause.get()) {
                return
            }

            LogUtil.d(TAG, Util.d(""))

            val currentCounter = mCounter.incrementAndGet()

            remainCount--

            curTaskId?.let {
                cache[it] = currentCounter
            }

            //计算下一次显示时间对应的收益
            calculateValuePerTime()

            totalValue += onceValue

            startTimingInternal(currentCounter)
            showOnceOrTotalReward(currentCounter)
        }
    }

    /**
     * 暂停红包任务
     */
    fun pauseTiming(squareId: String?, isClear: Boolean) {
        synchronized(this) {
            LogUtil.d(TAG, "${Util.d("")}$squareId${Util.d("")}$curSquareId${Util.d("")}$isClear")
            if (!isStarted.get()) return

            if (!TextUtils.equals(squareId, curSquareId) || isPause.get()) {
                return
            }

            pauseForce()

            if (isClear) {
                LogUtil.d(TAG, "${Util.d("")}$squareId${Util.d("")}")
                removeCallbacks(mShowTotalRewardRunnable)
                removeCallbacks(mHideTotalRewardRunnable)
                removeCallbacks(mScaleIconRunnable)
                removeCallbacks(mTranslateIcon1Runnable)
                removeCallbacks(mTranslateIcon2Runnable)
                removeCallbacks(mTranslateIcon3Runnable)

                onResultNormal()
            }
        }
    }


    /**
     * Pauses unconditionally; startTiming, resetTiming and release call it before cancelling so
     * cancel-driven end callbacks do not chain a lap.
     */
    private fun pauseForce() {
        LogUtil.d(TAG, Util.d(""))

        isPause.set(true)
        curTimingAnimator?.pause()
    }

    /**
     * 展示当前单次任务收益
     */
    private val mShowOnceRewardRunnable = Runnable { showOnceRewardAnimation() }
    /**
     * 展示当前单次任务收益消失
     */
    private val mHideOnceRewardRunnable = Runnable { hideOnceRewardAnimation() }
    /**
     * 展示当前累计任务收益
     */
    private val mShowTotalRewardRunnable = Runnable { showTotalRewardAnimation() }
    /**
     * 展示当前累计任务气泡
     */
    private val mShowTotalRewardBubbleRunnable = Runnable { showTotalRewardBubbleAnimation() }
    /**
     * 展示当前累计任务气泡消失
     */
    private val mHideTotalRewardBubbleRunnable = Runnable { hideTotalRewardBubbleAnimation() }
    /**
     * 展示当前累计任务收益消失
     */
    private val mHideTotalRewardRunnable = Runnable { hideTotalRewardAnimation() }
    /**
     * icon 缩放动画
     */
    private val mScaleIconRunnable = Runnable { scaleIconAnimation() }
    /**
     * 展示当前累计任务收益icon开始动画
     */
    private val mTranslateIcon1Runnable = Runnable {
        // Icon 1 flies for 900 ms and icon 2 follows after 150 ms; mTranslateIcon2Runnable is also
        // run again when icon 1's flight ends.
        LogUtil.d(TAG, Util.d(""))
        translateIcon(mBinding.ivRewardIconAnimator1, 900L, object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                mBinding.ivRewardIconAnimator1.visibility = View.GONE
                mTranslateIcon2Runnable.run()
            }
        })
        postDelayed(mTranslateIcon2Runnable, 150L)
    }

    /**
     * Icon 2 flies for 750 ms and schedules icon 3 after another 150 ms.
     */
    private val mTranslateIcon2Runnable = Runnable {
        LogUtil.d(TAG, Util.d(""))
        translateIcon(mBinding.ivRewardIconAnimator2, 750L, object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                mBinding.ivRewardIconAnimator2.visibility = View.GONE
            }
        })
        postDelayed(mTranslateIcon3Runnable, 150L)
    }

    private val mTranslateIcon3Runnable = Runnable {
        LogUtil.d(TAG, Util.d(""))
        translateIcon(mBinding.ivRewardIconAnimator3, 600L, object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                mBinding.ivRewardIconAnimator3.visibility = View.GONE
            }
        })
    }

    /**
     * Puts a flying icon back to hidden, opaque and untranslated so the next bubble starts from
     * its original position.
     */
    private fun resetRewardIcon(iconView: ImageView) {
        iconView.visibility = View.GONE
        iconView.alpha = 1F
        iconView.translationX = 0F
        iconView.translationY = 0F
    }

    /**
     * Shows one lap's reward unless paused: the SVGA drawable replays from frame 0 when it has
     * loaded, otherwise the container background animates from 0 to 1 over 1590 ms.
     */
    private fun showOnceOrTotalReward(currentCounter: Int) {
        if(isPause.get()) {
            return
        }
        LogUtil.d(TAG, Util.d(""))
        mBinding.llOnceRewardContent.visibility = View.GONE

        if (mBinding.svgaOnceReward.drawable != null) {
            mBinding.flOnceRewardContainer.background = null
            mBinding.flOnceRewardContainer.visibility = View.VISIBLE
            mBinding.flOnceRewardContainer.alpha = 1F
            mBinding.svgaOnceReward.visibility = View.VISIBLE
            mBinding.svgaOnceReward.alpha = 1F
            mBinding.svgaOnceReward.stepToFrame(0,true)
        } else {
            mBinding.flOnceRewardContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_task_center_entry_animation)
            mBinding.flOnceRewardContainer.clearAnimation()
            mBinding.flOnceRewardContainer.visibility = View.VISIBLE
            mBinding.flOnceRewardContainer.alpha = 1F
            mBinding.svgaOnceReward.visibility = View.GONE
            val process = ObjectAnimator.ofFloat(mBinding.flOnceRewardContainer, Util.d(""),
                    0F, 1F)
            process.duration = 1590L
            process.start()
            animatorList.add(process)
        }

        // The once-reward value and unit appear 900 ms after the effect starts.
        postDelayed(mShowOnceRewardRunnable, 900L)

        if (curPriState) {
            // In the first stage the total shows on every Nth lap, N coming from the square's
            // config; e.g. N = 5 shows it on laps 5, 10 and 15.
            if (currentCounter > 0 && currentCounter % DiscoverVideoConfigHelper.getVideoCircleTipTime(curSquareId) == 0) {
                //收钱书
                postDelayed(mShowTotalRewardRunnable, 1290L)
            }
        } else {
            //最大显示3次，每次展示时间间隔要大于30秒
            LogUtil.i(TAG, "${Util.d("")}${curFlatbreadInfo?.canExchangePriCurrency()}${Util.d("")}$showSecTotalResultCount${Util.d("")}${System.currentTimeMillis() - lastShowSecTotalResult}")
            //可兑换普通阶段金额，且展示次数不足3，且间隔大于30秒，则弹
            if (curFlatbreadInfo?.canExchangePriCurrency() == true) {
                // 我总共有多少普通阶段的钱
                val priActFlatBreadBalance = curFlatbreadInfo?.actUserFlatBreadBalance
                val curPriAmount = priActFlatBreadBalance?.priBalanceDetail?.totalAmount ?: 0
                val priListTmp = curFlatbreadInfo?.priCurrencyExchangeCondition?.rules
                var isShowBook = false
                priListTmp?.forEach {
                    // 我有多少钱,我要用多少钱来兑换,  我拥有的钱，和要扣的钱
                    if (curPriAmount >= it.from && curPriAmount < it.to && totalValue > it.consume) {
                        isShowBook = true
                    }
                }

                if (isShowBook && showSecTotalResultCount < 3 && System.currentTimeMillis() - lastShowSecTotalResult > 30 * DateUtils.SECOND_IN_MILLIS) {
                    // Pre-increment, so the incremented count is both kept and saved.
                    setShowSecTotalResultCount(++showSecTotalResultCount)
                    lastShowSecTotalResult = System.currentTimeMillis()
                    //收钱书
                    postDelayed(mShowTotalRewardRunnable, 1290L)
                }
            }
        }
    }

    /**
     * 单次收益freestyle
     */
    private fun showOnceRewardAnimation() {
        LogUtil.d(TAG, Util.d(""))
        mBinding.llOnceRewardContent.clearAnimation()
        mBinding.llOnceRewardContent.visibility = View.VISIBLE
        mBinding.tvOnceRewardValue.text = "${DecimalFormat(Util.d("")).format(onceValue / 100F)}"
        mBinding.tvOnceRewardUnit.text = rewardUnit

        val transformY = iconTranslationY
        val process = ObjectAnimator.ofFloat(mBinding.llOnceRewardContent, Util.d(""), 0F, 1F)
        val translate = ObjectAnimator.ofFloat(mBinding.llOnceRewardContent, Util.d(""), transformY, 0F)
        val set = AnimatorSet()
        set.duration = 300L
        set.playTogether(process, translate)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                postDelayed(mHideOnceRewardRunnable, 1000)
            }
        })
        set.start()
        animatorList.add(set)
    }

    /**
     * Fades the once-reward container out in 240 ms and then hides the SVGA view and the
     * container.
     */
    private fun hideOnceRewardAnimation() {
        LogUtil.d(TAG, Util.d(""))
        mBinding.flOnceRewardContainer.clearAnimation()
        val process = ObjectAnimator.ofFloat(mBinding.flOnceRewardContainer, Util.d(""), 1F, 0F)
        process.duration = 240
        process.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEntryNormal()
            }
        })
        process.start()
        animatorList.add(process)
    }

    /**
     * Sizes the total container to 128 dp in the first stage and 158 dp in the second, the same
     * widths the bubble slides through, and shows the bubble together with the content.
     */
    private fun showTotalRewardAnimation() {
        LogUtil.d(TAG, Util.d(""))
        val layoutParams = mBinding.flTotalRewardContainer.layoutParams
        if (layoutParams != null) {
            layoutParams.width = DisplayUtil.dp2px(context, if (curPriState) 128F else 158F)
            mBinding.flTotalRewardContainer.layoutParams = layoutParams
        }
        mBinding.flTotalRewardContainer.visibility = View.VISIBLE
        mShowTotalRewardBubbleRunnable.run()
        mBinding.rlTotalRewardContent.clearAnimation()
        if (curPriState) {
            mBinding.llTotalReward.visibility = View.VISIBLE
            mBinding.llExchange.visibility = View.INVISIBLE

            // Shows the total before this lap's gain: totalValue 500 and onceValue 50 give 4.5
            // before formatting.
            mBinding.tvTotalRewardValue.text = DecimalFormat(Util.d("")).format(totalValue.toFloat()/100 - onceValue.toFloat()/100)
            mBinding.tvTotalRewardTips.text = rewardName
        } else {
            mBinding.llTotalReward.visibility = View.INVISIBLE
            mBinding.llExchange.visibility = View.VISIBLE


            val priName = curFlatbreadInfo?.priActFlatBreadCurrencyDTO?.name
            val priUnit = curFlatbreadInfo?.priActFlatBreadCurrencyDTO?.unit
            // 我总共有多少普通阶段的钱
            val priActFlatBreadBalance = curFlatbreadInfo?.actUserFlatBreadBalance
            val curPriAmount = priActFlatBreadBalance?.priBalanceDetail?.totalAmount ?: 0

            //普通阶段使用最大值兑换
            val exchangeCount = (curFlatbreadInfo?.priCurrencyGainCondition?.requirements?.maxOfOrNull { it.to } ?: 0).let {
                curPriAmount.coerceAtLeast(it)
            }

            val exchange = (priName ?: "") + DecimalFormat(Util.d("")).format(exchangeCount/100f) + priUnit

            val totalTips = SpannableStringBuilder(exchange)
            // Colors everything after the first-stage name; a null name colors the whole text.
            totalTips.setSpan(ForegroundColorSpan(Color.parseColor(Util.d(""))), priName?.length ?: 0, totalTips.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            mBinding.tvTotalRewardTips.text = totalTips
            mBinding.tvExchange.text = "$priName"
        }
        mBinding.rlTotalRewardContent.visibility = View.VISIBLE
        val processAlpha = ObjectAnimator.ofFloat(mBinding.rlTotalRewardContent, Util.d(""), 0F, 1F)
        val processTranslate = ObjectAnimator.ofFloat(mBinding.rlTotalRewardContent, Util.d(""), DisplayUtil.dp2px(
                context, 10F).toFloat(), 0F)
        val set = AnimatorSet()
        set.duration = 240L
        set.playTogether(processAlpha, processTranslate)
        set.start()

        animatorList.add(set)
    }

    /**
     * Fades the total content out while sliding it 10 dp down over 240 ms, then resets its layout
     * for the next show.
     */
    private fun hideTotalRewardAnimation() {
        LogUtil.d(TAG, Util.d(""))
        mBinding.rlTotalRewardContent.clearAnimation()
        val process = ObjectAnimator.ofFloat(mBinding.rlTotalRewardContent, Util.d(""), 1F, 0F)
        val processTranslate = ObjectAnimator.ofFloat(mBinding.rlTotalRewardContent, Util.d(""), 0F, DisplayUtil.dp2px(
                context, 10F).toFloat())
        val set = AnimatorSet()
        set.duration = 240
        set.playTogether(process, processTranslate)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                resetResultLayout()
            }
        })
        set.start()
        animatorList.add(set)
    }

    /**
     * Slides the bubble in from its width over 300 ms; in the first stage its end also starts the
     * flying icons once, and both stages schedule the bubble and total hides 3000 ms later.
     */
    private fun showTotalRewardBubbleAnimation() {
        mBinding.ivTotalRewardBg.visibility = View.VISIBLE
        isIconTranslate = false
        isHideResult = false

        mBinding.ivTotalRewardBg.setImageResource(if (curPriState) R.drawable.bg_task_flatbread_entry_bubble_small else R.drawable.bg_task_flatbread_entry_bubble)

        val start = DisplayUtil.dp2px(context, if (curPriState) 128F else 158F).toFloat()
        val process = ObjectAnimator.ofFloat(mBinding.ivTotalRewardBg, Util.d(""), start, 0F)
        process.duration = 300
        process.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isIconTranslate && curPriState) {
                    isIconTranslate = true
                    mTranslateIcon1Runnable.run()
                }

                postDelayed(mHideTotalRewardBubbleRunnable, 3000)
                postDelayed(mHideTotalRewardRunnable, 3000)
            }
        })
        process.start()
        animatorList.add(process)
    }

    /**
     * Slides the bubble back out by the same stage width and hides it.
     */
    private fun hideTotalRewardBubbleAnimation() {
        val transX = DisplayUtil.dp2px(context, if (curPriState) 128F else 158F).toFloat()

        val process = ObjectAnimator.ofFloat(mBinding.ivTotalRewardBg, Util.d(""), 0F, transX)
        process.duration = 300
        process.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mBinding.ivTotalRewardBg.visibility = View.GONE
            }
        })
        process.start()
        animatorList.add(process)
    }

    /**
     * Pulses the total icon to 1.3x twice over 600 ms, then sets the scale back to 1.
     */
    private fun scaleIconAnimation() {
        LogUtil.d(TAG, Util.d(""))
        mBinding.ivTotalRewardIcon.clearAnimation()
        mBinding.ivTotalRewardIcon.visibility = View.VISIBLE
        val scaleX = ObjectAnimator.ofFloat(mBinding.ivTotalRewardIcon, Util.d(""), 1F, 1.3F, 1F, 1.3F, 1F)
        val scaleY = ObjectAnimator.ofFloat(mBinding.ivTotalRewardIcon, Util.d(""), 1F, 1.3F, 1F, 1.3F, 1F)
        val set = AnimatorSet()
        set.duration = 600
        set.playTogether(scaleX, scaleY)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                resetScaleIcon()
            }
        })
        set.start()
        animatorList.add(set)
    }

    private fun resetScaleIcon() {
        mBinding.ivTotalRewardIcon.scaleX = 1F
        mBinding.ivTotalRewardIcon.scaleY = 1F
    }

    private fun translateIcon(iconView: ImageView, translateDuration: Long, animatorListener: Animator.AnimatorListener?) {
        runCatching {
            // Vibration and beep fire only while this view is visible and each is allowed by its
            // switches; an exception here is printed and the icon still flies.
            if (visibility == View.VISIBLE) {
                //通知音和震动放在动画开始时去触发
                if (isAllowVibrate()) {
                    notifier?.vibrate()
                    notifyTipAction.invoke()
                }

                if (isAllowBeep()) {
                    notifier?.beep()
                    notifyTipAction.invoke()
                }
            }
        }.onFailure {
            it.printStackTrace()
        }

        //局部坐标计算，加上当前图标高度
        val containerHeight = mBinding.flTotalRewardContainer.height
        val selfHeight = mBinding.rlTotalRewardContent.height
        val selfMarginTop = (containerHeight - selfHeight) / 2
        val targetMarginTop = mBinding.llTotalReward.top

        val translateXOffset = -DisplayUtil.dp2px(context, 80F).toFloat()
        iconView.clearAnimation()
        iconView.visibility = View.VISIBLE

        // The 150 ms fade-in runs beside the longer flight; the caller's listener is attached to
        // the flight set only.
        val processAlpha2 = ObjectAnimator.ofFloat(iconView, Util.d(""), 0F, 1F)
        processAlpha2.duration = 150L
        val processTransX = ObjectAnimator.ofFloat(iconView, Util.d(""), 0F, translateXOffset)
        val processTransY = ObjectAnimator.ofFloat(iconView, Util.d(""), 0F, (targetMarginTop + selfMarginTop).toFloat())
        val set = AnimatorSet()
        set.duration = translateDuration
        set.playTogether(processTransX, processTransY)
        animatorListener?.let { set.addListener(it) }

        set.start()
        processAlpha2.start()

        animatorList.add(processAlpha2)
        animatorList.add(set)
    }

    /**
     * Hides the total content and clears the alpha and translation left by the hide animation.
     */
    private fun resetResultLayout() {
        mBinding.rlTotalRewardContent.visibility = View.GONE
        mBinding.rlTotalRewardContent.alpha = 1F
        mBinding.rlTotalRewardContent.translationX = 0F
        mBinding.rlTotalRewardContent.translationY = 0F
    }

    /**
     * Hides the once-reward SVGA view and its container and leaves both transparent.
     */
    private fun onEntryNormal() {
        LogUtil.d(TAG, Util.d(""))
        mBinding.svgaOnceReward.alpha = 0F
        mBinding.svgaOnceReward.visibility = View.GONE

        mBinding.flOnceRewardContainer.alpha = 0F
        mBinding.flOnceRewardContainer.visibility = View.GONE
    }

    /**
     * Hides the whole total-reward area and resets the three flying icons.
     */
    private fun onResultNormal() {
        mBinding.flTotalRewardContainer.visibility = View.GONE
        mBinding.ivTotalRewardBg.visibility = View.GONE
        resetResultLayout()
        resetRewardIcon(mBinding.ivRewardIconAnimator1)
        resetRewardIcon(mBinding.ivRewardIconAnimator2)
        resetRewardIcon(mBinding.ivRewardIconAnimator3)
    }

    /**
     * Cancels every tracked animator, stops the SVGA, removes every posted step and clears the
     * ring. Runnables are removed after the animators are cancelled, so steps that end listeners
     * post during cancel are dropped as well.
     */
    private fun cancelAnimator() {
        LogUtil.d(TAG, Util.d(""))

        runCatching {
            if (animatorList.isNotEmpty()) {
                for (animator in animatorList) {
                    animator?.cancel()
                }

                animatorList.clear()
            }

            if (mBinding.svgaOnceReward.isAnimating) {
                mBinding.svgaOnceReward.stopAnimation(false)
            }

            removeCallbacks(mShowOnceRewardRunnable)
            removeCallbacks(mHideOnceRewardRunnable)
            removeCallbacks(mShowTotalRewardRunnable)
            removeCallbacks(mHideTotalRewardRunnable)
            removeCallbacks(mScaleIconRunnable)
            removeCallbacks(mTranslateIcon1Runnable)
            removeCallbacks(mTranslateIcon2Runnable)
            removeCallbacks(mTranslateIcon3Runnable)
            removeCallbacks(mShowTotalRewardBubbleRunnable)
            removeCallbacks(mHideTotalRewardBubbleRunnable)

            mBinding.pbProgress.progress = 0F

            onEntryNormal()
            onResultNormal()
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * 释放红包所有
     * 释放 svga，清空所有动画
     */
    fun release() {
        LogUtil.d(TAG, Util.d(""))

        pauseForce()

        cancelAnimator()

        mBinding.svgaOnceReward.stopAnimation(true)

        notifier?.release()

        EventbusUtil.unregister(this)
    }

    /**
     * Removes pending animations and posted steps once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        cancelAnimator()
    }

    /**
     * Clearing curSquareId makes the next startTiming take the restart path, even for the same
     * square and stage.
     */
    fun resetTiming() {
        synchronized(this) {
            LogUtil.d(TAG, Util.d(""))

            curSquareId = null
            pauseForce()
            cancelAnimator()
            taskCountdownHandler.resetCountdown()
        }
    }

    fun showNumberRedDot(show: Boolean) {
        mBinding.tvNumberRedDot.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Keeps the text so resetGetTipView can show it again; an empty or null text hides the tips
     * view.
     */
    fun showGetTipView(text: String?) {
        getTips = text
        if (!TextUtils.isEmpty(text)) {
            mBinding.tvEntryTips.visibility = View.VISIBLE
            mBinding.tvEntryTips.text = text
            val layoutParams = mBinding.tvEntryTips.layoutParams
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.tvEntryTips.layoutParams = layoutParams
        } else {
            mBinding.tvEntryTips.visibility = View.GONE
        }
    }

    override fun resetGetTipView() {
        showGetTipView(getTips)
    }

    /**
     * A URL that contains the gif marker is loaded as an animated gif; any other URL, including
     * null, goes through the normal image path with the same placeholder.
     */
    fun setTaskCenterIcon(url: String?) {
        //gif 播放
        val lowerIcon = url?.lowercase(Locale.ROOT)
        val isGif = lowerIcon?.contains(Util.d("")) == true
        if (isGif) {
            GLImageLoader.build(this).options()
                    .setFormat(ImageFormatSelector.gifFormat())
                    .setAsGif()
                    .setPlaceHolder(R.drawable.ic_task_center_entry)
                    .load(url)
                    .into(mBinding.ivEntryIcon)
        } else {
            GLImageLoader.build(this).displayImage(url)
                    .setPlaceHolder(R.drawable.ic_task_center_entry)
                    .into(mBinding.ivEntryIcon)
        }
    }

    /**
     * Current tips text, or an empty string when it has none.
     */
    val title: CharSequence
        get() = mBinding.tvEntryTips.text ?: ""

    private fun setUnitIconView(imageView: ImageView, icon: String?) {
        GLImageLoader.build(imageView).displayImage(icon).setPlaceHolder(R.drawable.ic_task_reword_unit)
                .into(imageView)
    }

    /**
     * Left button only dismisses; right button opens the common settings screen and then
     * dismisses.
     */
    private fun showCloseSoundDialog() {
        val dialog = CommonDialog(context)
        dialog.setTitle(Util.d(""))
        dialog.setContent(Util.d(""))
        val leftCb = View.OnClickListener { view ->
            dialog.dismiss()
        }
        dialog.setLeftAction(Util.d(""), leftCb)

        dialog.setLeftTextColor(R.color.gl_color_text_ADB0C0)
        dialog.setRightAction(Util.d(""), R.color.color_4C97F0, View.OnClickListener { view ->
            Sdks.compSettingSdk.startCommonSettingActivity(context)
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Shows or hides the close-sound tip and then requests a redraw and a new layout.
     */
    internal fun showOrHideTaskCenterEntryNotifyTipView(show: Boolean) {
        if (context == null) return
        if (show) {
            mBinding.tvCloseSoundTips.visibility = View.VISIBLE
        } else {
            mBinding.tvCloseSoundTips.visibility = View.GONE
        }
        invalidate()
        requestLayout()
    }

    /**
     * Saves asynchronously on the main dispatcher under a key made of a prefix, the user id and
     * the task id, with the task id read when the coroutine runs.
     */
    private fun setShowSecTotalResultCount(count: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            GlSharePreferencesUtil.putInt(context, Util.d("") + RepoHelper.getUid() + curFlatbreadInfo?.taskId, count)
            LogUtil.i(TAG, "${Util.d("")}$count")
        }
    }

    /**
     * Loads asynchronously, so a display check made before the coroutine runs still sees the
     * previous count.
     */
    private fun initShowSecTotalResultCount() {
        CoroutineScope(Dispatchers.Main).launch {
            showSecTotalResultCount = GlSharePreferencesUtil.getInt(context, Util.d("") + RepoHelper.getUid() + curFlatbreadInfo?.taskId, 0)
            LogUtil.i(TAG, "${Util.d("")}$showSecTotalResultCount")
        }
    }

    /**
     * Subscribers receive events only after this call; release unregisters them.
     */
    fun registerEvent() {
        EventbusUtil.register(this)
    }

    /**
     * Without an activity no notifier exists, and the vibrate and beep calls do nothing.
     */
    fun initNotifier(activity: Activity?) {
        activity?.let {
            notifier = TaskCenterEntryNotifiers(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskCountdownBindEvent?) {
        // Lets the countdown handler move to the next countdown for the event's task id.
        taskCountdownHandler.checkNextCountdown(event?.taskId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskRewardBubbleShowEvent?) {
        // Shows the bubble only when the shared pair belongs to this entry's bound square and the
        // event's task; clearing the pair's model makes sure it shows once.
        val bubbleTaskId = event?.bubbleTaskId.orEmpty()
        if (bubbleTaskId.isEmpty()) return

        val cumulativePair = TaskCountdownHelper.bubbleCumulativePair
        val (squareId, model) = cumulativePair
        if (squareId == bindSquareId && model != null && bubbleTaskId == model.task.taskId) {
            //执行气泡显示
            taskCountdownHandler.showCountdownBubble(model)
            //清除状态
            cumulativePair.second = null
        }
    }

    /**
     * 活动 godLike 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        // A refresh for the current flatbread resets the second-stage display count and gap, so
        // the total can show again at once.
        if (!event.updateVideoFlatBread) {
            return
        }

        val map = event.paramMap
        val flatbreadId = map?.get(Util.d("")) as? String
        if (TextUtils.equals(flatbreadId, curFlatbreadInfo?.id)) {
            lastShowSecTotalResult = 0L
            showSecTotalResultCount = 0
            setShowSecTotalResultCount(showSecTotalResultCount)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoRewardBeepSettingEvent) {
        // Turning beep off hides the close-sound tip; turning it on only updates the stored
        // switch.
        updateUserBeepSwitch(event.isOn)
        if (!event.isOn) {
            showOrHideTaskCenterEntryNotifyTipView(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoRewardVibrateSettingEvent) {
        // Same handling as the beep event, for vibration.
        updateUserVibrateSwitch(event.isOn)
        if (!event.isOn) {
            showOrHideTaskCenterEntryNotifyTipView(false)
        }
    }

}
