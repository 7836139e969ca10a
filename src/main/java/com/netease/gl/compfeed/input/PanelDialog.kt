/*
 * Base for full-screen, transparent dialogs whose content comes from a layout the subclass names.
 * The root view is inflated while fields are initialised, after the Dialog super call and before
 * any constructor body runs. Each constructor then sets that view as content and configures the
 * window for keyboard resizing, edge-to-edge drawing and no dimming. onCreate hands the dialog to
 * GreyModelProxy.makeGrey, and getGreyView offers the window's decor view.
 */
package com.netease.gl.compfeed.input

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.effective.android.panel.PanelSwitchHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.grey.GreyModelProxy
import com.netease.gl.glbase.grey.IGreyItem

abstract class PanelDialog: Dialog, IGreyItem {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : super(context) {
        setContentView(rootView)
        initWindow()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setContentView(rootView)
        initWindow()
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        setContentView(rootView)
        initWindow()
    }
    @JvmField
    protected val rootView:View = LayoutInflater.from(context).inflate(getDialogLayout(), null, false)
    protected var helper: PanelSwitchHelper? = null

    private fun initWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62914, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return
        // With no window, none of the setup below happens.
        window?.apply {
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of panning it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Let the content extend into the display cutout on short edges
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out behind the status bar and
            // keeps insets steady as the bars show or hide.
            decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // A transparent background and zero dim leave only the inflated layout visible over
            // what lies beneath.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.0f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Clearing FLAG_FULLSCREEN keeps the status bar shown while the layout flags still let
            // content draw beneath it.
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
    }

    @LayoutRes
    abstract fun getDialogLayout(): Int

    override fun getGreyView(): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62915, arrayOf<Class<*>?>(), View::class.java)
        return if (result.isSupported) {
            // Null when the dialog has no window.
            result.result as View?
        } else window?.decorView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 62916, arrayOf<Class<*>?>(Bundle::class.java), Void.TYPE).isSupported) return
        super.onCreate(savedInstanceState)
        GreyModelProxy.makeGrey(this)
    }
}
