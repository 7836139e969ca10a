/*
 * Shows the phone number to verify and lets the user send a prefilled SMS through the device's
 * messaging app, then polls the server until the risk release succeeds, fails or times out.
 * Tapping the verify button calls startSmsActivate, which opens the SMS app and sets sendMessage.
 * When the user comes back, onResume sees that flag, shows a loading dialog and starts
 * VerifyCodeTask. The task first syncs the server time offset, then queries the release state
 * every 2 s for up to 30 s. onPostExecute either finishes with RESULT_OK or shows a dialog or
 * toast. The "not this phone" link opens SafetyVerifyOtherPhoneActivity, and a RESULT_OK from that
 * screen also closes this one with RESULT_OK.
 */
package com.netease.mkey.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.mkey.core.EkeyApiException
import com.netease.gl.mkey.core.Logging
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.mkey.R
import com.netease.mkey.component.Sdks
import com.netease.mkey.core.EkeyApi
import com.netease.mkey.core.OtpLib
import com.netease.mkey.databinding.ActivitySafetyVerifyBinding
import com.netease.mkey.util.InternationalPhoneData

import tracking.ViewClickTracker

class SafetyVerifyActivity : EkeyBaseWithActionBarActivity() {
    companion object {
        /**
         * Equals the request code 1 passed to SafetyVerifyOtherPhoneActivity.start, so
         * onActivityResult can recognise that screen's result.
         */
        private const val REQUEST_SAFETY_VERIFY_CODE = 0x01

        /**
         * Extra keys shared by start and parseIntent; both sides must use the same strings.
         */
        private const val EXTRA_PHOME_NUM = "extra_phone_num"
        private const val EXTRA_COUNTRY_CODE = "extra_country_code"
        private const val EXTRA_SMS_CONTENT = "extra_sms_content"
        private const val EXTRA_SMS_NUM = "extra_sms_number"

        /**
         * Polling window in milliseconds, added to the current time to form the task's deadline.
         */
        private const val LOOP_TIME = 30_000
        /**
         * Pause between polls; within the 30 s window this allows at most about 15 queries.
         */
        private const val DELAY_TIME = 2_000L

        /**
         * Opens this screen for a result under reqCode, so the caller receives RESULT_OK once
         * verification succeeds.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            ctCode: String,
            phoneNum: String,
            smsContent: String,
            smsNum: String,
            reqCode: Int
        ) {
            val intent = Intent(activity, SafetyVerifyActivity::class.java)
            intent.putExtra(EXTRA_COUNTRY_CODE, ctCode)
            intent.putExtra(EXTRA_PHOME_NUM, phoneNum)
            intent.putExtra(EXTRA_SMS_CONTENT, smsContent)
            intent.putExtra(EXTRA_SMS_NUM, smsNum)
            activity.startActivityForResult(intent, reqCode)
        }
    }

    /**
     * True from the task's onPreExecute until the end of its onPostExecute.
     */
    private var isLoop = false

    /**
     * Latest polling task, kept so onDestroy can ask it to stop.
     */
    private var verifyTask: VerifyCodeTask? = null

    /**
     * Set once the SMS app has been launched; onResume consumes it once to start polling after the
     * user returns.
     */
    private var sendMessage = false

    private lateinit var mBinding: ActivitySafetyVerifyBinding

    // 国际手机区号
    private var mCountryCode: String? = null

    // 需要验证的手机号
    private var mPhoneNum: String? = null

    // 下发短信的内容和内容接收的号码
    private var smsContent = "激活将军令"
    /**
     * Defaults used when the intent carries no SMS extras; parseIntent replaces them only with
     * non-null values.
     */
    private var smsNum = "10690000000"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_safety_verify)
        parseIntent()
        // Without a phone number initView is skipped, so the toolbar and buttons get no listeners.
        if (!TextUtils.isEmpty(mPhoneNum)) {
            initView()
        }
    }

    private fun parseIntent() {
        // Phone number and country code take whatever getStringExtra returns, including null,
        // while the SMS fields keep their defaults when missing.
        intent?.apply {
            mPhoneNum = getStringExtra(EXTRA_PHOME_NUM)
            mCountryCode = getStringExtra(EXTRA_COUNTRY_CODE)
            getStringExtra(EXTRA_SMS_CONTENT)?.apply {
                smsContent = this
            }
            getStringExtra(EXTRA_SMS_NUM)?.apply {
                smsNum = this
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams("176"))
    }

    private fun initView() {
        populateActionBar(mBinding.toolbar, "安全验证")
        mBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v);
                onBackPressed()
            }
        })
        // 尝试取出国际区号
        run {
            mBinding.tvPhoneNum.text = getShowNum()
        }

        mBinding.tvVerify.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v);
                // The same event is sent from both buttons; clk_type "1" marks the verify button
                // and "2" the not-this-phone link.
                Sdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(
                        "clk_mkeycheck_btn",
                        "page_key", PageUtils.getPageKey(this@SafetyVerifyActivity),
                        "page_param", PageUtils.getPageParam(this@SafetyVerifyActivity),
                        "clk_type", "1"
                    )
                checkAndSendSms()
            }
        })

        mBinding.tvNotThisPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v);
                Sdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(
                        "clk_mkeycheck_btn",
                        "page_key", PageUtils.getPageKey(this@SafetyVerifyActivity),
                        "page_param", PageUtils.getPageParam(this@SafetyVerifyActivity),
                        "clk_type", "2"
                    )
                // Request code 1 matches REQUEST_SAFETY_VERIFY_CODE, so success on the other-phone
                // screen also finishes this one.
                SafetyVerifyOtherPhoneActivity.start(
                    this@SafetyVerifyActivity,
                    mCountryCode ?: "",
                    mPhoneNum ?: "",
                    smsContent,
                    smsNum,
                    1
                )
            }

        })
    }

    /**
     * China numbers are shown bare; others get the country code without "+" and a hyphen, e.g.
     * "+852" and "91234567" give "852-91234567".
     */
    private fun getShowNum(): String {
        if (TextUtils.equals(InternationalPhoneData.CHINA.code, mCountryCode)) {
            return mPhoneNum ?: ""
        } else {
            var ct = if (mCountryCode?.contains("+") == true) {
                mCountryCode?.replace("+", "")
            } else {
                mCountryCode
            }
            return ct + "-" + mPhoneNum
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SAFETY_VERIFY_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only sets the task's flag; the task is not cancelled, and the loop sees the flag only
        // after a query that returns waiting.
        verifyTask?.stop()
    }

    private fun checkAndSendSms() {
        startSmsActivate()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right away, so a later resume does not start a second task.
        if (sendMessage) {
            DialogMaker.showLoadingDialog(this)
            startLoop()
            sendMessage = false
        }
    }

    /**
     * 开始轮询请求接口，验证短信是否成功
     */
    private fun startLoop() {
        // The deadline is absolute wall-clock time, compared against System.currentTimeMillis in
        // doInBackground.
        verifyTask = VerifyCodeTask(
            mCountryCode ?: "",
            mPhoneNum ?: "",
            System.currentTimeMillis() + LOOP_TIME
        ).apply {
            // Runs on the thread pool executor, so it does not queue behind other AsyncTasks on
            // the default serial executor.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    /**
     * Background poll whose result is success with state 0, or failure: st 1 for timeout or stop,
     * otherwise the server's state and info or an exception message.
     */
    inner class VerifyCodeTask(
        val ctCode: String,
        val phoneNum: String,
        val util: Long,
    ) : AsyncTask<Void, Int, StInfo<Long>>() {

        private var mEkeyApi: EkeyApi? = null

        private var stop = false

        /**
         * Runs on the main thread before doInBackground, creating the API client and resetting the
         * stop flag.
         */
        override fun onPreExecute() {
            mEkeyApi = EkeyApi(this@SafetyVerifyActivity)
            isLoop = true
            stop = false
        }

        override fun doInBackground(vararg params: Void?): StInfo<Long> {
            try {
                // Syncs the server time offset before any query; an exception here ends the task
                // with that exception's message.
                val time = mEkeyApi!!.getServerTimestamp(null)
                val offset = OtpLib.getInstance().getServerTimeOffset(time)
                mEkeyApi!!.setServerTimeOffset(offset)
            } catch (e: EkeyApiException) {
                Logging.logStackTrace(e)
                return StInfo<Long>().failure(e.errorMsg)
            }
            // Each pass queries once and then sleeps 2 s; if a query at 29 s still returns 1, the
            // next loop check falls past the deadline and the task reports a timeout.
            while (System.currentTimeMillis() < util) {
                val riskState: EkeyApi.QueriedRiskReleaseState
                try {
                    riskState = mEkeyApi!!.queryRiskReleaseState(ctCode, phoneNum, "1")
                } catch (e: EkeyApiException) {
                    Logging.logStackTrace(e)
                    return StInfo<Long>().failure(e.errorMsg)
                }
                // State 0 ends polling as success, 1 keeps waiting, and any other value ends
                // polling as a failure carrying that state and the server's info.
                when (riskState.state) {
                    0L -> {
                        // 解除成功
                        return StInfo<Long>().success(riskState.state, null)
                    }
                    1L -> {
                        // 等待中,在等待2秒

                    }
                    else -> {
                        // 其它错误
                        return StInfo<Long>().failure(riskState.state, riskState.info)
                    }
                }
                // Checked only after a waiting result, so a stop request can lag one query.
                if (stop) {
                    return StInfo<Long>().failure(1, null)
                }
                solidSleep(DELAY_TIME)
            }
            // 超时
            return StInfo<Long>().failure(1, null)
        }

        /**
         * 休眠函数
         */
        private fun solidSleep(delay: Long) {
            // Uses the monotonic clock, so wall-clock changes do not shorten or lengthen the
            // pause.
            val elapsed = SystemClock.elapsedRealtime()
            while (true) {
                // Time still left; e.g. start 1000, delay 2000 and now 1500 give 1500 ms more to
                // sleep.
                val delta = elapsed + delay - SystemClock.elapsedRealtime()
                if (delta <= 1) {
                    break
                }
                // An interrupt is swallowed, and the loop sleeps again for whatever time remains.
                try {
                    Thread.sleep(delta)
                } catch (e: InterruptedException) {

                }
            }
        }

        override fun onPostExecute(result: StInfo<Long>?) {
            super.onPostExecute(result)
            // Dismisses the loading dialog shown in onResume, whatever the outcome.
            DialogMaker.dismissProgressDialog()
            if (result?.success == true) {
                setResult(RESULT_OK)
                finish()
            } else {
                // st 1 covers both timeout and stop, so both show the not-delivered dialog.
                if (result?.st == 1L) {
                    // 提示
                    var dialog = CommonDialog(this@SafetyVerifyActivity)
                    dialog.setContent("验证短信未送达，请确认是否发送成功")
                    dialog.setSingleAction("确定", R.color.mkey_4C97F0, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ViewClickTracker.trackClick(v);
                            dialog.dismiss()
                        }

                    })
                    // Skips the dialog if the activity is finishing or destroyed, since the task
                    // can outlive it.
                    if (!this@SafetyVerifyActivity.isFinishing && !this@SafetyVerifyActivity.isDestroyed) {
                        dialog.show()
                    }
                } else if (TextUtils.isEmpty(result?.err_msg)) {
                    // An empty error message falls back to a generic busy toast.
                    ToastUtil.showToast(
                        this@SafetyVerifyActivity,
                        "系统繁忙，请稍后再试"
                    )
                } else {
                    ToastUtil.showToast(
                        this@SafetyVerifyActivity,
                        result?.err_msg
                    )
                }
            }
            isLoop = false
        }

        /**
         * Called from onDestroy; it takes effect only at the check after a waiting result.
         */
        fun stop() {
            stop = true
        }
    }

    private fun startSmsActivate() {
        try {
            // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to smsNum with the
            // body prefilled; the user still has to send it.
            val shortMsgIntent = Intent(Intent.ACTION_SENDTO)
            shortMsgIntent.data = Uri.parse("smsto:${smsNum}")
            shortMsgIntent.putExtra("sms_body", smsContent)
            // Without a matching app, startActivity would throw, so the user is asked to send the
            // message by hand instead.
            if (shortMsgIntent.resolveActivity(packageManager) != null) {
                startActivity(shortMsgIntent)
                // Set only after a successful launch, so polling starts when the user comes back.
                sendMessage = true
            } else {
                ToastUtil.showToast(
                    this,
                    "未找到短信应用，请手动发送短信到${smsNum}，内容：$smsContent"
                )
            }
        } catch (e: Exception) {
            // Any launch failure falls back to a toast that gives the number and text for sending
            // by hand.
            Logging.logStackTrace(e)
            ToastUtil.showToast(
                this,
                "启动短信应用失败，请手动发送短信到${smsNum}，内容：$smsContent"
            )
        }
    }
}
