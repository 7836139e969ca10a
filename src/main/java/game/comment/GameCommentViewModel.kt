/*
 * Turns a batch of IM messages into a repository query for the game comments they point to. When
 * the user is logged out, or the list is null or empty, it returns a stream of one empty list
 * instead.
 */
package game.comment

import android.app.Application
import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.business.score.activity.ScoreSystemMessageActivity
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.u5gamemap.attach.CommentAttachment

class GameCommentViewModel(private val app: Application) : GLViewModel(app) {

    fun queryGameComments(messages: List<IMMessage>?): Observable<*> {
        return if (RepoHelper.isLogined() &&
            messages?.isNotEmpty() == true
        ) {
            // Messages without a CommentAttachment map to an empty key and are dropped. For
            // example, three messages with two comment attachments give two keys, each built from
            // an object ID and a comment ID.
            val commentIds = messages.map {
                (it.attachment as? CommentAttachment)?.let { attach ->
                    ScoreSystemMessageActivity.buildCommentKey(
                        attach.getObjectID(),
                        attach.getCommentID()
                    )
                } ?: ""
            }.filterNot { TextUtils.isEmpty(it) }
            // If filtering leaves no keys, the empty list is still sent to the repository.
            getUserRepos().getGameCreationRepo().queryCreationsByIds(commentIds, "COMMENT")
        } else {
            // Emits one empty list, so subscribers still receive a value.
            Observable.just(emptyList<Any>())
        }
    }
}
