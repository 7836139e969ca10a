/*
 * Exposes AdminRepoHelper through the ServiceAdminSdk interface, passing creation and lookup
 * straight through.
 */
package com.netease.gl.serviceadmin.component

import com.netease.gl.serviceadmin.admin.repo.AdminRepo
import com.netease.gl.serviceadmin.admin.repo.AdminRepoHelper
import com.netease.gl.serviceadmin.admin.sdk.ServiceAdminSdk

class ServiceAdminSdkImp :ServiceAdminSdk{
    /**
     * The result is typed as nullable but is never null, because the helper either returns a repo
     * or throws.
     */
    override fun newAdminRepo(repo: Any, repos: Any): AdminRepo? {
        return AdminRepoHelper.newAdminRepo(repo,repos)
    }

    override fun getAdminRepo(): AdminRepo? {
        return AdminRepoHelper.getAdminRepo()
    }
}
