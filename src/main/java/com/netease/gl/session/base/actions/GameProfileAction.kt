/*
 * Input-bar action that forwards clicks to the container proxy's onGameProfileClick. It uses the
 * same drawable in every case and the default shown and collapse flags.
 */
package com.netease.gl.session.base.actions

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.im.R

class GameProfileAction(
    isV2: Boolean = false
) :
    BottomWidgetAction(
        R.drawable.ic_game_profile,
        R.string.im_game_profile,
        R.drawable.ic_game_profile
    ) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handleClick() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                126020,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Does nothing when there is no container or proxy.
        getContainer()?.proxy?.onGameProfileClick()
    }
}
