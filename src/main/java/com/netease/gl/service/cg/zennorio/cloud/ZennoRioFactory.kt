/*
 * Chooses the cloud player backend. getZennoRioManager maps each ZennoRioImpl value to that
 * backend manager's getInstance and passes the same context, listener and parent view to each.
 */
package com.netease.gl.service.cg.zennorio.cloud

import android.content.Context
import android.view.ViewGroup

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.cg.zennorio.PlayerListener
import com.netease.gl.service.cg.zennorio.hmcp.HmcpPlayerManager
import com.netease.gl.service.cg.zennorio.weier.WeierPlayerManager

object ZennoRioFactory {
    /**
     * The result is nullable because a handled patch may return null. The when has no else branch,
     * so a new ZennoRioImpl value will not compile until it is mapped here.
     */
    fun getZennoRioManager(type: ZennoRioImpl, context: Context, playerListener: PlayerListener, parent: ViewGroup): ZennoRioPlayer? {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(type, context, playerListener, parent), this, changeQuickRedirect, false, 93732, arrayOf(ZennoRioImpl::class.java, Context::class.java, PlayerListener::class.java, ViewGroup::class.java), ZennoRioPlayer::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as ZennoRioPlayer?
        }
        return when (type) {
            ZennoRioImpl.Weier -> WeierPlayerManager.getInstance(context, playerListener, parent)
            ZennoRioImpl.PriviLin -> HmcpPlayerManager.getInstance(context, playerListener, parent)
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
