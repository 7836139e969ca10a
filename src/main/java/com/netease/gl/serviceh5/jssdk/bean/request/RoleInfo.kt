package com.netease.gl.serviceh5.jssdk.bean.request

/**
 * h5角色信息
 */
data class RoleInfo(
  /**
   *  游戏识别标志
   */
  val appKey: String? = null,
  /**
   * 角色ID
   */
  val roleId: String? = null,
  /**
   * 游戏服名
   */
  val server: String? = null,
  /**
   * 角色图像icon的地址
   */
  val icon: String? = null,
  /**
   * 角色名称
   */
  val nick: String? = null
)
