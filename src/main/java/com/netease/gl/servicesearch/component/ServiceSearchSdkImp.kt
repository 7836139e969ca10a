/*
 * Builds the search repository from two untyped user repositories and keeps the most recently
 * built one in searchRepo, which callers can read but not set.
 */
package com.netease.gl.servicesearch.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicesearch.repo.SearchRepo
import com.netease.gl.servicesearch.repo.SearchRepoImpl
import com.netease.gl.servicesearch.sdk.ServiceSearchSdk
import com.netease.xcrash.Util

internal class ServiceSearchSdkImp : ServiceSearchSdk {
    /**
     * Stays null until the first successful unpatched newSearchRepo call; a result supplied by a
     * patch is returned without being stored here.
     */
    override var searchRepo: SearchRepo? = null
        private set
    override fun newSearchRepo(userRepo: Any?, userRepos: Any?): SearchRepo {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(userRepo, userRepos),
            this@ServiceSearchSdkImp,
            changeQuickRedirect,
            false,
            119502,
            arrayOf<Class<*>>(Any::class.java, Any::class.java),
            SearchRepo::class.java
        )
        return if (result.isSupported) {
            result.result as SearchRepo
        } else if (userRepo !is UserRepoImp || userRepos !is UserRepos) {
            throw IllegalArgumentException(Util.d(""))
        } else SearchRepoImpl(userRepo, userRepos).also { searchRepo = it }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
