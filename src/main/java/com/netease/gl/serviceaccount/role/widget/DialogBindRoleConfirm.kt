/*
 * Shows a centered, 310dp-wide confirmation dialog with a title, body text, a close icon and one
 * confirm button, built from a view binding that is inflated lazily. The setters return the dialog
 * so calls can be chained, and because they touch the shared binding they can run before the
 * dialog is shown. onCreate later attaches that same binding's root view to the window.
 */
package com.netease.gl.serviceaccount.role.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.DialogGameBindRoleConfirmBinding

class DialogBindRoleConfirm(context: Context):SafeAppCompatDialog(context, R.style.GlDialog) {
    /**
     * Inflated on first access, so setter calls made before show() fill the same views that
     * onCreate attaches.
     */
    private val binding by lazy {
        DialogGameBindRoleConfirmBinding.inflate(LayoutInflater.from(context))
    }

    private fun getMBinding(): DialogGameBindRoleConfirmBinding {
        return binding
    }

    private fun initView() {
        getMBinding().ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setContentView(getMBinding().root)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.bottomDialogStyle)
            // The 310dp width is converted to pixels for the current screen density, and the
            // height follows the content.
            setLayout(DisplayUtil.dip2px(context,310f),WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            setCanceledOnTouchOutside(true)
        }
        initView()
    }

    /**
     * Returns this so the title, content and button setters can be chained.
     */
    fun setTitle(title: String):DialogBindRoleConfirm {
        getMBinding().tvTitle.text = title
        return this
    }

    fun setContent(content: String):DialogBindRoleConfirm {
        getMBinding().tvContent.text = content
        return this
    }

    // Without a listener, the confirm button just closes the dialog.
    fun setConfirmBtn(confirmText: String, onClickListener: View.OnClickListener?):DialogBindRoleConfirm {
        getMBinding().tvConfirm.apply {
            text = confirmText
            // A listener that is passed in replaces the dismiss action, so the dialog stays open
            // unless that listener closes it.
            setOnClickListener(onClickListener?:View.OnClickListener {
                dismiss()
            })
        }
        return this
    }
}
