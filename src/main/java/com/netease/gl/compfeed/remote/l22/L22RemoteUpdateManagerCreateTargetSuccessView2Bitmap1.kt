/*
 * Loads the score-target icon as a bitmap through the shared loader.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context

private suspend fun createTargetSuccessView2Bitmap1(data: ScoreTargetUIData, context: Context) = L22RemoteUpdateManager.loadAsBitmap(data.icon, context)
