/*
 * Pairs an untyped payload with an Int code marking its kind.
 */
package com.netease.gl.serviceim.business.fenlaren.model

data class FenlaRenInfoWrapData(
    val data: Any,
    val type: Int
)
