// Other versions' members of GameTaskDialogListFragment (pieces .4 and .8 of the first commit), kept apart and out of the build.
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
import com.netease.permission.GLPermissionManager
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

class GameTaskDialogListFragment(
    private val listener: OnItemClick,
): LogDialogFragment(), View.OnClickListener {
    private lateinit var binding: FragmentGameTaskListDialogBinding

    private var gameTask:ImmerseVideoAct? = null

    fun getGameTask():ImmerseVideoAct? = gameTask

    companion object {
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
    
        fun newInstance(gameTask: ImmerseVideoAct?, listener:OnItemClick) = GameTaskDialogListFragment(listener).apply {
            this.gameTask = gameTask
            updateGameTaskStampState()
        }
    
    }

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1912) {
            refreshUiWithRoleInfo()
            loadTaskListData()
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
        if (!::binding.isInitialized) {
            binding = FragmentGameTaskListDialogBinding.inflate(LayoutInflater.from(context))
        }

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
                Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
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

}
