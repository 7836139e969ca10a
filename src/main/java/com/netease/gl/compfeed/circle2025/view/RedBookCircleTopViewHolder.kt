/*
 * Binds one AppConfigEntity into a tappable card at the top of a circle page. It tints the card
 * background, then picks the icon size, title gravity and card height from the constructor's
 * itemSize and whether the entry has content. A tap opens the entry's value through the H5 SDK and
 * logs a click. Each bind logs an exposure, both logs keyed by the page id found from the
 * fragment.
 */
package com.netease.gl.compfeed.circle2025.view

import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewCircleTopItemViewBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo

/**
 * itemSize picks one of three layout variants in onBindViewHolder: below 3, exactly 3, or above 3.
 */
class RedBookCircleTopViewHolder(private val binding: ViewCircleTopItemViewBinding, private val fragment: Fragment, private val itemSize: Int) : BaseViewHolder<AppConfigEntity>(binding.root) {

    override fun findViews() {

    }

    // Binary search for the longest prefix of text that fits within availableWidth.
    private fun calculateMaxChars(text: String, availableWidth: Float, paint: Paint): Int {
        var left = 0
        var right = text.length
        var maxChars = 0

        // maxChars always holds the longest prefix measured to fit so far; the search assumes
        // width grows with prefix length. Example: for "abcd" where two characters fit, left=0,
        // right=4 gives mid=2, which fits, so maxChars=2 and left=3. Then mid=3 does not fit, so
        // right=2 and the loop ends returning 2. Empty text returns 0.
        while (left <= right) {
            val mid = (left + right) / 2
            val measuredWidth = paint.measureText(text, 0, mid)
            if (measuredWidth <= availableWidth) {
                maxChars = mid
                left = mid + 1
            } else {
                right = mid - 1
            }
        }

        return maxChars
    }

    override fun onBindViewHolder(data: AppConfigEntity?, payloads: MutableList<Any>?) {
        // With null data the views keep whatever an earlier bind put in them.
        if (data == null) {
            return
        }
        val pageId = PageUtils.findPageId(fragment)
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same background; white is passed as the fallback color.
        binding.rlTopConfig.background.mutate().setTint(data.background.parseToColor(Color.WHITE))
        var gravity = Gravity.CENTER

        // Below 3 the icon is 38dp and at exactly 3 it is 24dp; both variants left-align the title
        // and hide the icon when its URL is null or empty.
        if (itemSize < 3) {
            if (data.icon.isNullOrEmpty()) {
                binding.ivImgIcon.visibility = View.GONE
            } else {
                binding.ivImgIcon.visibility = View.VISIBLE
                val layoutParams = binding.ivImgIcon.layoutParams
                layoutParams.width = DisplayUtil.dip2px(context, 38f)
                layoutParams.height = DisplayUtil.dip2px(context, 38f)
                GLImageLoader.build(fragment).displayImage(data.icon).into(binding.ivImgIcon)
                binding.ivImgIcon.layoutParams = layoutParams
            }
            binding.tvConfigName.textSize = 13f
            gravity = Gravity.LEFT
        } else if (itemSize == 3) {
            if (data.icon.isNullOrEmpty()) {
                binding.ivImgIcon.visibility = View.GONE
            } else {
                binding.ivImgIcon.visibility = View.VISIBLE
                val layoutParams = binding.ivImgIcon.layoutParams
                layoutParams.width = DisplayUtil.dip2px(context, 24f)
                layoutParams.height = DisplayUtil.dip2px(context, 24f)
                binding.ivImgIcon.layoutParams = layoutParams
                GLImageLoader.build(fragment).displayImage(data.icon).into(binding.ivImgIcon)
            }
            binding.tvConfigName.textSize = 13f
            gravity = Gravity.LEFT
        } else{
            binding.ivImgIcon.visibility = View.GONE
            binding.tvConfigName.textSize = 13f
            // Above 3 the icon is always hidden, and the title is centered only when there is no
            // detail content.
            if(data.content.isNullOrEmpty()){
                gravity = Gravity.CENTER
            }else{
                gravity = Gravity.LEFT
            }
        }

        binding.tvConfigName.gravity = gravity
        val layoutParams = binding.tvConfigName.layoutParams as RelativeLayout.LayoutParams
        val layoutParams1 = binding.rlTopConfig.layoutParams

        // The rule is removed in the other branch because holders are reused: a left-aligned bind
        // must undo centering left by an earlier bind. Centered cards are 44dp tall, left-aligned
        // ones 56dp.
        if(gravity == Gravity.CENTER){
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams1.height = ScreenUtil.dip2px(44f)
        }else{
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams1.height = ScreenUtil.dip2px(56f)
        }
        binding.tvConfigName.layoutParams = layoutParams
        binding.rlTopConfig.layoutParams = layoutParams1
        binding.tvConfigName.text = data.name
        binding.tvConfigDetail.text = data.content

        // The listener is replaced on every bind, so it captures the current data; a null or empty
        // value ignores the tap and logs no click.
        binding.rlTopConfig.setOnClickListener {
            if (data.value.isNullOrEmpty()) {
                return@setOnClickListener
            }
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.value)
            logClkCard(pageId!!, data)
        }
        // The exposure is logged on every bind, so rebinding the same entry logs it again.
        logExpCard(pageId!!, data)
    }

    /**
     * Builds the same PromoteInfo as logClkCard, with a null bdId turned into an empty string;
     * only the CardLogger call differs.
     */
    private fun logExpCard(pageId: String, appConfigEntity: AppConfigEntity) {
        val promoteInfo = PromoteInfo(appConfigEntity.id, appConfigEntity.name, appConfigEntity.type)
        promoteInfo.bdIds = appConfigEntity.bdId ?: ""
        CardLogger.exposure_promote_card_general(promoteInfo, pageId)
    }

    private fun logClkCard(pageId: String, appConfigEntity: AppConfigEntity) {
        val promoteInfo = PromoteInfo(appConfigEntity.id, appConfigEntity.name, appConfigEntity.type)
        promoteInfo.bdIds = appConfigEntity.bdId ?: ""
        CardLogger.clk_promote_card_single(promoteInfo, pageId)
    }
}
