package com.netease.gl.serviceim.event

/**
 * 会话列表里的广告项变了：adRecentContact 为当前的广告会话，没有时为 null
 */
class ChatAdEvent(@JvmField val adRecentContact: Any?)
