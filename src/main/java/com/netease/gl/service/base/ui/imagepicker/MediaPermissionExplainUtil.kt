/*
 * Maps a numeric media-destination code to the permission explanation text shown to the user, read
 * from string resources through AppProfile's context.
 */
package com.netease.gl.service.base.ui.imagepicker

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.modulebase.R

object MediaPermissionExplainUtil {
    /**
     * 根据媒体去向获取权限说明文案
     */
    @JvmStatic
    fun getExplain(toType: Int): String {
        // Each branch of the when assigns this exactly once, and codes outside 1 to 12 yield an
        // empty string.
        val explain: String
        when (toType) {
            // Codes 1 to 4 all share the same explanation.
            1, 2, 3, 4 -> explain =
                AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce7)
            5 -> explain =
                AppProfile.getContext().getString(R.string.base_permission_camera_com_introduce6)
            6 -> explain =
                AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce5)
            7 -> explain =
                AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce6)
            8 -> explain =
                AppProfile.getContext().getString(R.string.base_permission_camera_com_introduce4)
            9 -> explain = AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce2)
            10 -> explain = AppProfile.getContext().getString(R.string.base_permission_camera_com_introduce5)
            11 -> explain =
                AppProfile.getContext().getString(R.string.base_permission_camera_com_introduce9)
            12 -> explain = AppProfile.getContext().getString(R.string.base_permission_camera_com_introduce7)
            else -> explain = ""
        }
        return explain
    }
}
