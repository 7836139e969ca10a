package com.netease.gl.business.home.source

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

/** 一个数据源收哪些会话类型. */
abstract class DataType {

    abstract fun hit(type: SessionTypeEnum): Boolean
}
