package com.netease.gl.compfeed.exoplayer.core.guesture

/**
 * 屏幕左右侧区域长按手势监听接口
 */
interface PlayerBroadSideLongPressListener {

    /**
     * 侧区域长按后移动
     *
     * @param sideArea 当前触发的侧区域
     * @param deltaX   横向位移
     * @param deltaY   纵向位移
     */
    fun onSideMove(sideArea: SideArea, deltaX: Float, deltaY: Float)

    /**
     * 侧区域手指抬起
     *
     * @param sideArea 当前触发的侧区域
     */
    fun onSideRelease(sideArea: SideArea)

    /**
     * 侧区域滚动
     *
     * @param sideArea 当前触发的侧区域
     * @param deltaX   横向位移
     * @param deltaY   纵向位移
     */
    fun onSideScroll(sideArea: SideArea, deltaX: Float, deltaY: Float)

    /** 屏幕左右侧区域枚举 */
    enum class SideArea {
        /** 左侧 */
        LEFT,
        /** 右侧 */
        RIGHT,
        /** 不在侧区域 */
        NONE
    }
}
