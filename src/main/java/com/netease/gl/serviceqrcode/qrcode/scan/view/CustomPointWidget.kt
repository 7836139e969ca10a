/*
 * Shows a chooser over the scanned frame when several QR codes were found. A single result is
 * passed straight to the listener with no UI. Otherwise, up to three tappable markers are centred
 * on the codes and a tip label is placed at a height that avoids their rows. Tapping a marker
 * hides the widget and reports that code's content. Tapping the backdrop cancels, but only when
 * canceledOnTouchOutside is set.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import tracking.ViewClickTracker
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.databinding.ViewCustomPointWidgetBinding
import com.netease.qrcode.scan.analysis.ScanQrcodeResult
import com.netease.qrcode.scan.widget.DisplayUtils
import com.netease.qrcode.scan.widget.IPointWidget
import com.netease.qrcode.scan.widget.PointWidgetListener

class CustomPointWidget : FrameLayout, IPointWidget {

    /**
     * These values are lazy because they need the view's context. The binding inflates the layout
     * and attaches it to this view on first access.
     */
    private val binding: ViewCustomPointWidgetBinding by lazy { inflateBinding(this) }
    private val pointSize: Int by lazy { initPointSize(this) }
    private val marginInterval: Int by lazy { initMarginInterval(this) }
    private val marginTopOrigin: Int by lazy { initMarginTopOrigin(this) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * When false, taps on the backdrop are consumed without hiding the widget or calling onCancel.
     */
    var canceledOnTouchOutside: Boolean = true

    private fun addPointView(
        resId: Int,
        width: Int,
        height: Int,
        x: Int,
        y: Int
    ): ImageView {
        val view = ImageView(context)
        view.setImageResource(resId)
        val lp = RelativeLayout.LayoutParams(width, height)
        // The margins subtract half the size so the marker's centre lands on (x, y).
        lp.setMargins(x - lp.width / 2, y - lp.height / 2, 0, 0)
        binding.layoutContain.addView(view, lp)
        return view
    }

    private fun positionTipView(results: List<ScanQrcodeResult>, tipView: View?) {
        tipView ?: return
        // Starts 225dp from the top and moves up in 22dp steps until the tip clears every marker
        // row. The loop always ends, because a small enough height passes the "above" test for
        // every centre.
        var startHeight = marginTopOrigin
        // Only the first three results get markers, so only their rows are checked.
        val realResults = results.subList(0, results.size.coerceAtMost(3))
        val existY = realResults.map { it.centerY }
        while (!isPositionFree(startHeight, existY)) {
            startHeight -= marginInterval
        }
        (tipView.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.setMargins(0, startHeight, 0, 0)
        }
    }

    private fun isPositionFree(startHeight: Int, existYList: List<Int>): Boolean {
        var free = true
        existYList.forEach {
            // Once one centre clashes, the remaining ones are skipped, so the result is true only
            // if all are clear.
            if (!free) {
                return@forEach
            }
            // A height is free when it is more than 38dp above a centre or more than
            // marginInterval below it. At density 1 with a centre at 230, the heights 225 and 203
            // clash, and 181 is free.
            free = startHeight < it - DisplayUtil.dpToPx(context, 38f) || startHeight > it + marginInterval
        }
        return free
    }

    override fun show(qrcodeResults: List<ScanQrcodeResult>, bitmap: Bitmap?, isAlbum: Boolean, listener: PointWidgetListener) {
        if (qrcodeResults.size == 1) {
            listener.onSelected(qrcodeResults[0].content)
            return
        }
        binding.root.visibility = View.VISIBLE
        if (isAlbum) {
            binding.root.setBackgroundResource(R.color.lib_qrcode_black)
        } else {
            binding.root.setBackgroundResource(R.color.lib_qrcode_transparent)
        }
        binding.ivResult.setImageBitmap(bitmap)
        binding.tvMask.visibility = View.VISIBLE
        binding.tvTip.visibility = View.VISIBLE
        // Clears markers from any earlier show() before adding the new ones.
        binding.layoutContain.removeAllViews()
        val realResults = qrcodeResults.subList(0, qrcodeResults.size.coerceAtMost(3))
        for (i in realResults.indices) {
            val qrcode = realResults[i]
            val view = addPointView(R.drawable.ic_qrcode_enter, pointSize, pointSize, qrcode.centerX, qrcode.centerY)
            // Each listener captures its own qrcode, so a tap reports the content of that marker.
            view.setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                hide()
                listener.onSelected(qrcode.content)
            }
        }
        binding.root.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            if (canceledOnTouchOutside) {
                hide()
                listener.onCancel()
            }
        }
        positionTipView(qrcodeResults, binding.tvTip)
        visibility = View.VISIBLE
    }

    /**
     * Returns whether this call actually hid the widget, so callers can tell if a visible chooser
     * consumed the action.
     */
    override fun hide(): Boolean {
        return if (visibility == View.VISIBLE) {
            visibility = View.GONE
            true
        } else {
            false
        }
    }

    private fun inflateBinding(view: CustomPointWidget): ViewCustomPointWidgetBinding {
        return ViewCustomPointWidgetBinding.inflate(LayoutInflater.from(view.context), view, true)
    }

    private fun initPointSize(view: CustomPointWidget): Int {
        return DisplayUtils.dip2px(view.context, 40F)
    }

    private fun initMarginInterval(view: CustomPointWidget): Int {
        return DisplayUtils.dip2px(view.context, 22F)
    }

    private fun initMarginTopOrigin(view: CustomPointWidget): Int {
        return DisplayUtils.dip2px(view.context, 225F)
    }
}
