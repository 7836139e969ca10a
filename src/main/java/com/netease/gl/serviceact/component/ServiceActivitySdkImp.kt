/*
 * Implements ServiceActivitySdk by handing both repo calls straight to ActivityRepoHelper, which
 * holds the shared repo.
 */
package com.netease.gl.serviceact.component

import com.netease.gl.serviceact.repo.ActRepo
import com.netease.gl.serviceact.repo.ActivityRepoHelper
import com.netease.gl.serviceact.sdk.ServiceActivitySdk

class ServiceActivitySdkImp : ServiceActivitySdk {

    override fun getActivityRepo(): ActRepo {
        // Throws NullPointerException if ActivityRepoHelper.activityRepo is still null when this
        // is called.
        return ActivityRepoHelper.activityRepo!!
    }

    override fun newActivityRepo(repo: Any, repos: Any): ActRepo {
        return ActivityRepoHelper.newActivityRepo(repo, repos)
    }

}
