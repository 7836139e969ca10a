/*
 * Builds the common-circle list for a square management screen. A stateless loader walks the
 * configured circle order and looks each id up in the square cache. It wraps the found squares in
 * one CombinedCircleData. loadCommonConfigData runs this loader on the computation scheduler,
 * publishes the result through commonItemDataLd and registers the subscription with addDispose.
 */
package com.netease.gl.compfeed.circle.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.circle.entity.CombinedCircleData
import com.netease.gl.compfeed.circle.entity.CommonCircleItemData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.CommonCircleConfigHelper
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class SquareManageViewModel(app: Application) : GLViewModel(app) {

    private val _combinedCircleDataLd = MutableLiveData<CombinedCircleData>()
    val commonItemDataLd: LiveData<CombinedCircleData> = _combinedCircleDataLd

    /**
     * This is a singleton with no fields; each call builds a new list, so repeated loads do not
     * accumulate items.
     */
    private object CommonConfigDataLoader : Callable<CombinedCircleData> {
        override fun call(): CombinedCircleData {
            val list = mutableListOf<CommonCircleItemData>()
            for (id in CommonCircleConfigHelper.getOrderedCircleList()) {
                // Ids with no cached square are skipped, so the list can be shorter than the
                // config or empty; an empty result is still published.
                val square = Sdks.serviceFeedSdk.squareCache().getSquare(id) ?: continue

                val name = square.name
                val icon = square.icon
                // Every item starts with the last flag set to false.
                list.add(CommonCircleItemData(id, name, icon, false))
            }
            val data = CombinedCircleData()
            data.setCommonCircleItemList(list)

            return data
        }
    }

    var currentCircleId = ""

    fun loadCommonConfigData() {
        Rx2Creator.createObservable(CommonConfigDataLoader)
            .compose(Rx2Schedulers.observableComputationToMain())
            .subscribe(Consumer { data ->
                _combinedCircleDataLd.postValue(data)
            })
            .run {
                addDispose(this)
            }
    }
}
