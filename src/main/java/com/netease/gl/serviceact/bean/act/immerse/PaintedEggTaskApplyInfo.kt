/*
 * Holds one user's task progress for an activity, with nullable display fields.
 */
package com.netease.gl.serviceact.bean.act.immerse

data class PaintedEggTaskApplyInfo(
    val actId: String?,
    val applyTotal: Int, //任务总进度
    val nick: String?, //用户昵称
    val prizeIcon: String?, //奖池图标
    val uid: String?,
    val icon: String? //用户icon
)
