/*
 * Fills a game card holder's icon and name from an app-info LiveData. The untyped onChanged casts
 * the value to AppInfoEntity and forwards it to the typed overload, which does the work.
 */
package com.netease.gl.compsetting.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.game.AppInfoEntity

class GameCardListObserver(private val entityLd: LiveData<AppInfoEntity>, private val holder: GameRoleCardManageAdapter.GameCardListHolder) : Observer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun onChanged(appInfo: AppInfoEntity?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(appInfo), this, changeQuickRedirect, false, 70755, arrayOf(AppInfoEntity::class.java), Void.TYPE).isSupported) {
            // Removing itself first makes this a one-shot observer, so later values from entityLd
            // no longer update the holder.
            entityLd.removeObserver(this)
            // With a null appInfo, the safe calls pass a null icon to the loader and set the name
            // to null.
            GLImageLoader.build(holder.iv_game).displayRoundImage(appInfo?.icon, 10, false).into(holder.iv_game)
            // If tv_game is null, the name is not set, but the icon above is still loaded.
            holder.tv_game?.text = appInfo?.appName
        }
    }

    // Untyped callback, forwarded to the typed overload above
    override fun onChanged(value: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 70756, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            onChanged(value as AppInfoEntity?)
        }
    }
}
