/*
 * Builds and applies the visibility and interaction settings of a feed, both for published feeds
 * and for feeds still being composed. The updateRemote flag chooses the path. When true, the
 * change goes through the feed repository and is written into the FeedEntity only after the server
 * reports success. When false, it is written straight into the feed content and the
 * PostFeedSettingListener is told. The two sheet dialogs read the current values, show them, and
 * route the user's pick into setFeedVisibility or setFeedInteract; choosing visibility 1 can in
 * turn call setFeedInteract, while the draft helpers keep compliance labels and handpick state
 * inside a draft's FeedInteractOption.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.post.tool.PostFeedSettingListener
import com.netease.gl.compfeed.feed.post.view.FeedSettingInteractDialog
import com.netease.gl.compfeed.feed.post.view.FeedSettingVisibilityDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedInteractOption
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelExt
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelItem
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

object FeedInteractHelper {

    /**
     * Appends two action rows, visibility and interaction, each opening its sheet in remote mode
     * with no listener. It returns how many rows were added: 2, or 0 with nothing added when any
     * argument is null. paddingLeft becomes the left padding of both rows.
     */
    @JvmStatic
    fun addInteractItem(context: Context?, feed: FeedEntity?, container: LinearLayout?, paddingLeft: Int): Int {
        return if (context != null && feed != null && container != null) {
            val visibilityItem = ActionItem(context)
            visibilityItem.setImage(R.drawable.ic_feed_visibility_setting)
            visibilityItem.setTitle(context.getString(R.string.feed_visibiliy_setting))
            visibilityItem.setOnActionClickListener(object : ActionItem.OnActionClickListener {

                override fun onClick() {
                    showVisibilitySheetDialog(context, feed, updateRemote = true, postFeedSettingListener = null)
                }
            })
            visibilityItem.setPadding(paddingLeft, 0, 0, 0)
            container.addView(visibilityItem)
            val settingItem = ActionItem(context)
            settingItem.setImage(R.drawable.ic_feed_interact_setting)
            settingItem.setTitle(context.getString(R.string.feed_interact_setting))
            settingItem.setOnActionClickListener(object : ActionItem.OnActionClickListener {

                override fun onClick() {
                    showInteractSheetDialog(context, feed, updateRemote = true, postFeedSettingListener = null)
                }
            })
            settingItem.setPadding(paddingLeft, 0, 0, 0)
            container.addView(settingItem)
            2
        } else {
            0
        }
    }

    /**
     * Sets the comment and repost options. When the content's option is marked handpick, repost is
     * forced to a fixed value from Util.d and status only sets the comment. Otherwise both take
     * status, so status must be non-null on that path or the !! below throws.
     */
    @JvmStatic
    fun setFeedInteract(
        status: String?,
        context: Context?,
        feed: FeedEntity,
        updateRemote: Boolean,
        postFeedSettingListener: PostFeedSettingListener?
    ) {
        val item = feed.feedContent.feedInteractOption
        // Handpicked feeds always use a fixed repost setting
        val itemRepost = if (item != null && item.handpick) {
            Util.d("")
        } else {
            status!!
        }
        // The remote path sends the new values with visibility -1 and leaves the feed content
        // untouched. On success only feed.interactOption is written; on failure a non-empty server
        // message is toasted. The listener is not called on this path.
        if (updateRemote) {
            RepoHelper.getFeedRepo()?.let { feedRepo ->
                feedRepo.updateInteract(feed.id, status, itemRepost, -1)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe { pair ->
                        val first = pair.first
                        // A null success flag counts as failure.
                        val passed = if (first == null) false else first
                        if (passed) {
                            if (feed.interactOption == null) {
                                feed.interactOption = FeedEntity.InteractOption()
                            }
                            feed.interactOption!!.comment = status
                            feed.interactOption!!.repost = itemRepost
                        } else if (!TextUtils.isEmpty(pair.second)) {
                            ToastUtil.showToast(context, pair.second)
                        }
                    }
            }
        } else {
            // The local path creates the content option when it is missing and keeps the content
            // option and interactOption in step. It then notifies the listener so the composer can
            // refresh.
            val option = feed.feedContent.feedInteractOption ?: FeedInteractOption()
            option.comment = status
            option.repost = itemRepost
            feed.feedContent.feedInteractOption = option
            if (feed.interactOption == null) {
                feed.interactOption = FeedEntity.InteractOption()
            }
            feed.interactOption!!.comment = status
            feed.interactOption!!.repost = itemRepost
            postFeedSettingListener?.updateStatus()
        }
    }

    /**
     * Sets visibility the same two ways as setFeedInteract. Remote mode passes null comment and
     * repost so only visibility changes, and writes feed.visibility after success. Local mode
     * writes both the content and entity visibility, then notifies the listener.
     */
    @JvmStatic
    fun setFeedVisibility(
        selectedVisibility: Int,
        context: Context?,
        feed: FeedEntity,
        updateRemote: Boolean,
        postFeedSettingListener: PostFeedSettingListener?
    ) {
        if (updateRemote) {
            RepoHelper.getFeedRepo()?.let { feedRepo ->
                feedRepo.updateInteract(feed.id, null, null, selectedVisibility)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe { pair ->
                        val first = pair.first
                        val passed = if (first == null) false else first
                        if (passed) {
                            feed.visibility = selectedVisibility
                        } else if (!TextUtils.isEmpty(pair.second)) {
                            ToastUtil.showToast(context, pair.second)
                        }
                    }
            }
        } else {
            feed.feedContent.visibility = selectedVisibility
            feed.visibility = selectedVisibility
            postFeedSettingListener?.updateStatus()
        }
        // For visibility 1, a comment setting is also applied if none exists yet. In remote mode
        // this check runs straight after the request is sent, not after its reply, so it reads the
        // feed as it stood before.
        if (selectedVisibility == 1) {
            val defaultComment = Util.d("")
            // Remote mode reads interactOption and falls back when it is missing or its comment is
            // empty. Local mode reads the content option and falls back only when that option is
            // missing, so a null comment there is replaced by a new empty string, which fails the
            // identity check.
            val currentComment = if (updateRemote) {
                if (feed.interactOption != null && !TextUtils.isEmpty(feed.interactOption!!.comment)) {
                    feed.interactOption!!.comment ?: ""
                } else {
                    defaultComment
                }
            } else {
                if (feed.feedContent != null && feed.feedContent.feedInteractOption != null) {
                    feed.feedContent.feedInteractOption.comment ?: ""
                } else {
                    defaultComment
                }
            }
            // Identity check: only true when no comment option was found at all
            if (currentComment === defaultComment) {
                // The applied comment comes from Util.d and uses the same remote flag and
                // listener, so in remote mode a second request is sent.
                setFeedInteract(
                    Util.d(""),
                    context,
                    feed,
                    updateRemote,
                    postFeedSettingListener
                )
            }
        }
    }

    /**
     * Opens the interaction sheet preloaded with the current visibility and comment. Remote mode
     * reads the entity fields and local mode reads the draft content, with visibility 0 when the
     * content is null. The comment falls back to the Util.d value under the same rules as in
     * setFeedVisibility, and the chosen status goes to setFeedInteract.
     */
    @JvmStatic
    fun showInteractSheetDialog(
        context: Context?,
        feed: FeedEntity?,
        updateRemote: Boolean,
        postFeedSettingListener: PostFeedSettingListener?
    ) {
        if (context != null && feed != null) {
            var defaultComment = Util.d("")
            val visibility = if (updateRemote) {
                feed.visibility
            } else {
                feed.feedContent?.visibility ?: 0
            }
            if (updateRemote) {
                if (feed.interactOption != null && !TextUtils.isEmpty(feed.interactOption!!.comment)) {
                    defaultComment = feed.interactOption!!.comment
                }
            } else {
                if (feed.feedContent != null && feed.feedContent.feedInteractOption != null) {
                    defaultComment = feed.feedContent.feedInteractOption.comment
                }
            }
            FeedSettingInteractDialog(context as Context).apply {
                onSelect = { status ->
                    setFeedInteract(
                        status,
                        context,
                        feed,
                        updateRemote,
                        postFeedSettingListener
                    )
                }
                show()
                setData(visibility, defaultComment)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setStatementLabels(
        feedDraft: FeedDraftEntity,
        labelKeys: List<String>?,
        userChoice: Boolean = false,
        contentNetSourceType: String? = null,
        feedId: String? = null,
        authorName: String? = null
    ) {
        feedDraft.draftEntity?.feedContent?.let { feedContent ->
            val feedInteractOption = feedContent.feedInteractOption ?: FeedInteractOption()
            if (labelKeys == null) {
                feedInteractOption.setComplianceLabels(null)
            } else {
                val sourceLabelKey = Util.d("")
                // The previous source item is looked up before the list is rebuilt, so
                // buildSourceItem can keep its subtype and ext when no new source type is given.
                val sourceLabelItem =
                    feedInteractOption.complianceLabels?.find { it.labelKey == sourceLabelKey }
                // Duplicate keys are not merged: each occurrence adds its own item.
                val items = ArrayList<ComplianceLabelItem>(10).apply {
                    labelKeys.forEach { labelKey ->
                        if (labelKey == sourceLabelKey) {
                            add(
                                buildSourceItem(
                                    sourceLabelItem,
                                    contentNetSourceType,
                                    feedId,
                                    authorName
                                )
                            )
                        } else {
                            add(
                                ComplianceLabelItem(
                                    labelKey = labelKey,
                                    subType = null,
                                    ext = null
                                )
                            )
                        }
                    }
                }
                feedInteractOption.setComplianceLabels(items)
            }
            // The lock flag changes only on a user choice; other calls leave the stored value as
            // it is.
            if (userChoice) {
                feedInteractOption.lockContentStatement = labelKeys != null && labelKeys.contains(Util.d(""))
            }
            feedContent.feedInteractOption = feedInteractOption
        }
    }

    /**
     * Builds the source label item according to the source type. With a null type and an existing
     * item holding a nick and feed id, that item is returned unchanged. With an empty type, a bare
     * item drops them. With the one type matched against Util.d, ext carries authorName and
     * feedId; any other type keeps only the subtype.
     */
    private fun buildSourceItem(
        existing: ComplianceLabelItem?,
        contentSourceType: String?,
        feedId: String?,
        authorName: String?
    ): ComplianceLabelItem {
        val labelKey = Util.d("")
        return if (contentSourceType == null) {
            existing ?: ComplianceLabelItem(labelKey, null, null)
        } else if (contentSourceType.isEmpty()) {
            ComplianceLabelItem(labelKey, null, null)
        } else if (contentSourceType == Util.d("")) {
            ComplianceLabelItem(
                labelKey,
                contentSourceType,
                ComplianceLabelExt(nick = authorName, feedId = feedId)
            )
        } else {
            ComplianceLabelItem(labelKey, contentSourceType, null)
        }
    }

    /**
     * Returns the feed id stored in the source label's ext, which buildSourceItem fills in. The
     * result is null when any link in the chain, the label or its ext is missing, and only the
     * first matching label is read.
     */
    @JvmStatic
    fun getContentSourceFeedId(feedDraft: FeedDraftEntity): String? {
        return feedDraft.draftEntity?.feedContent?.feedInteractOption?.complianceLabels
            ?.find { it.labelKey == Util.d("") }
            ?.ext?.feedId
    }

    /**
     * Uses the same lookup as getContentSourceFeedId and returns the stored author nick.
     */
    @JvmStatic
    fun getContentSourceAuthorName(feedDraft: FeedDraftEntity): String? {
        return feedDraft.draftEntity?.feedContent?.feedInteractOption?.complianceLabels
            ?.find { it.labelKey == Util.d("") }
            ?.ext?.nick
    }

    /**
     * Uses the same lookup and returns the label's subtype, which is the source type given to
     * setStatementLabels.
     */
    @JvmStatic
    fun getContentSourceType(feedDraft: FeedDraftEntity): String? {
        return feedDraft.draftEntity?.feedContent?.feedInteractOption?.complianceLabels
            ?.find { it.labelKey == Util.d("") }
            ?.subType
    }

    /**
     * Marks the draft as handpicked or not, creating the option if needed. A handpicked draft gets
     * a fixed repost value, which setFeedInteract then keeps for it; clearing handpick also clears
     * repost.
     */
    @JvmStatic
    fun setFeedHandpick(feedDraft: FeedDraftEntity, handpick: Boolean) {
        feedDraft.draftEntity?.feedContent?.let { feedContent ->
            val option = feedContent.feedInteractOption ?: FeedInteractOption()
            option.handpick = handpick
            if (handpick) {
                option.repost = Util.d("")
            } else {
                option.repost = null
            }
            feedContent.feedInteractOption = option
        }
    }

    /**
     * Opens the visibility sheet with the current visibility, taken from the entity in remote mode
     * or from the draft content in local mode, with 0 when the content is null. The pick is passed
     * to setFeedVisibility.
     */
    @JvmStatic
    fun showVisibilitySheetDialog(
        context: Context?,
        feed: FeedEntity?,
        updateRemote: Boolean,
        postFeedSettingListener: PostFeedSettingListener?
    ) {
        if (context != null && feed != null) {
            val visibility = if (updateRemote) {
                feed.visibility
            } else {
                feed.feedContent?.visibility ?: 0
            }
            FeedSettingVisibilityDialog(context).apply {
                onSelect = {
                    setFeedVisibility(
                        it,
                        context,
                        feed,
                        updateRemote,
                        postFeedSettingListener
                    )
                }
                show()
                setData(visibility)
            }
        }
    }
}
