/*
 * Turns a comment into a feed-post draft and announces it as a FeedPostEvent on the event bus. The
 * ranking path picks the comment's own image or requests a generated ranking image, then converts
 * it to a YixinImage with urlToYixinImage, which downloads the bitmap and saves it to the
 * short-video photo path. It then builds a draft carrying text, hashtags, a ranking attribute and
 * the square tag, and posts it as a sticky event. The repost path runs on the database IO
 * executor, resolves the replied user and posts a repost draft as a non-sticky event.
 */
package com.netease.gl.compfeed.feed.comment

import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.post.event.FeedPostEvent
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.CommentRich
import com.netease.gl.servicefeed.feed.model.FeedAttributeData
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo
import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData
import com.netease.gl.servicefeed.feed.proto.GenerateImg
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.file.AttachmentStore
import com.netease.gl.glbase.util.file.FileUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import io.reactivex.Observable
import java.util.concurrent.Callable

object CommentUtils {

    @JvmStatic
    fun checkAndPostRankingCommentToFeed(rankingItem: RankingItemInfo?, comment: Comment?, squareId: String?) {
        // Nothing happens unless the ranking item has a non-empty rankingId and the comment is
        // flagged isShareAsFeed.
        if (rankingItem != null && !rankingItem.rankingId.isNullOrEmpty() &&
            comment != null && comment.isShareAsFeed) {

            // use the comment's own image if it has one, otherwise generate a ranking image
            val observable: Observable<YixinImage> = if (!comment.commentRich?.url.isNullOrEmpty()) {
                urlToYixinImage(comment.commentRich?.url, null)
            } else {
                // The ranking image is generated from the comment text with its rich tag and media
                // tag stripped, plus the creation score as a string and the ranking title. The
                // GenerateImg is passed on so the resulting YixinImage is marked as generated.
                generateRankingImage(
                    comment.content.replace(CommentRich.getTagStrFromComment(comment.commentRich), "")
                        .replace(CommentRich.FEED_COMMENT_MEDIA_TAG, ""),
                    squareId, comment.creationScore.toString(), rankingItem.title)
                    ?.flatMap { urlToYixinImage(it.url, it) }
                    ?: Observable.just<YixinImage>(null)
            }

            observable
                .map {
                    val list = ArrayList<YixinImage>()
                    if (it != null) {
                        list.add(it)
                    }
                    list
                }
                .onErrorReturn {
                    ArrayList<YixinImage>()
                }
                .map {
                    val entity = FeedDraftEntity.buildDraftEntity(2, null, "", null, null, "")
                    val builder = StringBuilder()
                    if (!comment.content.isNullOrEmpty()) {
                        builder.append(
                            comment.content
                                .replace(CommentRich.getTagStrFromComment(comment.commentRich), "")
                                .replace(CommentRich.FEED_COMMENT_MEDIA_TAG, ""))
                    }
                    // The Util.d("") result is appended after the comment text even when the
                    // content is empty, so it always comes before the hashtags.
                    builder.append(Util.d(""))

                    // add hashtag
                    if (!rankingItem.title.isNullOrEmpty()) {
                        // For example, title "Best" and topic "Food" give "...#Best##Food#".
                        builder.append("#${rankingItem.title}#")
                    }
                    if (!rankingItem.topicName.isNullOrEmpty()) {
                        builder.append("#${rankingItem.topicName}#")
                    }

                    entity.draftBody.text = builder.toString()
                    entity.draftMedias = it
                    // The content type follows the media list: 1 when it is empty, 2 when it holds
                    // the image.
                    if (it.isEmpty()) {
                        entity.getDraftContent().type = 1
                    } else {
                        entity.getDraftContent().type = 2
                    }

                    val list = ArrayList<FeedAttributeInfo>()
                    // Links the draft to the ranking item id and carries the comment id in its
                    // external data.
                    val attr = FeedAttributeInfo(Util.d(""), rankingItem.id)
                    val extraData = FeedAttributeData()
                    extraData.commentId = comment.id
                    attr.externalData = extraData
                    list.add(attr)
                    entity.setAttributeInfoListToFeedContent(list)

                    entity.uid = RepoHelper.getUid()

                    // The tag list is always reset to empty. The square's tag and id are only
                    // filled in when the cached square exists and has a non-empty tag.
                    val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
                    entity.circle = square
                    val draftContent = entity.getDraftContent()
                    draftContent.tagList = ArrayList()
                    if (square != null && !TextUtils.isEmpty(square.tag)) {
                        draftContent.tagList.add(square.tag)
                        draftContent.squareId = square.id
                    }
                    // extraData is created if absent so the isFromScore flag can always be set.
                    if (entity.extraData == null) {
                        entity.extraData = FeedDraftExtData()
                    }
                    entity.extraData?.isFromScore = true
                    entity
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    EventbusUtil.postSticky(FeedPostEvent(it, squareId))
                },{
                    // Image errors are already absorbed by onErrorReturn, so this toast fires only
                    // for failures in draft building or later.
                    ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
                })
        }
    }


    @JvmStatic
    fun checkAndRepostCommentToFeed(feedEntity: FeedEntity?, comment: Comment?, squareId: String?) {
        var commentText = ""
        // All the work runs on the databaseIO executor because queryUserInfo is a repository
        // lookup. The event is posted from that executor.
        GLAppProfile.get().executors.databaseIO().execute {
            if (feedEntity != null && comment != null
                && comment.isRepostToFeed
            ) {
                if (!TextUtils.isEmpty(comment.repostContent)) {
                    var userInfoEntity: UserInfoEntity? = null
                    if (!TextUtils.isEmpty(comment.replyUid)) {
                        userInfoEntity = RepoHelper.getFeedRepo()?.queryUserInfo(comment.replyUid)
                        // A reply target missing from the repository falls back to
                        // UserInfoEntity().mockIfEmpty(), so reply text can still be built.
                        if (userInfoEntity == null) {
                            userInfoEntity = UserInfoEntity().mockIfEmpty()
                        }
                    }
                    // userInfoEntity is only non-null when replyUid is non-empty. Without a reply
                    // target, commentText stays "".
                    if (userInfoEntity != null) {
                        commentText = FeedContentUtil.getRepostCommentText(userInfoEntity, comment.repostContent)
                    }
                }
                // With an empty commentText the result is the repost string plus one trailing
                // space, e.g. "A ".
                val feedString = comment.toRepostString() + " " + commentText
                val draftEntity =
                    FeedDraftEntity.buildRepostFeedByComment(feedEntity, feedString, comment.id)
                // Sets extraPost on the repost draft before it is posted.
                draftEntity.extraPost = true
                EventbusUtil.post(FeedPostEvent(draftEntity, squareId))
            }
        }
    }

    /**
     * Returns null when the user feed info repository or its request observable is null. Otherwise
     * it maps the response to its image.
     */
    private fun generateRankingImage(text: String, id: String?, score: String, title: String?): Observable<GenerateImg>? {
        return RepoHelper.getUserFeedInfoRepo()?.let {
            it.getGenerateRankingImage(text, id, score, title)?.map {
                it.image
            }
        }
    }

    internal fun urlToYixinImage(url: String?, img: GenerateImg?): Observable<YixinImage> {
        return Rx2Creator.createObservable(Callable {
            // The bitmap is loaded synchronously inside the Callable. Its width and height are
            // read before it is saved to the photo path.
            val bitmap = GLImageLoader.build(AppProfile.getContext()).loadBitmap(url)
            val w = bitmap.width
            val h = bitmap.height
            val srcPath = Sdks.serviceShortVideoSdk.photoPath
            // Each call writes to the same photoPath, and the recorded size is read back from that
            // saved file.
            AttachmentStore.saveBitmap(bitmap, srcPath, false, false)
            val builder = YixinImage.Builder.newBuilder()
                .setAddTime(TimeUtil.getNow_millisecond())
                .setModTime(TimeUtil.getNow_millisecond())
                .setPath(srcPath)
                .setMimeType(Util.d(""))
                .setWidth(w)
                .setHeight(h)
                .setSize(FileUtils.getFileSize(srcPath))
            // Only generated images get a generate type and their template id as the association.
            // Plain comment images (img null) do not.
            if (img != null) {
                builder
                    .setGenerateType(Util.d("")).setGenerateAssociation(img.templateId)
            }
            builder.build()
        })

    }
}
