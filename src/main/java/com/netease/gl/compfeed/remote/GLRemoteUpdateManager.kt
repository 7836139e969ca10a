/*
 * Passes account and role changes on to the widget code. saveAuthed serializes the authed value on
 * an IO coroutine and compares it with the copy cached in the game config. Only when it differs
 * does it store the new copy and ask the L36 and L22 managers to refresh any widgets. saveRole
 * hands the role to both managers and to the app-widget SDK.
 */
package com.netease.gl.compfeed.remote

import android.text.TextUtils
import com.google.gson.Gson
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.remote.l22.L22RemoteUpdateManager
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.serviceappwidget.model.RemoteRoleEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GLRemoteUpdateManager {

    private val TAG = GLRemoteUpdateManager::class.java.simpleName

    const val CURRENT_AUTH_KEY = "current_auth"
    fun saveAuthed(auth: GLAuth?) {
        val authed = auth?.authed
        LogUtil.i(TAG, "${Util.d("")}$auth $authed")
        CoroutineScope(Dispatchers.IO).launch {
            val key = Util.d("")
            // Any failure while serializing, caching or refreshing is swallowed, so the widgets
            // keep their earlier data.
            try {
                val json = Gson().toJson(authed)
                // An unchanged value returns early, so the cache is not rewritten and the widgets
                // are not refreshed; a null authed serializes to the JSON text null and is
                // compared like any other value.
                if (TextUtils.equals(
                        json,
                        Sdks.serviceCacheSdk.gameConfig.getStringBlock(key, "")
                    )
                ) return@launch
                Sdks.serviceCacheSdk.gameConfig.put(key, json)
                L36RemoteUpdateManager.updateIfHasWidget(ContextProvider.globalContext)
                L22RemoteUpdateManager.updateIfHasWidget(ContextProvider.globalContext)
            } catch (e: Exception) {
            }
        }
    }

    fun saveRole(squareId: String?, role: RoleEntity?) {
        LogUtil.i(TAG, "${Util.d("")}$squareId $role")
        L36RemoteUpdateManager.saveL36Role(squareId, role)
        L22RemoteUpdateManager.saveL22Role(squareId, role)
        // The entity is built even when role is null, and then all three of its fields are null.
        Sdks.serviceAppWidgetSdk.saveRole(
            squareId,
            RemoteRoleEntity(role?.appKey, role?.roleId, role?.server)
        )
    }
}
