/*
 * Shows an empty-state panel with a message and one action button. show fills in the message,
 * picks the button label by whether draw chances remain, makes the panel visible and sets the
 * button listener. A tap hides the panel and then passes that same flag to the caller's callback.
 * Each method and the click handler first asks the patch proxy, and returns early when the proxy
 * reports the call as handled.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ViewRedPacketLuckEmpty @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defAttr: Int = 0) : ConstraintLayout(context, attrs, defAttr) {
    init {
        // Attaching to this view places the layout's children directly inside it, so the
        // tv_content and tv_action lookups in show can find them.
        LayoutInflater.from(context).inflate(R.layout.merge_view_luck_draw_empty,this,true)
    }

    fun hide() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32914, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        visibility = View.GONE
    }

    fun show(emptyMsg: String?, hasLeftDrawChance: Boolean, doAction: (Boolean) -> Unit) {
        // The Boolean goes into the argument array as a Byte of 1 or 0, while the declared
        // parameter type stays Boolean.TYPE.
        if (PatchProxy.proxy(arrayOf<Any?>(emptyMsg, (if (hasLeftDrawChance) 1 else 0).toByte(), doAction), this, changeQuickRedirect,
            false, 32913, arrayOf<Class<*>>(String::class.java, java.lang.Boolean.TYPE, Function1::class.java), Void.TYPE).isSupported) return
        visibility = View.VISIBLE
        // A null message falls back to a fixed default text.
        findViewById<TextView>(R.id.tv_content).text = emptyMsg ?: Util.d("")
        findViewById<TextView>(R.id.tv_action).text = if(hasLeftDrawChance) Util.d("") else Util.d("")
        // Each show call replaces the listener, so only the most recent callback and flag are
        // used.
        findViewById<TextView>(R.id.tv_action).setOnClickListener(object:View.OnClickListener{
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect,
                    false, 32915, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
                // The panel is hidden before the callback runs, and the callback receives the flag
                // captured when show was called.
                hide()
                doAction.invoke(hasLeftDrawChance)
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
