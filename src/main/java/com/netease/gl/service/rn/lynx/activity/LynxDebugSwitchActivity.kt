/*
 * Sets up a screen that shows a full-size LynxView. It builds the view, sizes it to fill its
 * parent and adds it to the layout's content frame, then opens a bundled asset whose name comes
 * from Util.d.
 */
package com.netease.gl.service.rn.lynx.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewBuilder
import com.lynx.tasm.TemplateData
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.rn.R
import com.netease.xcrash.Util
import java.io.IOException
import java.io.InputStream

class LynxDebugSwitchActivity : GLActivity() {

    private fun buildLynxView(): LynxView {
        return LynxViewBuilder().build(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val url = Util.d("")
        super.onCreate(savedInstanceState)
        var lynxView: LynxView? = buildLynxView()
        // Setting match-parent params before addView means the frame lays the view out at full
        // size.
        lynxView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContentView(R.layout.fragment_activity)
        // The layout must hold a FrameLayout with this id, or the cast throws.
        val contentView = findViewById<View>(R.id.contentView) as FrameLayout
        contentView.addView(lynxView)
        val inputStream: InputStream
        try {
            inputStream = assets.open(url)
            val templateData = TemplateData.empty()
        } catch (e: IOException) {
            // A missing asset is only logged, and the screen keeps the empty LynxView.
            e.printStackTrace()
        }
    }
}
