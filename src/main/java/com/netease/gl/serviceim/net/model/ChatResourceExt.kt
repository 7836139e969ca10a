/*
 * Carries how a chat resource is shown and what tapping it does, filled by Gson from the annotated
 * keys.
 */
package com.netease.gl.serviceim.net.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ChatResourceExt (
        @SerializedName("showType")
        val showType:String?,
        @SerializedName("icon")
        val icon:String?,
        @SerializedName("btnIcon")
        val btnIcon:String?,
        @SerializedName("btnText")
        val btnText:String?,
        @SerializedName("jumpUrl")
        val jumpUrl:String?,
        @SerializedName("jumpType")
        val jumpType:String?,//JUMP | PROMPT
        @SerializedName("promptid")
        val promptid:String?
){
    fun isPrompt():Boolean{
        // Kotlin == compares with equals and does not throw on a null jumpType, so the result is
        // false unless Util.d("") also yields null.
        return Util.d("") == jumpType
    }
}
