/*
 * Thrown when the signed-in account differs from a danmaku request's uid.
 */
package com.netease.gl.servicefeed.feed.proto.danmaku

class DanmakuAccountChangedException : IllegalStateException("Danmaku account changed")
