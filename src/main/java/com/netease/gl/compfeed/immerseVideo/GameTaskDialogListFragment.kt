package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto
import com.netease.permission.GLPermissionCallback2
import com.netease.permission.GLPermissionManager
import com.netease.permission.Permission
import com.netease.permission.PermissionConfig
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.NinePatch
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.NinePatchChunk
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.discovery.dialog.CpsDownloadProcessDialog
import com.netease.gl.compfeed.exoplayer.event.VideoTaskActionEvent
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.base.BaseActivityManager
import io.reactivex.observers.DisposableObserver
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.JsonParser
import com.netease.gl.compfeed.event.TaskDialogCloseEvent
import com.netease.gl.compfeed.immerseVideo.model.InvokeSelectActRoleEvent
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.serviceact.bean.act.immerse.ContactInfo
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.netease.gl.compfeed.databinding.ItemGameTaskFooterBinding
import com.netease.gl.compfeed.databinding.ItemGameTaskRewardBinding
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.util.Log
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.Pair

class GameTaskDialogListFragment : LogDialogFragment(), View.OnClickListener {
    private val gameTaskListViewModelDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 59696, arrayOf<Class<*>>(GameTaskDialogListFragment::class.java), ImmerseTaskViewModel::class.java)
        if (result.isSupported) {
            result.result as ImmerseTaskViewModel
        } else {
            ViewModelProvider(this).get(ImmerseTaskViewModel::class.java)
        }
    }
    private var gameInfo: AppInfoEntity? = null
    private var role: RoleEntity? = null
    private var squareId: String? = null
    private var taskAdapter: GameTaskAdapter? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var feedId: String? = null
    private var videoParamLog: VideoParamLog? = null
    private var popAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private var isDestroy = false
    private var recordDialog: DialogWinRewardRecord? = null
    private val runnable = object : Runnable {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun run() {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59759, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                changeNextTips()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val EXTRA_JUMP_URL = ""
        const val REQUEST_ACT_BIND_ROLE = 1912
        const val REQUEST_DO_JUMP_PAGE = 1913

    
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
    
    
        private fun instance(
            squareId: String?,
            feedId: String? = null,
            videoParamLog: VideoParamLog? = null
        ): GameTaskDialogListFragment {
            val gameTaskFragment = GameTaskDialogListFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putString(Util.d(""), feedId)
            bundle.putSerializable(Util.d(""), videoParamLog)
            gameTaskFragment.arguments = bundle
            return gameTaskFragment
        }


        @JvmStatic
        fun show(
            fragment: Fragment,
            squareId: String?,
            feedId: String? = null,
            videoParamLog: VideoParamLog? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ) {
            if (!fragment.isStateSaved) {
                val giftPanel = instance(
                    squareId, feedId, videoParamLog
                )
                giftPanel.show(fragment.childFragmentManager, Util.d(""))
                giftPanel.setOnDismissListener(onDismissListener)
                isShowing = true
            }
        }
    
        fun newInstance(gameTask: ImmerseVideoAct?, listener:OnItemClick) = GameTaskDialogListFragment(listener).apply {
            this.gameTask = gameTask
            updateGameTaskStampState()
        }
    
    }

    private fun getGameTaskListViewModel(): ImmerseTaskViewModel {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59673, arrayOf<Class<*>>(), ImmerseTaskViewModel::class.java)
        if (result.isSupported) {
            return result.result as ImmerseTaskViewModel
        }
        return this.gameTaskListViewModelDelegate.value
    }

    // Fades the current tip out, then animates the next tip in.
    private fun changeNextTips() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59685, arrayOf<Class<*>>(), Void.TYPE).isSupported && !getGameTaskListViewModel().isOneTip()) {
            val nextTips = getGameTaskListViewModel().nextTips()
            if (nextTips != null) {
                val valueAnimator = this.popAnimator
                valueAnimator?.cancel()
                val valueAnimator2 = this.hideAnimator
                valueAnimator2?.cancel()
                if (this.hideAnimator == null) {
                    this.hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                    this.hideAnimator?.setRepeatMode(1)
                    this.hideAnimator?.setInterpolator(LinearInterpolator())
                    this.hideAnimator?.setDuration(300L)
                    this.hideAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(valueAnimator), this, changeQuickRedirect, false, 59743, arrayOf<Class<*>>(ValueAnimator::class.java), Void.TYPE).isSupported) {
                                binding!!.tvTaskTips.setAlpha(valueAnimator.getAnimatedValue() as Float)
                            }
                        }
                    })
                    val valueAnimator: Animator? = this.hideAnimator
                    valueAnimator?.addListener(object : Animator.AnimatorListener {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onAnimationRepeat(animator: Animator) {
                            PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 59739, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 59741, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 59740, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
                                if (!isDestroy) {
                                    val wrapper = nextTips
                                    val tvTaskTips: TextView = binding!!.tvTaskTips
                                    startTipsAnimation(
                                        wrapper.toPanelTipsSpannableString(
                                            tvTaskTips,
                                            gameTask?.taskPanel
                                        )
                                    )
                                }
                            }
                        }

                        override fun onAnimationStart(animator: Animator) {
                            PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 59742, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
                        }
                    })
                }
                val valueAnimator3: Animator? = this.hideAnimator
                valueAnimator3?.start()
            }
        }
    }

    private fun clkTaskCardLog(task: ITask) {
        if (!PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 59687, arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
            ImmerseVideoLogHelper.clkHalfTaskCard(
                PageUtils.findPageId(this),
                Util.d(""),
                task.taskDoUrl ?: "",
                task.taskTitle ?: "",
                Util.d("")
            )
        }
    }

    private fun getTaskReward(task: ITask) {
        if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 59682, arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
            return
        }
        if (task.isFromWelfare() && this.role == null) {
            ActTaskRoleSelectActivity.Companion.startForResult(
                this,
                this.gameInfo?.appKey,
                this.gameInfo?.appName,
                this.gameTask?.actId!!,
                this.role,
                this.squareId,
                1912
            )
        } else if ((task.isFromActivity() || task.isDrinkTask() || task.isSleepTask()) && ImmerseVideoTaskCache.actInfoCache
                .get(this.gameTask?.actId)?.actRoleInfo == null
        ) {
            ActTaskRoleSelectActivity.Companion.startForResult(
                this,
                this.gameInfo?.appKey,
                this.gameInfo?.appName,
                this.gameTask?.actId!!,
                this.role,
                this.squareId,
                1912
            )
        } else if (StringUtil.getIntValue(this.role?.level, 0) < task.acquireRewardMineRoleLevel()) {
            showRoleLevelNotReach()
        } else {
            if (task.isFromActivity()) {
                this.getGameTaskListViewModel().applyTaskPrize(
                    this.gameTask!!.actId,
                    task.taskId
                ) { proto -> onTaskPrizeApplied(this, task, proto) }
                ImmerseVideoLogHelper.clkHalfTaskCard(
                    PageUtils.findPageId(this),
                    Util.d(""),
                    task.taskId ?: "",
                    task.taskTitle ?: "",
                    Util.d("")
                )
            } else if (task.isFromWelfare()) {
                val add = if (task.isXyqCheckInTask()) {
                    val context = context
                    if (context != null) {
                        DialogMaker.showLoadingDialog(context)
                    }
                    this.getGameTaskListViewModel().xyqApplyCheckIn(this.role!!.roleId, this.role!!.server)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            { list -> onXyqCheckInApplied(this, task, list) },
                            { e1 -> onXyqCheckInFailed(this, e1) }
                        )
                } else if (task.isXyqLuckDrawTask()) {
                    val context = context
                    if (context != null) {
                        DialogMaker.showLoadingDialog(context)
                    }
                    this.getGameTaskListViewModel()
                        .xyqApplyLuckDraw(this.role!!.roleId, this.role!!.server)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            { list -> onXyqLuckDrawApplied(this, task, list) },
                            { e1 -> onXyqLuckDrawFailed(this, e1) }
                        )
                } else {
                    this.getGameTaskListViewModel()
                        .applyReward(
                            this.gameInfo?.appKey,
                            task.taskId,
                            this.role!!.roleId,
                            this.role!!.server
                        )
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            { proto -> onRewardApplied(this, task, proto) },
                            { e1 -> onRewardApplyFailed(this, e1) }
                        )
                }
                this.disposableList.add(add)
                ImmerseVideoLogHelper.clkHalfTaskCard(
                    PageUtils.findPageId(this),
                    Util.d(""),
                    task.taskId ?: "",
                    task.taskTitle ?: "",
                    Util.d("")
                )
            } else if (task.isSleepTask()) {
                if (task is ActSleepInfo) {
                    TaskDoHelper.onSleepTaskInTaskDialogClick(
                        this,
                        this.getGameTaskListViewModel(),
                        task,
                        this.squareId,
                        this.gameTask?.actId,
                        this.gameInfo
                    )
                }
                ImmerseVideoLogHelper.clkHalfTaskCardSleep(PageUtils.findPageId(this), this.gameTask?.actId, task)
            } else if (task.isDrinkTask()) {
                TaskDoHelper.goDoDrinkTask(
                    this,
                    this.getGameTaskListViewModel(),
                    task,
                    this.squareId,
                    this.gameTask?.actId!!,
                    this.role,
                    this.gameInfo
                )
                ImmerseVideoLogHelper.clkHalfTaskCardDrink(PageUtils.findPageId(this), this.gameTask?.actId, task)
            }
        }
    }


    private fun onRewardApplied(task: ITask, rewards: List<IReward>) {
        DialogMaker.dismissProgressDialog()
        TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
            .show()

        getGameTaskListViewModel().reloadTask(squareId!!)
        EventbusUtil.post(RewardApplySuccessEvent())
    }

    private fun onRewardV2Applied(task: ITask, proto: ApplyRewardV2Proto?) {
        if (proto?.result?.isSuccess() == true && !proto.rewardInfoList.isNullOrEmpty()) {
            val rewards = mutableListOf<IReward>()
            proto.rewardInfoList?.forEach {
                if (it is IReward) {
                    rewards.add(it)
                }
            }
            TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
                .show()

            getGameTaskListViewModel().reloadTask(squareId!!)
            EventbusUtil.post(RewardApplySuccessEvent())
        } else {

            ToastUtil.showToast(
                context,
                if (proto?.result?.message.isNullOrBlank()) {
                    Util.d("")
                } else {
                    proto?.result?.message
                }
            )

        }
    }

    private fun onRewardV2ApplyFailed(e: Throwable) {
        ToastUtil.showToast(context, Util.d(""))
    }

    private fun onRewardApplyFailed(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(context,
            if (e is ImmerseTaskViewModel.XyqTaskThrowable) {
                e.str
            } else {
                Util.d("")
            }
        )
    }

    private fun onRewardAppliedNotified(task: ITask, rewards: List<IReward>) {
        DialogMaker.dismissProgressDialog()
        TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
            .show()

        getGameTaskListViewModel().reloadTask(squareId!!)
        EventbusUtil.post(RewardApplySuccessEvent())
    }

    private fun onRewardApplyFailedNotified(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(context,
            if (e is ImmerseTaskViewModel.XyqTaskThrowable) {
                e.str
            } else {
                Util.d("")
            }
        )
    }

    private fun onTaskPrizeApplied(task: ITask, proto: ApplyTaskPrizeProto?) {
        if (proto?.result?.isSuccess() == true && !proto.prizeInfoList.isNullOrEmpty()) {
            val rewards = mutableListOf<IReward>()
            proto.prizeInfoList?.forEach {
                if (it is IReward) {
                    rewards.add(it)
                }
            }
            TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
                .show()

            // Unlike the other reward results, no RewardApplySuccessEvent is posted here
            getGameTaskListViewModel().reloadTask(squareId!!)
        } else {

            ToastUtil.showToast(
                context,
                if (proto?.result?.message.isNullOrBlank()) {
                    Util.d("")
                } else {
                    proto?.result?.message
                }
            )

        }
    }

    private fun resolveGameStatus(pair: Pair<*, *>) =
        Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper()
            .getStatus(pair.first as String, pair.second as String)

    private fun onDoTaskPermissionChecked(it: Boolean?) {
        if (it != null && !it || RepoHelper.isLogined()) {
            GLPermissionManager.get().inject(this)
                .request(DoTaskPermissionCallback(this), PermissionConfig.Builder().addPermission(Util.d(""))
                    .setExplanation(
                        AppProfile.context
                            .getString(R.string.base_permission_camera_single_introduce1)
                    )
                    .build())
        } else if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk
                .ui().startLogin(LoginIntentBuilder.with(context))
        }
    }


    var gameTask: ImmerseVideoAct? = null
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogFragment)
        parseIntent()
        gameInfo = (parentFragment as? ImmerseVideoPlayListFragment)?.gameInfo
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
                    var helperUrl = Sdks.serviceConfigSdk.commonConfig.getGLUrlSchema(helperUrlResId)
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
                    startTipsAnimation(tips.toPanelTipsSpannableString(binding!!.tvTaskTips, gameTask?.taskPanel))
                } ?: if (getGameTaskListViewModel().tomorrowList.isEmpty()) {
                    binding?.tvTaskTips?.visibility = View.GONE
                } else {
                    startTipsAnimation(AwardTipsWrapperUtil.getTomorrowAwardTipString(binding!!.tvTaskTips, gameTask?.taskPanel, getGameTaskListViewModel().tomorrowList))
                }

                if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) {
                    val awardProgress = getGameTaskListViewModel().awardProgress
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

        getGameTaskListViewModel().getGameInfoLd().observe(viewLifecycleOwner, Observer {
            this.gameInfo = it
        })
    }

    override fun initData() {
        gameTask = (parentFragment as? ImmerseVideoPlayListFragment)?.gameTask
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
                            gameInfo?.getAppKey(),
                            gameInfo?.getAppName(),
                            gameTask?.actId!!,
                            role,
                            squareId,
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


    private var disposableList = arrayListOf<Disposable>()

    private fun updatePageParam(taskList: List<ITask>){
        try {
            var vTaskCenterParam = singlePageInfo.param as? VideoTaskCenterParam
            //任务所在游戏circle_id
            vTaskCenterParam?.game_id = gameTask?.squareId
            var defaultStr :String? = Util.d("")
            //角色信息
            vTaskCenterParam?.role_id = role?.roleId?:defaultStr
            vTaskCenterParam?.server = role?.server?:defaultStr
            vTaskCenterParam?.app_key = role?.appKey?:defaultStr
            vTaskCenterParam?.urs = defaultStr
            vTaskCenterParam?.account_id = defaultStr

            vTaskCenterParam?.entrance_feed_id = feedId

            var encrypt = Util.d("")
            vTaskCenterParam?.style = (gameTask?.cover?:"")+encrypt + (gameTask?.color?:"")
            gameTask?.banners?.map{
                it.link
            }?.joinToString (Util.d(""))?.let {
                vTaskCenterParam?.banner = it
            }
            vTaskCenterParam?.task_id = gameTask?.taskId
            vTaskCenterParam?.video_param = videoParamLog

            taskList.forEachIndexed { index, task ->
                var taskParam = TaskItemParam()
                taskParam.position = index
                taskParam.icon = task.getTaskIcon()
                taskParam.title = task.getTaskTitle()
                taskParam.detail = task.getTaskDesc()
                taskParam.already_Got = task.isTaskAcquired().toString()
                taskParam.completed = task.isTaskCompleted().toString()
                taskParam.url = task.getTaskDoUrl()

                task.getTaskRewards()?.forEachIndexed{ index, it ->
                    if(index>0){
                        taskParam.reward_id += encrypt
                        taskParam.reward_type += encrypt
                        taskParam.reward_name += encrypt
                    }
                    taskParam.reward_id += it.rewardId
                    taskParam.reward_type += it.rewardType
                    taskParam.reward_name += it.rewardName
                }
                vTaskCenterParam?.task_list?.add(taskParam)
            }
        }catch (e:Exception){

        }

    }
    override fun buildPageInfo(): PageViewInfo {

        return PageViewInfo(VideoTaskCenterParam())
    }
    fun goDoTask(task: ITask) {
        if (task.isFromActivity()) {
            if (task.isCommentTask()) {
                // 去评论
                EventbusUtil.post(VideoTaskActionEvent(1))
                dismiss()
            } else if (task.isShareTask()) {
                // 去分享
                EventbusUtil.post(VideoTaskActionEvent(2))
                dismiss()
            } else {
                var needSelectRole = false
                //角色相关任务
                if(task.isRoleRelatedTask){
                    //只有角色相关的任务需要一开始设置正确的角色
                    val actInfoWrap = ImmerseVideoTaskCache.actInfoCache.get(gameTask?.actId)
                    if (actInfoWrap?.actRoleInfo == null) {
                        needSelectRole = true
                    }
                }

                if (!needSelectRole) {
                    if (task.isCpsTask()){
                        context?.let { DialogMaker.showLoadingDialog(it) }
                        Rx2Creator.createObservable(goDoTaskDisposable(task))
                            .flatMap {
                                TaskDoHelper.generateCPSTaskTrackParam(it)
                            }
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribeWith(object : DisposableObserver<String>() {
                                override fun onNext(t: String) {
                                    DialogMaker.dismissProgressDialog()
                                    val appKey = gameInfo?.appKey
                                    BaseActivityManager.getInstance().currentActivity?.let {
                                        CpsDownloadProcessDialog(
                                            it,
                                            appKey,
                                            t,
                                            task
                                        ).show()
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    DialogMaker.dismissProgressDialog()
                                }

                                override fun onComplete() {
                                }
                            })
                    } else if (task.isPageJumpTask()) {
                        if(task.getTaskDoUrl()!=null){
                            var link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                            Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(this, link, 1913)
                            if (task.isFromActivity()) {
                                getGameTaskListViewModel().doTask(gameTask?.actId!!, task.getTaskId())
                            }
                        }
                        else {
                            dismiss()
                        }
                    }else if (task.isScanCodeTask()) {
                        RepoHelper.getHomeRepo()?.isMKeyScanNeedAuth()
                            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            ?.subscribe {
                            if (it == true) {
                                //如果需要扫码授权，则去扫码
                                Sdks.serviceIMSdk.startCaptureActivity(
                                        BaseActivityManager.getInstance().currentActivity,
                                            Util.d("")
                                    )
                            } else {
                                //如果已经授权登陆，则直接弹出语刀弹窗
                                guidePopupManager.showDialogAsync(ImmerseDialogType.GUIDE_POPUP_SCAN_MKEY_CODE)
                            }
                            dismiss()
                        }?.also {
                            disposableList.add(it)
                        }
                    } else if (task.isVideoInfoStreamTask()) {

                        if(task.taskSkipUrl!=null){

                            Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(this, task.taskSkipUrl, 1913)
                            if (task.isFromActivity()) {
                                getGameTaskListViewModel().doTask(gameTask?.actId!!, task.getTaskId())
                            }
                        }
                        dismiss()
                    } else if (task.getTaskDoUrl() != null) {
                        val link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(context, link)
                    } else {
                        dismiss()
                    }
                } else {
                    ActTaskRoleSelectActivity.startForResult(this,gameInfo?.appKey,gameInfo?.appName,gameTask?.actId!!,squareId,Bundle().also {
                        it.putString(Util.d(""),task.getTaskDoUrl())
                    },1912)
                }
            }
            clkTaskCardLog(task)
        } else if (task.isFromWelfare()) {
            if (task.isBindRoleTask()) {
                ActTaskRoleSelectActivity.startForResult(this, gameInfo?.appKey, gameInfo?.appName,gameTask?.actId!!,role,squareId,1912)
            } else if (task.isDailyStartGameTask()) {
                getTaskReward(task)
            } else if (task.isSquareLevelTask()) {
                val url = GameCircleHelper.getCircleLevelWebUrl(
                    squareId,
                    getGameTaskListViewModel().uid
                )
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            } else if (task.isActivityBag()) {
                val link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
            }
            clkTaskCardLog(task)
        } else if (task.isSleepTask()) {
            if (task is ActSleepInfo) {
                TaskDoHelper.onSleepTaskInTaskDialogClick(
                    this,
                    getGameTaskListViewModel(),
                    task,
                    squareId,
                    gameTask?.actId,
                    gameInfo
                )
            }
            val pageId = PageUtils.findPageId(this)
            ImmerseVideoLogHelper.clkHalfTaskCardSleep(pageId, gameTask?.actId, task)
        } else if (task.isDrinkTask()) {
            if (task.isTaskAcquired()) {
                TaskDoHelper.showDialogTaskDrink(
                    this,
                    getGameTaskListViewModel(),
                    squareId,
                    gameTask?.actId,
                    task
                )
            } else {
                TaskDoHelper.goDoDrinkTask(
                    this,
                    getGameTaskListViewModel(),
                    task,
                    squareId,
                    gameTask?.actId!!,
                    role,
                    gameInfo
                )
            }
            val pageId = PageUtils.findPageId(this)
            ImmerseVideoLogHelper.clkHalfTaskCardDrink(pageId, gameTask?.actId, task)
        }
    }


    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    fun initViewModel() {

        getGameTaskListViewModel().loadGameInfo(squareId!!)

        getGameTaskListViewModel().queryCircleRole(squareId!!)
        val act = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId!!)
        getGameTaskListViewModel().loadTaskCache(squareId!!, act?.actId.orEmpty())
        getGameTaskListViewModel().reloadTask(squareId!!)
        getGameTaskListViewModel().getQueryCircleRoleLd().observe(this) {
            role = it
            if (picView != null) {
                popupPicView(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        picView?.removeAllAnimatorListeners()
                        picView?.removeAllAnimatorUpdateListeners()
                        pageView?.visibility = View.GONE
                        picView?.visibility = View.GONE
                        cornerView?.visibility = View.GONE
                    }
                })
            } else {
                val task = getGameTaskListViewModel().getTaskListLd().value
                if (task != null) {
                    val taskDataSource = task.first as GLPageDataSource<String, ImmerseVideoAct>
                    initData(taskDataSource)
                }
            }
        }

        getGameTaskListViewModel().getTaskListLd().observe(this) {
            val taskDataSource = it.first as GLPageDataSource<String, ImmerseVideoAct>
            initData(taskDataSource)
        }

        getGameTaskListViewModel().getGameInfoLd().observe(this) {
            gameInfo = it
            binding!!.tvGameName.text = gameInfo?.appName
            if (it != null) {
                Sdks.serviceImageSdk.image()
                    .displayByGlide(binding!!.ivGameIcon, it.appImage, R.drawable.service_im_game_placeholder_0_round, 20, ContextCompat.getColor(binding!!.ivGameIcon.context, R.color.color_F0F0F0))
            }
            if (gameTask?.addressAble == true){
                binding!!.layoutRole.visibility = View.VISIBLE
            }
            initRoleName()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1912 -> if (resultCode == Activity.RESULT_OK) {
                getGameTaskListViewModel().queryCircleRole(squareId!!)
                if (data != null) {
                    val bundle = data.extras
                    if (bundle != null && !bundle.isEmpty) {
                        val actId =
                            bundle.getString(Util.d(""))
                        if (!TextUtils.isEmpty(actId)) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, actId)
                        }
                    }
                }
            }
            1913 -> when (resultCode) {
                Activity.RESULT_CANCELED -> getGameTaskListViewModel().reloadTask(squareId!!)
            }
        }
    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // 点击事件
        when (v) {
            binding!!.ivIntroduce -> {
                DialogGameTaskActIntroduction(v.context, gameTask?.content).show()
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "","",Util.d(""))
            }
            binding!!.tvGetRewardRecord -> {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                recordDialog = DialogWinRewardRecord(v.context, gameTask?.actId!!, gameInfo?.appKey!!, gameTask?.winningSubtitle)
                recordDialog?.show()
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "",Util.d(""),Util.d(""))
            }
            binding!!.layoutRole -> {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                ActTaskRoleSelectActivity.startForResult(
                        this,
                        gameInfo?.appKey,
                        gameInfo?.appName,
                        gameTask?.actId!!,
                        role,
                        squareId,
                        1912
                    )
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "","",Util.d(""))
                return
            }
            else -> dismiss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameTaskListDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onDestroyView() {
        binding!!.tvTaskTips.removeCallbacks(runnable)
        super.onDestroyView()
        isDestroy = true
        EventbusUtil.unregister(this)
        popAnimator?.cancel()
        popAnimator?.removeAllUpdateListeners()
        popAnimator?.removeAllListeners()
        popAnimator = null
        hideAnimator?.removeAllUpdateListeners()
        hideAnimator?.removeAllListeners()
        hideAnimator?.cancel()
        hideAnimator = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        onDismissListener?.onDismiss(dialog)
        disposableList.forEach {
            if (!it.isDisposed){
                it.dispose()
            }
        }
        disposableList.clear()
    }

    /**
     * 关闭弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskDialogCloseEvent) {
        dismiss()
    }
    /**
     * 选择身份
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InvokeSelectActRoleEvent) {
        ActTaskRoleSelectActivity.startForResult(
            this,
            gameInfo?.appKey,
            gameInfo?.appName,
            gameTask?.actId!!,
            role,
            squareId,
            1912
        )
    }

    /**
     * 选择地址通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        if (event.updateAddress) {
            recordDialog?.isShowing ?: return
            val record = recordDialog?.updatingRecord ?: return
            val id = record.id ?: return
            var contactInfo: ContactInfo? = null
            kotlin.runCatching {
                val jsonObject =
                    JsonParser().parse(event.paramMap?.get(Util.d("")) as? String)?.asJsonObject
                contactInfo = if (jsonObject != null)
                    ContactInfo(
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        null,
                        jsonObject[Util.d("")]?.asString
                    )
                else null
            }.onFailure { it.printStackTrace() }
            if (contactInfo != null) {
                DialogMaker.showLoadingDialog(context)
                RepoHelper.getActRepo()?.updateWinPrizeRecord(id, contactInfo!!)
                    ?.compose(Rx2Schedulers.observableNewThreadToMain())
                    ?.subscribe({
                        DialogMaker.dismissLoadingDialog()
                        UltraToast.show(context, R.string.manual_award_already_set_receiver_contact_tips)
                    }) {
                        DialogMaker.dismissLoadingDialog()
                        UltraToast.show(context, R.string.manual_award_set_receiver_contact_fail_tips)
                    }
            }
        }
    }


    interface OnActionClickListener {
        fun onGetRewardClick(task: com.netease.gl.serviceact.bean.act.immerse.ITask)
        fun onGoDoClick(task: com.netease.gl.serviceact.bean.act.immerse.ITask)
    }


    private var binding: com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding? = null


    fun setRole(role: RoleEntity?) {
        this.role = role
    }

    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    fun setGameInfo(gameInfo: AppInfoEntity?) {
        this.gameInfo = gameInfo
    }

    fun setFeedId(feedId: String?) {
        this.feedId = feedId
    }

    fun setGameTask(gameTask: ImmerseVideoAct?) {
        this.gameTask = gameTask
    }


    fun setActRole(role: RoleEntity?) {
        this.role = role
        if (role == null) {
            binding!!.ivAvatar.visibility = View.VISIBLE
            binding!!.ivAvatar.setImageResource(com.netease.gl.compfeed.R.drawable.ic_task_not_role)
            binding!!.tvBindRole.text = Util.d("")
            binding!!.ivArrow.setImageResource(com.netease.gl.compfeed.R.drawable.ic_right_arrow_7fffffff)
        } else {
            binding!!.ivAvatar.visibility = View.VISIBLE
            GLImageLoader.build(binding!!.ivAvatar).displayAvatar(this.role?.icon)
                .into(binding!!.ivAvatar)
            binding!!.tvBindRole.text = this.role?.nick
            binding!!.ivArrow.setImageResource(com.netease.gl.compfeed.R.drawable.ic_square_header_change_bind_role)
        }

    }

    fun setBinding(binding: com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding?) {
        this.binding = binding
    }

    fun setTaskAdapter(taskAdapter: GameTaskAdapter?) {
        this.taskAdapter = taskAdapter
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }


    inner class GameTaskAdapter(
        val context: Context,
        val actionClickListener: OnActionClickListener
    ) : AdvancedAdapter() {

        init {
            setDelegate(GameTaskAdapterDelegate(this, this@GameTaskDialogListFragment))
        }

        fun setData(tasks: List<ITask>) {
            dataList?.clear()

            tasks.forEach {
                if (it.isSleepTask()) {
                    val sleepInfo = it as ActSleepInfo
                    if (!sleepInfo.nodes.isNullOrEmpty()) {
                        add(it.getSourceType().ordinal, it)
                    }
                } else if (it.isPaintedEggTask()) {
                    // painted-egg tasks are not listed
                } else {
                    add(it.getSourceType().ordinal, it)
                }

            }
        }

    }


    inner class TaskFooterViewHolder(val binding: ItemGameTaskFooterBinding) :
        BaseViewHolder<ITask>(binding.root) {

        override fun findViews() {}

        override fun onBindViewHolder(data: ITask?, payloads: List<Any>?) {
            binding.tvContent.text = if (TextUtils.isEmpty(gameTask?.taskPanel?.welfareCenterMaintenanceToast)) Util.d("") else gameTask?.taskPanel?.welfareCenterMaintenanceToast
        }
    }


    interface OnItemClick{fun onItemVisit(position:Int); fun onItemClick(task:ImmerseVideoAct?,data:ITask); fun onShouldUpdate()}


    @SuppressLint("NotifyDataSetChanged")
    private fun updateGameTaskStampState() {
        if (gameTask?.stampState == TaskState.RewardAvailable) {
            gameTask?.isTaskModelAllComplete = true
            gameTask?.isJustCompleted = true
        }
    }


    private val logPairs = ArrayMap<String,Any>()
    override fun getPageLogInfo(): Pair<String, MutableMap<String,Any>> {
        logPairs[LogConstants.PAGE_TYPE] ?: kotlin.run {
            logPairs[LogConstants.PAGE_TYPE] = "pagepackage"
        }
        logPairs[PAGE_AREA] = "successbox"
        logPairs[LogConstants.SUCCESS_BOX_EVENT] = gameTask?.packageId.toString()
        logPairs[GAME_ID] = gameTask?.gameid?:""
        logPairs[LogConstants.TASK_ID] = 0
        logPairs[LogConstants.TASK_NAME] = "全部礼包"
        return Pair(LogConstants.SUCCESS_BOX_PAGE_NAME, logPairs)
    }

    interface GameTaskDialogListFragmentVisitListener {
        fun gameTaskMaybeFis()
    }
    var visitListener: GameTaskDialogListFragmentVisitListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGameTaskListDialogBinding.inflate(LayoutInflater.from(context))

        updateGameTaskStampState()
        initView()
        listener.onItemVisit(gameTask?.tasks?.size ?: 0)
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = context?.let { CircularProgressBarDialog(it,this.theme) }
        return dialog!!
    }

    override fun getRootView(): View {
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        disposeable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    private var disposeable :DisposableObserver<Long>? = null
    private fun initView() {

        disposeable = object : DisposableObserver<Long>() {
            override fun onNext(p0: Long) {
                Log.e("initView", "Long")
                if (gameTask?.isSleepTask == true && (gameTask?.isUserNodePaused == true || gameTask?.isLastNode == true)) {
                    binding!!.tvStampTime.visibility = View.GONE
                    binding!!.tvStampAction.visibility = View.GONE
                    binding!!.tvStampActionGo.visibility = View.GONE
                    binding!!.vStampTimeBg.visibility = View.GONE

                    binding!!.ivStampDone.visibility = View.GONE
                } else {
                    binding!!.tvStampTime.visibility = View.VISIBLE
                    binding!!.tvStampAction.visibility = View.VISIBLE
                    binding!!.tvStampActionGo.visibility = View.VISIBLE
                    binding!!.vStampTimeBg.visibility = View.VISIBLE

                    SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.run {
                        binding!!.tvStampTime.text = this.format(p0*1000)
                    }
                }
            }

            override fun onError(p0: Throwable) {}

            override fun onComplete() {}
        }
        if (gameTask?.isSleepTask == true && (gameTask?.isUserNodePaused == true || gameTask?.isLastNode == true)) {
            binding!!.tvStampTime.visibility = View.GONE
            binding!!.tvStampAction.visibility = View.GONE
            binding!!.tvStampActionGo.visibility = View.GONE
            binding!!.vStampTimeBg.visibility = View.GONE

            binding!!.ivStampDone.visibility = View.GONE
        }else{
            binding!!.tvStampTime.visibility = View.VISIBLE
            binding!!.tvStampAction.visibility = View.VISIBLE
            binding!!.tvStampActionGo.visibility = View.VISIBLE
            binding!!.vStampTimeBg.visibility = View.VISIBLE

            binding!!.ivStampDone.visibility = View.GONE

            SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.run {
                binding!!.tvStampTime.text = this.format((gameTask?.countDown?:0)*1000)
            }

            gameTask?.countDown?.let {
                Observable.interval(it, 1000, TimeUnit.MILLISECONDS)
                    .take(it, TimeUnit.SECONDS)
                    .map { e -> it - (e + 1) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(disposeable)
            }
            if (gameTask?.stampState?.ordinal == TaskState.RewardUnavailable.ordinal) {
                binding!!.tvStampAction.text = "再次预约"
            }
            if (gameTask?.stampState?.ordinal == TaskState.Started.ordinal) {
                binding!!.tvStampAction.text = "去完成"
            }
        }

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        val url = gameTask?.image
        GLImageLoader.build(context).displayImage(url)
            .setPlaceHolder(R.drawable.bg_game_task_img_placehold)
            .into(binding!!.ivBanner)

        binding!!.ivClose.setOnClickListener(this)
        binding!!.ivStamp.setOnClickListener {
            if (gameTask?.isSleepTask == true && (gameTask?.isUserNodePaused == true || gameTask?.isLastNode == true)) {
                return@setOnClickListener
            }

            if (gameTask?.jumpweb?.isNotBlank() == true) {
                ActLauncher.launchWebWithState(context, gameTask?.jumpweb)
            }else if(gameTask?.isSleepTask == true && gameTask?.currentDoingNode == null){
                ServiceAct.getDefault().getLogService().onAction(
                    LogConstants.SLEEP_TIME_PAGE_NAME,
                    LogConstants.SLEEP_BOX_ACTION,
                    mapOf(LogConstants.TO_ID to "sleeptime"),
                    null
                )
            }else if(gameTask?.isSleepTask == true && gameTask?.currentDoingNode?.nodeState?.ordinal == TaskState.RewardUnavailable.ordinal){
                ServiceAct.getDefault().getLogService().onAction(
                    LogConstants.SLEEP_TIME_PAGE_NAME,
                    LogConstants.LOG_ACTION_CLICK,
                    mapOf(LogConstants.TO_ID to "sleeptime"),
                    null
                )
                ActLauncher.launchSleepTimeContent(context)
            }else{
                val data = com.alibaba.fastjson.JSONObject()
                data["state"] = gameTask?.stampState?.ordinal?.minus(1)
                EventBus.getDefault().post(IEvent(IEvent.EVENT_TASK_DIALOG_SHOW_ALL, data = data))
            }
            dismissAllowingStateLoss()
        }
        gameTask?.tasks?.let {
            if (it.size > 0 && it[0].isTaskCompleted) {
                it.sortByDescending {e->e.state?.ordinal }
            }
        }
        binding!!.recyclerView.adapter = object : BaseAdapter<ITask>(gameTask?.tasks) {
            override fun getLayout(itemType: Int): Int {
                return R.layout.item_game_task_reward
            }

            override fun onCreateViewHolderView(parent: ViewGroup, binding: ViewBinding, itemType: Int): BaseViewHolder<ITask> {
                binding as ItemGameTaskRewardBinding
                return TaskViewHolder(binding)
            }

            override fun getItemViewType(position: Int): Int {
                return 0
            }
        }

        Handler(Looper.getMainLooper()).postDelayed({

            Log.e("show", "ss")
            if (gameTask?.startAnimator == true) {
                gameTask?.startAnimator = false
                EventBus.getDefault().post(IEvent(IEvent.EVENT_TASK_START_STAMP_GUIDE))
            }
            if (gameTask?.isSleepTask == true) {
                if (gameTask?.stamp == 0) {
                    binding!!.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_0)
                } else if (gameTask?.stamp == 1) {
                    binding!!.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_1)
                } else if (gameTask?.stamp == 2) {
                    binding!!.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_2)
                } else if (gameTask?.stamp == 3) {
                    binding!!.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_3)
                } else if (gameTask?.stamp == 4) {
                    binding!!.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_4)
                } else if (gameTask?.stamp == 5) {
                    binding!!.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_5)
                } else if (gameTask?.stamp == 6) {
                    binding!!.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_6)
                }else if(gameTask?.isStampStartAnimator == true){
                    binding!!.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_0)
                }
            } else if (gameTask?.isDrinkTask == true) {
                if (gameTask?.stamp == 0) {
                    binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_0)
                } else if (gameTask?.stamp == 1) {
                    binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_1)
                } else if (gameTask?.stamp == 2) {
                    binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_2)
                } else if (gameTask?.stamp == 3) {
                    binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_3)
                } else if (gameTask?.stamp == 4) {
                    binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_4)
                } else if (gameTask?.stamp == 5) {
                    binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_5)
                } else if (gameTask?.stamp == 6) {
                    binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_6)
                }else if(gameTask?.isStampStartAnimator == true){
                    binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_0)
                }
            }
        },300)

        if (gameTask?.isDrinkTask == true && gameTask?.stampState?.ordinal == TaskState.Started.ordinal) {
            binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_bg)
            binding!!.tvStampTime.visibility = View.GONE
            binding!!.tvStampAction.visibility = View.GONE
            binding!!.tvStampActionGo.visibility = View.GONE
            binding!!.vStampTimeBg.visibility = View.GONE
            binding!!.ivStampDone.visibility = View.GONE
        }else if (gameTask?.isDrinkTask == true && gameTask?.stampState?.ordinal == TaskState.RewardAvailable.ordinal) {
            binding!!.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_1)
            binding!!.tvStampTime.visibility = View.GONE
            binding!!.tvStampAction.visibility = View.GONE
            binding!!.tvStampActionGo.visibility = View.GONE
            binding!!.vStampTimeBg.visibility = View.GONE

            binding!!.ivStampDone.visibility = View.VISIBLE
        } else if(gameTask?.isDrinkTask == true){
            binding!!.tvStampTime.visibility = View.VISIBLE
            binding!!.tvStampAction.visibility = View.VISIBLE
            binding!!.tvStampActionGo.visibility = View.VISIBLE
            binding!!.vStampTimeBg.visibility = View.VISIBLE

            binding!!.ivStampDone.visibility = View.GONE
        }

        if (gameTask?.isSleepTask == true) {
            binding!!.tvTitle.text = gameTask?.squareRewardDesc
            binding!!.tvContent.text = gameTask?.rule
        } else {
            binding!!.tvTitle.text = gameTask?.title
            binding!!.tvContent.text = gameTask?.rule
        }

        binding!!.tvDetail.setOnClickListener {
            binding!!.recyclerView.visibility = View.GONE
            binding!!.tvTitle.visibility = View.VISIBLE
            binding!!.tvTitleHeadIcon.visibility = View.VISIBLE
            binding!!.tvTitleDetailIcon.visibility = View.GONE
            binding!!.tvContent.visibility = View.GONE
            binding!!.flContent.visibility = View.VISIBLE
            binding!!.tvDetail.visibility = View.GONE
        }

        binding!!.ivContent.setOnClickListener {
            if (gameTask?.isShowDetail == true) {
                binding!!.recyclerView.visibility = View.GONE
                binding!!.tvTitle.visibility = View.VISIBLE
                binding!!.tvTitleHeadIcon.visibility = View.VISIBLE
                binding!!.tvTitleDetailIcon.visibility = View.GONE
                binding!!.tvContent.visibility = View.GONE
                binding!!.flContent.visibility = View.VISIBLE
                binding!!.tvDetail.visibility = View.GONE
                gameTask?.isShowDetail = false
            }else{
                binding!!.tvDetail.visibility = View.GONE
                binding!!.recyclerView.visibility = View.VISIBLE
                binding!!.tvTitle.visibility = View.GONE
                binding!!.tvTitleHeadIcon.visibility = View.GONE
                binding!!.tvTitleDetailIcon.visibility = View.VISIBLE
                binding!!.flContent.visibility = View.GONE
                gameTask?.isShowDetail = true

                if(gameTask?.tasks?.size in 2..Int.MAX_VALUE){
                    binding!!.tvDetail.visibility = View.VISIBLE
                }

                getPageLogInfo()
                ServiceAct.getDefault().getLogService().onAction(
                    LogConstants.SUCCESS_BOX_PAGE_NAME,
                    "successbox_more",
                    logPairs.also {
                        it["status"] = if(gameTask?.stampState?.ordinal == TaskState.RewardUnavailable.ordinal) "0" else if(gameTask?.stampState?.ordinal == TaskState.RewardAvailable.ordinal) "1" else if(gameTask?.stampState?.ordinal == TaskState.Started.ordinal) "2" else "4"
                    },
                    null
                )
            }
        }

        binding!!.ivTitleRule.setOnClickListener {
            JustPlayApplication.getInstance()
                .context().finishAllActivity()
            ActLauncher.launchWeb(this.context, "https://gl.example/app/", "")
            if (gameTask?.isSleepTask == true) {
                ServiceAct.getDefault().getLogService()
                    .onAction(
                        LogConstants.SLEEP_TIME_PAGE_NAME,
                        "click_sleeptime_box",
                        mapOf(
                            PAGE_AREA to "sleepbox",
                        ),
                        mapOf("to" to "sleepboxrule")
                    )
            } else if (gameTask?.isDrinkTask == true) {
                ServiceAct.getDefault().getLogService()
                    .onAction(
                        LogConstants.LOG_DRINK_NAME,
                        "click_drinkbox_rule",
                        mapOf(
                            PAGE_AREA to "drinksuccess",
                            LogConstants.ACT_ID to gameTask?.xyqActId,
                            LogConstants.DRINK_ID to gameTask?.actId,
                            LogConstants.PRIZE_ID to gameTask?.packageId,
                            GAME_ID to gameTask?.gameid,
                            LogConstants.STATE_PROPERTY to (gameTask?.stampState?.ordinal?.minus(1) ?: -1)
                        ),
                        null
                    )
            } else {
                ServiceAct.getDefault().getLogService()
                    .onAction(
                        LogConstants.GAME_SQUARE,
                        "click_game_successbox",
                        mapOf(PAGE_AREA to "successbox"),
                        mapOf("to" to "successboxrule")
                    )
            }
        }

        binding!!.ivTitleDetailIcon.setOnClickListener {
            binding!!.flContent.visibility = View.VISIBLE
            binding!!.tvTitle.visibility = View.VISIBLE
            binding!!.ivContent.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.tvTitleDetailIcon.visibility = View.VISIBLE

            binding!!.tvContent.visibility = View.INVISIBLE
            binding!!.tvTitleHeadIcon.visibility = View.INVISIBLE
        }

        binding!!.cvRule.post(object : Runnable {
            override fun run() {
                if (binding!!.cvRule.measuredHeight <= 360) {
                    val layoutparams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, binding!!.cvRule.measuredHeight)
                    binding!!.llRule.postDelayed(object : Runnable {
                        override fun run() {
                            binding!!.tvContent.apply {
                                layoutParams = layoutparams
                                visibility = View.VISIBLE
                            }
                        }
                    }, 200)
                } else {
                    val layoutparams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 360)
                    binding!!.tvContent.apply {
                        layoutParams = layoutparams
                        visibility = View.GONE
                    }
                    binding!!.tvDetail.visibility = View.VISIBLE

                    binding!!.recyclerView.visibility = View.GONE
                    binding!!.tvTitle.visibility = View.VISIBLE
                    binding!!.tvTitleHeadIcon.visibility = View.VISIBLE
                    binding!!.tvTitleDetailIcon.visibility = View.GONE
                    binding!!.tvContent.visibility = View.GONE
                    binding!!.flContent.visibility = View.VISIBLE
                    binding!!.tvDetail.visibility = View.GONE
                }

                binding!!.cvRule.postDelayed(this, 200)
            }
        })
    }

    override fun onClick(view: View?) {
        when (view) {
            binding!!.ivClose -> {
                dismiss()
                ServiceAct.getDefault().getLogService().onAction(
                    LogConstants.GAME_SQUARE,
                    "click_game_successbox",
                    mapOf(PAGE_AREA to "successboxclose"), null)
            }
        }
    }

    inner class TaskViewHolder(private val binding: ItemGameTaskRewardBinding) : BaseViewHolder<ITask>(binding.root) {

        override fun onBindViewHolder(data: ITask?, payloads: MutableList<Any>?) {
            data?.let {

                initPageLocation(data)

                with(binding){
                    tvTitle.text = data.taskTitle

                    val url = it.taskIcon
                    GLImageLoader.build(context).displayImage(url)
                        .setPlaceHolder(R.drawable.bg_transparent)
                        .into(ivIcon)

                    // tint the icon background with the task color at reduced alpha
                    gameTask?.color?.let { color ->
                        val col = ColorUtils.setAlphaComponent(color.parseToColor(), 89)
                        binding
                            .vBgIcon
                            .background
                            .setColorFilter(PorterDuffColorFilter(col, PorterDuff.Mode.SRC_ATOP))
                    }

                    tvDescription.text = it.taskDesc
                    tvDescription.isSelected = true

                    if (it.isShowValueProgress) {
                        if (it.isVideoDurationTask) {
                            val videoDate = (it.taskTotalValues / 60)
                            if (videoDate > 0) {
                                showProgressValue("${it.taskCompletedValues / 60}", " $videoDate" + Util.d(""), tvTaskValue)
                            } else {
                                tvTaskValue.visibility = View.GONE
                            }
                        } else if (it.isSleepTask && it is ActSleepInfo) {
                            showProgressValue(((it).currentDoingNode?.completedValue?:0).toString() + "", ((it).currentDoingNode?.requireValue?:0).toString(), tvTaskValue)
                        } else {
                            showProgressValue(it.taskCompletedValues.toString(),
                                it.taskTotalValues.toString(),
                                tvTaskValue,
                            )
                        }
                    } else {
                        tvTaskValue.visibility = View.GONE
                    }


                    if (it.isShowDayProgress) {
                        showProgressValue(it.taskCompletedDay.toString(),
                            "${it.taskTotalDay}",
                            tvTaskDayValue,
                        )
                    } else {
                        tvTaskDayValue.visibility = View.GONE
                    }

                    if (it.isShowRewardProgressEmphasize) {
                        taskRewardProgressEmphasizeView.visibility = View.VISIBLE
                        taskRewardProgressEmphasizeView.setData(it,gameTask?.miniProgress)
                        tvRewardRemain.visibility = View.GONE
                    } else if (it.isShowRewardProgress || it.isShowRewardProgressOpt) {
                        val pct = if (it.isShowRewardProgressOpt && it.isShowDayProgress) {
                            DecimalFormat(Util.d("")).format(it.taskRewardTotalValueOpt.toFloat() * it.taskCompletedDay / it.taskTotalDay)
                        } else if (it.isShowRewardProgressOpt) {
                            DecimalFormat(Util.d("")).format(it.taskRewardTotalValueOpt.toFloat() * it.taskCompletedValues / it.taskTotalValues)
                        } else {
                            DecimalFormat(Util.d("")).format(it.taskRewardTotalValue.toFloat() * it.taskCompletedValues / it.taskTotalValues)
                        }
                        val total = if (it.isShowRewardProgressOpt) it.taskRewardTotalValueOpt else it.taskRewardTotalValue
                        val str = SpannableStringBuilder("$pct/$total")
                        str.setSpan(ForegroundColorSpan(Color.parseColor(Util.d(""))), 0, pct.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        tvRewardRemain.text = str
                        tvRewardRemain.visibility = View.VISIBLE
                        taskRewardProgressEmphasizeView.visibility = View.GONE
                    } else {
                        tvRewardRemain.visibility = View.GONE
                        taskRewardProgressEmphasizeView.visibility = View.GONE
                    }

                    if (it.isSleepTask) {
                        tvReward.visibility = View.GONE
                    } else if (it.isDrinkTask){
                        tvReward.visibility = View.GONE
                    }else{
                        if (!it.taskRewards.isNullOrEmpty()) {
                            val prizeString:String =
                                it.taskRewards?.fold("") { acc, prize -> "$acc ${prize.rewardName} "}
                                    ?:""
                            // the reward line takes the space left beside the remaining-reward text
                            tvReward.layoutParams = tvReward.layoutParams?.apply {
                                if (tvRewardRemain.visibility == View.VISIBLE) {
                                    val num1 = tvRewardRemain.paint?.measureText(tvRewardRemain.text.toString())?.toInt() ?: 0
                                    val num2 = tvReward.paint?.measureText(prizeString)?.toInt()?: 0
                                    val bgm = DisplayUtil.dip2px(context, 14f)
                                    width = mathutil.FloatMath.coerceAtMost(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 160f + 12f + 12f) - num1 - DisplayUtil.dip2px(context, 9f + 9f), num2 + bgm)
                                } else{
                                    width = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 160f + 12f + 12f)
                                }
                            }
                            tvReward.visibility = View.VISIBLE
                            tvReward.isSelected = true
                            showRewardContent(it.taskRewards!!, prizeString)
                        } else {
                            tvReward.visibility = View.GONE
                        }
                    }

                    val style = if (it.isFromWelfare && it.isActivityBag) {
                        tvAction.text = Util.d("")
                        ActionStyle.NORMAL
                    } else if (it.isFromWelfare && it.isXyqLuckDrawTask) {
                        tvAction.text = Util.d("")
                        ActionStyle.NORMAL
                    } else if (it.isSleepTask) {
                        val text = when (it.taskState) {
                            TaskState.RewardUnavailable -> {
                                when(it){
                                    is ActSleepInfo ->{
                                        it.applyStartTime
                                    }
                                    else -> ""
                                } + Util.d("")
                            }
                            TaskState.RewardAvailable -> { Util.d("") }
                            TaskState.NotStarted -> { Util.d("") }
                            TaskState.Available -> { Util.d("") }
                            TaskState.Started -> { Util.d("") }
                            TaskState.Completed -> { Util.d("") }
                            else -> { Util.d("") }
                        }
                        val img = when(it.taskState){
                            TaskState.RewardUnavailable -> {
                                ActionStyle.NORMAL
                            }
                            TaskState.RewardAvailable -> {
                                ActionStyle.RED
                            }
                            TaskState.NotStarted -> {
                                ActionStyle.DARK
                            }
                            TaskState.Available -> {
                                ActionStyle.NORMAL
                            }
                            TaskState.Started -> {
                                ActionStyle.NORMAL
                            }
                            TaskState.Completed -> {
                                ActionStyle.NORMAL_TRANSLUCENT
                            }
                            else -> ActionStyle.NORMAL
                        }
                        tvAction.text = text
                        img
                    } else if (it.isDrinkTask && it is ActDrinkInfo){
                        when {
                            it.isTaskCompleted && it.isTaskAcquired -> {
                                tvAction.text = Util.d("")

                                ActionStyle.RED_TRANSLUCENT
                            }
                            it.isCurNodeTaskAcquire -> {
                                tvAction.text = Util.d("")

                                ActionStyle.RED
                            }
                            else -> {
                                tvAction.text = Util.d("")

                                ActionStyle.NORMAL
                            }
                        }
                    }
                    else if (it.isTaskAcquired && it.isTaskCompleted) {
                        if (it.isVideoInfoStreamTask) {
                            tvAction.text = Util.d("")
                        } else {
                            tvAction.text = Util.d("")
                        }
                        ActionStyle.RED_TRANSLUCENT
                    } else if (it.isFromWelfare && it.isXyqCheckInTask) {
                        tvAction.text = Util.d("")
                        ActionStyle.NORMAL
                    }
                    else if (it.isTaskCompleted) {
                        tvAction.text = Util.d("")
                        ActionStyle.RED
                    } else if (it.isFromWelfare) {
                        if (it.isBindRoleTask) {
                            tvAction.text = Util.d("")
                            ActionStyle.NORMAL
                        } else if (it.isDailyStartGameTask || it.isSquareLevelTask) {
                            tvAction.text = Util.d("")
                            ActionStyle.NORMAL
                        } else {
                            tvAction.text = Util.d("")
                            ActionStyle.NORMAL_TRANSLUCENT
                        }
                    } else {
                        tvAction.text = Util.d("")
                        ActionStyle.NORMAL
                    }

                    when (style) {
                        ActionStyle.RED -> {
                            tvAction.alpha = 1f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_get)
                            tvAction.setTextColor(ContextCompat.getColor(context, R.color.white))
                        }

                        ActionStyle.RED_TRANSLUCENT -> {
                            tvAction.alpha = 0.5f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_get)
                            tvAction.setTextColor(ContextCompat.getColor(context, R.color.white))
                        }

                        ActionStyle.DARK -> {
                            tvAction.alpha = 1f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_not_start)
                            tvAction.setTextColor(Color.parseColor(Util.d("")))
                        }

                        ActionStyle.DARK_TRANSLUCENT -> {
                            tvAction.alpha = 0.4f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_not_start)
                            tvAction.setTextColor(Color.parseColor(Util.d("")))
                        }

                        ActionStyle.NORMAL_TRANSLUCENT -> {
                            tvAction.alpha = 0.4f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_go_do)
                            tvAction.setTextColor(Color.parseColor(Util.d("")))
                        }
                        else -> {
                            tvAction.alpha = 1f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_go_do)
                            tvAction.setTextColor(Color.parseColor(Util.d("")))
                        }
                    }

                    tvAction.setOnClickListener { listener.onItemClick(gameTask,data) }
                    mainLayout.setOnClickListener { listener.onItemClick(gameTask,data) }

                    if (it.isShowRoleCompleteTip) {
                        layoutTip.visibility = View.VISIBLE
                        tvAction.visibility = View.GONE
                        tvTaskValue.visibility = View.GONE
                        tvTaskDayValue.visibility = View.GONE
                    } else {
                        layoutTip.visibility = View.GONE
                        tvAction.visibility = View.VISIBLE
                    }

                    // center the info block vertically within the fixed row height
                    (vInfoParent.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        val context = AppProfile.context
                        val cellHeight = DisplayUtil.dip2px(context, 66f + 20f)
                        val valueBarHeight = if (tvTitle.visibility == View.VISIBLE) DisplayUtil.dip2px(context, 12f + 10f) else 0
                        val valueDescHeight = if (tvDescription.visibility == View.VISIBLE) DisplayUtil.dip2px(context, 10f + 10f) else 0
                        val rewardHeight = if (tvReward.visibility == View.VISIBLE) DisplayUtil.dip2px(context, 16f) else 0
                        val contentHeight = valueBarHeight + valueDescHeight + rewardHeight
                        val margin = (cellHeight - contentHeight) / 2
                        topMargin = margin
                        bottomMargin = margin
                    }
                }
            }
        }

        @SuppressLint("CheckResult")
        fun showRewardContent(prizeList: List<IReward>, contentString: String){
            val prizes = mutableListOf<Pair<Drawable?, Int>>()
            var beginIndex = 0
            prizeList.forEach {
                val iconDrawable = URLImageParser(context, DisplayUtil.dip2px(context, 16f)) {
                    binding.tvReward.invalidate()
                }.getDrawable(it.rewardIcon)
                prizes.add(Pair(iconDrawable, beginIndex))
                beginIndex += (it.rewardName?.length?:0) + 2
            }
            val spannableReward = SpannableString(contentString)
            prizes.forEachIndexed { index, pair ->
                pair.first?.let {
                    it.setBounds(0, 0, DisplayUtil.dip2px(context, 16f).toInt(), DisplayUtil.dip2px(context, 16f).toInt())
                    spannableReward.setSpan(CenteredImageSpan(it), pair.second, pair.second + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvReward.text = spannableReward
        }
    }

    enum class ActionStyle{
        RED,RED_TRANSLUCENT,DARK,DARK_TRANSLUCENT,NORMAL,NORMAL_TRANSLUCENT
    }
}

private class DoTaskPermissionCallback(fragment: GameTaskDialogListFragment): GLPermissionCallback2<GameTaskDialogListFragment>(fragment) {

    override fun onPermissionsGranted(
        receiver: GameTaskDialogListFragment,
        requestCode: Int,
        perms: MutableList<Permission>
    ) {
    }

    override fun onPermissionsDenied(
        receiver: GameTaskDialogListFragment,
        requestCode: Int,
        perms: MutableList<Permission>
    ) {
    }
}
