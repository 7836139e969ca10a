/*
 * Handles the result of a storage permission request for TikTokAuthActivity. A grant calls the
 * activity's saveToPhoto, and a denial shows a toast asking the user to authorize storage.
 */
package com.netease.gl.serviceaccount.third.activity

import android.content.Context
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceaccount.R
import com.netease.permission.SimpleResultCall

class PhotoPermissionResultCall(private val activity: TikTokAuthActivity) : SimpleResultCall() {
    /**
     * The never flag is not read, so the same toast appears for every denial.
     */
    override fun denied(never: Boolean) {
        val ctx: Context = activity
        ToastUtil.showToast(
            ctx, ctx.getString(
                R.string.libpermission_permission_utils_please_authorize_storage_permissions
            )
        )
    }

    override fun granted() {
        activity.saveToPhoto()
    }
}
