/*
 * Immutable Serializable holder of four nullable strings and a nullable string list.
 */
package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

data class EasterEggTask(
    val backgroundImage: String?,
    val topMainKv: String?,
    val topText: String?,
    val buttonImage: String?,
    val keywordColors: List<String>?
) : Serializable {
}
