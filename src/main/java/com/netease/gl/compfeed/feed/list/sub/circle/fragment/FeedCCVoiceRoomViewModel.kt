/*
 * Loads pages of CC live rooms from the CC repository, keeps only voice rooms, wraps them as feed
 * items and delivers them through LiveData. A shared page counter links the calls: getMaxValue
 * resets it to 1, getMinValue advances it, and fetchFromRepoImpl requests whatever page it
 * currently holds.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.bean.CCLiveEntityWrapper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable

class FeedCCVoiceRoomViewModel(application: Application) :
    FeedDataSourceViewModel(application) {

    companion object {
        private val TAG = FeedCCVoiceRoomViewModel::class.java.simpleName
    }

    /**
     * Page requested by the next fetch; starts at 1 and changes only in getMaxValue and
     * getMinValue.
     */
    private var page: Int = 1

    private val composeDisposable = CompositeDisposable()

    // The requested value is ignored; paging is driven by the current page counter.
    override fun fetchFromRepoImpl(maxValue: Int): LiveData<GLResult<List<IFeed>>> {
        val replayLiveData = MutableLiveData<GLResult<List<IFeed>>>()

        val ccRepo = RepoHelper.getCCRepo()
        if (ccRepo == null) {
            // Without a repository the caller still gets a result, carrying GLProtoResult.UNKNOWN
            // and no list.
            replayLiveData.postValue(GLResult<List<IFeed>>(GLProtoResult.UNKNOWN))
        } else {
            val disposable = ccRepo
                .getCCRoomAudioPage(page)
                .subscribe(
                    Consumer<GLResult<List<CCLiveEntity>>> {
                        replayLiveData.postValue(
                            GLResult<List<IFeed>>(
                                it.result,
                                (it.specific?.filter { it?.isVoiceRoom() == true } ?: ArrayList())
                                    .map { CCLiveEntityWrapper(it) }
                            )
                        )
                    },
                    Consumer<Throwable> {
                        // On failure the error is only logged, so replayLiveData receives no
                        // value.
                        Log.e(TAG, Util.d(""), it)
                    }
                )
            composeDisposable.add(
                disposable
            )
        }

        return replayLiveData
    }

    override fun getMaxValue(): Int {
        page = 1
        return page
    }

    /**
     * Pre-increment: with page at 1 this returns 2, then 3 on the next call.
     */
    override fun getMinValue(): Int = ++page
}
