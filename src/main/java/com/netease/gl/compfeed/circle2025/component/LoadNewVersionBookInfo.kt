/*
 * Fetches new-version booking info for a square id; the result is null when no game center
 * repository is available.
 */
package com.netease.gl.compfeed.circle2025.component

import android.util.Pair
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo

internal suspend fun RedBookNewVersionHolderV2.loadNewVersionBookInfo(squareId: String): Pair<Boolean, GameNewVersionBookInfo?>? = RepoHelper.getGameCenterRepo()?.getGameNewVersionBookInfoSync(squareId)
