/*
 * Deletes server-side user AI images by sending all their ids to the feed repository in one
 * request and relaying the Rx result to the callbacks.
 */
package com.netease.gl.compfeed.feed.post.manager

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage
import com.netease.xcrash.Util

/**
 * UserAiImage的批量管理器
 */
class UserAiImageBatchManager : BatchManageable<UserAiImage> {
    
    override fun batchDelete(items: List<UserAiImage>, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        // Items with a null id are dropped; if none remain, success is reported without any
        // request.
        val imageIds = items.mapNotNull { it.id }
        
        if (imageIds.isEmpty()) {
            onSuccess.invoke()
            return
        }
        
        val feedRepo = RepoHelper.getFeedRepo()
        if (feedRepo == null) {
            onFailure.invoke(IllegalStateException(Util.d("")))
            return
        }
        
        feedRepo.deleteUserAiImages(imageIds)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // onSuccess runs per emitted value, not on completion.
                onSuccess.invoke()
            }, {
                onFailure.invoke(it)
            })
    }
    
    override fun getItemId(item: UserAiImage): String? {
        return item.id
    }
}
