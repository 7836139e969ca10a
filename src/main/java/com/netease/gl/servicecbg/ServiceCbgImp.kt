/*
 * Implements ServiceCbgSdk by forwarding each call to helpers: repo creation and lookup go to
 * CbgRepoHelper, and the ad config helper comes from CbgAdConfigHelper.getInstance().
 */
package com.netease.gl.servicecbg

import android.content.Context
import com.netease.gl.servicecbg.helper.CbgAdConfigHelper
import com.netease.gl.servicecbg.helper.ICbgAdConfigHelper
import com.netease.gl.servicecbg.repo.CbgRepo
import com.netease.gl.servicecbg.repo.CbgRepoForHome
import com.netease.gl.servicecbg.repo.CbgRepoHelper

class ServiceCbgImp : ServiceCbgSdk {
    // ---------- Repos related ----------

    override fun newCbgRepo(repo: Any, repos: Any): CbgRepo {
        return CbgRepoHelper.newCbgRepo(repo, repos)
    }

    override fun getCbgRepo(): CbgRepo? {
        // The result is nullable, so callers must handle a missing repo.
        return CbgRepoHelper.getCbgRepo()
    }

    override fun newCbgRepoForHome(pContext: Context, db: Any, pGLProtoExecutor: Any, pExecutor: Any): CbgRepoForHome {
        // Calls the helper's newDebateRepoForHome, passing the four arguments in the same order.
        return CbgRepoHelper.newDebateRepoForHome(pContext, db, pGLProtoExecutor, pExecutor)
    }

    override fun getCbgRepoForHome(): CbgRepoForHome? {
        // Reads the helper's getDebateRepoForHome, which may yield null.
        return CbgRepoHelper.getDebateRepoForHome()
    }

    // ---------- Helpers related ----------

    override fun cbgAdConfigHelper(): ICbgAdConfigHelper {
        return CbgAdConfigHelper.getInstance()
    }
}
