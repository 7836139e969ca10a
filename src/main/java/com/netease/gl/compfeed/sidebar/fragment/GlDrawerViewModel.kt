/*
 * Loads a square's side bar configuration and, when that configuration turns on the daily module,
 * the square's top videos, then publishes both together as one pair through LiveData.
 * loadSquareSideConfig is the entry point; its success path hands the info to
 * tryLoadDailyVideoList, which either starts the video request or posts the info alone. Both
 * requests subscribe on the io scheduler and report with postValue, so results can arrive from
 * background threads. Each subscription is registered through addDispose.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.square.SquareSideBarInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import kotlin.Pair

class GlDrawerViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * The first item is the side bar info and the second is the video list; either can be null,
     * and the whole value is null right after a config load fails.
     */
    private val _sideBarDataLd = MutableLiveData<Pair<SquareSideBarInfo?, List<FeedEntity>?>?>()

    fun sideBarDataLd(): LiveData<Pair<SquareSideBarInfo?, List<FeedEntity>?>?> = _sideBarDataLd

    private var sideBarInfo: SquareSideBarInfo? = null

    private fun loadDailyVideoList(sideBarInfo: SquareSideBarInfo, squareId: String) {
        val square: AppConfigEntity? = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        // If the square is not in the cache, its id and tag are passed as null.
        val flowable = feedRepo.getTopVideoListRx(square?.id, square?.tag, 0L, 3)
        addDispose(flowable
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<GLResult<List<FeedEntity>>> {
                override fun accept(t: GLResult<List<FeedEntity>>?) {
                    _sideBarDataLd.postValue(Pair(sideBarInfo, t?.getSpecific()))
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // A failed video request still posts the info, with no video list, so the side
                    // bar can show without daily videos.
                    _sideBarDataLd.postValue(Pair(sideBarInfo, null))
                }
            })
        )
    }

    // The daily video list is only requested when the side bar enables that module.
    private fun tryLoadDailyVideoList(squareId: String, info: SquareSideBarInfo?) {
        if (info != null && info.everydayModuleActive) {
            loadDailyVideoList(info, squareId)
        } else {
            _sideBarDataLd.postValue(Pair(info, null))
        }
    }

    fun loadSquareSideConfig(squareId: String?) {
        // Null or empty ids return without posting, so observers keep whatever value they already
        // had.
        if (squareId.isNullOrEmpty()) {
            return
        }
        addDispose(discoveryRepo.loadSquareSideBarInfo(squareId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<SquareSideBarInfo> {
                override fun accept(t: SquareSideBarInfo) {
                    sideBarInfo = t
                    tryLoadDailyVideoList(squareId, t)
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // Posting null is followed by posting Pair(null, null) through
                    // tryLoadDailyVideoList; postValue may coalesce the two, so observers may see
                    // only the second.
                    _sideBarDataLd.postValue(null)
                    tryLoadDailyVideoList(squareId, null)
                }
            })
        )
    }
}
