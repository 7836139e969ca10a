/*
 * A centered two-button dialog that shows a title and content, and can be cancelled with back or
 * an outside touch. The binding is inflated lazily on first access in onCreate and installed as
 * the window content. The left button runs the caller's listener and then dismisses; the right
 * button only dismisses.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogCommonSimpleBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog

//通用dialog
class DialogCommonSimple(context: Context, val title: String, val content: String,
                         val actionClickListener: View.OnClickListener,
                         val leftText: String, val rightButtonText: String? = null) :
        SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * With a lazy delegate, inflation happens on the first binding read, which is in onCreate. It
     * is inflated with no parent, so the root gets no parent layout params.
     */
    private val bindingDelegate = lazy {
        DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_common_simple,
                null,
                false
        ) as DialogCommonSimpleBinding
    }
    private val binding: DialogCommonSimpleBinding
        get() = bindingDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.apply {
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
        }
        binding.tvTitle.text = title
        binding.tvInfo.text = content
        binding.tvLeft.text = leftText
        // A null rightButtonText leaves the right button showing no text, but it still dismisses
        // when clicked.
        binding.tvRight.text = rightButtonText
        binding.tvRight.setOnClickListener { dismiss() }
        binding.tvLeft.setOnClickListener {
            // The listener runs before dismiss, so it executes while the dialog is still showing.
            actionClickListener.onClick(it)
            dismiss()
        }
    }
}
