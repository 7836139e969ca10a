/*
 * Shows a bottom sheet with cancel and confirm buttons and reports the user's choice through two
 * optional callbacks that callers set as properties. onCreate sets the layout and then wires the
 * buttons, and each tap closes the sheet before calling its callback.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view

import android.content.Context
import android.os.Bundle
import android.view.View
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.serviceshortvideo.shortvideo.R

class AiImageAlertDialog(context: Context) :
    SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {



    /**
     * Resolved lazily on first use, so it reads the content view set in onCreate; a missing id
     * leaves it null and the button unwired.
     */
    private val tvCancel by lazy {
        findViewById<View>(R.id.tv_cancel)
    }

    private val tvConfirm by lazy {
        findViewById<View>(R.id.tv_confirm)
    }

    var onCancel: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    private fun initView() {
        tvCancel?.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }

        tvConfirm?.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_ai_image_alert_layout)
        super.onCreate(savedInstanceState)
        // Must follow setContentView, or the lazy lookups would find no views.
        initView()
    }
}
