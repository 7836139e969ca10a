package com.netease.gl.servicesearch.sdk

import com.netease.gl.servicesearch.repo.SearchRepo

interface ServiceSearchSdk {

    /** The search repo that newSearchRepo made last, null before. */
    val searchRepo: SearchRepo?

    fun newSearchRepo(userRepo: Any?, userRepos: Any?): SearchRepo
}
