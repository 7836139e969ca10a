/*
 * Loads the bg_l22_widget drawable resource as a bitmap via L22RemoteUpdateManager.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import com.netease.gl.compfeed.R

private suspend fun createTargetTipsView2Lambda1(context: Context) = L22RemoteUpdateManager.loadAsBitmap(R.drawable.bg_l22_widget, context)
