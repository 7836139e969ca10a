/*
 * Inflates the video share item layout into a given action item and then looks up its icon, title,
 * check box and right-container views by id. inflate stores the item in view, which every getter
 * searches. Until inflate has received a non-null item, each getter returns null. Each method
 * first checks PatchProxy and, when isSupported is true, returns the patched result or skips its
 * body.
 */
package com.netease.gl.serviceshare.share.ui

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.sharesdk.onekeyshare.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoActionItemViewInflater : IVideoActionItemViewInflater {
    /**
     * This is the root that every getter searches; only inflate sets it, and each later non-null
     * call overwrites it.
     */
    private var view: ActionItem? = null

    override fun getCheckBoxView(): CheckBox? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 120013, arrayOf<Class<*>>(), CheckBox::class.java)
        return if (result.isSupported) {
            result.result as CheckBox?
        } else {
            this.view?.findViewById<CheckBox>(R.id.checkbox)
        }
    }

    override fun getIconView(): ImageView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 120011, arrayOf<Class<*>>(), ImageView::class.java)
        return if (result.isSupported) {
            result.result as ImageView?
        } else {
            this.view?.findViewById<ImageView>(R.id.iv_icon)
        }
    }

    override fun getRightView(): LinearLayout? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 120014, arrayOf<Class<*>>(), LinearLayout::class.java)
        return if (result.isSupported) {
            result.result as LinearLayout?
        } else {
            this.view?.findViewById<LinearLayout>(R.id.ll_right)
        }
    }

    override fun getTitleView(): TextView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 120012, arrayOf<Class<*>>(), TextView::class.java)
        return if (result.isSupported) {
            result.result as TextView?
        } else {
            this.view?.findViewById<TextView>(R.id.tv_title)
        }
    }

    override fun inflate(actionItem: ActionItem?) {
        // A null item leaves any previously stored view unchanged.
        if (!PatchProxy.proxy(arrayOf<Any?>(actionItem), this, changeQuickRedirect, false, 120015, arrayOf<Class<*>>(ActionItem::class.java), Void.TYPE).isSupported
                && actionItem != null) {
            this.view = actionItem
            // Passing actionItem as the root attaches the layout's views as children of the item
            // itself, which is why the getters can find them through view.
            View.inflate(actionItem.context, R.layout.video_share_item, actionItem)
        }
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
