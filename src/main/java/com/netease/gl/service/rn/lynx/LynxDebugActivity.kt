/*
 * Debug screen that adds a Lynx view for a fixed template URI to the layout's root LinearLayout
 * and loads a fixed image into its ImageView.
 */
package com.netease.gl.service.rn.lynx

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.rn.R
import com.netease.xcrash.Util

class LynxDebugActivity : GLActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lynx_test_activity)
        val view = LynxViewProvider.buildLynxView(this, Util.d(""))
        // LayoutParams sizes are raw pixels, so the view is full width and exactly 2240 px tall on
        // every density.
        findViewById<LinearLayout>(R.id.rootView).addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2240))

        GLImageLoader.build(
            this
        )
            .displayImage(Util.d(""))
            .into(findViewById<ImageView>(R.id.iv_image))
    }
}
