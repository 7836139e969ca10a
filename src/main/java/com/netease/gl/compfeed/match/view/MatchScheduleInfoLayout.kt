/*
 * Shows one schedule entry. submitData hides the view unless its status matches one of two values.
 * Otherwise it formats the start time, passes the entry to the action view and picks a content
 * mode by fight type. Score and battle modes fill both team slots from the first two teams and
 * differ only in the centre text, while default mode hides the teams and shows the fight type
 * description. Action clicks are forwarded to onActionClicked.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.MergeMatchScheduleInfoBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.ScheduleTeamInfo
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 单项赛程信息，支持单人、多人及单人单人VS分数赛（如网球、乒乓球等）
 */
class MatchScheduleInfoLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's views straight into this
     * ConstraintLayout; the first access happens in init, so the children exist before any
     * submitData call.
     */
    private val binding by lazy {
        MergeMatchScheduleInfoBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    /**
     * Created once on first use and shared by every submitData call; SimpleDateFormat keeps
     * internal state, so calls must not overlap across threads.
     */
    private val dateFormat by lazy { SimpleDateFormat(Util.d(""), Locale.getDefault()) }

    var onActionClicked: ((ContestScheduleInfo) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        binding.vAction.setOnActionClicked {
            this.onActionClicked?.invoke(it)
        }
    }

    /**
     * Both views are written even for a null team, with a null logo and a fallback name, so a
     * reused view never keeps the previous entry's team.
     */
    private fun displayTeam(imageView: ImageView, textView: TextView, team: ScheduleTeamInfo?) {
        GLImageLoader.build(imageView)
            .displayAvatar(team?.logo)
            .setPlaceHolder(R.drawable.ic_schedule_team_default_logo).into(imageView)
        val name = team?.name ?: Util.d("")
        textView.text = name
    }

    /**
     * 战队战斗类型内容
     */
    private fun onBattleType(scheduleInfo: ContestScheduleInfo) {
        binding.groupTeam.visibility = View.VISIBLE
        binding.tvFightDesc.text = Util.d("")
        // getOrNull keeps a list with fewer than two teams, or no list at all, from throwing;
        // missing slots render as empty teams.
        val leftTeam = scheduleInfo.teams?.getOrNull(0)
        binding.ivLeftWin.visibility = if (leftTeam?.win ?: false) View.VISIBLE else View.GONE
        displayTeam(binding.ivLeft, binding.tvLeft, leftTeam)
        val rightTeam = scheduleInfo.teams?.getOrNull(1)
        binding.ivRightWin.visibility = if (rightTeam?.win ?: false) View.VISIBLE else View.GONE
        displayTeam(binding.ivRight, binding.tvRight, rightTeam)
    }

    /**
     * 默认模式
     */
    private fun onDefaultType(scheduleInfo: ContestScheduleInfo) {
        binding.groupTeam.visibility = View.GONE
        binding.ivLeftWin.visibility = View.GONE
        binding.ivRightWin.visibility = View.GONE
        binding.tvFightDesc.text = scheduleInfo.fightTypeDesc
    }

    /**
     * 比分类型内容，双方都有分数时显示比分
     */
    private fun onScoreType(scheduleInfo: ContestScheduleInfo) {
        binding.groupTeam.visibility = View.VISIBLE
        val leftTeam = scheduleInfo.teams?.getOrNull(0)
        binding.ivLeftWin.visibility = if (leftTeam?.win ?: false) View.VISIBLE else View.GONE
        displayTeam(binding.ivLeft, binding.tvLeft, leftTeam)
        val rightTeam = scheduleInfo.teams?.getOrNull(1)
        binding.ivRightWin.visibility = if (rightTeam?.win ?: false) View.VISIBLE else View.GONE
        displayTeam(binding.ivRight, binding.tvRight, rightTeam)
        val leftScore = leftTeam?.score?.toString().orEmpty()
        val rightScore = rightTeam?.score?.toString().orEmpty()
        // The pair is shown only when both teams have a score; if left is 3 and right is null, the
        // fixed fallback text is used instead.
        if (leftScore.isNotEmpty() && rightScore.isNotEmpty()) {
            binding.tvFightDesc.text = leftScore + "" + rightScore
        } else {
            binding.tvFightDesc.text = Util.d("")
        }
    }

    /**
     * @return false时代表不显示view
     */
    fun submitData(subjectId: String?, scheduleInfo: ContestScheduleInfo?): Boolean {
        // A status other than the two accepted values hides the view and returns false, telling
        // the caller to skip it.
        if (scheduleInfo?.scheduleStatus != Util.d("") &&
            scheduleInfo?.scheduleStatus != Util.d("")
        ) {
            visibility = View.GONE
            return false
        }
        visibility = View.VISIBLE
        binding.tvTime.text = this@MatchScheduleInfoLayout.dateFormat.format(scheduleInfo!!.startTime)
        binding.vAction.initData(subjectId, scheduleInfo, MatchLivingActionView.From.Schedule)
        // Each branch sets the team group visibility, both win icons and the centre text, so a
        // reused view is fully reset whichever mode runs.
        when (scheduleInfo.fightType) {
            Util.d("") -> {
                onScoreType(scheduleInfo)
            }
            Util.d("") -> {
                onBattleType(scheduleInfo)
            }
            else -> {
                onDefaultType(scheduleInfo)
            }
        }
        return true
    }
}
