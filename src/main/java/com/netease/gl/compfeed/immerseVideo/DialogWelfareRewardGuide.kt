/*
 * Shows a centered reward popup in the immersive video feed, filled from an AutoClamModal config
 * and a WelfareRewardApplyWrap and branching on typeStatus. onCreate builds the whole view in one
 * pass. It picks a background, either directly or by VIP level through LiveData, styles the texts
 * and fills the horizontal reward strip. It then puts either task progress or today's tip into the
 * reward bubble. When an A/B switch enables auto-close, a three-second CountDownTimer replaces the
 * close icon and either just dismisses or dismisses and opens the task panel. The first display
 * and most close paths log a PopupInfo from getPopupInfo, and onDetachedFromWindow unregisters the
 * VIP observer and cancels both timers.
 */
package com.netease.gl.compfeed.immerseVideo

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.R.id.bg_reward_content
import com.netease.gl.compfeed.R.id.iv_close
import com.netease.gl.compfeed.R.id.recycler_view
import com.netease.gl.compfeed.R.id.tv_action
import com.netease.gl.compfeed.R.id.tv_auto_tips
import com.netease.gl.compfeed.R.id.tv_reward_content
import com.netease.gl.compfeed.R.id.tv_tips
import com.netease.gl.compfeed.R.id.tv_title
import com.netease.gl.compfeed.R.id.v_button_area
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.immerseVideo.adapter.RewardAdapter
import com.netease.gl.compfeed.immerseVideo.adapter.RewardItemHolder
import com.netease.gl.compfeed.immerseVideo.helper.TaskCountdownHelper
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.servicefeed.feed.bean.IReward
import com.netease.gl.servicefeed.feed.bean.PrizeInfo
import com.netease.gl.servicefeed.feed.bean.discovery.AutoClamModal
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * A dialog bound to a GLFragment: the fragment supplies the dialog context, the page id used in
 * every log call, and the view lifecycle that scopes the VIP observer.
 */
class DialogWelfareRewardGuide(
    val fragment: GLFragment,
    val autoClamModal: AutoClamModal,
    val showVip: Boolean,
    val welfareRewardApplyWrap: WelfareRewardApplyWrap,
    val typeStatus: Int,  // 2-绑定角色; 3-关闭时领取奖励; 其他-去任务面板
    val squareId: String?
) : SafeQueueDialog(fragment.context, R.style.GlDialog) {

    /**
     * Read only once, by showRewardContent during onCreate, so it must be set before the dialog is
     * created to have any effect. Null skips that step entirely.
     */
    var awardTipsWrapper: AwardTipsWrapper? = null
    /**
     * Every call goes through ?., so with no listener the button and timers still dismiss but
     * trigger nothing else.
     */
    var onActionClickListener: OnActionClickListener? = null
    /**
     * Lazy, so viewLifecycleOwner is only fetched when setupBackground first observes. It is not
     * read at construction, when the fragment's view may not exist yet and the getter would throw.
     */
    private val lifecycleOwner by lazy { fragment.viewLifecycleOwner }

    /**
     * Started for typeStatus 2 and 3 when auto-close is on. It runs 3000 ms with a 1000 ms tick,
     * then logs and dismisses. For type 3, that dismiss fires the reward-apply listener set in
     * onCreate.
     */
    private val mDismissTimer = object : CountDownTimer(DEFAULT_AUTO_DISMISS_TIME, 1000) {
        override fun onFinish() {
            ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
            this@DialogWelfareRewardGuide.dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so +1 shows the seconds still started: 2400 ms left
            // gives 2 + 1 = 3, and 999 ms gives 1.
            findViewById<TextView>(tv_auto_tips)
                .text = String.format(Util.d(""), millisUntilFinished/1000 + 1)
        }
    }

    /**
     * Used for every typeStatus except 2 and 3. It runs the same 3-second countdown, but on finish
     * it also asks the listener to open the task panel after dismissing.
     */
    private val mAutoGoTaskTimer = object : CountDownTimer(DEFAULT_AUTO_DISMISS_TIME, 1000) {
        override fun onFinish() {
            ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
            this@DialogWelfareRewardGuide.dismiss()
            onActionClickListener?.onGoTaskPanel()
        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(tv_auto_tips)
                .text = String.format(Util.d(""), millisUntilFinished/1000 + 1)
        }
    }

    /**
     * Builds a fresh log payload on each call, reading the current title TextView, so it reflects
     * whatever onCreate last set. popupName has a value only for typeStatus 1, 2 and 3; any other
     * type logs an empty name.
     */
    private fun getPopupInfo(): ImmerseVideoLogHelper.PopupInfo {
        val popupName = when (typeStatus) {
            1 -> Util.d("")
            2 -> Util.d("")
            3 -> Util.d("")
            else -> ""
        }

        val rewardList = mutableListOf<ImmerseVideoLogHelper.PopupRewardInfo>()
        val ids = StringBuilder()
        val names = StringBuilder()
        val separator = Util.d("")
        // VIP rewards come first, then regular rewards: the same order the strip shows. The
        // isNotEmpty checks put the separator only between entries, so rewards A, B and then C
        // give A, sep, B, sep, C with no leading separator.
        welfareRewardApplyWrap.applyVipWelfareRewards.forEach {
            if (ids.isNotEmpty()) {
                ids.append(separator)
            }
            ids.append(it.rewardId)

            if (names.isNotEmpty()) {
                names.append(separator)
            }
            names.append(it.rewardName)
            val prizeId = it.rewardId
            val prizeName = it.rewardName
            val prize = it.rewardId
            rewardList.add(ImmerseVideoLogHelper.PopupRewardInfo(prizeId, prizeName, prize))
        }

        // Continues the same builders, so the separator also goes between the last VIP reward and
        // the first regular one.
        welfareRewardApplyWrap.applyRewardItemList.forEach {
            if (ids.isNotEmpty()) {
                ids.append(separator)
            }
            ids.append(it.rewardId)

            if (names.isNotEmpty()) {
                names.append(separator)
            }
            names.append(it.rewardName)
            val prizeId = it.rewardId
            val prizeName = it.rewardName
            val prize = it.rewardId
            rewardList.add(ImmerseVideoLogHelper.PopupRewardInfo(prizeId, prizeName, prize))
        }

        // The title is read back from tv_title rather than from the config, so it matches the
        // per-type text chosen in onCreate.
        return ImmerseVideoLogHelper.PopupInfo(
            Util.d(""),
            welfareRewardApplyWrap.gameInfo?.appKey,
            popupName,
            rewardList,
            welfareRewardApplyWrap.roleId,
            welfareRewardApplyWrap.gameInfo?.appKey,
            names.toString(),
            ids.toString(),
            findViewById<TextView>(tv_title)?.text?.toString(),
            autoClamModal.background,
        )
    }

    /**
     * Configures the adapter colors with fallbacks when the config has none, adds 4dp spacing and
     * lays the strip out horizontally. Data goes in VIP rewards first, then apply items.
     */
    private fun initRewardList() {
        val c = context
        // 真正的奖励装备栏
        val rewardAdapter = RewardAdapter(c)
        rewardAdapter.setBgColor(autoClamModal.rewardBackgroundColor ?: Util.d(""))
        rewardAdapter.setTxtColor(autoClamModal.rewardTextColor ?: Util.d(""))
        // Each call adds another decoration; this method runs once per onCreate, so spacing is not
        // doubled.
        findViewById<RecyclerView>(recycler_view)
            .addItemDecoration(
                ListSpacesItemDecoration(
                    DisplayUtil.dip2px(AppProfile.getContext(), 4f),
                    true,
                    true, true
                )
            )
        findViewById<RecyclerView>(recycler_view)
            .layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        findViewById<RecyclerView>(recycler_view)
            .adapter = rewardAdapter

        val data: MutableList<RewardItemHolder.RewardItemData> = mutableListOf()
        // For typeStatus 3, VIP rewards are converted without giftConfig, so they get no modal
        // icon or gradient colors. Other types pass giftConfig through.
        if (typeStatus == 3) {

            welfareRewardApplyWrap.applyVipWelfareRewards.forEach {
                data.add(it.toRewardItemData())
            }
        } else {
            welfareRewardApplyWrap.applyVipWelfareRewards.forEach {
                data.add(it.toRewardItemData(welfareRewardApplyWrap.giftConfig))
            }
        }
        welfareRewardApplyWrap.applyRewardItemList.forEach {
            data.add(it.toRewardItemData())
        }
        rewardAdapter.initRewardItemData(data, 2)
    }

    /**
     * Loads asynchronously with a placeholder and sets the result on bg_reward_content when it
     * arrives. In the VIP flow, each LiveData emission calls this again, so a later image replaces
     * the earlier one.
     */
    private fun setBackground(background: String?) {
        GLImageLoader.build(context).asDrawable()
            .options()
            .load(background)
            .setPlaceHolder(R.drawable.bg_welfare_reward_guide)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    findViewById<View>(bg_reward_content).background = resource
                }
            })
    }

    /**
     * Replaces each pattern match that contains a marker with an 18dp centered image span. It then
     * widens the TextView to fit the remaining text.
     */
    private fun setRewardContent(rewardContent: String) {
        // 通过regex查出要取代的视图
        val ssb = SpannableString(rewardContent)
        val p: Pattern = Pattern.compile(Util.d(""))
        val m: Matcher = p.matcher(rewardContent)
        while (m.find()) {
            val group = m.group()
            if (group.contains(Util.d(""))) {
                // The first and last characters of the match are dropped, and the rest is used as
                // the image URL.
                val urlImg = group.substring(1, group.length - 1)
                val imgGetter =
                    URLImageParser(context, DisplayUtil.dip2px(context, 18f)) {
                        findViewById<TextView>(tv_reward_content).invalidate()
                    }
                val d: Drawable? = imgGetter.getDrawable(urlImg)
                val imageSpan = CenteredImageSpan(d)
                ssb.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        findViewById<TextView>(tv_reward_content).text = ssb

        val layoutParams = findViewById<TextView>(tv_reward_content).layoutParams
        // Measures the text built from the part before one marker and the part after another,
        // falling back to 0 when no paint is available.
        val txtLength = findViewById<TextView>(tv_reward_content)
            .paint?.measureText(
                rewardContent.substringBefore(Util.d("")) + rewardContent.substringAfter(
                    Util.d("")
                )
            )?.toInt() ?: 0

        val contentMarginLength = DisplayUtil.dip2px(
            findViewById<TextView>(tv_reward_content).context, 50f
        )
        // Fixed width = measured text + 50dp. For example, 120 px of text at density 3 gives 120 +
        // 150 = 270 px.
        layoutParams?.width = txtLength + contentMarginLength
        findViewById<TextView>(tv_reward_content).layoutParams = layoutParams
    }

    /**
     * Non-VIP popups load the config background once. VIP popups observe the cached VIP info for
     * squareId; the LiveData is kept in a field so onDetachedFromWindow can remove the observer.
     */
    private fun setupBackground() {
        if (!showVip) {
            setBackground(autoClamModal.background)
            return
        }

        vipInfoLd = Sdks.serviceUserSdk.neteaseVipCache()
            .getVipInfoLiveData(squareId)
        vipInfoLd?.observe(lifecycleOwner, vipInfoObservable)
    }

    /**
     * @return 是否展示了任务内容
     * */
    private fun showTaskContent(): Boolean {
        // With no duration task for this square, this returns false, and the caller falls back to
        // showRewardContent.
        val task = TaskCountdownHelper.getFirstDurationTask(squareId)
        if (task == null) {
            return false
        }

        val requirement = task.taskTotalValues
        val process = task.taskCompletedValues
        // The button shows the remaining amount between two fixed pieces of text: a task of 60
        // with 45 done shows 15.
        findViewById<TextView>(tv_action).text = Util.d("") + (requirement - process) + Util.d("")

        // Only the first PrizeInfo with prizeNum above 0 is used. Without one, the bubble stays
        // GONE, but the method still returns true, so the standard tip is skipped.
        val reward = task.taskRewards?.find { it is PrizeInfo && it.prizeNum > 0 }
        if(reward is PrizeInfo) {
            findViewById<TextView>(tv_reward_content).visibility = View.VISIBLE
            setRewardContent("${reward.icon}${reward.name}")
        }
        return true
    }

    /**
     * For typeStatus 2 this also runs, since that branch never sets the flag, so a non-null
     * wrapper overrides the bind-role button text and shows the bubble.
     */
    private fun showRewardContent() {
        if (awardTipsWrapper == null) {
            return
        }
        // 显示今日的Tips
        findViewById<TextView>(tv_action).text = autoClamModal.dailyReward?.buttonText ?: Util.d("")
        findViewById<TextView>(tv_reward_content).visibility = View.VISIBLE
        // The bubble is made visible for any tip type, but text is filled only for Today tips.
        if (awardTipsWrapper!!.awardTipType == AwardTipType.Today) {
            // Icon, remaining count and name are concatenated so setRewardContent can turn the
            // icon part into an image span.
            val tip = awardTipsWrapper!!.run {
                "${icon}${showRemainCount}${name}"
            }
            setRewardContent(tip)
        }
    }

    /**
     * Kept only so detach can unregister the observer and drop the reference.
     */
    private var vipInfoLd: LiveData<NeteaseVipInfoWrapper>? = null
    /**
     * Maps seven level values to the entries v1 to v7 of backgroundImageMap. A null vipInfo, an
     * unmatched level or a missing entry falls back to the default config background.
     */
    private val vipInfoObservable = object : Observer<NeteaseVipInfoWrapper> {
        override fun onChanged(vipInfo: NeteaseVipInfoWrapper?) {
            var url: String? = null
            when (vipInfo?.currentLv) {
                Util.d("") -> {
                    url = autoClamModal.backgroundImageMap?.v1
                }
                Util.d("") -> {
                    url = autoClamModal.backgroundImageMap?.v2
                }
                Util.d("") -> {
                    url = autoClamModal.backgroundImageMap?.v3
                }
                Util.d("") -> {
                    url = autoClamModal.backgroundImageMap?.v4
                }
                Util.d("") -> {
                    url = autoClamModal.backgroundImageMap?.v5
                }
                Util.d("") -> {
                    url = autoClamModal.backgroundImageMap?.v6
                }
                Util.d("") -> {
                    url = autoClamModal.backgroundImageMap?.v7
                }
            }
            setBackground(url ?: autoClamModal.background)
        }
    }

    /**
     * The order matters. The content view must be set before any findViewById, and the bubble flag
     * is computed before showRewardContent. The auto-close block runs after the per-type texts so
     * it can override them, and the exposure log runs last so it reads the final title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setContentView(R.layout.dialog_welfare_reward_guide)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            setGravity(Gravity.CENTER)
        }

        // Only type 3 hooks dismiss. Because cancel also dismisses, every exit applies the reward:
        // close icon, button, outside touch, back or timer.
        if (typeStatus == 3) {
            setOnDismissListener {
                onActionClickListener?.checkAndApplyWelfareReward()
            }
        }

        // The close icon is visible only when auto-close is off.
        findViewById<ImageView>(iv_close).setOnClickListener {
            dismiss()
            ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
        }
        // Types 2 and default dismiss first, then call the listener and log.
        findViewById<View>(v_button_area).setOnClickListener {
            when (typeStatus) {
                2 -> {
                    dismiss()
                    onActionClickListener?.onBindRole()
                    ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
                }
                // No listener call or log here: the dismiss listener set above already applies the
                // reward.
                3 -> {
                    dismiss()
                    return@setOnClickListener
                }
                else -> {
                    dismiss()
                    onActionClickListener?.onGoTaskPanel()
                    ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
                }
            }

        }

        // 背景设置
        setupBackground()
        // UI设置
        val buttonTxtColor = autoClamModal.buttonTextColor ?: Util.d("")
        findViewById<TextView>(tv_action).setTextColor(buttonTxtColor.parseToColor())
        // Fake bold is set on the paint, so it survives later text changes by the countdown.
        findViewById<TextView>(tv_auto_tips).paint.isFakeBoldText = true
        var staddardFlowFlag = false
        when (typeStatus) {
            // Bind-role popup: the reward bubble is hidden here, though showRewardContent may
            // still reveal it.
            2 -> {
                // 标题
                findViewById<TextView>(tv_title).text = autoClamModal.roleBind?.title
                // Tips
                findViewById<TextView>(tv_tips).text = autoClamModal.roleBind?.tips
                // 动作按钮
                findViewById<TextView>(tv_action).text = Util.d("")
                // 自动消失描述
                findViewById<TextView>(tv_auto_tips).text =
                    context.getString(R.string.gl_tip_auto_close_after_three_seconds)
                // 今日奖励展示
                findViewById<TextView>(tv_reward_content).visibility = View.GONE
            }
            // The title prefers the wrap's own title over the config's daily title.
            3 -> {
                // 标题
                findViewById<TextView>(tv_title).text =
                    welfareRewardApplyWrap.title ?: autoClamModal.dailyReward?.title
                // Tips
                findViewById<TextView>(tv_tips).text = autoClamModal.dailyReward?.tips
                // 自动消失描述
                findViewById<TextView>(tv_auto_tips).text =
                    context.getString(R.string.gl_tip_auto_get_after_three_seconds)
                // 任程奖励展示样式设置
                val tipsstyle = GradientDrawable()
                // The bubble is a 13dp rounded rectangle with a 1dp border. Color.parseColor
                // throws on strings it cannot parse, so config colors must be valid color strings.
                tipsstyle.cornerRadius = DisplayUtil.dip2px(context, 13f).toFloat()
                val rewardTipsBgColor = autoClamModal.bubbleBackgroundColor
                tipsstyle.setColor(Color.parseColor(rewardTipsBgColor ?: Util.d("")))
                val rewardTipsBorderColor = autoClamModal.bubbleBorderColor
                tipsstyle.setStroke(
                    DisplayUtil.dip2px(context, 1f), Color.parseColor(rewardTipsBorderColor ?: Util.d(""))
                )
                // 奖励展示背景
                findViewById<TextView>(tv_reward_content).background = tipsstyle
                val rewardTipsCharColor = autoClamModal.bubbleTextColor
                findViewById<TextView>(tv_reward_content)
                    .setTextColor(Color.parseColor(rewardTipsCharColor ?: Util.d("")))

                // 今日奖励展示
                findViewById<TextView>(tv_reward_content).visibility = View.GONE

                // Task progress is tried only under this A/B flag. true means the task owns the
                // button and bubble.
                staddardFlowFlag =
                    if (Sdks.serviceConfigSdk.abtestHelper().isMatchVideo60TaskCountdown()) {
                        showTaskContent()
                    } else {
                        false
                    }
            }

            else -> {
                // 标题
                findViewById<TextView>(tv_title).text = autoClamModal.dailyReward?.title
                // Tips
                findViewById<TextView>(tv_tips).text = autoClamModal.dailyReward?.tips
                // 自动消失描述
                findViewById<TextView>(tv_auto_tips).text =
                    context.getString(R.string.gl_tip_auto_get_after_three_seconds)
                // 任程奖励展示样式设置
                val tipsstyle = GradientDrawable()
                // Same bubble styling as type 3: 13dp corners, 1dp border, config colors with
                // fallbacks.
                tipsstyle.cornerRadius = DisplayUtil.dip2px(context, 13f).toFloat()
                val rewardTipsBgColor = autoClamModal.bubbleBackgroundColor
                tipsstyle.setColor(Color.parseColor(rewardTipsBgColor ?: Util.d("")))
                val rewardTipsBorderColor = autoClamModal.bubbleBorderColor
                tipsstyle.setStroke(
                    DisplayUtil.dip2px(context, 1f), Color.parseColor(rewardTipsBorderColor ?: Util.d(""))
                )
                // 奖励展示背景
                findViewById<TextView>(tv_reward_content).background = tipsstyle
                val rewardTipsCharColor = autoClamModal.bubbleTextColor
                findViewById<TextView>(tv_reward_content)
                    .setTextColor(Color.parseColor(rewardTipsCharColor ?: Util.d("")))

                // 今日奖励展示
                findViewById<TextView>(tv_reward_content).visibility = View.GONE

                // Same rule as type 3: the standard tip is shown only when no task content was
                // shown.
                staddardFlowFlag =
                    if (Sdks.serviceConfigSdk.abtestHelper().isMatchVideo60TaskCountdown()) {
                        showTaskContent()
                    } else {
                        false
                    }
            }
        }

        // 标题文本色
        val titleTextColor = autoClamModal.titleTextColor
        // Title and tips colors are applied after the per-type texts, for every typeStatus.
        findViewById<TextView>(tv_title).setTextColor(Color.parseColor(titleTextColor ?: Util.d("")))
        findViewById<TextView>(tv_tips).setTextColor(
            Color.parseColor(
                autoClamModal.tipsTextColor ?: Util.d("")
            )
        )

        // 奖励展示
        initRewardList()
        // staddardFlowFlag stays false for type 2 and whenever the A/B flag is off or no task
        // exists.
        if (!staddardFlowFlag) {
            // 返回true代表任务展示了，否则自己处理标准流程的奖励内容展示
            showRewardContent()
        }
        // Auto-close swaps the close icon for the countdown text. The timer's first tick
        // overwrites the auto-tip string set above.
        if (Sdks.serviceConfigSdk.abtestHelper().isWelfarePopupAutoClose(squareId)) {
            findViewById<TextView>(tv_auto_tips).visibility = View.VISIBLE
            findViewById<ImageView>(iv_close).visibility = View.GONE

            when (typeStatus) {
                2, 3 -> mDismissTimer.start()
                else -> {
                    // Overrides any button text set earlier, because this block runs last.
                    findViewById<TextView>(tv_action).text = Util.d("")
                    mAutoGoTaskTimer.start()
                }
            }
        } else {
            findViewById<TextView>(tv_auto_tips).visibility = View.GONE
            findViewById<ImageView>(iv_close).visibility = View.VISIBLE
        }

        // Logged once per creation, after every view is filled.
        ImmerseVideoLogHelper.expVideoPopupInfo(
            PageUtils.findPageId(fragment),
            getPopupInfo()
        )
    }

    /**
     * Stops timer callbacks and LiveData emissions from touching views after detach. Cancelling a
     * timer that never started or has finished does nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        vipInfoLd?.removeObserver(vipInfoObservable)
        vipInfoLd = null
        mDismissTimer.cancel()
        mAutoGoTaskTimer.cancel()
    }

    /* RewardItemHolder.RewardItemData 和 IReward 的转换 */
    private fun IReward.toRewardItemData(): RewardItemHolder.RewardItemData {
        // Wraps the reward alone. Used for type-3 VIP rewards and all regular rewards.
        return RewardItemHolder.RewardItemData(this)
    }

    /**
     * A null giftConfig yields null for the icon and both background colors.
     */
    private fun IReward.toRewardItemData(giftConfig: GiftConfig?): RewardItemHolder.RewardItemData {
        return RewardItemHolder.RewardItemData(
            this,
            giftConfig?.awardModalIcon,
            giftConfig?.awardModalBgColor1,
            giftConfig?.awardModalBgColor2
        )
    }

    /**
     * onGoTaskPanel comes from the default-type button or timer, onBindRole from the type-2
     * button, and checkAndApplyWelfareReward from any type-3 dismissal.
     */
    interface OnActionClickListener {
        fun onGoTaskPanel()
        fun onBindRole()
        fun checkAndApplyWelfareReward()
    }

    companion object {
        /**
         * 3000 ms with a 1000 ms tick makes both countdowns show about 3, 2, 1.
         */
        private const val DEFAULT_AUTO_DISMISS_TIME = 3000L
    }
}
