/*
 * Shows a full-screen, non-focusable popup that marks up to three detected QR codes over a
 * displayed image and places a hint text where it does not overlap them. The constructor inflates
 * the layout and keeps references to the three marker views and the hint view. setQrCodes hides
 * every marker, then places one marker per code by mapping the code's centre from image pixels
 * into showRect, and moves the hint last. Tapping a marker opens the code's content through the H5
 * SDK, logs a scan click and dismisses the popup. Tapping anywhere else only dismisses it.
 */
package app.qrcode.popup

import android.content.Context
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity
import com.netease.gl.compfeed.feed.log.ScanLogHelper
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.gl.serviceqrcode.detect.QrCodeDetectResult

import tracking.ViewClickTracker

class QrCodePopupWindow(
        private val context: Context,
        private val content: String,
        private val picUrl: String,
        private val fromShare: Boolean = false
) : SafePopupWindow() {

    companion object {
        private val TAG = QrCodePopupWindow::class.java.simpleName
    }

    private var enterView1: ImageView? = null
    private var enterView2: ImageView? = null
    private var enterView3: ImageView? = null
    private var coverageView: CoverageView? = null
    private var hintView: TextView? = null

    /**
     * Sets PopupWindow's private mLayoutInScreen field by reflection. If the field is missing or
     * not accessible, the stack trace is printed and the window keeps its default layout.
     */
    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        try {
            PopupWindow::class.java.getDeclaredField(
                    "mLayoutInScreen"
            ).let {
                it.isAccessible = true
                it[this] = needFullScreen
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * The view properties are declared above this block, so their null initialisers run first and
     * do not overwrite the views that initContent assigns.
     */
    init {
        initContent(context)
    }

    private fun initContent(context: Context) {
        View.inflate(context, R.layout.popup_multi_qrcode, null).apply {
            coverageView = findViewById(R.id.coverage_view)
            enterView1 = findViewById(R.id.iv_enter1)
            enterView2 = findViewById(R.id.iv_enter2)
            enterView3 = findViewById(R.id.iv_enter3)
            hintView = findViewById(R.id.tv_hint)
            // Touches that no marker consumes reach the root view and close the popup.
            setOnClickListener {
                ViewClickTracker.onClick(it)
                dismiss()
            }
            contentView = this
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = false
        // With clipping disabled, the window may extend past the screen edges.
        isClippingEnabled = false
        // The reflection tweak is applied only on the device that isSMN9600 matches.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true);
        }
    }

    fun getPicUrl(): String = this.picUrl

    fun getFromShare(): Boolean = this.fromShare

    fun getContent(): String = this.content

    fun getContext(): Context = this.context

    // 避免 Hint 与 enter view 重合
    private fun isMatch(
            top: Int,
            yPositions: List<Int>
    ): Boolean {
        // Returns true only if top is more than 38dp above or more than 16dp below every y. For
        // example, at density 3 with y = 500, top 600 is clear and top 450 is not. An empty list
        // counts as clear.
        var isClear = true
        yPositions.forEach {
            if (isClear) {
                isClear = (top < it - DisplayUtil.dip2px(context, 38f) || top > it + DisplayUtil.dip2px(context, 16f))
            }
        }
        return isClear
    }

    private fun setHintPosition(qrCodes: List<QrCodeDetectResult>, showRect: RectF?, view: View?) {
        showRect ?: return
        view ?: return
        // The hint starts 225dp down and moves up 22dp per try; at density 3 that is 675, then
        // 609, then 543. The loop ends because top eventually drops below every y minus 38dp.
        var topMargin = DisplayUtil.dip2px(context, 225f)
        // Only the first three codes are checked, matching the three markers.
        val first3 = 0 until qrCodes.size.coerceAtMost(3)
        while (true) {
            // Each code's vertical centre is mapped into showRect the same way
            // setEnterViewPosition maps it.
            val yPositions = qrCodes.slice(first3).map {
                (it.codeY + it.codeHeight / 2).times(1f) / it.imageHeight *
                        (showRect.bottom - showRect.top) + showRect.top
            }.map { it.toInt() }
            if (isMatch(topMargin, yPositions))
                break
            topMargin -= DisplayUtil.dip2px(context, 22f)
        }
        // The margin is applied only when the hint's parent uses RelativeLayout params.
        view.layoutParams.apply {
            if (this is RelativeLayout.LayoutParams) {
                setMargins(0, topMargin, 0, 0)
            }
        }
    }

    private fun setEnterViewPosition(qrCode: QrCodeDetectResult, showRect: RectF?, enterView: View?) {
        showRect ?: return
        enterView ?: return

        // The code's centre is taken as a fraction of the image. For example, codeX 100, codeWidth
        // 200 and imageWidth 1000 give 0.2; with showRect running from 0 to 1080, pointx is 216.
        val ratioX = (qrCode.codeX + qrCode.codeWidth / 2) * 1f / qrCode.imageWidth
        val ratioY = (qrCode.codeY + qrCode.codeHeight / 2) * 1f / qrCode.imageHeight
        LogUtil.i(TAG, "setEnterViewPosition ratio: $ratioX $ratioY")
        val pointx = ratioX * (showRect.right - showRect.left) + showRect.left
        val pointy = ratioY * (showRect.bottom - showRect.top) + showRect.top
        LogUtil.i(
                TAG,
                "setEnterViewPosition pointx: $pointx $pointy ${ScreenUtil.screenWidth} ${ScreenUtil.screenHeight}"
        )
        // The marker's top-left corner is set 16dp left of and 16dp above the mapped point.
        enterView.layoutParams.apply {
            (this as? RelativeLayout.LayoutParams)?.setMargins(
                    (pointx.toInt() - DisplayUtil.dip2px(context, 16f)), pointy.toInt() - DisplayUtil.dip2px(context, 16f), 0, 0
            )
        }
        enterView.visibility = View.VISIBLE
        enterView.setOnClickListener {
            ViewClickTracker.onClick(it)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, qrCode.content, "")
            // The second log value is "2" inside the preview activity and "1" elsewhere. The third
            // is "1" only outside the preview when fromShare is set.
            val fromPreView = context is RemoteImagePreviewActivity
            ScanLogHelper.logClickScan(
                    PageUtils.findPageId(context),
                    if (fromPreView) "2" else "1",
                    if (!fromPreView && fromShare) "1" else "2",
                    "1",
                    content, picUrl, qrCode.content
            )
            dismiss()
        }
    }


    fun show(rootView: View) {
        try {
            // Any exception from showing the window is printed, and the popup stays hidden.
            showAtLocation(rootView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    fun setQrCodes(
            qrCodes: List<QrCodeDetectResult>,
            showRect: RectF?
    ) {
        // Every marker is hidden first, so markers from an earlier call with more codes do not
        // stay visible.
        enterView1?.visibility = View.GONE
        enterView2?.visibility = View.GONE
        enterView3?.visibility = View.GONE
        if (qrCodes.size > 0) {
            setEnterViewPosition(qrCodes[0], showRect, enterView1)
        }
        if (qrCodes.size > 1) {
            setEnterViewPosition(qrCodes[1], showRect, enterView2)
        }
        if (qrCodes.size > 2) {
            setEnterViewPosition(qrCodes[2], showRect, enterView3)
        }
        // If showRect is null, the markers stay hidden and the hint keeps its previous margin.
        setHintPosition(qrCodes, showRect, hintView)
    }
}
