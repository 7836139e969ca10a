/*
 * Maps an integer type code to a permission explanation string, loaded from the app's resources
 * through AppProfile's context. The static getExplain first lets a Robust patch supply the whole
 * result, and otherwise picks the string with a when over codes 1 to 12.
 */
package com.netease.gl.servicemedia.media.imagepicker.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.servicebase.R

object MediaPermissionExplainUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getExplain(toType: Int): String {
        // The target is null and the static flag is true because @JvmStatic exposes this as a
        // static method.
        val result = PatchProxy.proxy(
                arrayOf<Any>(
                    toType
                ),
                null,
                changeQuickRedirect,
                true,
                104454,
                arrayOf<Class<*>>(
                    Int::class.java
                ),
                String::class.java
            )
        if (result.isSupported) {
            // A patched result replaces the lookup below entirely and is cast to String.
            return result.result as String
        }
        return when (toType) {
            // Codes 1 through 4 share one string, so getExplain(3) returns
            // base_permission_camera_single_introduce7. Any code outside 1 to 12 falls to the else
            // branch and yields an empty string.
            1, 2, 3, 4 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_single_introduce7
                )
            5 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_com_introduce6
                )
            6 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_single_introduce5
                )
            7 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_single_introduce6
                )
            8 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_com_introduce4
                )
            9 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_single_introduce2
                )
            10 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_com_introduce5
                )
            11 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_com_introduce9
                )
            12 -> AppProfile.getContext()
                .getString(
                    R.string.base_permission_camera_com_introduce7
                )
            else -> ""

        }
    }
}
