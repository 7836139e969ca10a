/*
 * Caches a role as JSON in the game config and refreshes the widget. It skips both steps when the
 * stored text already matches.
 */
package com.netease.gl.compfeed.remote

import android.text.TextUtils
import com.google.gson.Gson
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

internal suspend fun saveL36Role(role: RoleEntity) {
    val key = Util.d("")
    // Any exception from serializing, reading or writing ends the call with no refresh.
    try {
        val text = Gson().toJson(role)
        if (TextUtils.equals(text, Sdks.serviceCacheSdk.gameConfig.getStringBlock(key, ""))) {
            return
        }
        Sdks.serviceCacheSdk.gameConfig.put(key, text)
        L36RemoteUpdateManager.updateIfHasWidget(ContextProvider.getGlobalContext())
    } catch (e: Exception) {
    }
}
