/*
 * Decides whether a channel notification guide should be shown by comparing a persisted show
 * counter with a threshold read once from remote config entry 153. isNeedShow is true only when
 * the stored count equals the threshold exactly. markCount advances the counter and pins it to
 * Long.MAX_VALUE once it passes the threshold, so the guide stops matching.
 */
package com.netease.gl.business.channel.helper

import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.StringDecrept

object ChannelOpenNotifyGuideHelper {
    private val SHOWED_GUIDE_COUNT_KEY = StringDecrept.de("")
    /**
     * Read lazily on first access; a missing entity, or any exception such as a non-numeric value,
     * yields -1.
     */
    private val SHOW_COUNT: Long by lazy {
        try {
            var ret = -1L
            val entity = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(GLAppProfile.getContext(), 153)
            entity?.value?.apply {
                ret = toLong()
            }
            ret
        } catch (e: Exception) {
            -1L
        }
    }

    private fun getLong(key: String, defaultValue: Long): Long {
        val cache = Sdks.serviceCacheSdk.IMConfig
        return cache.getLongBlock(key, defaultValue) ?: defaultValue
    }

    private fun putLong(key: String, notify: Long): Boolean {
        Sdks.serviceCacheSdk.IMConfig.putBlock(key, notify)
        return true
    }

    fun isNeedShow(): Boolean {
        val hasShowedCount = getLong(SHOWED_GUIDE_COUNT_KEY, 0)
        // With a threshold of 2, stored counts 0 and 1 give false, and 2 gives true.
        return hasShowedCount == SHOW_COUNT
    }

    fun markCount() {
        val currentKey = SHOWED_GUIDE_COUNT_KEY
        val count = getLong(currentKey, 0)
        //not supported
        if (SHOW_COUNT == -1L) {
            return
        }
        // With a threshold of 2, a count of 2 becomes 3, 3 becomes MAX_VALUE, and MAX_VALUE is
        // rewritten unchanged, so the counter never overflows.
        if (count <= SHOW_COUNT) {
            putLong(currentKey, count + 1)
        } else {
            putLong(currentKey, Long.MAX_VALUE)
        }
    }
}
