/*
 * Shows a centered, fixed-width tips dialog with a title, body text, a primary and a secondary
 * button, and a close icon. Callers set the texts through chainable setters that return the
 * dialog, set mCallback, and then show it. The binding is inflated lazily on first access, so the
 * setters can run before show(), and onCreate installs the same root view. The close icon only
 * dismisses. The two buttons only forward to mCallback and leave closing the dialog to the caller.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.DialogDownloadingCpsExpireTipsBinding
import tracking.ViewClickTracker

/**
 * Each non-trivial method first asks PatchProxy whether a Robust patch handles the call, and
 * returns the patch's result instead of running its body when one does.
 */
class DownloadingCpsExpireTipsDialog(context: Context) : SafeAppCompatDialog(
    context,
    R.style.GlDialog
) {
    /**
     * Inflated once, on first use, with the constructor's context, unless a patch for this static
     * hook supplies the binding.
     */
    private val mBindingDelegate by lazy {
        PatchProxy.proxy(
            arrayOf<Any>(context),
            null,
            changeQuickRedirect,
            true,
            108143,
            arrayOf<Class<*>>(Context::class.java),
            DialogDownloadingCpsExpireTipsBinding::class.java
        ).let {
            if (it.isSupported) {
                it.result as DialogDownloadingCpsExpireTipsBinding
            } else {
                DialogDownloadingCpsExpireTipsBinding.inflate(LayoutInflater.from(context))
            }
        }
    }

    /**
     * Returns the one lazy instance on every read unless patched, so the setters and listeners
     * share the same views.
     */
    private val mBinding: DialogDownloadingCpsExpireTipsBinding
        get() = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            108136,
            arrayOf<Class<*>>(),
            DialogDownloadingCpsExpireTipsBinding::class.java
        ).let {
            if (it.isSupported) it.result as DialogDownloadingCpsExpireTipsBinding else mBindingDelegate
        }

    /**
     * Public and nullable; the buttons call it with ?., so without a callback they do nothing
     * beyond click tracking.
     */
    var mCallback: Callback? = null

    interface Callback {
        fun onPrimaryBtnClick()
        fun onSecondaryBtnClick()
    }

    /**
     * If a patch handles onCreate, super.onCreate, the window setup and initView are all skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false,
                108137, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // With no window, the layout is not applied, but initView still attaches listeners to the
        // inflated views.
        window?.run {
            setContentView(mBinding.root)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.bottomDialogStyle)
            // The width is 310 dp converted to pixels, narrower than the welfare dialog, and the
            // height wraps the content.
            setLayout(DisplayUtil.dip2px(context, 310f), WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            // Resolves to the dialog's method; with true, a tap outside the window dismisses the
            // dialog.
            setCanceledOnTouchOutside(true)
        }
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                108138,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Each anonymous listener keeps its own redirect field, apart from the companion's.
        mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this, changeQuickRedirect, false, 108144,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Closing through the icon does not notify mCallback, so a caller cannot tell it
                // apart from a tap outside.
                dismiss()
            }
        })
        mBinding.tvConfirm.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this, changeQuickRedirect, false, 108145,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // The dialog stays open after this click, so the callback has to dismiss it if
                // that is wanted.
                mCallback?.onPrimaryBtnClick()
            }
        })
        mBinding.tvCancel.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this, changeQuickRedirect, false, 108146,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // This click also leaves the dialog showing.
                mCallback?.onSecondaryBtnClick()
            }
        })
    }

    /**
     * Only sets the text, and returns this for chaining.
     */
    fun setTitle(title: String): DownloadingCpsExpireTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(title),
            this,
            changeQuickRedirect,
            false,
            108139,
            arrayOf<Class<*>>(String::class.java),
            DownloadingCpsExpireTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadingCpsExpireTipsDialog
        }
        mBinding.tvTitle.text = title
        return this
    }

    fun setContent(content: String): DownloadingCpsExpireTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(content),
            this,
            changeQuickRedirect,
            false,
            108140,
            arrayOf<Class<*>>(String::class.java),
            DownloadingCpsExpireTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadingCpsExpireTipsDialog
        }
        mBinding.tvContent.text = content
        return this
    }

    /**
     * Labels the confirm button, whose click goes to onPrimaryBtnClick.
     */
    fun setPrimaryText(text: String): DownloadingCpsExpireTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(text),
            this,
            changeQuickRedirect,
            false,
            108141,
            arrayOf<Class<*>>(String::class.java),
            DownloadingCpsExpireTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadingCpsExpireTipsDialog
        }
        mBinding.tvConfirm.text = text
        return this
    }

    /**
     * Labels the cancel button, whose click goes to onSecondaryBtnClick.
     */
    fun setSecondaryText(text: String): DownloadingCpsExpireTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(text),
            this,
            changeQuickRedirect,
            false,
            108142,
            arrayOf<Class<*>>(String::class.java),
            DownloadingCpsExpireTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadingCpsExpireTipsDialog
        }
        mBinding.tvCancel.text = text
        return this
    }

    companion object {
        // Robust hot-patch redirect for this class's methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
