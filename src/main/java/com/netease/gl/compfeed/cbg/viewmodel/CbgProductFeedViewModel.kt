/*
 * Loads a paged product feed for a zone, tag and equip filter, and builds header rows and
 * popular-category entries from app config. fetchFromRepoImpl resets the page counter and
 * loadProductList posts the repository result to LiveData, recomputing on the way whether a filter
 * is active. parseProductExtraConfigIfNeed builds headerDataList and refills extPrepareIndexFeeds
 * off the main thread, then reports through headerDataStateLd. hookAfterFetchData splices the
 * prepared entries into fetched pages only when no filter is active, so entries appear only after
 * a parse has filled the prepared list.
 */
package com.netease.gl.compfeed.cbg.viewmodel

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.netease.gl.compfeed.cbg.model.CbgExtraFeedData
import com.netease.gl.compfeed.cbg.model.CbgPopularCategoryEntity
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgZoneWrapData
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.concurrent.Callable

class CbgProductFeedViewModel(application: Application) : FeedDataSourceViewModel<Int>(application) {

    var cbgZoneId: String? = null
    var cbgTag: String? = null
    var equips: JsonObject? = null
    /**
     * Set when a parse starts and cleared in both its success and error callbacks; it blocks a
     * second parse while one is running.
     */
    @Volatile
    private var isInParsingExtraData = false
    private var isInFilterState = false

    /**
     * Sent to the repository on each load; it advances only after a successful result, so a failed
     * page is requested again.
     */
    private var page = 0

    override fun getMinValue(): Int? = 0

    /**
     * fetchFromRepoImpl treats a maxValue of 1 as a restart from page 0.
     */
    override fun getMaxValue(): Int? = 1

    private val compositeDisposable = CompositeDisposable()

    /**
     * Rebuilt on each parse: the tool row goes in at index 0 and banner rows are appended.
     */
    val headerDataList = mutableListOf<CbgZoneWrapData>()

    private val _headerDataStateLd = MutableLiveData<Boolean>()

    fun headerDataStateLd(): LiveData<Boolean> = _headerDataStateLd

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending loads and parses so their callbacks stop posting after the
        // ViewModel is cleared.
        compositeDisposable.dispose()
    }

    override fun fetchFromRepoImpl(maxValue: Int): LiveData<GLResult<MutableList<IFeed>>> {
        if (maxValue == 1) {
            page = 0
        }
        return loadProductList()
    }

    private fun loadProductList(): LiveData<GLResult<MutableList<IFeed>>> {
        val data = MutableLiveData<GLResult<MutableList<IFeed>>>()
        val disposable = feedRepo.loadCbgProductList(cbgZoneId, cbgTag, equips, page)
            .compose(Rx2Schedulers.flowableIoToMain())
            .map {
                // Runs for each emission before the subscriber, so the flag reflects cbgTag and
                // equips as they are when the result arrives.
                processFilterState()
                return@map it
            }
            .subscribe({
                if (it.isSuccess) {
                    page++
                }
                // A failed result is still posted with its result code, so observers see the
                // failure.
                data.postValue(GLResult(it.result, it.specific.map { feed -> feed as IFeed }.toMutableList()))
            }, {
                it.printStackTrace()
                // Any stream error becomes an UNKNOWN result with no list.
                data.postValue(GLResult(GLProtoResult.UNKNOWN))
            })
        compositeDisposable.add(disposable)
        return data
    }

    // A set tag or any non-default equip value counts as an active filter
    private fun processFilterState() {
        try {
            // Reset first so that cleared filters turn the flag off again.
            isInFilterState = false
            if (!cbgTag.isNullOrBlank()) {
                isInFilterState = true
                return
            }
            equips?.keySet()?.forEach {
                val element = equips!![it]
                // Only non-null primitive values count, and blank values or one equal to the
                // compared default do not; with one blank value and one other non-blank value, the
                // second sets the flag.
                if (!element.isJsonNull && element.isJsonPrimitive) {
                    val valueString = element.asString
                    if (valueString.isNotBlank() && valueString != Util.d("")) {
                        isInFilterState = true
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A malformed equips object is treated as filtered, which suppresses extra entry
            // insertion.
            isInFilterState = true
        }
    }

    fun parseProductExtraConfigIfNeed(config: AppConfigEntity?) {
        // Repeated calls during a running parse are dropped rather than queued.
        if (isInParsingExtraData) {
            return
        }
        val productExtraConfig = config?.itemList
        // A null config or item list returns before the flag is set, so later calls are not
        // blocked.
        productExtraConfig ?: return
        isInParsingExtraData = true
        val disposable = Rx2Creator.createObservable(Callable {
            // Cleared first so a repeated parse does not duplicate rows.
            headerDataList.clear()
            productExtraConfig.forEach {
                when (it.type) {
                    // The tool row is placed at the head whatever its position in the config list.
                    Util.d("") -> {
                        handleProductHeaderTool(it)?.also { data ->
                            headerDataList.add(0, data)
                        }
                    }
                    Util.d("") -> handleProductHeaderBanner(headerDataList, it)
                    Util.d("") -> handleProductPopularCategory(it)
                }
            }
            // Emits true only when at least one header row was built.
            return@Callable headerDataList.size > 0
        }).compose(Rx2Schedulers.observableComputationToMain())
            .subscribe({
                _headerDataStateLd.postValue(it)
                isInParsingExtraData = false
            }, {
                isInParsingExtraData = false
                it.printStackTrace()
            })
        compositeDisposable.add(disposable)
    }

    private fun handleProductPopularCategory(category: AppConfigEntity?) {
        // Cleared before the null checks, so a missing category config also removes previously
        // prepared entries.
        extPrepareIndexFeeds.clear()
        category ?: return
        val items = category.itemList
        if (items == null || items.size <= 0) {
            return
        }
        val categoryIds = mutableSetOf<String>()
        // Entries are deduplicated by value and skipped if they have no items; the id is recorded
        // before the value is parsed as an int position, so a non-numeric value is skipped but
        // still blocks later duplicates.
        category.itemList.filter {
            it.type == Util.d("")
        }.forEach {
            try {
                if (categoryIds.contains(it.value)) {
                    return@forEach
                }
                val categoryItems = it.itemList
                if (categoryItems == null || categoryItems.isEmpty()) {
                    return@forEach
                }
                val categoryId = it.value
                categoryIds.add(categoryId!!)
                extPrepareIndexFeeds.add(CbgPopularCategoryEntity(it, it.value!!.toInt()))
            } catch (ignore: Exception) {

            }
        }

    }

    @WorkerThread
    private fun handleProductHeaderTool(toolConfig: AppConfigEntity?): CbgZoneWrapData? {
        var wrapData: CbgZoneWrapData? = null
        // A null config or empty item list yields no tool row.
        if (toolConfig?.itemList.isNullOrEmpty()) {
            return wrapData
        }
        // The item of this type is remembered before filtering so it can be re-added at the front
        // later.
        var moreBtnItem = toolConfig?.itemList?.find {
            return@find it.type == Util.d("")
        }
        val isLogin = RepoHelper.isLogined()
        toolConfig?.itemList?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (!item.portraitId.isNullOrBlank()) {
                    try {
                        // Portrait-bound items stay only for a logged-in user who belongs to the
                        // portrait; a removed remembered item is forgotten, and a lookup exception
                        // leaves the item in place.
                        if (!(isLogin && uInfoRepo.isBdUser(item.portraitId) == true)) {
                            iterator.remove()
                            if (moreBtnItem != null && item.id == moreBtnItem.id) {
                                moreBtnItem = null
                            }
                            continue
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Items of this type are dropped here; moreBtnItem, if still set, goes back in at
                // index 0 below.
                if (item.type == Util.d("")) {
                    iterator.remove()
                }
            }
        }
        if (moreBtnItem != null) {
            toolConfig?.itemList?.add(0, moreBtnItem)
        }
        toolConfig?.itemList?.let {
            // The list is capped at five, e.g. seven items after filtering keep only the first
            // five, which include the re-added item at index 0.
            if (it.size > 5) {
                val subList = ArrayList<AppConfigEntity>(it.subList(0, 5))
                it.clear()
                it.addAll(subList)
            }
        }
        // dataType 6 marks the tool row.
        wrapData = CbgZoneWrapData(dataType = 6, config = toolConfig)
        return wrapData
    }

    private fun handleProductHeaderBanner(
        wrapDataList: MutableList<CbgZoneWrapData>,
        bannerConfig: AppConfigEntity?
    ) {
        if (bannerConfig == null) {
            return
        }
        bannerConfig.itemList?.forEach {
            var type: Int? = null
            var size = 0
            when (it.type) {
                Util.d("") -> {
                    type = 3
                    size = it.itemList?.size ?: 0
                    // One row per item, each carrying its item index i.
                    val itemCount = if (size > 0) size else 0
                    for (i in 0 until itemCount) {
                        // Filtering mutates the shared config list, and rows are skipped once the
                        // list is empty.
                        filterNotTargetBdUserDataIfNeed(it)
                        if (it.itemList.isNullOrEmpty()) {
                            continue
                        }
                        it.hidePicAndText = true
                        val data = CbgZoneWrapData(dataType = type, config = it, index = i)
                        wrapDataList.add(data)
                    }
                }
                Util.d("") -> {
                    type = 4
                    size = it.itemList?.size ?: 0
                    // Two items share a row: five items give ceil(2.5) = 3 rows starting at
                    // indexes 0, 2 and 4.
                    val itemCount = if (size > 0) Math.ceil(size / 2.0).toInt() else 0
                    for (i in 0 until itemCount) {
                        filterNotTargetBdUserDataIfNeed(it)
                        if (it.itemList.isNullOrEmpty()) {
                            continue
                        }
                        it.hidePicAndText = true
                        val data = CbgZoneWrapData(dataType = type, config = it, index = i * 2)
                        wrapDataList.add(data)
                    }
                }
            }
        }
    }

    // Drops items bound to a user portrait unless the logged-in user belongs to it
    @WorkerThread
    private fun filterNotTargetBdUserDataIfNeed(it: AppConfigEntity) {
        val isLogin = RepoHelper.isLogined()
        val iterator = it.itemList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!item.portraitId.isNullOrBlank()) {
                try {
                    if (!(isLogin && uInfoRepo.isBdUser(item.portraitId) == true)) {
                        iterator.remove()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun hookAfterFetchData(
        data: MutableList<IFeed>?,
        isRefresh: Boolean
    ): List<IFeed> {
        // The super result is ignored; extra entries are inserted into data in place.
        super.hookAfterFetchData(data, isRefresh)
        if (!isInFilterState) {
            insertExtFeedData(data)
        }
        // A null page is returned as an empty list.
        return data ?: emptyList()
    }

    /**
     * Prepared entries come from category config, and consumed ones are those currently inserted
     * into a page.
     */
    private val extPrepareIndexFeeds = mutableListOf<CbgExtraFeedData>()
    private val extConsumeIndexFeeds = mutableListOf<CbgExtraFeedData>()

    // Removes previously inserted extra items, then inserts the prepared ones at their positions
    private fun insertExtFeedData(data: MutableList<IFeed>?) {
        data ?: return
        if (extPrepareIndexFeeds.isEmpty()) {
            return
        }
        try {
            val removeExtFeedIterator = extConsumeIndexFeeds.iterator()
            while (removeExtFeedIterator.hasNext()) {
                val item = removeExtFeedIterator.next()
                // Entries from the previous insertion are removed by equality first, so re-running
                // the hook does not duplicate them.
                data.remove(item)
                removeExtFeedIterator.remove()
            }
            extPrepareIndexFeeds.forEach {
                val position = it.position
                // Positions beyond the current size are skipped, and each insert shifts later
                // indexes: for a six-item list with positions 2 and 5, the second insert counts
                // the first one.
                if (position in 0 until data.size) {
                    data.add(position, it)
                    extConsumeIndexFeeds.add(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
