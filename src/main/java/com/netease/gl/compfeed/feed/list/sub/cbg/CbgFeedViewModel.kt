/*
 * Supplies paged feed lists for one topic, choosing the repository query by listType and, for the
 * non-zero type, by the tab's time-order flag, then mapping each repository result into a GLResult
 * of IFeed. Paging position lives in two fields rather than in the maxValue argument:
 * nextHandpickedSort for the handpicked query and nextMaxTime for the time and reply queries.
 * getMaxValue resets both fields, and the reply and handpicked mappers advance them only on
 * successful results. getMinValue also moves nextMaxTime to the last loaded entity's createTime
 * unless the tab uses new comment order. For the non-zero list type, hookAfterFetchData keeps a
 * single order-header item at the top of each non-empty page.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import android.app.Application
import android.util.Pair
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.proto.model.FeedOrderEntity
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo
import com.netease.gl.servicenet.proto.result.GLResult

open class CbgFeedViewModel(application: Application) : FeedDataSourceViewModel<Long>(application) {
    companion object {
        // Robust hotfix hook: when a patch is loaded, the proxy calls below let it replace each method
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Time cursor for the time and reply queries; starts at Long.MAX_VALUE and returns to it in
     * getMaxValue.
     */
    private var nextMaxTime = Long.MAX_VALUE

    /**
     * Sort cursor for the handpicked query, taken from the first element of each successful
     * handpicked result.
     */
    private var nextHandpickedSort = ""

    /**
     * Must be assigned before any fetch, since every repository query reads it and a lateinit read
     * before assignment throws.
     */
    lateinit var topicName: String

    var topicTabInfo: TopicTabInfo? = null

    /**
     * 0 selects the handpicked query; any other value selects the time or reply query and enables
     * the order header in hookAfterFetchData.
     */
    var listType = 0

    /**
     * maxValue is not used here; each loader reads its own cursor field instead.
     */
    override fun fetchFromRepoImpl(maxValue: Long?): LiveData<GLResult<MutableList<IFeed>>> {
        val patchRedirect = changeQuickRedirect
        PatchProxy.proxy(
            arrayOf<Any?>(maxValue),
            this,
            patchRedirect,
            false,
            42432,
            arrayOf<Class<*>?>(java.lang.Long::class.java),
            LiveData::class.java
        )?.run {
            if (isSupported) {
                return result as LiveData<GLResult<MutableList<IFeed>>>
            }
        }
        return if (listType == 0) {
            loadPickedFeedList()
        } else {
            loadFeedList()
        }
    }

    fun loadFeedList(): LiveData<GLResult<MutableList<IFeed>>> {
        val patchRedirect = changeQuickRedirect
        PatchProxy.proxy(
            emptyArray(),
            this,
            patchRedirect,
            false,
            42433,
            arrayOf<Class<*>?>(),
            LiveData::class.java
        )?.run {
            if (isSupported) {
                return result as LiveData<GLResult<MutableList<IFeed>>>
            }
        }
        // A null topicTabInfo counts as not new-time-order, so the reply query is used.
        val isNewTimeOrder = topicTabInfo?.isNewTimeOrder ?: false
        return if (isNewTimeOrder) {
            Transformations.map(
                feedRepo.getTopicTimeList(topicName, nextMaxTime, false),
                object : Function<GLResult<MutableList<FeedEntity>>, GLResult<MutableList<IFeed>>> {
                    override fun apply(input: GLResult<MutableList<FeedEntity>>?): GLResult<MutableList<IFeed>>? {
                        val patchRedirect1 = changeQuickRedirect
                        PatchProxy.proxy(
                            arrayOf<Any?>(input),
                            this,
                            patchRedirect1,
                            false,
                            42439,
                            arrayOf<Class<*>?>(GLResult::class.java),
                            GLResult::class.java
                        )?.run {
                            if (isSupported) {
                                return result as GLResult<MutableList<IFeed>>?
                            }
                        }
                        // This mapper does not touch nextMaxTime, so for this query the cursor
                        // moves only through getMinValue. The entity list is cast to the IFeed
                        // list type, not copied, and a null input throws.
                        return GLResult(
                            input!!.result,
                            input.specific as MutableList<IFeed>
                        )
                    }
                }
            )
        }
        else {
            Transformations.map(
                feedRepo.getTopicReplyList(topicName, nextMaxTime, false),
                object : Function<GLResult<Pair<MutableList<FeedEntity>, Long>>, GLResult<MutableList<IFeed>>>{
                    override fun apply(input: GLResult<Pair<MutableList<FeedEntity>, Long>>?): GLResult<MutableList<IFeed>>? {
                        val patchRedirect1 = changeQuickRedirect
                        PatchProxy.proxy(
                            arrayOf<Any?>(input),
                            this,
                            patchRedirect1,
                            false,
                            42441,
                            arrayOf<Class<*>?>(GLResult::class.java),
                            GLResult::class.java
                        )?.run {
                            if (isSupported) {
                                return result as GLResult<MutableList<IFeed>>?
                            }
                        }
                        // The reply result pairs the entities with the next cursor time; the
                        // cursor advances only on success, so a failed page can be requested again
                        // with the same time.
                        if (input!!.result.isSuccess) {
                            nextMaxTime = input.specific!!.second
                        }
                        return GLResult(
                            input!!.result,
                            input.specific!!.first as MutableList<IFeed>
                        )
                    }
                }
            )
        }
    }


    /**
     * Handpicked query keyed by nextHandpickedSort; passes null as its third argument.
     */
    private fun loadPickedFeedList(): LiveData<GLResult<MutableList<IFeed>>> {
        val patchRedirect = changeQuickRedirect
        PatchProxy.proxy(
            emptyArray(),
            this,
            patchRedirect,
            false,
            42434,
            arrayOf<Class<*>?>(),
            LiveData::class.java
        )?.run {
            if (isSupported) {
                return result as LiveData<GLResult<MutableList<IFeed>>>
            }
        }
        return Transformations.map(
            feedRepo.getTopicHandpickedList(topicName, nextHandpickedSort, null),
            object : Function<GLResult<Pair<String, MutableList<FeedEntity>>>, GLResult<MutableList<IFeed>>> {
                override fun apply(input: GLResult<Pair<String, MutableList<FeedEntity>>>?): GLResult<MutableList<IFeed>>? {
                    val patchRedirect1 = changeQuickRedirect
                    PatchProxy.proxy(
                        arrayOf<Any?>(input),
                        this,
                        patchRedirect1,
                        false,
                        42443,
                        arrayOf<Class<*>?>(GLResult::class.java),
                        GLResult::class.java
                    )?.run {
                        if (isSupported) {
                            return result as GLResult<MutableList<IFeed>>?
                        }
                    }
                    // On success a null pair is stored as "" rather than left unchanged; on
                    // failure the cursor keeps its value.
                    if (input!!.result.isSuccess) {
                        nextHandpickedSort =
                            input.specific?.first ?: ""
                    }
                    // Unlike the sort update above, this line still requires a non-null pair and
                    // throws without one.
                    return GLResult(
                        input!!.result,
                        input.specific!!.second as MutableList<IFeed>
                    )
                }
            }
        )
    }

    /**
     * Resets both cursors as a side effect before returning, so every later query restarts from
     * these starting values.
     */
    override fun getMaxValue(): Long {
        val patchRedirect = changeQuickRedirect
        PatchProxy.proxy(
            emptyArray(),
            this,
            patchRedirect,
            false,
            42430,
            arrayOf<Class<*>?>(),
            java.lang.Long::class.java
        )?.run {
            if (isSupported) {
                return result as Long
            }
        }
        nextMaxTime = Long.MAX_VALUE
        nextHandpickedSort = ""
        return Long.MAX_VALUE
    }

    /**
     * Always returns -1; the useful effect is the cursor update from the inherited list.
     */
    override fun getMinValue(): Long {
        val patchRedirect = changeQuickRedirect
        PatchProxy.proxy(
            emptyArray(),
            this,
            patchRedirect,
            false,
            42431,
            arrayOf<Class<*>?>(),
            java.lang.Long::class.java
        )?.run {
            if (isSupported) {
                return result as Long
            }
        }
        // Only a non-empty list whose last item is a FeedEntity, with a non-null topicTabInfo, can
        // move the cursor. Example: last feed createTime 1700 and isNewCommentOrder false gives
        // nextMaxTime 1700.
        list?.let {
            if (it.isNotEmpty()) {
                val feed = it[it.size - 1]
                if (feed is FeedEntity) {
                    topicTabInfo?.let { tabInfo ->
                        if (!tabInfo.isNewCommentOrder) {
                            nextMaxTime = feed.createTime
                        }
                    }
                }
            }
        }
        return -1
    }

    // 添加帖子列表头部 tab
    override fun hookAfterFetchData(
        list: MutableList<IFeed?>?,
        isRefresh: Boolean
    ): MutableList<IFeed?>? {
        // The Boolean flag travels to the proxy as a byte, 1 for true and 0 for false.
        val patchRedirect = changeQuickRedirect
        PatchProxy.proxy(
            arrayOf<Any?>(list, (if (isRefresh) 1 else 0).toByte()),
            this,
            patchRedirect,
            false,
            42435,
            arrayOf<Class<*>?>(List::class.java, Boolean::class.javaPrimitiveType),
            List::class.java
        )?.run {
            if (isSupported) {
                return result as MutableList<IFeed?>?
            }
        }
        // For the handpicked type the base result is returned unchanged. Otherwise the base hook
        // runs, its return value is ignored, and the passed list is edited in place.
        if (listType == 0) {
            return super.hookAfterFetchData(list, isRefresh)
        } else {
            super.hookAfterFetchData(list, isRefresh)
        }
        list?.let {
            // 移除原来的
            val feedOrderEntityList = ArrayList<FeedOrderEntity>()
            // Any old order headers are gathered first and then removed together, so the list is
            // not changed while forEach is still walking it, and a page never ends up with two
            // headers.
            it.forEach { feed ->
                if (feed is FeedOrderEntity) {
                    feedOrderEntityList.add(feed)
                }
            }
            if (feedOrderEntityList.isNotEmpty()) {
                it.removeAll(feedOrderEntityList)
            }

            // 增加首条
            val headFeed = topicTabInfo?.let { tabInfo ->
                val cacheIndex = Sdks.serviceCacheSdk.feedConfig.getIntBlock(tabInfo.spKey, 0) ?: 0
                // The cached index restores the saved order choice only when it is in range.
                // Example: with two orderTypes, index 1 picks the second and index 5 leaves
                // orderType unchanged.
                if (cacheIndex >= 0 && cacheIndex < tabInfo.orderTypes.size) {
                    tabInfo.orderType = tabInfo.orderTypes[cacheIndex]
                }
                FeedOrderEntity(tabInfo)
            }

            if (headFeed != null) {
                // An empty page gets no header. A null topicTabInfo also gives no header, even
                // though old headers were already removed above.
                if (it.isNotEmpty()) {
                    it.add(0, headFeed)
                }
            }
        }

        // Returns the same list object it was given, now edited, or null when null came in.
        return list
    }
}
