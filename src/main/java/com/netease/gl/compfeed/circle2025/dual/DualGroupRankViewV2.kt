/*
 * Performs the same row binding as DualGroupRankView, but inflates item_dual_group_rank_v2 and
 * uses the _v2 rank badges. setData is the single entry point: it fills the description, title,
 * icon and badge from a RankChatGroupEntity and sets the click handler. gangEntity is read only
 * when the row is tapped. The binding is created lazily on the first setData call that has a
 * non-null chatGroup.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GroupRankLogHelper
import com.netease.gl.compfeed.circle.view.DialogJoinGameGroup
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemDualGroupRankV2Binding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.xcrash.Util
import java.text.DecimalFormat

class DualGroupRankViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var fragment: GLFragment

    /**
     * Attaches the inflated v2 layout to this FrameLayout on first access.
     */
    private val binding: ItemDualGroupRankV2Binding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_dual_group_rank_v2,
            this,
            true
        )
    }
    private var mGroupId: String = ""
    private var mGroupName = ""
    private var position = 0
    /**
     * Must match data.cgid through GlGameChatHelper.getGroupId for a game-group tap to show the
     * join dialog.
     */
    var gangEntity: GangEntity? = null

    /**
     * 不小于10000 时以万为单位格式化
     */
    private fun Double.formatString(): String {
        return if (this >= 10000) {
            "${DecimalFormat(Util.d("")).format(this / 10000)}"
        } else {
            this.toInt().toString()
        }
    }

    @SuppressLint("")
    fun setData(
        squareConfigEntity: AppConfigEntity,
        data: RankChatGroupEntity?,
        fragment: GLFragment,
        position: Int
    ) {
        // Without chatGroup, nothing is bound or reset.
        if (data?.chatGroup != null) {
            this.fragment = fragment
            this.position = position
            mGroupId = data.chatGroup.groupId
            mGroupName = data.chatGroup.name
            // Streak text takes priority over member count whenever continuousTop is above zero.
            // The two branches set their text colour from separate Util.d calls.
            if (data.continuousTop > 0) {
                binding.tvGroupDesc.setTextColor(Color.parseColor(Util.d("")))
                binding.tvGroupDesc.text = String.format(context.getString(R.string.continuous_top_week), data.continuousTop)
            } else {
                binding.tvGroupDesc.setTextColor(Color.parseColor(Util.d("")))
                binding.tvGroupDesc.text =
                    "${Util.d("")}${data.chatGroup.memberCount.toDouble().formatString()}"
            }

            // A length over 10 triggers truncation to 10 chars plus a Util.d suffix.
            val showGroupName = if (mGroupName.length > 10) {
                mGroupName.substring(0, 10) + Util.d("")
            } else {
                mGroupName
            }
            binding.tvGroupTitle.text = showGroupName

            GLImageLoader
                .build(binding.ivGroupIcon)
                .displayRoundImage(data.chatGroup.icon, 4)
                .setPlaceHolder(R.drawable.bg_e0e2ea_round_4)
                .into(binding.ivGroupIcon)

            // Each setData installs a fresh listener over the previous one.
            setOnClickListener {
                // Click path: a non-empty cgid, then either a game group (dialog on a matching
                // gangEntity) or an ordinary group (team info when isAuth), then the log call.
                if (data.cgid.isNullOrEmpty().not()) {
                    if (data.isGameGroup) {
                        if (gangEntity != null && GlGameChatHelper.getGroupId(gangEntity) == data.cgid) {
                            DialogJoinGameGroup(context, data, squareConfigEntity, PageUtils.findPageId(fragment), data.chatGroup.icon).show()
                        }
                    } else {
                        if (fragment.isAuth) Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(context, data.cgid)
                    }
                    // Runs even when the dialog or activity was skipped.
                    GroupRankLogHelper.log_clk_group_rankings_group_info(PageUtils.findPageId(fragment), data.cgid, data.isGameGroup)
                }
            }


            // The badge uses the position passed to this call. Positions of 3 and up, or below 0,
            // set the badge to GONE.
            when (position) {
                0 -> {
                    binding.ivRank.setImageResource(R.drawable.ic_rank_top_1_v2)
                }
                1 -> {
                    binding.ivRank.setImageResource(R.drawable.ic_rank_top_2_v2)
                }
                2 -> {
                    binding.ivRank.setImageResource(R.drawable.ic_rank_top_3_v2)
                }
                else -> {
                    binding.ivRank.visibility = View.GONE
                }
            }
        }
    }

}
