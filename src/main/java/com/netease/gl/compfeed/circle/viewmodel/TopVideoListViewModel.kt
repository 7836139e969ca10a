/*
 * Loads the top-video feed page by page for a square and records how many items the list held
 * after each page, so that a position in the shown list can be mapped back to a page and an
 * offset. getMaxValue resets the page counter to 0 and getMinValue advances it. fetchFromRepoImpl
 * asks the feed repository for one page, keeps only media feeds and posts them to LiveData.
 * hookAfterFetchData puts one tip entity at the head of the fetched list and stores the item count
 * for the current page, which getFeedListByPage and getPageByPosition read.
 */
package com.netease.gl.compfeed.circle.viewmodel

import mathutil.FloatMath
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.activity.TopVideoListTipFeedEntity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

class TopVideoListViewModel(application: Application) : FeedDataSourceViewModel<Long>(application) {
    private var squareId: String? = null
    private var squareTag: String? = null
    private var page = 0L
    /**
     * The tip entity that hookAfterFetchData inserts takes one slot, so positions and counts are
     * shifted by this amount.
     */
    private val headerCount: Int = 1
    /**
     * Maps a page number to the size of the fetched list at that page, minus the header. A missing
     * key is read as 0.
     */
    private val pageAndItemCountMap = HashMap<Long, Int>()
    /**
     * Holds the repository subscriptions so that onCleared can dispose any still pending.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19483, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Both values are read on every fetchFromRepoImpl call, so a change affects only later
     * fetches.
     */
    fun setData(squareId: String?, squareTag: String?) {
        this.squareId = squareId
        this.squareTag = squareTag
    }

    override fun fetchFromRepoImpl(maxValue: Long): LiveData<GLResult<List<IFeed>>> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(maxValue), this, changeQuickRedirect, false, 19482, arrayOf<Class<*>>(Long::class.java), LiveData::class.java)
        if (patch.isSupported) {
            return patch.result as LiveData<GLResult<List<IFeed>>>
        }
        val res = MutableLiveData<GLResult<List<IFeed>>>()
        val feedRepo = RepoHelper.getFeedRepo()
        if (feedRepo == null) {
            // With no repository, UNKNOWN is posted at once and nothing is subscribed.
            res.postValue(GLResult(GLProtoResult.UNKNOWN))
            return res
        }
        val disposable =
            feedRepo.getTopVideoListRx(squareId, squareTag, maxValue).subscribe(
                { result ->
                    val resultPatch = PatchProxy.proxy(arrayOf<Any?>(res, result), null, changeQuickRedirect, true, 19484, arrayOf<Class<*>>(MutableLiveData::class.java, GLResult::class.java), Unit::class.java)
                    if (resultPatch.isSupported) {
                        return@subscribe
                    }
                    // A missing payload is reported as UNKNOWN rather than as an empty list.
                    if (result.specific == null) {
                        res.postValue(GLResult(GLProtoResult.UNKNOWN))
                    } else {
                        //top video list 只需要 media 类型
                        val mediaVideoList = result.specific!!
                            .filter {
                                // Null entries count as false, so they are dropped along with
                                // non-media feeds.
                                it?.isMediaFeed() ?: false
                            }
                        res.postValue(
                            GLResult(result.result, mediaVideoList
                                .map {
                                    //处理feed的viewType
                                    it.setViewType(19725)
                                    it
                                }
                        )
                    )
                    }
                },
                { err ->
                    val errorPatch = PatchProxy.proxy(arrayOf<Any?>(err), null, changeQuickRedirect, true, 19485, arrayOf<Class<*>>(Throwable::class.java), Unit::class.java)
                    if (errorPatch.isSupported) {
                        return@subscribe
                    }
                    // An error is only logged, so res receives no value on this path.
                    Log.e(Util.d(""), Util.d(""), err)
                }
            )
        // Without this, the subscription would outlive the ViewModel, because onCleared disposes
        // only what was added here.
        disposables.add(disposable)
        return res
    }

    fun getFeedListByPage(page: Int, count: Int): List<FeedEntity> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(page, count), this, changeQuickRedirect, false, 19480, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!), List::class.java)
        if (patch.isSupported) {
            return patch.result as List<FeedEntity>
        }
        // The slice starts at the count stored for the previous page. With {0: 10}, page 1 and
        // count 10, startPos is 10 and the end is count + startPos, bounded by the list size.
        val startPos = pageAndItemCountMap[page - 1L] ?: 0
        val endPos = FloatMath.coerceAtMost(count + startPos, dataSource.list.size)
        return dataSource.list
            .filterIsInstance(FeedEntity::class.java)
            .subList(startPos, endPos)
    }

    fun getPageByPosition(position: Int): Pair<Int, Int> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 19479, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Pair::class.java)
        if (patch.isSupported) {
            return patch.result as Pair<Int, Int>
        }
        // Worked example: map {0: 10, 1: 20} and position 15 give pos 14. Page 0 fails because 10
        // < 14, and page 1 matches because 20 >= 14, so the result is (1, 14 - 10) = (1, 4).
        val pos = position - headerCount
        for (i in 0..page) {
            if ((pageAndItemCountMap[i] ?: 0) >= pos) {
                val startCount = pageAndItemCountMap[i - 1] ?: 0
                return Pair(i.toInt(), pos - startCount)
            }
        }
        // Reached when no page up to the current one holds a count of at least pos.
        return Pair(0, 0)
    }

    override fun hookAfterFetchData(source: MutableList<IFeed>?, isRefresh: Boolean): MutableList<IFeed>? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(source, (if (isRefresh) 1 else 0).toByte()), this, changeQuickRedirect, false, 19481, arrayOf<Class<*>>(List::class.java, Boolean::class.javaPrimitiveType!!), List::class.java)
        if (patch.isSupported) {
            return patch.result as MutableList<IFeed>?
        }
        super.hookAfterFetchData(source, isRefresh)
        if (!source.isNullOrEmpty()) {
            val iter = source.listIterator()
            while (iter.hasNext()) {
                val item = iter.next()
                if (item is TopVideoListTipFeedEntity) {
                    // Removing through the iterator keeps the loop valid. Tips from earlier
                    // fetches are dropped so that exactly one sits at index 0.
                    iter.remove()
                }
            }
            source.add(0, TopVideoListTipFeedEntity())
        }
        // A null source records 0 for the current page.
        pageAndItemCountMap[page] = (source?.size ?: headerCount) - headerCount

        return source ?: ArrayList()
    }

    override fun getMinValue(): Long {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19478, arrayOf<Class<*>>(), Long::class.javaObjectType)
        if (patch.isSupported) {
            return patch.result as Long
        }
        // Advances the page and returns it as the next page to request.
        page++
        return page
    }

    override fun getMaxValue(): Long {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19477, arrayOf<Class<*>>(), Long::class.javaObjectType)
        if (patch.isSupported) {
            return patch.result as Long
        }
        // Resets paging, so the next request starts again at page 0.
        page = 0
        return page
    }

    companion object {
        /**
         * Each method passes this field to PatchProxy.proxy with its own number. When the proxy
         * reports isSupported, the method returns early and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
