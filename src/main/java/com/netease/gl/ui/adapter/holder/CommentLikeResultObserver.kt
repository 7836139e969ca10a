/*
 * Handles the outcome of a comment like or unlike request. On success it updates the comment's
 * like state, swaps the like icon and shows a success toast; on failure it shows a toast built by
 * formatErrorMessage from the error text. It reacts to one emission, null included, and then
 * detaches, so each request needs a fresh observer.
 */
package com.netease.gl.ui.adapter.holder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.glbase.toast.ToastUtil
import api.ApiResult

class CommentLikeResultObserver(
    private val addLikeResult: MutableLiveData<ApiResult<Boolean>>,
    private val comment: Comment,
    private val entity: GLNotificationEntity,
    private val isLike: Boolean,
    private val holder: NotificationPageViewHolderV2
) : Observer<ApiResult<Boolean>> {

    override fun onChanged(o: ApiResult<Boolean>?) {
        o?.run {
            // isLike is the state before the request. When it is true the like was undone: the
            // state becomes 2, the icon reverts to the unliked drawable and the cancel toast
            // shows. When it is false the state becomes 1 and the liked drawable shows.
            if (this.data) {
                comment.setLike(entity.to, if (isLike) 2 else 1)
                holder.likeIv.setImageResource(if (isLike) R.drawable.ic_interaction_notification_like else R.drawable.ic_interaction_notification_liked)
                ToastUtil.show(
                    holder.context,
                    if (isLike) ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_cancel_some_praise_for_success) else ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_praise_for_success)
                )
            } else ToastUtil.show(
                holder.context,
                holder.formatErrorMessage(
                    ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_praise_failed),
                    this.error.message
                )
            )
        }
        addLikeResult.removeObserver(this)
    }
}
