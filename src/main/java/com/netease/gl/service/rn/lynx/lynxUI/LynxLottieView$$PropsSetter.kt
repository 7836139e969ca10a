/*
 * Routes Lynx style properties to LynxLottieView: setProperty maps a property name to an index,
 * calls the matching setter with the value read from the StylesDiffMap, and passes any other name
 * to the parent setter so base LynxUI properties still apply.
 */
package com.netease.gl.service.rn.lynx.lynxUI

import com.lynx.tasm.behavior.StylesDiffMap
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.`LynxUI$$PropsSetter`
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

open class `LynxLottieView$$PropsSetter` : `LynxUI$$PropsSetter`() {

    override fun setProperty(lynxUI: LynxBaseUI, propertyName: String, styles: StylesDiffMap) {
        // The body runs only when the PatchProxy call does not report the method as handled.
        if (!PatchProxy.proxy(arrayOf<Any>(lynxUI, propertyName, styles), this, changeQuickRedirect, false, 94755, arrayOf<Class<*>>(LynxBaseUI::class.java, String::class.java, StylesDiffMap::class.java), Void::class.javaPrimitiveType).isSupported) {
            // Throws ClassCastException if this setter is ever given another UI type.
            val lynxLottieView = lynxUI as LynxLottieView
            // match the property name's hash first, then confirm the name itself
            val index = when (propertyName.hashCode()) {
                116079 -> if (propertyName == Util.d("")) 0 else -1
                1159370206 -> if (propertyName == Util.d("")) 1 else -1
                1571519540 -> if (propertyName == Util.d("")) 2 else -1
                else -> -1
            }
            // A hash match whose name comparison fails yields -1, just like an unknown hash, so it
            // falls through to the parent setter.
            when (index) {
                0 -> lynxLottieView.setUrl(styles.getString(propertyName))
                // A missing integer value becomes 0 for both repeat settings.
                1 -> lynxLottieView.setRepeatMode(styles.getInt(propertyName, 0))
                2 -> lynxLottieView.setRepeatCount(styles.getInt(propertyName, 0))
                else -> super.setProperty(lynxUI, propertyName, styles)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
