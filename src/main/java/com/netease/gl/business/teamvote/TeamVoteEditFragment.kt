/*
 * Runs a screen for writing a group vote: a title field, a list of options that can be dragged
 * into a new order, and a multiple-choice checkbox. Tapping Done passes these to a shared view
 * model's createVote. Done stays disabled until checkPublish finds a non-empty title and at least
 * two options. That check runs again on each title edit and whenever the adapter calls its
 * check-option callback. Both the back button and a publish log the option count, checkbox state
 * and mIsRank. The result observer, registered in onActivityCreated, closes the activity on
 * success or shows a toast on failure.
 */
package com.netease.gl.business.teamvote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.ImSdks
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.databinding.FragmentTeamVoteEditBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class TeamVoteEditFragment : GLFragment() {

    /**
     * Each lazy holder builds its object on first access rather than at construction; the getters
     * below unwrap them.
     */
    private val mBindingLazy = lazy {
        FragmentTeamVoteEditBinding.inflate(layoutInflater)
    }
    private val mAdapterLazy = lazy {
        TeamVoteEditOptionAdapter()
    }
    private val mViewModelLazy = lazy {
        getSharedViewModel(TeamVoteViewModel::class.java)
    }

    /**
     * Read once from the fragment arguments; null when there are no arguments or the key is
     * absent, and kept as a String until publishing.
     */
    private val mCgIdLazy = lazy {
        arguments?.getString(Util.d(""))
    }

    /**
     * 12dp converted to pixels, used as the spacing between option rows.
     */
    private val mSpaceLazy = lazy {
        DisplayUtil.dip2px(context, 12f)
    }

    private val mBinding: FragmentTeamVoteEditBinding
        get() = mBindingLazy.value
    private val mAdapter: TeamVoteEditOptionAdapter
        get() = mAdapterLazy.value
    private val mViewModel: TeamVoteViewModel
        get() = mViewModelLazy.value
    private val mCgId: String?
        get() = mCgIdLazy.value
    private val mSpace: Int
        get() = mSpaceLazy.value

    /**
     * Set to true once any option is dragged and never reset here, so it stays true for the rest
     * of the fragment's life.
     */
    private var mIsRank = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    override fun initView() {
        super.initView()
        mBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Back logs the current form state without creating a vote, then finishes the
                // activity.
                val adapter = mAdapter
                val options = adapter.getOptions()
                val isChecked = mBinding.cbMultiChose.isChecked
                TeamVoteLogHelper.clkGroupChatCreateVoteContent(
                    context, options.size,
                    isChecked, mIsRank, Util.d("")
                )
                activity?.finish()
            }
        })
        mBinding.tvDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val adapter = mAdapter
                val options = adapter.getOptions()
                val content = mBinding.etTitle.text.toString()
                val isChecked = mBinding.cbMultiChose.isChecked
                // 2 when multiple choice is checked, otherwise 1
                val parcelable = if (isChecked) 2 else 1
                // Repeats the enabled-state rule, so a tap creates a vote only when the title and
                // options meet it.
                if (checkPublish()) {
                    val viewModel = mViewModel
                    val cgId = mCgId
                    // A null group id is passed on as a null Long.
                    viewModel.createVote(cgId?.toLong(), content, options, parcelable)
                    TeamVoteLogHelper.clkGroupChatCreateVoteContent(
                        context, options.size,
                        isChecked, mIsRank, Util.d("")
                    )
                }
            }
        })
        // The lambda runs on title changes and re-evaluates whether Done is enabled.
        mBinding.etTitle.addTextChangedListener(
            TeamVoteTextWatcher(
                60,
                mBinding.etTitle
            ) {
                mBinding.tvDone.isEnabled = checkPublish()
            })
        // Starts disabled because the title is empty and the option list is set empty below.
        mBinding.tvDone.isEnabled = false
        initRecyclerView()
    }

    /**
     * Example: title "Lunch" with one option returns false, and adding a second option makes it
     * true; an empty title always gives false.
     */
    private fun checkPublish(): Boolean {
        if (mBinding.etTitle.text.toString().isNotEmpty()) {
            val options = mAdapter.getOptions()
            if (options.isNotEmpty() && options.size >= 2) {
                return true
            }
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed.
        mViewModel.createResultLd.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                activity?.finish()
            } else {
                val code = it.result?.code
                // Code 963 picks a different toast message from every other failure, including one
                // with a null result.
                val str = if (code == 963) {
                    Util.d("")
                } else {
                    Util.d("")
                }
                ToastUtil.showToast(context, str)
            }
        })

    }

    private fun initRecyclerView() {
        mBinding.rvOptions.layoutManager = LinearLayoutManager(context)
        mBinding.rvOptions.addItemDecoration(
            ListSpacesItemDecoration(
                mSpace,
                false,
                false,
                true
            )
        )
        mBinding.rvOptions.adapter = mAdapter
        // Dragging an option marks the vote as reordered
        val helper = ItemTouchHelper(TeamVoteOptionCallback(mAdapter) {
            mIsRank = true
        })
        helper.attachToRecyclerView(mBinding.rvOptions)
        // The adapter is given the same helper that is attached to the list.
        mAdapter.setItemTouchHelper(helper)
        mAdapter.setCheckOption {
            mBinding.tvDone.isEnabled = checkPublish()
        }
        // Starts with no options, so Done stays disabled until at least two exist.
        mAdapter.dataList = emptyList()
    }

    /**
     * Page-log parameters: the group id plus the app key found in the game-center cache for the
     * team's square id; with no group id, the team lookup is skipped and null is passed on.
     */
    override fun buildPageInfo(): PageViewInfo =
        PageViewInfo(TeamVoteEditParam().also {
            it.groupId = mCgId
            val cgId = mCgId
            val team = if (null != cgId) {
                TeamHelper.getTeam(cgId)
            } else {
                null
            }
            val squareId = TeamExtraHelper.getTeamSquareId(team)
            val serviceGameCenterSdk = ImSdks.serviceGameCenterSdk
            val service = serviceGameCenterSdk.gameCenterCache()
            it.appKey = service.getBySquareId(squareId)?.appKey
        })

    companion object {
        fun newInstance(): TeamVoteEditFragment {
            return TeamVoteEditFragment()
        }
    }

    class TeamVoteEditParam : Param(Util.d("")) {
        /**
         * These names are the JSON keys Gson uses when this param is serialized.
         */
        @SerializedName("group_id")
        var groupId: String? = null

        @SerializedName("game_code")
        var appKey: String? = null
    }
}
