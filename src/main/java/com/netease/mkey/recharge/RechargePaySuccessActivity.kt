/*
 * Shows the recharge success screen and an optional ad, and decides where the user goes when they
 * leave it. One of the two companion start methods opens it and passes the bill, product and user
 * values as intent extras. onCreate binds the layout, then reads those extras, wires the complete
 * button, and subscribes to ad data before asking the view model to load it. How back navigation
 * works depends on the start path: the result-returning path finishes with a result code, and the
 * other path returns to the given origin page class. onResume records a start time that onPause
 * uses to log how long the ad was on screen.
 */
package com.netease.mkey.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.event.OpenWebActivityEvent
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.mkey.R
import com.netease.mkey.activity.EkeyBaseWithActionBarActivity
import com.netease.mkey.component.Sdks
import com.netease.mkey.databinding.ActivityRechargePaySuccessBinding
import com.netease.mkey.log.RechargeLogHelper
import com.netease.mkey.util.MkeyStartUpHelper
import com.netease.mkey.viewmodel.RechargeViewModel
import com.netease.ps.widget.ViewUtils

class RechargePaySuccessActivity : EkeyBaseWithActionBarActivity() {

    private lateinit var mBinding: ActivityRechargePaySuccessBinding
    private var mBillId: String? = null
    private var mProductId: String? = null
    private var mUrs: String? = null
    private var mOriginPageClass: Class<out Any>? = null
    private var mAdData: AdData? = null
    private var mStartTime: Long = 0
    private var mHandleOpenCircle = false
    private var isSupportH5 = false
    /**
     * Lazy, so the ViewModel is looked up only on first use, after the activity exists, and is
     * scoped to this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[RechargeViewModel::class.java]
    }

    /**
     * The observer is registered before the load call so that the loaded value reaches it. mAdData
     * is stored even when the image is empty so onPause can check it. The ad view is shown only
     * for a non-empty image, and it gets a click handler only for a non-empty link.
     */
    private fun initAd() {
        viewModel.adDataLiveData.observe(this) { adData: AdData? ->
            mAdData = adData
            if (adData != null) {
                if (!TextUtils.isEmpty(adData.image)) {
                    mBinding.ivAd.visibility = View.VISIBLE
                    GLImageLoader.build(mBinding.ivAd).displayRoundImage(adData.image, 6, false).into(mBinding.ivAd)
                    RechargeLogHelper.logExpAdPlace(PageUtils.findPageId(this), adData)
                }
                if (!TextUtils.isEmpty(adData.link)) {
                    mBinding.ivAd.setOnClickListener {
                        EventbusUtil.post(OpenWebActivityEvent(adData.link))
                        RechargeLogHelper.logClkAdPlace(PageUtils.findPageId(this), adData)
                    }
                }
            }
        }
        viewModel.loadRechargeAdData()
    }

    private fun initExtra() {
        mBillId = intent?.getStringExtra("billId")
        mProductId = intent?.getStringExtra("appKey")
        mUrs = intent?.getStringExtra("urs")
        // This is null when the activity was started through the requestCode overload, because
        // that overload puts no originClass extra.
        mOriginPageClass = intent.getSerializableExtra("originClass") as Class<out Any>?
        isSupportH5 = intent.getBooleanExtra("supportH5", false)
    }

    private fun initView() {
        populateActionBar(mBinding.toolbar, getString(R.string.mkey_recharge_suc))
        // During start-up, this hands off to the router and sets mHandleOpenCircle so that
        // onBackPressed will not ask the origin page to open the circle again. Otherwise it
        // behaves like back.
        mBinding.tvComplete.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                if (MkeyStartUpHelper.getInstance().getsIsInStartUp()) {
                    mHandleOpenCircle = true
                    Sdks.serviceQrcodeSdk.qrCodeScanRouter()
                        .rechargePayOpenCircle(this@RechargePaySuccessActivity, mProductId, mUrs, true)
                } else {
                    onBackPressed()
                }
            }
        })
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(
            RechargeParam(
                "24", mBillId ?: "-9999"
            )
        )
    }

    /**
     * There are three exits. The H5 path returns result 4096 and finishes. The origin path
     * restarts the origin page with CLEAR_TOP and SINGLE_TOP. With no origin, the activity just
     * finishes.
     */
    override fun onBackPressed() {
        if (isSupportH5) {
            setResult(4096)
            finish()
        } else if (mOriginPageClass != null) {
            val intent = Intent(this, mOriginPageClass!!)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Let the origin page open the circle if that has not happened here yet
            if (!mHandleOpenCircle && MkeyStartUpHelper.getInstance().getsIsInStartUp()) {
                intent.putExtra("isNeedHandleOpenCircle", true)
                intent.putExtra("product_id", mProductId)
                intent.putExtra("urs", mUrs)
            }
            startActivity(intent)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_pay_success)
        initExtra()
        initView()
        initAd()
    }

    override fun onPause() {
        // Log how long the ad image was shown
        val data = mAdData
        if (data != null) {
            if (!TextUtils.isEmpty(data.image)) {
                // mStartTime is reset in each onResume, so this covers only the latest visible
                // stretch; for example, resumed at 1000 ms and paused at 4500 ms gives 3500 ms.
                val duration = System.currentTimeMillis() - mStartTime
                RechargeLogHelper.logConsumeAdPlace(PageUtils.findPageId(this), data, duration)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        // Set before super so the timing starts as the screen resumes.
        mStartTime = System.currentTimeMillis()
        super.onResume()
    }

    class RechargeParam(key: String, num: String) : Param(key) {
        /**
         * Serialized under the key order_num for the page log.
         */
        @SerializedName("order_num")
        var num = num
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, billId: String?, productId: String?, urs: String?, requestCode: Int) {
            val intent = Intent(activity, RechargePaySuccessActivity::class.java)
            intent.putExtra("billId", billId)
            intent.putExtra("supportH5", true)
            intent.putExtra("appKey", productId)
            intent.putExtra("urs", urs)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun start(activity: Activity, billId: String?, productId: String?, urs: String?, originPageClass: Class<*>?) {
            val intent = Intent(activity, RechargePaySuccessActivity::class.java)
            intent.putExtra("billId", billId)
            intent.putExtra("appKey", productId)
            intent.putExtra("urs", urs)
            val extra = Bundle()
            // A Class object is Serializable, so it can be carried in the bundle and cast back in
            // initExtra.
            extra.putSerializable("originClass", originPageClass)
            intent.putExtras(extra)
            activity.startActivity(intent)
        }
    }
}
