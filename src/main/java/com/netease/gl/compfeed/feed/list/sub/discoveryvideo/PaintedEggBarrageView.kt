/*
 * Runs a horizontal barrage: up to five rows in portrait or two in landscape, each scrolling one
 * item view from the right edge off to the left at a fixed pixel speed. A call to start fills the
 * shared data list, staggers the first animation on each chosen row, and every animator's end
 * callback loads the next entry and restarts that same row, so each row cycles through the list on
 * its own. The animators are kept per row in a map, which pause, resume and release walk;
 * detaching the view releases them.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding
import com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.AnimationUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlin.random.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PaintedEggBarrageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : FrameLayout(context, attributeSet, defAttr) {
    private lateinit var mBinding: ViewPaintedEggBarrageBinding
    /**
     * Active row bindings in row order; a row index from the animation methods picks an entry
     * here, and portrait or landscape changes how many entries there are.
     */
    private val barrageViewList = mutableListOf<ItemPaintedEggBarrageBinding>()
    private val mData = mutableListOf<PaintedEggTaskApplyInfo>()
    /**
     * Read cursor into mData, pre-incremented by getNextData, so the first entry returned after
     * construction is mData[1] when the list has more than one item.
     */
    private var mIndex = AtomicInteger(0)
    private var isPause = AtomicBoolean(false)
    private var isStarted = AtomicBoolean(false)
    /**
     * Latest animator per row index; a non-null value marks the row as busy for randomRowIndex.
     */
    private var mAnimatorMap = ConcurrentHashMap<Int, Animator?>()
    /**
     * Scroll speed in pixels per millisecond: 300dp crossed in 8000 ms. At a density where 300dp
     * is 900px this is 0.1125 px/ms.
     */
    private val mAnimatorSpeed = DisplayUtil.dpToPx(AppProfile.getContext(), 300f)/ 8000f

    init {
        initViews()
        // The container itself draws nothing; its child rows still draw.
        setWillNotDraw(true)
    }

    companion object {
        private const val TAG = ""
    }

    private fun initViews() {
        mBinding = DataBindingUtil.inflate<ViewPaintedEggBarrageBinding>(LayoutInflater.from(context), R.layout.view_painted_egg_barrage, this, true)
        barrageViewList.add(mBinding.layoutBarrage1)
        barrageViewList.add(mBinding.layoutBarrage2)
        barrageViewList.add(mBinding.layoutBarrage3)
        barrageViewList.add(mBinding.layoutBarrage4)
        barrageViewList.add(mBinding.layoutBarrage5)
    }

    private fun getLines(isPortrait: Boolean): Int {
        return if (isPortrait) 5 else 2
    }

    private fun showBarrageItemAnimation(row: Int, delay: Long) {
        LogUtil.d(Util.d(""), "${Util.d("")}$row${Util.d("")}$delay")
        barrageViewList.getOrNull(row)?.apply {
            val barrageView = root
            barrageView?.apply {
                clearAnimation()
                // Zero is an unspecified measure spec, so measuredWidth is the row's natural width
                // even before layout.
                measure(0, 0)
                val viewWidth = measuredWidth.toFloat()
                val parentWidth = this@PaintedEggBarrageView.width.toFloat()
                // Distance is the row's own width plus the container width, so every row moves at
                // the same speed. For a 200px row in a 1080px container at 0.1125 px/ms, the
                // duration is 1280 / 0.1125, about 11378 ms.
                val duration = (viewWidth + parentWidth) / mAnimatorSpeed
                LogUtil.d(Util.d(""), "${Util.d("")}$parentWidth${Util.d("")}$viewWidth${Util.d("")}${duration.toLong()}")
                ObjectAnimator.ofFloat(this, Util.d(""), parentWidth, -viewWidth).apply {
                    /*duration*/
                    this.duration = duration.toLong()
                    /*delay*/
                    startDelay = delay
                    /*animiator*/
                    interpolator = AnimationUtils.LINEAR_INTERPOLATOR

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Hiding the row keeps it off screen while the next item is bound and
                            // its start delay runs.
                            visibility = INVISIBLE
                            showNextAnimation(row)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            visibility = VISIBLE
                        }
                    })
                    // Stored before starting so pause and resume can reach this animator. A new
                    // animator replaces the row's previous entry.
                    mAnimatorMap.put(row, this)
                    // While paused, the animator is only built and stored, not started.
                    if (!isPause.get()) {
                        start()
                    }
                }
            }
        }
    }

    private fun showNextAnimation(row: Int) {
        LogUtil.d(Util.d(""), "${Util.d("")}$row")
        updateBarrageView(getNextData(), barrageViewList.getOrNull(row))
        showBarrageItemAnimation(row, 10)
    }

    @Synchronized
    private fun getNextData(): PaintedEggTaskApplyInfo {
        LogUtil.d(Util.d(""), Util.d(""))
        val index = mIndex.incrementAndGet()
        // Wraps at the end of the list. With three items, calls return indexes 1, 2, then 0, then
        // 1 again. An empty mData would throw here, so start rejects empty data first.
        return if (index >= mData.size) {
            LogUtil.d(Util.d(""), Util.d(""))
            mIndex.set(0)
            mData[0]
        } else {
            LogUtil.d(Util.d(""), "${Util.d("")}$index")
            mData[index]
        }
    }

    private fun randomRowIndex(isPortrait: Boolean): Int {
        var index = Random.nextInt(0, getLines(isPortrait))
        // Keeps drawing until it finds a row with no stored animator, so it returns only while at
        // least one row is free.
        while (mAnimatorMap[index] != null) {
            index = Random.nextInt(0, getLines(isPortrait))
        }
        return index
    }

    @SuppressLint("")
    private fun updateBarrageView(info: PaintedEggTaskApplyInfo, itemBind: ItemPaintedEggBarrageBinding?) {
        if (itemBind == null) {
            return
        }
        val taskUser = info.nick
        itemBind.apply {
            GLImageLoader.build(ivUserIcon).displayCircleImage(info.icon).into(ivUserIcon)
            tvUserName.text = taskUser

            GLImageLoader.build(ivRewardIcon).displayImage(info.prizeIcon).into(ivRewardIcon)
            tvRewardCount.text = info.applyTotal.toString()
        }
    }

    fun initBarrageViewList(isPortrait: Boolean) {
        // Skips the rebuild when the row count already matches the orientation. The first two rows
        // are shared by both layouts.
        if(barrageViewList.size==getLines(isPortrait))
            return
        if(isPortrait) {
            barrageViewList.clear()
            barrageViewList.add(mBinding.layoutBarrage1)
            barrageViewList.add(mBinding.layoutBarrage2)
            barrageViewList.add(mBinding.layoutBarrage3)
            barrageViewList.add(mBinding.layoutBarrage4)
            barrageViewList.add(mBinding.layoutBarrage5)
        } else {
            barrageViewList.clear()
            barrageViewList.add(mBinding.layoutBarrage1)
            barrageViewList.add(mBinding.layoutBarrage2)
        }
    }

    @Synchronized
    fun start(data: List<PaintedEggTaskApplyInfo>?, isPortrait: Boolean) {
        // Null or empty data leaves any running barrage untouched.
        if (data.isNullOrEmpty())
            return
        mData.clear()
        mData.addAll(data)
        initBarrageViewList(isPortrait)
        measure(0, 0)
        // Width of one sweep used for staggering: the container's natural width plus 200dp.
        val totalWidth = (measuredWidth + DisplayUtil.dpToPx(AppProfile.getContext(), 200f)).toFloat()
        val totalTime = totalWidth / mAnimatorSpeed
        // Launches are spread evenly across one sweep. With five rows and three items, the delays
        // are 0, d and 2d, and only three rows run.
        val delayTime = totalTime / Math.min(mData.size, getLines(isPortrait))
        LogUtil.d(Util.d(""), "${Util.d("")}$totalWidth${Util.d("")}$mAnimatorSpeed${Util.d("")}$delayTime")
        isPause.set(false)
        LogUtil.i(Util.d(""), "${Util.d("")}${getLines(isPortrait)} ${mData.size}")
        (0 until getLines(isPortrait)).forEach { i ->
            if (i < mData.size) {
                // Rows are chosen at random among free ones, so items do not always enter from the
                // top row.
                val row = randomRowIndex(isPortrait)
                LogUtil.d(Util.d(""), "${Util.d("")}$row")
                updateBarrageView(getNextData(), barrageViewList.getOrNull(row))
                showBarrageItemAnimation(row, (i * delayTime).toLong())
            }
        }
        isStarted.set(true)
    }

    fun pause() {
        if (!isStarted.get()) return
        LogUtil.d(Util.d(""), Util.d(""))
        // The flag stops rows that restart during the pause from starting.
        isPause.set(true)
        mAnimatorMap.entries.forEach {
            val animator = it.value
            // Only animators that have been started can be paused; stored animators that were
            // never started are skipped.
            if (animator != null && animator.isStarted) {
                animator.pause()
            }
        }
    }

    fun resume() {
        if (!isStarted.get()) return
        LogUtil.d(Util.d(""), Util.d(""))
        isPause.set(false)
        mAnimatorMap.entries.forEach {
            val animator = it.value
            // Only animators currently paused are resumed.
            if (animator?.isPaused == true) {
                animator.resume()
            }
        }
    }

    fun release() {
        LogUtil.d(Util.d(""), Util.d(""))
        // Cancelling an Android animator also fires its end callback.
        mAnimatorMap.entries.forEach { it.value?.cancel() }
        mAnimatorMap.clear()
        isStarted.set(false)
    }

    fun isStarted() = isStarted.get()

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops every row animator when the view leaves the window.
        release()
    }
}
