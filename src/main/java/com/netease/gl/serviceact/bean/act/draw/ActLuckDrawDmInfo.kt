/*
 * Carries four boolean user flags and a nullable squareId as immutable values.
 */
package com.netease.gl.serviceact.bean.act.draw

data class ActLuckDrawDmInfo(
        val innerUser: Boolean,
        val newServerRole: Boolean,
        val returnBackUser: Boolean,
        val riskAccount: Boolean,
        val squareId: String?
)
