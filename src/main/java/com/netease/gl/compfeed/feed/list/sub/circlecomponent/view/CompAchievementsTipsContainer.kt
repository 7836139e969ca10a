/*
 * Rotates a list of achievement reminders in a fixed-height strip, showing one tip view at a time
 * and sliding the next one in every seven seconds. initData replaces the list and rebuilds the
 * first view. A java.util.Timer then fires on a background thread and posts addViewAndAnimate to
 * the UI thread. That step adds the next view, slides the old one up and out and the new one into
 * place, then advances mCurrentIndex. mState records whether rotation was never started, is
 * running or was cancelled; detaching cancels the timer and reattaching restarts it only after a
 * cancel.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompAchievementsExtConfig
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsRemind
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import java.util.Timer
import java.util.TimerTask

class CompAchievementsTipsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Index into mTips of the tip currently shown; it only advances when the incoming view's
     * animation ends.
     */
    private var mCurrentIndex = 0

    /**
     * Height of the strip and of each tip view, and also the distance each slide animation
     * travels.
     */
    private val dp34 by lazy {
        DisplayUtil.dip2px(context, 34f)
    }

    private var mExt: CompAchievementsExtConfig? = null
    private var mGameInfo: GameInfoEntity? = null

    private val mTips = mutableListOf<NshAchievementsRemind>()
    /**
     * Reminders already reported as exposed; cleared on every rebuild so a new data set can be
     * logged again.
     */
    private val exposuredTips = mutableListOf<NshAchievementsRemind>()

    var getBlockPromoteInfo: (() -> Pair<String, PromoteInfo?>?)? = null

    /**
     * Invoked with the reminder each time its tip view is built, so it runs once per rotation, not
     * once per reminder.
     */
    var saveFunc: ((NshAchievementsRemind) -> Unit)? = null

    private var mTimer: Timer? = null

    private var mState = TimerState.NONE

    fun initData(
        reminds: List<NshAchievementsRemind>?,
        ext: CompAchievementsExtConfig?,
        gameInfo: GameInfoEntity?
    ) {
        mTips.apply {
            clear()
            addAll(
                reminds.orEmpty()
            )
        }
        mExt = ext
        mGameInfo = gameInfo
        initTipsView()
    }

    private fun initTipsView() {
        // A null or empty list only hides the strip; the existing children and any running timer
        // are left as they are.
        if (CollectionUtil.isEmpty(mTips)) {
            visibility = GONE
        } else {
            exposuredTips.clear()
            visibility = VISIBLE
            removeAllViews()
            addView(getTipView(mTips[0]))
            setupTimer()
        }
    }

    private fun initView() {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp34
        )
        setBackgroundResource(R.drawable.bg_comp_achievements_tips)
    }

    private fun getNextTipsData() = mTips.getOrNull(getNextIndex())


    /**
     * Wraps around: with three tips and the current index at 2, the next index is (2 + 1) % 3 = 0.
     */
    private fun getNextIndex() = if (CollectionUtil.isEmpty(mTips)) 0 else (mCurrentIndex + 1) % mTips.size
    private fun getTipView(data: NshAchievementsRemind) =
        CompAchievementsTipsView(context).apply {
            layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp34
                ).apply {
                    gravity = Gravity.CENTER
                }
            getBlockPromoteInfo = this@CompAchievementsTipsContainer.getBlockPromoteInfo
            // The callback's result tells the view whether to log exposure; it is true only the
            // first time a given reminder is seen.
            initView(data, mExt, mGameInfo) {
                //只会曝光一次
                needLogExposure(data)
            }
            this@CompAchievementsTipsContainer.saveFunc?.invoke(data)
        }

    private fun needLogExposure(data: NshAchievementsRemind?): Boolean {
        // contains compares with equals, so two equal reminders count as one exposure.
        return if (data != null && !exposuredTips.contains(data)) {
            exposuredTips += data
            true
        } else false
    }

    private fun setupTimer() {
        // A single tip needs no rotation, so no timer is created and mState keeps its previous
        // value.
        if (mTips.size < 2) return
        mState = TimerState.START
        if (mTimer == null) {
            mTimer = Timer()
        }
        // First fires after 7000 ms and then every 7000 ms; the task runs on the timer thread, so
        // the view work is posted to the main thread.
        mTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                post {
                    addViewAndAnimate()
                }
            }
        }, 7000, 7000)
    }

    /**
     * 回收调度器
     */
    fun cancelTimer() {
        mTimer?.cancel();
        mTimer=null
        mState = TimerState.STOP
    }

    private fun addViewAndAnimate() {
        // Skips this tick while an earlier slide still has two children attached.
        if (childCount >= 2) {
            return
        }
        val nextTipsData = getNextTipsData() ?: return
        addView(getTipView(nextTipsData))
        // The outgoing view slides from 0 to -dp34 over 1000 ms and is removed at the end, which
        // leaves the new view as child 0.
        getChildAt(0)?.apply child@{
            TranslateAnimation(0f, 0f, 0f, -dp34.toFloat()).apply {
                duration = 1000
                interpolator = AccelerateInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        clearAnimation()
                        this@CompAchievementsTipsContainer.removeView(this@child)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
                startAnimation(this)
            }
        }

        getChildAt(1)?.apply {
            // The incoming view slides up from +dp34 to its place; when it lands, the index moves
            // to it.
            TranslateAnimation(0f, 0f, dp34.toFloat(), 0f).apply {
                duration = 1000
                interpolator = AccelerateInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        translationY = 0f
                        clearAnimation()
                        mCurrentIndex = getNextIndex()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
                startAnimation(this)
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeTimer()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()

    }

    fun resumeTimer() {
        // Only a cancelled timer is restarted: NONE means rotation never started and START means
        // it is already running.
        if (mState == TimerState.NONE || mState == TimerState.START) {
            return
        }
        // Clears views left over from a slide that was cut off by detaching, before the timer
        // restarts.
        if (childCount >= 2) {
            repeat(childCount - 1) {
                removeViewAt(it)
            }
        }
        setupTimer()
    }

    init {
        initView()
    }
}
