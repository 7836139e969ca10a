/*
 * Supplies the ad repository from RepoHelper as a Callable. When RepoHelper yields null, it logs a
 * warning and call throws IllegalStateException instead of returning a repository.
 */
package com.netease.gl.compfeed.game.viewModel

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.repo.AdRepo
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Supplies the ad repository, failing when it is not available.
 */
internal object CheckGameTabRedDotCallable : Callable<AdRepo> {
    private fun loadAdRepo(): AdRepo {
        return RepoHelper.getAdRepo() ?: run {
            LogUtil.w(Util.d(""), Util.d(""))
            error(Util.d(""))
        }
    }

    override fun call(): AdRepo = loadAdRepo()
}
