package com.netease.gl.serviceadmin.admin.sdk

import com.netease.gl.serviceadmin.admin.repo.AdminRepo

/**
 * The circle-admin service: the admin repository of the signed-in user.
 */
interface ServiceAdminSdk {
    fun newAdminRepo(repo: Any, repos: Any): AdminRepo?

    fun getAdminRepo(): AdminRepo?
}
