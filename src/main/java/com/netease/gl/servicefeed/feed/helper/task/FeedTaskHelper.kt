/*
 * Routes the feed's link tasks to their implementations: one fills a FeedContent's link title and
 * reports through the caller's LiveData, one fetches title and image and returns its own LiveData,
 * and one preloads and returns a string.
 */
package com.netease.gl.servicefeed.feed.helper.task

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import com.netease.gl.servicefeed.feed.model.FeedContent

object FeedTaskHelper : IFeedTasks {
    override fun createAndExecuteGetLinkTitleToFeedContentTask(
        content: FeedContent,
        context: Context,
        liveData: MutableLiveData<FeedContent>
    ) {
        // Runs on AsyncTask's shared thread pool instead of the default serial executor, so it
        // doesn't wait behind other AsyncTasks.
        GetLinkTitleToFeedContentTask.createGetLinkTitleToFeedContentTask(
            content,
            context,
            liveData
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun startGetLinkTitleAdnImgTask(
        context: Context,
        linkUrl: String,
        needSaveLocal: Boolean
    ): MutableLiveData<GetLinkTitleAndImgTaskResult> {
        return GetLinkTitleAndImgTask().start(context, linkUrl, needSaveLocal)
    }

    override fun startPreloadLinkTitleTask(text: String, context: Context): String {
        return PreloadLinkTitleManager.preload(text, context)
    }
}
