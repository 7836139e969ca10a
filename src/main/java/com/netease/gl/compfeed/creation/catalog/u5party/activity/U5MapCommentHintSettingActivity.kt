/*
 * Shows a settings screen whose toggle reflects and changes a message-notification flag held by
 * the IM friend service, and offers a row that opens U5MapNotifySettingActivity. The toggle first
 * takes its state from the observed value of isNeedMessageNotifyLocal. A tap sends a request to
 * setMessageNotify and flips the view only when that request succeeds. After success, two events
 * are posted so that recent-contact lists can refresh.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityU5MapCommentHintSettingBinding
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.event.RecentContactRefreshEvent
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.system.event.SystemMsgRecentContactUpdateEvent
import com.netease.xcrash.Util

class U5MapCommentHintSettingActivity : GLActivity() {

    lateinit var mBinding: ActivityU5MapCommentHintSettingBinding
    private lateinit var mLayoutInflater: LayoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_u5_map_comment_hint_setting)
        mLayoutInflater = LayoutInflater.from(this)
        initViews()
    }

    private fun initViews() {
        mBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        mBinding.layoutGameNotify.setOnClickListener {
            U5MapNotifySettingActivity.start(this@U5MapCommentHintSettingActivity)
        }
        val isNeedMessageNotifyLocal = Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(Util.d(""))
        // The observer keeps the toggle in step with the stored flag while this activity's
        // lifecycle is active; a null value counts as enabled, so null leaves the toggle selected.
        isNeedMessageNotifyLocal.observe(this) { needNotify ->
            mBinding.ivOpenNotify.isSelected = needNotify ?: true
        }

        mBinding.ivOpenNotify.setOnClickListener {
            // Without a network no request is sent, and the toggle keeps its current state.
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showLongToast(this, R.string.network_fail)
            } else {
                DialogMaker.showLoadingDialog(this)
                // The new state is the opposite of what is shown now; for example, a selected
                // toggle gives needNotify false.
                val needNotify = !mBinding.ivOpenNotify.isSelected
                val service = Sdks.serviceIMSdk.friendService()
                service.setMessageNotify(Util.d(""), !needNotify, true, object : RequestCallback<Void?> {
                    override fun onSuccess(param: Void?) {
                        DialogMaker.dismissProgressDialog()
                        // The view changes only here, not at tap time, so a failed request or an
                        // exception leaves the old state showing.
                        mBinding.ivOpenNotify.isSelected = needNotify
                        EventbusUtil.post(SystemMsgRecentContactUpdateEvent(2))
                        EventbusUtil.post(RecentContactRefreshEvent())
                    }

                    override fun onFailed(code: Int) {
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.showLongToast(this@U5MapCommentHintSettingActivity, R.string.server_busy)
                    }

                    // An exception only closes the loading dialog; unlike onFailed, no toast is
                    // shown.
                    override fun onException(exception: Throwable) {
                        DialogMaker.dismissProgressDialog()
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Opens the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, U5MapCommentHintSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
