/*
 * Forwards shield-list operations for a user id to the home repository taken from the global
 * repos, and returns that repository's LiveData unchanged.
 */
package com.netease.gl.compsetting.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData

import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity

class BlacklistViewModel(application: Application) : GLViewModel(application) {

    /**
     * This is read once at construction, and each method dereferences it with !!, so a null
     * repository throws NullPointerException on the first call.
     */
    var homeRepo: HomeRepo? = getGlobalRepos().getHomeRepo()

    fun deleteSheildUser(uid: String): LiveData<Boolean> {
        return homeRepo!!.deleteShieldUser(uid)
    }

    fun insertSheildUser(uid: String): LiveData<Boolean> {
        return homeRepo!!.insertShieldUser(uid)
    }

    fun isShieldUser(uid: String): LiveData<SheildEntity> {
        return homeRepo!!.isShieldUser(uid)
    }
}
