/*
 * Passes a permission request from the play SDK to GLPermissionManager on the manager's context,
 * and reports the same permission list back as granted once the grant callback fires.
 */
package com.netease.gl.service.cg.zennorio.weier

import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import lightplay.PermissionCallback2
import lightplay.PermissionRequest2

class InitPermissionCallback(private val manager: WeierPlayerManager) : PermissionCallback2 {
    override fun onRequest(request: PermissionRequest2) {
        val permissions = GLPermissionManager.getInstance().inject(manager.context)
        // If inject returns null, the request is dropped and onGranted is never called.
        permissions?.request({
            it.granted {
                request.onGranted(request.permissions)
            }
        }, PermissionConfig.Builder().addPermission(request.permissions).build())
    }
}
