package com.netease.gl.business.common.event

/** 把编辑过的文字导入页面 [pageHashCode] 的输入框. */
class ImportEditedChatTextEvent(@JvmField val pageHashCode: Int, @JvmField val charSequence: CharSequence?)
