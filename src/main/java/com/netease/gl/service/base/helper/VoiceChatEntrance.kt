/*
 * One voice chat entrance entry, matched by alias, with optional per-square filtering.
 */
package com.netease.gl.service.base.helper

data class VoiceChatEntrance(val alias: String, val desc: String?, val reverse: Boolean?, val show: Boolean?, val squareid: List<String>?)
