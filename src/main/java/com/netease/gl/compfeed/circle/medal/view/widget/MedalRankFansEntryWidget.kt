/*
 * A rounded white card with two rank entries, iron fans and super fans, plus an optional link to a
 * medal description page. setData stores the square id and fills each MedalRankItem from its
 * HonorMedalInfo with an icon, an avatar list, a description and a click target. It then resolves
 * the description URL from the square id. The entry click handlers read the squareId property at
 * click time rather than when they are set, so a later setData or a direct assignment changes
 * where an already-bound entry navigates.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeMedalFansRankBinding
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.xcrash.Util

class MedalRankFansEntryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot true puts the merged views straight into this layout before init runs.
     */
    private val binding: MergeMedalFansRankBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.merge_medal_fans_rank,
        this,
        true
    )

    init {
        setBackgroundResource(R.drawable.bg_round_white_6)
        initView()
    }

    var squareId: String? = null

    private var ironFansInfo: HonorMedalInfo? = null
    private var superFansInfo: HonorMedalInfo? = null

    private fun initView() {
    }

    /**
     * The avatar list is passed through unchanged, so a missing HonorMedalInfo hands null to
     * setRankIcon.
     */
    private fun setRanksAvatar(item: MedalRankItem, urlList: MutableList<String?>?) {
        item.setRankIcon(urlList)
    }

    private fun updateIronFans(iron: HonorMedalInfo?) {
        binding.rankItemIronFans.setMedalName(Util.d(""))
        binding.rankItemIronFans.setDescribe(context?.getString(R.string.medal_home_iron_fans_ranks))
        // A null info, or a null or empty icon, falls back to the bundled iron fans drawable;
        // otherwise the remote icon string is used.
        if (iron?.icon.isNullOrEmpty()) {
            binding.rankItemIronFans.setIcon(R.drawable.ic_medal_iron_fans)
        } else {
            binding.rankItemIronFans.setIcon(iron?.icon)
        }
        setRanksAvatar(binding.rankItemIronFans, iron?.userIcons)
        // Opens the fans list page built from the squareId current at click time, then logs a
        // ranking list click.
        binding.rankItemIronFans.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, GameCircleHelper.getFansListUrl(squareId))
            MedalLogHelper.logClkCommunityRankingList(Util.d(""))
        }
    }


    private fun updateSuperFans(superFans: HonorMedalInfo?) {
        binding.rankItemSuperFans.setMedalName(Util.d(""))
        binding.rankItemSuperFans.setDescribe(context?.getString(R.string.medal_home_super_fans_ranks, ""))
        // Same fallback rule as the iron fans entry, using the super fans drawable.
        if (superFans?.icon.isNullOrEmpty()) {
            binding.rankItemSuperFans.setIcon(R.drawable.ic_medal_super_fans)
        } else {
            binding.rankItemSuperFans.setIcon(superFans?.icon)
        }
        setRanksAvatar(binding.rankItemSuperFans, superFans?.userIcons)
        // Opens the super fans list for the current squareId and sends two log events with the
        // same value; the second also carries squareId.
        binding.rankItemSuperFans.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, GameCircleHelper.getSuperListUrl(squareId))
            val logValue = Util.d("")
            MedalLogHelper.logClkCommunityRankingList(logValue)
            MedalLogHelper.logSuperFansEntryClick(logValue, squareId)
        }
    }

    private val timeMillis = System.currentTimeMillis()

    /**
     * squareId is assigned before the updates so that the description URL lookup below uses the
     * new id.
     */
    fun setData(squareId: String?, ironFansInfo: HonorMedalInfo?, superFansInfo: HonorMedalInfo?) {
        this.squareId = squareId
        this.ironFansInfo = ironFansInfo
        this.superFansInfo = superFansInfo
        updateIronFans(ironFansInfo)
        updateSuperFans(superFansInfo)
        // The URL is computed once per setData and captured by the listener; TextUtils.isEmpty
        // hides the link for both null and empty values.
        val descriptionUrl = GameCircleHelper.getMedalDescriptionUrl(context, squareId)
        binding.tvToDescription.visibility = if (TextUtils.isEmpty(descriptionUrl)) View.GONE else View.VISIBLE
        binding.tvToDescription.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, descriptionUrl)
        }
    }
}
