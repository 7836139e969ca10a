package com.netease.gl.compfeed.exoplayer.verticalList.view

import kotlin.math.roundToInt

/**
 * 七分屏(底部 H5 面板)布局时视频与面板在屏幕上的位置，单位 px，均为窗口坐标。
 *
 * @param ratio 面板占可视区域高度的比例
 * @param viewportTop 可视区域顶部
 * @param viewportBottom 可视区域底部
 * @param videoTop 视频可用区域顶部(安全区以下)
 * @param panelTop 按默认七分屏比例算出的面板顶部，视频裁剪以它为界
 * @param expandedPanelTop 按当前面板比例算出的面板顶部，视频缩放到它上方
 * @param progress 过渡进度，0 为完全分屏，1 为还原
 */
data class SevenSplitBounds(
    val ratio: Float,
    val viewportTop: Int,
    val viewportBottom: Int,
    val videoTop: Int,
    val panelTop: Int,
    val expandedPanelTop: Int,
    val progress: Float,
) {
    companion object {
        /**
         * 由可视区域、安全区顶部和两个面板比例算出分屏位置；区域未布局、比例不在 (0, 1) 内或
         * 视频区域为空时返回 null。
         */
        @JvmStatic
        fun createBounds(
            viewportTop: Int,
            viewportHeight: Int,
            safeTop: Int,
            panelRatio: Float,
            defaultPanelRatio: Float,
        ): SevenSplitBounds? {
            if (viewportHeight <= 0 || panelRatio <= 0f || panelRatio >= 1f || defaultPanelRatio <= 0f || defaultPanelRatio >= 1f) {
                return null
            }
            val viewportBottom = viewportTop + viewportHeight
            val videoTop = maxOf(viewportTop, safeTop)
            val expandedPanelTop = viewportBottom - (viewportHeight * panelRatio).roundToInt()
            val panelTop = viewportBottom - (viewportHeight * defaultPanelRatio).roundToInt()
            if (expandedPanelTop <= videoTop || panelTop <= videoTop) {
                return null
            }
            return SevenSplitBounds(panelRatio, viewportTop, viewportBottom, videoTop, panelTop, expandedPanelTop, 0f)
        }
    }
}
