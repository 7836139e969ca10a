/*
 * Keeps a per-square visit history of at most two item ids and uses it to order a config's item
 * list. saveVisitHistory writes the history through the user-info setting repository, and
 * handleVisitHistory reads it back under the same key. loadDataList runs that sort in the owner's
 * lifecycle scope and posts the result to the list LiveData.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

class ThemeContentLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    /**
     * Receives the sorted item list, or null when the config has no items.
     */
    private val _dataListLd = MutableLiveData<List<AppConfigEntity>>()

    companion object {

        /**
         * Puts [id] at the front of the visit history of the last game square,
         * keeping only the two most recent entries.
         */
        fun saveVisitHistory(id: String?) {
            if (id == null) return
            // Without a current square id there is no key, so nothing is saved.
            val lastGameSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId ?: return
            // The read-modify-write of the setting runs in a Callable given to Rx2Creator on the
            // IO scheduler.
            Rx2Creator.createObservableTask(Callable {
                val settingKey = Util.d("") + lastGameSquareId
                val settingValue = JsonUtil.fromJson<MutableList<String>>(RepoHelper.getUInfoRepo()?.getSettingSync(settingKey), object : TypeToken<MutableList<String>>() {})?.toMutableList()
                        ?: mutableListOf<String>()
                // The new id goes to index 0, so the list stays newest-first.
                settingValue.add(0, id)
                // Only indices 0 and 1 are kept, so history ["c","a","b"] is stored as ["c","a"].
                settingValue.filterIndexed { index, _ -> index <= 1 }.let { JsonUtil.toJsonString(it) }.let {
                    RepoHelper.getUInfoRepo()?.updateSetting(settingKey, it)
                }
            }, Schedulers.io())
        }
    }

    @Suppress("CheckResult")
    override fun init(viewModel: CircleComponentViewModel?) {
    }

    /**
     * Sorts the entity's items by the saved visit history; items never visited go last.
     */
    private suspend fun handleVisitHistory(entity: AppConfigEntity?): List<AppConfigEntity>? {
        val data = entity?.itemList
        if (data == null || data.isEmpty()) return null
        return withContext(Dispatchers.IO) {
            // Unlike saveVisitHistory there is no null check here; a null id is concatenated as
            // the text "null".
            val lastGameSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
            val settingKey = Util.d("") + lastGameSquareId
            val settingValue = JsonUtil.fromJson<MutableList<String>>(RepoHelper.getUInfoRepo()?.getSettingSync(settingKey), object : TypeToken<MutableList<String>>() {})?.toMutableList()
                    ?: mutableListOf<String>()
            // Unvisited items rank at Int.MAX_VALUE and sortedWith is stable, so they keep their
            // order. For example, history ["b","a"] with items [a,c,b] gives [b,a,c].
            data.sortedWith(Comparator<AppConfigEntity> { o1, o2 ->
                val index1 = settingValue.indexOf(o1.id).let { if (it == -1) Int.MAX_VALUE else it }
                val index2 = settingValue.indexOf(o2.id).let { if (it == -1) Int.MAX_VALUE else it }
                return@Comparator index1.compareTo(index2)
            })
        }
    }

    fun loadDataList(lifecycleOwner: LifecycleOwner, config: AppConfigEntity?) {
        // The coroutine is cancelled with the owner's lifecycle, and postValue lets the result be
        // delivered from any thread.
        lifecycleOwner.lifecycleScope.launch {
            _dataListLd.postValue(handleVisitHistory(config))
        }
    }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    fun dataListLd(): LiveData<List<AppConfigEntity>> = _dataListLd
}
