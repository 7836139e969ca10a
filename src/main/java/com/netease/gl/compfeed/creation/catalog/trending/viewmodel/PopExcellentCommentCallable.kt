/*
 * Collects comment ids for one item, which call returns as its result. When specialCommentId is
 * set, only that comment is checked against a stored setting block from the view model's home
 * repository. Otherwise up to 100 session messages are scanned for GameCreationSystemMsgAttachment
 * entries whose objectId equals itemId. In both paths a comment is kept only when the key built
 * from its id has no stored setting, and the list can hold a comment together with its parent.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * A non-empty specialCommentId selects the single-comment path. itemId is used only by the message
 * scan.
 */
class PopExcellentCommentCallable internal constructor(private val specialCommentId: String?, private val specialSubCommentId: String?, private val viewModel: ScoreCommentViewModel, private val itemId: String) : Callable<Any?> {
    public override fun call(): Any? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26523, arrayOf<Class<*>>(), Any::class.java)
        // The list is returned as Any? so the class fits Callable<Any?>.
        return if (patchResult.isSupported) patchResult.result else collectCommentIds()
    }

    /**
     * Nothing is cached, so every call queries the repository and the message service again.
     */
    fun collectCommentIds(): ArrayList<String> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26522, arrayOf<Class<*>>(), ArrayList::class.java)
        if (patchResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return patchResult.result as ArrayList<String>
        }
        var commentIds: ArrayList<String> = ArrayList()
        // The same key format is used in both paths.
        var queryBlockKeyFormat: String = Util.d("")
        // Comments that already have a stored setting entry are skipped
        if (!specialCommentId.isNullOrEmpty()) {
            // When a sub comment id is present, its key is the one checked. For example, comment
            // c1 with sub s1 checks the key for s1 but still adds c1 and then s1.
            var targetId: String = if (specialSubCommentId.isNullOrEmpty()) specialCommentId else specialSubCommentId
            var queryBlockKey: String = String.format(queryBlockKeyFormat, *arrayOf(targetId))
            if (TextUtils.isEmpty(viewModel.getHomeRepo().querySettingBlock(queryBlockKey))) {
                commentIds.add(specialCommentId)
                // This test is only for null, so an empty sub id is still added, unlike the
                // isNullOrEmpty check above.
                if (specialSubCommentId != null) {
                    commentIds.add(specialSubCommentId)
                }
            }
        } else {
            // The anchor is Long.MAX_VALUE with the QUERY_OLD direction, so no upper time bound
            // applies, and at most 100 messages come back.
            var unread: List<IMMessage>? = Sdks.serviceIMSdk.msgService().queryMessageListBlock(SessionTypeEnum.ObsaTor.getValue(), Util.d(""), Long.MAX_VALUE, QueryDirectionEnum.QUERY_OLD, 100, false)
            if (unread != null) {
                val matched: List<IMMessage> = unread.filter { message ->
                    val attachment = message.attachment as? GameCreationSystemMsgAttachment
                    // Messages with another attachment type, a null objectId or a different item
                    // are dropped before any setting lookup.
                    if (attachment != null && attachment.objectId != null && attachment.objectId == itemId) {
                        val queryBlockKey: String = String.format(queryBlockKeyFormat, *arrayOf(attachment.commentID))
                        TextUtils.isEmpty(viewModel.getHomeRepo().querySettingBlock(queryBlockKey))
                    } else {
                        false
                    }
                }
                // commentIds follows the order in which the query returned the messages. Nothing
                // removes duplicates, so an id named by several messages appears several times.
                for (message: IMMessage in matched) {
                    val attachment = message.attachment as? GameCreationSystemMsgAttachment
                    if (attachment != null) {
                        attachment.commentID?.let { commentIds.add(it) }
                        // For a sub comment, parentID is added right after the comment's own id.
                        if (attachment.isSubComment) {
                            commentIds.add(attachment.parentID)
                        }
                    }
                }
            }
        }
        // The list is empty when nothing passed the checks, including when the query returned
        // null.
        return commentIds
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
