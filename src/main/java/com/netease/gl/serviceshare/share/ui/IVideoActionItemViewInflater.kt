/*
 * Declares how a video share action item gets its icon, title, check box and right-side container
 * views, and supplies a factory for the implementation. With the implementation shown, inflate
 * must be called with the item before the getters, because the getters search the item that
 * inflate stored.
 */
package com.netease.gl.serviceshare.share.ui

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface IVideoActionItemViewInflater {

    fun inflate(actionItem: ActionItem?)

    fun getIconView(): ImageView?

    fun getTitleView(): TextView?

    fun getCheckBoxView(): CheckBox?

    fun getRightView(): LinearLayout?

    companion object {
        // Robust hot-patch redirect
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createInflater(): IVideoActionItemViewInflater? {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 119913, arrayOf<Class<*>>(), IVideoActionItemViewInflater::class.java)
            if (result.isSupported) {
                return result.result as IVideoActionItemViewInflater?
            } else {
                var inflater: IVideoActionItemViewInflater?
                try {
                    // Built reflectively through the no-argument constructor; any failure is
                    // printed and turned into a null return, so callers must handle null.
                    inflater = VideoActionItemViewInflater::class.java.newInstance() as IVideoActionItemViewInflater
                } catch (e: Exception) {
                    e.printStackTrace()
                    inflater = null
                }

                return inflater
            }
        }
    }
}
