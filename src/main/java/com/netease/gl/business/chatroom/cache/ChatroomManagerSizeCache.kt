/*
 * Keeps an in-memory count per service id, ignoring null or empty ids and null counts on update
 * and answering 0 or false for them on read; getMap and setMap expose and replace the live map
 * itself.
 */
package com.netease.gl.business.chatroom.cache

object ChatroomManagerSizeCache {
    private var map = mutableMapOf<String, Int>()

    /**
     * 更新缓存
     */
    fun updateCache(serviceId: String?, num: Int?) {
        if (!serviceId.isNullOrEmpty() && num != null) {
            map[serviceId] = num
        }
    }

    fun getCache(serviceId: String?): Int {
        if (serviceId.isNullOrEmpty()) {
            return 0
        }
        // An id never stored also reads as 0, so only hasCache tells a stored 0 from none.
        return map[serviceId] ?: 0
    }

    /**
     * 是否存在serviceId对应的缓存
     */
    fun hasCache(serviceId: String?): Boolean {
        if (serviceId.isNullOrEmpty()) {
            return false
        }
        return map.containsKey(serviceId)
    }

    fun getMap(): MutableMap<String, Int> {
        return map
    }

    fun setMap(map: MutableMap<String, Int>) {
        this.map = map
    }
}
