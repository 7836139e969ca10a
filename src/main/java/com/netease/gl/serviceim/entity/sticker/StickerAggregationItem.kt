/*
 * Holds one emoji's aggregated entry, with its count, isMeReacted flag and participants, and
 * formats the count and nickname lists for display, with formatParticipants reusing formatCount
 * for its suffix. Every method first passes its call to PatchProxy with the shared
 * changeQuickRedirect and its own id, and runs its own body only when the returned result is not
 * supported.
 */
package com.netease.gl.serviceim.entity.sticker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * 贴图聚合项
 */
data class StickerAggregationItem(
    val emojiId: String,
    val emojiUrl: String,
    val emojiName: String = "",
    val count: Int,
    val isMeReacted: Boolean,
    val participants: List<StickerParticipant> = emptyList()
) : Serializable {
    override fun toString(): String {
        // Participants print through the list's toString, which calls StickerParticipant.toString
        // for each element.
        PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114388, arrayOf<Class<*>>(), String::class.java).also {
            if (it.isSupported) {
                return it.result as String
            }
        }
        return Util.d("") + emojiId + Util.d("") + emojiUrl + Util.d("") + emojiName + Util.d("") + count +
                Util.d("") + isMeReacted + Util.d("") + participants + ")"
    }

    /**
     * 格式化展示数字
     * 小于99时展示实际数字，否则展示固定文案
     */
    fun formatCount(): String {
        PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114383, arrayOf<Class<*>>(), String::class.java).also {
            if (it.isSupported) {
                return it.result as String
            }
        }
        // For example, count 98 gives "98", while 99 or more returns the Util.d text instead of
        // digits.
        return if (count < 99) {
            count.toString()
        } else {
            Util.d("")
        }
    }

    /**
     * 获取格式化的参与者昵称字符串
     * @param names 参与者昵称列表
     * @param maxShow 最多展示几个昵称，默认3
     * @param totalCount 总数量，用于判断是否需要追加数量
     * @return 格式化后的参与者字符串
     */
    fun formatParticipants(names: List<String>, maxShow: Int = 3, totalCount: Int = names.size): String {
        PatchProxy.proxy(arrayOf<Any>(names, maxShow, totalCount), this, changeQuickRedirect, false, 114384, arrayOf<Class<*>>(List::class.java, Integer.TYPE, Integer.TYPE), String::class.java).also {
            if (it.isSupported) {
                return it.result as String
            }
        }
        // An empty list returns "" even if totalCount is positive. A negative maxShow makes take
        // throw, and 0 gives an empty join.
        if (names.isEmpty()) {
            return ""
        }
        
        // 展示前maxShow个昵称
        val top3 = names.take(maxShow).joinToString(Util.d(""))
        
        // 超过maxShow时追加数量
        return if (names.size > maxShow || totalCount > maxShow) {
            // This branch is taken when names or totalCount exceed maxShow, e.g. 5 names with
            // maxShow 3, or 2 names with totalCount 10. The appended number is formatCount(), so
            // it comes from this item's count, not from totalCount.
            top3 + "" + formatCount() + ""
        } else {
            top3
        }
    }

    override fun equals(other: Any?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 114390, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType).also {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is StickerAggregationItem) return false
        // participants is compared element by element in order, so the same people in another
        // order are unequal.
        return emojiId == other.emojiId &&
                emojiUrl == other.emojiUrl &&
                emojiName == other.emojiName &&
                count == other.count &&
                isMeReacted == other.isMeReacted &&
                participants == other.participants
    }

    override fun hashCode(): Int {
        PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114389, arrayOf<Class<*>>(), Int::class.javaPrimitiveType).also {
            if (it.isSupported) {
                return it.result as Int
            }
        }
        // Mixes the same six fields as equals with factor 31, so equal items hash alike; overflow
        // wraps silently.
        var result = emojiId.hashCode()
        result = 31 * result + emojiUrl.hashCode()
        result = 31 * result + emojiName.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + isMeReacted.hashCode()
        result = 31 * result + participants.hashCode()
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
