/*
 * Base Activity that presents its content as a light dialog. Subclasses supply the container and
 * the drag-down toolbar. After the first global layout, initDragView resolves both views, wires
 * the toolbar's navigation click to finish, and creates the drag helper, whose dismiss also
 * finishes.
 */
package com.netease.gl.service.base.widget.lightdialog

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.ui.GLActivity

/**
 * 轻量dialog
 */
abstract class GlLightDialogBaseActivity : GLActivity() {

    private lateinit var container: ViewGroup
    private lateinit var toolbar: DragDownToolbar
    /**
     * Lazy creation is required here. The helper must not be touched before initDragView assigns
     * the lateinit toolbar and container, or reading them throws.
     */
    private val lightDialogDragHelper: LightDialogDragHelper by lazy {
        LightDialogDragHelper(toolbar, container)
    }

    abstract fun getContainer(): ViewGroup
    abstract fun getDragDownToolbar(): DragDownToolbar

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent dialog theme is set after super.onCreate.
        setTheme(R.style.GLTransparentDialog)
        // Views are only ready after the first layout pass
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes initDragView run only once, even though global
                // layout fires repeatedly.
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                initDragView()
            }
        })

    }

    private fun initDragView() {
        // These assignments must come before the helper is first used in setOnDismissListener
        // below.
        toolbar = getDragDownToolbar()
        container = getContainer()
        toolbar.setNavigationOnClickListener { finish() }
        lightDialogDragHelper.setOnDismissListener(object : LightDialogDragHelper.OnDismissListener{
            override fun onDismiss() {
                finish()
            }
        })
    }

}
