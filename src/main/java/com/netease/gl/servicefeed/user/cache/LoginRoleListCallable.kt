/*
 * Wraps the blocking role-list lookup for one uid as a Callable so it can back an observable.
 */
package com.netease.gl.servicefeed.user.cache

import java.util.concurrent.Callable

class LoginRoleListCallable(private val uid: String?) : Callable<List<String>> {

    override fun call(): List<String>? {
        return RecentPlayGameCache.getLoginRoleListSync(uid)
    }

}
