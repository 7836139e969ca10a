package com.netease.gl.serviceact.sdk

import com.netease.gl.serviceact.repo.ActRepo

interface ServiceActivitySdk {

    fun getActivityRepo(): ActRepo

    fun newActivityRepo(repo: Any, repos: Any): ActRepo

}
