/*
 * Shows a bottom-sheet list of recruiting teams from the view model, with paging on scroll,
 * joining a team and creating one. initContent wires the list, the refresh layout and three
 * LiveData observers, then onCreate requests the first page with refresh set to true. Each page
 * comes back to handleFenlaRenList as a Pair of items and a refresh flag, and the flag decides
 * whether rows are replaced or appended. A join runs from handleJoinClick through the view model's
 * requestRoleAndJoin, whose callback opens role selection, and its outcome arrives through
 * joinFenlaRenLd in handleJoinResult. Both create and join first check for a team the user already
 * belongs to and ask for confirmation before switching.
 */
package com.netease.gl.business.fenlaren.recruit

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.business.fenlaren.FenlaRenDataHelper
import com.netease.gl.business.fenlaren.create.FenlaRenCreateActivity
import com.netease.gl.business.fenlaren.create.FenlaRenSelectRoleDialog
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.LayoutFenlaRenRecruitListV2Binding
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenInfoViewBean
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.session.base.adapter.vh.showChangeTeamDialog
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.fenlaren.FenlaRenDmLog
import com.netease.gl.session.fenlaren.FenlaRenMessageActivity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class FenlaRenRecruitListDialog(val fragment: MessageFragment, val viewModel: FenlaRenRecruitViewModel) :
    SafeBottomSheetDialog(fragment.requireActivity(), R.style.CustomBottomSheetDialogTheme) {

    /**
     * Built lazily on first use, which is in initContent; getAdapter and adapterDelegate return
     * this same instance.
     */
    private val adapterDelegate by lazy {
        createAdapter()
    }

    private fun getAdapter(): FenlaRenRecruitListAdapterV2 {
        return adapterDelegate
    }

    /**
     * Inflated in the constructor with no parent, and attached later by setContentView in
     * onCreate.
     */
    private val mBinding: LayoutFenlaRenRecruitListV2Binding = DataBindingUtil.inflate(
        LayoutInflater.from(fragment.requireContext()),
        R.layout.layout_team_up_recruit_list_v2,
            null, false
    )

    /**
     * Logs a button click with the current team count, or 0 while the count LiveData has no value
     * yet.
     */
    private fun clickButtonLog(buttonName: String) {
        FenlaRenDmLog.clkChatTeamFloat(
            viewModel.appKey, viewModel.fenlaRenCountLd.value ?: 0, buttonName,
            PageUtils.findPageId(fragment)
        )
    }

    private fun initContent() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.ryTeamList.layoutManager = layoutManager
        mBinding.ryTeamList.adapter = getAdapter()
        mBinding.ryTeamList.itemAnimator = null
        mBinding.ryTeamList.addItemDecoration(
            ListSpacesItemDecoration(
                DisplayUtil.dip2px(
                    context,
                    12F
                ), false, true
            )
        )
        mBinding.btnCreate.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // createTeamFromSquare force-unwraps both ids with !!, so when either is null the
            // click is only tracked and nothing else happens.
            if (viewModel.squareId == null || viewModel.appKey == null) return@setOnClickListener
            clickButtonLog(mBinding.btnCreate.text.toString())
            val createAction = {
                createTeamFromSquare(this@FenlaRenRecruitListDialog)
            }

            // A non-null team id means the user is already in a team, so a confirmation dialog
            // runs before leaving it and creating; otherwise creation starts at once.
            val exitTeamId = FenlaRenDataHelper.gameFenlaRenDataLD.value?.teamId
            if (exitTeamId != null) {
                showChangeTeamDialog(fragment.context, Util.d("")) {
                    exitAndCreate(this@FenlaRenRecruitListDialog, exitTeamId, createAction)
                }
            } else {
                createAction()
            }

        }
        mBinding.refreshLayout.attachRefresh(fragment, null)
        mBinding.refreshLayout.setLoadMore(false)
        mBinding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
            override fun onRefresh() {
                refresh()
            }
        })
        // With pulling disabled, the list is refreshed by the first request in onCreate and by
        // refresh() after a successful join.
        mBinding.refreshLayout.disablePull()
        mBinding.ryTeamList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // Asks for the next page when scrolling stops near the end, but only while the
                // view model reports more pages. With 20 items, a last visible position of 18
                // gives 18 + 2 >= 20 and loads more, while 17 gives 19 and does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.isLastPage()) {
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemPosition + 2 >= layoutManager.itemCount) {
                        loadMore()
                    }
                }
            }
        })
        // The list and join results are observed with the fragment's view lifecycle, but the
        // my-team bean is observed with the fragment itself.
        viewModel.fenlaRenInfoListLd.observe(fragment.viewLifecycleOwner) { handleFenlaRenList(it) }
        viewModel.myFenlaRenBeanLd.observe(fragment) { handleMyFenlaRenBean(it) }
        viewModel.joinFenlaRenLd.observe(fragment.viewLifecycleOwner) {
            handleJoinResult(it)
        }
        // Each row passes its button label, which is used for click logging, and its bean.
        getAdapter().setOnClickJoin { string, bean -> handleJoinClick(string, bean) }
    }

    private fun loadMore() {
        viewModel.requestFenlaRenList(false)
    }

    private fun refresh() {
        viewModel.requestFenlaRenList(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, and the views are wired only after both
        // calls.
        setContentView(mBinding.root)
        super.onCreate(savedInstanceState)
        initContent()
        // The widget starts in state 2 until the first page arrives. handleFenlaRenList then moves
        // it to 4, the state given the empty image, for an empty list, or to 1 otherwise.
        mBinding.loadWidget.onStateChanged(2)
        mBinding.loadWidget.setEmptyText(Util.d(""))
        mBinding.loadWidget.putImageRes(4, R.drawable.pic_nothing)
        // Passing true makes this first result take the refresh branch of handleFenlaRenList.
        viewModel.requestFenlaRenList(true)
        mBinding.ivClose.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The exposure is logged each time the dialog starts, with the count defaulting to 0 as in
        // clickButtonLog.
        FenlaRenDmLog.expChatTeamFloat(
            viewModel.appKey, viewModel.fenlaRenCountLd.value ?: 0,
            PageUtils.findPageId(fragment)
        )
    }

    private fun createAdapter(): FenlaRenRecruitListAdapterV2 {
        return FenlaRenRecruitListAdapterV2().apply {
            // Tells the RecyclerView that each item id stays the same across submit and append
            // updates.
            setHasStableIds(true)
        }
    }

    private fun handleFenlaRenList(fenlaRenList: Pair<List<FenlaRenInfoViewBean>, Boolean>) {
        val isRefresh = fenlaRenList.second
        val list = fenlaRenList.first
        // 刷新
        if (isRefresh) {
            // Replaces all rows and tells the adapter whether this was the last page. The scroll
            // to position 0 makes a refreshed list start at its first row.
            adapterDelegate.submit(list, this@FenlaRenRecruitListDialog.viewModel.isLastPage())
            mBinding.refreshLayout.isRefreshing = false
            if (list.isEmpty()) {
                mBinding.loadWidget.onStateChanged(4)
            } else {
                mBinding.loadWidget.onStateChanged(1)
            }
            mBinding.ryTeamList.scrollToPosition(0)
        } else {
            // A non-refresh result adds the next page below the rows already shown.
            adapterDelegate.append(list, this@FenlaRenRecruitListDialog.viewModel.isLastPage()) // 加载
        }
    }

    private fun handleMyFenlaRenBean(bean: FenlaRenInfoViewBean?) {
        // 为空的时候移除我的卡片
        if (bean == null) {
            adapterDelegate.tryRemoveMyFenlaRen()
        }
    }

    private fun handleJoinResult(result: Pair<GLProtoResult?, FenlaRenInfoViewBean>) {
        DialogMaker.dismissProgressDialog()
        // A null result counts as failure. On success the joined team's chat opens and the list
        // refreshes. On failure the server message is shown, or a fallback text when that message
        // is null or empty.
        if (result.first?.isSuccess == true) {
            FenlaRenMessageActivity.start(
                fragment.requireContext(),
                result.second.teamId, Util.d("")
            )
            refresh()
        } else {
            val tips = if (TextUtils.isEmpty(result.first?.message))
                Util.d("") else result.first?.message
            ToastUtil.showToast(fragment.requireContext(), tips)
        }
    }

    private fun handleJoinClick(string: String, bean: FenlaRenInfoViewBean) {
        clickButtonLog(string)
        // A row for the user's own team opens its chat directly and sends no join request.
        if (bean.isMyTeam) {
            fragment.context?.let {
                FenlaRenMessageActivity.start(it, bean.teamId, Util.d(""))
            }
            return
        }

        // If the user is already in a team, joining waits for confirmation in joinAfterConfirm,
        // which passes that team's id to be exited. Otherwise the join goes ahead with no exit id.
        if (FenlaRenDataHelper.isMyTeamExit()) {
            showChangeTeamDialog(fragment.context) { joinAfterConfirm(bean) }
        } else {
            DialogMaker.showLoadingDialog(fragment.requireContext())
            requestRoleAndJoin(viewModel.appKey, teamInfo = bean)
        }
    }

    private fun joinAfterConfirm(bean: FenlaRenInfoViewBean) {
        DialogMaker.showLoadingDialog(fragment.requireContext())
        requestRoleAndJoin(viewModel.appKey,
            FenlaRenDataHelper.gameFenlaRenDataLD.value?.teamId, bean)
    }

    @SuppressLint("CheckResult")
    fun requestRoleAndJoin(
        appKey: String?,
        exitTeamId: String? = null,
        teamInfo: FenlaRenInfoViewBean
    ) {
        // The view model performs the request and invokes the trailing lambda when role selection
        // is needed.
        viewModel.requestRoleAndJoin(
            appKey,
            teamInfo,
            exitTeamId
        ) {
            showRoleSelect(appKey, teamInfo)
        }
    }

    private fun showRoleSelect(appKey: String?, teamInfo: FenlaRenInfoViewBean) {
        val act = fragment.activity ?: return
        // Closes the loading dialog opened by handleJoinClick or joinAfterConfirm before the role
        // picker appears.
        DialogMaker.dismissProgressDialog()
        val roleSelectDialog = FenlaRenSelectRoleDialog(act, appKey)
        roleSelectDialog.onRoleSelectCallback = { roleEntity ->
            viewModel.joinFenlaRen(roleEntity, teamInfo)
        }
        roleSelectDialog.show()
    }

    private fun createTeamFromSquare(dialog: FenlaRenRecruitListDialog) {
        // squareId and appKey were checked non-null by the create button handler before this
        // point. The message session ids come from the hosting fragment.
        val teamData = FenlaRenCreateActivity.IntentData(
            dialog.viewModel.squareId!!,
            dialog.viewModel.appKey!!,
            dialog.fragment.messageSession.serverId,
            dialog.fragment.messageSession.channelId,
            dialog.viewModel.getSourceId(),
            dialog.viewModel.getSourceType(),
            dialog.fragment.messageSession.sessionId,
            dialog.fragment.messageSession.sessionType
        )
        dialog.fragment.requireContext().run {
            val intent = FenlaRenCreateActivity.buildStartIntent(this, teamData)
            dialog.fragment.requireActivity().startActivity(intent)
        }
    }

    private fun exitAndCreate(dialog: FenlaRenRecruitListDialog, exitTeamId: String, action: () -> Unit) {
        // subscribe() starts the exit request without waiting for it, so action runs right after
        // the request begins.
        dialog.viewModel.requestExitTeam(exitTeamId).subscribe()
        action()
    }
}
