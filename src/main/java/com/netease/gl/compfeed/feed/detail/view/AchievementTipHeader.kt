/*
 * Shows a medal achievement header. setData picks a title image from the medal identifier, loads
 * the medal icon and keeps the info, so getHonorTitle and getMedalStatusInfo can read it later.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetCommentAchievementHeaderBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.medal.MedalHelper
import com.netease.gl.serviceuser.bean.MedalStatusInfo
import com.netease.xcrash.Util

/**
 * 勋章成就的 tip title 显示
 * */
class AchievementTipHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var medalStatusInfo: MedalStatusInfo? = null;
    /**
     * Inflated and attached to this layout at construction, so the image views exist before any
     * setData call.
     */
    private val binding: WidgetCommentAchievementHeaderBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_comment_achievement_header,
            this,
            true
        )

    /**
     * Maps the stored identifier to a title string by comparing it with two decoded constants; any
     * other identifier gives null.
     */
    fun getHonorTitle(): String? {
        return when {
            medalStatusInfo?.identifier == Util.d("") -> Util.d("")
            medalStatusInfo?.identifier == Util.d("") -> Util.d("")
            else -> null
        }
    }

    fun getMedalStatusInfo() = medalStatusInfo

    fun setData(medalStatusInfo: MedalStatusInfo?) {
        // A null argument leaves both the views and the stored info as they were.
        if (medalStatusInfo == null) {
            return;
        }
        // If the identifier matches neither constant, the title image keeps whatever it showed
        // before.
        if (medalStatusInfo.identifier == Util.d("")) {
            binding.ivTitle.setImageResource(R.drawable.text_first_comment_tip)
        } else if (medalStatusInfo.identifier == Util.d("")) {
            binding.ivTitle.setImageResource(R.drawable.text_new_20_comment_tip)
        }
        GLImageLoader.build(this)
            .displayImage(MedalHelper.getIcon(medalStatusInfo.medalId))
            .into(binding.ivMedal)
        this.medalStatusInfo = medalStatusInfo
    }

    /**
     * Replaces the stored info without touching the views, so the shown images and getHonorTitle
     * can disagree.
     */
    fun setMedalStatusInfo(medalStatusInfo: MedalStatusInfo?) {
        this.medalStatusInfo = medalStatusInfo
    }
}
