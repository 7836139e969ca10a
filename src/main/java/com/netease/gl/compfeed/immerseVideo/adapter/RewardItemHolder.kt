/*
 * Binds one reward row in a list. It loads the reward's icon and name, shows an optional gift
 * icon, paints a rounded background behind the icon and applies an optional text colour. Both
 * factories inflate the same binding. createWithStyle also sets bgColor and txtColor, which
 * onBindViewHolder reads only at bind time, so changes made after binding appear on the next bind.
 * The single flag caps the name at 240dp with no ellipsis and cuts names longer than 15
 * characters.
 */
package com.netease.gl.compfeed.immerseVideo.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.databinding.ItemTaskCenterRewardBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class RewardItemHolder private constructor(
    private val binding: ItemTaskCenterRewardBinding,
    private val single: Boolean
) : BaseViewHolder<RewardItemHolder.RewardItemData>(binding.root) {

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup, single: Boolean) = RewardItemHolder(
            ItemTaskCenterRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            single
        )

        @JvmStatic
        fun createWithStyle(parent: ViewGroup, bgColor: String?, txtColor: String?, single: Boolean) =
            RewardItemHolder(
                ItemTaskCenterRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                single
            ).apply {
                this.bgColor = bgColor
                this.txtColor = txtColor
            }
    }

    /**
     * Background fallback used only when the item data has no gift colours.
     */
    var bgColor: String? = null
    /**
     * Text colour applied on each bind; when null, the label keeps whatever colour it already has.
     */
    var txtColor: String? = null

    override fun findViews() {
        // ignored
    }

    override fun onBindViewHolder(data: RewardItemData?, payloads: MutableList<Any>?) {
        if (single) {
            binding.tvReward.maxWidth = DisplayUtil.dp2px(context, 240f)
            binding.tvReward.ellipsize = null
        }

        data?.let {
            val reward = it.reward
            GLImageLoader.build(binding.ivReward).displayImage(reward.getRewardIcon())
                .into(binding.ivReward)

            var rewardName = reward.getRewardName()

            // A 20-character name in single mode becomes its first 15 characters followed by the
            // suffix; in non-single mode names are never cut here.
            if (single && rewardName != null && rewardName.length > 15) {
                val truncated = rewardName.substring(0, 15)
                val suffix = Util.d("")
                rewardName = "$truncated$suffix"
            }
            binding.tvReward.text = rewardName
        }

        val giftIcon = data?.giftIcon
        if (!giftIcon.isNullOrEmpty()) {
            GLImageLoader.build(binding.ivVipGiftIcon)
                .displayImage(giftIcon)
                .into(binding.ivVipGiftIcon)
            binding.ivVipGiftIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a gift
            // icon keep the same layout.
            binding.ivVipGiftIcon.visibility = View.INVISIBLE
        }


        try {
            // Gift colours win over bgColor: two parsed colours give a top-to-bottom gradient, one
            // gives a solid fill, and bgColor is parsed only when both are missing; any exception
            // leaves the previous background in place.
            listOfNotNull(
                data?.giftBackgroundColor1?.parseToColor(),
                data?.giftBackgroundColor2?.parseToColor(),
            )
                .ifEmpty { listOf(bgColor.parseToColor()) }
                .toIntArray()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    if (it.size >= 2) {
                        val background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, it)
                        background.cornerRadius = DisplayUtil.dp2px(context, 16f).toFloat()
                        binding.layoutRewardIcon.background = background
                    } else {
                        val background = GradientDrawable()
                        background.cornerRadius = DisplayUtil.dp2px(context, 16f).toFloat()
                        // The list holds one or two colours here, so reaching this branch means
                        // exactly one and single() cannot throw.
                        background.setColor(it.single())
                        binding.layoutRewardIcon.background = background
                    }

                }
        } catch (e: Exception) {
            // ignored
        }

        this.txtColor?.let {
            binding.tvReward.setTextColor(it.parseToColor())
        }
    }

    /**
     * Only reward is required; the gift icon and the two gradient colours are optional and fall
     * back as described in onBindViewHolder.
     */
    data class RewardItemData(
        val reward: IReward,
        val giftIcon: String? = null,
        val giftBackgroundColor1: String? = null,
        val giftBackgroundColor2: String? = null,
    )
}
