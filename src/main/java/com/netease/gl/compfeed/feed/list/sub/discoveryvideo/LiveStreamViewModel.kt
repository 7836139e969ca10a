/*
 * Loads one page of recommended live streams from the CC repository, wraps each entry as an AdCard
 * holding AdCcLiveNewData, keeps the cards that filterFeedValid accepts, and delivers them as a
 * GLResult through a new LiveData for each call. The page counter is shared across calls: a
 * refresh resets it to 1, and each successful response moves it forward.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicecc.entity.CCLiveRecommendListEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class LiveStreamViewModel(application: Application) : FeedVideoStreamViewModel(application) {
    /**
     * The page number starts at 1 and rises only inside map, so a failed request leaves it
     * unchanged and a retry asks for the same page again.
     */
    private var page = 1
    private val size = 10

    fun fetchData(
        squareId: String?,
        recommendId: String?,
        loadMore: Boolean
    ): LiveData<GLResult<List<IFeed>>> {
        if (!loadMore) {
            page = 1
        }
        val resultLiveData = MutableLiveData<GLResult<List<IFeed>>>()
        // If the repository returns null, the safe-call chain ends early and no value is ever
        // posted to the returned LiveData.
        val disposable = getCCRepo().getCCLiveRecommend(page, size, recommendId, squareId)
            ?.map<GLResult<List<IFeed>>> { entity: CCLiveRecommendListEntity ->
                // the next request asks for the following page
                page++
                val ccAdDataList = mutableListOf<AdCard<*>>()
                // A null list still yields SUCCESS with an empty feed list, and page still moves
                // forward.
                entity.list?.forEach {
                    val ccLiveEntity = it.toCCLiveEntity()
                    val newData = AdCcLiveNewData()
                    newData.ccLiveInfo = ccLiveEntity
                    ccAdDataList.add(
                        AdCard(
                            newData, Util.d(""), null, 0, null, null
                        )
                    )
                }
                val feedList = mutableListOf<IFeed>()
                // filterFeedValid may return null for a card, which mapNotNull drops, so the
                // result can be shorter than entity.list.
                feedList.addAll(ccAdDataList.mapNotNull { filterFeedValid(it) })
                GLResult(GLProtoResult.SUCCESS, feedList.toList())
            }
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(
                { listGLResult: GLResult<List<IFeed>> ->
                    resultLiveData.postValue(listGLResult)
                }
            ) { throwable: Throwable ->
                throwable.printStackTrace()
                // Errors post UNKNOWN with no list and leave page where it was.
                resultLiveData.postValue(GLResult(GLProtoResult.UNKNOWN))
            }
        addDispose(disposable)
        return resultLiveData
    }


}
