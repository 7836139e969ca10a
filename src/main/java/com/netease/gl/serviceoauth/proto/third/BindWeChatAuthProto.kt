/*
 * Request that binds a WeChat login to the account held in glAuthed. Its body carries the access
 * token, openId and refresh token. Its headers carry glAuthed's uid and token, followed by a
 * signature over the request. The reply's nested element becomes thirdExtInfo, and the reply's
 * top-level uid is copied onto it. Every override first calls the Robust PatchProxy and skips its
 * own body when a patch handles the call.
 */
package com.netease.gl.serviceoauth.proto.third

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.serviceoauth.model.ThirdExtInfo
import com.netease.xcrash.Util

class BindWeChatAuthProto(private val glAuthed: GLAuth.Authed?, private val accessToken: String, private val openId: String, private val refreshToken: String) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var thirdExtInfo: ThirdExtInfo? = null
        private set

    override fun addExtHeaders(req: GLClient.Req?, authed: GLAuth.Authed?) {
        if (PatchProxy.proxy(arrayOf(req, authed), this, changeQuickRedirect, false, 117723, arrayOf(GLClient.Req::class.java, GLAuth.Authed::class.java), Void.TYPE).isSupported) {
            return
        }
        super.addExtHeaders(req, authed)
        try {
            // A null glAuthed adds no headers. Any exception here is printed and swallowed, so the
            // call still goes out.
            glAuthed?.also {
                req?.setHeader(Util.d(""), it.uid)
                req?.setHeader(Util.d(""), it.token)
                req?.setHeader(Util.d(""), it.uid)
                // The signature is computed last, after the uid and token headers are already on
                // req.
                req?.setHeader(Util.d(""), GLBaseProto.signHeaders(req))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 117724, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), this.accessToken)
        params?.addProperty(Util.d(""), this.openId)
        params?.addProperty(Util.d(""), this.refreshToken)
    }

    override fun unpackResults(data: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 117725, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(data)
        data?.apply {
            // A missing uid falls back to an empty string.
            val uid = JsonUtil.getString(this, Util.d(""))?:""
            val elem = if (has(Util.d(""))) get(Util.d("")) else null
            // thirdExtInfo is set only when the nested key exists. Otherwise it keeps its earlier
            // value, null on a fresh object, and the uid is dropped.
            elem?.apply {
                thirdExtInfo = JsonUtil.fromJson(elem, ThirdExtInfo::class.java)
                thirdExtInfo?.uid = uid
            }
        }
    }
}
