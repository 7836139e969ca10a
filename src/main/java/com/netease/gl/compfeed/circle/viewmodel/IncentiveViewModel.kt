/*
 * Loads an incentive task and an incentive config for a square and exposes each through its own
 * LiveData. Each load subscribes to a stream, posts the value on success and posts null on error.
 * Because of this, observers see a failed load and a null result the same way. Both subscriptions
 * go to addDispose.
 */
package com.netease.gl.compfeed.circle.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.circle.helper.IncentiveTaskSignInRepo
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveConfig
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveConfigHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.incentive.IncentiveRule
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import scheduler.IoScheduler

class IncentiveViewModel(application: Application): DefaultViewModel(application) {

    private val _incentiveTaskLd:MutableLiveData<IncentiveTask?> = MutableLiveData()
    private val _incentiveConfigLd:MutableLiveData<Pair<IncentiveRule, IncentiveConfig>?> = MutableLiveData()

    val incentiveConfigLd:LiveData<Pair<IncentiveRule, IncentiveConfig>?> get() = _incentiveConfigLd
    val incentiveTaskLd:LiveData<IncentiveTask?> get() = _incentiveTaskLd


    private fun postIncentiveTask(task:IncentiveTask?){
        _incentiveTaskLd.postValue(task)
    }
    private fun onIncentiveTaskError(error:Throwable){
        _incentiveTaskLd.postValue(null)
    }
    /**
     * No scheduler is set here; postValue lets the repo's stream emit on any thread.
     */
    fun loadIncentiveTask(squareId:String){
        addDispose(
            IncentiveTaskSignInRepo.observeIncentiveTask(squareId)
                .subscribe(::postIncentiveTask,::onIncentiveTaskError)
        )
    }

    private fun postIncentiveConfig(configPair:Pair<IncentiveRule,IncentiveConfig>?){
        _incentiveConfigLd.postValue(configPair)
    }

    private fun onIncentiveConfigError(error:Throwable){
        _incentiveConfigLd.postValue(null)
    }

    /**
     * getIncentiveConfig must return a non-null stream, since it is asserted with !!. Results are
     * moved to the IO scheduler before posting, which works because postValue accepts calls off
     * the main thread.
     */
    fun loadIncentiveConfig(squareId: String){
        addDispose(
            IncentiveConfigHelper.getIncentiveConfig(squareId)!!
                .observeOn(IoScheduler.get())
                .subscribe(::postIncentiveConfig,::onIncentiveConfigError)
        )
    }

}
