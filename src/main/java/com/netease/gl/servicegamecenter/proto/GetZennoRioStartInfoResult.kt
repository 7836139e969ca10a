package com.netease.gl.servicegamecenter.proto

/**
 * The cloud-play start ticket that GetZennoRioStartInfoProto reads: credentials, channel, game id,
 * queue priority, remaining play time and the user token.
 */
class GetZennoRioStartInfoResult {
    var accessKeyId: String? = null
    var appChannel: String? = null
    var appId: Long = 0L
    var channelId: String? = null
    var priority: Long = 0L
    var cToken: String? = null
    var remainTime: Long = 0L
    var userToken: String? = null
}
