package com.netease.gl.compfeed.immerseVideo

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding
import com.netease.gl.compfeed.databinding.ItemGameTaskRewardBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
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

    interface OnItemClick{fun onItemVisit(position:Int); fun onItemClick(task:ImmerseVideoAct?,data:ITask); fun onShouldUpdate()}

    fun getGameTask():ImmerseVideoAct? = gameTask

    @SuppressLint("NotifyDataSetChanged")
    private fun updateGameTaskStampState() {
        if (gameTask?.stampState == TaskState.RewardAvailable) {
            gameTask?.isTaskModelAllComplete = true
            gameTask?.isJustCompleted = true
        }
    }

    companion object {
        fun newInstance(gameTask: ImmerseVideoAct?, listener:OnItemClick) = GameTaskDialogListFragment(listener).apply {
            this.gameTask = gameTask
            updateGameTaskStampState()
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
        return binding.root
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
                    binding.tvStampTime.visibility = View.GONE
                    binding.tvStampAction.visibility = View.GONE
                    binding.tvStampActionGo.visibility = View.GONE
                    binding.vStampTimeBg.visibility = View.GONE

                    binding.ivStampDone.visibility = View.GONE
                } else {
                    binding.tvStampTime.visibility = View.VISIBLE
                    binding.tvStampAction.visibility = View.VISIBLE
                    binding.tvStampActionGo.visibility = View.VISIBLE
                    binding.vStampTimeBg.visibility = View.VISIBLE

                    SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.run {
                        binding.tvStampTime.text = this.format(p0*1000)
                    }
                }
            }

            override fun onError(p0: Throwable) {}

            override fun onComplete() {}
        }
        if (gameTask?.isSleepTask == true && (gameTask?.isUserNodePaused == true || gameTask?.isLastNode == true)) {
            binding.tvStampTime.visibility = View.GONE
            binding.tvStampAction.visibility = View.GONE
            binding.tvStampActionGo.visibility = View.GONE
            binding.vStampTimeBg.visibility = View.GONE

            binding.ivStampDone.visibility = View.GONE
        }else{
            binding.tvStampTime.visibility = View.VISIBLE
            binding.tvStampAction.visibility = View.VISIBLE
            binding.tvStampActionGo.visibility = View.VISIBLE
            binding.vStampTimeBg.visibility = View.VISIBLE

            binding.ivStampDone.visibility = View.GONE

            SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.run {
                binding.tvStampTime.text = this.format((gameTask?.countDown?:0)*1000)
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
                binding.tvStampAction.text = "再次预约"
            }
            if (gameTask?.stampState?.ordinal == TaskState.Started.ordinal) {
                binding.tvStampAction.text = "去完成"
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        val url = gameTask?.image
        GLImageLoader.build(context).displayImage(url)
            .setPlaceHolder(R.drawable.bg_game_task_img_placehold)
            .into(binding.ivBanner)

        binding.ivClose.setOnClickListener(this)
        binding.ivStamp.setOnClickListener {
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
        binding.recyclerView.adapter = object : BaseAdapter<ITask>(gameTask?.tasks) {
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
                    binding.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_0)
                } else if (gameTask?.stamp == 1) {
                    binding.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_1)
                } else if (gameTask?.stamp == 2) {
                    binding.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_2)
                } else if (gameTask?.stamp == 3) {
                    binding.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_3)
                } else if (gameTask?.stamp == 4) {
                    binding.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_4)
                } else if (gameTask?.stamp == 5) {
                    binding.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_5)
                } else if (gameTask?.stamp == 6) {
                    binding.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_6)
                }else if(gameTask?.isStampStartAnimator == true){
                    binding.ivStampDone.setImageResource(R.drawable.sleeptime_task_stamp_0)
                }
            } else if (gameTask?.isDrinkTask == true) {
                if (gameTask?.stamp == 0) {
                    binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_0)
                } else if (gameTask?.stamp == 1) {
                    binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_1)
                } else if (gameTask?.stamp == 2) {
                    binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_2)
                } else if (gameTask?.stamp == 3) {
                    binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_3)
                } else if (gameTask?.stamp == 4) {
                    binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_4)
                } else if (gameTask?.stamp == 5) {
                    binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_5)
                } else if (gameTask?.stamp == 6) {
                    binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_6)
                }else if(gameTask?.isStampStartAnimator == true){
                    binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_0)
                }
            }
        },300)

        if (gameTask?.isDrinkTask == true && gameTask?.stampState?.ordinal == TaskState.Started.ordinal) {
            binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_bg)
            binding.tvStampTime.visibility = View.GONE
            binding.tvStampAction.visibility = View.GONE
            binding.tvStampActionGo.visibility = View.GONE
            binding.vStampTimeBg.visibility = View.GONE
            binding.ivStampDone.visibility = View.GONE
        }else if (gameTask?.isDrinkTask == true && gameTask?.stampState?.ordinal == TaskState.RewardAvailable.ordinal) {
            binding.ivStampDone.setImageResource(R.drawable.ic_drink_task_stamp_1)
            binding.tvStampTime.visibility = View.GONE
            binding.tvStampAction.visibility = View.GONE
            binding.tvStampActionGo.visibility = View.GONE
            binding.vStampTimeBg.visibility = View.GONE

            binding.ivStampDone.visibility = View.VISIBLE
        } else if(gameTask?.isDrinkTask == true){
            binding.tvStampTime.visibility = View.VISIBLE
            binding.tvStampAction.visibility = View.VISIBLE
            binding.tvStampActionGo.visibility = View.VISIBLE
            binding.vStampTimeBg.visibility = View.VISIBLE

            binding.ivStampDone.visibility = View.GONE
        }

        if (gameTask?.isSleepTask == true) {
            binding.tvTitle.text = gameTask?.squareRewardDesc
            binding.tvContent.text = gameTask?.rule
        } else {
            binding.tvTitle.text = gameTask?.title
            binding.tvContent.text = gameTask?.rule
        }

        binding.tvDetail.setOnClickListener {
            binding.recyclerView.visibility = View.GONE
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitleHeadIcon.visibility = View.VISIBLE
            binding.tvTitleDetailIcon.visibility = View.GONE
            binding.tvContent.visibility = View.GONE
            binding.flContent.visibility = View.VISIBLE
            binding.tvDetail.visibility = View.GONE
        }

        binding.ivContent.setOnClickListener {
            if (gameTask?.isShowDetail == true) {
                binding.recyclerView.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitleHeadIcon.visibility = View.VISIBLE
                binding.tvTitleDetailIcon.visibility = View.GONE
                binding.tvContent.visibility = View.GONE
                binding.flContent.visibility = View.VISIBLE
                binding.tvDetail.visibility = View.GONE
                gameTask?.isShowDetail = false
            }else{
                binding.tvDetail.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.GONE
                binding.tvTitleHeadIcon.visibility = View.GONE
                binding.tvTitleDetailIcon.visibility = View.VISIBLE
                binding.flContent.visibility = View.GONE
                gameTask?.isShowDetail = true

                if(gameTask?.tasks?.size in 2..Int.MAX_VALUE){
                    binding.tvDetail.visibility = View.VISIBLE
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

        binding.ivTitleRule.setOnClickListener {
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

        binding.ivTitleDetailIcon.setOnClickListener {
            binding.flContent.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.ivContent.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvTitleDetailIcon.visibility = View.VISIBLE

            binding.tvContent.visibility = View.INVISIBLE
            binding.tvTitleHeadIcon.visibility = View.INVISIBLE
        }

        binding.cvRule.post(object : Runnable {
            override fun run() {
                if (binding.cvRule.measuredHeight <= 360) {
                    val layoutparams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, binding.cvRule.measuredHeight)
                    binding.llRule.postDelayed(object : Runnable {
                        override fun run() {
                            binding.tvContent.apply {
                                layoutParams = layoutparams
                                visibility = View.VISIBLE
                            }
                        }
                    }, 200)
                } else {
                    val layoutparams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 360)
                    binding.tvContent.apply {
                        layoutParams = layoutparams
                        visibility = View.GONE
                    }
                    binding.tvDetail.visibility = View.VISIBLE

                    binding.recyclerView.visibility = View.GONE
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitleHeadIcon.visibility = View.VISIBLE
                    binding.tvTitleDetailIcon.visibility = View.GONE
                    binding.tvContent.visibility = View.GONE
                    binding.flContent.visibility = View.VISIBLE
                    binding.tvDetail.visibility = View.GONE
                }

                binding.cvRule.postDelayed(this, 200)
            }
        })
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.ivClose -> {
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
                    getGameTask()?.color?.let { color ->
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
                        taskRewardProgressEmphasizeView.setData(it,getGameTask()?.miniProgress)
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
                                    width = mathutil.FloatMath.f(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 160f + 12f + 12f) - num1 - DisplayUtil.dip2px(context, 9f + 9f), num2 + bgm)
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
                        val context = AppProfile.getContext()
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
