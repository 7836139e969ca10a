/*
 * Sends a named log entry with its payload, plus the app's package name and the channel that Sdks
 * resolves from the application context.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.servicenet.Sdks
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SdcLogProtoV2(val logName: String?, val payLoad: String?) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject) {
        super.packParams(jsonObject)
        jsonObject.addProperty(Util.d(""), logName)
        jsonObject.addProperty(Util.d(""), payLoad)
        // Both values are read from AppProfile's context at pack time, so that context has to be
        // set before the request is packed.
        jsonObject.addProperty(Util.d(""), AppProfile.getContext().packageName)
        jsonObject.addProperty(Util.d(""), Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext()))
    }

}
