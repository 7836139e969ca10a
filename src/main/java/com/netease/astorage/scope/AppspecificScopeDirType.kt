package com.netease.astorage.scope

/**
 * The app-specific folder a scope roots at: files or cache.
 */
enum class AppspecificScopeDirType {
	FILE,
	CACHE
}
