/*
 * Requests pre-build notification data for one app key and maps the whole result object onto
 * PreBuildNotifyEntity. The key is added after the base parameters, and preBuildNotify stays null
 * until a response is unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.preBuild

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PreBuildNotifyProto constructor(val appKey: String) : GLApiProto() {

  var preBuildNotify: PreBuildNotifyEntity? = null

  override fun api(): String {
    return Util.d("")
  }

  override fun packParams(obj: JsonObject?) {
    super.packParams(obj)
    obj?.addProperty(Util.d(""), appKey)
  }

  override fun unpackResults(result: JsonObject?) {
    super.unpackResults(result)
    this.preBuildNotify = JsonUtil.fromJson(result, PreBuildNotifyEntity::class.java)
  }
}
