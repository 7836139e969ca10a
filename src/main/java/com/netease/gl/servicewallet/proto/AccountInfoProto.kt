/*
 * Requests the user's wallet account: packParams adds a timestamp after the base parameters, and
 * unpackResults maps the whole reply object onto walletAccount, which callers read once the reply
 * has been unpacked.
 */
package com.netease.gl.servicewallet.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLWalletProto
import com.netease.gl.servicewallet.entity.WalletAccount
import com.netease.xcrash.Util

class AccountInfoProto : GLWalletProto() {

    // 用户账户信息查询
    var walletAccount: WalletAccount? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            // The value is milliseconds since the epoch taken at packing time, so each request
            // carries a fresh value.
            it.addProperty(Util.d(""), System.currentTimeMillis())
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // If parsing throws, the exception is only printed and walletAccount keeps its earlier
            // value.
            walletAccount = JsonUtil.fromJson(results.toString(), WalletAccount::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
