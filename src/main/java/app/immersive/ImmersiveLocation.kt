/*
 * String keys for full-screen positions; each value is its constant's name without the LOCATION_
 * prefix.
 */
package app.immersive

object ImmersiveLocation {
    //发现的全屏位置
    const val LOCATION_IMMERSIVE_DISCOVERY = "IMMERSIVE_DISCOVERY"

    //广场的全屏位置
    const val LOCATION_IMMERSIVE_SQUARE = "IMMERSIVE_SQUARE"

    //我关注的全屏位置
    const val LOCATION_IMMERSIVE_FOCUS = "IMMERSIVE_FOCUS"


    //主页的全屏位置
    const val LOCATION_IMMERSIVE_HOMEPAGE = "IMMERSIVE_HOMEPAGE"

}
