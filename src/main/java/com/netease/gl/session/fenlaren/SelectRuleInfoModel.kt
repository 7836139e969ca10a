/*
 * Holds one rule's id and its selected values, both nullable and defaulting to null.
 */
package com.netease.gl.session.fenlaren

data class SelectRuleInfoModel(
    val id: String? = null,
    val selectedValues: List<String>? = null
)
