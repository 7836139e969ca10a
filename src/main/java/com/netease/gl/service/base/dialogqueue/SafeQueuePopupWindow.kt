/*
 * Popup window that takes part in the dialog queue. Every constructor installs a wrapping dismiss
 * listener. On dismiss, the wrapper runs the caller's listener, if any, and then mNext. Calling
 * setOnDismissListener again replaces the wrapper with a new one around the new listener, so only
 * the latest caller listener runs, while mNext always runs. Subclasses supply content and must
 * call setNextFunction to link the popup into the queue.
 */
package com.netease.gl.service.base.dialogqueue

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.PopupWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafePopupWindow

abstract class SafeQueuePopupWindow : SafePopupWindow, IDialog {

    /**
     * Read when the popup is dismissed, not when the listener is installed, so setting it after
     * construction still works; the default does nothing.
     */
    var mNext: () -> Unit = {}
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 75147, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Every constructor ends with setOnDismissListener(null), so even a popup with no caller
     * listener runs mNext on dismiss. The constructors differ only in which arguments they pass to
     * SafePopupWindow.
     */
    constructor() : super() {
        setOnDismissListener(null)
    }

    constructor(contentView: View?) : super(contentView) {
        setOnDismissListener(null)
    }

    constructor(width: Int,
                height: Int) : super(width, height) {
        setOnDismissListener(null)
    }

    constructor(contentView: View?,
                width: Int,
                height: Int) : super(contentView, width, height) {
        setOnDismissListener(null)
    }

    constructor(contentView: View?,
                width: Int,
                height: Int,
                focusable: Boolean) : super(contentView, width, height, focusable) {
        setOnDismissListener(null)
    }

    constructor(context: Context?) : super(context) {
        setOnDismissListener(null)
    }

    constructor(context: Context?,
                attrs: AttributeSet?) : super(context, attrs) {
        setOnDismissListener(null)
    }

    constructor(context: Context?,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnDismissListener(null)
    }

    constructor(context: Context?,
                attrs: AttributeSet?,
                defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setOnDismissListener(null)
    }

    override fun setNextFunction(nextFunction: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(nextFunction), this, changeQuickRedirect, false, 75148, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }

        mNext = nextFunction
    }

    /**
     * Wraps the given listener instead of installing it directly; when a PatchProxy redirect
     * reports isSupported, no wrapper is installed at all.
     */
    override fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 75149, arrayOf<Class<*>>(PopupWindow.OnDismissListener::class.java), Void.TYPE).isSupported) {
            return
        }

        // The anonymous listener checks its own PatchProxy redirect on each dismiss, using the
        // companion's changeQuickRedirect.
        super.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 75151, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    return
                }

                // A null listener, as passed by the constructors, is skipped.
                listener?.onDismiss()
                // Called after the caller's listener, so the caller's teardown runs before the
                // queue moves on.
                mNext()
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
