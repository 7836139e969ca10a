/*
 * Places a popup tip, inflated from its data-binding layout, relative to a target view:
 * initLocation takes the target's on-screen coordinates and moves them down by a fixed 91 dp. Each
 * method first asks Robust's PatchProxy whether a loaded patch handles it, and uses the patch's
 * result when it does.
 */
package com.netease.gl.compfeed.cbg.widget.popup

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.PopupCbgNewZoneFirstTipBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.widget.SimplePopupTipWindow

class CbgNewZonePopupTipWindow(context: Context) :
    SimplePopupTipWindow<PopupCbgNewZoneFirstTipBinding>(
        context,
        R.layout.popup_cbg_new_zone_first_tip
    ) {

    /**
     * Computed once on first read, so the dp-to-pixel conversion uses this context's display
     * density; on a density of 3.0, 91 dp becomes about 273 px.
     */
    private val offsetYDelegate: Lazy<Int> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 14928, arrayOf<Class<*>>(Context::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(context, 91f)
    }
    private val offsetY: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14926, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            return if (result.isSupported) result.result as Int else offsetYDelegate.value
        }

    override fun initLocation(target: View?): IntArray? {
        val result = PatchProxy.proxy(arrayOf<Any?>(target), this, changeQuickRedirect, false, 14927, arrayOf<Class<*>>(View::class.java), IntArray::class.java)
        return if (result.isSupported) {
            (result.result as IntArray)
        } else {
            // Screen position of the target, shifted down by the fixed offset
            IntArray(2).apply {
                // With a null target the array keeps its initial values of 0, so the tip's y is
                // the offset alone.
                target?.getLocationOnScreen(this)
                this[1] = this[1] + offsetY
            }
        }
    }

    companion object {
        // Set by the Robust hot-patch runtime when a patch for this class is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
