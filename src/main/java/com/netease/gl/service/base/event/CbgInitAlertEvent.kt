package com.netease.gl.service.base.event

import androidx.annotation.Keep

/**
 * 置换时初始化提示语
 */
@Keep
class CbgInitAlertEvent(val hint: String)
