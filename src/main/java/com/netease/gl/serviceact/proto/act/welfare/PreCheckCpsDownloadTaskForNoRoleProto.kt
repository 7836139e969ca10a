/*
 * Builds a request with no role details: api() gives the endpoint through Util.d, and packParams()
 * adds each non-null constructor value to the base parameters. It then always appends the device's
 * Android ID, which it reads from the application context.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class PreCheckCpsDownloadTaskForNoRoleProto(
        private val actId: String?,
        private val asId: String?,
        private val asType: Int?,
        private val deviceFingerprint: String?,
        private val scene: String?
    ) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Each of the five values is skipped when null, so a missing argument leaves its key out
        // of the request instead of sending JSON null.
        actId?.let {
            params?.addProperty(Util.d(""), it)
        }
        asId?.let {
            params?.addProperty(Util.d(""), it)
        }
        asType?.let {
            params?.addProperty(Util.d(""), it)
        }
        deviceFingerprint?.let {
            params?.addProperty(Util.d(""), it)
        }
        scene?.let {
            params?.addProperty(Util.d(""), it)
        }
        // This is added after the optional fields and regardless of them, so every request carries
        // the Android ID even when all five arguments are null.
        params?.addProperty(Util.d(""), YXFDeviceInfo.getAndroidID(AppProfile.getContext()))
    }
}
