/*
 * Shows a pickable list of teams for red packets, with a leading "no team" row outside search
 * mode. submitList rebuilds every row from the given list: the "no team" row carries a Boolean
 * selected flag, and each team row carries a RedPacketTeamData. Clicking a team row passes its
 * team to fragment.handleTeamSelect, and clicking the "no team" row passes null. The adapter only
 * reflects selection state and does not change it. In search mode the row text highlights
 * searchKeyword.
 */
package com.netease.gl.business.redpacket.fragment

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.xcrash.Util

/**
 * 红包team列表
 */
class RedPacketTeamAdapter(
    private val fragment: RedPacketTeamFragment,
    private val isSearch: Boolean = false
) : AdvancedAdapter() {

    /**
     * These types are passed to add() and returned to onCreateViewHolder to pick the row layout.
     */
    companion object {
        private const val VIEW_TYPE_UNBIND = 1
        private const val VIEW_TYPE_MY_TEAM = 2
    }

    // Only meaningful in search mode
    var searchKeyword: String = ""
        get() = if (isSearch) field else ""

    init {
        setDelegate(object : AdvancedDelegate() {
            // Only VIEW_TYPE_UNBIND gets the "no team" holder, so any other type is built as a
            // team row.
            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                // 无绑定群
                return if (viewType == VIEW_TYPE_UNBIND) {
                    UnbindTeamViewHolder(viewGroup)
                } else {
                    MyTeamViewHolder(viewGroup)
                }
            }
        })
    }

    /**
     * A null list counts as empty, and clear() runs first, so each call replaces the rows rather
     * than adding to them. For example, three teams outside search mode give four rows, with the
     * "no team" row first.
     */
    fun submitList(dataList: List<RedPacketTeamData>?, unbind: Boolean = false) {
        val data = dataList.orEmpty()
        clear()
        if (!isSearch) {
            add(VIEW_TYPE_UNBIND, unbind)
        }
        data.forEach {
            add(VIEW_TYPE_MY_TEAM, it)
        }

        // A full refresh is used because the whole list is rebuilt.
        notifyDataSetChanged()
    }

    /**
     * 我的群列表
     */
    inner class MyTeamViewHolder(parent: ViewGroup) :
        BaseViewHolder<RedPacketTeamData>(parent, R.layout.item_red_packet_manage_team) {

        private val ivTeamAvatar: ImageView = itemView.findViewById(R.id.iv_team_avatar)
        private val tvTeamName: TextView = itemView.findViewById(R.id.tv_team_name)
        private val ivSelected: View = itemView.findViewById(R.id.iv_selected)

        override fun findViews() {
            itemView.setOnClickListener(object : UnShiveringClickListener() {
                override fun onUnShiveringClick(view: View?) {
                    // A row with no bound data or team ignores the click.
                    mBindData?.team?.let {
                        fragment.handleTeamSelect(it)
                    }
                }
            })

        }

        @SuppressLint("")
        override fun onBindViewHolder(data: RedPacketTeamData?, payload: MutableList<Any>) {
            // A null item hides the row so it does not show values left over from an earlier
            // binding.
            if (data == null) {
                itemView.visibility = View.GONE
                return
            }

            itemView.visibility = View.VISIBLE
            // The check mark follows data.isSelected, which this adapter never sets itself.
            ivSelected.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            GLImageLoader.build(ivTeamAvatar)
                .displayAvatar(data.team.icon)
                .setPlaceHolder(R.drawable.ic_im_team_avatar)
                .into(ivTeamAvatar)

            // The row text joins the team name, the result of Util.d, the member count and ")".
            val name = data.team.name + Util.d("") + data.team.memberCount + ")"

            // The highlight runs over the whole joined text, so a keyword can also match inside
            // the member count.
            if (isSearch) {
                SearchMatchHelper.setHighlightDefault(tvTeamName, name, searchKeyword)
            } else {
                tvTeamName.text = name
            }
        }
    }


    /**
     * 无绑定群组列表
     */
    inner class UnbindTeamViewHolder(parent: ViewGroup) :
        BaseViewHolder<Boolean>(parent, R.layout.item_red_packet_unbind_team) {

        private val ivSelected: View = itemView.findViewById(R.id.iv_selected)

        override fun findViews() {
            itemView.setOnClickListener(object : UnShiveringClickListener() {
                override fun onUnShiveringClick(view: View?) {
                    // Passing null tells the fragment that no team was chosen.
                    fragment.handleTeamSelect(null)
                }
            })
        }

        override fun onBindViewHolder(data: Boolean?, payloads: MutableList<Any>) {
            // A null flag is shown as not selected.
            ivSelected.visibility = if (data ?: false) View.VISIBLE else View.GONE
        }
    }


}
