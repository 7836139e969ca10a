/*
 * Shows a small dialog with three choices (leave room, close room, cancel) that forwards the
 * tapped choice to a DialogCallback and then dismisses itself. The layout is inflated through data
 * binding when the dialog is constructed. The init block then stores the callback and calls
 * initView, which installs that layout in the window and wires the three click listeners. As
 * elsewhere, each method and listener first lets an installed Robust patch take over through
 * PatchProxy.
 */
package com.netease.gl.service.nertc.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.service.nertc.R
import com.netease.gl.service.nertc.databinding.DialogLastHostBinding

class LastHostDialog(context: Context?, dialogCallback: DialogCallback) :
    SafeAppCompatDialog(context) {
    /**
     * Inflated with a null parent and attachToParent false, so the root view is attached only when
     * initView sets it as the window content.
     */
    var dialogLastHostBinding: DialogLastHostBinding = DataBindingUtil.inflate<ViewDataBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_last_host,
        null,
        false
    ) as DialogLastHostBinding
        set(dialogLastHostBinding) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(dialogLastHostBinding),
                    this,
                    changeQuickRedirect,
                    false,
                    82202,
                    arrayOf<Class<*>>(DialogLastHostBinding::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = dialogLastHostBinding
        }
    /**
     * The listeners call it with ?., so a null callback still lets each button dismiss the dialog.
     */
    var dialogCallback: DialogCallback? = null

    fun initView() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                82203,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        val window = window
        // Without a window the content view is never set, and only the cancel flags and listeners
        // below are applied.
        if (window != null) {
            window.setContentView(dialogLastHostBinding.root)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // WRAP_CONTENT on both axes plus the transparent background lets the layout's own
            // bounds and shape form the visible dialog.
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // A back press or an outside touch closes the dialog without calling any DialogCallback
        // method.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Each button runs its callback method first and then dismisses the dialog.
        dialogLastHostBinding.tvLeaveRoom.setOnClickListener { view: View? ->
            if (PatchProxy.proxy(
                    arrayOf(view),
                    this,
                    changeQuickRedirect,
                    false,
                    82204,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            dialogCallback?.onLeaveRoom()
            dismiss()
        }

        dialogLastHostBinding.tvCancel.setOnClickListener { view: View? ->
            if (PatchProxy.proxy(
                    arrayOf(view),
                    this,
                    changeQuickRedirect,
                    false,
                    82205,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            dialogCallback?.onCancel()
            dismiss()
        }

        dialogLastHostBinding.tvCloseRoom.setOnClickListener { view: View? ->
            if (PatchProxy.proxy(
                    arrayOf(view),
                    this,
                    changeQuickRedirect,
                    false,
                    82206,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            dialogCallback?.onCloseRoom()
            dismiss()
        }
    }

    /**
     * Implemented by the caller; a button tap invokes exactly one of these methods.
     */
    interface DialogCallback {
        fun onLeaveRoom()
        fun onCloseRoom()
        fun onCancel()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kotlin runs initializers in textual order, so this block runs after the binding has been
     * inflated and after dialogCallback's null default. That lets it overwrite the callback before
     * initView wires the listeners.
     */
    init {
        this.dialogCallback = dialogCallback
        initView()
    }
}
