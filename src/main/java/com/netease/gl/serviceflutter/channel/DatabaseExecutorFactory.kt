/*
 * Keeps a registry from type string to executor class. create builds a fresh instance through its
 * no-argument constructor and passes it the data map.
 */
package com.netease.gl.serviceflutter.channel

import com.netease.gl.serviceflutter.DatabaseChannelExecutor

object DatabaseExecutorFactory {
    private val executorMap = HashMap<String, Class<out DatabaseChannelExecutor<*>>>()

    fun create(type: String, data: Map<String, Any>): DatabaseChannelExecutor<*>? {
        // An unregistered type returns null, and nothing is parsed.
        val instance = executorMap[type]?.newInstance()
        instance?.parseData(data)
        return instance
    }

    fun registerDatabaseExecutor(
        type: String,
        clazz: Class<out DatabaseChannelExecutor<*>>
    ) {
        executorMap[type] = clazz
    }
}
