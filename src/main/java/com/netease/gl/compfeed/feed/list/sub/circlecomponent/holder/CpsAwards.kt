/*
 * Holds an award's name and icon, both optional and null by default.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

data class CpsAwards(val name: String? = null, val icon: String? = null) {
}
