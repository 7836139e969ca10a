/*
 * Adapter that renders one row per entry in members, where a null entry is drawn as an empty slot
 * with a placeholder name and the default player icon instead of a nickname and avatar.
 */
package com.netease.gl.business.fenlaren.recruit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenMemberVBean
import com.netease.xcrash.Util

class TeamMemberAdapter(private val members: List<FenlaRenMemberVBean?>): RecyclerView.Adapter<TeamMemberAdapter.TeamMemberVH>() {

    class TeamMemberVH(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val tvNickname: TextView = itemView.findViewById(R.id.tvNick)
        private val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)

        /**
         * Both branches apply the same parsed text color, and Color.parseColor throws
         * IllegalArgumentException if the string from Util.d is not a recognized color.
         */
        fun bind(data: FenlaRenMemberVBean?) {
            val color = Util.d("")
            if (data != null) {
                tvNickname.text = data.nickname
                tvNickname.setTextColor(Color.parseColor(color))
                GLImageLoader.build(ivAvatar).displayCircleImage(data.avatarUrl).into(ivAvatar)
            } else {
                // Empty slot: placeholder name and default player icon
                tvNickname.text = Util.d("")
                tvNickname.setTextColor(Color.parseColor(color))
                ivAvatar.setImageResource(R.drawable.icon_join_game_team_player)
            }
        }

    }

    /**
     * Null entries count too: a list of one member and two nulls gives three rows, two of them
     * empty slots.
     */
    override fun getItemCount() =
        members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMemberVH {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return TeamMemberVH(LayoutInflater.from(parent.context).inflate(R.layout.item_team_up_recruit_member, parent, false))
    }

    override fun onBindViewHolder(holder: TeamMemberVH, position: Int) {
        holder.bind(members[position])
    }

}
