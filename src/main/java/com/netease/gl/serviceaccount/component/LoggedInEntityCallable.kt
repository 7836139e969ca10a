/*
 * A Callable for background Rx work that returns the auth repository's logged-in entity, or null
 * when no auth repository is available.
 */
package com.netease.gl.serviceaccount.component

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.db.entity.AuthEntity

import java.util.concurrent.Callable

internal object LoggedInEntityCallable : Callable<AuthEntity?> {
    override fun call(): AuthEntity? {
        return loggedInEntity()
    }

    private fun loggedInEntity(): AuthEntity? {
        val authRepo = RepoHelper.getAuthRepo()
        if (authRepo != null) {
            return RepoHelper.getAuthRepo()?.getLoggedInEntity()
        }
        return null
    }
}
