/*
 * Loads two independent sets of incentive sign-in data for a square ID and exposes each to
 * observers as read-only LiveData. Each load method subscribes to an Rx source, registers the
 * subscription through addDispose, and posts the result into its private MutableLiveData. On error
 * it posts null, so observers see null after a failed load.
 */
package com.netease.gl.compfeed.circle.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.circle.helper.IncentiveContinuesSignInTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CurrencyConfig
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskConfigHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.incentive.IncentiveConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask

import io.reactivex.schedulers.Schedulers

class IncentiveSignInViewModel(application: Application) : DefaultViewModel(application) {
    private val _incentiveTaskLd = MutableLiveData<IncentiveTask?>()
    fun incentiveTaskLd(): LiveData<IncentiveTask?> = _incentiveTaskLd


    /**
     * Holds the static incentive config paired with an optional currency config, or null after a
     * failed load.
     */
    private val _incentiveConfigLd = MutableLiveData<Pair<IncentiveConfig, CurrencyConfig?>?>()
    fun incentiveConfigLd(): LiveData<Pair<IncentiveConfig, CurrencyConfig?>?> = _incentiveConfigLd

    fun loadIncentiveTask(squareId: String) {
         addDispose(
             IncentiveContinuesSignInTaskCenter.incentiveTaskObservable(squareId)
                .subscribe(
                    {
                       _incentiveTaskLd.postValue(it)
                    },
                    {
                        _incentiveTaskLd.postValue(null)
                    }
               )
         )
    }

    fun loadStaticAndBalanceConfig(squareId: String) {
        // subscribeOn moves the config fetch onto the IO scheduler, and postValue is used because
        // results may arrive off the main thread.
        addDispose(
            IncentiveTaskConfigHelper
                .getStaticAndBalanceConfig(squareId)!!
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        _incentiveConfigLd.postValue(it)
                    },
                    {
                        _incentiveConfigLd.postValue(null)
                    }
                )
        )
    }
}
