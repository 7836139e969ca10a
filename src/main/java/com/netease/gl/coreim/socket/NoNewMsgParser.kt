/*
 * Handles a command that signals no new messages by notifying the message service; the JSON
 * payload is not read.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.interfaces.ISocketCommandParser
import com.netease.gl.serviceim.sdk.Sdks
import org.json.JSONObject

internal class NoNewMsgParser : ISocketCommandParser {

    public override fun onParse(json: JSONObject) {
        Sdks.serviceIMSdk.msgService().notifyNoNewMsg()
    }
}
