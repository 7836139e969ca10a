/*
 * Declares the three link-task entry points FeedTaskHelper implements: the first reports through a
 * caller-supplied LiveData, the second returns a new LiveData, and the third answers synchronously
 * with a string.
 */
package com.netease.gl.servicefeed.feed.helper.task

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.netease.gl.servicefeed.feed.model.FeedContent

interface IFeedTasks {

    fun createAndExecuteGetLinkTitleToFeedContentTask(
        content: FeedContent, context: Context, liveData: MutableLiveData<FeedContent>
    )

    fun startGetLinkTitleAdnImgTask(
        context: Context,
        linkUrl: String,
        needSaveLocal: Boolean
    ): MutableLiveData<GetLinkTitleAndImgTaskResult>

    fun startPreloadLinkTitleTask(text: String, context: Context): String
}
