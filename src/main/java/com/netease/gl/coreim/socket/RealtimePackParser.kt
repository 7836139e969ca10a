/*
 * Takes a nested realtime-pack object from the command JSON and forwards it to the realtime pack
 * service. When the key is missing or not an object, optJSONObject gives null and nothing is
 * forwarded.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.interfaces.ISocketCommandParser
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

internal class RealtimePackParser : ISocketCommandParser {

    public override fun onParse(json: JSONObject) {
        val realtimePack: JSONObject? = json.optJSONObject(Util.d(""))
        if (realtimePack != null) {
            Sdks.serviceIMSdk.realtimePackService().onReceiveRealtimePack(realtimePack)
        }
    }
}
