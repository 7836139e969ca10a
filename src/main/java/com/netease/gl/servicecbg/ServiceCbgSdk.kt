package com.netease.gl.servicecbg

import android.content.Context
import com.netease.gl.servicecbg.helper.ICbgAdConfigHelper
import com.netease.gl.servicecbg.repo.CbgRepo
import com.netease.gl.servicecbg.repo.CbgRepoForHome

/** The trading-zone (CBG) module: its repositories and its ad configuration. */
interface ServiceCbgSdk {
    fun newCbgRepo(repo: Any, repos: Any): CbgRepo

    fun getCbgRepo(): CbgRepo?

    fun newCbgRepoForHome(pContext: Context, db: Any, pGLProtoExecutor: Any, pExecutor: Any): CbgRepoForHome

    fun getCbgRepoForHome(): CbgRepoForHome?

    fun cbgAdConfigHelper(): ICbgAdConfigHelper
}
