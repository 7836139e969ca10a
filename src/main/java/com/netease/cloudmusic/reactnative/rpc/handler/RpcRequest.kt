/*
 * Holds a request path and whether its preloaded result was used.
 */
package com.netease.cloudmusic.reactnative.rpc.handler

data class RpcRequest(
    var url: String,
    var isPreloadSuccess: Boolean = false
)
