/*
 * Saves a role as JSON in the game config cache under the key from Util.d. Only when the stored
 * JSON changes does it ask L22RemoteUpdateManager to refresh any widget with the global context.
 * Any exception is swallowed, so callers get no failure signal.
 */
package com.netease.gl.compfeed.remote.l22

import android.text.TextUtils
import com.google.gson.Gson
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

/**
 * Description:  挂起函数 保存角色数据
 */
internal suspend fun saveL22Role(role: RoleEntity?): Unit { // 声明为挂起函数
    val key = Util.d("")
    try {
        // A null role serialises to the text null, which is compared and stored like any other
        // value.
        val json = Gson().toJson(role)
        // 判断当前内容是否相同，相同不处理
        if (TextUtils.equals(json, Sdks.serviceCacheSdk.gameConfig.getStringBlock(key, ""))) {
            return
        }
        // 更新本地角色信息
        Sdks.serviceCacheSdk.gameConfig.put(key, json)

        // 存在小组件时刷新
        L22RemoteUpdateManager.updateIfHasWidget(ContextProvider.getGlobalContext())
    } catch (exception: Exception) {
        // No op
    }
}
