/*
 * Holds optional icon, content and highlight text for one event entry, each defaulting to null.
 */
package com.netease.gl.serviceact.bean.act.preguild

import com.netease.xcrash.Util

data class GamePreGuildV2EventContent (
    val icon: String? = null,
    val content: String? = null,
    val highlightText: String? = null,
) {

    override fun equals(other: Any?): Boolean {
        // A reference to the same object returns true at once. Otherwise all three fields must
        // match, so two instances with every field null are equal.
        return this === other || other is GamePreGuildV2EventContent &&
                icon == other.icon &&
                content == other.content &&
                highlightText == other.highlightText
    }

    override fun toString(): String {
        return Util.d("") + icon + Util.d("") +
                content + Util.d("") + highlightText + ")"
    }
}
