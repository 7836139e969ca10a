/*
 * Exposes the views of an IncludeMediaPageInfoLayoutBinding through the
 * IMediaPageInfoLayoutBinding interface, so code holding the interface can work with this layout
 * or the V2 one alike. Every property getter follows the same two-step path. It first calls
 * PatchProxy.proxy with the shared companion changeQuickRedirect, and if the returned result
 * reports isSupported, it casts and returns that result. Otherwise it reads the same-named view
 * from the wrapped binding. Nothing is cached, so each read goes back to the hook and then the
 * binding, and the getters can be used in any order.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.IncludeMediaPageInfoLayoutBinding
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV1
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV2
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoNextTipView

/**
 * Holds only the wrapped binding and adds no views of its own, so the views it hands out belong to
 * that binding's inflated hierarchy.
 */
class IncludeMediaPageInfoLayoutBindingAdapter(private val original: IncludeMediaPageInfoLayoutBinding) :
    IMediaPageInfoLayoutBinding {
    override val root: View
        get() {
            // When the proxy result is supported it replaces the normal value; the as-cast throws
            // ClassCastException if that result is not a View, so a patch has to return the
            // declared type.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34904, arrayOf<Class<*>>(), View::class.java)
            if (result.isSupported) {
                return result.result as View
            }
            // With no supported patch result, the call falls through to the view the binding
            // already holds, here its root.
            return original.root
        }
    override val columnEntry: VideoColumnEntryLayoutV1
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34905, arrayOf<Class<*>>(), VideoColumnEntryLayoutV1::class.java)
            if (result.isSupported) {
                return result.result as VideoColumnEntryLayoutV1
            }
            return original.columnEntry
        }
    override val columnQuickEntry: VideoColumnEntryLayoutV2
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34906, arrayOf<Class<*>>(), VideoColumnEntryLayoutV2::class.java)
            if (result.isSupported) {
                return result.result as VideoColumnEntryLayoutV2
            }
            return original.columnQuickEntry
        }
    override val controlProgress: SeekBar
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34907, arrayOf<Class<*>>(), SeekBar::class.java)
            if (result.isSupported) {
                return result.result as SeekBar
            }
            return original.controlProgress
        }
    override val ivBottomBtnEmoji: ImageView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34908, arrayOf<Class<*>>(), ImageView::class.java)
            if (result.isSupported) {
                return result.result as ImageView
            }
            return original.ivBottomBtnEmoji
        }
    override val layoutBottomComment: FrameLayout
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34909, arrayOf<Class<*>>(), FrameLayout::class.java)
            if (result.isSupported) {
                return result.result as FrameLayout
            }
            return original.layoutBottomComment
        }
    override val layoutVideoNextTip: VideoNextTipView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34910, arrayOf<Class<*>>(), VideoNextTipView::class.java)
            if (result.isSupported) {
                return result.result as VideoNextTipView
            }
            return original.layoutVideoNextTip
        }
    override val tvBottomBtnComment: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34911, arrayOf<Class<*>>(), TextView::class.java)
            if (result.isSupported) {
                return result.result as TextView
            }
            return original.tvBottomBtnComment
        }
    override val tvSeekProgress: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34912, arrayOf<Class<*>>(), TextView::class.java)
            if (result.isSupported) {
                return result.result as TextView
            }
            return original.tvSeekProgress
        }
    override val vBottomLayoutBg: View
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34913, arrayOf<Class<*>>(), View::class.java)
            if (result.isSupported) {
                return result.result as View
            }
            return original.vBottomLayoutBg
        }
    override val vTopBg: View
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34914, arrayOf<Class<*>>(), View::class.java)
            if (result.isSupported) {
                return result.result as View
            }
            return original.vTopBg
        }
    /**
     * Declared as MediaPageWidgetLayout here, while the V2 adapter returns MediaPageWidgetLayoutV2
     * for the same override, so the interface's type is a supertype of both.
     */
    override val widgetLayout: MediaPageWidgetLayout
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34915, arrayOf<Class<*>>(), MediaPageWidgetLayout::class.java)
            if (result.isSupported) {
                return result.result as MediaPageWidgetLayout
            }
            return original.widgetLayout
        }

    /**
     * One changeQuickRedirect is shared by every instance of this adapter, so setting it affects
     * all of them at once, and all twelve getters read it on each access.
     */
    companion object {
        // Hot-patch hook, set by the patch loader
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
