/*
 * Request with no parameters of its own. Its JSON array reply is parsed into creatorThirdAuthList
 * through CreatorThirdAuthInfo.LIST_TYPE_TOKEN, unless the Robust PatchProxy handles the call
 * first.
 */
package com.netease.gl.serviceoauth.proto.third

import com.google.gson.JsonArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetCreatorAuthListProto : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts as an empty list. After unpackResults it holds fromJson's result, which the type
     * allows to be null.
     */
    var creatorThirdAuthList: List<CreatorThirdAuthInfo>? = emptyList()

    override fun unpackResults(results: JsonArray?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 117728, arrayOf(JsonArray::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        creatorThirdAuthList = JsonUtil.fromJson<List<CreatorThirdAuthInfo>>(results, CreatorThirdAuthInfo.LIST_TYPE_TOKEN)
    }

    override fun api(): String {
        return Util.d("")
    }
}
