package com.netease.gl.serviceim.event

/**
 * 选好了要 @ 的人：atNick 为其昵称
 */
class AtEvent(@JvmField val atNick: String?)
