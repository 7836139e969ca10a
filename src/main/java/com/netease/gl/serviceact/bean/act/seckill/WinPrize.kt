/*
 * Holds one prize entry of a seckill activity in a data class with nine nullable fields for its
 * id, name, images and numbers. hashCode, equals and toString each first offer the call to the
 * Robust hook in changeQuickRedirect through PatchProxy.proxy, under its own numeric id, and run
 * their own body only when the result is not supported. equals and hashCode cover the same nine
 * fields, so equal prizes hash alike.
 */
package com.netease.gl.serviceact.bean.act.seckill

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class WinPrize(
        val prizeId: String?,
        val name: String?,
        val icon: String?,
        val introImage: String?,
        val iconType: Int?,
        val order: Int?,
        val prizeType: Int?,
        val groupNum: Int?,
        val prizeNum: Int?
) {

    override fun hashCode(): Int {
        // Folds the fields in constructor order: each step multiplies the running total by 31 and
        // adds the next field's hash, or 0 if that field is null, with Int overflow wrapping.
        // Example: with only prizeNum = 2 set the result is 2, and with only groupNum = 2 set it
        // is 2 * 31 = 62.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 100374, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            proxyResult.result as Int
        } else {
            (((((((((if (this.prizeId != null) this.prizeId.hashCode() else 0) * 31
                    + (if (this.name != null) this.name.hashCode() else 0))
                    * 31 + (if (this.icon != null) this.icon.hashCode() else 0))
                    * 31 + (if (this.introImage != null) this.introImage.hashCode() else 0))
                    * 31 + (if (this.iconType != null) this.iconType.hashCode() else 0))
                    * 31 + (if (this.order != null) this.order.hashCode() else 0))
                    * 31 + (if (this.prizeType != null) this.prizeType.hashCode() else 0))
                    * 31 + (if (this.groupNum != null) this.groupNum.hashCode() else 0))
                    * 31 + (if (this.prizeNum != null) this.prizeNum.hashCode() else 0))
        }

    }

    override fun equals(other: Any?): Boolean {
        // The compared object goes into the proxy's argument array, declared as Any, so a patch
        // receives it too.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 100375, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            // Identity returns true at once, and a null or non-WinPrize argument is unequal.
            // Otherwise the first differing field returns false, and Kotlin's != counts two nulls
            // as equal.
            if (this !== other) {
                if (other is WinPrize) {
                    if (this.prizeId != other.prizeId) {
                        return false
                    }

                    if (this.name != other.name) {
                        return false
                    }

                    if (this.icon != other.icon) {
                        return false
                    }

                    if (this.introImage != other.introImage) {
                        return false
                    }

                    if (this.iconType != other.iconType) {
                        return false
                    }

                    if (this.order != other.order) {
                        return false
                    }

                    if (this.prizeType != other.prizeType) {
                        return false
                    }

                    if (this.groupNum != other.groupNum) {
                        return false
                    }

                    if (this.prizeNum != other.prizeNum) {
                        return false
                    }
                } else {
                    return false
                }
            }

            true
        }
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 100373, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as String
        } else {
            // Concatenates the Util.d pieces with the nine fields in constructor order and a
            // closing ")"; null fields appear as the text null.
            Util.d("") + this.prizeId + Util.d("") + this.name + Util.d("") + this.icon + Util.d("") + this.introImage + Util.d("") + this.iconType + Util.d("") + this.order + Util.d("") + this.prizeType + Util.d("") + this.groupNum + Util.d("") + this.prizeNum + ")"
        }
    }

    companion object {
        // Robust hot-patch hook; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
