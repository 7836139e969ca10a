/*
 * Shows a dialog confirming that one or more gift rewards were claimed, styled from an optional
 * JSON string and resized for optional VIP and CD-key sections. onCreate sets the content view and
 * window size, then calls parseExt, which fills the style fields from dialogExt, and then
 * initViews, which reads those fields. That order matters: initViews falls back to built-in
 * drawables and layout colours whenever a field is null or empty. initViews builds the title, the
 * VIP row, one item view per reward, the milestone row and the CD-key view, and logs an exposure
 * event carrying the joined reward ids.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding
import com.netease.gl.compfeed.databinding.ItemGiftRewardDialogRewardBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MileStoneTask
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.util.VipGuideCache
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

import java.util.regex.Pattern

import org.json.JSONObject

class LargeGiftRewardApplySuccess4ComponentWelfare(
    context: Context,
    private val pageId: String?,
    private val rewardInfoList: List<RewardInfo>?,
    private val dialogExt: String?,
    private val appKey: String?,
    private val mileStoneTask: MileStoneTask? = null,
    private val cdKey : String? = null
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    companion object{
        /**
         * Extra height in dp added to both the container and the window height when a VIP config
         * exists for appKey.
         */
        const val VIP_EXTRA_HEIGHT_DP = 48F
    }

    /**
     * Inflated with no parent so that onCreate can hand the root to setContentView.
     */
    private val mBinding =
        DataBindingUtil.inflate<DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding>(
            LayoutInflater.from(context), R.layout.dialog_large_gift_reward_apply_success_4_component_welfare, null, false
        )

    /**
     * Style values below stay null until parseExt runs; null or empty means initViews keeps its
     * default drawable or colour.
     */
    private var bigGiftPopupBackGround: String? = null
    private var giftBackGround: String? = null
    private var popupTitleColor: String? = null
    private var giftNameColor: String? = null
    private var descriptionColor: String? = null
    private var bigGiftPopupTitleBackGround: String? = null
    private var bigGiftPopupDivider: String? = null
    private var bigGiftPopupMileStoneTextColor: String? = null
    private var bigGiftPopupMileStoneNumColor: String? = null

    private var cdkBackGroundColor: String? = null
    private var cdkTextColor: String? = null
    private var cdkCopyTextColor: String? = null

    /**
     * A non-empty CD key adds 60 dp to both the container and the window height.
     */
    private fun getCdKeyExtraHeight(): Float = if (cdKey.isNullOrEmpty()) 0f else 60f

    /**
     * Checks only that a config exists for appKey, even though initViews shows the VIP row only
     * when vip info and a current level are also present.
     */
    private fun getVipExtraHeight(): Float {
        return if (VipGuideCache.getConfigByAppKey(appKey) != null) VIP_EXTRA_HEIGHT_DP else 0f
    }

    private fun initViews(){
        if (bigGiftPopupBackGround.isNullOrEmpty()) {
            mBinding.ivMainBg.setImageResource(R.drawable.bg_gift_reward_dialog)
        } else {
            GLImageLoader.build(context).displayImage(bigGiftPopupBackGround)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivMainBg)
        }

        // With both a VIP config and a CD key the container is 423 + 48 + 60 = 531 dp tall and 311
        // dp wide, converted to pixels.
        val height = 423f + getVipExtraHeight() + getCdKeyExtraHeight()
        mBinding.rlContainer.layoutParams = LinearLayout.LayoutParams(ScreenUtil.dip2px(311f), ScreenUtil.dip2px(height))

        // The isU5 branch shows vTitle with a fixed drawable and hides the text and image title;
        // isInvisible keeps their space in the layout rather than removing it.
        if (GameCircleHelper.isU5(appKey)){
            mBinding.vTitle.isVisible = true
            mBinding.tvTitle.isInvisible = true
            mBinding.ivTitle.isInvisible = true

            mBinding.vTitle.background = ContextCompat.getDrawable(context, R.drawable.btn_gift_reward_dialog_4_u5_title)
        }else{
            mBinding.vTitle.isInvisible = true
            mBinding.tvTitle.isVisible = true
            mBinding.ivTitle.isVisible = true
            mBinding.tvTitle.setText(R.string.welfare_weward_succeed)

            // A colour string that fails to parse is ignored, so the layout's own title colour
            // stays.
            if (!popupTitleColor.isNullOrEmpty()){
                try {
                    mBinding.tvTitle.setTextColor(popupTitleColor.parseToColor())
                } catch (e: Exception) {
                }
            }

            if (bigGiftPopupTitleBackGround.isNullOrEmpty()) {
                mBinding.ivTitle.setImageResource(R.drawable.bg_transparent)
            } else {
                GLImageLoader.build(context).displayImage(bigGiftPopupTitleBackGround)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(mBinding.ivTitle)
            }
        }

        // Hidden first so it stays hidden whenever any of the VIP lookups below returns null.
        mBinding.llVipLevel.isVisible = false

        if (VipGuideCache.getConfigByAppKey(appKey) != null && VipGuideCache.getVipInfoWrapper(appKey) != null) {
            val vipInfoWrapper = VipGuideCache.getVipInfoWrapper(appKey)
            val vipConfig = VipGuideCache.getConfigByAppKey(appKey)
            vipInfoWrapper?.let { info ->
                val currentLv = info.currentLv ?: return@let
                var entity: AppConfigEntity? = null
                vipConfig?.run {
                    // Item names are compared case-insensitively with the current level; the loop
                    // does not stop early, so if several items match, the last one wins.
                    itemList.forEach {
                        it.name?.let { name ->
                            if (TextUtils.equals(name.lowercase(), currentLv.lowercase())) {
                                entity = it
                            }
                        }
                    }

                    // The click listener is set whenever a config exists, even if no item matched
                    // the level.
                    mBinding.llVipLevel.setOnClickListener {
                        WebComponentLaunchUtil.launch(context, this.content)

                        LogMap().putAttrs(Util.d(""), pageId).putAttrs(Util.d(""), Util.d(""))
                            .commit(Util.d(""))
                    }
                }
                (entity?.value)?.let {
                    // Each match is replaced by its first group, which is then colored
                    val spannableStringBuilder = SpannableStringBuilder(it)
                    val p = Pattern.compile(Util.d(""))
                    val m = p.matcher(it)
                    while (m.find()) {
                        val start = m.start()
                        val end = m.end()
                        val group = m.group(1)
                        spannableStringBuilder.replace(start, end, group)
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor(Util.d(""))),
                            start,
                            start + group.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    mBinding.tvVipText.setText(spannableStringBuilder)
                }

                // A level that matches none of the branches leaves ivVipIcon with whatever image
                // the layout gives it.
                when(currentLv){
                    Util.d("") -> {
                        mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv1)
                    }
                    Util.d("") -> {
                        mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv2)
                    }
                    Util.d("") -> {
                        mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv3)
                    }
                    Util.d("") -> {
                        mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv4)
                    }
                    Util.d("") -> {
                        mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv5)
                    }
                    Util.d("") -> {
                        mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv6)
                    }
                    Util.d("") -> {
                        mBinding.ivVipIcon.setImageResource(R.drawable.ic_heart_ease_lv7)
                    }
                }
                // Reached only when vip info, config and current level are all non-null.
                mBinding.llVipLevel.isVisible = true
            }
        }

        if (!descriptionColor.isNullOrEmpty()){
            try {
                mBinding.tvTips.setTextColor(Color.parseColor(descriptionColor))
            } catch (e: Exception) {
            }
        }

        // Closing dismisses first, then logs the click.
        mBinding.vClose.setOnClickListener {
            dismiss()

            LogMap().putAttrs(Util.d(""), pageId).putAttrs(Util.d(""), Util.d(""))
                .commit(Util.d(""))
        }

        // Builds a comma-joined list of "id&rewardBagId" pairs; for rewards (5, 7) and (8, 9) it
        // becomes "5&7,8&9". A null or empty list adds no items and logs an empty string.
        var rewardIds = ""
        rewardInfoList?.forEach { rewardItemInfo ->
            val itemGiftRewardDialogRewardBinding = DataBindingUtil.inflate<ItemGiftRewardDialogRewardBinding>(LayoutInflater.from(context), R.layout.item_gift_reward_dialog_reward, null, false)
            mBinding.llRewardList.addView(itemGiftRewardDialogRewardBinding.root)
            // The item gets layout params only once it is added, which is why this check comes
            // after addView; every item after the first gets a 12 dp start margin as spacing.
            if (mBinding.llRewardList.childCount > 1 && itemGiftRewardDialogRewardBinding.root.layoutParams is LinearLayout.LayoutParams){
                val layoutParams = itemGiftRewardDialogRewardBinding.root.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginStart = DisplayUtil.dip2px(context, 12f)
            }

            // As with the title, U5 apps use the stvName view with a font that loads
            // asynchronously; other apps use tvName with the optional giftNameColor.
            if (GameCircleHelper.isU5(appKey)){
                itemGiftRewardDialogRewardBinding.stvName.isVisible = true
                itemGiftRewardDialogRewardBinding.tvName.isInvisible = true
                itemGiftRewardDialogRewardBinding.stvName.text = rewardItemInfo.name
                setU5FontRound(itemGiftRewardDialogRewardBinding.stvName)
            }else{
                itemGiftRewardDialogRewardBinding.stvName.isInvisible = true
                itemGiftRewardDialogRewardBinding.tvName.isVisible = true
                itemGiftRewardDialogRewardBinding.tvName.text = rewardItemInfo.name

                if (!giftNameColor.isNullOrEmpty()){
                    try {
                        itemGiftRewardDialogRewardBinding.tvName.setTextColor(giftNameColor.parseToColor())
                    } catch (e: Exception) {
                    }
                }
            }
            // Icons load as rounded images with radius 10 over a transparent placeholder.
            GLImageLoader.build(itemGiftRewardDialogRewardBinding.ivIcon)
                .displayRoundImage(rewardItemInfo.icon, 10)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(itemGiftRewardDialogRewardBinding.ivIcon)

            // The per-item background falls back to a bundled drawable when giftBackGround is
            // missing.
            if (giftBackGround.isNullOrEmpty()) {
                itemGiftRewardDialogRewardBinding.ivBg.setImageResource(R.drawable.bg_gift_reward_dialog_reward_bg)
            } else {
                GLImageLoader.build(itemGiftRewardDialogRewardBinding.ivBg).displayImage(giftBackGround)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(itemGiftRewardDialogRewardBinding.ivBg)
            }
            rewardIds += "${if (rewardIds.isNotEmpty()) "," else ""}${rewardItemInfo.id}&${rewardItemInfo.rewardBagId}"
        }

        if (bigGiftPopupDivider.isNullOrEmpty()) {
            mBinding.ivDivider.setImageResource(R.drawable.bg_transparent)
        } else {
            GLImageLoader.build(context).displayImage(bigGiftPopupDivider)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivDivider)
        }

        val milestoneText = mileStoneTask?.milestone_text
        // Falls back to pic2 when pic1 is null or blank, so one non-blank picture always lands in
        // the first slot.
        val milestonePic1 = if (mileStoneTask?.milestone_pic1.isNullOrBlank()) mileStoneTask?.milestone_pic2 else mileStoneTask?.milestone_pic1
        // The second slot gets pic2 only when pic1 is non-blank; if pic1 is null or blank, pic2
        // has already moved to slot one and slot two gets null.
        val milestonePic2 = mileStoneTask?.milestone_pic1?.run {
            if ( isNotBlank() ) mileStoneTask?.milestone_pic2
            else null
        }

        // The milestone row is shown only when both the remaining-day text and the milestone text
        // are non-empty; the non-null assertion below relies on this check.
        if (!TextUtils.isEmpty(mileStoneTask?.mileRemainDay) && !TextUtils.isEmpty(milestoneText)) {
            mBinding.llMile.isVisible = true
            try {
                // The text is split around a separator: one part means no separator, so the whole
                // text goes in tvMileTips0 and the day count is not shown; two or more parts put
                // the remaining days between the first two parts, and any later parts are dropped.
                val split = milestoneText!!.split(Util.d(""))
                if (split.size == 1) {
                    mBinding.tvMileTips0.text = split[0]
                    mBinding.tvMileTipsDay.text = ""
                    mBinding.tvMileTips1.text = ""
                } else if (split.size >= 2) {
                    mBinding.tvMileTips0.text = split[0]
                    mBinding.tvMileTipsDay.text = mileStoneTask?.mileRemainDay
                    mBinding.tvMileTips1.text = split[1]
                }

            } catch (e: Exception) {
                // On any failure the row falls back to fixed texts around the remaining-day value.
                e.printStackTrace()
                mBinding.tvMileTips0.text = Util.d("")
                mBinding.tvMileTipsDay.text = mileStoneTask?.mileRemainDay
                mBinding.tvMileTips1.text = Util.d("")
            }

            if (!bigGiftPopupMileStoneTextColor.isNullOrEmpty()){
                try {
                    // One parsed colour is applied to both text halves; a bad value leaves both
                    // with their layout colour.
                    val color = Color.parseColor(bigGiftPopupMileStoneTextColor)
                    mBinding.tvMileTips0.setTextColor(color)
                    mBinding.tvMileTips1.setTextColor(color)
                } catch (e: Exception) {
                }
            }

            if (!bigGiftPopupMileStoneNumColor.isNullOrEmpty()){
                try {
                    mBinding.tvMileTipsDay.setTextColor(bigGiftPopupMileStoneNumColor.parseToColor())
                } catch (e: Exception) {
                }
            }

            // Visibility follows blankness, so a slot that gets null is hidden even though the
            // loader below is still called for it.
            mBinding.ivReward1.isVisible = !milestonePic1.isNullOrBlank()
            mBinding.ivReward2.isVisible = !milestonePic2.isNullOrBlank()

            GLImageLoader.build(mBinding.root.context)
                .displayImage(milestonePic1)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivReward1)
            GLImageLoader.build(mBinding.root.context)
                .displayImage(milestonePic2)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivReward2)

        } else {
            // Uses INVISIBLE rather than GONE, so the milestone area still takes up space in the
            // layout.
            mBinding.llMile.isInvisible = true
        }

        // The exposure log is sent once per initViews call, after every reward id has been
        // gathered.
        LogMap().putAttrs(Util.d(""), pageId)
            .putAttrs(Util.d(""), rewardIds)
            .putAttrs(Util.d(""), Util.d(""))
            .commit(Util.d(""))

        // Runs last, and needs parseExt to have filled the cdk colour fields.
        setupCdKey()
    }

    private fun parseExt(){
        try {
            // A null dialogExt gives a null json, so every field below becomes null; malformed
            // JSON throws in the constructor, the exception is swallowed, and every field stays
            // null.
            val json = dialogExt?.run {
                JSONObject(this)
            }

            // optString returns an empty string for a missing key, which initViews treats the same
            // as null.
            bigGiftPopupBackGround = json?.optString(Util.d(""))
            giftBackGround = json?.optString(Util.d(""))
            popupTitleColor = json?.optString(Util.d(""))
            giftNameColor = json?.optString(Util.d(""))
            descriptionColor = json?.optString(Util.d(""))
            bigGiftPopupTitleBackGround = json?.optString(Util.d(""))
            bigGiftPopupDivider = json?.optString(Util.d(""))
            bigGiftPopupMileStoneTextColor = json?.optString(Util.d(""))
            bigGiftPopupMileStoneNumColor = json?.optString(Util.d(""))

            cdkBackGroundColor = json?.optString(Util.d(""))
            cdkTextColor = json?.optString(Util.d(""))
            cdkCopyTextColor = json?.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }

    @SuppressLint("CheckResult")
    private fun setU5FontRound(textView: TextView?){
        // The typeface is applied only when the asynchronous font load emits; load errors are only
        // printed, so the text keeps its current font.
        if (textView != null) {
            Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(Util.d(""))
                .subscribe({
                    textView.typeface = it
                }, {
                    it.printStackTrace()
                })
        }
    }

    private fun setupCdKey() {
        // The view is hidden for a null or empty key, but updateCdk is still called with the key
        // and colours either way.
        mBinding.cdKeyView.isVisible = !cdKey.isNullOrEmpty()
        mBinding.cdKeyView.updateCdk(cdKey, cdkBackGroundColor, cdkTextColor, cdkCopyTextColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        // The window height starts from 477 dp, 54 dp more than the container, plus the same VIP
        // and CD-key extras; with neither present the window is 311 × 477 dp.
        val height = 477f + getVipExtraHeight() + getCdKeyExtraHeight()
        window?.setLayout(DisplayUtil.dip2px(context, 311f), DisplayUtil.dip2px(context, height))

        // Must come before initViews, which reads the fields that parseExt sets.
        parseExt()
        initViews()
    }
}
