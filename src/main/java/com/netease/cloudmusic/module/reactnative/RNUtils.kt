package com.netease.cloudmusic.module.reactnative

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.netease.cloudmusic.module.reactnative.rpc.TurboRpcUtils
import org.json.JSONObject

object RNUtils {

    @JvmStatic
    fun jsonToWritableMap(jsonObject: JSONObject): WritableMap =
        Arguments.makeNativeMap(TurboRpcUtils.jsonToMap(jsonObject))
}
