/*
 * Turns a JSON array of template components into a message attachment. parse deserializes each
 * element through ITTDataDeserializer, drops nulls, sorts by componentOrder, and marks text
 * components as assistant text when a title component is present. The result is kept privately and
 * exposed read-only through components.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.imagetexttemplate.component.ITTDataDeserializer
import com.netease.gl.serviceim.business.imagetexttemplate.component.ImageTextTemplateComponentInfo
import com.netease.gl.serviceim.business.imagetexttemplate.component.ImageTextTemplateComponentText
import com.netease.gl.serviceim.business.imagetexttemplate.component.ImageTextTemplateComponentTitle
import com.netease.xcrash.Util

class ImageTextTemplateAttachment : MsgAttachment {

    /**
     * Stays empty on a directly constructed instance; parse assigns it only when at least one
     * component survived.
     */
    private var mComponents: List<ImageTextTemplateComponentInfo> = arrayListOf()

    override fun getMessageReplyBrief(): String {
        return Util.d("")
    }

    val components: List<ImageTextTemplateComponentInfo>
        get() = mComponents

    override fun getPushContent(): String {
        return Util.d("")
    }

    override fun canReply(): Boolean {
        return false
    }

    /**
     * Serializes the whole attachment with JsonUtil, so the send flag does not change the output.
     */
    override fun toJson(send: Boolean): String {
        return JsonUtil.toJsonString(this)
    }

    companion object {

        private val LIST_TYPE = object : TypeToken<List<ImageTextTemplateComponentInfo>>() {}

        /**
         * Returns null when no non-null component remains or when anything in the chain throws.
         * sortedBy is stable, so orders 3, 1, 1 come back as 1, 1, 3 with the two 1s kept in array
         * order.
         */
        fun parse(attach: String): ImageTextTemplateAttachment? {
            return try {
                val data = GsonBuilder()
                    .registerTypeAdapter(
                        ImageTextTemplateComponentInfo::class.java,
                        ITTDataDeserializer()
                    )
                    .create()
                    .fromJson<List<ImageTextTemplateComponentInfo>>(attach, LIST_TYPE.type)
                    .filterNotNull()
                    .sortedBy {
                        it.componentOrder
                    }

                if (data.isNotEmpty()) {
                    // A title anywhere in the list flags every text component that has data; text
                    // components whose data is null are skipped.
                    if (data.any { it is ImageTextTemplateComponentTitle }) {
                        //设置助手消息
                        data.filterIsInstance<ImageTextTemplateComponentText>().forEach {
                            it.data?.apply {
                                isAssistText = true
                            }
                        }
                    }
                    ImageTextTemplateAttachment().apply {
                        mComponents = data
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
