/*
 * Immutable pair of a square id and an original version code.
 */
package com.netease.gl.servicegamecenter.proto

data class GetIncreaseUpdateInfoProtoParam(
    val squareId: String?,
    val originVersionCode: Long,
)
