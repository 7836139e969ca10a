/*
 * Reads and changes a feed's interaction settings: who may comment, reposting, visibility, the
 * handpick flag and compliance labels. With updateRemote set, changes go to the feed repository,
 * and the response is observed on the main thread. The values are copied onto the FeedEntity only
 * on success; otherwise any returned message is toasted. Without updateRemote, the values are
 * written straight into the local FeedContent and FeedEntity, and the AutoplayDismissRecord is
 * notified through onSettingChanged(). The dialog helpers read current values from whichever
 * source applies and route the user's pick back into updateComment or updateVisibility.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.netease.gl.compfeed.feed.post.view.PostSettingDialog
import com.netease.gl.compfeed.feed.post.view.VisibilityDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedContent
import com.netease.gl.servicefeed.feed.model.FeedInteractOption
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelExt
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelItem
import io.reactivex.functions.Consumer
import syncer.AutoplayDismissRecord

object FeedSettingHelper {
    /**
     * Builds the SOURCE_FROM_NETWORK label. A null type keeps the label already on the draft, or
     * makes a bare one if there is none. An empty type gives a bare label. "internal" adds ext
     * with the source feed id and author nick. Any other value becomes the subType with no ext.
     */
    private fun buildComplianceLabel(
        existingSource: ComplianceLabelItem?,
        contentSourceType: String?,
        feedId: String?,
        author: String?
    ): ComplianceLabelItem {
        return if (contentSourceType == null) {
            return existingSource
                ?: ComplianceLabelItem("SOURCE_FROM_NETWORK", null, null)
        } else if (contentSourceType.isEmpty()) {
            ComplianceLabelItem("SOURCE_FROM_NETWORK", null, null)
        } else if (contentSourceType == "internal") {
            ComplianceLabelItem(
                "SOURCE_FROM_NETWORK", contentSourceType,
                ComplianceLabelExt(feedId = feedId, nick = author)
            )
        } else {
            ComplianceLabelItem("SOURCE_FROM_NETWORK", contentSourceType, null)
        }
    }

    @JvmStatic
    fun getSourceNick(feedDraft: FeedDraftEntity): String? {
        // Each of these getters returns a field of the first SOURCE_FROM_NETWORK label. It returns
        // null if the draft entity, content, option or label list is missing, or if no label has
        // that key. Among labels built here, only the "internal" case fills ext.
        return feedDraft.draftEntity?.feedContent?.feedInteractOption?.complianceLabels?.firstOrNull {
            it.labelKey == "SOURCE_FROM_NETWORK"
        }?.ext?.nick
    }

    @JvmStatic
    fun getSourceFeedId(feedDraft: FeedDraftEntity): String? {
        return feedDraft.draftEntity?.feedContent?.feedInteractOption?.complianceLabels?.firstOrNull {
            it.labelKey == "SOURCE_FROM_NETWORK"
        }?.ext?.feedId
    }

    @JvmStatic
    fun getSourceSubType(feedDraft: FeedDraftEntity): String? {
        return feedDraft.draftEntity?.feedContent?.feedInteractOption?.complianceLabels?.firstOrNull {
            it.labelKey == "SOURCE_FROM_NETWORK"
        }?.subType
    }

    @JvmStatic
    fun setHandpick(feedDraft: FeedDraftEntity, handpick: Boolean) {
        // A draft without feedContent is left unchanged; otherwise a missing option is created and
        // assigned back at the end.
        val feedContent = feedDraft.draftEntity?.feedContent
        if (feedContent != null) {
            val interactOption = feedContent.feedInteractOption ?: FeedInteractOption()
            interactOption.handpick = handpick
            // Handpicking forces reposting off; unpicking clears repost to null rather than
            // restoring an earlier value.
            if (handpick) {
                interactOption.repost = "DISABLED"
            } else {
                interactOption.repost = null
            }
            feedContent.feedInteractOption = interactOption
        }

    }

    @JvmStatic
    fun updateComment(
        status: String?, context: Context?, feed: FeedEntity, updateRemote: Boolean,
        postFeedSettingListener: AutoplayDismissRecord?
    ) {
        // a handpicked feed always has reposting disabled
        val feedContent: FeedContent = feed.feedContent
        var interactOption = feedContent.feedInteractOption
        // For example, status "FRIEND" on a handpicked feed sends comment FRIEND with repost
        // DISABLED; without handpick, the repost value equals the status.
        val finalRepost: String = if (interactOption != null && interactOption.handpick) {
            "DISABLED"
        } else {
            status!!
        }
        // The remote path changes nothing locally until the response arrives and never calls the
        // listener. If no repository is available, nothing happens at all.
        if (updateRemote) {
            val feedRepo = RepoHelper.getFeedRepo()
            if (feedRepo != null) {
                feedRepo.updateFeedSettings(feed.id, status, finalRepost, -1)
                    .x(RxSchedulers.mainThread<Pair<Boolean?, String?>>())
                    .subscribe(
                        FunctionConsumer { booleanStringPair: Pair<Boolean?, String?> ->
                            onCommentUpdated(
                                feed,
                                status,
                                finalRepost,
                                context,
                                booleanStringPair
                            )
                        }
                    )
            }
        } else {
            // The local path writes to both FeedContent.feedInteractOption and
            // FeedEntity.interactOption, creating either if missing, so both copies agree before
            // the listener is notified.
            interactOption = feedContent.feedInteractOption
            if (interactOption == null) {
                interactOption = FeedInteractOption()
            }
            interactOption.comment = status
            interactOption.repost = finalRepost
            feedContent.feedInteractOption = interactOption
            if (feed.interactOption == null) {
                feed.interactOption = FeedEntity.InteractOption()
            }
            feed.interactOption.comment = status
            feed.interactOption.repost = finalRepost
            if (postFeedSettingListener != null) {
                postFeedSettingListener.onSettingChanged()
            }
        }
    }

    private fun onCommentUpdated(
        feed: FeedEntity,
        comment: String?,
        finalRepost: String,
        context: Context?,
        booleanStringPair: Pair<Boolean?, String?>
    ) {
        // Only an explicit true updates the entity. Null or false shows the returned message if
        // there is one, and otherwise does nothing.
        if (booleanStringPair.first != null && booleanStringPair.first!!) {
            if (feed.interactOption == null) {
                feed.interactOption = FeedEntity.InteractOption()
            }
            feed.interactOption.comment = comment
            feed.interactOption.repost = finalRepost
        } else if (!TextUtils.isEmpty(booleanStringPair.second)) {
            ToastUtil.show(context, booleanStringPair.second!!)
        }
    }

    @JvmStatic
    fun updateVisibility(
        selectedVisibility: Int,
        context: Context?,
        feed: FeedEntity,
        updateRemote: Boolean,
        postFeedSettingListener: AutoplayDismissRecord?
    ) {
        // The remote path sends only the visibility, with comment and repost null; the local path
        // sets it on both FeedContent and FeedEntity.
        if (updateRemote) {
            val feedRepo = RepoHelper.getFeedRepo()
            if (feedRepo != null) {
                feedRepo.updateFeedSettings(feed.id, null, null, selectedVisibility)
                    .x(RxSchedulers.mainThread<Pair<Boolean?, String?>>())
                    .subscribe(
                        FunctionConsumer { booleanStringPair: Pair<Boolean?, String?> ->
                            onVisibilityUpdated(
                                feed,
                                selectedVisibility,
                                context,
                                booleanStringPair
                            )
                        }
                    )
            }
        } else {
            val feedContent: FeedContent = feed.feedContent
            feedContent.visibility = selectedVisibility
            feed.visibility = selectedVisibility
            if (postFeedSettingListener != null) {
                postFeedSettingListener.onSettingChanged()
            }
        }
        // for visibility 1 a comment setting that is still DEFAULT becomes FRIEND
        if (selectedVisibility == 1) {
            // This runs right after the visibility step, so in remote mode the comment request is
            // sent without waiting for the visibility response. The current comment is read from
            // the same source that the chosen mode writes to.
            var comment: String? = ""
            if (updateRemote) {
                comment = if (feed.interactOption == null || TextUtils.isEmpty(feed.interactOption.comment)) {
                    "DEFAULT"
                } else {
                    feed.interactOption.comment
                }
            } else {
                // Here comment is whatever the local option holds, so only the literal "DEFAULT"
                // or a missing option triggers the FRIEND update.
                comment =
                    if ((feed.feedContent == null) || (feed.feedContent.feedInteractOption == null)) "DEFAULT" else feed.feedContent.feedInteractOption.comment
            }
            if (comment == "DEFAULT") {
                updateComment("FRIEND", context, feed, updateRemote, postFeedSettingListener)
            }
        }
    }

    private fun onVisibilityUpdated(
        feed: FeedEntity,
        visibility: Int,
        context: Context?,
        booleanStringPair: Pair<Boolean?, String?>
    ) {
        // Only the entity's visibility changes; FeedContent.visibility is not touched on the
        // remote path.
        if (booleanStringPair.first != null && booleanStringPair.first!!) {
            feed.visibility = visibility
        } else if (!TextUtils.isEmpty(booleanStringPair.second)) {
            ToastUtil.show(context, booleanStringPair.second!!)
        }
    }

    @JvmStatic
    fun setComplianceLabels(feedDraft: FeedDraftEntity, labels: List<String>?, isChoice: Boolean) {
        // No source type is passed, so a SOURCE_FROM_NETWORK key keeps the label already on the
        // draft through buildComplianceLabel's null case.
        setComplianceLabelsInternal(feedDraft, labels, isChoice)
    }

    @JvmStatic
    fun setComplianceLabelsInternal(
        feedDraft: FeedDraftEntity,
        labelKeys: List<String>?,
        userChoice: Boolean,
        contentNetSourceType: String? = null,
        feedId: String? = null,
        authorName: String? = null
    ) {
        val feedContent = feedDraft.draftEntity?.feedContent
        if (feedContent != null) {
            val interactOption = feedContent.feedInteractOption ?: FeedInteractOption()
            // Null keys clear the labels. Otherwise the whole list is replaced with one item per
            // key, in order, duplicates included.
            if (labelKeys == null) {
                interactOption.setComplianceLabels(null)
            } else {
                // Captured before the list is replaced, so an existing source label's subType and
                // ext can carry over.
                val sourceFrom =
                    interactOption.complianceLabels?.firstOrNull { it.labelKey == "SOURCE_FROM_NETWORK" }
                interactOption.setComplianceLabels(labelKeys.map {
                    if (it == "SOURCE_FROM_NETWORK") {
                        buildComplianceLabel(sourceFrom, contentNetSourceType, feedId, authorName)
                    } else {
                        ComplianceLabelItem(it, null, null)
                    }
                })
            }
            // This flag changes only for user choices. It becomes true exactly when AI_GENERATE is
            // among the keys: [AI_GENERATE, SOURCE_FROM_NETWORK] gives true, and null keys give
            // false.
            if (userChoice) {
                interactOption.lockContentStatement =
                    labelKeys != null && labelKeys.contains("AI_GENERATE")
            }
            feedContent.feedInteractOption = interactOption
        }
    }

    @JvmStatic
    fun showPostSettingDialog(
        context: Context?, feed: FeedEntity?, updateRemote: Boolean,
        postFeedSettingListener: AutoplayDismissRecord?
    ) {
        // Without a context or feed, no dialog is shown.
        if (context == null || feed == null) {
            return
        }
        val visibility: Int
        var comment = "DEFAULT"
        // Remote mode reads from the FeedEntity and local mode from the FeedContent; missing
        // values fall back to visibility 0 and comment DEFAULT.
        if (updateRemote) {
            visibility = feed.visibility
            if (feed.interactOption != null && !TextUtils.isEmpty(feed.interactOption.comment)) {
                comment = feed.interactOption.comment
            }
        } else {
            visibility =
                if (feed.feedContent == null) 0 else feed.feedContent.visibility
            if ((feed.feedContent != null) && (feed.feedContent.feedInteractOption != null)) {
                comment = feed.feedContent.feedInteractOption.comment
            }
        }
        val dialog = PostSettingDialog(context)
        // The picked comment goes through updateComment, so handpick and remote/local handling
        // apply as they do for any other caller.
        dialog.setOnCommentPicked { pickedComment ->
            onCommentPicked(
                context,
                feed,
                updateRemote,
                postFeedSettingListener,
                pickedComment
            )
        }
        dialog.show()
        dialog.setInitialValues(visibility, comment)
    }

    private fun onCommentPicked(
        context: Context?,
        feed: FeedEntity,
        updateRemote: Boolean,
        postFeedSettingListener: AutoplayDismissRecord?,
        comment: String?
    ) {
        updateComment(comment, context, feed, updateRemote, postFeedSettingListener)
    }

    @JvmStatic
    fun showVisibilityDialog(
        context: Context?, feed: FeedEntity?, updateRemote: Boolean,
        postFeedSettingListener: AutoplayDismissRecord?
    ) {
        if (context == null || feed == null) {
            return
        }
        val visibility: Int
        // Uses the same source choice as showPostSettingDialog. Picks go through updateVisibility,
        // so choosing visibility 1 can also change the comment.
        visibility = if (updateRemote) {
            feed.visibility
        } else {
            if (feed.feedContent == null) 0 else feed.feedContent.visibility
        }
        val dialog = VisibilityDialog(context)
        dialog.setOnVisibilityPicked { pickedVisibility: Int ->
            onVisibilityPicked(
                context,
                feed,
                updateRemote,
                postFeedSettingListener,
                pickedVisibility
            )
        }
        dialog.show()
        dialog.setInitialValues(visibility)
    }

    private fun onVisibilityPicked(
        context: Context?,
        feed: FeedEntity,
        updateRemote: Boolean,
        postFeedSettingListener: AutoplayDismissRecord?,
        visibility: Int
    ) {
        updateVisibility(visibility, context, feed, updateRemote, postFeedSettingListener)
    }

    /**
     * Wraps a lambda so it can be passed where an Consumer consumer is expected.
     */
    internal class FunctionConsumer(private val mFunction: (Pair<Boolean?, String?>) -> Unit) :
        Consumer<Pair<Boolean?, String?>> {
        override fun accept(booleanStringPair: Pair<Boolean?, String?>) {
            mFunction.invoke(booleanStringPair)
        }
    }
}
