/*
 * Shows state-machine entries as list items. setDataList cuts the input to the helper's maximum,
 * tags each entry as a live item or a plain state item, and adds a trailing "more" item when the
 * input reaches that maximum. The delegate turns each tag into a holder. StateHolder draws the
 * avatar, the nickname and a state row whose constraints depend on whether it has text.
 * LivingHolder draws a live avatar whose outline animation follows window attach and detach, and
 * MoreHolder opens the detail screen. StateHolder and LivingHolder keep the last bound entry, so
 * exposure logs report what is currently shown.
 */
package com.netease.gl.business.statemachine

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.netease.gl.business.home.privateteammessage.log.RecentContactLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemStateMachineLivingBinding
import com.netease.gl.im.databinding.ItemStateMachineV2Binding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceuser.bean.statemachine.DisplayStatus
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class StateMachineModuleAdapterV2 : AdvancedAdapter() {

    companion object {
        // 状态机最多展示数量
        private const val SHOW_MAX_COUNT = 12
        private const val TYPE_STATE = 1
        private const val TYPE_MORE = 2
        private const val TYPE_LIVING = 3
    }

    init {
        // Any view type other than the three constants gets an AnyHolder around a blank View, so
        // an unknown type produces an empty cell.
        delegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = when (viewType) {
                TYPE_STATE -> StateHolder(parent)
                TYPE_MORE -> MoreHolder(parent)
                TYPE_LIVING -> LivingHolder(parent)
                else -> AnyHolder(View(parent.context))
            }
        }
    }

    fun setDataList(dataList: List<StateMachineInfo>?) {
        // A null or empty list returns before dataList is touched, so the items already shown stay
        // on screen.
        if (dataList.isNullOrEmpty()) {
            return
        }
        val maxShowCount = StateMachineDataHelper.maxShowCount
        // 切割最大展示数量
        val splitList = dataList.take(maxShowCount)
        this.dataList = splitList.map {
            // Only LIVING entries go to LivingHolder; every other status, including NONE, is bound
            // by StateHolder.
            if (it.displayStatus == DisplayStatus.LIVING) {
                BaseViewHolderData(TYPE_LIVING, it)
            } else {
                BaseViewHolderData(TYPE_STATE, it)
            }
        }.toMutableList()
        // 达到最大展示数量时，追加“更多”入口
        if (dataList.size >= maxShowCount) {
            // With a limit of 12, an input of 15 gives 12 entries plus the more item (13 rows). An
            // input of exactly 12 also gets the more item, because the check compares the full
            // input size with >=. An input of 11 gives 11 rows and no more item.
            this.dataList.add(BaseViewHolderData(TYPE_MORE, null))
        }

        // The list is rebuilt from scratch each call, so every row is rebound.
        notifyDataSetChanged()
    }

    class StateHolder(parent: ViewGroup) : BaseViewHolder<StateMachineInfo>(
        parent, R.layout.item_state_machine_v2
    ), CommonCardLog {

        /**
         * Binds lazily to the itemView that the base class inflates from item_state_machine_v2.
         */
        private val binding: ItemStateMachineV2Binding by lazy {
            ItemStateMachineV2Binding.bind(itemView)
        }

        /**
         * Holds the last bound entry so logExposure can report it.
         */
        private var info: StateMachineInfo? = null

        override fun findViews() {

        }

        override fun onBindViewHolder(data: StateMachineInfo?, payloads: List<Any?>?) {
            // A null entry hides the row and skips the rest of binding, including the click
            // listener.
            if (data == null) {
                itemView.isGone = true
                return
            }
            info = data
            when (data.displayStatus) {
                DisplayStatus.GAME_ONLINE -> {
                    binding.llState.isVisible = true
                    // The game logo is set only when the entry has an appKey and the config helper
                    // returns a logo for it.
                    data.realRoleInfo?.appKey?.let {
                        val logo = StateMachineConfigHelper.getConfigLogoWithAppKey(it)
                        if (logo != null) {
                            GLImageLoader.build(binding.ivGameLogo).displayAvatar(logo).into(binding.ivGameLogo)
                        }
                    }

                    // When status equals either of the two Util.d values, the state text is
                    // blanked. Below, that turns off selection and picks the no-text layout.
                    if (data.status == Util.d("") || data.status == Util.d("")) {
                        binding.tvState.text = ""
                    } else {
                        binding.tvState.text = data.statusStr ?: ""
                    }

                    // Selection and layout follow whether the text ended up non-empty, not the
                    // status itself.
                    val hasText = binding.tvState.text.isNotEmpty()
                    binding.tvState.isSelected = hasText
                    updateStateLayout(hasText)
                }

                // Watching states always show the fixed watch icon and use the with-text layout,
                // even if statusStr is null.
                DisplayStatus.WATCHING_LIVE, DisplayStatus.WATCHING_MATCH -> {
                    binding.llState.isVisible = true
                    binding.ivGameLogo.setImageResource(R.drawable.ic_state_machine_watch_2)
                    binding.tvState.text = data.statusStr
                    binding.tvState.isSelected = true
                    updateStateLayout(true)
                }

                // setDataList routes LIVING entries to LivingHolder, but this branch still hides
                // the state row if one is bound here.
                DisplayStatus.LIVING -> {
                    binding.llState.isGone = true
                }

                DisplayStatus.NONE -> {
                    binding.llState.isGone = true
                }
            }

            // Avatar and nickname are set for every non-null entry; a null result from the helper
            // becomes an empty string.
            GLImageLoader.build(binding.rivAvatar).displayAvatar(
                StateMachineDataHelper.getStateMachineIcon(data).orEmpty()
            ).into(binding.rivAvatar)
            binding.tvNickname.text = StateMachineDataHelper.getStateMachineNick(data).orEmpty()

            // The listener is replaced on every bind, so it acts on the current entry. The page id
            // is read at click time, not at bind time.
            itemView.setOnClickListener {
                data.let {
                    StateMachineActionHelper.handleGoToChat(context, data)
                    val pageId = pageId
                    StateMachineLogHelper.clkTopUserRecordContent(pageId, data)
                }
            }
        }

        /**
         * Switches ll_state between being pinned to the avatar's start edge (12dp logo) and having
         * no start constraint (13.5dp logo). It does nothing if itemView is not a
         * ConstraintLayout.
         */
        private fun updateStateLayout(showText: Boolean) {
            (itemView as? ConstraintLayout)?.let {
                val constraintSet = ConstraintSet()
                // Cloning copies the current constraints, so only ll_state's start edge differs
                // after applyTo.
                constraintSet.clone(it)

                if (showText) {
                    constraintSet.connect(R.id.ll_state, ConstraintSet.START, R.id.fl_avatar, ConstraintSet.START)
                    binding.ivGameLogo.updateLayoutParams {
                        width = dp12
                        height = dp12
                    }
                } else {
                    // 清除 ll_state 的起始约束
                    constraintSet.clear(R.id.ll_state, ConstraintSet.START)
                    binding.ivGameLogo.updateLayoutParams {
                        width = dp13_5
                        height = dp13_5
                    }
                }

                constraintSet.applyTo(it)
            }
        }

        /**
         * Each dp size is converted once per holder on first use and then reused.
         */
        private val dp13_5 by lazy {
            DisplayUtil.dp2px(context, 13.5f)
        }

        private val dp12 by lazy {
            DisplayUtil.dp2px(context, 12f)
        }

        /**
         * Falls back to an empty string when the current page has no fragment page id.
         */
        private val pageId: String
            get() = ActivityUtils.getCurrentPageItemFragmentPageId(context) ?: ""

        override fun isVailLogUnit(): Boolean {
            return StateMachineLogHelper.isVailLogUnit(itemView)
        }

        override fun logExposure() {
            // info is null until the first non-null bind.
            StateMachineLogHelper.expTopUserRecord(pageId, info)
        }

        override fun logConsume(time: Long) {

        }
    }

    /**
     * Reuses the state layout and ignores its data; setDataList always passes null for this row.
     */
    class MoreHolder(parent: ViewGroup) : BaseViewHolder<StateMachineInfo>(
        parent, R.layout.item_state_machine_v2
    ) {

        private val binding: ItemStateMachineV2Binding by lazy {
            ItemStateMachineV2Binding.bind(itemView)
        }


        override fun findViews() {

        }

        override fun onBindViewHolder(data: StateMachineInfo?, payloads: List<Any?>?) {
            binding.rivAvatar.setImageResource(R.drawable.ic_more_state_machine)
            binding.llState.isGone = true
            // The nickname slot carries the label for the more entry.
            binding.tvNickname.text = Util.d("")

            itemView.setOnClickListener {
                StateMachineDetailActivity.start(context)
            }
        }
    }

    class LivingHolder(parent: ViewGroup) : BaseViewHolder<StateMachineInfo>(
        parent, R.layout.item_state_machine_living
    ), CommonCardLog {

        private val binding: ItemStateMachineLivingBinding by lazy {
            ItemStateMachineLivingBinding.bind(itemView)
        }

        private val pageId: String
            get() = ActivityUtils.getCurrentPageItemFragmentPageId(context) ?: ""

        private var info: StateMachineInfo? = null

        /**
         * The previous listener is removed before a new one is added, so repeated calls leave
         * exactly one listener on itemView.
         */
        override fun findViews() {
            binding.ivLivingOutlineAnimate.visibility = View.VISIBLE
            binding.layoutLivingOutlineStill.visibility = View.VISIBLE
            attachListener?.let {
                itemView.removeOnAttachStateChangeListener(it)
            }

            // View 附加到窗口时启动动画，从窗口分离时停止动画
            attachListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // 附加到窗口时，重新开始动画
                    outlineAnim?.let {
                        val animate = binding.ivLivingOutlineAnimate
                        animate.clearAnimation()
                        it.reset()
                        animate.startAnimation(it)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // 从窗口分离时，清理动画
                    outlineAnim?.cancel()
                    binding.ivLivingOutlineAnimate.clearAnimation()
                }
            }
            itemView.addOnAttachStateChangeListener(attachListener)
        }

        override fun onBindViewHolder(data: StateMachineInfo?, payloads: List<Any?>?) {
            if (data == null) {
                itemView.isGone = true
                return
            }
            info = data
            // The animation is loaded once per holder on the first non-null bind. Any attach
            // before that finds outlineAnim null and starts nothing.
            if (outlineAnim == null) {
                outlineAnim = AnimationUtils.loadAnimation(
                    binding.ivLivingOutlineAnimate.context, R.anim.user_head_border_anim_scale_alpha
                )
            }
            GLImageLoader.build(binding.rivAvatar).displayAvatar(
                StateMachineDataHelper.getStateMachineIcon(data).orEmpty()
            ).into(binding.rivAvatar)
            binding.tvNickname.text = StateMachineDataHelper.getStateMachineNick(data).orEmpty()

            itemView.setOnClickListener {
                // Clicking opens the live room for this entry and logs the entry with the same
                // live-info fields used for exposure.
                StateMachineActionHelper.goToLiveRoom(context, data, Util.d(""))

                RecentContactLogHelper.clkEnterLiveRoom(
                    pageId,
                    data.liveInfo?.anchorCcUid,
                    null,
                    data.liveInfo?.roomId,
                    data.liveInfo?.channelId,
                    Util.d("")
                )
            }
        }

        var outlineAnim: Animation? = null

        private var attachListener: View.OnAttachStateChangeListener? = null

        override fun isVailLogUnit(): Boolean {
            return StateMachineLogHelper.isVailLogUnit(itemView)
        }

        override fun logExposure() {
            // Logs both the state-machine exposure and the live-room exposure, using the entry
            // from the last bind.
            StateMachineLogHelper.expTopUserRecord(pageId, info)
            RecentContactLogHelper.expEnterLiveRoom(
                pageId,
                info?.liveInfo?.anchorCcUid,
                null,
                info?.liveInfo?.roomId,
                info?.liveInfo?.channelId,
                Util.d("")
            )
        }

        override fun logConsume(time: Long) {

        }
    }

    /**
     * Fallback holder that binds nothing, used for view types the delegate does not know.
     */
    class AnyHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: Any?, payloads: List<Any>?) {
        }
    }
}
