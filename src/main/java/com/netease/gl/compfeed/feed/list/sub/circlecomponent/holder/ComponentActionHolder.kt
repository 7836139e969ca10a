/*
 * Shows a feed card whose one-row title area cycles through a list of activity entries. On bind,
 * the holder copies the entries from the bound entity's config and shows the first one. When there
 * is more than one entry, a Timer wakes every 7 seconds and posts to the view a call that adds the
 * next row below and slides both rows up by one row height; the animation callbacks then remove
 * the old row and advance the index. Clicks launch the current entry or open the full list.
 * Recycling or destroy stops the timer and clears running animations.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.compfeed.databinding.HolderComponentActionBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.ActionListActivity
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.databinding.ItemSquareActivityBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ActionLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

import java.lang.ref.SoftReference
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.launch

class ComponentActionHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<ActionLogic, HolderComponentActionBinding>(
    parent,
    R.layout.holder_component_action,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Nothing shown ever removes ids from exposeLogList, so once any holder reports an id, no
     * holder reports it again while the class stays loaded.
     */
    companion object {

        // Ids already reported as exposed, shared by all holders
        private val exposeLogList: MutableList<String> = ArrayList<String>()

        /**
         * Returns the live list behind a read-only type, so callers see ids added later.
         */
        fun getExposeLogList(): List<String> {
            return exposeLogList
        }
    }

    private var activityIndex = 0
    private val activityList: ArrayList<AppConfigEntity> = ArrayList()

    /**
     * Yields null rather than throwing when the index is out of range, for example after the list
     * was cleared for a new bind.
     */
    private fun currentActivity(): AppConfigEntity? {
        return if (activityIndex < 0 || activityIndex >= activityList.size) null else activityList[activityIndex]
    }

    /**
     * Wraps to the start: with 3 entries and index 2 it returns entry 0. With a single entry it
     * returns that same entry.
     */
    private fun nextActivity(): AppConfigEntity? {
        return if (activityIndex < 0 || activityIndex >= activityList.size) null else if (activityIndex == activityList.size - 1) activityList[0] else activityList[activityIndex + 1]
    }

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Clears both references, so the next bind creates a fresh Timer instead of keeping a second
     * one running.
     */
    private fun resetTimer() {
        timer?.purge()
        timer?.cancel()
        timerTask?.cancel()
        timerTask = null
        timer = null
    }

    private fun finish() {
        resetTimer()
        clearAnimationIfNeed(binding.llActivityTitle.getChildAt(0))
        clearAnimationIfNeed(binding.llActivityTitle.getChildAt(1))
    }

    /**
     * Uses the same wrap as nextActivity, so after a slide the index points at the row that just
     * came in: with 3 entries it goes 0→1→2→0.
     */
    private fun setCurrentIndex() {
        activityIndex = if (activityIndex == activityList.size - 1) {
            0
        } else {
            activityIndex + 1
        }
    }

    override fun getLogicClass(): Class<ActionLogic> {
        return ActionLogic::class.java
    }

    override fun onFindViews() {

    }

    // Slides the next activity in from below while the current one scrolls out
    fun addViewAndAnimate() {
        // Two children mean the previous slide has not yet removed its outgoing row, so this tick
        // is dropped and there are never more than two rows. Ticks that arrive while the fragment
        // is hidden are also dropped, and the index does not move.
        if (binding.llActivityTitle.childCount >= 2 || !fragmentVisibility)
            return
        // The 48dp row height in pixels serves as both the row's layout height and the slide
        // distance.
        val activityHeight = DisplayUtil.dip2px(context, 48F)
        val oneLineAnimationBinding = DataBindingUtil.inflate<ItemSquareActivityBinding>(
            LayoutInflater.from(context),
            R.layout.item_square_activity,
            null,
            false
        )
        oneLineAnimationBinding.tvTitle.text = nextActivity()?.name
        oneLineAnimationBinding.tvSubTitle.text = nextActivity()?.content
        // The new row starts one row height below the visible one, so sliding it up by the same
        // distance brings it to the top.
        oneLineAnimationBinding.root.translationY = activityHeight.toFloat()
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, activityHeight
        )
        binding.llActivityTitle.addView(oneLineAnimationBinding.root, lp)
        if (UISpecialHelper.isEggParty(squareId)) {
            setU5FontRound(oneLineAnimationBinding.tvTitle)
        }
        // Exposure is logged as soon as the row is added, before it has finished sliding in.
        logExposureSingle(nextActivity())
        // Child 0 is the outgoing row. Removing it at the end of its slide makes the new row child
        // 0 for the next tick.
        val lastView = binding.llActivityTitle.getChildAt(0)
        if (null != lastView) {
            val translate: Animation = TranslateAnimation(
                0F, 0F, 0F, -activityHeight.toFloat()
            )
            translate.duration = 800
            translate.interpolator = AccelerateInterpolator()
            translate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    lastView.clearAnimation()
                    binding.llActivityTitle.removeView(lastView)
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            lastView.startAnimation(translate)
        }
        // Child 1 is the row just added. A TranslateAnimation moves only the drawing, so its
        // translationY is zeroed at the end to keep it in place once the animation is cleared, and
        // only then does the index advance.
        val currentView = binding.llActivityTitle.getChildAt(1)
        if (null != currentView) {
            val translate: Animation = TranslateAnimation(
                0F, 0F, 0F, -activityHeight.toFloat()
            )
            translate.duration = 800
            translate.interpolator = AccelerateInterpolator()
            translate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    currentView.translationY = 0F
                    currentView.clearAnimation()
                    setCurrentIndex()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            currentView.startAnimation(translate)
        }
    }

    private fun clearAnimationIfNeed(view: View?) {
        if (null != view && view.animation != null) {
            view.clearAnimation()
        }
    }

    /**
     * LiveData ignores a repeat observe of the same observer with the same owner, so binding again
     * does not stack observers.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        // Everything from a previous bind (timer, index, entries, rows) is cleared before the new
        // data is applied.
        resetTimer()
        activityIndex = 0
        activityList.clear()
        binding.llActivityTitle.removeAllViews()
        data?.config?.itemList?.also {
            activityList.addAll(it)
        }
        if (activityList.isEmpty()) {
            // An empty list hides the card by giving it zero height rather than removing it.
            show(false)
        } else {
            show(true)
            if (data?.config?.background.isNullOrEmpty()) {
                binding.ivActivityIcon.setImageResource(R.drawable.btn_game_activity)
            } else {
                GLImageLoader.build(binding.ivActivityIcon).displayImage(data?.config?.background).into(binding.ivActivityIcon)
            }
            binding.llActivityTitle.setOnClickListener({
                onItemClick()
            })
            val activityHeight = DisplayUtil.dip2px(context, 48F)
            // This check always holds inside this branch, since the list is known not to be empty
            // here.
            if (activityList.size > 0) {
                val oneLineAnimationBinding = DataBindingUtil.inflate<ItemSquareActivityBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_square_activity,
                    null,
                    false
                )
                oneLineAnimationBinding.tvTitle.text = currentActivity()?.name
                oneLineAnimationBinding.tvSubTitle.text = currentActivity()?.content
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, activityHeight
                )
                binding.llActivityTitle.addView(oneLineAnimationBinding.root, lp)
                if (UISpecialHelper.isEggParty(squareId)) {
                    setU5FontRound(oneLineAnimationBinding.tvTitle)
                }
                logExposureSingle(currentActivity())
            }
            // The first tick comes 7 seconds after bind and then every 7 seconds. With a single
            // entry there is no rotation, "more" is hidden, and tapping llMore behaves like
            // tapping the entry.
            if (activityList.size > 1) {
                timer = Timer()
                // The task reaches the holder only through a SoftReference; once that is cleared,
                // ticks do nothing.
                val task = ActionTimerTask(SoftReference(this))
                timerTask = task
                timer?.scheduleAtFixedRate(task, 7000, 7000)
                binding.tvMore.visibility = View.VISIBLE
                binding.llMore.setOnClickListener {
                    onMoreClick()
                }
            } else {
                binding.tvMore.visibility = View.GONE
                binding.llMore.setOnClickListener {
                    onItemClick()
                }
            }
        }
    }

    private fun onItemClick() {
        if (activityIndex < 0 || activityIndex >= activityList.size)
            return
        // The entry's value is handed to the H5 launcher. The click is logged even when the value
        // is null, as long as an entry exists.
        currentActivity()?.value?.also {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
        }
        logClickSingle(currentActivity())
    }

    private fun onMoreClick() {
        // Passes the whole entry list together with the bound config, which comes from the base
        // class as mBindData.
        ActionListActivity.start(context, activityList, mBindData.config)
        logClickMore(mBindData.config)
    }

    private fun setU5FontRound(textView: TextView?) {
        textView?:return
        // The font loads in a coroutine tied to the owner's lifecycle and is applied when it
        // arrives, so the title may briefly show the default typeface.
        lifecycleOwner.lifecycleScope.launch {
            val typeface = com.netease.gl.compfeed.component.Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
            textView.typeface = typeface
        }
    }

    private fun show(show: Boolean) {
        // The card is 56dp tall when shown and 0 when hidden, set directly on its layout params.
        binding.root.layoutParams.height = if (show) DisplayUtil.dip2px(context, 56F) else 0
    }

    class ActionTimerTask(private val actionHolderRef: SoftReference<ComponentActionHolder>?) : TimerTask() {
        /**
         * Timer callbacks run on the Timer's own thread, so the view work is posted to the view's
         * thread.
         */
        override fun run() {
            actionHolderRef?.get()?.also { holder ->
                holder.binding.llActivityTitle.post {
                    holder.addViewAndAnimate()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the rotation so the Timer does not keep posting slides after the page is gone.
        finish()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // A recycled holder stops its own rotation. The next onBindViewHolder starts a new one if
        // the new data needs it.
        finish()
    }

    private fun logClickMore(config: AppConfigEntity?) {
        // Nothing is logged unless the config, a page id and the base class's promote info are all
        // present. The config id is reported as the single id.
        config ?: return
        val pageId = PageUtils.findPageId(fragment) ?: return
        val promoteInfo = getBlockPromoteInfo()
        if (null != promoteInfo) {
            promoteInfo.singleId = config.id
            promoteInfo.singleName = Util.d("")
            promoteInfo.singleType = Util.d("")
            promoteInfo.singleValue = ""
            CardLogger.clk_promote_card_single(promoteInfo, false, pageId)
        }
    }

    /**
     * While loading, the main content becomes INVISIBLE rather than GONE, so it keeps its space
     * while vFramework shows in its place.
     */
    private val loadingObserver = Observer<LoadingState> { state ->
        binding.rlMain.visibility = if (state == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
        binding.vFramework.visibility = if (state == LoadingState.LOADING) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Starts as true, is updated only by fragmentVisibleChange and is read only by
     * addViewAndAnimate to skip ticks.
     */
    private var fragmentVisibility = true

    override fun fragmentVisibleChange(visible: Boolean) {
        fragmentVisibility = visible
    }

    override fun logExposureSingle(config: AppConfigEntity?) {
        config ?: return
        // Checks and records the id in the shared list before delegating, so the base logger sees
        // each id at most once.
        if (exposeLogList.contains(config.id))
            return
        exposeLogList.add(config.id)
        super.logExposureSingle(config)
    }
}
