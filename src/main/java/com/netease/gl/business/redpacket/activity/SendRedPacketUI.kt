/*
 * Base activity for sending a red packet, which pays through Alipay before the packet is created.
 * subscribeToViewModel chains the steps through observers. The wallet account query leads to
 * requestAppPaySign. The pay-sign result stores the order and starts payment. The pay result
 * either calls createGLRedPacket, resets on cancel, or queries the order status. The send result
 * closes the screen or reports the error. bizOrderId is the state shared along this chain and is
 * cleared on cancel and on every send result. Subclasses supply the sign request, creation,
 * logging, toast and help-center hooks.
 */
package com.netease.gl.business.redpacket.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.netease.gl.business.redpacket.viewmodel.RedPacketViewModel
import com.netease.gl.common.ui.activity.UI
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicewallet.entity.AliPayOrderData
import com.netease.gl.servicewallet.entity.AlipayOrderPayResult
import com.netease.gl.servicewallet.entity.WalletAccount
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 发红包的基类，封装了一些基本的功能
 */
abstract class SendRedPacketUI : UI() {
    /**
     * INPUT_EMPTY (-1) is what the parsing helpers return for blank input when the caller asks for
     * empty to be reported; the status strings are passed to logSendEnvelope.
     */
    companion object {
        //输入框空字符串
        const val INPUT_EMPTY = -1

        //输入框0
        const val INPUT_ZERO = 0

        //红包留言最大字数
        const val LIMIT_CONTENT_LENGTH = 25

        /**
         * 支付宝授权协议
         */
        const val URL_ALIPAY_AUTH_AGREEMENT = ""

        /**
         * Created on first access and shared by every instance because it lives in the companion;
         * the unbind dialog uses it for its tip text.
         */
        val sTypefaceRegular: Typeface by lazy {
            Typeface.create(Util.d(""), Typeface.NORMAL)
        }

        /**
         * 状态码
         */
        const val STATUS_SUCCESS = ""

        /**未绑定支付宝*/
        const val STATUS_UNBIND_ALIPAY = ""

        /**填写信息有误*/
        const val STATUS_FILL_IN_VALID = ""

        /**创建失败*/
        const val STATUS_CREATE_FAILED = ""

        /**充值失败*/
        const val STATUS_ALIPAY_FAILED = ""

        /**正式环境的绑定支付宝url*/
        private const val URL_BIND_ALIPAY_RELEASE = ""

        /**测试环境的绑定支付宝url*/
        private const val URL_BIND_ALIPAY_TEST = ""

        /**
         * Computed once when the companion is initialised, choosing between two decoded strings
         * according to the build config's isTest flag.
         */
        val URL_BIND_ALIPAY: String =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest)
                StringDecrept.de("")
            else
                StringDecrept.de("")
    }

    /**
     * 手机的支付宝账单id，请求支付的时候需要
     */
    var bizOrderId: String? = null

    /**
     * 后端的支付宝账单信息
     */
    var aliPayOrderData: AliPayOrderData? = null

    /**
     * Lazy, so the view model is obtained the first time it is used, for example when
     * subscribeToViewModel registers its observer.
     */
    val redPacketViewModel: RedPacketViewModel by lazy {
        getViewModel(RedPacketViewModel::class.java)
    }

    /**
     * Obtained from the wallet SDK with this activity passed in, on first access.
     */
    val walletViewModel: IWalletViewModel by lazy {
        Sdks.serviceWalletSdk.newWalletViewModel(this)
    }

    /**
     * Holds the last pay result that was neither a success nor a user cancel, written just before
     * the order status query.
     */
    private var alipayOrderPayResult: AlipayOrderPayResult? = null
    /**
     * Cached so the sheet and its listener are built once and reused on later taps.
     */
    private var actionSheetDialog: ActionSheetDialog? = null

    /**
     * 支付成功后创建红包
     */
    abstract fun createGLRedPacket(bizOrderId: String?)

    /**
     * 向后端请求App支付签名
     */
    abstract fun requestAppPaySign()

    /**
     * 发送红包成功回调
     */
    open fun onSendPacketSuccess() {

    }

    /**
     * Shorthand with isReturnEmpty false, so blank text yields 0.0 instead of INPUT_EMPTY.
     */
    fun getEditDouble(editText: EditText): Double {
        return getEditDouble(editText, false, true)
    }

    /**
     * Returns -1.0 when isReturnEmpty is set and the text is blank, or, when isStrict is false,
     * when it equals one of three further strings. Otherwise it parses the text. For example,
     * "12.5" gives 12.5, and "abc" throws inside parseDouble, which is caught and gives 0.0.
     */
    fun getEditDouble(editText: EditText, isReturnEmpty: Boolean, isStrict: Boolean): Double {
        var result: Double
        try {
            val text = editText.text
            if (text != null) {
                val value = text.toString()
                /**
                 * 判断是否金额为空
                 */
                val isEmpty = TextUtils.isEmpty(value)
                if (isReturnEmpty && (isEmpty || (!isStrict && (TextUtils.equals(value,
                        Util.d("")
                    ) ||
                            TextUtils.equals(
                                value, Util.d("")
                            ) ||
                            TextUtils.equals(value, Util.d("")))))
                ) return INPUT_EMPTY.toDouble()

                if (!TextUtils.isEmpty(value)) {
                    // A NumberFormatException here is caught below, so unparsable text ends as 0.0
                    // rather than crashing.
                    result = java.lang.Double.parseDouble(value)
                    return result
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached for null text, for blank text when empty is not reported, and after any parse
        // failure.
        result = 0.0
        return result
    }

    /**
     * Same rules as getEditDouble for whole numbers. "3" gives 3, blank gives -1 when
     * isReturnEmpty is set, and "3.5" or a value beyond the Int range fails to parse and gives 0.
     */
    fun getEditInteger(editText: EditText, isReturnEmpty: Boolean): Int {
        var result: Int
        try {
            val text = editText.text
            if (text != null) {
                val value = text.toString()
                /**
                 * 判断是否个数为空
                 */
                if (isReturnEmpty && TextUtils.isEmpty(value)) return INPUT_EMPTY

                if (!TextUtils.isEmpty(value)) {
                    result = Integer.parseInt(value)
                    return result
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result = 0
        return result
    }

    /**
     * Counts raw characters, spaces included; returns 0 when the text is null.
     */
    fun getEditTextLength(editText: EditText): Int {
        var result: Int
        try {
            val text = editText.text
            if (text != null) {
                result = text.length
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result = 0
        return result
    }

    /**
     * Left empty so the base activity sets up no toolbar.
     */
    override fun initToolBar() {}

    /**
     * Each call registers a fresh set of observers tied to this activity's lifecycle.
     */
    open fun subscribeToViewModel() {
        walletViewModel.observeQueryAccountResult().observe(this) { result ->
            if (result.isSuccess) {
                // A null account makes alipayUserId null, which TextUtils.isEmpty treats as empty,
                // so the bind prompt is shown.
                val account: WalletAccount? = result.specific
                //判断账号是否已绑定支付宝
                if (!TextUtils.isEmpty(account?.alipayUserId)) {
                    //请求App支付签名
                    requestAppPaySign()
                } else {
                    // The chain stops here, so the progress dialog is dismissed before the bind
                    // prompt appears.
                    DialogMaker.dismissProgressDialog()
                    showUnBindAliPayDialog()
                }
            } else {
                DialogMaker.dismissProgressDialog()
                showResultToast(result)
            }
        }

        //视图模型，获取签名订单信息
        walletViewModel.observeAppPaySignResult().observe(this) { result ->
            if (result != null && result.isSuccess && result.specific != null) {
                // A success without paySignData cannot start payment, so it is reported like a
                // failure.
                if (!TextUtils.isEmpty(result.specific!!.paySignData)) {
                    // Stored before paying so that the pay-result observer can pass bizOrderId to
                    // createGLRedPacket.
                    aliPayOrderData = result.specific!!.copy()
                    bizOrderId = result.specific!!.bizOrderId
                    walletViewModel.pay(
                        this,
                        result.specific!!.paySignData
                    )
                } else {
                    DialogMaker.dismissProgressDialog()
                    showResultToast(result)
                }
            } else {
                DialogMaker.dismissProgressDialog()
                showResultToast(result)
            }
        }


        //视图模型，获取支付结果
        walletViewModel.observeAlipayOrderPayResult().observe(this) { alipayOrderPayResult ->
            aliPayOrderData = null
            // Any pay result clears aliPayOrderData. A success goes on to create the packet, whose
            // outcome arrives in sendResultLd. A user cancel drops the order and logs Alipay's
            // resultStatus. Anything else, including null, falls through to an order-status query.
            if (alipayOrderPayResult != null && alipayOrderPayResult.isSuccess)
                createGLRedPacket(bizOrderId)
            else if (alipayOrderPayResult != null && alipayOrderPayResult.isUserCancel) {
                bizOrderId = null
                DialogMaker.dismissProgressDialog()
                logSendEnvelope(STATUS_CREATE_FAILED, alipayOrderPayResult.resultStatus, "")
                val memo = alipayOrderPayResult.memo
                if (!TextUtils.isEmpty(memo)) showToast(memo)
            } else {
                // Kept while the status of the same bizOrderId is queried.
                this.alipayOrderPayResult = alipayOrderPayResult
                walletViewModel.queryAliPayOrderStatus(bizOrderId)
            }
        }

        //红包发送结果
        redPacketViewModel.sendResultLd.observe(this,
            { result ->
                bizOrderId = null
                // Both outcomes end the order, so bizOrderId is cleared and the next send starts a
                // new one.
                DialogMaker.dismissProgressDialog()
                if (result != null && result.isSuccess) {
                    logSendEnvelope(STATUS_SUCCESS)
                    // The subclass hook runs before finish so it can still use the activity.
                    onSendPacketSuccess()
                    finish()
                    //弹出吐司 发送成功
                    ToastUtil.showToast(AppProfile.getContext(), getString(R.string.send_red_packet_success))
                } else {
                    // A null result, or one without an inner result, maps to code 0 and therefore
                    // to the generic failure dialog.
                    val errorCode =
                        if (result?.result == null) 0 else result.result.code
                    // Code 93005 shows the server's own message as a toast; every other code shows
                    // the fixed failure dialog.
                    if (errorCode == 93005) {
                        val errorMsg = if (result?.result == null) "" else result.result.message
                        showToast(errorMsg)
                    } else {
                        val dialog = CommonDialog(this)
                        dialog.setContent(R.string.send_red_packet_failed)
                        dialog.setLeftAction(
                            R.string.sure,
                            View.OnClickListener {
                                dialog.dismiss()
                            })
                        dialog.show()
                    }
                    // Logged after either failure branch.
                    logSendEnvelope(STATUS_CREATE_FAILED)
                }
            })
    }

    /**
     * 输出红包发送日志
     */
    abstract fun logSendEnvelope(
        status: String,
        alipayResultCode: String = "",
        alipayOrderPayResult: String = ""
    )

    /**
     * Checks the network first so an offline user sees net_error. Otherwise it shows the server
     * message, or server_busy when the result, its inner result or its message is missing.
     */
    fun showResultToast(result: GLResult<*>?) {
        //无网络
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(getString(R.string.net_error))
            return
        }

        //服务异常
        val str = if (result == null || result.result == null || TextUtils.isEmpty(
                result.result.message
            )
        ) getString(R.string.server_busy) else result.result.message
        showToast(str)
    }

    abstract fun showToast(text: String, showTime: Long = 0)

    /**更多选取弹窗*/
    fun showActionSheetDialog() {
        // Built on the first call and reused afterwards.
        if (actionSheetDialog == null) {
            val dialog = ActionSheetDialog(this)
            // Action id 153 is the value the click handler matches; the id 0 entry only dismisses
            // the sheet.
            dialog.addAction(153, getString(R.string.help_center))
            dialog.addAction(0, getString(R.string.cancel))
            dialog.setOnItemClickListener(object :
                OnItemClickListener<ActionSheetDialog.ActionItem> {
                override fun onClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem) {
                    dialog.dismiss()
                    if (data.action == 153) {
                        onClickHelpCenter()
                    }
                }

                override fun onLongClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
                    return false
                }
            })

            actionSheetDialog = dialog
        }

        actionSheetDialog?.show()
    }

    abstract fun onClickHelpCenter()

    private var unBindAlipayDialog: CommonDialog? = null

    @SuppressLint("ClickableViewAccessibility")
    fun showUnBindAliPayDialog() {
        // Built once, so its listeners and styling are applied only on the first call.
        if (unBindAlipayDialog == null) {
            val dialog = CommonDialog(this)
            dialog.setTitle(getString(R.string.please_bind_alipay_first))
            val tv = TextView(this)
            tv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tv.setLineSpacing(DisplayUtil.dip2px(this, 6f).toFloat(), 1f)
            val agreement = getString(R.string.bind_alipay_account_auth_agreement)
            val unbindAlipayTip = getString(R.string.unbind_alipay_tip)
            val spannable = SpannableString(unbindAlipayTip)
            // The clickable span covers the agreement text where it appears inside the tip, so
            // tapping that part opens the agreement page.
            val startPos = unbindAlipayTip.indexOf(agreement)
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebComponentLaunchUtil.launch(
                            this@SendRedPacketUI,
                            URL_ALIPAY_AUTH_AGREEMENT
                        )
                    }

                    // Draws the link in its own colour without an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor(Util.d(""))
                        ds.isUnderlineText = false
                    }
                },
                startPos,
                startPos + agreement.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tv.text = spannable
            tv.gravity = Gravity.START
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_333440))
            tv.textSize = 15f
            tv.typeface = sTypefaceRegular
            // The LinkMovement touch listener lets taps on the TextView reach the clickable span.
            tv.setOnTouchListener(LinkMovement.getInstance())
            dialog.setContent(tv)
            dialog.setLeftAction(getString(R.string.cancel)) {
                // Declining to bind is logged with the unbind status before the dialog closes.
                logSendEnvelope(STATUS_UNBIND_ALIPAY)
                dialog.dismiss()
            }
            dialog.setRightAction(
                getString(R.string.go_to_bind_alipay_account)
            ) {
                // When offline, the dialog stays open and a toast explains why nothing happened.
                if (!NetworkUtil.isNetAvailable(this)) {
                    showToast(getString(R.string.net_error))
                } else {
                    dialog.dismiss()
                    WebComponentLaunchUtil.launch(this, URL_BIND_ALIPAY)
                }
            }
            dialog.setTitleColor(R.color.color_17171b)
            dialog.setTitleTextSize(16)
            dialog.setDiverHeight(DisplayUtil.dip2px(this, 16f))
            dialog.setRightTextColor(R.color.color_4C97F0)
            dialog.setRightTextSize(16)
            dialog.setLeftTextSize(16)
            dialog.setLeftTextColor(R.color.color_a3a0ac)

            // Cached so later calls only show the existing dialog.
            unBindAlipayDialog = dialog
        }
        unBindAlipayDialog?.show()
    }
}
