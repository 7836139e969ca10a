/*
 * Shows a centered welfare pop-up over an immersive-video fragment, in one of three layouts chosen
 * by typeStatus (1, 2 or 4), and reports its exposure and its clicks through
 * ImmerseVideoLogHelper. onCreate sets up the window, then setStatusView sizes the root and fills
 * in title, tips, background and reward list, then showRewardContent may replace the action button
 * with a rich reward line. An A/B flag decides whether the close icon shows or a three-second
 * countdown closes the dialog on its own. The two timers and the click handlers all read the same
 * getPopupInfo snapshot and report through the same OnActionClickListener, which the caller sets
 * before showing.
 */
package com.netease.gl.compfeed.immerseVideo

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.adapter.RewardAdapter
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.servicefeed.feed.bean.discovery.WelfareUpgradeModal
import com.netease.xcrash.Util
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The constructor data is only read, never changed. typeStatus picks both the layout variant and
 * what the action button does: 2 leads to role binding, and any other value leads to the task
 * panel.
 */
class DialogWelfareWelcomeGuide(
    val fragment: GLFragment,
    val welfareUpgradeModal: WelfareUpgradeModal,
    val welfareRewardApplyWrap: WelfareRewardApplyWrap,
    val typeStatus: Int,
    val squareId: String?,
) :
    SafeQueueDialog(fragment.context, R.style.GlDialog) {

    /**
     * Read once in onCreate through showRewardContent, so it must be assigned before the dialog is
     * first shown. If it is null, the reward line stays hidden.
     */
    var awardTipsWrapper: AwardTipsWrapper? = null
    /**
     * Optional callback for the button area and the auto-go-task timer. While it is null, those
     * actions only dismiss the dialog and log.
     */
    var onActionClickListener: OnActionClickListener? = null


    /**
     * Used only when typeStatus is 2 and auto-close is on. It counts down three seconds in
     * one-second ticks, then logs and dismisses without calling the listener.
     */
    private val mDismissTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(l: Long) {
            val tvTimer = findViewById<TextView>(R.id.tv_auto_tips)
            // Integer division plus one turns the remaining milliseconds into a whole-second
            // label, for example 2400 ms gives 2 + 1 = 3.
            tvTimer.text = String.format(Util.d(""), l / 1000 + 1)
        }

        override fun onFinish() {
            ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
            dismiss()
        }
    }

    /**
     * Same countdown as mDismissTimer, used for every typeStatus except 2. When it finishes it
     * also opens the task panel through the listener, after dismissing.
     */
    private val mAutoGoTaskTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(l: Long) {
            val tvTimer = findViewById<TextView>(R.id.tv_auto_tips)
            tvTimer.text = String.format(Util.d(""), l / 1000 + 1)
        }

        override fun onFinish() {
            ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
            dismiss()
            onActionClickListener?.onGoTaskPanel()
        }
    }

    /**
     * Builds a fresh log payload each time it is called, so every exposure and click reports the
     * current reward list and role.
     */
    private fun getPopupInfo(): ImmerseVideoLogHelper.PopupInfo {
        // Only statuses 1, 2 and 4 get a popup type. Any other value is logged with an empty
        // string.
        val popupType = when (typeStatus) {
            1 -> Util.d("")// 自动领取奖励
            2 -> Util.d("")// 去绑定角色
            4 -> Util.d("")// 默认
            else -> ""
        }
        val rewardInfo = ArrayList<ImmerseVideoLogHelper.PopupRewardInfo>()
        // Copies each applied reward's id, name and bag id, in list order. An empty list yields an
        // empty rewardInfo.
        welfareRewardApplyWrap.applyRewardItemList.forEach { reward ->
            rewardInfo.add(
                ImmerseVideoLogHelper.PopupRewardInfo(
                    reward.rewardId,
                    reward.rewardName,
                    reward.bagId,
                )
            )
        }
        // The game's appKey fills two slots of PopupInfo. If gameInfo is null, both are null.
        return ImmerseVideoLogHelper.PopupInfo(
            Util.d(""),// popupName
            welfareRewardApplyWrap.gameInfo?.appKey,
            popupType,
            rewardInfo,
            welfareRewardApplyWrap.roleId,
            welfareRewardApplyWrap.gameInfo?.appKey,
        )
    }

    /**
     * Must run after setContentView, because every findViewById here expects the layout to be
     * inflated.
     */
    private fun setStatusView(statusType: Int) {

        /**
         * 处理 一些高度问题
         * */
        val layoutParams = findViewById<ConstraintLayout>(R.id.layout_root).layoutParams
        val bottomLayoutParams = findViewById<Guideline>(R.id.guideline_bottom).layoutParams as ConstraintLayout.LayoutParams

        // Only when the designed width is wider than the window is the root shrunk to fit, keeping
        // a 375:600 shape. For example, a 360 px window gives height 576 and a bottom guide of
        // 576*66/600 = 63.
        if (layoutParams.width > DisplayUtil.getWindowWidth(context)) {
            layoutParams.width = DisplayUtil.getWindowWidth(context)
            //如果一些背景屏幕不足的情况下
            layoutParams.height = (layoutParams.width * 600f / 375).toInt()
            bottomLayoutParams.guideEnd = (layoutParams.height * 66f / 600).toInt()
        }
        when (statusType) {
            4 -> {
                // Status 4 overrides the shape with a square root and moves the bottom guide to
                // 79/375 of the height. For example, a width of 360 gives a guideEnd of 75.
                layoutParams.height = layoutParams.width
                bottomLayoutParams.guideEnd = (layoutParams.height * 79f / 375).toInt()
            }
        }
        // Assigning the modified params back makes the views lay out again with the new sizes.
        findViewById<ConstraintLayout>(R.id.layout_root).layoutParams = layoutParams
        findViewById<Guideline>(R.id.guideline_bottom).layoutParams = bottomLayoutParams

        // Label used for the action button in statuses 1 and 4. Status 2 keeps whatever text the
        // layout already has.
        val prepareText = Util.d("")

        when (statusType) {
            // The background arrives asynchronously through the image loader, so the root keeps
            // its layout background until onResourceReady replaces it. A failed load leaves it
            // unchanged.
            1 -> {
                //1.自动领取奖励
                GLImageLoader.build(context).asDrawable().options()
                    .load(welfareUpgradeModal.autoClamReward?.background)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            drawable: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            findViewById<ConstraintLayout>(R.id.layout_root).background = drawable;
                        }
                    })
                // Null autoClamReward leaves the title and tips empty, because the safe calls pass
                // null to setText.
                findViewById<TextView>(R.id.tv_title).text = welfareUpgradeModal.autoClamReward?.title
                findViewById<TextView>(R.id.tv_tips).text = welfareUpgradeModal.autoClamReward?.tips
                findViewById<TextView>(R.id.tv_action).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_action).text = prepareText
                //隐藏部分布局
                findViewById<TextView>(R.id.tv_reward_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_reward).visibility = View.GONE

                //初始化奖励列表
                initRewardList()
            }

            // Same as status 1 except that the data comes from roleBind and the action text is
            // left unchanged.
            2 -> {
                //2.去绑定角色
                GLImageLoader.build(context).asDrawable().options()
                    .load(welfareUpgradeModal.roleBind?.background)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            drawable: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            findViewById<ConstraintLayout>(R.id.layout_root).background = drawable;
                        }
                    })
                findViewById<TextView>(R.id.tv_title).text = welfareUpgradeModal.roleBind?.title
                findViewById<TextView>(R.id.tv_tips).text = welfareUpgradeModal.roleBind?.tips


                findViewById<TextView>(R.id.tv_action).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reward_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_reward).visibility = View.GONE

                //初始化奖励列表
                initRewardList()
            }

            // Status 4 hides the title, tips and reward list, leaving only the background and the
            // action button.
            4 -> {
                //4.动态领取奖励
                GLImageLoader.build(context).asDrawable().options()
                    .load(welfareUpgradeModal.defaultShow?.background)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            drawable: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            findViewById<ConstraintLayout>(R.id.layout_root).background = drawable;
                        }
                    })
                // Status 4 never calls initRewardList, so the RecyclerView stays hidden and
                // unconfigured.
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                findViewById<TextView>(R.id.tv_tips).visibility = View.GONE

                findViewById<TextView>(R.id.tv_action).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_action).text = prepareText
                findViewById<TextView>(R.id.tv_reward_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_reward).visibility = View.GONE

            }

        }
    }

    /**
     * Window settings come first, then setStatusView, then showRewardContent. That order matters,
     * because showRewardContent can hide the action button that setStatusView just made visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.apply {
            setContentView(R.layout.dialog_welfare_welcome_guide)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            //设置显示位置
            setGravity(Gravity.CENTER)


        }

        setStatusView(typeStatus)
        // Each color falls back to a default string when the modal leaves it null, before being
        // parsed into a color.
        findViewById<TextView>(R.id.tv_title).setTextColor((welfareUpgradeModal.titleTextColor ?: Util.d("")).parseToColor())
        findViewById<TextView>(R.id.tv_tips).setTextColor((welfareUpgradeModal.tipsTextColor ?: Util.d("")).parseToColor())
        findViewById<TextView>(R.id.tv_action).setTextColor((welfareUpgradeModal.buttonTextColor ?: Util.d("")).parseToColor())
        findViewById<TextView>(R.id.tv_reward_tip).setTextColor((welfareUpgradeModal.buttonTextColor ?: Util.d("")).parseToColor())
        findViewById<TextView>(R.id.tv_reward).setTextColor((welfareUpgradeModal.buttonRewardCountColor ?: Util.d("")).parseToColor())

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
        }
        // The whole button area is clickable, not just tv_action. The listener runs after dismiss
        // and before the click is logged.
        findViewById<View>(R.id.v_button_area).setOnClickListener {
            if (typeStatus == 2) {
                dismiss()
                onActionClickListener?.onBindRole()
                ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
            } else {
                dismiss()
                onActionClickListener?.onGoTaskPanel()
                ImmerseVideoLogHelper.clkVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo(), Util.d(""))
            }
        }

        // If awardTipsWrapper is of type Today, this overrides the action and reward visibility
        // set by setStatusView for every status.
        showRewardContent()
        //字体加粗
        val tipsView = findViewById<TextView>(R.id.tv_auto_tips)
        tipsView.paint.isFakeBoldText = true

        // When the A/B check returns true for this squareId, the close icon is removed, so the
        // countdown or a tap outside are the only ways to close besides the button.
        if (Sdks.serviceConfigSdk.abtestHelper().isWelfarePopupAutoClose(squareId)) {
            findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
            tipsView.visibility = View.VISIBLE
            if (typeStatus == 2) {
                mDismissTimer.start()
            } else {
                mAutoGoTaskTimer.start()
            }
        } else {
            tipsView.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        }

        // Exposure is logged once per onCreate, after all the views are filled in.
        ImmerseVideoLogHelper.expVideoPopupInfo(PageUtils.findPageId(fragment), getPopupInfo())
    }

    /**
     * Cancelling both timers here stops them from calling findViewById or dismiss after the window
     * is gone, including when the user closes the dialog early.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDismissTimer.cancel()
        mAutoGoTaskTimer.cancel()
    }

    /**
     * 显示奖励信息，匹配到的链接以图片显示
     */
    private fun showRewardContent() {
        // Only the Today tip type is rendered. Any other type leaves the reward views as
        // setStatusView set them.
        awardTipsWrapper?.apply {
            if (awardTipType == AwardTipType.Today){
                // The icon is placed first in the string, ahead of the remaining count and the
                // name, so that the pattern below can find it and swap it for an image span.
                val rewardIntro = "[${icon}]${showRemainCount}${name}"
                val richString = SpannableString(rewardIntro)
                val pattern = Pattern.compile(Util.d(""))
                val matches: Matcher = pattern.matcher(rewardIntro)
                while (matches.find()) {
                    val currentString = matches.group()
                    if (currentString.contains(Util.d(""))) {

                        // Drops the first and last character of each match, and loads what is left
                        // as the image source.
                        val cleanUrl = currentString.substring(1, currentString.length - 1)
                        // The lambda invalidates tv_reward so the span redraws once the 18 dp
                        // image is available.
                        val drawable = URLImageParser(context, DisplayUtil.dip2px(context, 18f)) {
                            findViewById<TextView>(R.id.tv_reward).invalidate()
                        }.getDrawable(cleanUrl)
                        // The span covers the whole match, so the raw icon text is drawn as the
                        // image instead of as characters.
                        richString.setSpan(CenteredImageSpan(drawable), matches.start(), matches.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                findViewById<TextView>(R.id.tv_reward).text = richString
                // If autoClamReward or its buttonText is null, a default string is used.
                findViewById<TextView>(R.id.tv_reward_tip).text = welfareUpgradeModal.autoClamReward?.buttonText ?: Util.d("")
                //隐藏部分布局
                findViewById<TextView>(R.id.tv_action).visibility = View.GONE
                findViewById<TextView>(R.id.tv_reward).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reward_tip).visibility = View.VISIBLE

            }
        }
    }

    /**
     * 设置奖励列表
     */
    fun initRewardList() {
        val rewardAdapter = RewardAdapter(context)
        rewardAdapter.setBgColor(welfareUpgradeModal.rewardBackgroundColor ?: Util.d(""))
        rewardAdapter.setTxtColor(welfareUpgradeModal.rewardTextColor ?: Util.d(""))
        // Each call adds another 16 dp spacing decoration to the same RecyclerView.
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dip2px(AppProfile.getContext(), 16f), true, true, true))
        val linearLayoutManager = LinearLayoutManager(context)
        // The rewards scroll sideways in a single row.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = rewardAdapter
        val list = welfareRewardApplyWrap.applyRewardItemList
        // Passes the same applyRewardItemList that getPopupInfo logs, so what is shown and what is
        // reported match.
        rewardAdapter.initData(list, 2)
    }

    /**
     * The caller implements this interface to react after the dialog has already been dismissed.
     */
    interface OnActionClickListener {
        fun onBindRole()
        fun onGoTaskPanel()
    }
}
