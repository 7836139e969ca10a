/*
 * Turns one favorite query result into feed items by keeping its result code, converting the
 * entities to feed entries, and then detaching itself from the source LiveData, so each fetch is
 * delivered at most once.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import api.ApiResult

class FavoriteFeedObserver(private val resultLiveData: MutableLiveData<ApiResult<List<IFeed>>>, private val liveData: LiveData<ApiResult<List<FavoEntity?>>>) : Observer<ApiResult<List<FavoEntity?>>> {
    override fun onChanged(listGLResult: ApiResult<List<FavoEntity?>>?) {
        // The !! throws if the LiveData delivers null.
        resultLiveData.setValue(ApiResult(listGLResult!!.result, Sdks.serviceFeedSdk.feedUtil().transFavoToFavoFeedEntities(listGLResult.data)))
        liveData.removeObserver(this)
    }
}
