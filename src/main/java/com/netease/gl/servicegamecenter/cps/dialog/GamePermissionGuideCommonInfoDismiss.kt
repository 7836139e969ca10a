/*
 * Extension that closes the permission guide dialog through its dismiss call.
 */
package com.netease.gl.servicegamecenter.cps.dialog

fun GamePermissionGuideDialog.dismissCommonInfo() {
    dismiss()
}
