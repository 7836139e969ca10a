/*
 * Keeps one shared WidgetRepo, created from a user repo pair and returned until a later creation
 * replaces it.
 */
package com.netease.gl.serviceappwidget.custom.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceappwidget.repo.WidgetRepo
import com.netease.xcrash.Util

object WidgetRepoHelper {

    /**
     * Stays null until newWidgetRepo succeeds; each successful call overwrites it.
     */
    private var widgetRepo: WidgetRepo? = null

    fun getInstance(): WidgetRepoHelper = this

    /**
     * 获取数据仓库
     */
    fun getWidgetRepo(): WidgetRepo?  = widgetRepo

    /**
     * 创建新的 WidgetRepo
     */
    fun newWidgetRepo(repo : Any, repos : Any) : WidgetRepo {
        // Both types are checked before anything is built, so a mismatch throws and leaves the
        // stored repo unchanged.
        if (repo !is UserRepoImp || repos !is UserRepos) {
            throw IllegalArgumentException(Util.d(""))
        }
        return WidgetRepoImp(repo, repos).also { widgetRepo = it }
    }

}
