/*
 * Shows an in-app red packet: start() drops repeat taps and puts the packet id, title, sender uid,
 * chat message and a show-result flag into the intent, and onCreate copies them into the view
 * model. Unless the caller asks for the result directly, the view model checks the packet status
 * and the observer reacts to it. An opened packet gets the result fragment plus a detail-page
 * notification, and an unopened one gets the result fragment with the open dialog added on top. An
 * unknown or missing status shows a toast instead, and the loading dialog stays up until the first
 * status arrives.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceim.business.pay.model.RedPacketStatus
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * @desc 内部打开红包
 */
class OpenRedPacketActivity : GLActivity() {

    /**
     * Read from the intent extras and passed to the view model in initData; all of them stay null
     * when the intent has no extras.
     */
    private var redPacketId: String? = null
    private var redPacketTitle: String? = null
    private var fromUid: String? = null
    private var message: IMMessage? = null
    /**
     * When true, initData skips the status check and goes straight to the result page.
     */
    private var showResult = false

    /**
     * Created on first access, so every getViewModel() call in this activity returns the same
     * instance.
     */
    private val viewModelLazy by lazy {
        getViewModel(OpenRedPacketViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarColor(this, R.color.transparent)
        setContentView(R.layout.activity_red_packet)
        initIntentExtras()
        initObservers()
        initData()
        initViews()
    }

    /**
     * Every close, including the early one for a blank id, uses the same fade pair that start()
     * applies on entry.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.pure_fade_in, R.anim.pure_fade_out)
    }

    private fun getViewModel(): OpenRedPacketViewModel {
        return viewModelLazy
    }

    private fun initIntentExtras() {
        val bundle = intent.extras
        bundle?.let {
            redPacketId = it.getString(EXTRA_RED_PACKET_ID)
            redPacketTitle = it.getString(EXTRA_RED_PACKET_TITLE)
            fromUid = it.getString(EXTRA_RED_PACKET_FROM_UID)
            message = bundle.getSerializable(EXTRA_RED_PACKET_MESSAGE) as IMMessage?
            showResult = it.getBoolean(EXTRA_RED_PACKET_SHOW_RESULT)
        }
        // A null, empty or whitespace-only id cannot be looked up, so the user gets a toast and
        // the activity closes.
        if (redPacketId.isNullOrBlank()) {
            ToastUtil.showToast(this, Util.d(""))
            finish()
        }
    }

    /**
     * Registered before initData starts the status check, so the status it posts reaches this
     * observer.
     */
    private fun initObservers() {
        getViewModel().redPacketStatus
            .observe(this, object : Observer<RedPacketStatus?> {
                override fun onChanged(redPacketStatus: RedPacketStatus?) {
                    // Every status update, good or bad, ends the loading dialog opened in
                    // initViews.
                    DialogMaker.dismissProgressDialog()
                    if (redPacketStatus == null || redPacketStatus.unknown()) {
                        ToastUtil.showToast(
                            this@OpenRedPacketActivity,
                            if (TextUtils.isEmpty(redPacketStatus?.msg))
                                Util.d("")
                            else
                                redPacketStatus?.msg
                        )
                        // If either fragment is already attached, the activity stays open and only
                        // the toast is shown.
                        if (!isShowing()) {
                            finish()
                        }
                    } else {
                        if (redPacketStatus.isOpened) {
                            addResultFragment()
                            getViewModel().notifyShowDetailPage()
                        } else {
                            initFragments()
                        }
                    }
                }
            })
    }

    private fun initData() {
        getViewModel().redPacketId = redPacketId
        getViewModel().redPacketTitle = redPacketTitle
        getViewModel().fromUid = fromUid
        getViewModel().message = message
        if (showResult) {
            addResultFragment()
            getViewModel().notifyShowDetailPage()
        } else {
            getViewModel().checkRedPacketStatus()
        }
    }

    private fun initViews() {
        DialogMaker.showLoadingDialog(this@OpenRedPacketActivity)
    }

    private fun initFragments() {
        addResultFragment()
        addOpenFragment()
    }

    /**
     * The tag lookup adds the fragment at most once, even when the status is delivered again.
     * commitAllowingStateLoss lets the commit go through after the state has been saved.
     */
    private fun addResultFragment() {
        val tag: String = RedPacketResultFragment::class.java.simpleName
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val fragment = RedPacketResultFragment.instance()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_result, fragment, tag)
                .commitAllowingStateLoss()
        }
    }

    private fun addOpenFragment() {
        val tag: String = RedPacketDialog::class.java.simpleName
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val fragment: RedPacketDialog = RedPacketDialog.instance()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_dialog, fragment, tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * True when the result fragment or the open dialog is attached, found by the same class-name
     * tags that the add methods use.
     */
    private fun isShowing(): Boolean {
        val fs = arrayOf(
            RedPacketResultFragment::class.java.simpleName,
            RedPacketDialog::class.java.simpleName
        )
        for (f in fs) {
            if (supportFragmentManager.findFragmentByTag(f) != null) return true
        }
        return false
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    companion object {
        val EXTRA_RED_PACKET_ID = StringDecrept.de("")
        val EXTRA_RED_PACKET_TITLE = StringDecrept.de("")
        val EXTRA_RED_PACKET_FROM_UID = StringDecrept.de("")
        val EXTRA_RED_PACKET_MESSAGE = StringDecrept.de("")
        val EXTRA_RED_PACKET_SHOW_RESULT = StringDecrept.de("")
        /**
         * Shared by every start() call in the process, so the tap filter covers all callers at
         * once.
         */
        private var lastClickTime: Long = 0

        /**
         * 打开红包
         */
        @JvmStatic
        fun start(
            context: Context?,
            redPacketId: String?,
            redPacketTitle: String?,
            fromUid: String,
            message: IMMessage
        ) {
            // Defaults to running the status check instead of showing the result directly.
            start(context, redPacketId, redPacketTitle, fromUid, message, false)
        }

        /**
         * 打开红包
         */
        @JvmStatic
        fun start(
            context: Context?,
            redPacketId: String?,
            redPacketTitle: String?,
            fromUid: String,
            message: IMMessage,
            showResult: Boolean
        ) {
            val time = SystemClock.elapsedRealtime()
            // Calls closer than 1500 ms apart are dropped. With the last accepted call at 10000
            // ms, a call at 11000 returns early and one at 11600 goes through. The time is
            // recorded even when context is null.
            if (time - lastClickTime < 1500) {
                return
            }
            lastClickTime = time
            context?.let {
                val intent = Intent(it, OpenRedPacketActivity::class.java)
                intent.putExtra(EXTRA_RED_PACKET_ID, redPacketId)
                intent.putExtra(EXTRA_RED_PACKET_TITLE, redPacketTitle)
                intent.putExtra(EXTRA_RED_PACKET_FROM_UID, fromUid)
                intent.putExtra(EXTRA_RED_PACKET_MESSAGE, message)
                intent.putExtra(EXTRA_RED_PACKET_SHOW_RESULT, showResult)
                it.startActivity(intent)
                // The fade override only applies when the context resolves to an Activity.
                val activity = ActivityUtils.scanForActivity(it)
                activity?.let {
                    it.overridePendingTransition(R.anim.pure_fade_in, R.anim.pure_fade_out)
                }
            }
        }
    }
}
