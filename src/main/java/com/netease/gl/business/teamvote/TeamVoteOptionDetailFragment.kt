package com.netease.gl.business.teamvote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentVoteOptionDetailBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.business.team.model.Option
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity

/**
 * One page of the vote detail dialog: the members who chose one option, asked of the server by the
 * option's id (the option's own uids show until the answer comes).
 */
class TeamVoteOptionDetailFragment : GLFragment() {

    companion object {
        private const val ARG_VOTE = "vote"
        private const val ARG_OPTION = "option"

        fun newInstance(voteInfo: TeamVoteEntity?, option: Option): TeamVoteOptionDetailFragment {
            return TeamVoteOptionDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_VOTE, voteInfo)
                    putSerializable(ARG_OPTION, option)
                }
            }
        }
    }

    private lateinit var binding: FragmentVoteOptionDetailBinding
    private val memberAdapter = MemberAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVoteOptionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val voteInfo = arguments?.getSerializable(ARG_VOTE) as? TeamVoteEntity
        val option = arguments?.getSerializable(ARG_OPTION) as? Option
        binding.rvOptionMembers.layoutManager = LinearLayoutManager(context)
        binding.rvOptionMembers.adapter = memberAdapter
        showMembers(option?.uids)

        val viewModel = getViewModel(TeamVoteViewModel::class.java)
        viewModel.getOptionResultLd.observe(viewLifecycleOwner, Observer { result ->
            if (result != null && result.isSuccess) {
                showMembers(result.specific)
            } else if (memberAdapter.itemCount == 0) {
                binding.loadWidget.onStateChanged(16)
            }
        })
        if (memberAdapter.itemCount == 0) {
            binding.loadWidget.onStateChanged(2)
        }
        viewModel.getOptionResult(voteInfo?.id, option?.optionId)
    }

    private fun showMembers(uids: List<String>?) {
        val list = uids.orEmpty()
        memberAdapter.submit(list)
        binding.tvOptionCount.text = list.size.toString()
        binding.loadWidget.onStateChanged(if (list.isEmpty()) 4 else 1)
    }

    private class MemberAdapter : RecyclerView.Adapter<MemberAdapter.MemberHolder>() {
        private val uids = mutableListOf<String>()

        fun submit(list: List<String>) {
            uids.clear()
            uids.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder =
            MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grid_team_member_rv, parent, false))

        override fun onBindViewHolder(holder: MemberHolder, position: Int) {
            val uid = uids[position]
            holder.ivHead.loadBuddyAvatar(uid)
            holder.tvName.text = UserInfoHelper.getUserDisplayName(uid)
        }

        override fun getItemCount(): Int = uids.size

        class MemberHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivHead: HeadImageView = view.findViewById(R.id.iv_head)
            val tvName: TextView = view.findViewById(R.id.tv_name)

            init {
                view.findViewById<View>(R.id.tv_job).visibility = View.GONE
                view.findViewById<View>(R.id.tv_follow).visibility = View.GONE
                view.findViewById<View>(R.id.v_divider).visibility = View.GONE
            }
        }
    }
}
