/*
 * Suspends while looking up game info by square id in the game center cache.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.component.Sdks

suspend fun loadGameInfo(squareId: String) = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
