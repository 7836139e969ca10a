/*
 * Loads the Egg Party map lists for the screen and publishes them through LiveData: the main feed,
 * a user's own maps, the tag list, the "you may like" tags, and the "you may like" lists for each
 * tag. Each request is an Rx stream added with addDispose. Its success or error handler posts the
 * result paired with an isRefresh flag, so observers can tell a reset from an appended page. The
 * recommend feed, the ranking feed and the user list all share one page counter, mPage. Call
 * setRankingType or setTagType before a refresh so that the first page uses the new filter.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.creation.catalog.u5party.U5PartyCacheHelper
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntityWithComment
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapTag
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class EggPartyMapListViewModel(application: Application) : GLViewModel(
    application
) {
    /**
     * Set when a refreshing recommend request fails. Until the next refresh it sends every load to
     * the ranking feed and makes getEggPartyTagList post null.
     */
    private var mRecommendFail = false
    private var mTagType: String? = null
    /**
     * Next page to request; it is shared by every list loader that pages through mPage. A refresh
     * resets it to 1, and each successful page adds one (refresh loads 1, the next load asks for
     * page 2 with 40 items).
     */
    private var mPage = 1
    /**
     * While this still equals the Util.d expression it starts from, getEggPartyList uses the
     * recommend feed; any other value selects the ranking feed.
     */
    private var mRankingType: String = Util.d("")

    private val mMapListLd: MutableLiveData<Pair<Boolean, List<U5MapEntity>>> = MutableLiveData()
    val mapListLd: LiveData<Pair<Boolean, List<U5MapEntity>>>
        get() = mMapListLd
    private val mErrorLd: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()
    val errorLd: LiveData<Pair<Boolean, String?>>
        get() = mErrorLd

    private val mTagListLd: MutableLiveData<List<U5MapTag>?> = MutableLiveData()
    val tagListLd: LiveData<List<U5MapTag>?>
        get() = mTagListLd

    private val mYouMayLikeTagListLd: MutableLiveData<List<String>?> = MutableLiveData()
    val youMayLikeTagLd: LiveData<List<String>?>
        get() = mYouMayLikeTagListLd

    /**
     * Holds one LiveData per "you may like" tag, created lazily by getYouMayLikeListLd, so each
     * tag's observers only see their own list.
     */
    private val youMayLikeListMap = HashMap<String, MutableLiveData<List<IU5MapEntity>>>()
    /**
     * Volatile, so a write on one thread is seen by reads on another.
     */
    @Volatile
    var showRankCache = true

    @Volatile
    var showConfigCache = true

    /**
     * Picks the feed from mRankingType and mRecommendFail, then posts each page to mapListLd.
     */
    fun getEggPartyList(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            mRecommendFail = false
        }
        if (!mRankingType.equals(Util.d("")) || mRecommendFail) {
            getEggPartyRankingList(isRefresh)
        } else {
            addDispose(userRepos.feedRepo.getEggPartyRecommendList(mPage, PAGE_COUNT, mTagType)
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(Consumer { data: List<U5MapEntity> ->
                mPage++
                mMapListLd.postValue(Pair(isRefresh, data))
            }, Consumer { error: Throwable ->
                if (isRefresh) {
                    mRecommendFail = true
                    mTagListLd.postValue(null)
                    getEggPartyRankingList(true)
                } else if (error is CommonProtoException) {
                    mErrorLd.postValue(Pair(isRefresh, error.msg))
                }
            }))
        }
    }

    /**
     * Pages through the ranking feed with the same mPage counter as the recommend feed. Only
     * CommonProtoException errors reach errorLd.
     */
    private fun getEggPartyRankingList(isRefresh: Boolean) {
        addDispose(userRepos.feedRepo.getEggPartyRankingList(mPage, PAGE_COUNT, mRankingType)
            .compose(Rx2Schedulers.observableIoToMain()).subscribe(Consumer { data: List<U5MapEntity> ->
            mPage++
            mMapListLd.postValue(Pair(isRefresh, data))
        }, Consumer { error: Throwable ->
            if (error is CommonProtoException) {
                mErrorLd.postValue(Pair(isRefresh, error.msg))
            }
        }))
    }

    /**
     * 获取指定用户的地图列表
     * */
    fun getUserU5MapList(isRefresh: Boolean, uid: String?) {
        if (isRefresh) {
            mPage = 1
        }
        // With no repo available, an empty page is posted so observers still get a result.
        val repo: UserFeedInfoRepo? = RepoHelper.getUserFeedInfoRepo()
        if (repo == null) {
            mMapListLd.postValue(Pair(isRefresh, ArrayList(0)))
        } else {
            addDispose(repo.getU5MapListByUid(uid, PAGE_COUNT, mPage)
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(Consumer { result: GLResult<*> ->
                    var list: MutableList<U5MapEntity>
                    // Here mPage advances only on a successful result. A non-list payload becomes
                    // an empty list, not an error.
                    if (result.isSuccess) {
                        mPage++
                        @Suppress("UNCHECKED_CAST")
                        list = (result.specific as? List<U5MapEntity>)
                            ?.toMutableList() ?: ArrayList(0)
                        mMapListLd.postValue(Pair(isRefresh, list))
                    } else {
                        // This posts the failed result's message, or null when the result carries
                        // no detail object.
                        mErrorLd.postValue(
                            Pair(
                                isRefresh,
                                if (null == result.result) null else result.result.message
                            )
                        )
                    }
                }, Consumer { e: Throwable? ->
                    Log.e(TAG, Util.d(""), e)
                    if (e is CommonProtoException) {
                        mErrorLd.postValue(Pair(isRefresh, e.msg))
                    } else {
                        mErrorLd.postValue(Pair(isRefresh, null))
                    }
                }))
        }
    }

    /**
     * Posts null instead of the tags while the screen is on the ranking fallback, and also posts
     * null on error.
     */
    fun getEggPartyTagList() {
        addDispose(userRepos.feedRepo.getEggPartyTagList().compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                Consumer { data: List<U5MapTag> ->
                    if (mRecommendFail) {
                        mTagListLd.postValue(null)
                    } else {
                        mTagListLd.postValue(data)
                    }
                }, Consumer {
                    mTagListLd.postValue(null)
                }))
    }

    fun getU5YouMayLikeTagList() {
        addDispose(userRepos.feedRepo.getU5YouMayLikeTagList()
            .doOnNext {
                // doOnNext sits before the scheduler transform, so the tags are cached upstream of
                // the subscriber, before they are delivered to it.
                U5PartyCacheHelper.cacheYouMayLikeTagList(it)
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                Consumer { data: List<String> ->
                    mYouMayLikeTagListLd.postValue(data)
                }, Consumer {
                    mYouMayLikeTagListLd.postValue(null)
                }))
    }

    /**
     * The page is passed in, not taken from mPage, so this paging is independent of the main list.
     */
    fun getU5YouMayLikeList(tag: String?, page: Int, pageCount: Int = 50) {
        addDispose(userRepos.feedRepo.getU5YouMayLikeList(page, pageCount, tag)
            .doOnNext {
                // Only the first page for the tag matching the Util.d expression is cached.
                if (page == 1 && TextUtils.equals(Util.d(""), tag)) {
                    U5PartyCacheHelper.cacheYouMayLikeListWithTag(tag, it)
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                Consumer { data: List<U5MapEntityWithComment?> ->
                    val newList = ArrayList<IU5MapEntity>()
                    // Each element is cast to IU5MapEntity to fit the per-tag LiveData type.
                    for (element in data) {
                        newList.add(element as IU5MapEntity)
                    }
                    (getYouMayLikeListLd(tag ?: "") as MutableLiveData<List<IU5MapEntity>>).postValue(newList)
                }, Consumer {
                    (getYouMayLikeListLd(tag ?: "") as MutableLiveData<List<IU5MapEntity>>).postValue(null)
                }))
    }

    /**
     * Returns the same LiveData for repeated calls with a tag, so observers can subscribe before
     * or after a load. The loaders map a null tag to the "" key.
     */
    fun getYouMayLikeListLd(u5Tag: String): LiveData<List<IU5MapEntity>> {
        var ld = youMayLikeListMap[u5Tag]
        if (ld == null) {
            ld = MutableLiveData<List<IU5MapEntity>>()
            youMayLikeListMap[u5Tag] = ld
        }
        return ld
    }

    fun setRankingType(rankingType: String) {
        mRankingType = rankingType
    }

    fun setTagType(tagType: String?) {
        mTagType = tagType
    }

    companion object {
        const val PAGE_COUNT = 40
        private val TAG = javaClass.simpleName
    }
}
