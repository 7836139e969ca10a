/*
 * Holds an AI pet monologue carried by a chat message. parseData fills data from the received
 * JsonObject through JsonUtil, and packData turns data back into JSON. The reply brief shows the
 * monologue title. The forward menu is hidden for this attachment.
 */
package com.netease.gl.coreim.chat.common.attach

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import java.io.Serializable

@Keep
class AiPetMonologueAttachment: com.netease.gl.coreim.chat.common.attach.CustomAttachment(Util.d("")) {
    /**
     * 完整的展示数据
     */
    var displayContent: CharSequence? = null

    /**
     * Stays null until parseData gets a non-null result; a failed parse keeps the previous value.
     */
    var data: AiPetMonologueAttachmentJModel? = null

    override fun isShowForwardMenu(): Boolean = false

    override fun packData(): JsonObject {
        // When data is unset or cannot be converted, packing gives an empty JsonObject instead of
        // null.
        return JsonUtil.toJsonObject(data)?: JsonObject()
    }

    override fun parseData(data: JsonObject?) {
        // Null input leaves any existing data untouched.
        if (data == null) {
            return
        }
        val parseResult = JsonUtil.fromJson(data, AiPetMonologueAttachmentJModel::class.java)
        if (parseResult != null) {
            this.data = parseResult
        }
    }

    override fun getMessageReplyBrief(): String {
        // Gives "" when data or its title is missing.
        return data?.title?: ""
    }

    /**
     * SerializedName maps the snake_case JSON keys onto the fields, for example generate_num to
     * generateNum. Each field is nullable, so a missing key parses as null.
     */
    @Keep
    data class AiPetMonologueAttachmentJModel(
        @SerializedName("type") val type: String? = null,
        @SerializedName("time_format") val  timeFormat: String? = null,
        @SerializedName("title") val   title: String? = null,
        @SerializedName("generate_num") val generateNum: Int? = null,
        @SerializedName("text") val  text: String? = null,
        @SerializedName("highlight") val  highlight: List<String>? = null,
        @SerializedName("monologue_id") val monologueId: String? = null,
    ): Serializable
}
