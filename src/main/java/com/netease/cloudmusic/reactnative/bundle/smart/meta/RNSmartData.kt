/*
 * Holds one record returned by the smart-config query; RNSmartBundleStore parses strategy_json.
 */
package com.netease.cloudmusic.reactnative.bundle.smart.meta

data class RNSmartData(
        var dt: String? = "",
        var user_id: String? = "",
        var strategy_type: String? = "",
        var strategy_json: String? = ""
)
