package com.netease.gl.business.common.event

/** 把 [text] 追加到聊天输入框. */
class AppendTextEvent(@JvmField val text: String?)
