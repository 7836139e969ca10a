/*
 * Pages a topic's feed from feedRepo, either in reply order or in time order, and puts a fixed set
 * of cards at the top of the first page. initParams must run before fetching. Until a topic name
 * is set, or while captureStyle is true, a fetch returns only the fixed cards and skips the
 * repository. lastMaxTime is the paging cursor: getMaxValue and getMinValue set it, and the
 * reply-order fetch also writes it. A non-empty scheme name also starts a separate load whose
 * result is published through schemeAnswerCardData.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedCardWrap
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedHeaderData
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreSchemeReplyWrap
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedReplyWrap
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.RankingItemTab
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeData
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

class ScoreFeedViewModel(application: Application) : FeedDataSourceViewModel<Long>(application) {
    /**
     * getMaxValue resets it to Long.MAX_VALUE. getMinValue sets it to the last entity's
     * createTime. A successful reply-order page overwrites it with the cursor the server returns.
     */
    private var lastMaxTime = 0L
    private var topicName: String = ""
    private var configTab: RankingItemTab? = null
    /**
     * Starts with an empty id, and initParams replaces it with one built from the real item id.
     */
    private var allReplyWrap: ScoreFeedReplyWrap = ScoreFeedReplyWrap("")
    private var schemaReplyWrap: ScoreSchemeReplyWrap? = null
    //是否按回复排序
    var sortByReply = true
    /**
     * When true, fetchFromRepoImpl returns only the fixed cards and does not query the repository.
     */
    var captureStyle: Boolean = false

    private val _schemeAnswerCardData: MutableLiveData<CreationRankingSchemeData> = MutableLiveData()
    val schemeAnswerCardData: LiveData<CreationRankingSchemeData> = _schemeAnswerCardData

    /**
     * Each add(0) pushes earlier items back, so the result is ordered allReplyWrap, then the
     * scheme wrap, then the config tab card, each only if present.
     */
    private fun buildEmptyFeedResult() : GLResult<List<IFeed>> {
        val list = arrayListOf<IFeed>().apply {
           configTab?.let {
               add(0, ScoreFeedCardWrap(it))
           }
           schemaReplyWrap?.let {
               add(0, it)
           }
           add(0, allReplyWrap)
        }
        return GLResult(GLProtoResult.SUCCESS, list)
    }

    override fun fetchFromRepoImpl(maxValue: Long?): LiveData<GLResult<List<IFeed>>> {
        // The result is posted to a fresh LiveData, so it reaches observers asynchronously, like a
        // repository result would.
        if (topicName.isEmpty() || captureStyle) return MutableLiveData<GLResult<List<IFeed>>>().apply {
            postValue(buildEmptyFeedResult())
        }
        return if (sortByReply) {
            // The reply-order response is a pair: the first value is the page and the second is
            // the next cursor. The cursor only advances on success, so a failed page is retried
            // from the same lastMaxTime.
            feedRepo.getTopicReplyList(topicName, lastMaxTime, false)
                    .map {
                        if (it.result.isSuccess) {
                            lastMaxTime = it.specific.second
                        }
                        GLResult(it.result, it.specific.first as List<IFeed>)
                    }
        } else {
            // The time-order response is the page itself. lastMaxTime is not touched here, so
            // paging depends on getMinValue reading the last entity.
            feedRepo.getTopicTimeList(topicName, lastMaxTime, false).map {
                GLResult(it.result, it.specific as List<IFeed>)
            }
        }
    }

    fun initParams(itemId: String, topicName: String, configTab: RankingItemTab?, schemeName: String?, captureStyle: Boolean) {
        this.topicName = topicName
        this.configTab = configTab
        this.allReplyWrap = ScoreFeedReplyWrap(itemId)
        this.captureStyle = captureStyle

        // A null or empty scheme name drops the scheme card. Any other value creates the card and
        // starts loading its answer data.
        if (schemeName.isNullOrEmpty()) {
            schemaReplyWrap = null
        } else {
            schemaReplyWrap = ScoreSchemeReplyWrap(itemId, schemeName)
            loadSchemeCardList()
        }
    }

    private fun loadSchemeCardList() {
        val gameCreationRepo = RepoHelper.getGameCreationRepo()
        val rankingItemId = schemaReplyWrap?.rankingItemId
        // Posts null when the repository or the ranking item id is missing, so observers still
        // receive a value.
        if (gameCreationRepo == null || rankingItemId.isNullOrEmpty()) {
            _schemeAnswerCardData.postValue(null)
            return
        }
        val disposable = gameCreationRepo.rxRankingSchemeAnswerCardData(rankingItemId)
                .compose(Rx2Schedulers.observableIoToMain())?.subscribe({
                    _schemeAnswerCardData.postValue(it)

                }, {
                    _schemeAnswerCardData.postValue(null)
                })
        // The subscription is handed to addDispose, so it is tied to the view model's own cleanup.
        disposable?.let { addDispose(it) }
    }

    /**
     * On refresh, removes fixed cards left from earlier pages, then inserts them again in a fixed
     * order.
     */
    override fun hookAfterFetchData(source: List<IFeed>?, isRefresh: Boolean): MutableList<IFeed>? {
        val mutableList = super.hookAfterFetchData(source, isRefresh)
        // 第一页增加allReply
        if (isRefresh) {
            // 先移除各种重复项
            val iterator = mutableList?.iterator()
            while (iterator?.hasNext() == true) {
                val next = iterator.next()
                if (next is IFeed) {
                    when (next) {
                        is ScoreFeedCardWrap,
                        is ScoreFeedReplyWrap,
                        is ScoreFeedHeaderData,
                        is ScoreSchemeReplyWrap -> {
                            iterator.remove()
                            continue
                        }
                    }
                    // The scan stops at the first FeedEntity, so fixed cards are removed only from
                    // the front of the list before real feed items.
                    if (next is FeedEntity) {
                        // 不是排序卡片 break 循环
                        break
                    }
                }
            }
            // The header is added only when a topic name is set. After all four insertions the
            // order is allReplyWrap, the scheme wrap, the config tab card, the header, and then
            // the feed.
            if (topicName.isNotEmpty()) {
                mutableList?.add(0, ScoreFeedHeaderData(sortByReply = sortByReply))
            }
            configTab?.let {
                mutableList?.add(0, ScoreFeedCardWrap(it))
            }
            schemaReplyWrap?.let {
                mutableList?.add(0, it)
            }
            mutableList?.add(0, allReplyWrap)
        }
        return mutableList
    }

    override fun getMaxValue(): Long? {
        // A refresh starts from Long.MAX_VALUE, so the first page begins at the newest entries.
        lastMaxTime = Long.MAX_VALUE
        return lastMaxTime
    }

    override fun getMinValue(): Long? {
        // The next-page cursor is the createTime of the last item if that item is a FeedEntity.
        // Otherwise it returns Long.MAX_VALUE and leaves lastMaxTime unchanged.
        if (list.size > 0) {
            val entity = list[list.size - 1]
            if (entity is FeedEntity) {
                lastMaxTime = entity.createTime
                return lastMaxTime
            }
        }
        return Long.MAX_VALUE
    }
}
