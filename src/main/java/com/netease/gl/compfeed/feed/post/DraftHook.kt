package com.netease.gl.compfeed.feed.post

import com.netease.gl.compfeed.feed.post.interfaces.IHookDraftForList

/**
 * The draft hook a feed list page hands on for its posts: the list's own [IHookDraftForList].
 */
class DraftHook(hookDraftForList: IHookDraftForList) : IHookDraftForList by hookDraftForList
