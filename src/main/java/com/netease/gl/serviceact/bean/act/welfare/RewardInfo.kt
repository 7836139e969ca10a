/*
 * Represents a reward record with timestamps, icon, name, order, bag ID and numeric type, exposed
 * through the IReward interface. The IReward getters map straight onto properties, except
 * getRewardType, which turns the numeric type into text. getRewardType, equals, hashCode, toString
 * and the list type token each hand the call to PatchProxy with the shared changeQuickRedirect
 * field first, and use the patched result when it is marked supported.
 */
package com.netease.gl.serviceact.bean.act.welfare

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.xcrash.Util

data class RewardInfo(
    val createTime: Long?,
    val deleteTime: Long?,
    val ext: String?,
    val icon: String?,
    val id: String?,
    val name: String?,
    val orderNum: Int?,
    val rewardBagId: String?,
    val type: Int?,
    val updateTime: Long?
) : IReward {
    /**
     * A type of 3 yields "3" and a null type yields null; because the cast is nullable, a patched
     * result may be null too.
     */
    override fun getRewardType(): String? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 100571, arrayOf(), String::class.java)
        return if (result.isSupported) {
            result.result as String?
        } else {
            type?.toString()
        }
    }

    /**
     * This getter and the three after it return their property directly and never consult the
     * patch hook.
     */
    override fun getRewardId(): String? {
        return id
    }

    override fun getRewardIcon(): String? {
        return icon
    }

    override fun getRewardName(): String? {
        return name
    }

    override fun getBagId(): String? {
        return rewardBagId
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 100576, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // Identity returns true at once; otherwise all ten properties must match, with null
            // equal only to null.
            when {
                this === other -> true
                other is RewardInfo -> {
                    createTime == other.createTime
                            && deleteTime == other.deleteTime
                            && ext == other.ext
                            && icon == other.icon
                            && id == other.id
                            && name == other.name
                            && orderNum == other.orderNum
                            && rewardBagId == other.rewardBagId
                            && type == other.type
                            && updateTime == other.updateTime
                }
                else -> false
            }
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 100575, arrayOf(), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            var hash = createTime?.hashCode() ?: 0
            hash = 31 * hash + (deleteTime?.hashCode() ?: 0)
            hash = 31 * hash + (ext?.hashCode() ?: 0)
            hash = 31 * hash + (icon?.hashCode() ?: 0)
            hash = 31 * hash + (id?.hashCode() ?: 0)
            hash = 31 * hash + (name?.hashCode() ?: 0)
            // orderNum is added as its own value, which equals its Int hashCode; a record whose
            // only non-null property is orderNum 5 goes 5, 155, 4805 and ends at 148955.
            hash = 31 * hash + (orderNum ?: 0)
            hash = 31 * hash + (rewardBagId?.hashCode() ?: 0)
            hash = 31 * hash + (type?.hashCode() ?: 0)
            31 * hash + (updateTime?.hashCode() ?: 0)
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 100574, arrayOf(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            // Concatenates Util.d pieces with each property in declaration order, ending with a
            // closing parenthesis; nulls print as null.
            Util.d("") + createTime + Util.d("") + deleteTime + Util.d("") + ext + Util.d("") + icon + Util.d("") + id + Util.d("") + name + Util.d("") + orderNum + Util.d("") + rewardBagId + Util.d("") + type + Util.d("") + updateTime + ")"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The anonymous TypeToken subclass keeps the List<RewardInfo> element type at runtime,
         * which Gson needs to build a typed list.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<RewardInfo>> = object : TypeToken<List<RewardInfo>>() {}
            get() {
                // Inside this companion getter, this is the companion object, and a supported
                // patch result replaces the stored token.
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 100577, arrayOf(), TypeToken::class.java)
                return if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    result.result as TypeToken<List<RewardInfo>>
                } else {
                    field
                }
            }
    }
}
