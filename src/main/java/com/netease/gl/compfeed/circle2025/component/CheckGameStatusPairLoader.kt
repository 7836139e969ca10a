/*
 * Suspend call that fetches a square's new-version booking info from the game center repo.
 */
package com.netease.gl.compfeed.circle2025.component

import android.util.Pair
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo

private class CheckGameStatusPairLoader(
    private val squareId: String,
) {
    suspend operator fun invoke(): Pair<Boolean, GameNewVersionBookInfo>? {
        // When the repo is null, the safe call yields null instead of throwing.
        return RepoHelper.getGameCenterRepo()?.getGameNewVersionBookInfoSync(squareId)
    }
}
