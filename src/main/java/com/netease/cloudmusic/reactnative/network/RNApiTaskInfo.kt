/*
 * Pairs a pending pre-request Future with the callbacks waiting for its result.
 */
package com.netease.cloudmusic.reactnative.network

import com.netease.cloudmusic.reactnative.service.RNPreApiCallback
import java.util.concurrent.Future

internal data class RNApiTaskInfo(val task: Future<Any?>, val callbackList: MutableList<RNPreApiCallback> = mutableListOf())
