/*
 * Holds one prize entry's nullable fields and exposes a shared Gson TypeToken for reading a JSON
 * array as List<PrizeGifInfo>. It is not a data class, so equality and hashing are by identity.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.Serializable

class PrizeGifInfo(
    val backupPrizeId: String?,
    val groupNum: Int?,
    val icon: String?,
    val iconType: Int?,
    val layoutType: String?,
    val name: String?,
    val order: Int?,
    val prizeId: String?,
    val prizeType: Int?,
    val status: Int?
) : Serializable {
    companion object{
        // Robust hotfix hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        val LIST_TYPE_TOKEN: TypeToken<List<PrizeGifInfo>> = object : TypeToken<List<PrizeGifInfo>>() {}    //转化成list
            get() {
                val proxyResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(), this, changeQuickRedirect, false, 107669,
                    arrayOf<Class<*>>(), TypeToken::class.java
                )
                return if (proxyResult.isSupported) proxyResult.result as TypeToken<List<PrizeGifInfo>> else field
            }
    }
}
