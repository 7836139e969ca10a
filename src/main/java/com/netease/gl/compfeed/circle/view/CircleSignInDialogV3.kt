/*
 * Shows a square sign-in dialog built from a SignInDataProvider and from rewards data loaded by
 * IncentiveSignInViewModel. After the activity is created, it fills the header from the provider
 * and wires the click handlers. It then requests the incentive task and the static and balance
 * config, and zips the two LiveData results so the coin name, reward icons and step grid render in
 * one pass. If the task or the parsed static config is missing, a toast is shown and the dialog
 * closes. Every close path goes through dismissAllowingStateLoss, which triggers the dismiss
 * listener and the JS callback, and an exposure event is logged when the view is destroyed.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.SignInReminderHelper
import com.netease.gl.compfeed.circle.viewmodel.IncentiveSignInViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogCircleSignInV3LayoutBinding
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CurrencyConfig
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.gl.serviceact.bean.act.incentive.IncentiveConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveStaticConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * 圈子签到弹窗
 */
class CircleSignInDialogV3 @JvmOverloads constructor(
    fm: FragmentManager? = null, fragmentTag: String? = null, private val dataProvider: SignInDataProvider? = null
) : QueueDialogFragment(fm, fragmentTag) {

    companion object {
        @JvmStatic
        fun instance(
            fm: FragmentManager? = null, fragmentTag: String? = null, dataProvider: SignInDataProvider
        ): CircleSignInDialogV3 {
            // Unlike the constructor, this factory requires a non-null dataProvider, although
            // every read of it below is still null-safe.
            return CircleSignInDialogV3(fm, fragmentTag, dataProvider)
        }
    }

    /**
     * Assigned in onCreateView; initView, initViewModel, logClick and logExp all touch it, so they
     * may only run after the view is inflated.
     */
    private lateinit var binding: DialogCircleSignInV3LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the GlDialog theme applies to it.
        setStyle(STYLE_NORMAL, R.style.GlDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_circle_sign_in_v3_layout, container, false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs first so listeners and the container height are in place before
        // initViewModel starts observers that write into the same binding.
        initView()
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Outside touches and default cancel handling are both disabled, so the dialog only closes
        // through the paths in this class.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Returning true for every key consumes all key events, and reacting only on ACTION_UP
        // makes one back press dismiss once instead of on both down and up.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissDialog()
            }
            true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener gets this fragment's Dialog rather than the interface passed in, and the JS
        // callback is skipped entirely when no listener was set.
        onDismissListener?.let {
            it.onDismiss(this.dialog)
            signResultJsCallback()
        }
    }

    override fun onDestroyView() {
        // 曝光埋点
        logExp()
        super.onDestroyView()
    }

    /**
     * 对js的回调函数
     */
    private fun signResultJsCallback() {
        // Copied to a local so the smart cast to SignInDismissListener works on the mutable field.
        val listener = onDismissListener
        if (listener is SignInDismissListener) {
            val incentiveSignIn = dataProvider?.incentiveSignIn
            if (incentiveSignIn?.todayFinish == true) {
                listener.signInStatusOnDismiss(Util.d(""), incentiveSignIn)
            } else {
                listener.signInStatusOnDismiss(Util.d(""), incentiveSignIn)
            }
        }
    }

    /**
     * Set by the host through setOnDismissListener; read in onDismiss and in the JS callback.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    private fun dismissDialog() {
        // The state-loss variant lets the dialog close from async LiveData callbacks even after
        // the host has saved its instance state.
        dismissAllowingStateLoss()
    }

    /**
     * Scoped to this fragment and created on first use in initViewModel.
     */
    private val viewModel: IncentiveSignInViewModel by lazy {
        ViewModelProvider(this).get(IncentiveSignInViewModel::class.java)
    }

    private fun initView() {
        // Shows 1 when the provider or its signInfo is absent; the rank and exp arguments below
        // may be null and are passed to the format as is.
        binding.tvSignInComplete.text = "${dataProvider?.signInfo?.completeCount ?: 1}"
        binding.tvSignRankAndExp.text = String.format(
            Util.d(""), dataProvider?.signInfo?.ranking, dataProvider?.signInfo?.changeExp
        )
        binding.ivClose.setOnClickListener {
            logClick(Util.d(""))
            dismissDialog()
        }
        binding.btnGetCoin.setOnClickListener {
            onActionButtonClick()
        }
        binding.ivRemind.setOnClickListener {
            onRemindClick()
        }
        binding.layoutReward.setOnClickListener {
            jumpToIncentiveTaskPage()
        }

        // This uses the provider's task, not the one loaded later. For example, null steps default
        // to 7 and give 354dp, 5 steps give 372dp, and an empty list gives size 0 and also 372dp.
        val len = dataProvider?.task?.showSteps?.size ?: 7 // 默认长度是7
        if (len == 7) {
            binding.contentRoot.layoutParams.height = DisplayUtil.dip2px(context, 354F)
        } else {
            binding.contentRoot.layoutParams.height = DisplayUtil.dip2px(context, 372F)
        }
    }

    private fun initViewModel() {
        // With no provider, both requests are still sent with an empty square id.
        val squareId = dataProvider?.squareId ?: ""
        // 申请激励任务
        viewModel.loadIncentiveTask(squareId)
        // 申请静态配置和余额配置
        viewModel.loadStaticAndBalanceConfig(squareId)
        // 两个请求同时返回, 再一起展示任务
        LiveDataZipOperate.zipLiveData(
            viewLifecycleOwner, viewModel.incentiveConfigLd(), viewModel.incentiveTaskLd()
        ) { balAndStatic, task ->
            val incentiveConfig = balAndStatic?.first
            // The first element of the pair is the incentive config and the second is the currency
            // config; either may be null and is handled downstream.
            val currencyConfig = balAndStatic?.second
            handleConfigAndData(incentiveConfig, currencyConfig, task)
        }

        // 提醒开关
        RepoHelper.getHomeRepo()?.querySetting(Util.d(""))?.observe(
            viewLifecycleOwner
        ) { it: String? ->
            binding.ivRemind.isSelected = (it == Util.d(""))
        }

    }

    private fun handleConfigAndData(incentiveConfig: IncentiveConfig?, currencyConfig: CurrencyConfig?,
                                    task: IncentiveTask?) {
        // The static config is a JSON string inside the incentive config, so a null string or a
        // parse that returns null counts as a load failure, just like a null task.
        val staticConfig = JsonUtil.fromJson(incentiveConfig?.staticConfig, IncentiveStaticConfig::class.java)
        if (task == null || staticConfig == null) {
            ToastUtil.showToast(context, Util.d(""))
            dismissDialog() // 申请不到数据直接关闭
        } else {
            // The coin name is inserted into the button label through a format string.
            val coinName = getCoinName(incentiveConfig, currencyConfig)
            binding.btnGetCoin.text = String.format(Util.d(""), coinName)
            // 显示顶部icon
            showRewardIcon(staticConfig)
            // 显示对应天数领取情况
            showStepList(task, staticConfig)
        }
    }

    private fun getCoinName(incentiveConfig: IncentiveConfig?, currencyConfig: CurrencyConfig?): String {
        // Reparses the same JSON into a generic map to read one key. A non-empty value there wins;
        // if the value is empty or absent, the currency name is used, then a fixed fallback
        // string.
        val staticMap = JsonUtil.fromJson(incentiveConfig?.staticConfig, Map::class.java)
        val coinNameInIncentive = staticMap?.get(Util.d(""))?.toString()
        var coinName = if (!coinNameInIncentive.isNullOrEmpty()) coinNameInIncentive else {
            currencyConfig?.name ?: Util.d("")
        }
        return coinName
    }

    // 去激励任务中心频道
    private fun jumpToIncentiveTaskPage() {
        // Fast repeated taps are dropped here and in the other click handlers, so one burst of
        // taps opens the page only once.
        if (Utils.isFastClick()) return
        logClick(Util.d(""))
        val url = DiscoverVideoConfigHelper.getIncentiveTaskCenterUrl(dataProvider?.squareId, Util.d(""))
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        dismissDialog()
    }

    private fun jumpToVideoPage() {
        val squareId = dataProvider?.squareId
        // The sign-in video log parameter is pushed before navigation, then the dialog closes
        // after the video stream is launched.
        VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createSigninVideoParamLog())
        VideoWelfareEntranceHelper.goToVideoStreamBySquareId(
            this.context, squareId, null, null
        )
        dismissDialog()
    }

    private fun launchFromVideo(): Boolean {
        // Checked first in onActionButtonClick, so a scene matching here takes priority over the
        // task-page check.
        return dataProvider?.scene == Util.d("") || dataProvider?.scene == Util.d("")
    }

    private fun launchFromVideoTaskPage(): Boolean {
        // True only when the scene matches and taskPageFrom equals any of three values.
        val isJumpTaskCenter = dataProvider?.taskPageFrom == Util.d("") || dataProvider?.taskPageFrom == Util.d("") ||
                dataProvider?.taskPageFrom == Util.d("")
        return dataProvider?.scene == Util.d("") && isJumpTaskCenter
    }

    private fun logClick(clkType: String) {
        val sid = dataProvider?.squareId
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(sid)
        val squareName = square?.name ?: ""
        // Read from the provider's snapshot, so it does not change while the dialog stays open.
        val signed = dataProvider?.incentiveSignIn?.todayFinish == true
        val toSign = if (signed) Util.d("") else Util.d("")

        // Read at log time; from the reminder callback this is the state after the toggle, because
        // the icon is updated just before logging.
        val remindSet = binding.ivRemind.isSelected
        val isRemind = if (remindSet) Util.d("") else Util.d("")

        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .putWithoutEmpty(Util.d(""), dataProvider?.pageId)
                .putWithoutEmpty(Util.d(""), dataProvider?.scene)
                .putWithoutEmpty(Util.d(""), sid)
                .putWithoutEmpty(Util.d(""), squareName)
                .putWithoutEmpty(Util.d(""), Util.d(""))
                .putWithoutEmpty(Util.d(""), Util.d(""))
                .putWithoutEmpty(Util.d(""), toSign)
                .putWithoutEmpty(Util.d(""), isRemind)
                .putWithoutEmpty(Util.d(""), clkType)
                .build()
        )
    }

    /**
     * Sends the same fields as logClick, minus the click type.
     */
    private fun logExp() {
        val sid = dataProvider?.squareId
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(sid)
        val squareName = square?.name ?: ""
        val signed = dataProvider?.incentiveSignIn?.todayFinish == true
        val toSign = if (signed) Util.d("") else Util.d("")

        val remindSet = binding.ivRemind.isSelected
        val isRemind = if (remindSet) Util.d("") else Util.d("")

        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .putWithoutEmpty(Util.d(""), dataProvider?.pageId)
                .putWithoutEmpty(Util.d(""), dataProvider?.scene)
                .putWithoutEmpty(Util.d(""), sid)
                .putWithoutEmpty(Util.d(""), squareName)
                .putWithoutEmpty(Util.d(""), Util.d(""))
                .putWithoutEmpty(Util.d(""), Util.d(""))
                .putWithoutEmpty(Util.d(""), toSign)
                .putWithoutEmpty(Util.d(""), isRemind)
                .build()
        )
    }

    // 底部按钮点击, 关闭弹窗、返回或者跳转视频流
    private fun onActionButtonClick() {
        if (Utils.isFastClick()) return

        logClick(Util.d(""))
        // The branches are checked in order, and jumping to the video stream is the fallback when
        // neither launch check matches.
        when {
            launchFromVideo() -> {
                // 从视频激励流弹出的签到弹窗, 点击关闭
                dismissDialog()
            }
            launchFromVideoTaskPage() -> {
                // 从视频激励展示的签到弹窗, 点击返回视频频道
                (context as? GLActivity)?.finish()
            }
            else -> {
                jumpToVideoPage()
            }
        }
    }

    private fun onRemindClick() {
        if (Utils.isFastClick()) return
        // The helper reports the resulting state; the icon is updated first so the click log
        // records the new value.
        val callback = object : SignInReminderHelper.ReminderResult {
            override fun onReminderStateChanged(isSelected: Boolean) {
                binding.ivRemind.isSelected = isSelected
                logClick(Util.d(""))
            }
        }
        // 日历日程是否开启了
        if (!binding.ivRemind.isSelected) {
            val squareId = dataProvider?.squareId
            val squareSignInfo = dataProvider?.signInfo
            SignInReminderHelper.clickOpenRemind(requireContext(), squareId, squareSignInfo, callback)
        } else {
            SignInReminderHelper.removeSignInRemindInCallendar(callback)
        }
    }

    // 显示前三个兑换奖励icon
    private fun showRewardIcon(staticConfig: IncentiveStaticConfig) {
        // Only indices 0 to 2 are shown and any further icons are ignored; slots without an icon
        // keep the visibility set in the layout.
        staticConfig.firstExchangeIcon?.forEachIndexed { index, str ->
            if (index == 0) {
                binding.ivReward1.visibility = View.VISIBLE
                GLImageLoader.build(this).displayImage(str).into(binding.ivReward1)
            } else if (index == 1) {
                binding.ivReward2.visibility = View.VISIBLE
                GLImageLoader.build(this).displayImage(str).into(binding.ivReward2)
            } else if (index == 2) {
                binding.ivReward3.visibility = View.VISIBLE
                GLImageLoader.build(this).displayImage(str).into(binding.ivReward3)
            }
        }
    }

    // 展示每日签到进度列表
    private fun showStepList(task: IncentiveTask, staticConfig: IncentiveStaticConfig) {
        // 包含多少种
        val len = task.showSteps?.size ?: 7 // 默认长度是7
        // The span count equals the step count and the default span size is 1, so all steps share
        // a single row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, len)
        val isSignIn7Days = len == 7
        // The adapter gets its own mutable copy of the steps plus a flag telling it whether the
        // task is the default 7-day layout.
        val adapter = SignInStepAdapterV3(task.showSteps?.toMutableList(), task, staticConfig, isSignIn7Days)
        binding.recyclerView.adapter = adapter
    }


}
