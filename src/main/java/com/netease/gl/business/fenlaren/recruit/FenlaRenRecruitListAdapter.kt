/*
 * Shows a RecyclerView list of teams followed by one loading footer row. Each team is wrapped with
 * TYPE_TEAM and the footer with TYPE_LOAD, and that type picks the holder in onCreateViewHolder
 * and the bind branch in onBindViewHolder. submit replaces the whole list and diffs it against the
 * old one. append adds only teams whose teamId is not already shown, moves the footer back to the
 * end and redraws every row. A tap on a join button goes to the callback stored through
 * setOnClickJoin, which is read when the tap happens rather than when the row is bound.
 */
package com.netease.gl.business.fenlaren.recruit

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.channel.holder.FooterHolder
import com.netease.gl.im.databinding.ItemFenlaRenRecruitListBinding
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenInfoViewBean
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenInfoWrapData
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenMemberVBean
import com.netease.xcrash.Util

open class FenlaRenRecruitListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TEAM = 1
        const val TYPE_LOAD = 2
    }

    /**
     * Returns the backing list itself, so edits made through it skip the adapter's notify calls.
     */
    fun getDataList(): MutableList<FenlaRenInfoWrapData> {
        return dataList
    }

    private val dataList: MutableList<FenlaRenInfoWrapData> = mutableListOf()
    override fun getItemCount() = dataList.size
    /**
     * Positions inside the list use the wrapper's hash code as the id, and positions past its end
     * use the position number.
     */
    override fun getItemId(position: Int): Long {
        return if (position < dataList.size) {
            dataList[position].hashCode().toLong()
        } else {
            position.toLong()
        }
    }
    /**
     * There is no bounds check here, so the position must lie inside dataList.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    private var onClickJoin: ((String, FenlaRenInfoViewBean) -> Unit)? = null

    /**
     * A row whose data is not the kind its holder expects is left unbound, for example a TYPE_TEAM
     * row that holds a Boolean.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FenlaRenRecruitListVH) {
            dataList[position].let {
                if (it.data is FenlaRenInfoViewBean) {
                    holder.bind(it.data as FenlaRenInfoViewBean)
                }
            }
        }
        if (holder is FooterHolder) {
            dataList[position].let {
                if (it.data is Boolean) {
                    holder.onBindViewHolder(it.data as Boolean, mutableListOf())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than TYPE_LOAD gets a team row.
        return if (viewType == TYPE_LOAD) {
            FooterHolder(parent.context)
        } else {
            val binding = ItemFenlaRenRecruitListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FenlaRenRecruitListVH(
                binding
            )
        }
    }

    fun getOnClickJoin(): ((String, FenlaRenInfoViewBean) -> Unit)? {
        return onClickJoin
    }

    fun setOnClickJoin(onClickJoin: ((String, FenlaRenInfoViewBean) -> Unit)?) {
        this.onClickJoin = onClickJoin
    }

    /**
     * Declared inner so the click listener can reach the adapter's onClickJoin.
     */
    inner class FenlaRenRecruitListVH(val binding: ItemFenlaRenRecruitListBinding) : RecyclerView.ViewHolder(binding.root) {
        private val tag = Util.d("")
        /**
         * The result is truncated, so with a density of 2.75, 6dp becomes 16px rather than 16.5.
         */
        private fun dpToPx(dp: Int): Int {
            return (dp * itemView.context.resources.displayMetrics.density).toInt()
        }

        /**
         * Builds one tag chip with 10sp text, 6dp side padding, 3dp top and bottom padding, and a
         * white rectangle with 7dp corners behind it.
         */
        private fun getShapeTag(tag: String): ShapeTextView {
            val context = binding.root.context
            return ShapeTextView(context).apply {
                text = tag
                setTextSize(10f) // 设置文字大小
                setTextColor(Color.parseColor(Util.d(""))) // 设置文字颜色
                setPadding(dpToPx(6), dpToPx(3), dpToPx(6), dpToPx(3))
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dpToPx(7).toFloat()
                    setColor(Color.WHITE)
                }
            }
        }

        @SuppressLint("")
        fun bind(teamInfo: FenlaRenInfoViewBean) {
            binding.tvTitle.text = teamInfo.teamName // 设置群名
            binding.tvMemberCount.text = "${teamInfo.memberCount}" // 设置成员数量
            binding.tvMemberLimit.text =
                "/${teamInfo.memberCountLimit}" // 设置成员上限

            binding.btnJoin.apply {
                isSelected = teamInfo.isMyTeam
                text = teamInfo.joinButtonText
            }

            binding.myTeamMark.visibility =
                if (teamInfo.isMyTeam) View.VISIBLE else View.GONE

            // The layout manager and adapter are replaced on every bind, so a recycled row
            // rebuilds its member strip from scratch.
            binding.ryMember.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Pads the member list with nulls up to memberCountLimit so each free slot gets its
            // own cell, for example 3 members with a limit of 5 give 3 members followed by 2
            // nulls.
            val list: MutableList<FenlaRenMemberVBean?> = teamInfo.members.toMutableList()
            list.addAll(List(teamInfo.memberCountLimit - teamInfo.memberCount) {
                null
            })
            binding.ryMember.adapter =
               TeamMemberAdapter(members = list.toList())

            // Clears the chips left over from the team this recycled row showed before.
            binding.layoutTag.removeAllViews()
            var i = 0
            teamInfo.tags.forEach { tag ->
                val view = getShapeTag(tag)
                val layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // Every chip except the last gets a 9dp end margin, so with three tags only the
                // first two are spaced.
                if (i != teamInfo.tags.size - 1) {
                    layoutParams.marginEnd = dpToPx(9)
                }
                binding.layoutTag.addView(view, layoutParams)
                i++
            }

            // The button's label is read at tap time and passed along, so the callback can tell
            // which label was showing.
            binding.btnJoin.setOnClickListener {
                onClickJoin?.invoke(binding.btnJoin.text.toString(), teamInfo)
            }
        }
    }

    /**
     * Builds the new list with the teams in order and the footer last, then diffs it against the
     * old list without move detection. The contents are swapped before the updates are dispatched,
     * so the adapter already reports the new list when RecyclerView applies them.
     */
    fun submit(data: List<FenlaRenInfoViewBean>, footerIsNoMore: Boolean) {
        val new = mutableListOf<FenlaRenInfoWrapData>()
        data.forEach {
            new.add(FenlaRenInfoWrapData(it, TYPE_TEAM))
        }
        new.add(FenlaRenInfoWrapData(footerIsNoMore, TYPE_LOAD))
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return dataList.size
            }

            override fun getNewListSize(): Int {
                return new.size
            }

            // Teams match by teamId, and the footer matches only another footer, so a team never
            // matches the footer.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                var result = false
                if (dataList[oldItemPosition].type == TYPE_TEAM && new[newItemPosition].type == TYPE_TEAM) {
                    result = (dataList[oldItemPosition].data as FenlaRenInfoViewBean).teamId == (new[newItemPosition].data as FenlaRenInfoViewBean).teamId
               } else if (dataList[oldItemPosition].type == TYPE_LOAD && new[newItemPosition].type == TYPE_LOAD) {
                   result = true
               }
               return result
           }

            // Compares whole wrappers with equals, so whether a changed team redraws depends on
            // how the wrapper and the bean define equality.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return dataList[oldItemPosition] == new[newItemPosition]
            }
        }, false)
        dataList.clear()
        dataList.addAll(new)
        diffResult.dispatchUpdatesTo(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun append(data: List<FenlaRenInfoViewBean>, footerIsNoMore: Boolean) {
        filterSame(data).forEach {
            dataList.add(FenlaRenInfoWrapData(it, TYPE_TEAM))
        }
        dataList.removeIf { it.type == TYPE_LOAD }
        dataList.add(FenlaRenInfoWrapData(footerIsNoMore, TYPE_LOAD))
        notifyDataSetChanged()
    }

    /**
     * Keeps the source teams whose teamId is not already in the list. Only existing rows are
     * checked, so two entries with the same teamId within the source are both kept.
     */
    private fun filterSame(source: List<FenlaRenInfoViewBean>): List<FenlaRenInfoViewBean> {
        val result = mutableListOf<FenlaRenInfoViewBean>()
        val teams = dataList.filter { it.data is FenlaRenInfoViewBean }.map { it.data as FenlaRenInfoViewBean }
        val map = mutableMapOf<String, FenlaRenInfoViewBean>()
        teams.forEach {
            map[it.teamId] = it
        }
        source.forEach {
            if (map.containsKey(it.teamId).not()) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Removes only the first team marked isMyTeam, if there is one, and animates just that row.
     */
    fun tryRemoveMyFenlaRen() {
        val index = dataList.indexOfFirst { it.data is FenlaRenInfoViewBean && (it.data as FenlaRenInfoViewBean).isMyTeam }
        if (index >= 0) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

}
