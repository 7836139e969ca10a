/*
 * Wraps one log string in a single-property JSON object and sends it through a GLLogClient proto
 * request, which execute builds, fills with those params and dispatches.
 */
package com.netease.gl.servicelog.log.qahelper

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.gl.servicelog.http.net.GLLogClient
import com.netease.xcrash.Util

class QaHelperProto(val log: String?) {

    private fun packLogList(): JsonElement {
        val jsonObject = JsonObject()
        // Under Gson a null log is stored as a JSON null value, not skipped.
        jsonObject.addProperty(Util.d(""), log)
        return jsonObject
    }

    private fun url(): String = Util.d("")

    fun execute(client: GLLogClient) {
        val request = GLLogClient.newRequest(url())
        request.setParams(packLogList())
        client.proto(request)
    }

}
