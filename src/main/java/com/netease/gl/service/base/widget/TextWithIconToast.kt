/*
 * Builds and shows a custom toast made of a status icon and a text line. Callers set the duration,
 * icon, text and text click listener on Builder, then call build(), and the constructor copies
 * those values into an inflated layout and a Toast. show() posts the display to the app's
 * main-thread executor so it can be called from any thread. Before running its body, each proxied
 * method asks PatchProxy whether it supports the call, and either returns early or returns the
 * result PatchProxy supplies.
 */
package com.netease.gl.service.base.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.xcrash.Util

/**
 * Only Builder.build() creates instances; the views are fixed after construction, but callers can
 * still edit them through contentView and statusIconView.
 */
class TextWithIconToast private constructor(builder: Builder) {
    private val mToast: Toast
    private val mIcon: View
    private val mTvContent: TextView

    val contentView: TextView
        get() = mTvContent
    val statusIconView: View
        get() = mIcon

    /**
     * Replaces the centered position set in init; call it before show() for it to affect that
     * showing.
     */
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        if (PatchProxy.proxy(
                arrayOf(gravity, xOffset, yOffset), this,
                changeQuickRedirect, false, 92884, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) return
        mToast?.setGravity(gravity, xOffset, yOffset)
    }

    fun show() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 92883, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        // If GLAppProfile, its executors or the main-thread executor is null, the safe-call chain
        // runs nothing and no toast appears.
        GLAppProfile.get()?.executors?.mainThread()?.execute(object : Runnable {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 92894, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
                try {
                    mToast?.show()
                } catch (e: Exception) {
                    // A failure inside Toast.show is printed and swallowed, so the caller gets no
                    // signal that the toast did not appear.
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Because context is the only constructor property, the generated data-class members, along
     * with the overrides below, consider context alone; duration, icon, text and listener play no
     * part in equality or hashing.
     */
    data class Builder(val context: Context) {
        var duration = Toast.LENGTH_SHORT
        private var clickListener: View.OnClickListener? = null

        @DrawableRes
        private var icon: Int? = null
        private var text: String? = null
        fun getClickListener(): View.OnClickListener? {
            return clickListener
        }

        fun setClickListener(clickListener: View.OnClickListener?) {
            this.clickListener = clickListener
        }

        fun getIcon(): Int? {
            return icon
        }

        fun setIcon(icon: Int?) {
            this.icon = icon
        }

        fun getText(): String? {
            return text
        }

        fun setText(text: String?) {
            this.text = text
        }

        /**
         * The chainable setters return this so calls can be strung together, unlike the plain
         * property-style setters above, which return Unit.
         */
        fun setOnClickListener(listener: View.OnClickListener): Builder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(listener), this, changeQuickRedirect, false,
                92887, arrayOf<Class<*>>(View.OnClickListener::class.java), Builder::class.java
            )
            if (result.isSupported) return result.result as Builder
            clickListener = listener
            return this
        }

        fun setContentText(text: String): Builder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(text), this, changeQuickRedirect, false,
                92886, arrayOf<Class<*>>(String::class.java), Builder::class.java
            )
            if (result.isSupported) return result.result as Builder
            this.text = text
            return this
        }

        /**
         * A call with a non-null Int literal resolves to this chainable overload; a nullable Int
         * resolves to the Unit-returning setIcon above.
         */
        fun setIcon(@DrawableRes icon: Int): Builder {
            val result = PatchProxy.proxy(
                arrayOf(icon), this, changeQuickRedirect, false, 92885,
                arrayOf(Int::class.javaPrimitiveType), Builder::class.java
            )
            if (result.isSupported) return result.result as Builder
            this.icon = icon
            return this
        }

        /**
         * Unlike the other chainable setters, this one does not consult PatchProxy first.
         */
        fun setDuration(duration: Int): Builder {
            this.duration = duration
            return this
        }

        /**
         * Each call builds a new toast with its own inflated view, using the builder's current
         * values.
         */
        fun build(): TextWithIconToast {
            val result = PatchProxy.proxy(
                arrayOfNulls(0), this, changeQuickRedirect, false,
                92888, arrayOfNulls<Class<*>>(0), TextWithIconToast::class.java
            )
            return if (result.isSupported) result.result as TextWithIconToast else TextWithIconToast(this)
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(
                arrayOfNulls(0), this, changeQuickRedirect, false,
                92891, arrayOfNulls<Class<*>>(0), String::class.java
            )
            if (result.isSupported) return result.result as String
            return Util.d("") + context + ")"
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(
                arrayOfNulls(0), this, changeQuickRedirect, false,
                92892, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType
            )
            return if (result.isSupported) result.result as Int else context.hashCode()
        }

        /**
         * Two builders with the same context compare equal even when their text, icon or duration
         * differ.
         */
        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(other), this, changeQuickRedirect, false,
                92893, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE
            )
            if (result.isSupported) return result.result as Boolean
            if (this === other) return true
            return other is Builder &&
                    context == other.context
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Values are applied in this order: the view is inflated, then the Toast is configured, then
     * the optional fields are applied. A field left null keeps what the layout defines.
     */
    init {
        val view =
            LayoutInflater.from(builder.context)
                .inflate(R.layout.widget_with_icon_toast_layout, null)
        mIcon = view.findViewById(R.id.ic_status)
        mTvContent = view.findViewById(R.id.tv_content)
        mToast = Toast(builder.context)
        mToast.duration = builder.duration
        mToast.view = view
        // Centered with no offset unless setGravity is called later.
        mToast.setGravity(Gravity.CENTER, 0, 0)
        builder.getIcon()?.let {
            // The icon is set as the background of the status view, resolved through SkinUtils
            // rather than loaded straight from resources.
            mIcon.background = SkinUtils.getDrawable(builder.context, it)
        }
        builder.getText()?.let {
            mTvContent.text = it
        }
        builder.getClickListener()?.let {
            // The listener is attached to the text view only, not to the icon or the whole toast.
            mTvContent.setOnClickListener(it)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
