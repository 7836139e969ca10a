/*
 * Implements IDebugClientHelper without storing anything: addClientEntity discards its arguments,
 * each lookup returns null and getClients returns a new empty list, so the hook getters never
 * supply a replacement body.
 */
package com.netease.debug.engine.helper

import android.util.Pair
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.gl.servicedebug.helper.IDebugClientHelper

class DebugClientHelper : IDebugClientHelper {

    companion object {
        /**
         * Each call creates a separate instance; no shared instance is kept.
         */
        fun getInstance(): IDebugClientHelper {
            return DebugClientHelper()
        }
    }

    override fun addClientEntity(url: String?, requestBody: JsonElement?, response: JsonObject?) {
    }

    override fun getClientByUrl(url: String?): IDebugClientHelper.ClientEntity? {
        return null
    }

    override fun getClients(url: String?): MutableList<Pair<String, IDebugClientHelper.ClientEntity>> {
        return arrayListOf()
    }

    override fun getResponseBodyIfHook(url: String?): JsonObject? {
        return null
    }

    override fun getRequestBodyIfHook(url: String?): JsonElement? {
        return null
    }

}
