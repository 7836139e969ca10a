/*
 * Builds a video feed list, delivered as LiveData of GLResult, from one of several repository
 * sources. The choice depends on streamInfo, listType and squareId. The paging state lastFeedId
 * and page is reset when a load is not a load-more. It is advanced inside fetchData's map step on
 * every emitted response, whatever its result code. fetchWithPreloadFeed either delegates to
 * fetchData or wraps an already prepared list. getCircleStreamData reads page to decide whether a
 * card request is zipped in, so it must run before map increments page.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.app.Application
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class SpotLightVideoStreamViewModel(application: Application) : FeedVideoStreamViewModel(application) {

    /**
     * Cursor passed to the discovery requests. It holds the id of the last entity in the latest
     * response, or an empty string when that response had none.
     */
    private var lastFeedId: String? = null
    /**
     * Passed to the recommendation request. Also gates the extra card request in
     * getCircleStreamData, which only happens while this is 0.
     */
    private var page = 0L // 首次加载为0，每次加载成功后递增

    fun fetchWithPreloadFeed(
        squareId: String?,
        tagId: String?,
        streamInfo: String?,
        preparedFeed: List<FeedEntity>?,
        listType: Int,
        channelId: String?,
        tags: List<String>?
    ): LiveData<GLResult<List<IFeed>>> {
        // This path never runs fetchData's map, so page stays 0 and lastFeedId stays empty after a
        // preloaded list is shown.
        lastFeedId = ""
        page = 0
        val result = if (preparedFeed.isNullOrEmpty()) {
            fetchData(squareId, tagId, streamInfo, false, listType, channelId, tags)
        } else {
            val result = MutableLiveData<GLResult<List<IFeed>>>()
            // Copies the prepared list on the io scheduler and posts it as SUCCESS. postValue is
            // used because the callback is not on the main thread.
            val disposable = Rx2Creator.createObservable {
                preparedFeed.toMutableList()
            }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    result.postValue(GLResult(GLProtoResult.SUCCESS, it))
                }, {
                    result.postValue(GLResult(GLProtoResult.UNKNOWN))
                })
            addDispose(disposable)
            result
        }
        return result
    }

    fun fetchData(
        squareId: String?,
        tagId: String?,
        streamInfo: String?,
        loadMore: Boolean,
        listType: Int,
        channelId: String?,
        tags: List<String>?
    ): LiveData<GLResult<List<IFeed>>> {
        if (!loadMore) {
            lastFeedId = ""
            page = 0
        }
        val result = MutableLiveData<GLResult<List<IFeed>>>()
        // Source order: a non-empty streamInfo wins, then listType 5, then an empty squareId, and
        // otherwise the circle stream. For example, streamInfo null, listType 3 and squareId "a"
        // lead to getCircleStreamData. If the chosen repository is null, the chain is never built
        // and result receives no value.
        val disposable = if (streamInfo != null && streamInfo.isNotEmpty()) {
            feedRepo?.getRecommendationListRx2(streamInfo, squareId, page)
        } else {
            if (listType == 5) {
                feedRepo?.getDiscoveryChannelFeedList(
                    channelId,
                    Util.d(""),
                    true,
                    Util.d(""),
                    squareId,
                    tags,
                    listOf(2, 3).toIntArray()
                )
            } else {
                if (squareId.isNullOrEmpty()) {
                    discoveryRepo?.loadDiscoveryRecommendFeed(
                        loadMore,
                        lastFeedId,
                        Util.d(""),
                        Util.d(""),
                        "",
                        listOf(2, 3).toIntArray()
                    )
                } else {
                    getCircleStreamData(squareId, tagId, loadMore)
                }
            }
        }?.map {
            // A null specific or an empty first list yields an empty feed list. The original
            // result code is still kept.
            val extraVideoCard: List<FeedEntity>? = it.specific?.first
            val list = if (extraVideoCard.isNullOrEmpty()) {
                mutableListOf()
            } else {
                extraVideoCard
            }
            // The page is incremented even when the list is empty, so repeated empty responses
            // keep advancing page.
            lastFeedId = list.lastOrNull()?.id ?: ""
            page++
            getRecommendCards().clear()
            it.specific?.second?.let(getRecommendCards()::addAll)
            // hookCurrentFetchData sees the raw list first. filterFeedValid then drops any entry
            // it maps to null.
            val feed = list
                .toMutableList<IFeed>()
                .let(this::hookCurrentFetchData)
                .mapNotNull(this::filterFeedValid)
            GLResult(it.result, feed)
        }
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                result.postValue(it)
            }, {
                it.printStackTrace()
                // Any error in the chain becomes UNKNOWN with no list.
                result.postValue(GLResult(GLProtoResult.UNKNOWN))
            })
        addDispose(disposable)
        return result
    }

    private fun getCircleStreamData(
        squareId: String?,
        tagId: String?,
        isLoadMore: Boolean
    ): Observable<GLResult<Pair<List<FeedEntity>, List<AdCard<*>>>>>? {
        // A null tagId sends no extra class. Otherwise the request carries exactly that one tag.
        val extraClass = if (tagId == null) {
            emptyList()
        } else {
            listOf(tagId)
        }

        val resultObserver = discoveryRepo?.loadDiscoveryDeepinFeed(
            isLoadMore,
            lastFeedId,
            Util.d(""),
            Util.d(""),
            "",
            squareId,
            extraClass,
            -1,
            listOf(2, 3).toIntArray()
        )

        // 第0页时，额外请求卡片并与列表结果合并
        var zeroPageCardResultObserver: Observable<GLResult<Pair<List<FeedEntity>, List<AdCard<*>>>>>? = null
        // Page 0 means this is the first circle load since the last reset.
        if (page == 0L) {
            // 第0页根据当前角色请求卡片
            val roleEntityObservable = Rx2Creator.createObservable {
                var role: RoleEntity? = null
                // The role lookup needs both app info for the square and a stored role id. If
                // either is missing, a default RoleEntity is used for the card request.
                val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
                val roleId = uInfoRepo?.let {
                    val squareKey = String.format(Util.d(""), squareId)
                    it.getSettingSync(squareKey)
                }
                if (appInfo != null && roleId != null) {
                    role = uInfoRepo?.queryRoleSync(appInfo.appKey, roleId)
                }
                role ?: RoleEntity()
            }
            val orMixCardResultObserver = roleEntityObservable.flatMap { roleEntity ->
                discoveryRepo?.fetchDeepinVideoCards(
                    squareId, roleEntity.appKey, roleEntity.roleId, roleEntity.server
                )
            }
            // 两次请求都统一为请求结果
            if (resultObserver != null) {
                // Card lists are concatenated, main response first, then the card response. The
                // feed list and the result code come from the main response alone.
                zeroPageCardResultObserver = Observable.zip(resultObserver, orMixCardResultObserver, BiFunction { t1, t2 ->
                    val list: List<AdCard<*>> = ArrayList<AdCard<*>>().apply {
                        t1.specific?.second?.let(this::addAll)
                        t2.specific?.second?.let(this::addAll)
                    }
                    // A null specific throws here. onErrorReturn turns that into UNKNOWN with null
                    // specific, and fetchData's map then emits an empty list.
                    GLResult(t1.result, Pair(t1.specific!!.first, list))
                }).onErrorReturn {
                    GLResult(GLProtoResult.UNKNOWN, null)
                }
            }
        }
        // After page 0, or when the main request is null, only the plain deep-in request is
        // returned.
        return zeroPageCardResultObserver ?: resultObserver
    }
}
