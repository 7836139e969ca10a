package com.netease.gl.service.base.event

import androidx.annotation.Keep

/**
 * 通知mine模块tab提示语
 */
@Keep
class MineTabTipsEvent(var tips: String , var imgUrl: String? = null)
