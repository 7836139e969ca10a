/*
 * Base for handlers that turn a map from the channel into an entity of type T and hand it to
 * subclass insert, update or delete methods. parseData must run first, because the no-argument
 * operations do nothing while no entity is held.
 */
package com.netease.gl.serviceflutter

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil

abstract class DatabaseChannelExecutor<T> {

    private var entity: T? = null

    fun parseData(dataMap: Map<String,Any?>) {
        entity = JsonUtil.fromJson<T>(JsonUtil.toJsonString(dataMap), object : TypeToken<T?>() {})
    }

    fun insert() {
        entity?.let {
            insert(it)
        }
    }

    fun update() {
        entity?.let {
            update(it)
        }
    }

    fun delete() {
        entity?.let {
            delete(it)
        }
    }

    abstract fun insert(data: T)

    abstract fun delete(data: T)

    abstract fun update(data: T)
}
