/*
 * Holds one login record that Gson builds from JSON, and gives it value-style toString, equals and
 * hashCode. Each of these methods, and the listTypeToken getter, first offers the call to Robust's
 * PatchProxy and uses its own body only when no installed patch handles it. equals and hashCode go
 * through the same seven fields in the same order. listTypeToken supplies one shared TypeToken for
 * reading a JSON array into a List of records.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Every property is nullable with a null default, so a JSON object with missing keys still
 * deserialises. The JSON key ipAddr fills the property ipAddress.
 */
data class MkeyLoginRecord(
        @SerializedName("account")
        val account: String? = null,
        @SerializedName("displayAccount")
        val displayAccount: String? = null,
        @SerializedName("ipAddr")
        val ipAddress: IPAddress? = null,
        @SerializedName("loginSource")
        val loginSource: String? = null,
        @SerializedName("loginTime")
        val loginTime: Long? = null,
        @SerializedName("product")
        val product: String? = null,
        @SerializedName("productCn")
        val productCn: String? = null
) : MkeyItem {

    override fun toString(): String {
        // Robust hotfix hook: a loaded patch may replace this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80265,
                arrayOf<Class<*>>(), String::class.java)
        // A patch's result is cast to String and returned as is. Otherwise labels from Util.d and
        // the field values are joined in declaration order, and a null field is printed as "null".
        return if (result.isSupported) {
            result.result as String
        } else Util.d("") + account + Util.d("") +
                displayAccount + Util.d("") + ipAddress + Util.d("") +
                loginSource + Util.d("") + loginTime + Util.d("") + product +
                Util.d("") + productCn + ")"
    }

    override fun equals(other: Any?): Boolean {
        // other goes in the argument array so that a patch can see the object being compared.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80267,
                arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else when {
            this === other -> true
            // Fields are checked in declaration order with null-aware !=, so two nulls match and
            // the first difference returns false. ipAddress is compared with IPAddress's own
            // equals.
            other is MkeyLoginRecord -> when {
                account != other.account -> false
                displayAccount != other.displayAccount -> false
                ipAddress != other.ipAddress -> false
                loginSource != other.loginSource -> false
                loginTime != other.loginTime -> false
                product != other.product -> false
                productCn != other.productCn -> false
                else -> true
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80266,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            (proxyResult.result as Int)
        } else {
            // Folds the fields with a multiplier of 31 and counts null as 0; Int overflow wraps
            // silently. For example, if only product is "a" (hash 97), the sum is 97 after
            // product, then productCn adds 0 after one more multiply, giving 3007.
            var result = account?.hashCode() ?: 0
            result = 31 * result + (displayAccount?.hashCode() ?: 0)
            result = 31 * result + (ipAddress?.hashCode() ?: 0)
            result = 31 * result + (loginSource?.hashCode() ?: 0)
            result = 31 * result + (loginTime?.hashCode() ?: 0)
            result = 31 * result + (product?.hashCode() ?: 0)
            result = 31 * result + (productCn?.hashCode() ?: 0)
            result
        }
    }

    companion object {
        const val LOGIN_SOURCE_OTP = ""
        const val LOGIN_SOURCE_SCAN = "QRCODE"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        val listTypeToken: TypeToken<List<MkeyLoginRecord>>
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                        80268, arrayOf<Class<*>>(), TypeToken::class.java)
                return if (result.isSupported) {
                    (result.result as TypeToken<List<com.netease.gl.mkey.entity.MkeyLoginRecord>>)
                } else {
                    listTypeTokenValue
                }
            }

        /**
         * The anonymous subclass keeps List<MkeyLoginRecord> as its generic supertype, which lets
         * Gson recover the element type lost to erasure. It is created once, when the companion
         * initialises.
         */
        private val listTypeTokenValue = object : TypeToken<List<MkeyLoginRecord>>() {

        }
    }
}
