/*
 * Shows a full-screen guide dialog that closes when the tv_know view is tapped or when the user
 * touches outside the dialog content. The instance factory stores topMargin in the arguments under
 * a key from Util.d, and onCreateView reads it back into the field with the same key. A dialog
 * built without the factory keeps topMargin at 0. Window sizing and flags are applied in onStart,
 * after the dialog and its window exist.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.netease.gl.compfeed.R
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.xcrash.Util

class SearchFilterGuideDialog : DiskLogDialogFragment() {
    var topMargin: Int = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.GlDialog
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewRoot =
            inflater.inflate(R.layout.popup_window_search_filter_sort_guide, container, false) as ViewGroup
        viewRoot.findViewById<View>(R.id.tv_know)
            .setOnClickListener {
                dismiss()
            }
        // Without arguments the field keeps its default of 0.
        arguments?.let {
            // The key must match the one used in instance, or getInt returns 0.
            topMargin = it.getInt(Util.d(""))
        }
        return viewRoot
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            val window = dialog.window
            if (window != null) {
                // Full-screen, centered, drawn behind a translucent status bar
                window.setGravity(Gravity.CENTER)
                val windowParams = window.attributes
                // Matching the parent in both directions makes the guide layer cover the whole
                // screen rather than wrap its content.
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
                windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = windowParams
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    companion object {
        /**
         * Creates the dialog with topMargin stored in its arguments, so the value is restored
         * whenever onCreateView runs.
         */
        fun instance(topMargin: Int): SearchFilterGuideDialog {
            return SearchFilterGuideDialog().apply {
                arguments = Bundle().apply {
                    putInt(Util.d(""), topMargin)
                }
            }
        }
    }

}
