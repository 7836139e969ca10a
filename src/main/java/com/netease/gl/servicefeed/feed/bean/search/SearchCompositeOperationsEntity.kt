/*
 * Turns a search operation result into a feed-list card, optionally filled from a linked
 * FeedEntity, and lets the list compare such cards. parse in the companion picks a
 * SearchCompositeOperationsType from the result's card module type and builds the entity. When a
 * FeedEntity is passed, parse calls setDataFromFeed, which copies a cover or image URL, a title
 * and text according to that type. COMMON picture cards take picture, title, description and link
 * straight from the operation result. Equality is keyed on type plus feedId, or on headUrl plus
 * link for COMMON cards.
 */
package com.netease.gl.servicefeed.feed.bean.search


import com.netease.gl.servicesearch.bean.SearchCompositeOperationsType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicesearch.proto.model.SearchOperationResult
import com.netease.xcrash.Util

/**
 * The fields after id and type are mutable so setDataFromFeed can fill them after construction.
 * The type defaults to COMMON, for which setDataFromFeed only stores the feed.
 */
class SearchCompositeOperationsEntity(
   val id: String,
   val searchCompositeOperationsType: SearchCompositeOperationsType =
      SearchCompositeOperationsType.COMMON,
   var headUrl: String? = null,
   var title: String? = null,
   var tag: String? = null,
   var content: String? = null,
   var feedId: String? = null,
   var link: String? = null,
   var feedEntity: FeedEntity? = null,
) : IFeed {
   override fun getType(): Int = 19626

   /**
    * Unless a patch handles the call, the feed is stored first. This happens even when the type or
    * the feed's kind means nothing else gets copied.
    */
   fun setDataFromFeed(feedEntity: FeedEntity) {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(feedEntity),
         this,
         changeQuickRedirect,
         false,
         90485,
         arrayOf<Class<*>>(FeedEntity::class.java),
         Void.TYPE
      )
      if (proxy.isSupported) {
         return
      }
      this.feedEntity = feedEntity
      // Each feed-backed type accepts only its matching kind of feed (media, long text or rich). A
      // mismatch or a null body leaves headUrl, title and content as they were.
      when (this.searchCompositeOperationsType) {
         SearchCompositeOperationsType.COMMON -> return
         SearchCompositeOperationsType.FEED_MEDIA -> {
            if (!feedEntity.isMediaFeed()) {
               return
            }
            val mediaBody: FeedContentBody? = feedEntity.feedContent.body
            if (mediaBody != null) {
               // Media cards take the first media's cover as headUrl and its text as title, while
               // content comes from the body text.
               val medias: List<Media> = feedEntity.medias!!
               val media: Media? = medias[0]
               if (media != null) {
                  this.headUrl = media.cover
                  this.title = media.text
               }
               this.content = mediaBody.text
               return
            }
            return
         }
         SearchCompositeOperationsType.FEED_LONGTEXT -> {
            if (!feedEntity.isLongTextFeed()) {
               return
            }
            val longArticleContent: FeedContentBody? = feedEntity.feedContent.body
            if (longArticleContent != null) {
               // An image is used only when the body itself lists medias, but the URL is read from
               // the first entry of feedEntity.medias, not from the body's list. Title and content
               // both come from the body.
               val hasMedias: Boolean =
                  if (longArticleContent.medias?.isNotEmpty() == true) true else false
               if (hasMedias) {
                  val medias: List<Media> = feedEntity.medias!!
                  val media: Media? = medias[0]
                  if (media != null) {
                     this.headUrl = media.url
                  }
               }
               this.title = longArticleContent.title
               this.content = longArticleContent.text
               return
            }
            return
         }
         SearchCompositeOperationsType.FEED -> {
            if (!feedEntity.isRichFeed()) {
               return
            }
            val richFeedContentBody: FeedContentBody? = feedEntity.feedContent.body
            if (richFeedContentBody != null) {
               // Rich feeds take the first media's url (not its cover) as headUrl and set no
               // title; content is the body text.
               val medias: List<Media> = feedEntity.medias!!
               val media: Media? = medias[0]
               if (media != null) {
                  this.headUrl = media.url
               }
               this.content = richFeedContentBody.text
               return
            }
            return
         }
         else -> return
      }
   }

   override fun getViewType(): Int {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(),
         this,
         changeQuickRedirect,
         false,
         90486,
         arrayOf<Class<*>>(),
         Int::class.java
      )
      return if (proxy.isSupported) {
         proxy.result as Int
      } else getType()
   }

   override fun isContentSame(feed: IFeed?): Boolean {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(feed),
         this,
         changeQuickRedirect,
         false,
         90487,
         arrayOf<Class<*>>(IFeed::class.java),
         Boolean::class.java
      )
      if (proxy.isSupported) {
         return proxy.result as Boolean
      }
      // Cards of another class, or of the same class with a different type, never match.
      if (feed == null || feed !is SearchCompositeOperationsEntity) {
         return false
      }
      if (searchCompositeOperationsType != feed.searchCompositeOperationsType) {
         return false
      }
      return when (searchCompositeOperationsType) {
         SearchCompositeOperationsType.COMMON -> {
            // A non-null link equal on both sides is required, plus an equal headUrl; two null
            // headUrls count as equal here.
            headUrl == feed.headUrl && link != null && link == feed.link
         }
         // Feed-backed types match on an equal, non-null feedId. A card without a feedId matches
         // nothing, not even itself.
         SearchCompositeOperationsType.FEED -> feedId != null && feedId == feed.feedId
         SearchCompositeOperationsType.FEED_MEDIA -> feedId != null && feedId == feed.feedId
         SearchCompositeOperationsType.FEED_LONGTEXT -> feedId != null && feedId == feed.feedId
         else -> feedId != null && feedId == feed.feedId
      }
   }

   override fun isIdSame(feed: IFeed?): Boolean {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(feed),
         this,
         changeQuickRedirect,
         false,
         90488,
         arrayOf<Class<*>>(IFeed::class.java),
         Boolean::class.java
      )
      // Identity reuses the content test, so two cards count as the same item exactly when the
      // keys above match.
      return if (proxy.isSupported) {
         proxy.result as Boolean
      } else isContentSame(feed)
   }

   /**
    * Does nothing, so a matched card keeps its own fields and feedEntity.
    */
   override fun replace(feed: IFeed?) {

   }

   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null

      @JvmOverloads
      fun parse(
         searchOperationResult: SearchOperationResult,
         feedEntity: FeedEntity? = null
      ): SearchCompositeOperationsEntity? {
         // The companion object itself is passed as the proxy target, and a patched result
         // replaces the whole parse.
         val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
               searchOperationResult,
               feedEntity
            ), this,
            changeQuickRedirect,
            false,
            90489,
            arrayOf<Class<*>>(SearchOperationResult::class.java, FeedEntity::class.java),
            SearchCompositeOperationsEntity::class.java
         )
         if (proxy.isSupported) {
            return proxy.result as SearchCompositeOperationsEntity?
         }
         // Checked first because every branch below unwraps id with !!.
         if (searchOperationResult.id == null) return null
         // The module type is compared with strings produced by Util.d. The first and last
         // branches build feed-backed cards, and the middle branch builds a COMMON picture card.
         when (searchOperationResult.cardModuleType) {
            Util.d(""), Util.d("") -> {
               // Without a feedId no feed-backed card is built, and parse returns null.
               return if (searchOperationResult.feedId != null) {
                  (SearchCompositeOperationsEntity(
                     searchOperationResult.id!!,
                     when (searchOperationResult.cardModuleType) {
                        // The module type is matched a second time to pick FEED, FEED_MEDIA or
                        // FEED_LONGTEXT. A value none of these lists falls back to COMMON, for
                        // which setDataFromFeed copies nothing.
                        Util.d("") -> {
                           SearchCompositeOperationsType.FEED
                        }

                        Util.d("") -> {
                           SearchCompositeOperationsType.FEED_MEDIA
                        }

                        Util.d("") -> {
                           SearchCompositeOperationsType.FEED_LONGTEXT
                        }

                        else -> {
                           SearchCompositeOperationsType.COMMON
                        }
                     },
                     tag = searchOperationResult.cardTag,
                     feedId = searchOperationResult.feedId,
                     feedEntity = feedEntity
                  ).also {
                     // Display fields are filled only when a feed was passed. Otherwise only id,
                     // type, tag and feedId are set, and headUrl, title and content stay null.
                     feedEntity?.let { fe ->
                        it.setDataFromFeed(fe)
                     }
                  }
                  )
               } else {
                  null
               }
            }

            Util.d("") -> {
               // picUrl is required and becomes headUrl; title, description and link are copied as
               // given. No feedId is set, so this card's equality rests on headUrl and link.
               return if (searchOperationResult.picUrl != null) {
                  SearchCompositeOperationsEntity(
                     searchOperationResult.id!!,
                     SearchCompositeOperationsType.COMMON,
                     searchOperationResult.picUrl!!,
                     title = searchOperationResult.title,
                     tag = searchOperationResult.cardTag,
                     content = searchOperationResult.description,
                     link = searchOperationResult.link
                  )
               } else {
                  null
               }
            }

            Util.d("") -> {
               // Builds a feed-backed card by the same steps as the first branch.
               return if (searchOperationResult.feedId != null) {
                  (SearchCompositeOperationsEntity(
                     searchOperationResult.id!!,
                     when (searchOperationResult.cardModuleType) {
                        Util.d("") -> {
                           SearchCompositeOperationsType.FEED
                        }

                        Util.d("") -> {
                           SearchCompositeOperationsType.FEED_MEDIA
                        }

                        Util.d("") -> {
                           SearchCompositeOperationsType.FEED_LONGTEXT
                        }

                        else -> {
                           SearchCompositeOperationsType.COMMON
                        }
                     },
                     tag = searchOperationResult.cardTag,
                     feedId = searchOperationResult.feedId,
                     feedEntity = feedEntity
                  ).also {
                     feedEntity?.let { fe ->
                        it.setDataFromFeed(fe)
                     }
                  }
                  )
               } else {
                  null
               }
            }
         }
         // Reached when no branch matches the module type.
         return null
      }
   }
}
