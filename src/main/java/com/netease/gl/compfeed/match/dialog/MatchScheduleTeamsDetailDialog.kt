/*
 * Shows a cancelable dialog anchored to the bottom of the screen that lists the given teams in a
 * two-column grid, each cell with a logo, a name and a separate style for winners. onCreate
 * installs the lazily inflated binding as the window content and then calls initView, which wires
 * the close button, the grid spacing and the adapter. The nested TeamAdapter turns the list into
 * items of a single view type, and its view holder binds each ScheduleTeamInfo to the item layout.
 */
package com.netease.gl.compfeed.match.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import tracking.ViewClickTracker
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * teams may be null and is read only once, in initView.
 */
class MatchScheduleTeamsDetailDialog(context: Context, val teams: List<ScheduleTeamInfo>?) : SafeAppCompatDialog(context, R.style.GlDialog) {

    private val mBinding by lazy {
        DialogMatchScheduleTeamListDetailBinding.inflate(layoutInflater, null, false)
    }
    private val mAdapter by lazy {
        TeamAdapter()
    }
    /**
     * Pixel sizes are computed on first use from the dialog's context; dp16 is the gap below every
     * cell and dp11 the total horizontal gap between the two columns.
     */
    private val dp16 by lazy {
        DisplayUtil.dp2px(context, 16.0f)
    }
    private val dp11 by lazy {
        DisplayUtil.dp2px(context, 11.0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to mBinding inflates the layout here, so initView afterwards works on
        // the same views that are on screen.
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.bottomDialogStyle)
            window.setContentView(mBinding.root)
            window.setGravity(Gravity.BOTTOM)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the screen width and
            // is as tall as its content.
            window.setLayout(-1, -2)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                this@MatchScheduleTeamsDetailDialog.dismiss()
            }
        })

        mBinding.rvTeams.setLayoutManager(GridLayoutManager(context, 2))
        mBinding.rvTeams.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Positions 0, 2, 4 and so on form the left column. getChildAdapterPosition can
                // return -1 for a view that is being removed, and -1 % 2 is -1 in Kotlin, so such
                // a view gets the right-column offsets.
                var position = mBinding.rvTeams.getChildAdapterPosition(view)
                outRect.bottom = dp16
                // Two columns: the horizontal gap is split between the left and right item
                if (position % 2 == 0) {
                    outRect.left = 0
                    // This is integer division: with dp11 = 33 px each side gets 16, so the
                    // columns end up 32 px apart.
                    outRect.right = dp11 / 2
                } else {
                    outRect.left = dp11 / 2
                    outRect.right = 0
                }
            }
        })
        mBinding.rvTeams.setAdapter(mAdapter)
        // If teams is null, the grid stays empty.
        mAdapter.updateList(teams)
    }

    class TeamAdapter : AdvancedAdapter() {
        companion object {
            const val TYPE_TEAM_ITEM = 1
        }
        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ScheduleTeamInfo> {
                    // Every view type gets a team cell, and updateList only ever adds
                    // TYPE_TEAM_ITEM.
                    return when (viewType) {
                        TYPE_TEAM_ITEM -> TeamItemViewHolder(parent)
                        else -> TeamItemViewHolder(parent)
                    }
                }
            })
        }

        fun updateList(teamList: List<ScheduleTeamInfo>?) {
            // Clearing first makes each call replace the list rather than append to it, and
            // notifyDataSetChanged then redraws the whole grid.
            clear()
            teamList?.forEach { add(TYPE_TEAM_ITEM, it) }
            notifyDataSetChanged()
        }

        class TeamItemViewHolder(parent: ViewGroup) : BaseViewHolder<ScheduleTeamInfo>(parent, R.layout.item_schedule_team) {
            private val mBinding by lazy {
                ItemScheduleTeamBinding.bind(itemView)
            }
            /**
             * This is empty because views are reached through the lazy binding over itemView,
             * which is created on first use in onBindViewHolder.
             */
            override fun findViews() {

            }

            override fun onBindViewHolder(data: ScheduleTeamInfo?, payloads: MutableList<Any>?) {
                displayTeam(mBinding.ivAvatar, mBinding.tvName, data)
                // Only an explicit true marks a winner, so null data or a null win goes to the
                // else branch. INVISIBLE rather than GONE keeps the badge's space, so winner and
                // non-winner cells line up.
                if (data?.win == true) {
                    mBinding.ivWin.setVisibility(View.VISIBLE)
                    mBinding.llTeamInfo.setBackground(ContextCompat.getDrawable(context, R.drawable.sh_round_f8f8fa_8_stroke_e0e2ea_1))
                } else {
                    mBinding.ivWin.setVisibility(View.INVISIBLE)
                    mBinding.llTeamInfo.setBackground(ContextCompat.getDrawable(context, R.drawable.sh_round_f8f8fa_8))
                }
            }

            private fun displayTeam(imageView: ImageView?, textView: TextView?, team: ScheduleTeamInfo?) {
                imageView?.let {
                    GLImageLoader.build(it)
                            .displayAvatar(team?.logo)
                            .setPlaceHolder(R.drawable.ic_schedule_team_default_logo)
                            .into(it)
                    textView?.let {
                        // If the team or its name is null, the text comes from Util.d instead.
                        val name: String = team?.name ?: Util.d("")
                        it.setText(name)
                    }
                }
            }
        }
    }
}
