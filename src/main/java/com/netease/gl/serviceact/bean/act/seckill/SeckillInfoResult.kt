/*
 * Holds identifiers, a title, start and end times and a TimeSlot list; every field is nullable.
 */
package com.netease.gl.serviceact.bean.act.seckill

data class SeckillInfoResult(
    val actId: String?,
    val uid: String?,
    val seckillId: String?,
    val title: String?,
    val startTime: Long?,
    val endTime: Long?,
    val seckillTimeSlotList: List<TimeSlot>?
)
