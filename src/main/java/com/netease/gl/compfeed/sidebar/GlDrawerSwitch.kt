/*
 * Singleton entry point that creates the drawer fragment. It returns a new GlDrawerFragment25 on
 * each call unless a Robust patch returns a different GLFragment.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.ui.GLFragment

/**
 * 侧边栏开关
 */
object GlDrawerSwitch {
    const val TAG = "GlDrawerSwitch"
    const val FRAGMENT_TAG = "GlDrawerFragment_TAG"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun createDrawerFragment(): GLFragment {
        // Because the patch result is cast only to GLFragment, a patch can substitute any fragment
        // of that type.
        val redirect = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 68588, arrayOf<Class<*>>(), GLFragment::class.java)
        return if (redirect.isSupported) {
            redirect.result as GLFragment
        } else {
            GlDrawerFragment25()
        }
    }
}
