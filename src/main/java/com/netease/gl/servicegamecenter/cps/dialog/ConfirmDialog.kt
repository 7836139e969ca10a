/*
 * Shows a centered, fixed-width confirm/cancel prompt whose title, body and button labels are
 * filled through chainable setters, and forwards the button taps to a ConfirmDialogCallback. The
 * binding inflates lazily on first access, so the setters may run before show(). onCreate then
 * installs that same binding as the content view, so the text set earlier stays in place.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import tracking.ViewClickTracker
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.DialogDownloadingCpsExpireTipsBinding

class ConfirmDialog(context: Context) : BaseDialog(context, R.style.GlDialog) {

    /**
     * Confirm and cancel only call this callback and do not dismiss, so the callback must close
     * the dialog if needed. With no callback set, those two buttons do nothing.
     */
    var mCallback: ConfirmDialogCallback? = null

    private val mBinding: DialogDownloadingCpsExpireTipsBinding by lazy {
        DialogDownloadingCpsExpireTipsBinding.inflate(LayoutInflater.from(context))
    }

    private fun initView() {
        // The close icon is the only control here that dismisses the dialog by itself.
        mBinding.ivClose.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
        }
        mBinding.tvConfirm.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            mCallback?.onConfirm()
        }
        mBinding.tvCancel.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            mCallback?.onCancel()
        }
    }

    fun setTitle(title: String) : ConfirmDialog{
        mBinding.tvTitle.text = title
        return this
    }

    fun setContent(content: String) : ConfirmDialog{
        mBinding.tvContent.text = content
        return this
    }

    fun setConfirmText(text: String) : ConfirmDialog{
        mBinding.tvConfirm.text = text
        return this
    }

    fun setCancelText(text: String) : ConfirmDialog{
        mBinding.tvCancel.text = text
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setContentView(mBinding.root)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.bottomDialogStyle)
            // The width is 310dp converted to pixels for the device density, and the height wraps
            // the content.
            setLayout(DisplayUtil.dpToPx(context, 310f), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            setCanceledOnTouchOutside(true)
        }
        initView()
    }

    interface ConfirmDialogCallback {
        fun onConfirm()

        fun onCancel()
    }
}
