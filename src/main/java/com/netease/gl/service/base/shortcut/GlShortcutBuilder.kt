/*
 * Collects the parts of a pinned shortcut through chained setters, then request() builds a
 * ShortcutInfoCompat inside an Rx observable and passes it to Shortcut.requestPinShortcut. The
 * builder's flags and callback go along with it. The setters only store values, and nothing
 * happens until request() is called. A request with no context, id or intent is dropped without
 * any callback.
 */
package com.netease.gl.service.base.shortcut

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.pm.ShortcutInfoCompat
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import java.util.concurrent.Callable

class GlShortcutBuilder(
    val context: Context?,
    val id: String?,
    val intent: Intent? = null
) {

    private var label: String? = null

    private var drawableRes: Int? = null

    private var drawable: Drawable? = null

    private var callback: ShortcutCallback? = null

    fun setLabel(label: String?): GlShortcutBuilder {
        this.label = label
        return this
    }

    fun setDrawableRes(drawableRes: Int?): GlShortcutBuilder {
        this.drawableRes = drawableRes
        return this
    }

    fun setDrawable(drawable: Drawable?): GlShortcutBuilder {
        this.drawable = drawable
        return this
    }

    fun setCallback(callback: ShortcutCallback?): GlShortcutBuilder {
        this.callback = callback
        return this
    }

    /**
     * Forwarded as updateIfExit to Shortcut.requestPinShortcut, whose own default is also true.
     */
    private var updateIfExit = true
    fun setUpdateIfExit(updateIfExit: Boolean): GlShortcutBuilder {
        this.updateIfExit = updateIfExit
        return this
    }

    /**
     * When true, Shortcut picks CreateAndUpdateShortcutHandler; when false, it picks the plain
     * ShortcutHandler.
     */
    private var allowSameLabel = true
    fun setAllowSameLabel(allowSameLabel: Boolean): GlShortcutBuilder {
        this.allowSameLabel = allowSameLabel
        return this
    }

    fun request() {
        // Returns silently, so the callback is never told about these missing inputs.
        if(null == context || id == null || intent == null) {
            return
        }
        Rx2Creator.createObservable(Callable {
            val info = ShortcutInfoCompat.Builder(context, id)
                .apply {
                    // The label also forms half of the callback key in Shortcut. If it is left
                    // unset, build() rejects the shortcut, because ShortcutInfoCompat requires a
                    // non-empty short label.
                    this@GlShortcutBuilder.label?.let {
                        setShortLabel(it)
                    }
                    setAlwaysBadged()
                    (this@GlShortcutBuilder.drawable?.let {
                        setIcon(it, this@GlShortcutBuilder.context!!)
                    } ?: this@GlShortcutBuilder.drawableRes?.let {
                        setIcon(it, this@GlShortcutBuilder.context!!)
                    })
                    setIntent(this@GlShortcutBuilder.intent)
                }
                .build()
            return@Callable info

        }).compose(Rx2Schedulers.observableIoToMain()
        ).subscribe {
            // Runs once the composed observable emits the built info, forwarding the flags and
            // callback held by this builder.
            Shortcut.requestPinShortcut(
                context = context,
                shortcutInfoCompat = it,
                updateIfExit = updateIfExit,
                allowSameLabel = allowSameLabel,
                callback = callback
            )
        }

    }
}
