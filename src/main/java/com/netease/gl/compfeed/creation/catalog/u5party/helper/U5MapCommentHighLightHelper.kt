/*
 * Fetches one map comment by id through the game creation repository and builds a display wrapper
 * from the response. The wrapper holds the comment, its author, its role and its featured replies
 * with their authors. The result is cached in commentInfo, and isRequested is set once a response
 * has been mapped. mapId and commentId keep the last arguments passed in, even when no request is
 * made.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.helper

import io.reactivex.Observable
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapCommentDisplayWrapper
import com.netease.gl.service.base.helper.RepoHelper

class U5MapCommentHighLightHelper {
    var commentId: String? = null
    var mapId: String? = null
    /**
     * Reads and writes lock on this helper, so a wrapper stored from the stream's thread is seen
     * whole by other threads.
     */
    var commentInfo: U5MapCommentDisplayWrapper? = null
        get() {
            synchronized(this) {
                return field
            }
        }
        set(value) {
            synchronized(this) {
                field = value
            }
        }
    var isRequested = false

    // Loads the highlighted comment together with its author and featured replies
    fun highLightCommentObserver(mapId: String?, commentId: String?): Observable<U5MapCommentDisplayWrapper> {
        val gameCreationRepo = RepoHelper.getGameCreationRepo()
        this.mapId = mapId
        this.commentId = commentId
        // A missing repository or a blank id skips the request and emits an empty wrapper, leaving
        // commentInfo and isRequested unchanged.
        if (gameCreationRepo != null && commentId?.isNotBlank() == true && mapId?.isNotBlank() == true) {
            val rxData = gameCreationRepo.rxGetCommentByIds(mutableListOf(commentId))
            return rxData.map {
                val tempComment = it.commentInfoList?.firstOrNull { _comment ->
                    _comment.id == commentId
                }
                val displayWrapper = U5MapCommentDisplayWrapper().apply {
                    // If the response lacks the requested id, the wrapper stays empty but is still
                    // cached and isRequested still becomes true.
                    if (tempComment != null) {
                        comment = tempComment
                        userInfo = if (!tempComment.uid.isNullOrBlank()) it.userInfoList?.firstOrNull { _user ->
                            _user.uid == tempComment.uid
                        }?.uinfo else null


                        // Each reply is paired with the user whose uid matches; a blank uid or no
                        // match gives null user info for that reply.
                        tempComment.featuredReplies?.toList()?.forEach { _subComment ->
                            val uInfo = if (!_subComment.uid.isNullOrBlank()) it.userInfoList?.firstOrNull { _user ->
                                _user.uid == _subComment.uid
                            }?.uinfo else null
                            addSubComment(_subComment, uInfo)
                        }
                        roleInfo = tempComment.roleEntity
                    }
                }
                commentInfo = displayWrapper
                isRequested = true
                return@map displayWrapper
            }
        } else {
            return Observable.just(U5MapCommentDisplayWrapper())
        }
    }
}
