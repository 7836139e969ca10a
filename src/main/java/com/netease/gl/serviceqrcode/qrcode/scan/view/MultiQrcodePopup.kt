/*
 * Full-screen popup that marks up to three detected QR codes over a displayed picture. Each code's
 * centre is taken as a fraction of its source image size and mapped into the rect where the
 * picture is drawn. An enter icon is placed there, and tapping it routes the code's content and
 * dismisses the popup. A hint label is moved upward in steps until it clears the icon rows.
 * setQrcodeResults must be called to lay out the icons, and show() displays the popup.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.view

import android.content.Context
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import tracking.ViewClickTracker
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.ServiceComponent

import com.netease.gl.serviceqrcode.detect.QrCodeDetectResult

class MultiQrcodePopup(
        val context: Context,
        private val content: String,
        private val picUrl: String,
        private val fromShare: Boolean = false
) : SafePopupWindow() {

    private var coverageView: CoverageView? = null
    private var ivEnter1: ImageView? = null
    private var ivEnter2: ImageView? = null
    private var ivEnter3: ImageView? = null
    private var tvHint: TextView? = null

    companion object {
        private val TAG = MultiQrcodePopup::class.java.simpleName
    }

    init {
        initContent(context)
    }

    private fun positionEnterView(codeResult:QrCodeDetectResult, rect: RectF?, view: View?) {
        rect ?: return
        view ?: return
        // The code's centre is normalised to 0..1 of the image and then scaled into rect. For
        // example, codeX 100, width 200 and imageWidth 1000 give 0.2, which becomes x=216 for a
        // rect spanning 0..1080.
        val ratioX = (codeResult.codeX + codeResult.codeWidth / 2) * 1.0f / codeResult.imageWidth
        val ratioY = (codeResult.codeY + codeResult.codeHeight / 2) * 1.0f / codeResult.imageHeight
        Logger.debug(TAG, "setEnterViewPosition ratio: $ratioX $ratioY")
        val pointX = rect.left + ratioX * (rect.right - rect.left)
        val pointY = rect.top + ratioY * (rect.bottom - rect.top)
        Logger.debug(TAG, "setEnterViewPosition pointx: $pointX $pointY ${DisplayUtil.screenWidth(context)} ${DisplayUtil.getScreenHeight(context)}")
        (view.layoutParams as? RelativeLayout.LayoutParams)?.let {
            // Pulls the icon up and left by 16dp from the mapped point in each axis.
            it.setMargins(pointX.toInt() - DisplayUtil.dpToPx(context, 16f), pointY.toInt() - DisplayUtil.dpToPx(context, 16f), 0, 0)
        }
        view.visibility = View.VISIBLE
        view.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            val mqrcodeRouter = ServiceComponent.instance.qrcodeRouter
            // Passes an empty string as the third argument, then closes the popup after routing.
            mqrcodeRouter.handleContent(context, codeResult.content, "")
            dismiss()
        }
    }

    private fun isPointPositionValid(startHeight: Int, existYList: List<Int>): Boolean {
        var valid = true
        existYList.forEach {
            if (!valid) {
                return@forEach
            }
            // Same clearance rule as the hint placement: more than 38dp above a centre, or more
            // than 16dp below it. The first clash skips the remaining checks.
            valid = startHeight < it - DisplayUtil.dpToPx(context, 38f) || startHeight > it + DisplayUtil.dpToPx(context, 16f)
        }
        return valid
    }

    private fun positionHintView(qrCodeResults: List<QrCodeDetectResult>, rect: RectF?, view: View?) {
        rect ?: return
        view ?:return
        var startHeight = DisplayUtil.dpToPx(context, 225f)
        // The marker rows are recomputed on every pass but never change. Only startHeight moves,
        // in 22dp steps, and a small enough height always passes.
        while (true) {
            val realResults = qrCodeResults.subList(0, qrCodeResults.size.coerceAtMost(3))
            val existY = mutableListOf<Int>()
            realResults.forEach {
                val ratioY = (it.codeY + it.codeHeight / 2) * 1.0f / it.imageHeight
                existY.add((rect.top + ratioY * (rect.bottom - rect.top)).toInt())
            }
            if (isPointPositionValid(startHeight, existY)) {
                break
            }
            startHeight -= DisplayUtil.dpToPx(context, 22f)
        }
        (view.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.setMargins(0, startHeight, 0, 0)
        }
    }

    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        try {
            // Sets PopupWindow's private mLayoutInScreen field by reflection. A missing or
            // inaccessible field is printed rather than thrown, and the default layout stays.
            val popupWindowField = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
            popupWindowField.isAccessible = true
            popupWindowField[this] = needFullScreen
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun initContent(context: Context) {
        val contentView = View.inflate(context, R.layout.popup_multi_qrcode, null)
        coverageView = contentView.findViewById<CoverageView>(R.id.coverage_view)
        ivEnter1 = contentView.findViewById<ImageView>(R.id.iv_enter1)
        ivEnter2 = contentView.findViewById<ImageView>(R.id.iv_enter2)
        ivEnter3 = contentView.findViewById<ImageView>(R.id.iv_enter3)
        tvHint = contentView.findViewById<TextView>(R.id.tv_hint)
        // Any tap on the content outside the icons dismisses the popup.
        contentView.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
        }
        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = false
        // Turning off clipping lets the window extend past the screen bounds, so it can cover the
        // status bar area.
        setClippingEnabled(false)
        if (QMUIStatusBarHelper.isFullScreenSupported()) {
            fitPopupWindowOverStatusBar(true)
        }
    }

    fun setQrcodeResults(qrCodeResults: List<QrCodeDetectResult>, rect: RectF?) {
        // All three icons are hidden first so markers from an earlier call don't linger. A null
        // rect leaves them hidden, because positionEnterView returns before making them visible.
        ivEnter1?.visibility = View.GONE
        ivEnter2?.visibility = View.GONE
        ivEnter3?.visibility = View.GONE
        if (qrCodeResults.size > 0)
            positionEnterView(qrCodeResults[0], rect, ivEnter1)
        if (qrCodeResults.size > 1)
            positionEnterView(qrCodeResults[1], rect, ivEnter2)
        if (qrCodeResults.size > 2)
            positionEnterView(qrCodeResults[2], rect, ivEnter3)
        positionHintView(qrCodeResults, rect, tvHint)
    }

    fun show(rootView: View) {
        try {
            // Any exception while showing is printed instead of being thrown, and the popup then
            // stays hidden.
            showAtLocation(rootView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
