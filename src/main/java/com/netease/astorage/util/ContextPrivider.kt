package com.netease.astorage.util

import android.content.Context

/**
 * Hands the log writer a context when it writes.
 */
interface ContextPrivider {

	fun getContext(): Context
}
