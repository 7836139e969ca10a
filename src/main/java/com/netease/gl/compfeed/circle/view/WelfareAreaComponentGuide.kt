/*
 * Shows a full-screen transparent guide dialog that highlights the welfare area list on the screen
 * behind it and plays an SVGA animation from assets. onCreate sets the content view, then sizes
 * the window, then loads the animation and measures the highlighted view, and finally writes a
 * setting through the home repository. The lazy view lookups only work after setContentView, so
 * that order must hold. A tap anywhere on the root dismisses the dialog, and dismiss stops a
 * running animation first.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.xcrash.Util

class WelfareAreaComponentGuide(context: Context, private val recyclerView: View?) : SafeQueueDialog(context, R.style.GLTransparentDialog) {

    private val rootLayout: View? by lazy { findViewById(R.id.dialog_root) }

    private val coverageView: CoverageView? by lazy { findViewById(R.id.coverage_view) }

    private val llContent: LinearLayout? by lazy { findViewById(R.id.ll_content) }

    private val ivSvga: SVGAImageView? by lazy { findViewById(R.id.iv_svga) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welfare_area_component_guide_layout)
        initDialogWindow()
        initView()
        RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), Util.d(""))
    }

    /**
     * The window is widened to match parent, undimmed and made transparent so only the coverage
     * view darkens the screen. Laying it out in the screen lets on-screen coordinates of the
     * underlying view line up with the dialog.
     */
    private fun initDialogWindow() {
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
            it.setDimAmount(0f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
    }

    private fun initView() {
        val svgaParser = SVGAParser(context)
        // Parsing finishes in the callback, so the animation starts only once the asset is
        // decoded.
        svgaParser.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val svgaDrawable = SVGADrawable(videoItem, SVGADynamicEntity())
                ivSvga?.setImageDrawable(svgaDrawable)
                ivSvga?.startAnimation()
            }

            override fun onError(e: Exception) {
            }
        })
        rootLayout?.setOnClickListener {
            dismiss()
        }

        // If the host view or the list inside it is null, no hollow is cut and the content keeps
        // its layout position.
        setHollowWithDashRect(recyclerView?.findViewById(R.id.welfare_area_recyclerView))
    }

    /** Cuts a hollow around [view] in the coverage layer and places the content below it. */
    private fun setHollowWithDashRect(view: View?) {
        if (view == null) {
            return
        }
        val topMargin = DisplayUtil.dip2px(context, 12f)
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // The hollow is padded by topMargin above and below. For example, with rect top 400,
        // bottom 700, width 1080 and topMargin 36, the hollow is 1080 by 372 at top 364, and the
        // content starts at 736.
        coverageView?.setHollowWithRect(rect.width(), rect.height() + topMargin + topMargin, rect.left, rect.top - topMargin, 0, 0, 0)
        (llContent?.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(0, rect.bottom + topMargin, 0, 0)
    }

    override fun dismiss() {
        // Exceptions thrown while stopping or dismissing are printed and not rethrown.
        try {
            if (ivSvga?.isAnimating == true) {
                ivSvga?.stopAnimation()
            }
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
