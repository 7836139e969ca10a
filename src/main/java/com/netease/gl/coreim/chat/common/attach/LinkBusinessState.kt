/*
 * Nullable status record for one business id: type, code and text.
 */
package com.netease.gl.coreim.chat.common.attach

data class LinkBusinessState(
    val businessId: String?,
    //业务状态类型
    val statusType: String?,
    //业务状态code
    val statusCode: String?,
    //业务状态文案
    val statusName: String?
)
