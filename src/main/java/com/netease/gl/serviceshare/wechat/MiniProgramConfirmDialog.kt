/*
 * Builds a centered confirmation dialog from an inflated layout holding a text view and two
 * clickable areas, sized to wrap its content. The constructor wires up the views and window, then
 * callers fill the text with setContent and attach handlers to the left area through
 * setCancelListener and the right through setConfirmListener.
 */
package com.netease.gl.serviceshare.wechat

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.sharesdk.onekeyshare.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeAppCompatDialog

class MiniProgramConfirmDialog(context: Context) : SafeAppCompatDialog(context, R.style.easy_dialog_style_appcompat) {

    /**
     * Assigned once in init from the inflated layout, so the setters can use them without null
     * checks.
     */
    private var tvContent: TextView
    private var actionLeft: View
    private var actionRight: View


    init {
        // Inflated with no parent, so the root's layout_width and layout_height attributes are
        // dropped.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.dialog_miniprogram_confirm, null, false)
        setContentView(rootView)
        tvContent = rootView.findViewById(R.id.tv_content)
        actionLeft = rootView.findViewById(R.id.layout_left)
        actionRight = rootView.findViewById(R.id.layout_right)

        // window can be null; then gravity, animation and size stay as the theme sets them.
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.bottomDialogStyle)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        // Touches outside do not close the dialog; the back key is not changed by this call.
        setCanceledOnTouchOutside(false)
    }

    fun setContent(content: String) {
        if (PatchProxy.proxy(arrayOf(content), this, changeQuickRedirect, false, 120121, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        tvContent.text = content
    }

    fun setCancelListener(listener: View.OnClickListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 120122, arrayOf(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Replaces any listener set earlier on this area.
        actionLeft.setOnClickListener(listener)
    }

    fun setConfirmListener(listener: View.OnClickListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 120123, arrayOf(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        actionRight.setOnClickListener(listener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
