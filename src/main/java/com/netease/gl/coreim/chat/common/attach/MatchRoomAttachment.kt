/*
 * Wraps a MsgScheduleInfo as a custom chat attachment. packData turns it into JSON for sending,
 * and parseData rebuilds it from received JSON. Both the reply brief and the push text add the
 * contest name after a fixed Util.d prefix. Replies are turned off.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class MatchRoomAttachment : CustomAttachment(Util.d("")) {

    var mMsgScheduleInfo: MsgScheduleInfo? = null

    override fun packData(): JsonObject {
        // If the conversion gives null, for example before any schedule info has been set, this
        // returns an empty JsonObject so callers always get an object.
        return JsonUtil.toJsonObject(this.mMsgScheduleInfo) ?: JsonObject()
    }

    override fun parseData(data: JsonObject) {
        this.mMsgScheduleInfo = JsonUtil.fromJson(data, MsgScheduleInfo::class.java)
    }

    override fun getMessageReplyBrief(): String {
        // A missing schedule, contest or contest name adds nothing, so the text is then just the
        // prefix.
        return Util.d("") + (this.mMsgScheduleInfo?.contest?.contestName ?: "")
    }

    override fun getPushContent(): String {
        return Util.d("") + (this.mMsgScheduleInfo?.contest?.contestName ?: "")
    }

    override fun canReply() = false
}
