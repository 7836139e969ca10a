/*
 * Holds an app's package name, channel, version and version code, each nullable.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

data class AppGameInfoItem(
    val packageName: String? = null,
    val channel: String? = null,
    val version: String? = null,
    val versionCode: String? = null,
)
