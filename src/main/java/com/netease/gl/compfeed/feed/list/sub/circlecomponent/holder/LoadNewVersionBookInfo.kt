/*
 * Fetches new-version booking info for a square from the game center repository, yielding null
 * when no repository is available.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.util.Pair
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo

suspend fun loadNewVersionBookInfo(squareId: String): Pair<Boolean, GameNewVersionBookInfo?>?{
    return RepoHelper.getGameCenterRepo()?.getGameNewVersionBookInfoSync(squareId)

}
