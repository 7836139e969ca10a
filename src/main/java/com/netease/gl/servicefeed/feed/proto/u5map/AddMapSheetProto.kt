/*
 * Sends a request to create a map sheet in a square, with a name, an intro and an optional icon.
 * These are added on top of the parameters the parent GLApiProto packs.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import android.text.TextUtils
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util.d

class AddMapSheetProto(val icon: String, val intro: String, val name: String, val squareId: String) : GLApiProto() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params),this,changeQuickRedirect, false,106135, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        super.packParams(params)
        // The icon is left out when empty. Intro, name and squareId are always sent, even as empty
        // strings.
        if (!TextUtils.isEmpty(icon)) {
            params?.addProperty(d(""), icon)
        }
        params?.addProperty(d(""), intro)
        params?.addProperty(d(""), name)
        params?.addProperty(d(""), squareId)
        params?.addProperty(d(""), d(""))
    }
}
