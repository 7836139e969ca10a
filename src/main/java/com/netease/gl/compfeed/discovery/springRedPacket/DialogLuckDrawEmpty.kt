/*
 * Shows a small centered dialog with one line of text. onCreate inflates the layout and sizes the
 * window to wrap its content over a transparent background. A back press or an outside touch
 * dismisses it. The content text view shows hint, or a fixed fallback string when hint is null.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.xcrash.Util

class DialogLuckDrawEmpty(context: Context, val hint: String?) : SafeAppCompatDialog(context, R.style.GlDialog) {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the patch proxy reports that it handles this call, the whole setup is skipped,
        // including super.onCreate; otherwise the normal path below runs.
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 27724, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState)
            window?.apply {
                setContentView(R.layout.dialog_luck_draw_empty)
                setCanceledOnTouchOutside(true)
                setCancelable(true)
                setGravity(Gravity.CENTER)
                setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(R.color.transparent)
            }
            // findViewById can only find the view after setContentView above; the safe call leaves
            // the text unset if the layout has no tv_content.
            findViewById<TextView>(R.id.tv_content)?.text = hint ?: Util.d("")
        }
    }
}
