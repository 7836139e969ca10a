/*
 * Asks for a list of roles to be forced offline for an app serial number and signature, and splits
 * the decrypted answer into failed and succeeded role lists. packOriginalParams adds the optional
 * appSn and sign, then the role array. unpackDecryptResult parses the decrypted string and fills
 * each list only when its key is present.
 */
package com.netease.gl.service.base.proto.mkey

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.entity.MkeyRoleOfflineWrapper
import com.netease.gl.mkey.entity.RoleMsgMeta
import com.netease.xcrash.Util

/**
 * MkeyForceOfflineRoleProto
 *
 */
class MkeyForceOfflineRoleProto(publicKey: String?, val appSn: String?, val sign: String?, val roleList: List<MkeyRoleOfflineWrapper>?) : MkeySecurityProto(publicKey) {

    /**
     * Both lists stay null when the result is null or cannot be parsed. Each is set on its own, so
     * one may be filled while the other stays null.
     */
    var failRole: List<RoleMsgMeta>? = null
    var successRole: List<RoleMsgMeta>? = null

    override fun api(): String = Util.d("")

    override fun packOriginalParams(params: JsonObject) {
        try {
            appSn?.let { params.addProperty(Util.d(""), it) }
            sign?.let { params.addProperty(Util.d(""), it) }

            // The array is added even when roleList is null, and then the request carries an empty
            // array. JsonUtil turns each wrapper into a JSON object.
            val roleList1 = JsonArray()
            roleList?.forEach { roleList1.add(JsonUtil.toJsonObject(it)) }
            params.add(Util.d(""), roleList1)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun unpackDecryptResult(result: String?) {
        result ?: return
        var resultJson: JsonObject?
        try {
            resultJson = JsonParser().parse(result).asJsonObject
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        try {
            val fail = Util.d("")
            if (resultJson?.has(fail) == true) {
                val jsonArray = resultJson.get(fail).asJsonArray
                failRole = JsonUtil.fromJson(jsonArray, RoleMsgMeta.listTypeToken)
            }
            val success = Util.d("")
            if (resultJson?.has(success) == true) {
                val jsonArray = resultJson.get(success).asJsonArray
                successRole = JsonUtil.fromJson(jsonArray, RoleMsgMeta.listTypeToken)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
