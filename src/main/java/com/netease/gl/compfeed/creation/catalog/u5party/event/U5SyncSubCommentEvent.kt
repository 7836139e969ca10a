/*
 * Event pairing a comment with its author's user info; only comment has a default (null), so
 * userInfo must always be passed, possibly as null.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.event

import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class U5SyncSubCommentEvent(val comment: Comment? = null, val userInfo: UserInfoEntity?)
