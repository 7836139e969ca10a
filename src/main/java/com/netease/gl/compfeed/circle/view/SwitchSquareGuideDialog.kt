/*
 * A full-screen guide dialog shown through the dialog queue. onCreate sets the layout, then
 * stretches the window to fill the screen with a clear background, a 0.8 dim and a translucent
 * status bar. It wires a tap on the root view to dismiss and writes a value to a home repo setting
 * every time it is created.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.xcrash.Util

class SwitchSquareGuideDialog(context: Context) :
    SafeQueueDialog(context, R.style.GlDialog) {
    /**
     * Looked up lazily, so it is first read after setContentView; it is null if the layout has no
     * such id.
     */
    private val rootLayout: View? by lazy {
        findViewById(
            R.id.dialog_root
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_mode_guide_layout)
        initDialogWindow()
        initView()
        val homeRepo: HomeRepo? = RepoHelper.getHomeRepo()
        // Skipped silently when no home repo is available.
        homeRepo?.updateSetting(Util.d(""), Util.d(""))
    }

    private fun initDialogWindow() {
        window?.run {
            val params = this.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            this.attributes = params
            this.setDimAmount(0.8f)
            // Colour 0 is fully transparent, so only the dim shows around the layout.
            this.setBackgroundDrawable(ColorDrawable(0))
            this.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
        }
    }

    private fun initView() {
        // A tap anywhere on the root closes the dialog.
        rootLayout?.setOnClickListener {
            dismiss()
        }
    }
}
