/*
 * Lists a team's members in a RecyclerView and, while the team has room, ends the list with an
 * invite cell. updateFenlaRenInfo stores the team info and hands its member list to submit, which
 * diffs it against the current list, replaces the list and dispatches the changes. A null entry
 * marks the invite cell, so getItemViewType and onCreateViewHolder choose the holder by nullness,
 * and both holders inflate the same item layout. Both holders read the shared fenlaRenInfo, so
 * updateFenlaRenInfo must run before any row is bound or clicked.
 */
package com.netease.gl.session.fenlaren.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.fenlaren.FenlaRenUtils
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemFenlaRenMemberListBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.fenlaren.FenlaRenDmLog
import com.netease.gl.session.fenlaren.getActivity
import com.netease.gl.session.fenlaren.viewbean.MyFenlaRenMemberVBean
import com.netease.gl.session.fenlaren.viewbean.MyFenlaRenVBean
import com.netease.xcrash.Util

class FenlaRenMemberListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_INVITE = 0
        const val VIEW_TYPE_MEMBER = 1
    }

    /**
     * Set only by updateFenlaRenInfo; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fenlaRenInfo: MyFenlaRenVBean

    /**
     * Holds members in order, plus at most one trailing null for the invite cell.
     */
    private val dataList = mutableListOf<MyFenlaRenMemberVBean?>()

    private fun submit(newData:List<MyFenlaRenMemberVBean>) {
        // The diff is computed before dataList is cleared, so its callbacks compare the old
        // contents with newData; the false argument skips move detection.
        DiffUtil.calculateDiff(object : DiffUtil.Callback(){
            override fun getOldListSize(): Int = dataList.size

            override fun getNewListSize(): Int = newData.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // An old invite entry has no data, so its side of the comparison is null.
                return dataList[oldItemPosition]?.data?.uid == newData[newItemPosition].data.uid
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Relies on the bean's equals to decide whether a matched row needs rebinding.
                return dataList[oldItemPosition] == newData[newItemPosition]
            }

        }, false).let {
            dataList.clear()
            dataList.addAll(newData)
            // A trailing null entry is the invite slot, shown while the team is not full
            if (dataList.size < fenlaRenInfo.getMemberMaxLimit()){
                dataList += null
            }
            // Dispatch runs after dataList is replaced, so rebinding reads the new entries.
            it.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] != null){
            VIEW_TYPE_MEMBER
        }else{
            VIEW_TYPE_INVITE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFenlaRenMemberListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == VIEW_TYPE_INVITE){
            FenlaRenInviteVH(binding)
        }else{
            FenlaRenMemberListVH(binding)
        }
    }

    /**
     * Invite holders are not rebound, because their content is fixed in their init block.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FenlaRenMemberListVH){
            holder.bind(dataList[position]!!)
        }
    }

    /**
     * The ID is the position, so it changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun updateFenlaRenInfo(data: MyFenlaRenVBean){
        fenlaRenInfo = data
        // A null member list is treated as empty, which leaves only the invite entry when the
        // limit is above zero.
        submit(data.memberVBeanList ?: emptyList())
    }

    inner class FenlaRenInviteVH(binding: ItemFenlaRenMemberListBinding)
        : RecyclerView.ViewHolder(binding.root){
        /**
         * The invite cell reuses the member layout, replacing the avatar and nick text and hiding
         * the game nick.
         */
        init {
            binding.ivAvatar.setImageResource(R.drawable.ic_team_up_invate)
            binding.tvNick.setText(Util.d(""))
            binding.tvNick.setTextColor(0xffadb0c0.toInt())
            binding.tvGameNick.visibility = View.GONE
            // Sharing happens only when the hosting activity is a BaseMessageActivity, but the
            // click is logged in every case.
            binding.root.setOnClickListener {
                getActivity(binding.root.context)?.let { activity ->
                    if (activity is BaseMessageActivity) {
                        FenlaRenUtils.shareToChat(activity, fenlaRenInfo.data)
                    }
                }
                FenlaRenDmLog.clkFenlaRenPageButton(PageUtils.findPageId(binding.root),fenlaRenInfo,
                    Util.d(""))
            }
        }
    }

    inner class FenlaRenMemberListVH(private val binding: ItemFenlaRenMemberListBinding)
        : RecyclerView.ViewHolder(binding.root){
        /**
         * Assigned in bind; the delete click reads it, so the row must be bound before it is
         * clicked.
         */
        lateinit var viewBean: MyFenlaRenMemberVBean

        init {
            // The left action only closes the dialog; the right action runs the member's expel
            // action (skipped if null), logs the click, then closes the dialog.
            binding.ivDelete.setOnClickListener {
                val dialog = CommonDialog(itemView.context)
                dialog.setContent(Util.d(""))
                dialog.setLeftAction(Util.d(""),
                    View.OnClickListener {
                        dialog.dismiss()
                    })
                dialog.setRightAction(Util.d(""), View.OnClickListener {
                    viewBean.expelMemberAction?.invoke()
                    FenlaRenDmLog.clkFenlaRenPageButton(PageUtils.findPageId(binding.root),fenlaRenInfo,
                        Util.d(""))
                    dialog.dismiss()
                })
                dialog.setContentTextSize(15)
                dialog.setContentTextColor(R.color.color_333440)
                dialog.setRightTextSize(16)
                dialog.setLeftTextSize(16)
                dialog.setLeftTextColor(R.color.color_a3a0ac)
                dialog.setRightTextColor(R.color.color_4C97F0)
                dialog.show()
            }

        }

        @SuppressLint("")
        fun bind(data: MyFenlaRenMemberVBean){
            viewBean = data
            val memberShortCut = data.data
            GLImageLoader.build(binding.ivAvatar).displayImage(memberShortCut.icon).into(binding.ivAvatar)
            binding.tvNick.setText(memberShortCut.nick)
            binding.tvGameNick.setText(memberShortCut.roleNick)
            binding.tvGameNick.visibility = View.VISIBLE
            binding.ivTeamLeader.visibility = if (viewBean.isOwner) View.VISIBLE else View.GONE
            if (viewBean.isSelf){
                binding.tvNick.setTextColor(0xfffa4a4a.toInt())
            }else{
                binding.tvNick.setTextColor(0xff333440.toInt())
            }
            // The delete button appears only on rows of non-owners, and only when the current user
            // owns the team.
            binding.ivDelete.visibility = if (!viewBean.isOwner && fenlaRenInfo.selfIsOwner()) View.VISIBLE else View.GONE
            // Gender 1 shows the male icon, 2 shows the female icon, and any other value hides the
            // icon.
            when (memberShortCut.gender) {
                1 -> {
                    binding.ivGender.visibility = View.VISIBLE
                    binding.ivGender.setImageResource(R.drawable.ic_male)
                }
                2 -> {
                    binding.ivGender.visibility = View.VISIBLE
                    binding.ivGender.setImageResource(R.drawable.ic_female)
                }
                else -> binding.ivGender.visibility = View.GONE
            }
        }
    }

}
