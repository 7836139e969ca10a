/*
 * Keeps a process-wide registry of RN service instances keyed by interface class, with providers
 * as a lazy fallback. get reads the instance cache and, on a miss, asks the class's provider and
 * caches its result, while put sets or replaces an instance directly.
 */
package com.netease.cloudmusic.reactnative.service

import java.util.concurrent.ConcurrentHashMap

/**
 * 服务中心，托管所有RN服务。
 */
class RNServiceCenter private constructor() {
    companion object {
        private val sCachedService: MutableMap<Class<out RNService>, RNService> = ConcurrentHashMap()
        private val sCachedProvider: MutableMap<Class<out RNService>, ServiceProvider> = ConcurrentHashMap()

        inline fun <reified T : RNService> get(): T? = get(T::class.java)

        operator fun <T : RNService> get(clazz: Class<T>): T? {
            var service: T? = synchronized(RNServiceCenter::class.java) { sCachedService[clazz] } as? T
            if (service == null) {
                // Misses for every class run one at a time under this lock, and the cache is
                // rechecked inside it, so a provider is not asked again after a successful call.
                synchronized(sCachedProvider) {
                    var provider: ServiceProvider?
                    synchronized(RNServiceCenter::class.java) {
                        provider = sCachedProvider[clazz]
                        service = sCachedService[clazz] as? T
                    }
                    if (provider != null && service == null) {
                        service = provider!!.provide(clazz)
                    }
                    // A null result is not cached, so the next get asks the provider again.
                    if (service != null) {
                        synchronized(RNServiceCenter::class.java) { sCachedService.put(clazz, service as RNService) }
                    }
                }
            }
            return service
        }

        fun put(clz: Class<out RNService>, impl: RNService) {
            synchronized(RNServiceCenter::class.java) { sCachedService.put(clz, impl) }
        }

        fun <T> putProvider(clz: Class<out RNService>, impl: ServiceProvider) {
            synchronized(RNServiceCenter::class.java) { sCachedProvider.put(clz, impl) }
        }
    }
}
