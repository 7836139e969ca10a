/*
 * Holds one extra chat resource that Gson fills from the annotated JSON keys, with display and
 * jump details in the nested ChatResourceExt.
 */
package com.netease.gl.serviceim.net.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 聊天过程中的附加资源数据
 */
data class ChatResource(
        @SerializedName("squareId")
        val squareId:String?,
        @SerializedName("title")
        val title:String?,
        @SerializedName("type")
        val type:String?,
        @SerializedName("ext")
        val ext:ChatResourceExt?,
        @SerializedName("id")
        val id:String?,
        @SerializedName("weight")
        val weight:Int = 0,
){
    companion object{
        /**
         * The anonymous subclass keeps the List<ChatResource> type at runtime, so Gson can parse a
         * JSON array into a typed list.
         */
        val LIST_TYPE_TOKEN = object: TypeToken<List<ChatResource>>() {}

        const val EXT_JUMP_TYPE_JUMP = "JUMP"
        const val EXT_JUMP_TYPE_PROMPT = "PROMPT"

        const val EXT_SHOW_TYPE_BUTTON = "button"
        const val EXT_SHOW_TYPE_IMG = "img"

    }
}
