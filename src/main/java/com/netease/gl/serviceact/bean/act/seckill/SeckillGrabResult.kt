/*
 * Pairs actId and asId with an optional winPrize; every field may be null.
 */
package com.netease.gl.serviceact.bean.act.seckill

data class SeckillGrabResult(
    val actId: String?,
    val asId: String?,
    val winPrize: WinPrize?
)
