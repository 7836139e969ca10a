/*
 * Loads and publishes the data for the hot ranking board. `init` registers with the event bus,
 * marks loading and fetches the tab list for the view model's square id. `loadRankingItemList` is
 * then called for each chosen ranking. Repository callbacks run on an IO thread, so every result
 * goes to its LiveData through `postValue`. Subscriptions go into the base class's
 * `CompositeDisposable`, and `release` must be called to unregister from the bus.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.creation.catalog.trending.fragment.HideHotBoardEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 热门榜单组件子逻辑
 */
class HotBoardLogic : IComponentLogic() {
    /**
     * Goes to LOADING in `init`, then to NONE_CONFIG, SUCCESS or ERROR once the tab request
     * finishes.
     */
    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _rankingTabListLd = MutableLiveData<List<SquareRankingInfo>>()
    private val _rankingItemListLd = MutableLiveData<List<SquareRankingItemInfo>>()
    /**
     * Item requests never write this; only `onEvent` fills it, with events from the bus.
     */
    private val _rankingItemLoadErrorLd = MutableLiveData<HideHotBoardEvent>()

    override fun init(viewModel: CircleComponentViewModel?) {
        // Robust guard, repeated in every method: when `PatchProxy` reports the call as supported,
        // the patch has handled it and the original body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(viewModel), this, changeQuickRedirect, false, 46030, arrayOf(CircleComponentViewModel::class.java), Void.TYPE).isSupported) {
            return
        }
        // Paired with `unregister` in `release`; until that runs, the bus keeps a reference to
        // this object.
        EventbusUtil.register(this)
        _loadingStateLd.postValue(LoadingState.LOADING)
        //加载榜单类型列表
        loadRankingTabList(viewModel?.squareId ?: "")
    }

    private fun loadRankingTabList(squareId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 46031, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // There is no `observeOn`, so both callbacks run on an IO thread, which is why only
        // `postValue` is used. A null repository skips the request and leaves the state at
        // LOADING.
        RepoHelper.getGameCreationRepo()
            ?.loadSquareRankingTypeList(squareId, Util.d(""))
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                if (PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 46035, arrayOf(HotBoardLogic::class.java, List::class.java), Unit::class.java).isSupported) {
                    return@subscribe
                }

                // A null or empty list gives NONE_CONFIG and leaves the tab LiveData unchanged.
                if (it.isNullOrEmpty()) {
                    _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
                } else {
                    // Tabs are posted before SUCCESS, so main-thread dispatch hands observers the
                    // tabs first.
                    _rankingTabListLd.postValue(it)
                    _loadingStateLd.postValue(LoadingState.SUCCESS)
                }
            }, {
                if (PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 46036, arrayOf(HotBoardLogic::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                    return@subscribe
                }

                // On failure only the state changes, and any tab list posted earlier stays.
                _loadingStateLd.postValue(LoadingState.ERROR)
            })?.apply { getDisposeList().add(this) }
    }

    /**
     * Every call posts to the same LiveData, so if calls overlap, the request that finishes last
     * decides what observers see.
     */
    fun loadRankingItemList(rankingId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(rankingId), this, changeQuickRedirect, false, 46032, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        RepoHelper.getGameCreationRepo()
            ?.loadSquareRankingItemList(rankingId, 0, 5)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                if (PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 46037, arrayOf(HotBoardLogic::class.java, List::class.java), Unit::class.java).isSupported) {
                    return@subscribe
                }

                _rankingItemListLd.postValue(it)
            }, {
                if (PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 46038, arrayOf(HotBoardLogic::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                    return@subscribe
                }

                // A failure posts an empty list, which observers cannot tell apart from a
                // successful empty result.
                _rankingItemListLd.postValue(listOf())
            })?.apply { getDisposeList().add(this) }
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46034, arrayOf<Class<Any>>(), Void.TYPE).isSupported) {
            return
        }
        super.release()
        // Subscriptions are not disposed here; the base class's `onDestroy` does that.
        EventbusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread, yet still posted, so observers get it on a later main-loop
     * pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HideHotBoardEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 46033, arrayOf(HideHotBoardEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        _rankingItemLoadErrorLd.postValue(event)
    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    fun rankingTabListLd(): MutableLiveData<List<SquareRankingInfo>> {
        return _rankingTabListLd
    }

    fun rankingItemListLd(): MutableLiveData<List<SquareRankingItemInfo>> {
        return _rankingItemListLd
    }

    fun rankingItemLoadErrorLd(): MutableLiveData<HideHotBoardEvent> {
        return _rankingItemLoadErrorLd
    }

    companion object {
        /**
         * Robust's `PatchProxy` reads this field; it stays null unless a patch assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
