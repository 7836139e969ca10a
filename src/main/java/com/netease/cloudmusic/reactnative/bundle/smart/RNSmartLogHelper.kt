/*
 * Writes smart-bundle messages to the Android log at info level under one tag.
 */
package com.netease.cloudmusic.reactnative.bundle.smart

import android.util.Log

class RNSmartLogHelper {
    companion object {
        private const val TAG = "RNSmartBundle"

        fun debugLog(message: String) {
            Log.i(TAG, message)
        }
    }
}
