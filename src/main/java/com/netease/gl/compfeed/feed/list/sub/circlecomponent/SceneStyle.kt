/*
 * Maps an integer scene code to a light-scene check and a matching mask color.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import android.graphics.Color

object SceneStyle {
    @JvmStatic
    fun isLightScene(scene: Int): Boolean {
        // Only scenes 1, 3, 5 and 7 count as light; 2, 9 or negatives do not.
        return scene == 1 ||
                scene == 3 ||
                scene == 5 ||
                scene == 7
    }

    @JvmStatic
    fun getMaskColor(scene: Int): Int {
        if (!isLightScene(scene)) return Color.WHITE
        // Light scenes get a translucent parsed color, with scene 7 using its own; all other
        // scenes get opaque white.
        return if (scene == 7) Color.parseColor("#14FFFFFF")
        else Color.parseColor("#4C000000")
    }
}
