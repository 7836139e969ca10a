/*
 * Hands the packet's "body" object to the room service. optJSONObject gives null when body is
 * absent or not an object, and then nothing is called.
 */
package com.netease.gl.coreim.socket

import eh.JsonHandler
import org.json.JSONObject
import yq.AppConfigCenter

class RoomStateHandler internal constructor() : JsonHandler {
    override fun handle(json: JSONObject) {
        val body = json.optJSONObject("body") ?: return
        AppConfigCenter.services().roomService().onStateChanged(body)
    }
}
