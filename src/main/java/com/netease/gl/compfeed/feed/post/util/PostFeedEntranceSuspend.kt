package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

/** Reads a value of the AI publish entrance AB test. */
class PostFeedEntranceSuspend : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        return Sdks.serviceConfigSdk.abtestV2().publishAiEntrance().blockingFirst(Util.d(""))
    }
}
