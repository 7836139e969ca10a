/*
 * Serializable pair of nullable tips and title strings, both passed explicitly.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import java.io.Serializable

data class TipsAndTitle(
        val tips: String?,
        val title: String?
) : Serializable
