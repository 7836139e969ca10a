/*
 * Turns one draft entity into a FeedDraftContentViewBean for the draft grid. It copies the
 * edit-mode state and the item click listener from the activity, then uses entity.type to pick a
 * cover: an image URL, text content, or the round-rectangle placeholder drawable. The category
 * then decides whether a failure reason is copied. The activity has to be able to supply its
 * edit-mode data and click listener before build is called.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import android.text.TextUtils
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity

class FeedDraftContentViewBeanFactory(private val activity: FeedDraftActivity25) {
    fun build(entity: FeedDraftEntity): FeedDraftContentViewBean {
        val bean = FeedDraftContentViewBean(entity)
        bean.isEditModelLData = activity.isEditModelLD()
        bean.onItemClickListener = activity.getOnItemClickListener()
        // Every fallback branch below calls this one lambda, so the placeholder drawable is chosen
        // in a single place.
        val setDefaultCover = { bean.coverResourceId = R.drawable.placeholder_pic_round_rectangle }
        when (entity.type) {
            7 -> {
                val link = entity.draftLink
                if (link != null) {
                    // TextUtils.isEmpty treats null and "" alike, so a remote imgUrl wins and the
                    // local path is used only when the URL is missing or blank.
                    if (!TextUtils.isEmpty(link.imgUrl)) {
                        bean.coverUrl = link.imgUrl
                    } else if (!TextUtils.isEmpty(link.imgLocalPath)) {
                        bean.coverUrl = link.imgLocalPath
                    } else {
                        setDefaultCover()
                    }
                } else {
                    setDefaultCover()
                }
            }
            // Editable beans take their cover from the draft's own media. Other beans read the
            // first media of the entity's feed content instead.
            2, 3 -> if (bean.isEditableType) {
                // An empty media list goes straight to the placeholder without asking for
                // firstImage.
                if (entity.getDraftMedias().isEmpty()) {
                    setDefaultCover()
                } else {
                    val coverImage = entity.firstImage
                    if (coverImage != null) {
                        bean.coverUrl = coverImage.path
                    } else {
                        setDefaultCover()
                    }
                }
            } else {
                val medias = entity.draftEntityNoNull.feedContent.body.medias
                if (medias != null && !medias.isEmpty()) {
                    bean.coverUrl = medias[0].appendCover
                } else {
                    setDefaultCover()
                }
            }
            4 -> {
                val _feedEntity = entity.reportEntityNoNull
                // a forwarded feed shows the cover of its origin
                val feedEntity = (_feedEntity.feedContent.body.origin ?: _feedEntity)
                if (feedEntity.hasRichFeed()) {
                    // Type 3 here is checked on the feed entity, which may be the origin, not on
                    // the draft. It selects appendCover instead of the plain url.
                    val isVideo = feedEntity.type == 3
                    val medias = feedEntity.feedContent.body.medias
                    if (medias != null && !medias.isEmpty()) {
                        if (medias[0] != null) {
                            bean.coverUrl = if (isVideo) medias[0].appendCover else medias[0].url
                        } else {
                            setDefaultCover()
                        }
                    } else {
                        setDefaultCover()
                    }
                } else if (feedEntity.isLinkFeed()) {
                    val link = feedEntity.feedContent.body.link
                    // Only null is checked here, so an empty imgUrl is still used as the cover.
                    // Type 7 above treats an empty value differently.
                    if (link?.imgUrl != null) {
                        bean.coverUrl = link.imgUrl
                    } else {
                        setDefaultCover()
                    }
                }
            }
            // These types get a text cover and no image URL or placeholder.
            1, 10 -> bean.textCoverContent = entity.defaultContent
            8 -> {
                val comicInfo = entity.postVerticalComicData
                // The placeholder is set first and then replaced only when an icon URL exists.
                // This ordering means the bean always ends up with some cover.
                setDefaultCover()
                if (comicInfo != null && !TextUtils.isEmpty(comicInfo.iconUrl)) {
                    bean.coverUrl = comicInfo.iconUrl
                }
            }
        }
        if (entity.category == 1) {
            // A null reason becomes "", so failureReason is never null for category 1.
            bean.failureReason = entity.reason ?: ""
        }
        return bean
    }
}
