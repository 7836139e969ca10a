/*
 * Shows a bottom sheet with a tips prefix followed by one or more declaration texts, and closes it
 * on the confirm button, the close icon or a tap outside. The texts arrive through the constructor
 * and are written into the body once, in onCreate. Neither button reports anything back to the
 * caller. Each entry point first asks the Robust hot-fix proxy whether a patch handles it, and
 * skips its own body when one does.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.modulebase.R
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class ComplianceLabelDeclarationDialog(
    context: Context,
    private val tipsText: String,
    private val displayTexts: List<String>,
) :
    SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        // When a patch claims onCreate, none of the setup below runs, not even the base class's
        // onCreate.
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                53391,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The content is set before the base class's onCreate runs, and the views are looked up
        // only after both calls.
        setContentView(com.netease.gl.compfeed.R.layout.dialog_compliance_label_declaration)
        super.onCreate(savedInstanceState)
        // For tipsText "A" and ["x"] the body reads "Ax". Several entries are joined with a
        // separator between them, and an empty list joins to nothing, which leaves tipsText alone.
        // If the view is missing, the assignment is skipped.
        findViewById<TextView>(com.netease.gl.compfeed.R.id.tv_body)?.text = if (displayTexts.size == 1) {
            tipsText + displayTexts.first()
        } else {
            tipsText + displayTexts.joinToString(separator = Util.d(""))
        }
        findViewById<TextView>(com.netease.gl.compfeed.R.id.btn_confirm)?.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    53392,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            // Confirm and close behave the same way: both only dismiss.
            dismiss()
        }
        findViewById<ImageView>(com.netease.gl.compfeed.R.id.iv_close)?.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    53393,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            dismiss()
        }
        setCanceledOnTouchOutside(true)
    }

    companion object {
        // Hot-fix hook, assigned at runtime by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
