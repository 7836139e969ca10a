/*
 * A rounded white card with one chat group rank entry whose name, description and icon are fixed
 * in init. setData only stores the square id and replaces the avatar list. A click anywhere on the
 * card goes through the IM SDK to the chat group rank screen, passing the squareId current at
 * click time and the logged-in uid from RepoHelper, and then logs a ranking list click.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeMedalGroupRankBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.xcrash.Util

class MedalRankGroupEntryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot true adds the merged views into this layout before the init block uses
     * rankItem.
     */
    private val binding: MergeMedalGroupRankBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.merge_medal_group_rank,
        this,
        true
    )

    var squareId: String? = null
    private val timeMillis = System.currentTimeMillis()

    init {
        setBackgroundResource(R.drawable.bg_round_white_6)
        binding.rankItem.setMedalName(Util.d(""))
        binding.rankItem.setDescribe(context.getString(R.string.medal_home_group_ranks, ""))
        binding.rankItem.setIcon(R.drawable.ic_medal_home_group_rank)

        // The listener is set on the widget itself, so it covers the whole card; squareId is read
        // when clicked, so a click before setData passes null unless squareId was assigned
        // directly.
        setOnClickListener {
            Sdks.serviceIMSdk.circleJumpChatGroupRankHelper().jumpFromSquareMedals(context, squareId, RepoHelper.getUid())
            MedalLogHelper.logClkCommunityRankingList(Util.d(""))
        }
    }

    private fun getLastWeek(): String {
        return getWeekString(timeMillis - 7 * TimeUtil.sOneDayTimeMillis)
    }

    private fun getWeekString(time: Long): String {
        val weekOfDate = TimeUtil.getWeekOfDate(time)
        val firstDayOfWeek = time - weekOfDate * TimeUtil.sOneDayTimeMillis
        return "(" + TimeUtil.getMonthAndDayString(firstDayOfWeek) + "-" + TimeUtil.getMonthAndDayString(firstDayOfWeek + 6 * TimeUtil.sOneDayTimeMillis) + ")"
    }

    fun setData(squareId: String?, avatarList: MutableList<String?>?) {
        this.squareId = squareId
        // The avatar list goes to the rank item unchanged, including null.
        binding.rankItem.setRankIcon(avatarList)
    }
}
