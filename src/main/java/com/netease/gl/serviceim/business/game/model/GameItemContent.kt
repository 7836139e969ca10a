/*
 * Carries an optional list of untyped item maps plus two optional text fields.
 */
package com.netease.gl.serviceim.business.game.model

data class GameItemContent(
    val items: List<Map<String, Any>>?,
    val text: String?,
    val textOrigin: String?,
)
