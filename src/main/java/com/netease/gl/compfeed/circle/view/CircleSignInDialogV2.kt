/*
 * Shows a full-screen dialog for the circle's incentive sign-in, loads its texts, icons and step
 * progress, and lets the user sign in, open the sign calendar, toggle a reminder or go to the
 * video stream. bindData fills configMap and the sign panel from two Rx streams, and
 * updateStaticConfigs then copies those values into the views. The main button asks dataProvider
 * for a sign-in request, and the result goes through SignInRequestCallback to
 * handleIncentiveSignResult. That method updates the task, shows a reward popup, posts an event
 * and then dismisses the dialog or starts the auto-dismiss timer. How the dialog dismisses depends
 * on where it was launched from: from video it plays a shrinking exit animation, otherwise it
 * closes at once. onDestroyView removes the tip listeners, records the signed-and-dismissed flag
 * and logs exposure before the view goes away.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.helper.IncentiveContinuesSignInTaskCenter
import com.netease.gl.compfeed.circle.helper.SignInReminderHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.game.game.view.timefilter.dp
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskConfigHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.IncentiveTaskSignInEvent
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

/**
 * 圈内激励签到浮层
 */
class CircleSignInDialogV2 @JvmOverloads constructor(
    fm: FragmentManager? = null,
    fragmentTag: String? = null,
    dataProvider: SignInDataProvider? = null
) : CircleSignInDataProvideDialog(fm, fragmentTag) {

    /**
     * The Handler is bound to the main looper, so the auto-dismiss runnable runs on the UI thread.
     * autoDismissRunnable keeps the pending callback so it can be removed later.
     */
    private val autoDismissHandler = Handler(Looper.getMainLooper())
    private var autoDismissRunnable: Runnable? = null
    /**
     * Set when dismissWithAnimation starts. A later dismissDialog then ends the running animation
     * instead of building a second one.
     */
    private var isExitAnimationStarted = false
    /**
     * Never reset. popupRewardFromCircle uses it so the reward popup shows at most once per dialog
     * instance, even if bindData's config arrives more than once.
     */
    private var isShowingPopupReward = false

    /**
     * Filled in bindData from the static config and the balance name. Each getter has its own
     * fallback for when a key is absent, for example while the request is still pending.
     */
    private val configMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Holds both subscriptions made in bindData. They are disposed in onDestroy, not in
     * onDestroyView.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Exit animation length in milliseconds.
     */
    private val EXIT_ANIMATION_DURATION = 1000L
    /**
     * A single field, so dismissDialog can end an animation that is already running.
     */
    private val animSet = AnimatorSet()

    /**
     * Read once on first access. The true value that signPanelLayoutChange4Calendar writes later
     * does not change this cached value while the instance lives.
     */
    private val alreadyShowedTips by lazy {
        Sdks.serviceCacheSdk.gameConfig.getBooleanBlock(
            PopWindowSignInTips.KEY_SIGN_IN_DEVICE_ALREADY_SHOWED,
            false
        ) ?: false
    }

    /**
     * Written by signedThenExit of an earlier dialog that was closed after a completed sign-in.
     * Together with alreadyShowedTips it decides whether the calendar tip is shown.
     */
    private val launchAfterSigned by lazy {
        Sdks.serviceCacheSdk.gameConfig.getBooleanBlock(
            PopWindowSignInTips.KEY_ALREADY_SIGNED_AND_DISMISS,
            false
        ) ?: false
    }

    /**
     * Created with whatever getTipsText returns at first access. updateStaticConfigs calls setText
     * afterwards, once the config has arrived.
     */
    private val newUserTips by lazy {
        PopWindowNewUserTips(requireContext(), getTipsText())
    }

    private val signCalendarTips by lazy {
        PopWindowSignInTips(requireContext())
    }

    /**
     * Stays registered until onDestroyView removes it, so it runs on each layout pass of
     * signPanel. It marks the tip as shown in persistent config before showing it, anchored at
     * rightArrow and shifted 65dp left and 5dp down.
     */
    private val signPanelLayoutChange4Calendar = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Skips the work when the fragment is no longer attached, because requireContext for
            // the popup would throw.
            if (context != null) {
                Sdks.serviceCacheSdk.gameConfig.put(
                    PopWindowSignInTips.KEY_SIGN_IN_DEVICE_ALREADY_SHOWED, true
                )
                signCalendarTips.showAsDropDown(
                    binding.rightArrow,
                    (-65).dp,
                    5.dp,
                    viewLifecycleOwner
                )
            }
        }
    }

    /**
     * Shows the new-user bubble anchored at btnAction, shifted 185dp right and 55dp up. Like the
     * calendar listener, it stays registered until onDestroyView.
     */
    private val signPanelLayoutChange4NewUserTips = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (context != null) {
                newUserTips.showAsDropDown(
                    binding.btnAction,
                    185.dp,
                    (-55).dp,
                    viewLifecycleOwner
                )
            }
        }
    }

    /**
     * The constructor argument replaces the base class's dataProvider only when it is non-null.
     */
    init {
        dataProvider?.let { this.dataProvider = it }
    }

    /**
     * Cancels any earlier timer first, so at most one dismiss is pending. After 3000 ms it
     * dismisses only if the dialog is still visible and not being removed.
     */
    private fun autoDismissIn3Sec() {
        cancelAutoDismiss()

        autoDismissRunnable = object : Runnable {
            override fun run() {
                if (isVisible && !isRemoving) {
                    dismissDialog()
                }
            }
        }
        autoDismissHandler.postDelayed(autoDismissRunnable!!, 3000L)
    }

    private fun cancelAutoDismiss() {
        autoDismissRunnable?.let {
            autoDismissHandler.removeCallbacks(it)
            autoDismissRunnable = null
        }
    }

    /**
     * Registers the bubble listener only in guide mode. The popup itself waits for signPanel's
     * layout pass, so it has a laid-out anchor.
     */
    private fun checkShowNewUserGuideTips() {
        if (dataProvider?.isGuide == true) {
            binding.signPanel.viewTreeObserver.addOnGlobalLayoutListener(
                signPanelLayoutChange4NewUserTips
            )
        }
    }

    /**
     * The calendar tip needs both conditions: an earlier dialog was closed after signing in, and
     * the tip has never been shown on this device.
     */
    private fun checkShowSignCalendarTips() {
        if (!alreadyShowedTips && launchAfterSigned) {
            binding.signPanel.viewTreeObserver.addOnGlobalLayoutListener(
                signPanelLayoutChange4Calendar
            )
        }
    }

    /**
     * Launched from video, the first call starts the exit animation and a second call ends it
     * early. Ending it still reaches the end listener, which dismisses. Any other launch source
     * dismisses at once.
     */
    private fun dismissDialog() {
        if (launchFromVideo()) {
            if (isExitAnimationStarted) {
                animSet.end()
            } else {
                dismissWithAnimation()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * In guide mode the dialog closes right away. Launched from video, it closes after 3 s so the
     * reward popup can be seen. Otherwise it stays open.
     */
    private fun dismissOnSignIn() {
        if (dataProvider?.isGuide == true) {
            dismissDialog()
        } else {
            if (launchFromVideo()) {
                autoDismissIn3Sec()
            }
        }
    }

    /**
     * Moves the centre of contentRoot to the fixed screen point (12dp, 120dp) while scaling and
     * fading it to zero. Example: a root at (40, 600) sized 1000x800 has its centre at (540,
     * 1000). At density 3 the target is (36, 360), so the translation is -504 on x and -640 on y.
     */
    private fun dismissWithAnimation() {
        isExitAnimationStarted = true

        val signInRoot = binding.contentRoot
        val location = IntArray(2)
        val target = intArrayOf(
            DisplayUtil.dip2px(context, 12f),
            DisplayUtil.dip2px(context, 120f)
        )
        // getLocationOnScreen fills in the top-left corner. Half the width and height are added
        // below to get the centre.
        signInRoot.getLocationOnScreen(location)

        val x = location[0] + signInRoot.width / 2
        val y = location[1] + signInRoot.height / 2
        val targetX = target[0]
        val targetY = target[1]

        val scaleXAnimation = ObjectAnimator.ofFloat(signInRoot, View.SCALE_X, 1.0f, 0.0f)
        val scaleYAnimation = ObjectAnimator.ofFloat(signInRoot, View.SCALE_Y, 1.0f, 0.0f)

        val alphaAnimation = ObjectAnimator.ofFloat(signInRoot, View.ALPHA, 1.0f, 0.0f)

        val translateXAnimation =
            ObjectAnimator.ofFloat(signInRoot, View.TRANSLATION_X, 0f, (targetX - x).toFloat())
        val translateYAnimation =
            ObjectAnimator.ofFloat(signInRoot, View.TRANSLATION_Y, 0f, (targetY - y).toFloat())

        animSet.playTogether(
            scaleXAnimation,
            scaleYAnimation,
            alphaAnimation,
            translateXAnimation,
            translateYAnimation
        )
        animSet.duration = EXIT_ANIMATION_DURATION
        animSet.interpolator = AccelerateDecelerateInterpolator()

        // AnimatorSet.end() also calls onAnimationEnd, so an early end from dismissDialog still
        // dismisses the fragment.
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismissAllowingStateLoss()
            }
        })
        animSet.start()
    }

    private fun getCoinName(): String {
        return configMap[TASK_COIN_NAME] ?: Util.d("")
    }

    private fun getFirstLevelIcon(): String {
        return configMap[Util.d("")] ?: ""
    }

    /**
     * Builds the line from the step count (default 7), the task's reward total (default 3000) and
     * the coin name.
     */
    private fun getFirstLineText(): String {
        return "${Util.d("")}${getSignPeriod()}${Util.d("")}${dataProvider?.task?.userStatuses?.getRewardTotal() ?: 3000}${getCoinName()}"
    }

    /**
     * Before today's incentive sign-in, the text shows today's amount upper limit (0 if unknown)
     * with the coin name. After it, the text shows only the coin name with a fixed prefix.
     */
    private fun getMainBtnText(): String {
        return if (dataProvider?.incentiveNotSigned() == true) {
            "${Util.d("")}${getTodayRewardCoinNum()}${getCoinName()}"
        } else {
            "${Util.d("")}${getCoinName()}"
        }
    }

    private fun getSecondLevelIcon(): String {
        return configMap[Util.d("")] ?: ""
    }

    /**
     * The digits of completeCount (default 1) are enlarged with AbsoluteSizeSpan(24, true), that
     * is 24dip. The span starts at the first place those digits appear in the text. With a count
     * of 5, the first "5" is enlarged.
     */
    private fun getSignInDaysHint(): CharSequence {
        val square = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(dataProvider?.squareId)

        val text = "${square?.name ?: ""}${Util.d("")}${dataProvider?.signInfo?.completeCount ?: 1}${Util.d("")}"
        return SpannableString(text).also {
            val index =
                text.indexOf((dataProvider?.signInfo?.completeCount ?: 1).toString())
            it.setSpan(
                AbsoluteSizeSpan(24, true),
                index,
                index + (dataProvider?.signInfo?.completeCount ?: 1).toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The sign period is the number of step statuses in incentiveTask, or 7 when that list is
     * missing.
     */
    private fun getSignPeriod(): Int {
        return dataProvider?.incentiveTask?.userStatuses?.stepStatuses?.size ?: 7
    }

    private fun getThirdLevelIcon(): String {
        return configMap[Util.d("")] ?: ""
    }

    private fun getTipsText(): String {
        return configMap[SIGN_IN_ALERT_BUTTON_BUBBLE_TEXT] ?: Util.d("")
    }

    private fun getTodayRewardCoinNum(): Int {
        return dataProvider?.task?.userStatuses?.amountUpperLimit ?: 0
    }

    /**
     * A result that is missing, not finished today, or with progress 0 or less only shows a retry
     * toast. Otherwise the dialog updates the local task, notifies the task center, shows the
     * granted amount in a popup, schedules its dismissal and posts IncentiveTaskSignInEvent.
     */
    fun handleIncentiveSignResult(incentiveTaskSignIn: IncentiveTaskSignIn?) {
        if (incentiveTaskSignIn?.todayFinish != true || incentiveTaskSignIn.progress <= 0) {
            GameCircleHelper.showRetryToast()
        } else {
            val task = dataProvider?.task
            val progress = task?.userStatuses?.progress

            if (progress != null && task != null) {
                task.userStatuses!!.stepStatuses?.firstOrNull {
                    it.step == progress
                }?.apply {
                    this.status = Util.d("")
                }
                task.userStatuses!!.progress = incentiveTaskSignIn.progress
                task.userStatuses!!.todayFinish = incentiveTaskSignIn.todayFinish
                IncentiveContinuesSignInTaskCenter.onIncentiveSignInSuc(
                    squareId, task
                )
            }

            // When mContext is null the popup is skipped, but the dismissal and the event below
            // still happen.
            mContext?.let {
                PopWindowSignInReward(
                    it,
                    incentiveTaskSignIn.grantAmount,
                    getFirstLevelIcon()
                ).showAsDropDown(binding.root)
            }

            dismissOnSignIn()

            EventbusUtil.post(
                IncentiveTaskSignInEvent(
                    squareId,
                    incentiveTaskSignIn.grantAmount
                )
            )
        }
    }

    /**
     * The button text is refreshed for any result. The days hint, the task center and the event
     * only follow a completed square sign-in.
     */
    fun handleSquareSignResult(squareSignInfo: SquareSignInfo?) {
        binding.btnAction.text = getMainBtnText()
        if (squareSignInfo?.isCompleteStatus() == true) {
            binding.tvSignDays.text = getSignInDaysHint()

            IncentiveContinuesSignInTaskCenter.onCircleSignInSuc(squareId, squareSignInfo)
            EventbusUtil.post(
                UpdateCircleSignInBtnEvent(
                    squareId,
                    squareSignInfo
            ))
        }
    }

    /**
     * Fills a VideoParamLog whose situation depends on mLocation and pushes it before navigating
     * to the square's video stream. The dialog then dismisses.
     */
    private fun jumpToVideoPage() {
        val videoParamLog = VideoParamLog()
        val dataSource = Util.d("")
        if (TextUtils.equals(mLocation, Util.d(""))) {
            videoParamLog.situation = Util.d("")
        } else if (TextUtils.equals(mLocation, dataSource)) {
            videoParamLog.situation = Util.d("")
        }

        videoParamLog.firstVideoEntrance = Util.d("")

        videoParamLog.dataSource = dataSource

        VideoParamHelper.pushVideoParam(videoParamLog)
        VideoWelfareEntranceHelper.goToVideoStreamBySquareId(mContext, squareId, null, null)
        dismissDialog()
    }

    /**
     * dailyTaskHasFinished comes from incentiveSignIn.todayFinish and autoSub from the reminder
     * button's selected state. Both map to the same pair of fixed values.
     */
    private fun logClick(clkType: String) {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val circleName = square?.name ?: ""
        val hasSigned = dataProvider?.incentiveSignIn?.todayFinish == true
        val valueTrue = Util.d("")
        val valueFalse = Util.d("")
        val dailyTaskHasFinished = if (hasSigned) {
            valueTrue
        } else {
            valueFalse
        }

        val autoSub = if (binding.signInBtn.isSelected) {
            valueTrue
        } else {
            valueFalse
        }

        val builder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), dataProvider?.pageId)
        builder.putWithoutEmpty(Util.d(""), dataProvider?.scene)
        builder.putWithoutEmpty(Util.d(""), squareId)
        builder.putWithoutEmpty(Util.d(""), circleName)
        builder.putWithoutEmpty(Util.d(""), Util.d(""))
        builder.putWithoutEmpty(Util.d(""), Util.d(""))
        builder.putWithoutEmpty(Util.d(""), dailyTaskHasFinished)
        builder.putWithoutEmpty(Util.d(""), autoSub)
        builder.putWithoutEmpty(Util.d(""), clkType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Uses the same fields as logClick but without a click type. It is called from onDestroyView,
     * so it records the state at the moment the dialog closes.
     */
    private fun logExp() {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val circleName = square?.name ?: ""
        val hasSigned = dataProvider?.incentiveSignIn?.todayFinish == true
        val valueTrue = Util.d("")
        val valueFalse = Util.d("")
        val dailyTaskHasFinished = if (hasSigned) {
            valueTrue
        } else {
            valueFalse
        }

        val autoSub = if (binding.signInBtn.isSelected) {
            valueTrue
        } else {
            valueFalse
        }

        val builder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), dataProvider?.pageId)
        builder.putWithoutEmpty(Util.d(""), dataProvider?.scene)
        builder.putWithoutEmpty(Util.d(""), squareId)
        builder.putWithoutEmpty(Util.d(""), circleName)
        builder.putWithoutEmpty(Util.d(""), Util.d(""))
        builder.putWithoutEmpty(Util.d(""), Util.d(""))
        builder.putWithoutEmpty(Util.d(""), dailyTaskHasFinished)
        builder.putWithoutEmpty(Util.d(""), autoSub)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * The fast-click guard runs before logClick, so a double tap neither logs nor opens the page
     * twice.
     */
    private fun openCalendar() {
        if (Utils.isFastClick()) return
        logClick(Util.d(""))
        GameCircleHelper.openCircleSignH5(mContext, squareId, launchFromCircle())
    }

    /**
     * Needs a grant amount above 0 and no popup shown before. If the root has not been laid out
     * yet, the action waits for one layout pass and the listener removes itself, so it runs once.
     */
    private fun popupRewardFromCircle() {
        val action = {
            val incentiveSignInGrantAmount = dataProvider?.incentiveSignIn?.grantAmount

            if (incentiveSignInGrantAmount != null && incentiveSignInGrantAmount > 0 && !isShowingPopupReward) {
                isShowingPopupReward = true
                PopWindowSignInReward(
                    mContext!!,
                    incentiveSignInGrantAmount,
                    getFirstLevelIcon()
                ).showAsDropDown(binding.root)

                EventbusUtil.post(
                    IncentiveTaskSignInEvent(squareId, incentiveSignInGrantAmount)
                )
            }
        }

        if (binding.root.isLaidOut) {
            action()
        } else {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    action()
                }
            })
        }
    }

    /**
     * Once the calendar tip has been shown, nothing is written. Otherwise a completed sign-in sets
     * the flag that launchAfterSigned reads in the next dialog.
     */
    private fun signedThenExit() {
        if (alreadyShowedTips) {
            return
        }
        if (dataProvider?.signInfo?.isCompleteStatus() == true) {
            Sdks.serviceCacheSdk.gameConfig.putBlock(
                PopWindowSignInTips.KEY_ALREADY_SIGNED_AND_DISMISS,
                true
            )
        }
    }

    /**
     * Copies configMap values into the views. It only helps after bindData has filled the map.
     */
    private fun updateStaticConfigs() {
        binding.signPanel.setStaticConfig(getFirstLevelIcon(), getSecondLevelIcon(), getThirdLevelIcon())
        binding.btnAction.text = getMainBtnText()
        binding.tvTopTips.text = getFirstLineText()
        newUserTips.setText(getTipsText())
    }

    /**
     * The first stream parses the static config JSON: three image lists keep only their first
     * element, and pair.second supplies the coin name. The views are then refreshed. The second
     * stream pushes each task update into signPanel and logs errors.
     */
    override fun bindData() {
        IncentiveTaskConfigHelper.getStaticAndBalanceConfig(squareId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ result ->
                val pair = result ?: return@subscribe
                val map =
                    JsonUtil.fromJson<Map<String, Any>>(
                        pair.first.staticConfig,
                        object : TypeToken<Map<String, Any>>() {}
                    )
                // If the JSON does not parse, configMap stays empty, so every getter uses its
                // fallback. The coin name from pair.second is not stored in that case either.
                if (map != null) {
                    configMap[SIGN_IN_ALERT_BUTTON_BUBBLE_TEXT] =
                        (map[SIGN_IN_ALERT_BUTTON_BUBBLE_TEXT] as? String).orEmpty()
                    configMap[Util.d("")] =
                        (map[Util.d("")] as? List<String>)?.firstOrNull().orEmpty()
                    configMap[Util.d("")] =
                        (map[Util.d("")] as? List<String>)?.firstOrNull().orEmpty()
                    configMap[Util.d("")] =
                        (map[Util.d("")] as? List<String>)?.firstOrNull().orEmpty()
                    // The coin name is stored only when it is non-null, so getCoinName falls back
                    // otherwise.
                    pair.second.name?.let { name ->
                        configMap[TASK_COIN_NAME] = name
                    }

                    safeBinding {
                        updateStaticConfigs()
                        if (launchFromCircle()) {
                            popupRewardFromCircle()
                        }
                    }
                }
            }, {
            })?.let { compositeDisposable.add(it) }

        IncentiveContinuesSignInTaskCenter
            .incentiveTaskObservable(squareId)
            .subscribe({ task ->
                safeBinding {
                    task?.userStatuses?.let { data ->
                        binding.signPanel.setTaskData(data, task.showSteps)
                    }
                }
            }, {
                LogUtil.w(Util.d(""), Util.d(""))
            }).let { compositeDisposable.add(it) }
    }

    @SuppressLint("")
    override fun initView() {
        // Without a provider there is nothing to show, so the dialog dismisses before any listener
        // is attached.
        if (dataProvider == null) {
            //数据为空的时候直接关闭
            dismissDialog()
            return
        }

        binding.ivClose.setOnClickListener {
            logClick(Util.d(""))
            dismissDialog()
        }

        // The background depends on the launch source: circle or other.
        binding.contentBg.background = if (launchFromCircle()) {
            mContext?.getDrawable(R.drawable.bg_sign_in_v1)
        } else {
            mContext?.getDrawable(R.drawable.bg_sign_in_v2)
        }

        binding.tvTopTips.text = getFirstLineText()

        // A per-user timestamp of the first time the dialog was shown, written only while it is
        // still 0. If that first showing was on an earlier day, tvReward gets the first text. The
        // very first showing, or a showing on the same day, gets the second text.
        val deviceLaunchTs = Sdks.serviceCacheSdk.gameConfig
            .getLongBlock(
                KEY_DIALOG_DEVICE_ALREADY_SHOWED + RepoHelper.getUid(),
                0L
            ) ?: 0L
        val nowTime = System.currentTimeMillis()
        if (deviceLaunchTs == 0L) {
            Sdks.serviceCacheSdk.gameConfig
                .putBlock(KEY_DIALOG_DEVICE_ALREADY_SHOWED + RepoHelper.getUid(), nowTime)
        }

        binding.tvReward.text = if (deviceLaunchTs != 0L &&
            !TimeUtil.isSameDay(deviceLaunchTs, nowTime)
        ) {
            Util.d("")
        } else {
            Util.d("")
        }

        binding.tvSignDays.text = getSignInDaysHint()
        binding.tvSignDays.setOnClickListener {
            openCalendar()
        }

        binding.btnAction.text = getMainBtnText()
        // Not yet signed in: the provider sends a request whose result reaches
        // handleIncentiveSignResult. Already signed in: launched from video, the dialog closes;
        // from the video task page, the host activity finishes; otherwise the dialog opens the
        // video stream.
        binding.btnAction.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            logClick(Util.d(""))

            if (dataProvider?.incentiveNotSigned() == true) {
                dataProvider?.requestData(SignInRequestCallback(this))
            } else {
                //已经激励任务签到过，不能重复执行，跳转看视频
                if (launchFromVideo()) {
                    dismissDialog()
                } else if (launchFromVideoTaskPage()) {
                    (binding.btnAction.context as? GLActivity)?.finish()
                } else {
                    jumpToVideoPage()
                }
            }
        }

        // Rank and experience are visible only when launched from the circle. The text falls back
        // to ranking 88 when signInfo has none.
        binding.tvSignRankAndExp.visibility = if (launchFromCircle()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        "${Util.d("")}${dataProvider?.signInfo?.ranking ?: 88}${Util.d("")}${dataProvider?.signInfo?.changeExp}".also {
            binding.tvSignRankAndExp.text = it
        }

        // The reminder setting is observed with viewLifecycleOwner, so updates stop when the view
        // is destroyed. The button is selected only when the value matches.
        val homeRepo = RepoHelper.getHomeRepo()
        homeRepo?.querySetting(Util.d(""))?.let { queryData ->
            queryData.observe(viewLifecycleOwner) {
                if (it == Util.d("")) {
                    binding.signInBtn.isSelected = true
                } else {
                    binding.signInBtn.isSelected = false
                }
            }
        }

        // An unselected button turns the reminder on and a selected one removes it.
        // ReminderResultCallback then writes the new state back to the button.
        binding.signInBtn.setOnClickListener {
            if (mContext == null || Utils.isFastClick()) {
                return@setOnClickListener
            }

            val callback = ReminderResultCallback(this)
            if (!binding.signInBtn.isSelected) {
                SignInReminderHelper.clickOpenRemind(
                    mContext!!,
                    squareId,
                    dataProvider?.signInfo,
                    callback
                )
            } else {
                SignInReminderHelper.removeSignInRemindInCallendar(callback)
            }
        }

        binding.rightArrow.setOnClickListener {
            openCalendar()
        }

        // Registered last, after every view has its content, so the tips are laid out against the
        // final panel.
        checkShowSignCalendarTips()
        checkShowNewUserGuideTips()
    }

    /**
     * Subscriptions live until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * The layout listeners are removed first. signedThenExit and logExp run while binding is still
     * valid. Cancelling the timer stops a pending dismiss from firing after the view is gone.
     */
    override fun onDestroyView() {
        binding.signPanel.viewTreeObserver?.removeOnGlobalLayoutListener(
            signPanelLayoutChange4Calendar
        )
        binding.signPanel.viewTreeObserver?.removeOnGlobalLayoutListener(
            signPanelLayoutChange4NewUserTips
        )

        signedThenExit()
        logExp()

        cancelAutoDismiss()

        super.onDestroyView()
    }

    /**
     * The dialog cannot be cancelled by touch or back. Instead, back on ACTION_UP goes through
     * dismissDialog, and returning true consumes every key event. The window is made transparent,
     * centred and full screen.
     */
    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismissDialog()
                }
                true
            }

            // Without a window, the layout settings below are skipped. The key handling above is
            // already set.
            if (dialog.window == null) {
                return
            }
            val win = dialog.window!!
            win.setWindowAnimations(R.style.scaleInOutDialogStyle)
            win.setGravity(Gravity.CENTER)
            win.setBackgroundDrawableResource(R.color.transparent)
            val lp = win.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            win.attributes = lp
        }
    }

    /**
     * Returns -1 and does not commit the transaction when the circle hides sign-in and level.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return if (!GameCircleHelper.isCircleSignAndLevelHidden(
                context,
                squareId
        )) {
            super.show(transaction, tag)
        } else -1
    }

    /**
     * Shows nothing when the circle hides sign-in and level.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!GameCircleHelper.isCircleSignAndLevelHidden(
                context,
                squareId
        )) {
            super.show(manager, tag)
        }
    }

    /** 激励签到请求的结果：交给 [handleIncentiveSignResult] 处理。 */
    private class SignInRequestCallback(private val dialog: CircleSignInDialogV2) :
        (SquareSignInfo?, IncentiveTaskSignIn?) -> Unit {
        /**
         * Only the incentive result is used. signInfo is ignored here.
         */
        override fun invoke(signInfo: SquareSignInfo?, incentiveSignIn: IncentiveTaskSignIn?) {
            dialog.handleIncentiveSignResult(incentiveSignIn)
        }
    }

    /** 签到提醒开关的结果：同步按钮选中态。 */
    private class ReminderResultCallback(private val dialog: CircleSignInDialogV2) :
        SignInReminderHelper.ReminderResult {
        /**
         * Keeps the button's selected state in line with the reminder's actual state.
         */
        override fun onReminderStateChanged(isSelected: Boolean) {
            dialog.binding.signInBtn.isSelected = isSelected
        }
    }

    /**
     * KEY_DIALOG_DEVICE_ALREADY_SHOWED gets the user id appended in initView, so each user has a
     * separate first-show timestamp.
     */
    companion object {
        private const val TAG = ""

        const val KEY_DIALOG_LAUNCH_TIME = ""
        private val KEY_DIALOG_DEVICE_ALREADY_SHOWED = StringDecrept.de("")

        /**
         * Same as the constructor, with every argument passed through unchanged.
         */
        fun instance(
            fm: FragmentManager? = null,
            fragmentTag: String? = null,
            dataProvider: SignInDataProvider? = null
        ) = CircleSignInDialogV2(fm, fragmentTag, dataProvider)
    }
}
