/*
 * Shows a picker where the user chooses between ordinary payment and password-free payment, and
 * returns the choice to the calling activity. A caller launches it with start, passing the current
 * mode, an optional coupon text and a page id. onCreate inflates the binding, wires the click
 * handlers, reads the extras, marks the current option and then logs an exposure event with the
 * page id. Tapping an option sets RESULT_OK with the chosen mode and the coupon, then finishes.
 * Tapping the mask or the close button finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.netease.mkey.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.mkey.R
import com.netease.mkey.component.Sdks
import com.netease.mkey.databinding.ActivityRechargePayOptionSelectBinding
import tracking.ViewClickTracker

class RechargePayOptionSelectActivity : GLActivity() {
    companion object {
        const val EXTRA_IS_PSW_FREE = "isPswFree"

        // 免密数据
        const val EXTRA_PSW_FREE_COUPON = "pswFreeCoupon"

        // 页面id，用于曝光上报
        const val EXTRA_PAGE_ID = "pageId"
        /**
         * A null activity makes this return without launching anything. The choice comes back to
         * the caller's onActivityResult under requestCode.
         */
        fun start(
                activity: Activity?,
                isPswFree: Boolean,
                pswFreeCoupon: String?,
                pageId: String?,
                requestCode: Int
        ) {
            if (activity == null) {
                return
            }

            val intent = Intent(activity, RechargePayOptionSelectActivity::class.java)
            intent.putExtra(EXTRA_IS_PSW_FREE, isPswFree)
            intent.putExtra(EXTRA_PSW_FREE_COUPON, pswFreeCoupon)
            intent.putExtra(EXTRA_PAGE_ID, pageId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * These hold defaults until initData copies the extras into them.
     */
    private var isPswFree = false
    private var pswFreeCoupon = ""
    private var mPageId = ""

    private lateinit var mBinding: ActivityRechargePayOptionSelectBinding
    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transitionOpen()
        setSystemBarColor(this, getStatusBarColor())
        mBinding = ActivityRechargePayOptionSelectBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // initView and initData both need mBinding, so they must run after inflate. initData
        // writes tvCoupon and the checkmarks.
        initView()
        initData()
        // This runs after initData because mPageId is filled there. Called any earlier, it would
        // log an empty page id.
        logExposePopup()
    }

    /**
     * Every close path, including response, goes through this override, so the exit animation
     * always plays.
     */
    override fun finish() {
        super.finish()
        transitionExit()
    }

    private fun logExposePopup() {
        Sdks.serviceLogSdk
                .eventTracker()
                .trackEventWithAttributes(
                        "exposure_netease_payment_popup_window",
                        "page_id",
                        mPageId
                )
    }

    private fun initData() {
        // A missing extra falls back to false or an empty string. An empty coupon hides the coupon
        // label.
        isPswFree = intent?.getBooleanExtra(EXTRA_IS_PSW_FREE, false) ?: false
        pswFreeCoupon = intent?.getStringExtra(EXTRA_PSW_FREE_COUPON) ?: ""
        mPageId = intent?.getStringExtra(EXTRA_PAGE_ID) ?: ""
        if (TextUtils.isEmpty(pswFreeCoupon)) {
            mBinding.tvCoupon.visibility = View.GONE
        } else {
            mBinding.tvCoupon.visibility = View.VISIBLE
            mBinding.tvCoupon.text = pswFreeCoupon
        }
        updateView(isPswFree)
    }

    private fun initView() {
        mBinding.vMask.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
                ViewClickTracker.trackClick(v)
            }
        })
        mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
                ViewClickTracker.trackClick(v)
            }
        })
        mBinding.layoutCommonPay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This forces the flag before response, so the result carries the tapped option
                // rather than the one passed in at launch.
                updateView(false)
                response()
                ViewClickTracker.trackClick(v)
            }
        })
        mBinding.layoutFreePay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                updateView(true)
                response()
                ViewClickTracker.trackClick(v)
            }
        })
    }

    /**
     * This also stores the flag that response reads. For example, when launched with true, tapping
     * ordinary payment sets it to false, and the result carries false.
     */
    private fun updateView(isFree: Boolean) {
        isPswFree = isFree
        if (isPswFree) {
            mBinding.ivFreePaySelect.setImageResource(R.drawable.ic_recharge_selected)
            mBinding.ivCommonPaySelect.setImageResource(R.drawable.ic_recharge_unselect)
        } else {
            mBinding.ivCommonPaySelect.setImageResource(R.drawable.ic_recharge_selected)
            mBinding.ivFreePaySelect.setImageResource(R.drawable.ic_recharge_unselect)
        }
    }

    private fun response() {
        val data = Intent()
        data.putExtra(EXTRA_IS_PSW_FREE, isPswFree)
        // The coupon is sent back exactly as it was received. This screen never changes it.
        data.putExtra(EXTRA_PSW_FREE_COUPON, pswFreeCoupon)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun transitionExit() {
        // A failure here is only printed, so finish still completes.
        try {
            overridePendingTransition(0, R.anim.activity_exit_from_top)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun transitionOpen() {
        // A failure here is only printed, so onCreate still goes on to build the screen.
        try {
            overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
