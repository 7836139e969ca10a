package com.netease.gl.serviceh5.jssdk.bean.request

/**
 * h5任务信息
 */
data class Task(
  /**
   * 任务类型
   */
  val type: String? = null,
  /**
   * 任务数据
   */
  val data: Any? = null
)
