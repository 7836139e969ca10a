/*
 * Holds a badge's label, its text color and its background drawable resource.
 */
package com.netease.gl.compfeed.search.viewholder.model

import androidx.annotation.DrawableRes

data class BadgeDisplay(
    val text: String,
    val textColor: Int,
    @DrawableRes val bgRes: Int
)
