/*
 * Base popup window for the dialog queue that calls the queue's next function whenever the popup
 * is dismissed. Each constructor forwards to the matching SafePopupWindow constructor and then
 * installs a wrapping dismiss listener. Because of that wrapper, a listener set later by a
 * subclass or caller runs first, and the next function runs after it. The class is abstract, so a
 * subclass must supply the concrete popup.
 */
package com.netease.gl.service.sdk.dialogqueue.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.PopupWindow

import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog

abstract class SafeQueuePopupWindow : SafePopupWindow, IDialog {

    /**
     * This and every other constructor installs the wrapper listener right after the super call,
     * so a popup that never sets a listener still advances the queue.
     */
    constructor() : super() {
        setOnDismissListener(null)
    }

    constructor(width: Int, height: Int) : super(width, height) {
        setOnDismissListener(null)
    }

    constructor(context: Context) : super(context) {
        setOnDismissListener(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnDismissListener(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setOnDismissListener(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setOnDismissListener(null)
    }

    constructor(contentView: View) : super(contentView) {
        setOnDismissListener(null)
    }

    constructor(contentView: View, width: Int, height: Int) : super(contentView, width, height) {
        setOnDismissListener(null)
    }

    constructor(
        contentView: View,
        width: Int,
        height: Int,
        focusable: Boolean
    ) : super(contentView, width, height, focusable) {
        setOnDismissListener(null)
    }

    /**
     * Defaults to a no-op until the queue calls setNextFunction.
     */
    var mNext: () -> Unit = {  }

    override fun setNextFunction(mNext: () -> Unit) {
        this.mNext = mNext
    }

    /**
     * Wraps the given listener, which may be null, so that it runs before mNext; setting a new
     * listener replaces only the caller's part of the wrapper.
     */
    override fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener?) {
        super.setOnDismissListener {
            onDismissListener?.onDismiss()
            mNext.invoke()
        }
    }

}
