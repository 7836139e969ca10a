/*
 * Shows one circle red packet as an animated dialog fragment. It scales in, lets the user open the
 * packet through childViewModel, and then shows either the amount or a status title. Open results
 * arrive on childViewModel.openResultLd. Its observer updates the views, records the opening, may
 * join the packet's team and post a thank-you, and asks shareViewModel whether a red-packet rain
 * moves on to the next packet or to the detail page. Stages from shareViewModel.stageLd then close
 * the dialog, run the background-growing animation or start a three-second countdown. Exposure and
 * click logs carry a JSON summary, and for one particular from value the outcome is also posted on
 * the event bus.
 */
package com.netease.gl.compfeed.redpacket.circle

import mathutil.FloatMath
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentCircleRedPacketDialogBinding
import com.netease.gl.compfeed.redpacket.circle.fragment.CircleRedPacketFragment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.runtime.reference.SoftObject
import com.netease.gl.servicefeed.feed.event.event.SquareRedPacketResultEvent
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.serviceim.business.pay.model.RedPacketOpenResult
import com.netease.gl.serviceim.business.pay.model.RedPacketStatus
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util
import io.reactivex.functions.Action
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CircleRedPacketDialog : CircleRedPacketFragment() {

    companion object {
        private const val EXTRA_RED_PACKET = ""

        /**
         * Packs from and the packet into the arguments Bundle. The lazy fields below read them
         * back with the same keys; a missing value gives an empty from or a blank
         * SquareRedPacketInfo.
         */
        fun instance(redPacketInfo: SquareRedPacketInfo?, from: String?): CircleRedPacketDialog {
            val fragment = CircleRedPacketDialog()
            fragment.arguments = Bundle().apply {
                putString(Util.d(""), from)
                putSerializable(Util.d(""), redPacketInfo)
            }

            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so the lazy animators and every listener that touch binding may
     * only run after the view is inflated.
     */
    lateinit var binding: FragmentCircleRedPacketDialogBinding

    /**
     * Falls back to an empty string when there are no arguments or the entry is absent.
     */
    private val from: String by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val showRemind by lazy { from == Util.d("") }
    /**
     * Never null: a missing or wrongly typed argument yields a new SquareRedPacketInfo, whose
     * fields may then be empty.
     */
    private val redPacketInfo: SquareRedPacketInfo by lazy {
        (arguments?.getSerializable(Util.d("")) as? SquareRedPacketInfo) ?: SquareRedPacketInfo()
    }

    /**
     * Set by clickRemindBtn and cleared by the cbSelect checked-change listener, so only a check
     * change that follows a tap on llCheck can show the remind toast. Changes pushed by
     * redPacketSwitchLd alone do not show it.
     */
    private var isUserClickSwitch = false
    /**
     * Gate for the open button: false while animEnter runs and while an open request is pending.
     * It turns true at the end of animEnter, and again after a null or unknown result so the user
     * can retry.
     */
    var canOpenBtnClick = false

    /**
     * Makes the remind toast one-shot for the lifetime of this dialog instance.
     */
    private var showRemindTip = true

    /**
     * Kept so the close button can dispose the countdown before its completion also calls
     * notifyResetToNextPacket.
     */
    private var countDownDp: Disposable? = null

    /**
     * Resolved on first use. It is null only when the fragment has no context at that moment;
     * animBtnOpen then skips starting the frame animation.
     */
    private val animBtnOpenDrawable by lazy {
        context?.resources?.getDrawable(R.drawable.anim_btn_redpacket_open) as AnimationDrawable?
    }

    /**
     * Scales the whole root from 0 to 1 over 360 ms. The overshoot interpolator lets it pass full
     * size briefly before settling. The open button and detail link stay disabled until it ends.
     */
    private val animEnter by lazy {
        return@lazy ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            interpolator = OvershootInterpolator()
            duration = 360L

            doOnStart {
                binding.ivBtnOpen.isEnabled = false
                canOpenBtnClick = false

                binding.tvViewDetail.isEnabled = false
            }

            doOnEnd {
                binding.ivBtnOpen.isEnabled = true
                canOpenBtnClick = true

                binding.tvViewDetail.isEnabled = true
            }

            addUpdateListener { animation ->
                val value = animation.animatedValue as Float

                // 全局缩放
                binding.root.scaleX = value
                binding.root.scaleY = value
            }
        }
    }

    /**
     * Grows vBackground and vBackgroundTop from zero to the size vBackground had when this lazy
     * value was first built, which is the first animRedPacketOpen call. For example, with an
     * origin height of 600 px, the height at value 0.5 is 300 px.
     */
    private val animOpenRedPacket by lazy {
        return@lazy ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 280L

            val originHeight = binding.vBackground.height
            val originWidth = binding.vBackground.width

            addUpdateListener { animation ->
                val value = animation.animatedValue as Float

                binding.vBackground.updateLayoutParams { this.height = (value * originHeight).toInt() }
                binding.vBackgroundTop.updateLayoutParams { this.height = (value * originHeight).toInt() }

                binding.vBackground.updateLayoutParams { this.width = (value * originWidth).toInt() }

                binding.vBackgroundTop.updateLayoutParams { this.width = (value * originWidth).toInt() }
            }
        }
    }

    /**
     * With true, replaces the static button background with the looping frame animation while the
     * open request is pending. With false, stops it and restores the button drawable. Each
     * openResultLd emission calls it with false.
     */
    private fun animBtnOpen(start: Boolean) {
        if (start) {
            animBtnOpenDrawable?.let { anim ->
                binding.ivBtnOpen.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBtnOpen.setImageDrawable(anim)
                anim.start()
            }
        } else {
            animBtnOpenDrawable?.stop()
            binding.ivBtnOpen.setImageDrawable(null)
            binding.ivBtnOpen.setBackgroundResource(R.drawable.btn_red_packet_open)
        }
    }

    /**
     * Reached from the AnimDetailPage stage after the open button is hidden; the dialog removes
     * itself once the background animation ends.
     */
    private fun animRedPacketOpen() {
        animOpenRedPacket.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                removeSelf()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })

        animOpenRedPacket.start()
    }

    /**
     * Builds the log payload from the packet id, text, uid, roleId and an optional cgid, plus one
     * outcome field. The outcome is the amount when the result carries one. Otherwise it is a
     * status picked by the first matching flag, checked in the order none left, out of date, no
     * chance, unavailable, opened, then a fallback. It is rebuilt on every log call, so it
     * reflects the latest result.
     */
    private fun buildRedEnvelopeInfo(): JsonObject {
        val json = JsonObject()
        json.addProperty(Util.d(""), redPacketInfo.id)
        json.addProperty(Util.d(""), redPacketInfo.text)
        json.addProperty(Util.d(""), redPacketInfo.uid)
        json.addProperty(Util.d(""), redPacketInfo.roleId)
        redPacketInfo.cgid?.let { json.addProperty(Util.d(""), it) }

        // let returns Unit here, which is not null, so the elvis branch after it runs only when
        // openResultLd has no value yet.
        childViewModel.openResultLd.value?.let { result ->
            if (!result.amount.isNullOrEmpty()) {
                json.addProperty(Util.d(""), Util.d(""))
                json.addProperty(Util.d(""), result.amount)
            } else {
                val status = when {
                    result.errorCode.isNoneLeft -> {
                        Util.d("")
                    }
                    result.errorCode.isOutOfDate -> {
                        Util.d("")
                    }
                    result.errorCode.isNoChance -> {
                        Util.d("")
                    }
                    result.errorCode.isUnavailable -> {
                        Util.d("")
                    }
                    result.errorCode.isOpened -> {
                        Util.d("")
                    }
                    else -> {
                        Util.d("")
                    }
                }
                json.addProperty(Util.d(""), status)
            }
        } ?: json.addProperty(Util.d(""), Util.d(""))

        return json
    }

    /**
     * Scales fonts and margins in pixels by screen width divided by 375. For example, a 1080 px
     * wide screen gives a scale of 2.88, a 57.6 px title and a 57 px top margin after toInt
     * truncation.
     */
    private fun calcViewScale() {
        val scale = ScreenUtil.screenWidth.toFloat() / 375

        binding.tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * scale)
        binding.tvTitleText.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = (20 * scale).toInt() }

        binding.tvNameSender.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * scale)

        binding.tvTextRedPacket.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * scale)

        binding.tvViewDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * scale)

        binding.ivAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = (30 * scale).toInt() }
    }

    /**
     * Posts SquareRedPacketResultEvent only for one specific from value. The code, message and
     * amount come from the open result, or are -1 and nulls when onDestroyView finds no result.
     */
    private fun callbackToWebIfNeed(code: Int, message: String?, amount: String?) {
        if (this.from == Util.d("")) {
            val event = SquareRedPacketResultEvent()
            event.code = code
            event.message = message
            event.amount = amount
            EventbusUtil.post(event)
        }
    }

    /**
     * In a rain that has packets left, the detail request goes through the to-next notification;
     * otherwise it goes to the plain detail page. The stage observer removes this dialog for both
     * ShowDetailPage and ShowDetailToNext.
     */
    private fun clickDetailBtn() {
        if (shareViewModel.isRedPacketRain() && !shareViewModel.isLastRedPacket()) {
            shareViewModel.notifyShowDetailTonNext()
        } else {
            shareViewModel.notifyShowDetailPage()
        }
    }

    /**
     * Sends the checkbox state as it is at tap time. The checkbox itself is set only from
     * redPacketSwitchLd, inverted.
     */
    private fun clickRemindBtn() {
        isUserClickSwitch = true

        val isChecked = binding.cbSelect.isChecked
        shareViewModel.notifyRedPacketSwitch(isChecked)
    }

    /**
     * Click log. pos tells which control was tapped; the page id falls back to an empty string.
     */
    private fun clkRedEnvelopePop(pos: String) {
        val pageName = PageUtils.findPageId(this)

        val red = buildRedEnvelopeInfo()

        LogMap()
            .putAttrs(
                Util.d(""), pageName ?: "",
                Util.d(""), red.toString(),
                Util.d(""), pos
            )
            .commit(Util.d(""))
    }

    /**
     * Exposure log. It is queued by showViewWithStatus, so the initial view and each later result
     * each enqueue one.
     */
    private fun expRedEnvelopePop() {
        val pageName = PageUtils.findPageId(this)

        val red = buildRedEnvelopeInfo()

        LogMap()
            .putAttrs(
                Util.d(""), pageName ?: "",
                Util.d(""), red.toString()
            )
            .commit(Util.d(""))
    }

    /**
     * Decides whether opening a packet tries to join its team; the sender is never joined.
     */
    private fun isSendByMe(): Boolean = redPacketInfo.uid == RepoHelper.getUid()

    private fun initObservers() {
        // The value is inverted: a switch that is on leaves the box unchecked.
        shareViewModel.redPacketSwitchLd.observe(tryGetLifecycleOwner()) { isOn ->
            binding.cbSelect.isChecked = !isOn
        }

        shareViewModel.stageLd.observe(tryGetLifecycleOwner()) { stage ->
            when (stage) {
                CirclePacketStage.ShowDetailPage, CirclePacketStage.ShowDetailToNext -> {
                    removeSelf()
                }
                CirclePacketStage.AnimDetailPage -> {
                    binding.ivBtnOpen.visibility = View.GONE

                    animRedPacketOpen()
                }
                CirclePacketStage.PrepareToNext -> {
                    prepareCountdown()
                }
                else -> {}
            }
        }

        // Stops the button animation first. Any non-null result is recorded as opened, errors
        // included. A null or unknown result only toasts and reopens the button gate. A blank
        // amount shows the status, may advance the rain and calls back without an amount. A real
        // amount shows it, joins the team for non-senders, and prepares detail data only when the
        // rain does not advance.
        childViewModel.openResultLd.observe(tryGetLifecycleOwner(), Observer<RedPacketOpenResult> { result ->
            animBtnOpen(false)

            if (result != null) {
                CircleRedPacketHelper.saveOpenPacketRecord(redPacketInfo.id)
            }

            if (result == null || result.errorCode.unknown()) {
                ToastUtil.showToast(
                    context,
                    if (TextUtils.isEmpty(result?.errorCode?.msg)) Util.d("") else result?.errorCode?.msg
                )

                canOpenBtnClick = true
            } else {
                if (result.amount.isNullOrBlank()) {
                    showViewWithStatus(result.errorCode)

                    prepareToNextIfNeed()

                    callbackToWebIfNeed(result.errorCode.code, result.errorCode.msg, null)
                } else {
                    showViewWithStatus(result.errorCode, result.amount)

                    if (!isSendByMe()) {
                        tryToJoinTeam(redPacketInfo.cgid)
                    }

                    // prepareToNextIfNeed returns true after notifying, so detail data is prepared
                    // only when no next packet follows.
                    if (!prepareToNextIfNeed()) {
                        shareViewModel.notifyPrepareDetailData()
                    }

                    callbackToWebIfNeed(result.errorCode.code, result.errorCode.msg, result.amount)
                }
            }
        })
    }

    /**
     * Sets scale and the pre-open layout first, then listeners, and starts animEnter last. Because
     * of this order, the disabled state set in doOnStart applies to buttons whose listeners are
     * already wired.
     */
    private fun initViews() {
        calcViewScale()

        showViewWithStatus(RedPacketStatus(200, ""))

        GLImageLoader.build(this).displayAvatar(redPacketInfo.roleIcon).into(binding.ivAvatar)

        // The remind row appears only when from equals the value checked by showRemind.
        binding.llCheck.visibility = if (showRemind) View.VISIBLE else View.GONE

        // A null or empty server name hides the label; otherwise it is shown with the name.
        redPacketInfo.serverName.takeUnless { it.isNullOrEmpty() }?.let {
            binding.tvServerName.visibility = View.VISIBLE
            binding.tvServerName.text = redPacketInfo.serverName
        } ?: run { binding.tvServerName.visibility = View.GONE }

        binding.tvNameSender.text = redPacketInfo.roleNick

        // 仅拦截点击
        binding.vRoot.setOnClickListener { }
        // Tapping the row, not the checkbox itself, drives the switch through shareViewModel.
        binding.llCheck.setOnClickListener { view ->
            clickRemindBtn()

            clkRedEnvelopePop(Util.d(""))
        }
        // The toast text joins the configured name, or an empty string when config is null,
        // between two fixed parts.
        binding.cbSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isUserClickSwitch && isChecked && showRemindTip) {
                showRemindTip = false

                ToastUtil.showToast(context, Util.d("") + (shareViewModel.config?.name ?: "") + Util.d(""))
            }

            isUserClickSwitch = false
        }
        // Disposing first keeps the countdown from completing later and advancing the rain a
        // second time. In a rain with packets left, the close resets to the next packet; otherwise
        // it finishes the activity.
        binding.vBtnClose.setOnClickListener { view ->
            countDownDp?.dispose()
            countDownDp = null

            clkRedEnvelopePop(Util.d(""))

            if (!resetToNextIfNeed()) {
                finishActivity()
            }
        }
        // The click is logged even when the gate is closed, but a request is sent only once per
        // open attempt.
        binding.ivBtnOpen.setOnClickListener { view ->
            if (canOpenBtnClick) {
                canOpenBtnClick = false

                animBtnOpen(true)

                childViewModel.reqOpenRedPacket(
                        redPacketInfo.id,
                        shareViewModel.appKey,
                        shareViewModel.server,
                        shareViewModel.roleId
                )
            }

            clkRedEnvelopePop(Util.d(""))
        }
        // Logged on every tap; routing depends on whether the rain continues.
        binding.tvViewDetail.setOnClickListener { view ->
            clickDetailBtn()

            clkRedEnvelopePop(Util.d(""))
        }

        animEnter.start()
    }

    /**
     * intervalRange emits 0 through 3, the first at once and then one per second, and the map
     * turns them into 3, 2, 1, 0. The onSubscribe callback shows the tip with its initial text.
     * Each number replaces that text. On completion the tip is hidden and the rain resets to the
     * next packet. Errors are swallowed by the empty throwable consumer.
     */
    private fun prepareCountdown() {
        countDownDp = Observable.intervalRange(0L, 4L, 0, 1, TimeUnit.SECONDS)
            .map { 3 - it }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                binding.tvNextTip.text = "$it" + Util.d("")
            }, Rx2Creator.emptyThrowable(), Action {
                binding.tvNextTip.visibility = View.GONE

                shareViewModel.notifyResetToNextPacket()
            }, {
                binding.tvNextTip.visibility = View.VISIBLE
                binding.tvNextTip.text = Util.d("")
            }).also { addDispose(it) }
    }

    /**
     * Same condition as resetToNextIfNeed, but it asks for the prepare stage, which leads to the
     * countdown, instead of an immediate reset.
     */
    private fun prepareToNextIfNeed(): Boolean {
        if (shareViewModel.isRedPacketRain() && !shareViewModel.isLastRedPacket()) { // 满足红包雨连发条件时，准备下一个红包
            shareViewModel.notifyPrepareToNext()
            return true
        }

        return false
    }

    /**
     * Used by the close button to skip straight to the next packet without a countdown.
     */
    private fun resetToNextIfNeed(): Boolean {
        if (shareViewModel.isRedPacketRain() && !shareViewModel.isLastRedPacket()) { // 满足红包雨连发条件时，重置到下一个红包
            shareViewModel.notifyResetToNextPacket()
            return true
        }

        return false
    }

    /**
     * Picks a random entry from config.replyMsg split by a separator. If splitting or picking
     * throws, or config is missing and that fails, a fixed fallback text is used. The message is
     * sent as a team text message, and a null or empty teamId sends nothing.
     */
    private fun sendThankMessage(teamId: String?) {
        if (!teamId.isNullOrEmpty()) {
            val thankDesc = runCatching {
                val replyMsg = shareViewModel.config?.replyMsg ?: ""
                replyMsg.split(Util.d("")).random()
            }.getOrNull() ?: Util.d("")

            Sdks.serviceIMSdk.msgService().sendGodLikeMessage(
                    CustomMessageBuilder.createTextMessage(MessageSession(teamId, SessionTypeEnum.Team), thankDesc),
                    false,
                    null
            )
        }
    }

    /**
     * isReceived means an ok status with no amount yet, which is the unopened state. In that state
     * the open button shows, the detail link shows only to the sender, and the avatar takes 15%
     * width. Any other case hides the button, shows the detail link and shrinks the avatar to 10%.
     * Error statuses then swap the title and top background; a status matching no branch leaves
     * the title untouched.
     */
    private fun showViewWithStatus(status: RedPacketStatus, amount: String? = null) {
        val isReceived = status.isOk && (amount.isNullOrEmpty())
        if (isReceived) {
            binding.ivBtnOpen.visibility = View.VISIBLE

            val isSendByMe = redPacketInfo.uid == RepoHelper.getUid()
            binding.tvViewDetail.visibility = if (isSendByMe) View.VISIBLE else View.GONE
            binding.vViewDetailArrow.visibility = if (isSendByMe) View.VISIBLE else View.GONE

            updateAvatarWidthPercent(0.15f)
        } else {
            binding.ivBtnOpen.visibility = View.GONE

            binding.tvViewDetail.visibility = View.VISIBLE
            binding.vViewDetailArrow.visibility = View.VISIBLE

            updateAvatarWidthPercent(0.10f)
        }

        if (status.isOk) {
            if (amount.isNullOrEmpty()) {
                binding.tvTitleText.visibility = View.VISIBLE
                binding.llAmountResult.visibility = View.GONE
                binding.tvTitleText.text = redPacketInfo.text
            } else {
                binding.tvTitleText.visibility = View.INVISIBLE
                binding.llAmountResult.visibility = View.VISIBLE
                binding.tvAmount.text = amount
            }
        } else if (status.isNoneLeft) {
            binding.tvTitleText.text = Util.d("")
            binding.vBackgroundTop.setImageResource(R.drawable.bg_red_packet_dialog_top_back)
        } else if (status.isOpened) {
            binding.tvTitleText.text = Util.d("")
            binding.vBackgroundTop.setImageResource(R.drawable.bg_red_packet_dialog_top_back)
        } else if (status.isOutOfDate) {
            binding.tvTitleText.text = Util.d("")
            binding.vBackgroundTop.setImageResource(R.drawable.bg_red_packet_dialog_top_back)
        } else if (status.isNoChance) {
            binding.tvTitleText.text = Util.d("")
            binding.vBackgroundTop.setImageResource(R.drawable.bg_red_packet_dialog_top_back)
        } else if (status.isUnavailable) {
            binding.tvTitleText.text = Util.d("")
            binding.vBackgroundTop.setImageResource(R.drawable.bg_red_packet_dialog_top_back)
        }

        // The exposure log runs once the dialog is visible, not immediately.
        enqueueVisibleTask {
            // 弹窗曝光
            expRedEnvelopePop()
        }
    }

    private fun tryToJoinTeam(teamId: String?) {
        if (!teamId.isNullOrEmpty()) {
            Sdks.serviceIMSdk.teamService()
                    .joinTeam(teamId, "", RequestJoinTeamCallback(this, teamId))
        }
    }

    /**
     * Copies vRoot's current constraints, changes only the avatar's percent width and applies them
     * back. The value is clamped to between 0.1 and 0.2, so 0.15 stays 0.15 and 0.3 becomes 0.2.
     */
    private fun updateAvatarWidthPercent(percent: Float) {
        binding.vRoot.let { parent ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)
            constraintSet.constrainPercentWidth(R.id.iv_avatar, FloatMath.clamp(percent, 0.1f, 0.2f)) // 约束头像最大 20%，最小 10%
            constraintSet.applyTo(parent)
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(RedPacketDialogParam())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_red_packet_dialog, container, false)
        return binding.root
    }

    /**
     * Views and listeners are set up before observers, since LiveData may deliver a stored value
     * as soon as observation starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        initObservers()
    }

    /**
     * A view destroyed before any open result reports code -1 through callbackToWebIfNeed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (childViewModel.openResultLd.value == null) { // 尚无开红包结果时页面销毁
            callbackToWebIfNeed(-1, null, null)
        }
    }

    /**
     * Holds the dialog through SoftObject, so a pending join request does not keep it alive. The
     * thank-you is sent only if the dialog can still be reached. It is sent after a successful
     * join into one's own team, or after failure codes 809 or 803; other failures send nothing.
     */
    class RequestJoinTeamCallback(fragment: CircleRedPacketDialog, private val teamId: String) : RequestCallback<Team> {

        private val fragmentRef = SoftObject(fragment)

        override fun onSuccess(team: Team?) {
            team?.takeIf { it.isMyTeam() }?.let { t ->
                fragmentRef.get()?.sendThankMessage(teamId)
            }
        }

        override fun onFailed(code: Int) {
            if (code == 809 || code == 803) {
                fragmentRef.get()?.sendThankMessage(teamId)
            }
        }

        override fun onException(throwable: Throwable?) {
            LogUtil.e(Util.d(""), Util.d(""), throwable)
        }
    }

    /**
     * Page parameter used by buildPageInfo for this dialog's page record.
     */
    class RedPacketDialogParam : Param(Util.d(""))
}
