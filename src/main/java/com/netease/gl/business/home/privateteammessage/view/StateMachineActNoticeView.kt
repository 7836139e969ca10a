/*
 * Shows the notices in StateMachineDataHelper's current notice map as a marquee that starts
 * hidden. refresh takes a snapshot list of those notices, makes the view visible and starts the
 * marquee with their text. Its listeners index that same snapshot by marquee position, so clicks
 * and selections match the loaded notices. pauseFlipper, resumeFlipper and detaching stop or
 * restart the marquee.
 */
package com.netease.gl.business.home.privateteammessage.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.ImSdks
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.business.statemachine.StateMachineLogHelper
import com.netease.gl.im.databinding.ItemStateMachineActNoticeBinding
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceuser.bean.statemachine.ActNoticeInfo
import com.netease.xcrash.Util

/**
 * Marquee of the current state machine activity notices
 */
class StateMachineActNoticeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributeSet, defStyle) {

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    private val mBinding: ItemStateMachineActNoticeBinding by lazy {
        ItemStateMachineActNoticeBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Read once on first use; a null page id becomes an empty string.
     */
    private val pageId: String by lazy {
        ActivityUtils.getCurrentPageItemFragmentPageId(context) ?: ""
    }

    init {
        initViews()
    }

    /**
     * The URL is launched only when non-empty, but the click is logged in every case.
     */
    private fun clickNoticeItem(actNoticeInfo: ActNoticeInfo?) {
        if (!TextUtils.isEmpty(actNoticeInfo?.jumpUrl)) {
            ImSdks.serviceH5.webLaunchUtil().launch(context, actNoticeInfo?.jumpUrl)
        }
        StateMachineLogHelper.log(Util.d(""), pageId, actNoticeInfo)
    }

    private fun initViews() {
        show(false)
    }

    private fun show(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hide() {
        show(false)
    }

    /**
     * is Valid for item log
     * @param child view to check
     */
    fun isVailLogUnit(child: View?): Boolean {
        // Passes when the measured width is positive and at most 1.5 times the visible global
        // width, e.g. measured 300 passes with 200 visible (limit 300) but fails with 180 visible
        // (limit 270).
        var isVaild = false
        if (child != null) {
            val rect = Rect()
            child.getGlobalVisibleRect(rect)
            val isWidth = child.measuredWidth
            if (isWidth <= 0 || isWidth > (rect.right - rect.left) * 3 / 2) {
                isVaild = false
            } else {
                isVaild = true
            }
        }
        return isVaild
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBinding.marqueeViewNotice.stopFlipper()
        mBinding.marqueeViewNotice.clearViews()
    }

    fun pauseFlipper() {
        mBinding.marqueeViewNotice.stopFlipper()
    }

    /**
     * refresh view
     */
    fun refresh() {
        // Null map values are dropped; an empty result leaves visibility and listeners unchanged.
        val dataList = StateMachineDataHelper.currentStateMachineNoticeMap.values.filterNotNull()
        if (dataList.isNotEmpty()) {
            show(true)
            // A notice without content shows as an empty string so positions stay aligned with
            // dataList.
            mBinding.marqueeViewNotice.startWithList(dataList.map { it.noticeContent ?: "" })
            mBinding.marqueeViewNotice.setOnItemClickListener { position, _ ->
                clickNoticeItem(dataList[position])
            }
            // The check runs on this whole view, not on the selected item.
            mBinding.marqueeViewNotice.setOnItemSelectedListener { position ->
                if (isVailLogUnit(this)) {
                    StateMachineLogHelper.log(Util.d(""), pageId, dataList[position])
                }
            }
            mBinding.root.setOnClickListener {
                clickNoticeItem(dataList[mBinding.marqueeViewNotice.position])
            }
        }
    }

    /**
     * The marquee is not restarted while hidden.
     */
    fun resumeFlipper() {
        if (visibility == View.VISIBLE) {
            mBinding.marqueeViewNotice.runFlipper()
        }
    }
}
