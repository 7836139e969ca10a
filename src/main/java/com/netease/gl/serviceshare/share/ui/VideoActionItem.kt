/*
 * Builds a video share action item by handing itself to the inflater and then keeping references
 * to the views that inflater found.
 */
package com.netease.gl.serviceshare.share.ui

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoActionItem constructor(context: Context) : ActionItem(context) {

    /**
     * Setters are private, so only init assigns these views, and both stay null when no inflater
     * could be created.
     */
    var checkBox: CheckBox? = null
        private set
    var llRight: LinearLayout? = null
        private set

    override fun init() {
        // When a patch handles init, the whole body is skipped and no views are assigned.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 120010, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            val inflater = IVideoActionItemViewInflater.createInflater()
            if (inflater != null) {
                inflater.inflate(this)
                image = inflater.getIconView()
                title = inflater.getTitleView()
                checkBox = inflater.getCheckBoxView()
                // The check box and right container start hidden after inflation, whatever
                // visibility the layout declares.
                checkBox?.visibility = View.GONE
                llRight = inflater.getRightView()
                llRight?.visibility = View.GONE
            }
        }
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
