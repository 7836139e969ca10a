/*
 * Adapter for the recruit team list that inflates the V2 row layout for every entry except the
 * footer. Binding checks both the holder class and the payload type of each list element. A row
 * shows the team name, member counts, join button and tags. It fills a horizontal member strip
 * padded with empty slots up to the limit. Clicking join forwards the button text and the team to
 * the base class's join callback.
 */
package com.netease.gl.business.fenlaren.recruit

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.channel.holder.FooterHolder
import com.netease.gl.im.databinding.ItemFenlaRenRecruitListV2Binding
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenInfoViewBean
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenMemberVBean
import com.netease.xcrash.Util
import java.util.Collections

class FenlaRenRecruitListAdapterV2 : FenlaRenRecruitListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 2 is the list footer
        return if (viewType != 2) {
            FenlaRenRecruitListVHV2(
                ItemFenlaRenRecruitListV2Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            // The footer gets a new RelativeLayout as its container and a colour parsed each time
            // a holder is created.
            FooterHolder(parent.context, android.widget.RelativeLayout(parent.context), Color.parseColor(Util.d("")))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both the holder class and the data type must match; otherwise the holder is left as it
        // was, showing content from its previous position.
        if (holder is FenlaRenRecruitListVHV2 && getDataList()[position].data is FenlaRenInfoViewBean) {
            holder.bind(getDataList()[position].data as FenlaRenInfoViewBean)
        }
        if (holder is FooterHolder && getDataList()[position].data is Boolean) {
            // Passes an empty payload list, so the footer does a full bind.
            holder.onBindViewHolder(getDataList()[position].data as Boolean, mutableListOf())
        }
    }

    inner class FenlaRenRecruitListVHV2(private val binding: ItemFenlaRenRecruitListV2Binding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Truncates toward zero, e.g. 6 dp at density 2.75 gives 16.5, which becomes 16 px.
         */
        private fun dpToPx(dp: Int): Int {
            val density = itemView.context.resources.displayMetrics.density
            return (dp * density).toInt()
        }

        /**
         * Builds a new tag view on each call: white rectangle, 7 dp corners, 6 dp horizontal and 3
         * dp vertical padding, 10sp text.
         */
        private fun getShapeTag(tag: String): ShapeTextView {
            val context = binding.root.context
            val shapeTextView = ShapeTextView(context).apply {
                text = tag
                textSize = 10f
                setTextColor(Color.parseColor(Util.d("")))
                setPadding(dpToPx(6), dpToPx(3), dpToPx(6), dpToPx(3))
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dpToPx(7).toFloat()
                    setColor(Color.WHITE)
                }
            }
            return shapeTextView
        }


        @SuppressLint("")
        fun bind(teamInfo: FenlaRenInfoViewBean) {
            binding.tvTitle.text = teamInfo.teamName
            binding.tvMemberCount.text = teamInfo.memberCount.toString()
            binding.tvMemberLimit.text = teamInfo.memberCountLimit.toString()
            // Selected state marks the user's own team so the button's drawable or colour state
            // can differ.
            binding.btnJoin.isSelected = teamInfo.isMyTeam
            binding.btnJoin.text = teamInfo.joinButtonText
            binding.myTeamTag.visibility = if (teamInfo.isMyTeam) View.VISIBLE else View.GONE

            binding.ryMember.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            var membersData: MutableList<FenlaRenMemberVBean?> = teamInfo.members.toMutableList()
            // Empty seats are nulls: limit 5 and memberCount 3 append 2 nulls after the members. A
            // count above the limit gives a negative size, and List() throws
            // IllegalArgumentException.
            membersData.addAll(List(teamInfo.memberCountLimit - teamInfo.memberCount) { null })
            val memberAdapter =
                TeamMemberAdapter(membersData.toList())
            binding.ryMember.adapter = memberAdapter

            // Clearing first keeps a recycled row from keeping tags from the team it showed
            // before.
            binding.layoutTag.removeAllViews()
            teamInfo.tags.forEachIndexed { index, tag ->
                // 创建 TextView 实现 tag 样式
                val shapeTextView = getShapeTag(tag)
                // 设置 margin
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A 9 dp gap follows each tag except the last, e.g. with 3 tags only the first
                    // two get a margin.
                    if (index != teamInfo.tags.size - 1) {
                        marginEnd = dpToPx(9)
                    }
                }
                binding.layoutTag.addView(shapeTextView, layoutParams)
            }

            binding.btnJoin.setOnClickListener {
                // Reads the button text when clicked, so the callback gets the text set during
                // bind.
                getOnClickJoin()?.invoke(binding.btnJoin.text.toString(), teamInfo)
            }
        }
    }
}
