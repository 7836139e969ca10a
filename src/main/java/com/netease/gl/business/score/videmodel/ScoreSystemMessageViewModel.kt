/*
 * Builds the like-status request for the messages on a score system message screen. Each message's
 * attachment yields a combined object and comment id, and the non-empty ids are sent in one
 * comment-like list query.
 */
package com.netease.gl.business.score.videmodel

import android.app.Application
import android.text.TextUtils
import com.netease.gl.business.score.activity.ScoreSystemMessageActivity
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.xcrash.Util
import io.reactivex.Observable

class ScoreSystemMessageViewModel(val app: Application) : GLViewModel(app) {
    fun likeInfoObservable(messageList: List<IMMessage>?): Observable<List<UniversalLike>> {
        // A logged-out user or a null or empty list gets an Observable that emits one empty list
        // and makes no repo call.
        if (RepoHelper.isLogined() && !messageList.isNullOrEmpty()) {

            // The map keeps one entry per message. A message without an IGameCreationMsgAttachment
            // maps to an empty string.
            val objectIdList: List<String> = messageList.map {
                val msgAttachment = (it.attachment as? IGameCreationMsgAttachment)
                if (msgAttachment == null) {
                    ""
                } else {
                    ScoreSystemMessageActivity.concatObjectId(
                        msgAttachment.objectID,
                        msgAttachment.commentID
                    )
                }
            }

            // The empty entries are dropped here, so objectIds can be shorter than messageList and
            // may not line up with it by index.
            val objectIds = mutableListOf<String>()
            objectIdList.forEach { getLikeIdFromObjectId ->
                if (!TextUtils.isEmpty(getLikeIdFromObjectId)) {
                    objectIds.add(getLikeIdFromObjectId)
                }
            }

            return getUserRepos().getGameCreationRepo().rxCommentLikeList(
                objectIds,
                Util.d("")
            )
        }

        return Observable.just(emptyList())
    }
}
