/*
 * Holds one AI top-result card's display and link data as a Serializable value. directJump
 * defaults to false.
 */
package com.netease.gl.servicesearch.proto.model

import java.io.Serializable

public data class SearchAiTop1CardResult(
    val id: String?,
    val title: String?,
    val cardType: CardType?,
    val squareId: String?,
    val icon: String?,
    val androidLink: String?,
    val buttonText: String?,
    val directJump: Boolean? = false
) : Serializable
