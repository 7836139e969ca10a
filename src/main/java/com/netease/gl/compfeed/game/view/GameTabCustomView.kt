/*
 * Shows one tab icon: every constructor inflates the same layout into this FrameLayout, and
 * setTabIcon loads a rounded image from a URL into the ImageView found in that layout. The icon
 * view is looked up once, on first use, through a getter backed by a lazy property. Each entry
 * point first asks PatchProxy.isSupport about the shared companion changeQuickRedirect; when that
 * returns true, the call goes to PatchProxy.accessDispatch and its result is used in place of the
 * local body.
 */
package com.netease.gl.compfeed.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class GameTabCustomView : FrameLayout {

    /**
     * Returns the dispatched value when PatchProxy takes the call, else the lazily found view; the
     * final cast throws ClassCastException if a dispatched result is not an ImageView.
     */
    private val ivTabIcon: ImageView
        get() {
            val proxy = if (PatchProxy.isSupport(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    49297,
                    arrayOf<Class<*>>(),
                    ImageView::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(), this, changeQuickRedirect, false, 49297, arrayOf<Class<*>>(),
                    ImageView::class.java
                )
            } else {
                ivTabIconDelegate
            }
            return proxy as ImageView
        }

    /**
     * Evaluated once and then cached, so findViewById runs at most one time; it can only find the
     * icon after a constructor has inflated the layout.
     */
    private val ivTabIconDelegate: ImageView by lazy {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49301,
                arrayOf<Class<*>>(),
                ImageView::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(), this, changeQuickRedirect, false, 49301,
                arrayOf<Class<*>>(), ImageView::class.java
            ) as ImageView
        } else findViewById(R.id.iv_tab_icon)
    }


    constructor(context: Context) : super(context) {
        // attachToRoot true adds the inflated views as children of this FrameLayout; all three
        // constructors do the same, so the view works when built in code or from XML.
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_tab_custom_layout, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_tab_custom_layout, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_tab_custom_layout, this, true)
    }

    fun setTabIcon(url: String?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(url),
                this,
                changeQuickRedirect,
                false,
                49298,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(url),
                this,
                changeQuickRedirect,
                false,
                49298,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            )
        } else {
            // Builds a loader from this view's context each call and targets the cached icon view;
            // what a null url displays is decided by GLImageLoader.
            GLImageLoader.build(context).displayRoundImage(url).into(ivTabIcon)
        }
    }

    companion object {
        /**
         * A plain static field shared by every instance, and the value each PatchProxy.isSupport
         * call in this class checks.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
