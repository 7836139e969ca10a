/*
 * Shows a cancellable dialog pinned to the bottom of the screen that lists schedule teams in a
 * two-column grid and highlights winners. The team list comes in through the constructor. onCreate
 * sets up the window and then calls initView, which builds the grid, its spacing and the adapter
 * before passing the teams to TeamAdapter.updateList. That method turns each team into a
 * TYPE_TEAM_ITEM row, and TeamItemViewHolder binds the avatar, name and win state of each row.
 */
package com.netease.gl.compfeed.match

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogMatchScheduleTeamListDetailBinding
import com.netease.gl.compfeed.databinding.ItemScheduleTeamBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.match.ScheduleTeamInfo
import com.netease.xcrash.Util
import util.ScreenUtils

/**
 * teams may be null, which leaves the grid empty.
 */
class MatchScheduleTeamsDetailDialog(context: Context, val teams: List<ScheduleTeamInfo>?) :
    SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * Inflated on first access with no parent, so onCreate's setContentView and initView work on
     * the same view tree.
     */
    private val mBinding: DialogMatchScheduleTeamListDetailBinding
            by lazy { DialogMatchScheduleTeamListDetailBinding.inflate(layoutInflater, null, false) }

    private val mAdapter: TeamAdapter by lazy { TeamAdapter() }

    /**
     * dp16 is the space below every cell, and dp11 is the full horizontal gap between the two
     * columns.
     */
    private val dp16: Int by lazy { ScreenUtils.dp2px(context, 16f) }

    private val dp11: Int by lazy { ScreenUtils.dp2px(context, 11f) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // With no window, the content view is never attached, but initView still runs against the
        // inflated binding.
        if (window != null) {
            window.setWindowAnimations(R.style.bottomDialogStyle)
            window.setContentView(mBinding.root)
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    class TeamAdapter : AdvancedAdapter() {

        init {
            // Both branches build a TeamItemViewHolder, so a row of any view type binds as a team.
            delegate = object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return when (viewType) {
                        TYPE_TEAM_ITEM -> TeamItemViewHolder(parent)
                        else -> TeamItemViewHolder(parent)
                    }
                }

            }
        }

        /**
         * Replaces the whole content rather than merging it, so a second call does not duplicate
         * rows; notifyDataSetChanged then redraws every cell.
         */
        fun updateList(list: List<ScheduleTeamInfo>?) {
            clear()
            if (list != null) {
                for (team in list) {
                    add(TYPE_TEAM_ITEM, team)
                }
            }
            notifyDataSetChanged()
        }

        class TeamItemViewHolder(parent: ViewGroup) :
            BaseViewHolder<ScheduleTeamInfo?>(parent, R.layout.item_schedule_team) {
            private val mBinding: ItemScheduleTeamBinding by lazy { ItemScheduleTeamBinding.bind(itemView) }

            override fun onBindViewHolder(teamInfo: ScheduleTeamInfo?, payloads: List<Any?>?) {
                displayTeam(mBinding.ivAvatar, mBinding.tvName, teamInfo)
                // Both branches set visibility and background because holders are recycled;
                // otherwise a winner's border would stay on a later, losing team. INVISIBLE keeps
                // the icon's space, so the card layout does not shift.
                if (teamInfo != null && teamInfo.win) {
                    mBinding.ivWin.visibility = View.VISIBLE
                    mBinding.llTeamInfo.background =
                        ContextCompat.getDrawable(context, R.drawable.sh_round_f8f8fa_8_stroke_e0e2ea_1)
                } else {
                    mBinding.ivWin.visibility = View.INVISIBLE
                    mBinding.llTeamInfo.background = ContextCompat.getDrawable(context, R.drawable.sh_round_f8f8fa_8)
                }
            }

            override fun findViews() {}

            private fun displayTeam(avatarView: ImageView?, nameView: TextView?, scheduleTeamInfo: ScheduleTeamInfo?) {
                // A missing avatar view also skips setting the name.
                if (avatarView == null) {
                    return
                }
                GLImageLoader.build(avatarView)
                    .displayAvatar(scheduleTeamInfo?.logo)
                    .setPlaceHolder(R.drawable.ic_schedule_team_default_logo)
                    .into(avatarView)
                nameView?.let {
                    it.text = scheduleTeamInfo?.name ?: Util.d("")
                }
            }
        }

        companion object {
            const val TYPE_TEAM_ITEM = 1
        }
    }

    private fun initView() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.rvTeams.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvTeams.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Two columns: the horizontal gap is split between the left and right item
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Even adapter positions sit in the left column and odd positions in the right. If
                // dp11 came to 33 px, each side would get 16 px, giving a 32 px gap from integer
                // division.
                val itemPosition = mBinding.rvTeams.getChildAdapterPosition(view)
                outRect.bottom = dp16
                if (itemPosition % 2 == 0) {
                    outRect.left = 0
                    outRect.right = dp11 / 2
                } else {
                    outRect.left = dp11 / 2
                    outRect.right = 0
                }
            }
        })
        // The adapter is attached before it is filled, so the grid gets its rows through
        // notifyDataSetChanged.
        mBinding.rvTeams.adapter = mAdapter
        mAdapter.updateList(teams)
    }
}
