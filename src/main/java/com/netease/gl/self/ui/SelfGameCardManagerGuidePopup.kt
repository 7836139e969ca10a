/*
 * Shows a full-screen, transparent, non-focusable guide popup that dims everything except a
 * rounded highlight around the anchor view, and places the tip image just below that highlight.
 * The constructor inflates the binding and runs initContent to configure the window. show then
 * lays the highlight out from the anchor's current position through initAnchorForCover before
 * calling showAtLocation, and tracks an event afterwards. A tap anywhere on the content dismisses
 * the popup.
 */
package com.netease.gl.self.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.netease.gl.R
import com.netease.gl.databinding.PopupSelfGameCardGuideBinding
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicelog.Sdks
import com.netease.xcrash.Util

class SelfGameCardManagerGuidePopup(
    private val context: Context,
    private val anchorView: View?
) : SafePopupWindow(context) {

    private val binding: PopupSelfGameCardGuideBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.popup_self_game_card_guide,
        null,
        false
    )

    companion object {
        const val POPUP_MARGIN_TOP = 5
        const val HIGHLIGHT_OFFSET_DP = 9
        const val HIGHLIGHT_CORNOR_RADIUS_DP = 12F
    }

    /**
     * Lazy, so the dp-to-px conversion happens only the first time a highlight is laid out.
     */
    private val highlightOffset by lazy {
        DisplayUtil.dip2px(context, HIGHLIGHT_OFFSET_DP.toFloat())
    }

    private val highlightRadius by lazy {
        DisplayUtil.dip2px(context, HIGHLIGHT_CORNOR_RADIUS_DP)
    }

    init {
        initContent()
    }


    /**
     * Uses reflection to set a declared PopupWindow field, named by Util.d, to true on this
     * instance; any failure is printed and the popup keeps its default window behaviour.
     */
    private fun fitPopupWindowOverStatusBar() {
        try {
            // 通过反射修改 PopupWindow 的内部字段
            val field = PopupWindow::class.java.getDeclaredField(Util.d(""))
            field.isAccessible = true
            field[this] = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Example: with the anchor at (100, 400) in the window, 200×80 px, and an offset of 27 px, the
     * hollow is at (73, 373) and 254×134, and the tip top margin is 400+80+27 plus the 5dp gap in
     * px. The anchor must already be measured, because measuredWidth is 0 otherwise; with a null
     * anchor, nothing is laid out.
     */
    private fun initAnchorForCover() {
        anchorView?.let {
            val locations = IntArray(2)
            it.getLocationInWindow(locations)
            val myX = locations[0]
            val myY = locations[1]
            val width = it.measuredWidth
            val height = it.measuredHeight
            val hwOffset = highlightOffset
            val cornorRadiusDp = highlightRadius

            // 高亮区域左上角坐标
            val x = myX - hwOffset
            val y = myY - hwOffset

            // 高亮区域宽
            val coverWidth = width + hwOffset * 2

            // 高亮区域高
            val coverHeight = height + hwOffset * 2

            // 箭头和高亮区域的距离
            val marginTop = myY + height + hwOffset + DisplayUtil.dip2px(
                context, POPUP_MARGIN_TOP.toFloat()
            )
            binding.ivTipImage.run {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = marginTop
                layoutParams = lp
            }

            binding.coverageView.setHollowWithCustomizedRect(
                coverWidth,
                coverHeight, x, y,
                cornorRadiusDp, 0, 0, 0, 0, 0
            )
        }
    }

    private fun initContent() {
        contentView = binding.root
        // Full size with clipping off, so the cover spans the window that the anchor's
        // getLocationInWindow coordinates refer to.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 适配9600机型
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar()
        }

        binding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * A null root shows nothing. The layout runs before showAtLocation so the hollow matches the
     * anchor at that moment. If any step throws, the exception is printed and the tracking event
     * is skipped.
     */
    fun show(root: View?) {
        if (root == null) return
        try {
            initAnchorForCover()
            showAtLocation(root, Gravity.CENTER, 0, 0)
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
