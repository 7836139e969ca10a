/*
 * Loads the role's icon as an avatar bitmap; a missing role or icon passes null to the loader.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.graphics.Bitmap

private suspend fun loadAvatarBitmap(
    info: L22RankDetailInfo,
    context: Context,
): Bitmap? {
    return L22RemoteUpdateManager.loadAsAvatarBitmap(info.roleEntity?.icon, context)
}
