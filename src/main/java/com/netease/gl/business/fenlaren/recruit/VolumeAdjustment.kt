/*
 * Shows a bottom-sheet dialog that lists recruiting teams from a TeamRecruitViewModel and lets the
 * user create a team, join one or open their own team's chat. Calls to
 * viewModel.loadTeams(isRefresh) come back through the team-list LiveData, and updateTeamList
 * either replaces or appends the adapter rows. Joining goes from an item click through a loading
 * dialog, requestJoinTeam, a role picker and joinTeamWithRole, and ends in onJoinResult. The three
 * observers are registered from initViews during onCreate and again in each onStart, and onStop
 * removes them, so updates arrive only while the dialog is started.
 */
package com.netease.gl.business.fenlaren.recruit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.netease.gl.business.fenlaren.FenlaRenManager
import com.netease.gl.business.fenlaren.create.RoleSelectDialog
import com.netease.gl.business.fenlaren.create.FenlaRenCreateActivity
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.RecruitListBinding2
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.NetResult
import com.netease.gl.session.base.adapter.vh.ConfirmDialogUtil
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.fenlaren.FenlaRenLogger
import com.netease.gl.session.fenlaren.FenlaRenMessageActivity
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import kotlin.Pair
import app.fenlaren.FenlaRenInfo

/**
 * The fragment supplies the activity, the context, the lifecycle owners and the message session
 * data that this dialog uses.
 */
class VolumeAdjustment(
    private val fragment: GodLikeMessageFragment,
    private val viewModel: TeamRecruitViewModel
) : SafeBottomSheetDialog(fragment.activity,
    R.style.CustomBottomSheetDialogTheme
) {
    /**
     * Inflated at construction with no parent; onCreate sets its root as the dialog content.
     */
    private val mBinding: RecruitListBinding2 =
        DataBindingUtil.inflate(
            LayoutInflater.from(fragment.requireContext()),
            R.layout.layout_team_up_recruit_list_v2,
            null,
            false
        )
    /**
     * Stable IDs are set inside apply, before initViews attaches the adapter, because RecyclerView
     * rejects that change once the adapter has observers.
     */
    private val adapter by lazy {
        RecruitTeamAdapter().apply {
            setHasStableIds(true)
        }
    }

    /**
     * Each observer is kept in a field so that onStop can remove the same instance; in the
     * payload, first is the team page and second is the refresh flag.
     */
    private val teamListObserver = Observer<Any?> {
        updateTeamList(it as Pair<List<FenlaRenInfo>, Boolean>)
    }
    private val boundTeamObserver = Observer<Any?> {
        onTeamInfoChanged(it as FenlaRenInfo?)
    }
    private val joinResultObserver = Observer<Any?> {
        onJoinResult(it as Pair<NetResult<Void?>?, FenlaRenInfo>)
    }

    /**
     * The list and join-result observers follow the fragment's view lifecycle, while the
     * bound-team observer follows the fragment itself.
     */
    private fun observeData() {
        viewModel.getTeamListData().observe(fragment.viewLifecycleOwner, teamListObserver)
        viewModel.getBoundTeamData().observe(fragment, boundTeamObserver)
        viewModel.getJoinResultData().observe(fragment.viewLifecycleOwner, joinResultObserver)
    }

    /**
     * 按钮点击 [埋点]
     */
    private fun logButtonClick(buttonName: String) {
        // The recruit type falls back to 0 when the LiveData has no value yet.
        FenlaRenLogger.logButtonClick(
            viewModel.getAppKey(),
            viewModel.getRecruitTypeData().value ?: 0,
            buttonName,
            PageLogUtil.getPageName(fragment)
        )
    }

    fun getFragment(): GodLikeMessageFragment {
        return fragment
    }

    fun getViewModel(): TeamRecruitViewModel {
        return viewModel
    }

    /**
     * 初始化
     */
    private fun initViews() {
        // Kept in a local so the scroll listener below can read the last visible position and the
        // item count.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.ryTeamList.layoutManager = linearLayoutManager
        mBinding.ryTeamList.adapter = adapter
        // With no item animator, replaced or appended rows appear without change animations.
        mBinding.ryTeamList.itemAnimator = null
        // The 12dp spacing between rows is converted to pixels for this screen.
        mBinding.ryTeamList.addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dp2px(context, 12f), false, true))
        mBinding.btnCreate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackViewOnClick(v)
                // goCreateTeam force-unwraps both values, so a click is dropped, and not logged,
                // while either one is null.
                if (getViewModel().squareId == null || getViewModel().getAppKey() == null) {
                    return
                }
                logButtonClick(mBinding.btnCreate.text.toString())
                goCreateTeam()
            }

            private fun goCreateTeam() {
                // Wrapped in a lambda so it can run at once or only after the exit confirmation.
                val createTeam = {
                    val data = FenlaRenCreateActivity.IntentData(
                        getViewModel().squareId!!,
                        getViewModel().getAppKey()!!,
                        getFragment().messageSession.getSessionName(),
                        getFragment().messageSession.getSessionIcon(),
                        getViewModel().getGameName(),
                        getViewModel().getGameIcon(),
                        getFragment().messageSession.sessionId,
                        getFragment().messageSession.sessionType
                    )
                    getFragment().requireActivity()
                        .startActivity(FenlaRenCreateActivity.createIntent(getFragment().requireContext(), data))
                }
                // A non-null team id from the manager means the user is already in a team.
                val teamId = FenlaRenManager.getMyTeamData().value?.teamId
                if (teamId != null) {
                    // 已在队伍中时，先确认退出当前队伍再创建
                    ConfirmDialogUtil.showConfirmDialog(getFragment().context, "是否退出当前队伍，创建新的队伍") {
                        // createTeam runs as soon as execute() returns.
                        getViewModel().exitTeam(teamId).execute()
                        createTeam()
                    }
                } else {
                    createTeam()
                }
            }
        })
        mBinding.refreshLayout.apply {
            attachRefresh(fragment, null)
            setLoadMore(false)
            setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
                override fun onRefresh() {
                    refreshTeams()
                }
            })
            // The pull gesture is turned off right after the refresh listener is set; new pages
            // come from the scroll listener below.
            disablePull()
        }
        mBinding.ryTeamList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This loads more only when scrolling has stopped and more data exists. For
                // example, with 20 items, a last visible position of 18 gives 20 >= 20 and loads,
                // while 17 gives 19 and does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    !viewModel.isNoMoreData() &&
                    linearLayoutManager.findLastVisibleItemPosition() + 2 >= linearLayoutManager.itemCount
                ) {
                    loadMoreTeams()
                }
            }
        })
        observeData()
        // The key the adapter reports is logged as the button name.
        adapter.setOnItemButtonClickListener { key, teamInfo ->
            onTeamItemClick(key as String, teamInfo as FenlaRenInfo)
        }
    }

    /**
     * 更新团队列表
     */
    private fun updateTeamList(pair: Pair<List<FenlaRenInfo>, Boolean>) {
        // true means the page replaces the list; false means it is appended.
        val isRefresh = pair.second
        val list = pair.first
        if (isRefresh) {
            adapter.setNewData(list, viewModel.isNoMoreData())
            mBinding.refreshLayout.setRefreshing(false)
            if (list.isEmpty()) {
                // Status 4 is the one that onCreate pairs with the empty image and the "暂无队伍"
                // text.
                mBinding.loadWidget.showStatus(4)
            } else {
                mBinding.loadWidget.showStatus(1)
            }
            // The view returns to the top so a refreshed list is shown from its first item.
            mBinding.ryTeamList.scrollToPosition(0)
        } else {
            adapter.addData(list, viewModel.isNoMoreData())
        }
    }

    /**
     * 自己的队伍信息变化时
     */
    private fun onTeamInfoChanged(boundUpInfo: FenlaRenInfo?) {
        // Only a null value, meaning no bound team, refreshes the own-team state; a non-null value
        // is ignored.
        if (boundUpInfo == null) {
            adapter.refreshMyTeamState() //刷新自己队伍状态
        }
    }

    /**
     * 监听加入队伍结果
     */
    private fun onJoinResult(netResultFenlaRenInfoPair: Pair<NetResult<Void?>?, FenlaRenInfo>) {
        // This closes the loading dialog that onTeamItemClick opened, whatever the outcome.
        DialogMaker.dismissProgressDialog()
        // A null result is treated as a failure, just like an unsuccessful one.
        if (netResultFenlaRenInfoPair.first?.isSuccess() == true) {
            // 加队成功
            FenlaRenMessageActivity.start(fragment.requireContext(),  netResultFenlaRenInfoPair.second.teamId,  "1")
            refreshTeams()
        } else {
            // 加队失败
            ToastUtil.showToast(
                fragment.requireContext(),
                if (!TextUtils.isEmpty(netResultFenlaRenInfoPair.first?.getErrorMsg())) netResultFenlaRenInfoPair.first?.getErrorMsg() else "加入队伍失败"
            )
        }
    }

    /**
     * 列表项点击事件
     */
    private fun onTeamItemClick(buttonName: String, teamInfo: FenlaRenInfo) {
        logButtonClick(buttonName)
        // The user's own team opens directly with no join request; nothing happens if the fragment
        // has no context.
        if (teamInfo.isMyTeam) {
            fragment.context?.let {
                FenlaRenMessageActivity.start(it, teamInfo.teamId, "1")
            }
        } else {
            if (FenlaRenManager.isInTeam()) {
                // The current team id is passed as exitTeamId only after the user confirms leaving
                // it.
                ConfirmDialogUtil.showExitTeamDialog(fragment.context) {
                    DialogMaker.showLoadingDialog(fragment.requireContext())
                    joinTeam(viewModel.getAppKey(), FenlaRenManager.getMyTeamData().value?.teamId, teamInfo)
                }
            } else {
                DialogMaker.showLoadingDialog(fragment.requireContext())
                joinTeam(viewModel.getAppKey(), null, teamInfo)
            }
        }
    }

    /**
     * 加入队伍
     */
    fun joinTeam(
        appKey: String?,
        exitTeamId: String?,
        teamInfo: FenlaRenInfo
    ) {
        // Handed to requestJoinTeam so the role picker opens whenever that call invokes it.
        val joinTeam = {
            showRoleSelectDialog(appKey, teamInfo)
        }
        viewModel.requestJoinTeam(appKey, teamInfo, exitTeamId, joinTeam)
    }

    /**
     * 选择游戏角色
     */
    private fun showRoleSelectDialog(appKey: String?, teamInfo: FenlaRenInfo) {
        // Nothing is shown when the fragment is detached from its activity.
        val activity = fragment.activity ?: return
        // The loading dialog is closed before the picker covers it.
        DialogMaker.dismissProgressDialog()
        val selectDialog = RoleSelectDialog(activity, appKey)
        selectDialog.setOnRoleSelectListener { role: RoleEntity ->
            joinWithRole(teamInfo, role)
        }
        selectDialog.show()
    }

    private fun joinWithRole(teamInfo: FenlaRenInfo, role: RoleEntity) {
        viewModel.joinTeamWithRole(role, teamInfo)
    }

    /**
     * 加载更多
     */
    private fun loadMoreTeams() {
        viewModel.loadTeams(false)
    }

    /**
     * 刷新列表
     */
    private fun refreshTeams() {
        viewModel.loadTeams(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate.
        setContentView(mBinding.root)
        super.onCreate(savedInstanceState)
        initViews()
        // Status 2 is shown before the first load is requested; the empty text and image set below
        // belong to status 4.
        mBinding.loadWidget.showStatus(2)
        mBinding.loadWidget.setEmptyText("暂无队伍")
        mBinding.loadWidget.setStatusImage(
            4,
            R.drawable.pic_nothing
        )
        // The first load is a refresh, so its result replaces the adapter data and scrolls to the
        // top.
        viewModel.loadTeams(true)
        mBinding.ivClose.setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View) {
                ViewClickTracker.trackViewOnClick(p0)
                this@VolumeAdjustment.dismiss()
            }

        })
    }

    override fun onStart() {
        super.onStart()
        FenlaRenLogger.logPageShow(
            viewModel.getAppKey(),
            viewModel.getRecruitTypeData().value ?: 0,
            PageLogUtil.getPageName(fragment)
        )
        // Registers again the observers that onStop removed.
        observeData()
    }

    /**
     * Removes all three observers, so no list, team or join updates reach the dialog while it is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        viewModel.getTeamListData().removeObserver(teamListObserver)
        viewModel.getBoundTeamData().removeObserver(boundTeamObserver)
        viewModel.getJoinResultData().removeObserver(joinResultObserver)
    }
}
