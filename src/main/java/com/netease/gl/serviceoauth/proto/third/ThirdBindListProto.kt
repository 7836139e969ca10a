/*
 * Parameterless request whose reply object is turned whole into thirdAccountList, unless the
 * Robust PatchProxy handles the call first.
 */
package com.netease.gl.serviceoauth.proto.third

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceoauth.model.ThirdAccountList
import com.netease.xcrash.Util

class ThirdBindListProto : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var thirdAccountList: ThirdAccountList? = null

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 117731, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // With no reply, thirdAccountList keeps its prior value, which is null on a fresh object.
        results?.apply {
            thirdAccountList = JsonUtil.fromJson(results, ThirdAccountList::class.java)
        }
    }

    override fun api(): String {
        return Util.d("")
    }
}
