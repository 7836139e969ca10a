/*
 * Describes how one tab state looks: title, color resource, icon resource or icon URL, and an
 * optional SVGA path. iconUrl defaults to an empty string and svgaPath to null, and @JvmOverloads
 * gives Java callers the shorter constructors.
 */
package com.netease.gl.compfeed.cbg.tab

class CbgTabStateParams @JvmOverloads constructor(
    title: String,
    titleColorRes: Int,
    iconRes: Int,
    iconUrl: String? = "",
    svgaPath: String? = null
) {

    var iconRes: Int = iconRes

    var iconUrl: String? = iconUrl

    var title: String = title
        set(value) {
            field = value
        }

    var titleColorRes: Int = titleColorRes

    var svgaPath: String? = svgaPath
}
