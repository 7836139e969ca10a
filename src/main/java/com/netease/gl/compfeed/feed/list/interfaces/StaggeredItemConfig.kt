/*
 * Keeps a private source style for a staggered item, chosen from four enum values, starting at
 * NONE.
 */
package com.netease.gl.compfeed.feed.list.interfaces

class StaggeredItemConfig {
    private var sourceStyle: StaggeredItemConfig.SourceStyle = StaggeredItemConfig.SourceStyle.NONE

    enum class SourceStyle {
        NONE,
        DEFAULT,
        GROUP,
        CIRCLE;
        private constructor()
    }
}
