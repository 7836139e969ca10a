package com.netease.gl.service.base.event

/** The result code of a gift application. */
class GiftApplyResultEvent(@JvmField val code: Int)
