/*
 * Shows a queued dialog for a continuous sign-in task: it renders a title, subtitle and up to
 * seven daily reward cells from the given info, then offers either a pulsing sign-in button or a
 * plain close button depending on whether today is already signed in. Tapping sign-in sends a
 * request through the activity repository; on success the first prize is announced with a sound
 * and toast, the info is marked as signed in and the whole view is rebuilt by refresh. Exposure
 * and click events are logged with a JSON extra built from the activity id and prize. Each start
 * stores a timestamp setting keyed by user and square, and dismiss releases the request, notifier
 * and animation.
 */
package com.netease.gl.compfeed.immerseVideo.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.alert.CashRewardAlertView
import com.netease.gl.compfeed.alert.FloatVoiceAlertManager
import com.netease.gl.compfeed.alert.NoFloatVoiceAlertManager
import com.netease.gl.compfeed.databinding.DialogContinueSignInTaskBinding
import com.netease.gl.compfeed.feed.util.VideoToastUtil
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.utils.CashRewardNotifiers
import com.netease.gl.compfeed.immerseVideo.view.TaskContinueSignInRewardView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeInfo
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResult
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

/**
 * The fragment must be non-null and attached, because its context is force-unwrapped to build the
 * dialog.
 */
class DialogTaskContinueSignIn(
    val fragment: GLFragment?,
    val squareId: String?,
    val info: TaskContinueSignInInfo?
) : SafeQueueDialog(fragment?.context!!, R.style.GlDialog) {

    private lateinit var mBinding: DialogContinueSignInTaskBinding

    /**
     * Holds the sign-in request subscription so a repeated tap or dismiss can cancel it.
     */
    private var mDisposable: Disposable? = null

    private var mAbTestDisposable: Disposable? = null

    /**
     * Replaced on each call to cyclicAnimation and cancelled once signed in or on dismiss.
     */
    private var mAnimator: ValueAnimator? = null

    private var mCashNotifier: CashRewardNotifiers? = null

    private val dp4 by lazy {
        DisplayUtil.dip2px(context, 4f)
    }

    private val dp12 by lazy {
        DisplayUtil.dip2px(context, 12f)
    }

    private fun cancelRequest() {
        mDisposable?.takeUnless { it.isDisposed }?.dispose()
        mAbTestDisposable?.dispose()
    }

    /**
     * Pulses the action button by scaling it 1 to 1.1 and back over 600 ms, restarting forever
     * until mAnimator is cancelled.
     */
    private fun cyclicAnimation() : Unit = with(mBinding) {
        mAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                val f = it.animatedValue as Float
                tvAction.scaleX = f
                tvAction.scaleY = f
            }
            start()
        }
    }

    /**
     * Recomputed on every read, so it follows signInToday: a click logged before todaySignIn
     * reports the not-signed-in text.
     */
    private val buttonText get() = when {
        info?.signInToday == true -> info.uiConfig?.signInButtonText ?: Util.d("")
        else -> info?.uiConfig?.noSignInButtonText ?: Util.d("")
    }

    private val pageId get() = PageUtils.findPageId(fragment)

    /**
     * Keeps the id key even when it is null, written as an empty string, while the prize keys are
     * added only when that field is non-null.
     */
    private fun getExtraInfo(id: String?, prize: SignInWinPrizeInfo?): String {
        val json = JsonObject().apply {
            addProperty(Util.d(""), id ?: "")
            prize?.prizeId?.let {
                addProperty(Util.d(""), it)
            }
            prize?.prizeName?.let {
                addProperty(Util.d(""), it)
            }
        }
        return JsonUtil.toJsonString(json)
    }

    /**
     * With no prize nothing happens, so a successful sign-in without a prize logs no click.
     */
    private fun handleWinPrize(actId: String?, prize: SignInWinPrizeInfo?) {
        if (prize == null) return

        mCashNotifier?.beep()
        VideoToastUtil.showToast(context, prize.prizeName + Util.d(""))
        logClk(prize)
    }

    private fun logClk(prize: SignInWinPrizeInfo?) {
        val pageId = pageId
        val extraInfo = getExtraInfo(info?.actId, prize)
        ImmerseVideoLogHelper.clkPublicVideoPopupForContinueSignIn(pageId, extraInfo, buttonText)
    }

    private fun logExp() {
        val pageId = pageId
        val extraInfo = getExtraInfo(info?.actId, null)
        ImmerseVideoLogHelper.expPublicVideoPopupForContinueSignIn(pageId, extraInfo, buttonText)
    }

    /**
     * Logs a click without prize info and shows a toast; used both for a failed response and a
     * stream error.
     */
    private fun onSignInError() {
        logClk(null)
        VideoToastUtil.showToast(context, Util.d(""))
    }

    /**
     * A null info closes the dialog immediately; mBinding is already set by onCreate, so the
     * dismiss here can clear its animation.
     */
    private fun refresh() : Unit = with(mBinding) {
        if (info == null) {
            dismiss()
            return
        }
        tvTitle.text = info.uiConfig?.modalTitle ?: ""
        // Title and subtitle are hidden when their text is null or empty rather than left as blank
        // space.
        tvTitle.isVisible = !info.uiConfig?.modalTitle.isNullOrEmpty()
        tvSubtitle.text = info.uiConfig?.modalSubtitle ?: ""
        tvSubtitle.isVisible = !info.uiConfig?.modalSubtitle.isNullOrEmpty()
        setupRewardList()
        ivClose.setOnClickListener { dismiss() }
        // Re-run after a successful sign-in, so the button switches from the pulsing sign-in state
        // to the close state.
        if (info.signInToday) setupHasSignIn()
        else setupSignIn()
    }

    private fun setupHasSignIn() : Unit = with(mBinding) {
        tvNotice.text = info?.uiConfig?.signInButtonSmallText ?: Util.d("")
        tvAction.text = buttonText
        // Stops any pulse left from setupSignIn when refresh moves to the signed-in state.
        mAnimator?.cancel()
        tvAction.clearAnimation()
        tvAction.setOnClickListener { dismiss() }
    }

    private fun setupRewardList(): Unit = with(mBinding) {
        // Both rows are cleared first because refresh can run again after sign-in and would
        // otherwise append duplicates.
        llRewardList.removeAllViews()
        llRewardList2.removeAllViews()

        // At most seven days are shown
        val dateList = info?.uiConfig?.dateConfig?.take(7)?.filterNotNull() ?: emptyList()
        val size = dateList.size
        if (size <= 0) {
            llRewardList.isVisible = false
            llRewardList2.isVisible = false
        } else {
            llRewardList.isVisible = true
            // The second row is only shown for five or more items; with four or fewer every item
            // fits in the first row.
            llRewardList2.isVisible = size > 4

            val itemViews = dateList.mapIndexed { index, dateConfig ->
                TaskContinueSignInRewardView(context).apply {
                    // Up to three items use the common style; with more, the seventh item is the
                    // long one and the rest are small.
                    when {
                        size <= 3 -> asCommon()
                        index == 6 -> asLong()
                        else -> asSmall()
                    }
                    initData(dateConfig)
                }
            }

            itemViews.forEachIndexed { index, view ->
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    // The first item of each row has no left margin
                    val needMargin = index != 0 && (size <= 4 || (size + 1) / 2 != index)
                    // Four and seven items use the narrower 4 dp gap, other counts 12 dp.
                    leftMargin = when {
                        !needMargin -> 0
                        size == 4 -> dp4
                        size == 7 -> dp4
                        else -> dp12
                    }
                }

                // Items beyond the first row go into the second list
                when {
                    // Traced: 4 items all land in the first row, 5 split 3+2, 6 split 3+3, 7 split
                    // 4+3 because index 3 stays in the first row only when it is not the
                    // second-row start.
                    index <= 2 -> llRewardList.addView(view, lp)
                    index == 3 && (size + 1) / 2 != index -> llRewardList.addView(view, lp)
                    else -> llRewardList2.addView(view, lp)
                }
            }
        }
    }

    private fun setupSignIn() : Unit = with(mBinding) {
        tvNotice.text = Util.d("")
        tvAction.text = buttonText
        cyclicAnimation()
        // Each tap calls signIn, which cancels any request still running before sending a new one.
        tvAction.setOnClickListener { signIn() }
    }

    /**
     * Uses the global context instead of the dialog's so the alert view does not depend on this
     * dialog's lifetime.
     */
    private fun showRewardAlert(actId: String?, prize: SignInWinPrizeInfo) {
        val context = ContextProvider.getGlobalContext()
        val view = CashRewardAlertView(context).apply {
            initView()

            val awardName = prize.prizeName ?: ""
            val configAlert = info?.uiConfig?.rewardNotify
            val bgImage = configAlert?.bgImage
            val icon = configAlert?.icon
            val title = configAlert?.title
            // Both subtitles substitute the prize name into a template; a missing prize name is
            // inserted as an empty string.
            val highlightedSubtitle = configAlert?.highlightedSubtitle
                ?.replace(Util.d(""), awardName)

            val noHighlightedSubtitle = configAlert?.noHighlightedSubtitle
                ?.replace(Util.d(""), awardName)

            val alertData = CashRewardAlertView.CashRewardAlertData(
                topBannerBackgroundImage = bgImage,
                topBannerImage = icon,
                topBannerTitle = title,
                topBannerSubTitleHighlighted = highlightedSubtitle,
                topBannerSubTitleNormal = noHighlightedSubtitle,
                topBannerJumpUrl = configAlert?.link,
                actId = actId,
                data = prize
            )
            bindData(alertData)
            setCallback(object : CashRewardAlertView.ICashRewardAlertView {
                override fun onViewShow(data: CashRewardAlertView.CashRewardAlertData?) {
                    val pageId = getPageId()
                    val extraInfo = getExtraInfo(data?.actId, data?.data as? SignInWinPrizeInfo)
                    ImmerseVideoLogHelper.expAwardBannerForContinueSignIn(pageId, extraInfo)
                }

                override fun onClick(data: CashRewardAlertView.CashRewardAlertData?) {
                    val pageId = getPageId()
                    val extraInfo = getExtraInfo(data?.actId, data?.data as? SignInWinPrizeInfo)
                    ImmerseVideoLogHelper.clkAwardBannerForContinueSignIn(pageId, extraInfo)
                }

                // The page id is looked up from the currently visible page of the current activity
                // when the callback fires, not from this dialog's fragment.
                private fun getPageId(): String? {
                    val pages = ActivityUtils.getCurrentVisiblePageItem(BaseActivityManager.getInstance().currentActivity)
                    return PageUtils.findPageId(pages.firstOrNull())
                }

                private fun getExtraInfo(actId: String?, prize: SignInWinPrizeInfo?): String {
                    val json = JsonObject().apply {
                        addProperty(Util.d(""), actId ?: "")
                        prize?.prizeId?.let {
                            addProperty(Util.d(""), it)
                        }
                        prize?.prizeName?.let {
                            addProperty(Util.d(""), it)
                        }
                    }
                    return JsonUtil.toJsonString(json)
                }
            })
        }
        // With floating-window permission the alert goes to the floating manager, otherwise to the
        // in-app one.
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            FloatVoiceAlertManager.addAlertView(view)
        } else {
            NoFloatVoiceAlertManager.addAlertView(view)
        }
    }

    private fun signIn() {
        cancelRequest()
        // Without a configId no request is made, though any earlier request was already cancelled
        // above.
        val configId = info?.configId ?: return
        val actRepo = RepoHelper.getActRepo()
        mDisposable = actRepo?.doContinueSignIn(configId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                if (it.isSuccess) {
                    val result: SignInWinPrizeResult? = it.specific
                    // Only the first prize in the result is announced.
                    val prize = result?.winPrizeLogInfos?.firstOrNull()
                    handleWinPrize(info.actId, prize)
                    // Marks the info as signed in before refresh so the rebuilt view and
                    // buttonText reflect the new state.
                    info.todaySignIn()
                    refresh()
                } else {
                    onSignInError()
                }
            }, {
                onSignInError()
            })
    }

    private fun updateSetting() {
        val uid = RepoHelper.getUid()
        // The setting key combines uid and squareId through a format template; the value is the
        // current time in milliseconds as a string.
        val noShowId = String.format(Util.d(""), uid, squareId)
        val timeMillis = System.currentTimeMillis()
        // Without a user info repository the setting is silently skipped.
        val infoRepo = RepoHelper.getUInfoRepo() ?: return
        infoRepo.updateSettingSync(noShowId, timeMillis.toString())
    }

    override fun dismiss() {
        // Cleanup follows the parent dismiss; a reply arriving after this is dropped because the
        // subscription is disposed.
        super.dismiss()
        cancelRequest()
        mCashNotifier?.release()
        mAnimator?.cancel()
        mBinding.tvAction.clearAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned before refresh, which reads it and may dismiss right away.
        mBinding = DialogContinueSignInTaskBinding.inflate(LayoutInflater.from(context), null, true)
        setContentView(mBinding.root)
        refresh()
        logExp()
        // Created after refresh, so a dismiss triggered during refresh sees no notifier to
        // release; it stays null when the fragment has no activity.
        mCashNotifier = fragment?.activity?.run { CashRewardNotifiers(this) }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            // Touching outside closes the dialog through the normal dismiss path.
            setCanceledOnTouchOutside(true)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setDimAmount(0.5f)
        }
        // Runs on every start, so the stored timestamp is rewritten each time the dialog comes to
        // the foreground.
        updateSetting()
    }

}
