/*
 * Holds one shared CompFeedRouter; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.netease.gl.compfeed.component

import com.netease.gl.compfeed.CompFeedRouter

object FeedRouter {

    lateinit var router: CompFeedRouter
}
