/*
 * Passes setting-database operations from DatabaseChannelExecutor into the home repository. The
 * overridden Any-typed delete, insert and update cast their argument to SettingEntity and forward
 * to the typed overloads. Insert and update both write id and value through updateSetting, while
 * delete leaves stored data untouched. Every method first asks PatchProxy whether a Robust patch
 * handles the call, and returns early if it does.
 */
package com.netease.gl.core.flutter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.db.entity.SettingEntity
import com.netease.gl.serviceflutter.DatabaseChannelExecutor

/**
 * 用于执行设置数据库操作的Executor类，继承[DatabaseChannelExecutor]
 */
class SettingDatabaseExecutor: DatabaseChannelExecutor<Any>() {
    /**
     * Deleting does nothing, so a deleted setting keeps its stored value.
     */
    fun delete(database: SettingEntity){
        if (PatchProxy.proxy(arrayOf<Any?>(database), this, changeQuickRedirect, false, 61014,
                arrayOf<Class<*>>(SettingEntity::class.java), Void.TYPE).isSupported) return
        // No-op
    }

    fun insert(database: SettingEntity){
        if (PatchProxy.proxy(arrayOf<Any?>(database), this, changeQuickRedirect, false, 61015,
                arrayOf<Class<*>>(SettingEntity::class.java), Void.TYPE).isSupported) return
        // Insert behaves as a write of id and value; if getHomeRepo() returns null, the write is
        // skipped without any error.
        RepoHelper.getHomeRepo()?.updateSetting(database.id,database.value)
    }

    fun update(database: SettingEntity){
        if (PatchProxy.proxy(arrayOf<Any?>(database), this, changeQuickRedirect, false, 61016,
                arrayOf<Class<*>>(SettingEntity::class.java), Void.TYPE).isSupported) return
        // This is the same call as insert, so the two operations cannot be told apart downstream.
        RepoHelper.getHomeRepo()?.updateSetting(database.id,database.value)
    }

    override fun delete(database: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(database), this, changeQuickRedirect, false, 61017,
                arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) return
        // Any argument that is not a SettingEntity throws ClassCastException here, before the
        // typed overload runs.
        delete(database as SettingEntity)
    }

    override fun insert(database: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(database), this, changeQuickRedirect, false, 61018,
                arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) return
        insert(database as SettingEntity)
    }

    override fun update(database: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(database), this, changeQuickRedirect, false, 61019,
                arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) return
        update(database as SettingEntity)
    }

    /**
     * changeQuickRedirect stays null until a Robust patch is loaded, and each PatchProxy.proxy
     * call above reads it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
