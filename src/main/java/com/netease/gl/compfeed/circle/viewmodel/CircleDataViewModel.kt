/*
 * Builds the circle list off the main thread and publishes it through LiveData. loadCircleData
 * runs CircleDataCallable on the IO scheduler, and the result goes to _combinedCircleDataLd, which
 * observers read as commonItemDataLd. The subscription is handed to addDispose, so it is tied to
 * the view model's disposal.
 */
package com.netease.gl.compfeed.circle.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.circle.entity.CircleCombinedData
import com.netease.gl.compfeed.circle.entity.CircleItem
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.CommonCircleConfigHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import java.util.concurrent.Callable

class CircleDataViewModel(app: Application) : GLViewModel(app) {
    private val _combinedCircleDataLd: MutableLiveData<CircleCombinedData> = MutableLiveData()
    val commonItemDataLd:LiveData<CircleCombinedData> = _combinedCircleDataLd

    /**
     * Uses postValue because the subscriber runs on the IO thread, not the main thread.
     */
    private fun postCombinedCircleData(data:CircleCombinedData) {
        _combinedCircleDataLd.postValue(data)
    }

    private var currentCircleId:String = ""

    fun loadCircleData() {
        val disposable = RxObservables.fromCallable(CircleDataCallable)
            .subscribeOn(RxSchedulers.io())
            .subscribe(::postCombinedCircleData)
        addDispose(disposable)
    }
    fun setCurrentCircleId(circleId:String){
        currentCircleId = circleId
    }

    /**
     * Walks the ordered circle ids and keeps only those with an app config, so an id without one
     * is dropped and the order is kept. getOrderedCircleList must return a non-null list here
     * because it is asserted with !!. Each item is built with its last flag false.
     */
    private object CircleDataCallable: Callable<CircleCombinedData> {
        override fun call(): CircleCombinedData {
            val circleList = ArrayList<CircleItem>()
            CommonCircleConfigHelper.getOrderedCircleList()!!.forEach {
                val appConfig: AppConfigEntity? = ComponentRegistry.getInstance().configManager.getAppConfig(it)
                if (appConfig != null) {
                    circleList.add(CircleItem(it!!,appConfig.name,appConfig.icon,false))
                }
            }
            return CircleCombinedData().apply {
                this.circleItems = circleList
            }
        }

    }
}
