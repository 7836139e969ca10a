/*
 * Dialog-like screen where the user confirms an account by entering an SMS code. startForResult
 * packs account, phone, id, token and type into the launching intent. initView wires drag
 * dismissal, the close controls, code entry and the buttons to the inherited verify, sendUrsSmsOtp
 * and gotoSafetyMobile calls, and it fills in the account and phone labels. showCountDown and
 * count are overridden hooks for the resend-code countdown.
 */
package com.netease.gl.serviceaccount.account.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceaccount.account.activity.vm.PhoneVerifyActivityVM
import com.netease.gl.serviceaccount.databinding.ActivityPhoneVerifyBinding
import com.netease.xcrash.Util

class PhoneVerifyActivity: PhoneVerifyActivityVM() {

    companion object {
        const val EXTRA_ACCOUNT = ""
        const val EXTRA_PHONE = ""
        const val EXTRA_ID = ""
        const val EXTRA_TOKEN = ""
        const val EXTRA_TYPE = ""

        @JvmStatic
        fun startForResult(context: Context?, requestCode: Int, account: String?, phone: String?, id: String?, token: String?, type: Int) {
            context?.let {
                val intent = Intent(it, PhoneVerifyActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(Util.d(""), account)
                intent.putExtra(Util.d(""), phone)
                intent.putExtra(Util.d(""), id)
                intent.putExtra(Util.d(""), token)
                intent.putExtra(Util.d(""), type)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Inflated on first use, which happens in onCreate through setContentView.
     */
    private val mBinding by lazy { ActivityPhoneVerifyBinding.inflate(LayoutInflater.from(this)) }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the transparent color from getStatusBarColor to the system bars before the
        // content view is set.
        GLActivity.setSystemBarColor(this, getStatusBarColor())
        setContentView(mBinding.root)
        initView()
    }

    fun initView() {
        // Dragging the toolbar or root to dismiss finishes the activity, just as the close button
        // and the navigation icon do.
        LightDialogDragHelper(mBinding.toolbar, mBinding.root)
            .setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                override fun onDismiss() {
                    finish()
                }
            })
        mBinding.clkClose.setOnClickListener {
            finish()
        }
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        mBinding.tvFinish.setOnClickListener {
            // A null text becomes an empty string, so verify always receives a non-null value.
            verify(mBinding.etCode.getText()?.toString().orEmpty())
        }

        mBinding.tvPhoneNoUse.setOnClickListener {
            gotoSafetyMobile()
        }

        mBinding.tvGetCode.setOnClickListener {
            sendUrsSmsOtp()
        }
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The finish button is enabled only while the field holds at least one character.
                // For example, typing "1" enables it and deleting that character disables it
                // again.
                mBinding.tvFinish.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The button starts disabled because the watcher reacts only to later edits, not to the
        // field's initial state.
        mBinding.tvFinish.isEnabled = false

        mBinding.tvAccount.text = account
        mBinding.tvPhone.text = phone
    }

    override fun showCountDown(show: Boolean) {
        // Swaps the get-code button and the countdown label in place. INVISIBLE keeps each view's
        // space, so the layout does not shift.
        mBinding.tvGetCode.visibility = if (show) View.INVISIBLE else View.VISIBLE
        mBinding.tvCountDown.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun count(count: Long) {
        // Shows the remaining count as plain digits, for example 59.
        mBinding.tvCountDown.text = count.toString()
    }
}
