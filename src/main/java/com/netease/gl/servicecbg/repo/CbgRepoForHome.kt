/*
 * Declares home-page config queries as Observables; queryCbgConfig pairs one nullable entity with
 * a nullable entity list.
 */
package com.netease.gl.servicecbg.repo

import android.util.Pair
import io.reactivex.Observable
import com.netease.gl.serviceconfig.config.AppConfigEntity

interface CbgRepoForHome {

    fun queryCbgGameListConfig(): Observable<List<AppConfigEntity>>

    fun queryMobileGameRechargeConfig(): Observable<List<AppConfigEntity>>

    fun queryCbgConfig(): Observable<Pair<AppConfigEntity?, List<AppConfigEntity>?>>
}
