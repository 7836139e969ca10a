/*
 * Holds the fields of a start-info response. Only remainTime is mutable, and it defaults to 0.
 */
package com.netease.gl.servicegamecenter.proto

class GetZennoRioWeierStartInfoResult(val accessKey: String?, val accessSecrete: String?, val appId: String?, val bizId: String?, val queueLevel: Int, val token: String?, val uid: String?, var remainTime: Long = 0L)
