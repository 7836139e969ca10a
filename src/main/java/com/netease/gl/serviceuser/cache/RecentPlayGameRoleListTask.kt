/*
 * Runs the blocking recent-game lookup as a Callable; a null uid gives null.
 */
package com.netease.gl.serviceuser.cache

import java.util.concurrent.Callable

class RecentPlayGameRoleListTask internal constructor(private val uid: String?) :
    Callable<List<String>> {
    override fun call() =
        callSync()

    fun callSync(): List<String>? {
        return RecentPlayGameCache.getLoginRoleListSync(uid)
    }
}
