/*
 * Posts a new reply to a team discussion. packParams writes the message, its reply target, and the
 * team and user ids as flat request properties. unpackResults maps the returned discussion, reads
 * the updated comment total and then broadcasts an AddDiscussSuccessEvent on the event bus. The
 * isSpecialSuccess checks compare the result code against two fixed values that the comments treat
 * as known success replies needing their own handling.
 */
package com.netease.gl.service.base.proto.discuss

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.event.discuss.AddDiscussSuccessEvent
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DiscussAddProto(val clientMsgId: String,
                      val content: String,
                      val contentType: String,
                      val discussId: String,
                      val replyMsgTime: Long,
                      val replyClientMsgId: String,
                      val replyContent:String,
                      val replyContentType: String,
                      val replyUid: String,
                      val teamId: String,
                      val uid: String):GLApiProto() {

    /**
     * Set by unpackResults from a nested response object, and carried in the posted event.
     */
    var discussDetailEntity: DiscussEntity? = null

    /**
     * 辅助域 服务端结果回写
     * 评论总数
     */
    var discussCount:Int = 0


    override fun api(): String = Util.d("")

    /**
     * True when either of the two special codes is present; a null result yields false for both
     * checks.
     */
    fun isSpecialSuccess(): Boolean{
       return isSpecialSuccess201() || isSpecialSuccess206()
    }

    /**
     * 201为已知成功回包，需要特殊处理
     */
    fun isSpecialSuccess201(): Boolean{
        return result?.code==4519
    }

    /**
     * 206为已知成功回包，需要特殊处理
     */
    fun isSpecialSuccess206():Boolean{
        return result?.code==4521
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""),clientMsgId)

        params?.addProperty(Util.d(""),content)
        params?.addProperty(Util.d(""), contentType)
        params?.addProperty(Util.d(""),discussId)
        // replyMsgTime goes out as a JSON number, and every other field goes out as a string.
        params?.addProperty(Util.d(""),replyMsgTime)
        params?.addProperty(Util.d(""),replyClientMsgId)
        params?.addProperty(Util.d(""),replyContent)
        params?.addProperty(Util.d(""),replyContentType)
        params?.addProperty(Util.d(""),replyUid)
        params?.addProperty(Util.d(""),teamId)
        params?.addProperty(Util.d(""),uid)
    }

    override fun unpackResults(results: JsonObject?) {
        discussDetailEntity =
            JsonUtil.fromJson(results?.getAsJsonObject(Util.d("")), DiscussEntity::class.java)

        // A missing count field leaves discussCount at 0 instead of failing.
        discussCount = results?.get(Util.d(""))?.asInt ?: 0

        // The event is posted on every unpack, even when discussDetailEntity came back null.
        EventbusUtil.post(AddDiscussSuccessEvent(discussDetailEntity))

    }

}
