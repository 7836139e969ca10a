/*
 * Immutable float notice: text shown from startTime until endTime, with an optional jump url and
 * room id.
 */
package com.netease.gl.coreim.chat.common.attach

data class CircleFloatNotifyEntity(
    val appKey: String,

    val endTime: Long,                                     //展示截止时间

    val startTime: Long,                                    //展示开始时间

    val text: String,                                        //展示文本

    val url: String?,                                        // 点击跳转url

    val roomId: String?                                   // 房间id，可为 null
)
