/*
 * Binds a paged team list from TeamRecruitViewModel into a popup window. show() places it under an
 * anchor and asks for the first page, and the scroll listener asks for later pages. The team-list
 * LiveData observer either replaces or appends rows, depending on the Boolean in each emitted
 * pair. A join click may first confirm leaving the current team, then goes to the view model with
 * a callback that opens RoleSelectDialog. A separate LiveData reports join results, which close
 * the progress dialog and then either open the team chat or show a toast.
 */
package com.netease.gl.business.fenlaren.recruit

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fenlaren.FenlaRenInfo
import com.netease.gl.business.fenlaren.FenlaRenManager
import com.netease.gl.business.fenlaren.create.RoleSelectDialog
import com.netease.gl.business.fenlaren.create.FenlaRenCreateActivity
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.RecruitListBinding
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.NetResult
import com.netease.gl.session.base.adapter.vh.ConfirmDialogUtil
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.fenlaren.FenlaRenLogger
import com.netease.gl.session.fenlaren.FenlaRenMessageActivity
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration

/**
 * Popup listing recruiting teams, shown just below an anchor view. Each show reloads the first
 * page, and joining or creating a team can first leave the team currently held in FenlaRenManager.
 */
class TeamRecruitPopup(
    val fragment: GodLikeMessageFragment, val viewModel: TeamRecruitViewModel
) : SafePopupWindow() {

    /**
     * Inflated with no parent and not attached; init sets this root as the popup's content view.
     */
    private val mBinding = DataBindingUtil.inflate<RecruitListBinding>(
        LayoutInflater.from(fragment.requireContext()), R.layout.layout_team_up_recruit_list, null, false
    )

    /**
     * Lazy, so the adapter is built on first access, which is the adapter assignment in init.
     */
    private val adapter by lazy { createAdapter() }

    init {
        setContentView(mBinding.root)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Fixed height of 450dp, converted to pixels for the current screen density.
        height = DisplayUtil.dp2px(fragment.requireContext(), 450f)
        // Being focusable and touchable outside lets outside taps dismiss the popup instead of
        // reaching the views beneath it.
        isFocusable = true
        isOutsideTouchable = true

        val layoutManager = LinearLayoutManager(contentView.context, LinearLayoutManager.VERTICAL, false)

        mBinding.ryTeamList.layoutManager = layoutManager
        mBinding.ryTeamList.adapter = adapter
        // No item animator, so replacing or appending pages does not run change animations.
        mBinding.ryTeamList.itemAnimator = null
        mBinding.ryTeamList.addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dp2px(contentView.context, 12f), false, true))
        mBinding.btnCreate.setOnClickListener {
            // The create action below dereferences both values with !!, so the click is ignored
            // while either one is null.
            if (viewModel.squareId == null || viewModel.appKey == null) return@setOnClickListener
            logButtonClick(mBinding.btnCreate.text.toString())
            // Wrapped in a lambda so it can run at once or only after the user confirms leaving
            // the current team.
            val action = {
                val data = FenlaRenCreateActivity.IntentData(
                    squareId = viewModel.squareId!!,
                    appKey = viewModel.appKey!!,
                    sessionName = fragment.messageSession.sessionName,
                    sessionIcon = fragment.messageSession.sessionIcon,
                    squareIcon = viewModel.squareIcon,
                    squareName = viewModel.squareTitle,
                    sessionId = fragment.messageSession.sessionId,
                    sessionType = fragment.messageSession.sessionType
                )

                fragment.requireActivity().startActivity(
                    FenlaRenCreateActivity.createIntent(
                        fragment.requireContext(), data
                    )
                )
            }
            // A null team id means FenlaRenManager holds no team, so creation can proceed without
            // a prompt.
            val currentTeamId = FenlaRenManager.createTeamLiveData.value?.teamId
            if (currentTeamId == null) {
                action()
            } else {
                ConfirmDialogUtil.showConfirm(fragment.context, "是否退出当前队伍，创建新的队伍") {
                    // The exit request runs through execute(), and the create screen opens
                    // straight after in the same confirm callback.
                    viewModel.exitCurrentTeam(currentTeamId).execute()
                    action()
                }
            }
        }
        mBinding.refreshLayout.attachRefresh(fragment, null)
        // Load-more and pull are both disabled on the layout, so only the scroll listener below
        // requests further pages.
        mBinding.refreshLayout.setLoadMore(false)
        mBinding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onRefresh() {
                refreshTeams()
            }
        })
        mBinding.refreshLayout.disablePull()
        mBinding.ryTeamList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Load the next page once the list settles near its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.isLoading) {
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    // Loads when the last visible row is within two of the end. For example, with
                    // 20 items, position 18 gives 20 >= 20 and loads, while position 17 gives 19
                    // and does not.
                    if (lastPosition + 2 >= layoutManager.itemCount) {
                        loadMoreTeams()
                    }
                }
            }
        })

        viewModel.getTeamListLiveData().observe(fragment.viewLifecycleOwner) { mTeamListLiveData ->
            val pair = mTeamListLiveData as Pair<List<FenlaRenInfo>, Boolean>
            val list = pair.first
            val flag = pair.second
            if (flag) {
                adapter.replaceTeams(list, viewModel.isLoading)
                mBinding.refreshLayout.isRefreshing = false
                if (list.isEmpty()) {
                    // State 4 marks an empty list; it is the same state that init gives the
                    // pic_nothing image.
                    mBinding.loadWidget.setState(4)
                } else {
                    mBinding.loadWidget.setState(1)
                }

                // After a replace, the list returns to the top so the new first page starts
                // visible.
                mBinding.ryTeamList.scrollToPosition(0)
            } else {
                adapter.appendTeams(list, viewModel.isLoading)
            }
        }
        viewModel.getSelectedTeamLiveData().observe(fragment) {
            if (it == null) {
                // A null selected team clears every row from the adapter.
                adapter.clearTeams()
            }
        }

        adapter.setOnJoinClickListener { buttonName, data -> onJoinClick(buttonName, data) }

        viewModel.getJoinResultLiveData().observe(fragment.viewLifecycleOwner) { mJoinResultLiveData ->
            val netResult = (mJoinResultLiveData as Pair<NetResult?, FenlaRenInfo>).first
            val teamInfo = mJoinResultLiveData.second

            // Closes the loading dialog opened before the join request in onJoinClick or
            // joinAfterConfirm.
            DialogMaker.dismissProgressDialog()

            if (netResult != null && netResult.isSuccess) {
                FenlaRenMessageActivity.start(fragment.requireContext(), teamInfo.teamId, "1")
                // Reloads the first page after a successful join so the list shows current team
                // data.
                refreshTeams()
            } else {
                // This fallback text is used when the result is null or carries no error message.
                var errorMessage = "加入队伍失败"
                if (!netResult?.errorMessage().isNullOrEmpty()) {
                    errorMessage = netResult?.errorMessage()!!
                }
                ToastUtil.showToast(fragment.requireContext(), errorMessage)
            }
        }

        // Initial widget state set before any list data arrives; the observer later changes it to
        // 1 or 4.
        mBinding.loadWidget.setState(2)
        mBinding.loadWidget.setEmptyText("暂无队伍")
        mBinding.loadWidget.setStateImage(4, R.drawable.pic_nothing)
    }

    private fun createAdapter(): TeamRecruitAdapter {
        // Stable ids let the RecyclerView match rows across replace and append calls.
        return TeamRecruitAdapter().apply { setHasStableIds(true) }
    }

    private fun logButtonClick(buttonName: String) {
        // A tab index that has not been set is logged as 0.
        FenlaRenLogger.logClick(viewModel.appKey, viewModel.tabIndex.value ?: 0, buttonName, PageLogUtil.getPageId(fragment))
    }

    fun show(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Shown at the anchor's left edge, just below it. For example, an anchor at (0, 200) with
        // height 48 puts the popup at y 248.
        this.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + anchorView.height)
        // Each show requests the first page again, replacing whatever the list held before.
        viewModel.loadTeams(true)

        FenlaRenLogger.logExposure(viewModel.appKey, viewModel.tabIndex.value ?: 0, PageLogUtil.getPageId(fragment))
    }

    private fun loadMoreTeams() {
        viewModel.loadTeams(false)
    }

    private fun refreshTeams() {
        viewModel.loadTeams(true)
    }

    private fun onJoinClick(buttonName: String, fenlaRenInfo: FenlaRenInfo) {
        logButtonClick(buttonName)
        // For the user's own team, the chat opens directly and no join request is sent.
        if (fenlaRenInfo.isMyTeam) {
            fragment.context?.let { FenlaRenMessageActivity.start(it, fenlaRenInfo.teamId, "1") }
            return
        }

        val hasTeam = FenlaRenManager.hasCurrentTeam()

        // Used only when no team is held. With a team held, joinAfterConfirm runs instead and
        // passes the current team id to exit.
        val action = {
            DialogMaker.showLoadingDialog(fragment.requireContext())
            joinTeam(viewModel.appKey, null, fenlaRenInfo)
        }
        if (hasTeam) {
            ConfirmDialogUtil.showExitTeamConfirm(fragment.context) {
                joinAfterConfirm(fenlaRenInfo)
            }
        } else {
            action()
        }
    }

    fun joinTeam(appKey: String?, exitTeamId: String?, teamInfo: FenlaRenInfo) {
        // The view model decides when to invoke this callback, which opens the role selector for
        // the same team.
        viewModel.joinTeamRequest(appKey, teamInfo, exitTeamId) {
            showRoleSelector(appKey, teamInfo)
        }
    }

    private fun showRoleSelector(appKey: String?, fenlaRenInfo: FenlaRenInfo) {
        (fragment.activity ?: return).run {
            // The progress dialog is closed before the role picker appears so the two do not
            // overlap.
            DialogMaker.dismissProgressDialog()
            RoleSelectDialog(this, appKey).also {
                it.setOnRoleSelectedListener { data -> joinWithRole(fenlaRenInfo, data) }
            }.show()
        }
    }

    private fun joinWithRole(fenlaRenInfo: FenlaRenInfo, entity: RoleEntity) {
        // The chosen role and the team are handed to the view model for a second join request.
        viewModel.joinTeamWithRole(entity, fenlaRenInfo)
    }

    private fun joinAfterConfirm(fenlaRenInfo: FenlaRenInfo) {
        DialogMaker.showLoadingDialog(fragment.requireContext())
        joinTeam(
            viewModel.appKey,
            FenlaRenManager.createTeamLiveData.value?.teamId,
            fenlaRenInfo
        )
    }
}
