/*
 * Keeps a usage count and a last-use time for each emoji tag in a key-value store, and orders the
 * configured emoji list by them. recordUsage reads the stored map, bumps one entry and writes the
 * whole map back under a lock. getSortedEmojiList and getTopN read the same map without that lock.
 * Used tags come first, ranked by count, then recency, then configured position, and unused
 * configured emoji follow in configured order.
 */
package com.netease.gl.session.base.sticker

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.runtime.datastore.IDataStore
import com.netease.gl.serviceim.entity.sticker.EmojiStickerItem
import com.netease.gl.serviceim.service.IEmojiUsageSorter
import com.netease.xcrash.Util
import kotlin.math.min

/**
 * =======================
 * description:表情按使用频率排序，优先展示用得多的。
 * =======================
 */
class EmojiUsageSorterImpl private constructor() : IEmojiUsageSorter {

    data class EmojiUsageEntry(
        val count: Int,
        val lastUsedTime: Long
    )

    private val imConfig: IDataStore by lazy { Sdks.serviceCacheSdk.IMConfig }

    /**
     * Returns null when the value is not a map or has no numeric count; a missing time becomes 0,
     * which ranks that tag after others with the same count.
     */
    private fun parseEntry(value: Any?): EmojiUsageEntry? {
        val map = value as? Map<*, *> ?: return null
        val count = (map[com.netease.xcrash.Util.d("")] as? Number)?.toInt() ?: return null
        val lastTime = (map[com.netease.xcrash.Util.d("")] as? Number)?.toLong() ?: 0L
        return EmojiUsageEntry(count, lastTime)
    }

    private fun readUsageMap(): Map<String, EmojiUsageEntry> {
        val usageKey = Util.d("")
        return try {
            val obj = imConfig.getObject(usageKey, Map::class.java, emptyMap<Any?, Any?>()) as? Map<*, *> ?: return emptyMap()
            // A non-String key throws here and the stored data is wiped below
            obj.entries.mapNotNull { (k, v) ->
                val key = k as String
                // Entries whose count is zero or negative are dropped here, so they count as
                // unused when sorting.
                parseEntry(v)?.takeIf { it.count > 0 }?.let { key to it }
            }.toMap()
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            // Clearing the stored value lets later reads start from an empty map instead of
            // failing the same way each time.
            imConfig.putObject(usageKey, null)
            emptyMap()
        }
    }

    override fun recordUsage(emojiTag: String) {
        // The lock makes read, increment and write one step among recordUsage calls, so two taps
        // cannot both read count 4 and both write 5.
        synchronized(this) {
            if (emojiTag.isBlank()) return@synchronized
            try {
                val current = readUsageMap().toMutableMap()
                val entry = current[emojiTag]
                // A stored count of 4 becomes 5, while 999999 stays 999999, so the count cannot
                // overflow Int.
                val newCount = min((entry?.count ?: 0) + 1, COUNT_MAX)
                current[emojiTag] = EmojiUsageEntry(newCount, System.currentTimeMillis())
                imConfig.putObject(Util.d(""), current)
            } catch (e: ClassCastException) {
                LogUtil.e(Util.d(""), Util.d(""), e)
                val entry = EmojiUsageEntry(1, System.currentTimeMillis())
                imConfig.putObject(Util.d(""), mapOf(emojiTag to entry))
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }

    override fun getTopN(n: Int): List<EmojiStickerItem> {
        // An n larger than the list returns the whole list.
        if (n <= 0) return emptyList()
        return getSortedEmojiList().take(n)
    }

    override fun getSortedEmojiList(): List<EmojiStickerItem> {
        val usageMap = readUsageMap()
        val configured = Sdks.serviceIMSdk.emojiStickerConfigProvider().getConfiguredEmojiList()
        val tagToItem = configured.associateBy { it.emojiTag }
        val tagToIndex = configured.withIndex().associate { it.value.emojiTag to it.index }

        // For example, c(5), b(3, newer) and a(3, older) sort as c, b, a. A tag that is no longer
        // configured sorts last among equal ties and gets a placeholder item with index
        // Int.MAX_VALUE.
        val sortedFromUsage = usageMap.entries
            .sortedWith(
                compareByDescending<Map.Entry<String, EmojiUsageEntry>> { it.value.count }
                    .thenByDescending { it.value.lastUsedTime }
                    .thenBy { tagToIndex[it.key] ?: Int.MAX_VALUE }
            )
            .map { (tag, _) -> tagToItem[tag] ?: EmojiStickerItem(tag, Int.MAX_VALUE) }

        val usedTags = usageMap.keys
        val unused = configured.filter { it.emojiTag !in usedTags }

        return sortedFromUsage + unused
    }

    companion object {
        private const val TAG = ""
        private const val KEY_USAGE_MAP = ""
        private const val COUNT_MAX = 999_999

        @Volatile
        private var instance: EmojiUsageSorterImpl? = null

        fun getInstance(): EmojiUsageSorterImpl {
            // The second null check inside the lock stops two threads from each creating an
            // instance, and @Volatile makes the published instance visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: EmojiUsageSorterImpl().also { instance = it }
            }
        }
    }
}
