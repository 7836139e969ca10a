package com.netease.astorage.scope

import android.content.Context
import java.io.File

/**
 * The root folder that storage paths are taken from.
 */
interface RootScope {

	fun getRoot(context: Context): File
}
