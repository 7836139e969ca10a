/*
 * A screen for composing and sending a red packet to a square: the sender enters a packet count, a
 * total amount and a message, and picks a role and an optional team. Text watchers on the three
 * fields call checkCountQuota, which checks the input against a SquarePacketConfig loaded through
 * redPacketViewModel. It turns matching labels red, shows an in-page toast and enables the send
 * button. Sending runs the strict check, then a text review, then asks walletViewModel for account
 * info. The inherited payment flow later calls back into createGLRedPacket, requestAppPaySign and
 * onSendPacketSuccess, and logSendEnvelope records each outcome.
 */
package com.netease.gl.business.redpacket.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivitySendCircleRedPacketBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.sdk.environment.bean.ReviewResult
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.text.DecimalFormat
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class SendCircleRedPacketActivity : SendRedPacketUI() {

    lateinit var binding: ActivitySendCircleRedPacketBinding

    private var redPacketConfig: SquarePacketConfig? = null
    /**
     * Both colours are resolved once from the application context when the activity is
     * constructed, and the count and content views reuse them on every warning toggle.
     */
    private var warningColor = ContextCompat.getColor(AppProfile.getContext(), R.color.color_FA4A4A)
    private var normalColor =
        ContextCompat.getColor(AppProfile.getContext(), R.color.textColorPrimary)

    /**
     * Each flag mirrors the colour a field group shows now, so the update*View methods can skip
     * repainting when the state does not change.
     */
    private var isCountWarning = false
    private var isQuotaWarning = false
    private var isContentWarning = false

    private var bindRole: RoleEntity? = null
    private var bindTeamId: String? = null
    /**
     * Set while tvToast is visible, so showToast knows a dismiss callback is pending and must be
     * cancelled first.
     */
    private val isShowingToast = AtomicBoolean(false)
    /**
     * Posted on tvToast by showToast; it hides the in-page toast and clears the flag.
     */
    private var dismissToastRunnable = Runnable {
        binding.tvToast.visibility = View.GONE
        isShowingToast.set(false)
    }

    /**
     * Each extra defaults to an empty string when absent, which lets initData treat a missing
     * squareId or appKey as an empty value and close the screen.
     */
    private val squareId by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val appKey by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val server by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val roleId by lazy { intent.getStringExtra(Util.d("")) ?: "" }

    companion object {
        /**
         * Does nothing when either argument is null; otherwise it copies the four fields of the
         * param into extras read back by the lazy properties above.
         */
        @JvmStatic
        fun start(context: Context?, paramData: SquarePacketParam?) {
            if (context == null || paramData == null) {
                return
            }
            val intent = Intent(context, SendCircleRedPacketActivity::class.java)
            intent.putExtra(Util.d(""), paramData.squareId)
            intent.putExtra(Util.d(""), paramData.appKey)
            intent.putExtra(Util.d(""), paramData.server)
            intent.putExtra(Util.d(""), paramData.roleId)
            context.startActivity(intent)
        }
    }

    /**
     * binding must be assigned before initView, because every listener and the later observers go
     * through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_circle_red_packet)
        initView()
        initData()
        subscribeToViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The one-second delay runs after the screen is resumed, and the check is repeated because
        // the activity may have paused or finished meanwhile.
        binding.root.postDelayed({
            if (!isDestroyed && !isFinishing && isResume) {
                if (!bizOrderId.isNullOrEmpty()) {
                    createGLRedPacket(bizOrderId!!)
                    logSendEnvelope(Util.d(""))
                    // Clearing the order id stops a later resume from creating the same packet a
                    // second time.
                    bizOrderId = null
                }
            }
        }, 1000)
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.ivMore.setOnClickListener {
            if (!Utils.isFastClick()) {
                showActionSheetDialog()
            }
        }
        binding.layoutRedPacketCount.setOnClickListener {
            showKeyboardDelayed(binding.etRedPacketCount)
        }
        binding.flRedPacketCount.setOnClickListener {
            binding.etRedPacketCount.requestFocus()
            KeyboardUtils.showKeyboard(binding.etRedPacketCount)
        }
        // On every edit the hint hides once there is text, and the non-strict check reruns so
        // colours and the send button follow the input live.
        binding.etRedPacketCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvRedPacketCountHint.visibility =
                    if (TextUtils.isEmpty(s)) View.VISIBLE else View.GONE
                checkCountQuota(false)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.etRedPacketCount.paint.isFakeBoldText = true

        binding.layoutRedPacketQuota.setOnClickListener {
            showKeyboardDelayed(binding.etRedPacketQuota)
        }
        binding.flRedPacketQuota.setOnClickListener {
            binding.etRedPacketQuota.requestFocus()
            KeyboardUtils.showKeyboard(binding.etRedPacketQuota)
        }
        binding.etRedPacketQuota.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.tvRedPacketQuotaHint.visibility =
                    if (TextUtils.isEmpty(s)) View.VISIBLE else View.GONE
                binding.tvQuotaFlag.visibility =
                    if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                updateQuotaView()
            }

            // Each pass trims at most one character. Because editing the Editable here fires the
            // watcher again, over-long input is cut back one step at a time. For example, "12.345"
            // has index 2 and lastIndex 5, so decimalLength is 3 and the last digit is dropped,
            // giving "12.34".
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                val point = Util.d("")

                // Input made of the separator alone gets a prefix inserted before it, so the
                // amount never starts with the separator.
                if (TextUtils.equals(text, point)) {
                    s.insert(0, Util.d(""))
                } else if (text.contains(point)) {
                    val index = text.indexOf(point)
                    val lastIndex = text.length - 1
                    val decimalLength = lastIndex - index
                    /**
                        说明小数位超过2位，需要删除最后一个字符
                     */
                    if (decimalLength > 2) {
                        s.delete(lastIndex, lastIndex + 1)
                    }
                    // An index above 5 means the integer part has more than five digits, so the
                    // digit just before the separator is removed.
                    if (index > 5) {
                        s.delete(index - 1, index)
                    }
                } else if (!TextUtils.isEmpty(text)) {
                    // Without a separator the whole number is capped at five characters by
                    // dropping the last one typed.
                    if (text.length > 5) {
                        s.delete(text.length - 1, text.length)
                    }
                }

                checkCountQuota(false)
            }

        })
        binding.etRedPacketQuota.paint.isFakeBoldText = true

        binding.etContent.addTextChangedListener(object : TextWatcher {
            var oldText: String? = null
            var lastPointerPosition: Int = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                oldText = s.toString()
                // The cursor is saved before the change so that a rejected edit can put it back
                // near where it was; coerceAtLeast keeps a -1 selection from going negative.
                lastPointerPosition = binding.etContent.selectionStart.coerceAtLeast(0)

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 超过50字时恢复原文本，不再接受输入，也不提示
                if (!oldText.contentEquals(s)) {
                    if (ChineseCharUtil.getLength(s) > 50) {
                        // diff is the size of the rejected change. If the cursor was at 48 and a
                        // 5-character paste overflowed, the restored text gets its cursor at 43,
                        // clamped between 0 and the text length.
                        val diff = abs(s.length - oldText!!.length)
                        binding.etContent.setText(oldText!!)
                        binding.etContent.setSelection(
                            (lastPointerPosition - diff)
                                .toDouble()
                                .coerceAtLeast(0.toDouble())
                                .coerceAtMost(getEditTextLength(binding.etContent).toDouble())
                                .toInt()
                        )
                        return
                    }
                }

                // A non-empty edit clears any red state left on the message by a failed review.
                if (!TextUtils.isEmpty(s)) {
                    updateContentView(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.tvSendPacket.setOnClickListener {
            if (!Utils.isFastClick()) {
                sendRedPacket()
            }
        }
        (binding.tvToast.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Places the custom toast about the middle of the window: half the window height minus
            // 20dp.
            it.topMargin =
                DisplayUtil.getWindowHeight(this) / 2 - DisplayUtil.dip2px(this, 20f)
            binding.tvToast.layoutParams = it
        }
        binding.llBindRole.setOnClickListener {
            // A role picked here replaces bindRole at once; initRoleInfo will not overwrite it
            // afterwards.
            ImSdks.compFeedSdk.circleRedPacketHelper()
                .showSquareRoleSelectDialog(this, appKey) {
                    bindRole = it
                    updateRoleInfo()
                }
        }
        binding.llBindTeam.setOnClickListener {
            // The picked team comes back through onActivityResult.
            RedPacketTeamActivity.startForResult(this, bindTeamId)
        }
    }

    private fun initData() {
        // Both ids are needed for config loading and role lookup, so the screen closes at once
        // when either is empty.
        if (squareId.isEmpty() || appKey.isEmpty()) {
            exitWithToast(Util.d(""))
            return
        }
        initRoleInfo()
        redPacketViewModel.loadBindTeamInfo()
        redPacketViewModel.loadSquarePacketConfig(squareId)
    }

    private fun initRoleInfo() {
        // Preloads the role named in the launch extras as the default choice.
        RepoHelper.getUInfoRepo()?.queryRole(appKey, server, roleId)?.observe(this) {
            // The null check on bindRole keeps a role the user picked before this query returned.
            if (bindRole == null && it != null) {
                bindRole = it as RoleEntity
                updateRoleInfo()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateRoleInfo() {
        val role = bindRole
        if (role == null) {
            binding.tvRoleName.text = ""
            binding.ivRole.visibility = View.INVISIBLE
        } else {
            binding.ivRole.visibility = View.VISIBLE
            binding.tvRoleName.text = role.nick
            // The avatar LiveData is observed forever, and the observer removes itself after the
            // first value. It therefore loads the image once and does not leak across later role
            // changes.
            val ld = ImSdks.serviceUserSdk.gameUtil().getAvatar(role.appKey, role.icon)
            val observer = object : Observer<String> {
                override fun onChanged(t: String?) {
                    GLImageLoader.build(binding.ivRole).displayAvatar(t).into(binding.ivRole)
                    ld.removeObserver(this)
                }
            }
            ld.observeForever(observer)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTeamInfo(team: Team?) {
        // bindTeamId is updated before the null check, so clearing the team also drops the id from
        // the pay-sign request and the log map.
        bindTeamId = team?.id
        if (team == null) {
            binding.tvTeamName.text = ""
            binding.ivTeam.visibility = View.INVISIBLE
        } else {
            binding.ivTeam.visibility = View.VISIBLE
            // The label joins the team name, a separator string and the member count.
            binding.tvTeamName.text = "${team.name}" + Util.d("") + team.memberCount + ""
            GLImageLoader.build(binding.ivTeam)
                .displayAvatar(team.icon)
                .setPlaceHolder(R.drawable.ic_im_team_avatar)
                .into(binding.ivTeam)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        redPacketViewModel.apply {
            bindTeamLd.observe(this@SendCircleRedPacketActivity) { updateTeamInfo(it) }
            // The config is rejected when it is null, when either bound is not positive, or when
            // min exceeds max. The exit message then depends on whether the network is up.
            squarePacketConfigLd.observe(this@SendCircleRedPacketActivity) { config ->
                if (config == null || config.minAmount <= 0 || config.maxAmount <= 0 || config.minAmount > config.maxAmount) {
                    exitWithToast(if (NetworkUtil.isNetAvailable(this@SendCircleRedPacketActivity)) Util.d("") else Util.d(""))
                } else {
                    redPacketConfig = config
                    // The team-number label shows the packet cap from the accepted config.
                    binding.tvTeamNumber.text = Util.d("") + getMaxPacketNum() + ""
                }
            }
        }

    }

    /**
     * In this method -1 from the getEdit helpers stands for an empty field. The count is checked
     * first and returns early; the amount is checked against it only when both are present. With
     * only an amount entered, just the upper bound applies. Each failing branch shows one toast,
     * marks one field red and clears the others.
     */
    private fun checkCountQuota(isStrict: Boolean): Boolean {
        val maxRedPacketNum = getMaxPacketNum()
        val countStr = getEditInteger(binding.etRedPacketCount, true)
        val maxPayQuota = getMaxPayQuota()
        val minPayQuota = getMinPayQuota()
        val quota = getEditDouble(binding.etRedPacketQuota, true, isStrict)
        // The button is enabled only when both fields hold a non-zero value, whatever the range
        // checks below decide.
        binding.tvSendPacket.isEnabled =
            countStr != -1 && quota != -1.0 && countStr != 0 && quota != 0.0
        if (countStr != -1) {
            // Count must lie in 1 to getMaxPacketNum(); for example, with a cap of 100, an entry
            // of 101 marks the count red.
            if (countStr <= 0 || countStr > maxRedPacketNum) {
                showToast(if (countStr <= 0) Util.d("") else Util.d("") + maxRedPacketNum + Util.d(""))
                updateCountView(true)
                updateQuotaView(false)
                updateContentView(false)
                return false
            }
            if (quota != -1.0) {
                // With minAmount 100 and maxAmount 20000 in the config, the allowed range is 1.0
                // to 200.0. A count of 10 with an amount of 0.05 gives 0.005 per packet, below
                // 0.01, so the else message is shown.
                if (quota == 0.0 || quota > maxPayQuota || quota < minPayQuota || quota / countStr < 0.01) {
                    showToast(
                        when {
                            quota == 0.0 -> Util.d("")
                            quota > maxPayQuota -> Util.d("") + maxPayQuota + ""
                            quota < minPayQuota -> Util.d("") + minPayQuota + ""
                            else -> Util.d("")
                        }
                    )
                    updateCountView(false)
                    updateQuotaView(true)
                    updateContentView(false)
                    return false
                }
            }
        } else {
            // The lower bound and the per-packet minimum need a count, so only the maximum is
            // checked here.
            if (quota != -1.0) {
                //此时countStr一定等于-1
                if (quota > maxPayQuota) {
                    showToast(Util.d("") + maxPayQuota + "")
                    updateCountView(false)
                    updateQuotaView(true)
                    updateContentView(false)
                    return false
                }
            }
        }
        updateCountView(false)
        updateQuotaView(false)
        updateContentView(false)
        // The check passes when at least one field holds a value that survived the checks above.
        // With both empty it returns false without showing a warning.
        return !(countStr == -1 && quota == -1.0)
    }

    override fun getStatusBarColor(): Int {
        return R.color.color_F6F6F6
    }

    private fun getMaxPacketNum(): Int {
        // Until a config arrives the cap falls back to 100 packets.
        return redPacketConfig?.packetNum ?: 100
    }

    private fun getMaxPayQuota(): Double {
        // The config bounds are divided by 100 to get the entered unit; with no config both bounds
        // are 0.0.
        return (redPacketConfig?.maxAmount ?: 0L) / 100.0
    }

    private fun getMinPayQuota(): Double {
        return (redPacketConfig?.minAmount ?: 0L) / 100.0
    }

    override fun onBackPressed() {
        showKeyboard(false)
        super.onBackPressed()
    }

    override fun showToast(text: String, showTime: Long) {
        // Cancelling the pending dismiss gives a new message its full display time instead of the
        // remainder of the old one.
        if (isShowingToast.get()) {
            binding.tvToast.removeCallbacks(dismissToastRunnable)
        }
        isShowingToast.set(true)
        binding.tvToast.text = text
        binding.tvToast.visibility = View.VISIBLE
        // A showTime of 0 means the duration is derived from the text length.
        val time = if (showTime == 0L) {
            getToastShowTime(text)
        } else {
            showTime
        }
        binding.tvToast.postDelayed(dismissToastRunnable, time)
    }

    private fun exitWithToast(text: String?) {
        // Finishing first and then toasting through ToastUtil keeps the message on screen after
        // the activity closes.
        finish()
        if (!text.isNullOrEmpty()) {
            ToastUtil.showToast(this, text)
        }
    }

    private fun updateCountView(isWarning: Boolean) {
        // Returns early when the requested state equals the stored one, so colours are only set on
        // a real change.
        if (isWarning && isCountWarning || !isWarning && !isCountWarning) {
            return
        }
        isCountWarning = isWarning
        if (isWarning) {
            binding.etRedPacketCount.setTextColor(warningColor)
            binding.tvCountTitle.setTextColor(warningColor)
            binding.tvCountDesc.setTextColor(warningColor)
        } else {
            binding.etRedPacketCount.setTextColor(normalColor)
            binding.tvCountTitle.setTextColor(normalColor)
            binding.tvCountDesc.setTextColor(normalColor)
        }
    }

    private fun updateQuotaView(isWarning: Boolean) {
        if (isWarning && isQuotaWarning || !isWarning && !isQuotaWarning) {
            return
        }
        isQuotaWarning = isWarning
        if (isWarning) {
            val color = ContextCompat.getColor(
                AppProfile.getContext(),
                R.color.color_FA4A4A
            )
            binding.etRedPacketQuota.setTextColor(color)
            binding.tvQuotaFlag.setTextColor(color)
            binding.tvQuotaTitle.setTextColor(color)
        } else {
            val color = ContextCompat.getColor(
                AppProfile.getContext(),
                R.color.textColorPrimary
            )
            binding.etRedPacketQuota.setTextColor(color)
            binding.tvQuotaFlag.setTextColor(color)
            binding.tvQuotaTitle.setTextColor(color)
        }
    }

    private fun updateContentView(isWarning: Boolean) {
        if (isWarning && isContentWarning || !isWarning && !isContentWarning) {
            return
        }
        isContentWarning = isWarning
        if (isWarning) {
            binding.etContent.setTextColor(warningColor)
        } else {
            binding.etContent.setTextColor(normalColor)
        }
    }

    /**
     * Mirrors the typed amount in the large display label, formatted with the DecimalFormat
     * pattern.
     */
    private fun updateQuotaView() {
        val quota = getEditDouble(binding.etRedPacketQuota)
        val format = DecimalFormat(Util.d(""))
        val fixText = format.format(quota)
        val spannableStr = SpannableString(getString(R.string.money_symbol) + fixText)

        // The second argument makes 38 a dip size; the span covers only the first character of the
        // money symbol.
        val absoluteSizeSpan = AbsoluteSizeSpan(38, true)
        spannableStr.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvRedPacketQuota.text = spannableStr
    }

    private fun getToastShowTime(text: String): Long {
        // Durations step by counted length: up to 6 gives 1000 ms, 7 to 10 gives 1500 ms, longer
        // gives 2000 ms.
        return when (ChineseCharUtil.getLength(text)) {
            in 0..6 -> 1000L
            in 7..10 -> 1500L
            else -> 2000L
        }
    }

    private fun sendRedPacket() {
        // The strict check runs before the role and network checks, so bad amounts are reported
        // and logged first.
        val passwordValid = checkCountQuota(true)
        if (!passwordValid) {
            logSendEnvelope(Util.d(""))
            return
        }
        if (bindRole == null) {
            showToast(Util.d(""))
            return
        }
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(getString(R.string.net_error))
            return
        }
        DialogMaker.showLoadingDialog(this)

        val envId = ImSdks.serviceEnvironmentSdk
        val reviewText = getRedPacketText()
        val pageId: String = PageUtils.findPageId(this)
        // The message text goes through an async review, and the disposable is registered with
        // addDispose. Callbacks 100, 200, 206 and 207 continue the send, while 201 and 202 abort
        // with a sensitive-content warning.
        addDispose(envId.reviewWordsAsync(reviewText, Util.d(""), Util.d(""), 0, pageId, object : EnvCheckCallBack {
            override fun is100() {
                sendRedPacketInner()
            }

            override fun is200() {
                sendRedPacketInner()
            }

            override fun is201(reviewResult: ReviewResult?) {
                onReviewError()
            }

            override fun is202(reviewResult: ReviewResult?) {
                onReviewError()
            }

            // Replaces the message with the text returned by the review, or an empty string,
            // before continuing.
            override fun is206(reviewResult: ReviewResult?) {
                binding.etContent.setText(reviewResult?.message ?: "")
                sendRedPacketInner()
            }

            override fun is207(reviewResult: ReviewResult?) {
                sendRedPacketInner()
            }

        }))
    }

    /**
     * Logs the failure, closes the loading dialog and marks the message red until the next
     * non-empty edit clears it.
     */
    private fun onReviewError() {
        logSendEnvelope(Util.d(""))
        DialogMaker.dismissProgressDialog()
        val errStr = getString(R.string.text_contains_sensitive_content_please_re_enter)
        showToast(errStr)
        updateContentView(true)
    }

    private fun sendRedPacketInner() {
        // The loading dialog is shown again because the review path reaches here after its own
        // dialog was opened.
        DialogMaker.showLoadingDialog(this)
        walletViewModel.getAccountInfo()
    }

    override fun createGLRedPacket(bizOrderId: String?) {
        redPacketViewModel.sendSquareRedPacket(bizOrderId)
    }

    override fun logSendEnvelope(
        status: String,
        alipayResultCode: String,
        alipayOrderPayResult: String
    ) {
        val paramMap = HashMap<String, String>()
        paramMap[Util.d("")] = PageUtils.findPageId(this)
        paramMap[Util.d("")] = status
        // Only for that one status is the send result's specific value added to the event.
        if (Util.d("") == status) {
            val result = redPacketViewModel.sendResultLd.value
            if (result != null && result.specific != null) {
                paramMap[Util.d("")] = result.specific!!
            }

        }
        paramMap[Util.d("")] = getRedPacketText()
        paramMap[Util.d("")] = "${getEditInteger(binding.etRedPacketCount, false)}"
        paramMap[Util.d("")] = "${getEditDouble(binding.etRedPacketQuota)}"
        // The team id is logged only when a team is bound.
        bindTeamId?.let { paramMap[Util.d("")] = it }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), paramMap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. A result for request code 12345 carries the chosen Team,
        // or null, which is handed to the view model.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                12345 -> {
                    val team = data?.getSerializableExtra(Util.d("")) as? Team
                    redPacketViewModel.notifyBindTeamUpdate(team)
                }
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(SendRedPacketParam())
    }

    override fun onSendPacketSuccess() {
        super.onSendPacketSuccess()
        val bindRole = bindRole
        if (bindRole != null) {
            // The open-square step runs only when the new packet's id equals the non-empty
            // specific value of the send result.
            val newCirclePacket = redPacketViewModel.newCirclePacket
            if (newCirclePacket != null) {
                val result = redPacketViewModel.sendResultLd.value
                val packetResultId = result?.specific ?: ""
                if (packetResultId.isNotEmpty() && newCirclePacket.id == packetResultId) {
                    val param = SquarePacketParam()
                        .squareId(squareId)
                        .appKey(bindRole.appKey)
                        .server(bindRole.server)
                        .roleId(bindRole.roleId)
                        .redPackets(listOf(newCirclePacket))
                    ImSdks.compFeedSdk.circleRedPacketHelper()
                        .startRedPacketAfterOpenSquare(this, param)
                }


            }
        }
    }

    override fun requestAppPaySign() {
        // The amount is sent as the Double's string form; for example, 12.5 becomes "12.5".
        // Missing role fields are sent as empty strings.
        val quota = getEditDouble(binding.etRedPacketQuota)
        val count = getEditInteger(binding.etRedPacketCount, false)
        walletViewModel.getAppPaySignForSquare(
            squareId,
            bindRole?.appKey ?: "",
            bindRole?.roleId ?: "",
            bindRole?.server ?: "",
            "$quota",
            count,
            getRedPacketText(),
            bindTeamId
        )
    }

    override fun onClickHelpCenter() {
        WebComponentLaunchUtil.launch(
            this,
            redPacketConfig?.helpCenterUrl ?: ""
        )
    }

    /**
     * Returns the trimmed-of-nothing message text, or default when the field is empty or reading
     * it throws.
     */
    private fun getRedPacketText(default: String = Util.d("")): String {
        try {
            val editText = binding.etContent.text
            if (editText != null) {
                val edit = editText.toString()
                if (!TextUtils.isEmpty(edit)) {
                    return edit
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return default
    }

    class SendRedPacketParam : Param(Util.d("")) {

    }
}
