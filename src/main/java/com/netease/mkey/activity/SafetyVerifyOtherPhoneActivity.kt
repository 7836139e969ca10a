/*
 * Lets the user prove ownership of a phone by sending a given SMS text to a given number from that
 * phone, then polls the server until the release is confirmed. The caller supplies the phone,
 * country code and SMS details through start(); onCreate reads them back in parseIntent() and
 * builds the view. Tapping verify shows a loading dialog and runs VerifyCodeTask, which first
 * syncs the server time offset and then polls for up to LOOP_TIME. The task's onPostExecute either
 * finishes with RESULT_OK or reports why it failed; onDestroy asks the task to stop.
 */
package com.netease.mkey.activity

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils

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
import com.netease.mkey.databinding.ActivitySafetyVerifyOtherPhoneBinding
import com.netease.mkey.util.InternationalPhoneData

import tracking.ViewClickTracker

class SafetyVerifyOtherPhoneActivity : EkeyBaseWithActionBarActivity() {

    private lateinit var mBinding: ActivitySafetyVerifyOtherPhoneBinding
    private var verifyTask: VerifyCodeTask? = null
    private var isLoop = false
    private var mCountryCode: String? = null
    private var mPhoneNum: String? = null
    /**
     * Default SMS text and target number, replaced in parseIntent() only when the matching extra
     * is present.
     */
    private var smsContent: String = "激活将军令"
    private var smsNum: String = "10690000000"

    /**
     * Phone number as shown in the hint: a Chinese number stays bare; any other gets its code with
     * "+" removed and a hyphen, e.g. code "+44" with phone "7700" gives "44-7700".
     */
    private val showNum: String
        get() = if (TextUtils.equals(InternationalPhoneData.CHINA.code, mCountryCode)) {
            mPhoneNum.orEmpty()
        } else {
            val trimCode = mCountryCode?.let {
                if (it.contains("+"))
                    it.replace("+", "")
                else
                    mCountryCode
            }
            trimCode + "-" + mPhoneNum
        }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams("177"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_safety_verify_other_phone)
        parseIntent()
        // The view is only built when a phone number arrived in the intent; otherwise the screen
        // keeps its layout with no listeners or text set.
        if (!TextUtils.isEmpty(mPhoneNum)) {
            initView()
        }
    }

    private fun initView() {
        populateActionBar(mBinding.toolbar, "安全验证")
        mBinding.toolbar.setNavigationOnClickListener { v ->
            ViewClickTracker.trackClick(v)
            onBackPressed()
        }

        mBinding.tvHint.text =
            "请使用手机${showNum}发送短信进行验证，系统不会回复短信，短信费用由运营商收取。短信发送后点击下方“我已发送”按钮。"

        mBinding.tvSmsContent.text = smsContent
        mBinding.tvSmsNum.text = smsNum

        mBinding.tvVerify.setOnClickListener { v ->
            ViewClickTracker.trackClick(v)

            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                "clk_mkeycheck_btn", "page_key", PageUtils.getPageKey(this),
                "page_param", PageUtils.getPageParam(this), "clk_type", "3"
            )

            DialogMaker.showLoadingDialog(this)
            // Deadline is wall-clock time, compared with System.currentTimeMillis() in
            // doInBackground, so polling lasts about 30 s from the tap.
            val endTime = System.currentTimeMillis() + LOOP_TIME
            verifyTask = VerifyCodeTask(mCountryCode.orEmpty(), mPhoneNum.orEmpty(), endTime)
            verifyTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    private fun parseIntent() {
        if (intent != null) {
            mPhoneNum = intent.getStringExtra(EXTRA_PHOME_NUM)
            mCountryCode = intent.getStringExtra(EXTRA_COUNTRY_CODE)
            intent.getStringExtra(EXTRA_SMS_CONTENT)?.let { smsContent = it }
            intent.getStringExtra(EXTRA_SMS_NUM)?.let { smsNum = it }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only sets the stop flag; a request or sleep already under way still completes before the
        // flag is seen.
        verifyTask?.stop()
    }

    inner class VerifyCodeTask(val ctCode: String, val phoneNum: String, val util: Long) :
        AsyncTask<Void, Int, StInfo<Long>>() {

        private var mEkeyApi: EkeyApi? = null
        private var stop = false

        override fun onPreExecute() {
            mEkeyApi = EkeyApi(this@SafetyVerifyOtherPhoneActivity)
            isLoop = true
            stop = false
        }

        /**
         * Sleeps for dur milliseconds of elapsedRealtime, resuming after an interruption with the
         * time that remains; e.g. a 2000 ms sleep interrupted at 500 ms sleeps about 1500 ms more.
         * The loop ends once less than 2 ms remain.
         */
        private fun solidSleep(dur: Long) {
            val finishTime = SystemClock.elapsedRealtime() + dur
            var delta: Long
            while (finishTime - SystemClock.elapsedRealtime().also { delta = it } > 1) {
                try {
                    Thread.sleep(finishTime - delta)
                } catch (e: InterruptedException) {
                }
            }
        }

        override fun doInBackground(vararg params: Void): StInfo<Long> {
            try {
                // The server time offset is set on the API before any query; if fetching it fails,
                // no polling happens and the error message is returned.
                val serverTimestamp = mEkeyApi!!.getServerTimestamp(null)
                val serverTimeOffset = OtpLib.getInstance().getServerTimeOffset(serverTimestamp)
                mEkeyApi!!.setServerTimeOffset(serverTimeOffset)
            } catch (e: EkeyApiException) {
                Logging.logStackTrace(e)
                return StInfo<Long>().failure(e.errorMsg)
            }
            // With a 2 s delay between tries, about 15 queries fit in the 30 s window, fewer when
            // requests are slow.
            while (System.currentTimeMillis() < util) {
                try {
                    val info = mEkeyApi!!.queryRiskReleaseState(ctCode, phoneNum, "0")
                    // State 0 means success, state 1 means not yet received and retry, any other
                    // state ends polling with that state and the server's info text.
                    when (info.state) {
                        0L -> return StInfo<Long>().success(info.state, null)
                        1L -> {
                            // The stop flag is only checked here, after a state-1 answer and
                            // before the next sleep.
                            if (!stop) {
                                solidSleep(DELAY_TIME)
                            } else {
                                return StInfo<Long>().failure(1L, null)
                            }
                        }
                        else -> return StInfo<Long>().failure(info.state, info.info)
                    }
                } catch (e: EkeyApiException) {
                    Logging.logStackTrace(e)
                    return StInfo<Long>().failure(e.errorMsg)
                }
            }

            // Reaching the deadline is reported the same way as a stop, with status 1 and no
            // message.
            return StInfo<Long>().failure(1L, null)
        }

        override fun onPostExecute(result: StInfo<Long>?) {
            super.onPostExecute(result)
            // The loading dialog is dismissed first so that every outcome below leaves the screen
            // usable.
            DialogMaker.dismissProgressDialog()
            if (result?.success == true) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (result?.st == 1L) {
                val dialog = CommonDialog(this@SafetyVerifyOtherPhoneActivity)
                    .apply {
                        this.setContent("验证短信未送达，请确认是否发送成功")
                    }
                dialog.setSingleAction(
                    "确定", R.color.mkey_4C97F0
                ) { v ->
                    ViewClickTracker.trackClick(v)
                    dialog.dismiss()
                }
                // The task can finish after the activity is closing or destroyed, so the dialog is
                // only shown while the activity is alive.
                if (!isFinishing && !isDestroyed) {
                    dialog.show()
                }
            } else if (!TextUtils.isEmpty(result?.err_msg)) {
                ToastUtil.showToast(
                    this@SafetyVerifyOtherPhoneActivity,
                    result?.err_msg
                )
            } else {
                ToastUtil.showToast(this@SafetyVerifyOtherPhoneActivity, "系统繁忙，请稍后再试")
            }
            isLoop = false
        }

        fun stop() {
            this.stop = true
        }
    }

    companion object {

        /**
         * Polling window in milliseconds; it is an Int added to a Long deadline.
         */
        private val LOOP_TIME = 30 * 1000
        private const val DELAY_TIME = 2 * 1000L

        private const val EXTRA_PHOME_NUM = "extra_phone_num"
        private const val EXTRA_COUNTRY_CODE = "extra_country_code"
        private const val EXTRA_SMS_CONTENT = "extra_sms_content"
        private const val EXTRA_SMS_NUM = "extra_sms_number"

        /**
         * Opens this screen for a result; the caller receives RESULT_OK once the server confirms
         * the SMS, and otherwise sees no result set here.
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
            Intent(activity, SafetyVerifyOtherPhoneActivity::class.java).apply {
                putExtra(EXTRA_COUNTRY_CODE, ctCode)
                putExtra(EXTRA_PHOME_NUM, phoneNum)
                putExtra(EXTRA_SMS_CONTENT, smsContent)
                putExtra(EXTRA_SMS_NUM, smsNum)
                activity.startActivityForResult(
                    this,
                    reqCode
                )
            }
        }
    }
}
