/*
 * Describes one prize as a data class and exposes it through the IReward interface, mapping icon,
 * prizeId, name and prizeType onto the reward getters and reporting no bag id. equals, hashCode,
 * toString and the LIST_TYPE_TOKEN getter first ask PatchProxy.proxy for a replacement result and
 * fall back to their own body when it is not supported. The companion holds a Gson TypeToken for
 * List<SleepPrizeInfo>, so Gson can be handed the full generic list type.
 */
package com.netease.gl.serviceact.bean.act.sleep

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.PrizeConfig
import com.netease.xcrash.Util

data class SleepPrizeInfo(
    /**
     * 奖励 icon
     */
    val icon: String?,
    /**
     * 奖励 icon 类型
     */
    val iconType: Int?,
    /**
     * 奖励名字
     */
    val name: String?,

    /**
     * 奖励 order
     */
    val order: Int?,

    /**
     * 奖励 id
     */
    val prizeId: String?,
    /**
     * 奖励类型
     */
    val prizeType: String?,

    val config: PrizeConfig?,

    ) : IReward {
    override fun equals(other: Any?): Boolean {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            100492,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        return if (patchResult.isSupported) {
            patchResult.result as Boolean
        } else {
            // Equality covers all seven constructor properties in order and stops at the first
            // mismatch; config is compared through PrizeConfig's own equals, so that class decides
            // whether nested configs match.
            when {
                this === other -> true
                other !is SleepPrizeInfo -> false
                icon != other.icon -> false
                iconType != other.iconType -> false
                name != other.name -> false
                order != other.order -> false
                prizeId != other.prizeId -> false
                prizeType != other.prizeType -> false
                config != other.config -> false
                else -> true
            }
        }
    }

    /**
     * This class stores no bag id, so IReward callers always get null here.
     */
    override fun getBagId(): String? {
        return null
    }

    override fun getRewardIcon(): String? {
        return icon
    }

    override fun getRewardId(): String? {
        return prizeId
    }

    override fun getRewardName(): String? {
        return name
    }

    override fun getRewardType(): String? {
        return prizeType
    }

    override fun hashCode(): Int {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            100491,
            arrayOf(),
            Int::class.javaPrimitiveType
        )
        return if (patchResult.isSupported) {
            patchResult.result as Int
        } else {
            // Folds the same seven properties that equals uses with multiplier 31 and null as 0,
            // so equal instances hash alike; an instance whose fields are all null hashes to 0.
            var result = icon?.hashCode() ?: 0
            result = 31 * result + (iconType?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (order?.hashCode() ?: 0)
            result = 31 * result + (prizeId?.hashCode() ?: 0)
            result = 31 * result + (prizeType?.hashCode() ?: 0)
            result = 31 * result + (config?.hashCode() ?: 0)
            result
        }
    }

    override fun toString(): String {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            100490,
            arrayOf(),
            String::class.java
        )
        return if (patchResult.isSupported) {
            patchResult.result as String
        } else {
            // Joins each value with separator strings from Util.d and a closing parenthesis;
            // config is printed through its own toString and a null property prints as null.
            Util.d("") + icon + Util.d("") + iconType + Util.d("") + name + Util.d("") + order + Util.d("") +
                    prizeId + Util.d("") + prizeType + Util.d("") + config + ")"
        }
    }

    companion object {
        /**
         * changeQuickRedirect serves the instance methods, while companionChangeQuickRedirect is
         * passed only from the companion's LIST_TYPE_TOKEN getter.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var companionChangeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Created once as an anonymous subclass so that the generic List<SleepPrizeInfo> type is
         * kept at runtime; the getter hands out this same instance on every unpatched call.
         */
        private val listTypeToken = object : TypeToken<List<SleepPrizeInfo>>() {}
        @Suppress("UNCHECKED_CAST")
        val LIST_TYPE_TOKEN: TypeToken<List<SleepPrizeInfo>>
            get() {
                val patchResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    companionChangeQuickRedirect,
                    false,
                    100493,
                    arrayOf(),
                    TypeToken::class.java
                )
                return if (patchResult.isSupported) {
                    // The proxy result is untyped, hence the unchecked cast suppressed on the
                    // property.
                    patchResult.result as TypeToken<List<SleepPrizeInfo>>
                } else {
                    listTypeToken
                }
            }
    }
}
