package com.netease.gl.compfeed.immerseVideo

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class GameTaskDialogListFragment : LogDialogFragment(), View.OnClickListener {
    private var binding: FragmentGameTaskListDialogBinding? = null
    private var squareId: String? = null
    private var feedId: String? = null
    private var videoParamLog: VideoParamLog? = null
    private var gameInfo: AppInfoEntity? = null
    private val runnable: Runnable = Runnable {}
    private var recordDialog: DialogWinRewardRecord? = null
    private var gameTask: ImmerseVideoAct? = null
    private var popAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private var taskAdapter: GameTaskAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogFragment)
        parseIntent()
        gameInfo = (parentFragment as? ImmerseVideoPlayListFragment)?.getGameInfo()
        taskAdapter = GameTaskAdapter(
                fragment = this,
                videoParamLog = videoParamLog
        )
    }

    override fun initView(view: View) {
        binding?.apply {
            rvTaskList.layoutManager = LinearLayoutManager(context)
            rvFinishedTaskList.layoutManager = LinearLayoutManager(context)
            tvHelper.setOnClickListener {
                if (!this@GameTaskDialogListFragment.videoParamLog.isNullOrEmpty()) {
                    VideoEventLogHelper.logTaskHelpClick(
                            squareId,
                            feedId,
                            this@GameTaskDialogListFragment.videoParamLog,
                            gameInfo
                    )
                }

                val helperUrlResId = if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId))
                    R.string.video_stream_game_task_helper_url
                else
                    R.string.my_tasks_challenge_url
                if (squareId != null) {
                    var helperUrl = Sdks.serviceConfigSdk.getCommonConfig().getGLUrlSchema(helperUrlResId)
                    helperUrl = "$helperUrl&name=${gameInfo?.getAppName()}"
                    ReactNativeActivity.start(context, helperUrl, null, false, false, "", false)
                }
            }

            initAwardProgressClick()

            tvGameIcon.load(gameInfo?.getIconImage()) { options ->
                options.fitCenter()
            }

            context?.takeIf {
                VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)
            }?.apply {
                rvTaskList.background = ContextCompat.getDrawable(this, R.drawable.shape_bg_solid_95ffffff_top_r8)
                rvFinishedTaskList.background = ContextCompat.getDrawable(this, R.drawable.shape_bg_solid_95ffffff_top_r8)
            }
        }

        context?.takeIf {
            VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)
        }?.apply {
            binding?.ivClose?.setBackgroundResource(R.drawable.selector_close_dialog_bg_img)
            binding?.tvHelper?.setTextColor(ContextCompat.getColor(this, R.color.gl_compfeed_662A32))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.apply {
            binding?.rvTaskList?.addItemDecoration(CommonDefaultListItemDecoration(
                    R.drawable.shape_bg_solid_grey2_r04,
                    VideoTaskOverviewAdapter.ITEM_MARGIN_BOTTOM,
                    RecyclerView.VERTICAL
            ))

            binding?.rvFinishedTaskList?.addItemDecoration(CommonDefaultListItemDecoration(
                    R.drawable.shape_bg_solid_grey2_r04,
                    VideoTaskOverviewAdapter.ITEM_MARGIN_BOTTOM,
                    RecyclerView.VERTICAL
            ))
        }
    }

    override fun initViewModel(view: View) {
        getGameTaskListViewModel().getTaskList().observe(viewLifecycleOwner, Observer { pair ->
            pair.second?.also { taskList ->
                updatePageParam(taskList)

                taskAdapter?.setData(taskList)
                taskAdapter?.notifyDataSetChanged()

                getGameTaskListViewModel().firstAwardTips()?.also { tips ->
                    startTipsAnimation(tips.toPanelTipsSpannableString(binding!!.tvTaskTips, gameTask?.getTaskPanel()))
                } ?: if (getGameTaskListViewModel().getTomorrowList().isEmpty()) {
                    binding?.tvTaskTips?.visibility = View.GONE
                } else {
                    startTipsAnimation(AwardTipsWrapperUtil.getTomorrowAwardTipString(binding!!.tvTaskTips, gameTask?.getTaskPanel(), getGameTaskListViewModel().getTomorrowList()))
                }

                if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) {
                    val awardProgress = getGameTaskListViewModel().getAwardProgress()
                    binding?.taskAwardsProgress?.setAwardsTips(awardProgress)
                    binding?.taskAwardsProgress?.visibility = View.VISIBLE
                } else {
                    binding?.taskAwardsProgress?.visibility = View.INVISIBLE
                }
            }
        })

        getGameTaskListViewModel().getFinishedTaskList().observe(viewLifecycleOwner, Observer {
            binding?.apply {
                it?.also { list ->
                    if (list.isNotEmpty()) {
                        tvCompletedTaskTitle.visibility = View.VISIBLE
                        rvFinishedTaskList.visibility = View.VISIBLE

                        rvFinishedTaskList.adapter = VideoTaskOverviewAdapter(
                                videoParamLog?.from ?: "",
                                videoParamLog?.vStreamId ?: "",
                                videoParamLog?.streamId ?: "",
                                videoParamLog?.squareId ?: "",
                                videoParamLog?.nextAuthorPath ?: "",
                                list,
                                videoParamLog?.appId ?: "",
                                videoParamLog?.wxToMiniProgram,
                                videoParamLog?.disableSwitchDataFlow,
                                videoParamLog?.videoWelfareType,
                                videoParamLog?.spmParam ?: ""
                        )
                    } else {
                        tvCompletedTaskTitle.visibility = View.GONE
                        rvFinishedTaskList.visibility = View.GONE
                    }
                }
            }
        })

        getGameTaskListViewModel().getGameInfo().observe(viewLifecycleOwner, Observer {
            this.gameInfo = it
        })
    }

    override fun initData() {
        gameTask = (parentFragment as? ImmerseVideoPlayListFragment)?.getGameTask()
        if (gameTask != null) {
            when(gameTask?.getRoleStatus()) {
                RoleType.ROLE_CONFIG_TYPE_NEED_SELECT.toString(),
                RoleType.ROLE_CONFIG_TYPE_NEED_SELECT_ARS.toString() -> {
                    if (userViewModel.getRoleEntity() != null) {
                        refreshUiWithRoleInfo()
                        loadTaskListData()
                    } else {
                        binding?.pb?.visibility = View.VISIBLE
                        refreshUiWithRoleInfo()
                        userViewModel.done(false, this)
                    }
                }
                else -> {
                    refreshUiWithRoleInfo()
                    loadTaskListData()
                }
            }
        } else {
            ToastUtil.showToast(context, R.string.server_busy)
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1912) {
            refreshUiWithRoleInfo()
            loadTaskListData()
        }
    }

    override fun done(isSuccess: Boolean, action: Any?) {
        if (isSuccess && action == this) {
            refreshUiWithRoleInfo()
            loadTaskListData()
        } else {
            ToastUtil.showToast(context, R.string.load_fail)
            dismissAllowingStateLoss()
        }
    }

    override fun getContentLayout(): Int {
        binding = FragmentGameTaskListDialogBinding.inflate(layoutInflater)
        return R.id.ll_content_view
    }

    override fun dismiss() {
        super.dismiss()
        Handler().post {
            isShowing = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        stopAllAnimator()
    }

    private fun parseIntent() {
        arguments?.apply {
            squareId = getString(Util.d(""))
            feedId = getString(Util.d(""))
            val serializable = getSerializable(Util.d(""))
            if (serializable is VideoParamLog) {
                videoParamLog = serializable
            }
        }
    }

    private fun onWinPrizeRecordResult(result: GLResult<WinPrizeRecordEntity>) {
        DialogMaker.dismissProgressDialog()
        if (result.isSuccess()) {
            recordDialog?.notifyUpdateRecord(result.getSpecific())
        } else if (result.isNerWorkFail()) {
            ToastUtil.showToast(context, R.string.network_unavailable)
        } else {
            val message = if (!TextUtils.isEmpty(result.getResult().getMessage())) result.getResult().getMessage()
            else getString(R.string.server_busy)
            ToastUtil.showToast(context, message)
        }
    }

    private fun onWinPrizeRecordFailed(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(context, R.string.server_busy)
    }

    private fun showRoleLevelNotReach() {
        DialogCommonSimple(
                requireContext(),
                Util.d(""),
                Util.d(""),
                View.OnClickListener {
                    ActTaskRoleSelectActivity.startForResult(
                            this,
                            getGameInfo()?.getAppKey(),
                            getGameInfo()?.getAppName(),
                            getGameTask()?.getActId()!!,
                            getRole(),
                            getSquareId(),
                            1912
                    )
                },
                Util.d(""),
                Util.d("")
        ).show()
    }

    private fun startTipsAnimation(spannableString: SpannableString) {
        if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) {
            binding!!.also {
                it.tvTaskTips.visibility = View.VISIBLE
                it.tvTaskTips.text = spannableString
                it.tvTaskTips.ellipsize = TextUtils.TruncateAt.MARQUEE
                it.tvTaskTips.invalidate()
                it.tvTaskTips.requestFocus()
                popAnimator?.cancel()
                hideAnimator?.cancel()
                it.tvTaskTips.removeCallbacks(runnable)
            }
        } else {
            binding!!.tvTaskTips.visibility = View.GONE
        }
    }

    private fun stopAllAnimator() {
        popAnimator?.cancel()
        hideAnimator?.cancel()
    }

    internal fun tryAppendCCLiveParameter(url: String?): String? {
        return Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
                url,
                Util.d(""),
                Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId)?.getAppKey()
        ).run {
            Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(this, Util.d(""), Util.d(""))
        }
    }

    companion object {
        @JvmStatic
        var isShowing: Boolean = false

        @JvmStatic
        fun show(fragment: Fragment, squareId: String?, feedId: String?, videoParamLog: VideoParamLog?) {
            val taskFragment = GameTaskDialogListFragment()
            isShowing = true
            taskFragment.arguments = Bundle().apply {
                putString("squareId", squareId)
                putString("feedId", feedId)
                putSerializable("videoParamLog", videoParamLog)
            }
            taskFragment.show(fragment.childFragmentManager, GameTaskDialogListFragment::class.simpleName)
        }

        @JvmStatic
        fun show(fragment: Fragment, squareId: String?, feedId: String?, videoParamLog: VideoParamLog?, onDismissListener: DialogInterface.OnDismissListener) {
            val taskFragment = GameTaskDialogListFragment()
            isShowing = true
            taskFragment.dismissCallback(onDismissListener)
            taskFragment.arguments = Bundle().apply {
                putString("squareId", squareId)
                putString("feedId", feedId)
                putSerializable("videoParamLog", videoParamLog)
            }
            taskFragment.show(fragment.childFragmentManager, GameTaskDialogListFragment::class.simpleName)
        }
    }
}
