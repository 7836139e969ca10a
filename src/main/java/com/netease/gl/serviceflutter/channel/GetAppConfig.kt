/*
 * Looks up an app config entity by a name taken from the method request and returns it serialized
 * as a JSON string, so the caller receives JSON whether or not a config exists.
 */
package com.netease.gl.serviceflutter.channel

import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import org.json.JSONObject

suspend fun getAppConfig(params: MethodRequest): String {
  // The name is null when the request lacks the key, and it is passed to the config lookup
  // unchanged.
  val name: String? = params[Util.d("")]
  val appConfigEntity: AppConfigEntity? = Sdks.serviceConfigSdk.configManager()
      .getConfigEntityWithName(ContextProvider.getGlobalContext(), name)
  return if (appConfigEntity != null) {
    JsonUtil.toJsonString(appConfigEntity)
  } else {
    // No config under that name: answer with an empty JSON object
    val json = JSONObject()
    json.toString()
  }
}
