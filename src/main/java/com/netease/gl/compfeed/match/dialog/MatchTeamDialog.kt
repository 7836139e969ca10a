/*
 * Shows a cancelable, bottom-anchored dialog that lists the given teams in a two-column grid.
 * onCreate sets the window animation, content view, gravity and full-width size, then calls
 * initView, which wires the close button, the grid, a spacing decoration and the adapter, and
 * finally passes the list to TeamAdapter.setTeams. TeamAdapter sends every entry through one view
 * type to TeamDelegate, which builds a TeamViewHolder. That holder loads the logo and name and
 * switches the winner badge and card background on isWin().
 */
package com.netease.gl.compfeed.match.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogMatchTeamBinding
import com.netease.gl.compfeed.databinding.ItemScheduleTeamBinding
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseListAdapter
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.servicefeed.feed.bean.match.ComicEpisodeHelper
import density.DensityUtils

/**
 * teams may be null. In that case setTeams leaves the grid empty.
 */
class MatchTeamDialog(context: Context, private val teams: MutableList<ComicEpisodeHelper>?) : BaseDialog(context, R.style.GlDialog) {

    /**
     * The binding is inflated lazily on first access, which happens inside onCreate, so
     * layoutInflater is ready by then. Its root becomes the window content.
     */
    private val binding: DialogMatchTeamBinding by lazy { DialogMatchTeamBinding.inflate(layoutInflater, null, false) }
    private val adapter: MatchTeamDialog.TeamAdapter by lazy { MatchTeamDialog.TeamAdapter() }

    /**
     * dp16 is the bottom gap under every cell. dp11 is the total horizontal gap between the two
     * columns, split evenly between neighbours.
     */
    private val dp16 by lazy { DensityUtils.dp2px(context, 16f) }
    private val dp11 by lazy { DensityUtils.dp2px(context, 11f) }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
        }
        binding.rvTeams.layoutManager = GridLayoutManager(context, 2)
        binding.rvTeams.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The adapter position decides the column. For example, with dp11 = 33px each side
                // gets 33 / 2 = 16px (integer division), so the gap is 32px. NO_POSITION (-1)
                // gives -1 % 2 == -1 in Kotlin, so such a view takes the else branch.
                val position = binding.rvTeams.getChildAdapterPosition(view)
                outRect.bottom = dp16
                when {
                    position % 2 == 0 -> {
                        outRect.left = 0
                        outRect.right = dp11 / 2
                    }
                    else -> {
                        outRect.left = dp11 / 2
                        outRect.right = 0
                    }
                }
            }
        })
        binding.rvTeams.adapter = adapter
        // The adapter is attached before data is set, so the notifyDataSetChanged inside setTeams
        // reaches the RecyclerView.
        adapter.setTeams(teams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // window is only available once super.onCreate has run. Animation, content view, gravity
        // and width are all applied through it.
        window?.apply {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(binding.root)
            setGravity(Gravity.BOTTOM)
            setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    class TeamAdapter : BaseListAdapter<ComicEpisodeHelper>() {
        companion object {
            const val TYPE_TEAM_ITEM = 1
        }

        init {
            setDelegate(TeamDelegate())
        }

        /**
         * Replaces the whole content. clear() drops old rows, each team is added with the single
         * view type, and a full rebind follows. A null list leaves the adapter empty.
         */
        fun setTeams(teams:List<ComicEpisodeHelper>?) {
            clear()
            teams?.let { list ->
                list.forEach {
                    add(TYPE_TEAM_ITEM, it)
                }
            }
            notifyDataSetChanged()
        }

        class TeamViewHolder(
                parent: ViewGroup
        ) : AdapterViewHolder<ComicEpisodeHelper>(parent, R.layout.item_schedule_team) {
            private val binding: ItemScheduleTeamBinding by lazy { ItemScheduleTeamBinding.bind(itemView) }

            /**
             * Left empty because views are reached through the lazily bound
             * ItemScheduleTeamBinding.
             */
            override fun findViews() {
            }

            override fun onBindViewHolder(data: ComicEpisodeHelper?, payloads: MutableList<Any>?) {
                binding.apply {
                    bindTeam(ivAvatar, tvName, data)
                    // A null team counts as not winning. INVISIBLE keeps the badge's space, so
                    // winner and non-winner cards keep the same layout. Only winners get the
                    // stroked background.
                    if (data != null && data.isWin()) {
                        binding.ivWin.visibility = View.VISIBLE
                        binding.llTeamInfo.background = ContextCompat.getDrawable(context, R.drawable.sh_round_f8f8fa_8_stroke_e0e2ea_1)
                    } else {
                        binding.ivWin.visibility = View.INVISIBLE
                        binding.llTeamInfo.background = ContextCompat.getDrawable(context, R.drawable.sh_round_f8f8fa_8)
                    }
                }
            }

            private fun bindTeam(
                    ivAvatar: ImageView?,
                    tvName: TextView?,
                    team: ComicEpisodeHelper?
            ) {
                // Returns before touching either view when the avatar view is absent, so the name
                // is not set in that case.
                if (ivAvatar == null) return
                ImageLoader.with(ivAvatar)
                        .p(team?.getLogo())
                        .g0(R.drawable.ic_schedule_team_default_logo)
                        .H(ivAvatar)
                // A null team or a null name shows the placeholder text "待定".
                tvName?.text = team?.getName() ?: "待定"
            }

        }

        /**
         * Registered under TYPE_TEAM_ITEM, the only type setTeams adds, so every row is built by
         * TeamViewHolder.
         */
        class TeamDelegate : BaseDelegate<ComicEpisodeHelper>(TeamAdapter.TYPE_TEAM_ITEM) {
            override fun delegateItemViewHolder(parent: ViewGroup) = TeamViewHolder(parent)
        }
    }
}
