/*
 * Shows a centered confirm/cancel dialog whose view binding is built and set as content during
 * construction. Each time the dialog starts, it logs an exposure event for the current page.
 * Tapping cancel or confirm runs the matching callback from setListener, logs a click event with a
 * button name, and then dismisses. The close icon runs the cancel callback and dismisses without
 * logging a click.
 */
package com.netease.gl.compfeed.feed.post

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogPostAttachCreatorTaskBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util

class DialogPostAttachCreatorTask(context: Context?, val squareId: String?): SafeAppCompatDialog(context) {

    private var mOnCancel: (() -> Unit)? = null
    private var mOnConfirm: (() -> Unit)? = null

    /**
     * Inflated on first access, which happens in init when the root is set as content view.
     */
    private val mBindingDelegate: Lazy<DialogPostAttachCreatorTaskBinding> = lazy {
        DialogPostAttachCreatorTaskBinding.inflate(layoutInflater, null, false)
    }

    private val mBinding
        get() = mBindingDelegate.value

    init {
        init()
    }

    private fun init() {
        setContentView(mBinding.root)

        // Callbacks are read when a tap occurs, so setListener can be called after construction
        // and still take effect.
        mBinding.ivClose.setOnClickListener {
            mOnCancel?.invoke()
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener {
            mOnCancel?.invoke()

            logClkPopup(Util.d(""))

            dismiss()
        }
        mBinding.tvConfirm.setOnClickListener {
            mOnConfirm?.invoke()

            logClkPopup(Util.d(""))

            dismiss()
        }
    }

    /**
     * The page id is looked up from the dialog's context on each call, so it reflects the page
     * hosting the dialog at click time.
     */
    private fun logClkPopup(buttonName: String) {
        val pvid = PageUtils.findPageId(context)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pvid, Util.d(""), buttonName)
    }

    private fun logExpPopup() {
        val pvid = PageUtils.findPageId(context)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pvid)
    }

    /**
     * onStart runs on every show, so the exposure event is logged once per display, not once per
     * instance.
     */
    override fun onStart() {
        super.onStart()

        val window = window
        window?.let {
            val params = it.attributes

            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.bottomDialogStyle)

            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // The attributes are assigned back to the window so the new width and height are
            // applied.
            it.attributes = params
            it.setBackgroundDrawableResource(R.color.transparent)
        }

        setCanceledOnTouchOutside(true)

        logExpPopup()
    }

    /**
     * Either callback may be null, and then its tap only logs and dismisses; a later call replaces
     * both callbacks.
     */
    fun setListener(onCancel: (() -> Unit)?, onConfirm: (() -> Unit)?) {
        mOnCancel = onCancel
        mOnConfirm = onConfirm
    }
}
