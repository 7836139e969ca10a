/*
 * Callback that receives a command's JSON payload; the annotation marks it for calling off the
 * main thread.
 */
package com.netease.gl.coreim.socket.interfaces

import androidx.annotation.WorkerThread
import org.json.JSONObject

interface ISocketCommandParser {
    @WorkerThread
    fun onParse(json: JSONObject)
}
