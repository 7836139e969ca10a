package com.netease.gl.servicedebug.helper

import android.util.Pair
import com.google.gson.JsonElement
import com.google.gson.JsonObject

interface IDebugClientHelper {
    fun addClientEntity(url: String?, requestBody: JsonElement?, response: JsonObject?)

    fun getClientByUrl(url: String?): IDebugClientHelper.ClientEntity?

    fun getClients(url: String?): MutableList<Pair<String, IDebugClientHelper.ClientEntity>>

    fun getResponseBodyIfHook(url: String?): JsonObject?

    fun getRequestBodyIfHook(url: String?): JsonElement?

    /**
     * One request the client made, as the debug tools record it: its url, the body sent and the answer.
     */
    class ClientEntity(val url: String?, val requestBody: JsonElement?, val response: JsonObject?)
}
