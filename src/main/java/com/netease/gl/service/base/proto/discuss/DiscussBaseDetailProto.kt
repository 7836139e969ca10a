/*
 * Loads a discussion and the message it is attached to, by discuss id and team id. autoUnpack
 * returns false. unpackResults first classifies any code in the body other than 200 into error,
 * then maps two objects nested under the data key into discussEntity and discussRecord. error lets
 * a revoked or deleted item be told apart from other failures.
 */
package com.netease.gl.service.base.proto.discuss

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity
import com.netease.gl.serviceim.business.team.model.discuss.DiscussRecord
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DiscussBaseDetailProto(val discussId: String,
                             val teamId: String):GLApiProto() {

    companion object {
        /**
         * 成功
         */
        const val ERROR_SUCCESS = 0
        /**
         * 已撤回/已删除
         */
        const val ERROR_REVOKED = 1
        /**
         * 未知错误
         */
        const val ERROR_UNKNOWN = -1
    }

    // 关联的消息详情数据
    var discussRecord: DiscussRecord? = null
    // 消息关联的讨论详情
    var discussEntity: DiscussEntity? = null

    override fun api(): String = Util.d("")

    override fun autoUnpack(): Boolean {
        return false
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), discussId)
        params?.addProperty(Util.d(""), teamId)
    }

    /**
     * Null when the body has no code or the code is 200. Otherwise first holds one of the ERROR_
     * constants and second holds the server message.
     */
    var error: Pair<Int, String>? = null

    /**
     * 校验是否有错误，撤回时为 ERROR_REVOKED，其余错误为 ERROR_UNKNOWN
     */
    private fun checkError(results: JsonObject?) {
        // Reset first so that an error from an earlier unpack does not linger.
        error = null
        try {
            results?.let { body ->
                val code = body.getAsJsonPrimitive(Util.d(""))
                if (code != null && code.asInt != 200) {
                    val errorMsg = body.getAsJsonPrimitive(Util.d(""))?.asString ?: ""
                    // One specific message maps to ERROR_REVOKED; every other message gives
                    // ERROR_UNKNOWN.
                    error = when (errorMsg) {
                        Util.d("") -> {
                            Pair(ERROR_REVOKED, errorMsg)
                        }
                        else -> {
                            Pair(ERROR_UNKNOWN, errorMsg)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A code that is not numeric, or a field of the wrong JSON type, ends up here and is
            // reported as ERROR_UNKNOWN.
            error = Pair(ERROR_UNKNOWN, Util.d(""))
        }
    }

    override fun unpackResults(results: JsonObject?) {
        checkError(results)
        val dataKey = Util.d("")
        // The models are only written when the data key exists, so for a body without data they
        // keep their earlier values.
        if (results?.has(dataKey) == true) {
            val data = results.getAsJsonObject(dataKey)?.getAsJsonObject(Util.d(""))
            discussEntity =
                JsonUtil.fromJson(data?.getAsJsonObject(Util.d("")), DiscussEntity::class.java)

            discussRecord =
                JsonUtil.fromJson(data?.getAsJsonObject(Util.d("")), DiscussRecord::class.java)
        }
    }
}
