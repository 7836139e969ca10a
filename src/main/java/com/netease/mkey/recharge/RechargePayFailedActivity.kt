package com.netease.mkey.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.mkey.R
import com.netease.mkey.activity.EkeyBaseWithActionBarActivity
import com.netease.mkey.databinding.ActivityRechargePayFailedBinding
import com.netease.ps.widget.ViewUtils

/**
 * Shown by [RechargePayActivity.onFailed]: the failure's message, and a way back. In H5 mode the
 * caller gets result 4098 (the pay-failed code RechargeHandler also ends with); otherwise back
 * returns to the origin page, as the success page does.
 */
class RechargePayFailedActivity : EkeyBaseWithActionBarActivity() {

    private lateinit var mBinding: ActivityRechargePayFailedBinding
    private var mOriginPageClass: Class<out Any>? = null
    private var isSupportH5 = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_pay_failed)
        @Suppress("UNCHECKED_CAST")
        mOriginPageClass = intent.getSerializableExtra("originClass") as Class<out Any>?
        isSupportH5 = intent.getBooleanExtra("supportH5", false)
        populateActionBar(mBinding.toolbar, getString(R.string.mkey_recharge_fail))
        mBinding.tvMsg.text = intent.getStringExtra("msg")
        mBinding.tvComplete.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        if (isSupportH5) {
            val data = Intent()
            data.putExtra("code", intent.getIntExtra("code", 0))
            data.putExtra("msg", intent.getStringExtra("msg"))
            setResult(4098, data)
            finish()
        } else if (mOriginPageClass != null) {
            val intent = Intent(this, mOriginPageClass!!)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } else {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, code: Int, msg: String?, requestCode: Int) {
            val intent = Intent(activity, RechargePayFailedActivity::class.java)
            intent.putExtra("code", code)
            intent.putExtra("msg", msg)
            intent.putExtra("supportH5", true)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun start(activity: Activity, code: Int, msg: String?, originPageClass: Class<*>?) {
            val intent = Intent(activity, RechargePayFailedActivity::class.java)
            intent.putExtra("code", code)
            intent.putExtra("msg", msg)
            val extra = Bundle()
            extra.putSerializable("originClass", originPageClass)
            intent.putExtras(extra)
            activity.startActivity(intent)
        }
    }
}
