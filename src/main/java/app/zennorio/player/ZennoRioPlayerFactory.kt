package app.zennorio.player

import cloudplay.PlayerListener
import android.content.Context
import android.view.ViewGroup
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioImpl
import com.netease.gl.service.cg.zennorio.hmcp.HmcpPlayerFactory
import com.netease.gl.service.cg.zennorio.weier.WeierPlayerFactory

/**
 * Picks the player implementation for the given backend type; every branch gets the same context,
 * listener and parent view.
 */
object ZennoRioPlayerFactory {
    fun createPlayer(type: ZennoRioImpl, context: Context, playerListener: PlayerListener, parent: ViewGroup): ZennoRioPlayer {
        // This when has no else branch, so a new ZennoRioImpl value will not compile until it
        // gets a branch here.
        return when(type){
            ZennoRioImpl.PriviLin -> HmcpPlayerFactory.create(context,playerListener,parent)
            ZennoRioImpl.Weier -> WeierPlayerFactory.create(context,playerListener,parent)
        }
    }
}
