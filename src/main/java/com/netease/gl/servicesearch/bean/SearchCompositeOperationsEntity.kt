/*
 * Builds operation cards for search results from a SearchOperationResult: either a plain card with
 * picture, title, description, tag and link, or a feed card that stores a feed id and can copy its
 * head image, title and text from a FeedEntity. parse checks that id and cardModuleType are
 * present and picks the card kind from cardModuleType. When a FeedEntity is passed, parse calls
 * setDataFromFeed, which copies fields according to the kind fixed at construction. As an IFeed,
 * cards of the same kind match on head image plus link or on feed id, and the id check uses the
 * same test.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.proto.model.SearchOperationResult
import com.netease.xcrash.Util

/**
 * id and the card kind are fixed at construction, and the display fields are mutable so
 * setDataFromFeed can fill them after parse has built the card.
 */
class SearchCompositeOperationsEntity(
        val id: String,//SearchOperationResult中的id
        val searchCompositeOperationsType: SearchCompositeOperationsType = SearchCompositeOperationsType.COMMON,
        var headUrl: String? = null,//运营卡片头图
        var title: String? = null,//运营卡片标题
        var tag: String? = null,//运营卡片标签
        var content: String? = null,//运营卡片内容
        var feedId: String? = null,//动态id
        var link: String? = null,//链接
        var feedEntity: FeedEntity? = null

) : IFeed {

    /**
     * Returns true only for another card of the same kind. COMMON cards match when their head
     * images are equal (two nulls count as equal) and their link is non-null and equal. Feed kinds
     * match on a non-null, equal feedId. Title, tag and content are never compared.
     */
    override fun isContentSame(feed: IFeed?): Boolean {

        if (feed != null && feed is SearchCompositeOperationsEntity) {
            if (searchCompositeOperationsType == feed.searchCompositeOperationsType) {
                return when (searchCompositeOperationsType) {
                    SearchCompositeOperationsType.COMMON -> {
                        if (headUrl == feed.headUrl && link != null && link == feed.link) {
                            true
                        } else {
                            false
                        }
                    }
                    else -> {
                        feedId != null && feedId == feed.feedId
                    }
                }
            }
        }
        return false
    }

    /**
     * A fixed code also used as the view type, so every card of this class shares one holder type
     * whatever its kind.
     */
    override fun getType(): Int = 19626

    override fun getViewType(): Int = getType()

    /**
     * Identity uses the content test, so two COMMON cards with the same link and head image count
     * as the same item even when their ids differ.
     */
    override fun isIdSame(feed: IFeed?): Boolean {
        return isContentSame(feed)
    }

    override fun replace(feed: IFeed?) {

    }

    //把feedEntity中的信息填充到当前Entity中
    fun setDataFromFeed(feedEntity: FeedEntity) {
        // The feed is stored before the kind check, so it is kept even when the feed's own type
        // does not match and no field gets filled.
        this.feedEntity = feedEntity
        when (searchCompositeOperationsType) {
            // The media card takes its head image and title from the first media's cover and text,
            // and its content from the body text. Fields are set only when the feed reports a
            // media feed and has a body.
            SearchCompositeOperationsType.FEED_MEDIA -> {
                if (feedEntity.isMediaFeed()) {
                    feedEntity.feedContent.body?.let {
                        feedEntity.medias!!.let {
                            it.let {
                                it[0]?.let {
                                    headUrl = it.cover
                                    title = it.text
                                }
                            }
                        }
                        content = it.text
                    }
                }
            }
            // The long-text card reads the head image from the url of the first entry in
            // feedEntity.medias, but only when the body's own media list is non-empty. Title and
            // content come from the body.
            SearchCompositeOperationsType.FEED_LONGTEXT -> {
                if (feedEntity.isLongTextFeed()) {
                    feedEntity.feedContent.body?.let {
                        it.medias?.let {
                            if (it.isNotEmpty()) {
                                feedEntity.medias!!.let {
                                    it[0]?.let {
                                        headUrl = it.url
                                    }
                                }
                            }
                        }
                        title = it.title
                        content = it.text
                    }
                }
            }
            // The rich card takes its head image from the first media url and its content from the
            // body text. The title is left unchanged.
            SearchCompositeOperationsType.FEED -> {
                if (feedEntity.isRichFeed()) {
                    feedEntity.feedContent.body?.let {
                        feedEntity.medias!!.let {
                            it.let {
                                it[0]?.let {
                                    headUrl = it.url
                                }
                            }
                        }
                        content = it.text
                    }
                }
            }
            // COMMON cards keep the fields set from the operation result.
            SearchCompositeOperationsType.COMMON -> {

            }
        }
    }

    companion object {
        /**
         * This overload passes no feed. Feed cards built this way keep null display fields until
         * setDataFromFeed is called.
         */
        fun parse(result: SearchOperationResult): SearchCompositeOperationsEntity? {
            return parse(result, null)
        }

        /**
         * Returns null when id or cardModuleType is null, when the module type matches no branch,
         * when a COMMON card has no picUrl, or when a feed card has no feedId.
         */
        fun parse(searchOperationResult: SearchOperationResult, feedEntity: FeedEntity? = null): SearchCompositeOperationsEntity? {
            var searchComposite: SearchCompositeOperationsEntity? = null
            searchOperationResult.id?.let {
                searchOperationResult.cardModuleType?.let {
                    when (it) {
                        // Kotlin's when takes the first matching branch, so a value matched here
                        // wins over the same value in the feed branch below.
                        Util.d("") -> {
                            searchOperationResult.picUrl?.let {
                                searchComposite = SearchCompositeOperationsEntity(searchOperationResult.id!!,
                                        SearchCompositeOperationsType.COMMON,
                                        headUrl = it,
                                        title = searchOperationResult.title,
                                        content = searchOperationResult.description,
                                        tag = searchOperationResult.cardTag,
                                        link = searchOperationResult.link)
                            }

                        }
                        // These three module types produce a feed card. The inner when maps each
                        // one to its kind and falls back to COMMON.
                        Util.d(""),
                        Util.d(""),
                        Util.d("") -> {
                            searchOperationResult.feedId?.let {
                                searchComposite = SearchCompositeOperationsEntity(searchOperationResult.id!!,
                                        searchOperationResult.cardModuleType?.let {
                                            when (it) {
                                                Util.d("") -> {
                                                    SearchCompositeOperationsType.FEED_MEDIA
                                                }
                                                Util.d("") -> {
                                                    SearchCompositeOperationsType.FEED
                                                }
                                                Util.d("") -> {
                                                    SearchCompositeOperationsType.FEED_LONGTEXT
                                                }
                                                else -> {
                                                    SearchCompositeOperationsType.COMMON
                                                }
                                            }
                                        } ?: SearchCompositeOperationsType.COMMON,
                                        headUrl = null,
                                        title = null,
                                        content = null,
                                        tag = searchOperationResult.cardTag,
                                        feedId = it,
                                        feedEntity = feedEntity)
                                // Fields are filled after construction, so the kind already chosen
                                // decides which feed fields are copied.
                                feedEntity?.let {
                                    searchComposite?.setDataFromFeed(it)
                                }
                            }
                        }
                    }
                }
            }
            return searchComposite
        }
    }
}
