/*
 * Holds package names, each stamped with the time it was cached; adding and pruning return new
 * copies instead of changing this one. An entry stays valid while currentTime minus cacheTime is
 * below expirationDuration.
 */
package com.netease.gl.servicegamecenter.cache

/**
 * 缓存的包名列表，附带缓存时间
 */
data class PackageCache(
    val packages: List<PackageCacheItem> = listOf(),
    val lastUpdateTime: Long = 0L  // 上次更新时间
) {
    /**
     * 获取有效的包名列表
     */
    fun getValidPackages(
      currentTime: Long,
      expirationDuration: Long
    ): Set<String> = packages.filter { it.isValid(currentTime, expirationDuration) }
        .map { it.packageName }
        .toSet()

    /**
     * 添加新的包名列表
     */
    fun addPackages(newPackages: Set<String>, currentTime: Long): PackageCache {
      // Membership is checked against the list before additions; since newPackages is a Set, each
      // name is added or refreshed once.
      val existingPackageMap = packages.associateBy { it.packageName }
      val updatedPackages =
        packages.toMutableList().apply {
          newPackages.forEach { packageName ->
            if (packageName !in existingPackageMap) {
              add(PackageCacheItem(packageName, currentTime))
            } else {
              // 更新已存在包的时间戳
              val existingIndex = indexOfFirst { it.packageName == packageName }
              // Replacing the item resets its cacheTime, so a re-added package lives another full
              // expirationDuration.
              if (existingIndex != -1) {
                set(existingIndex, PackageCacheItem(packageName, currentTime))
              }
            }
          }
        }
      // lastUpdateTime moves to currentTime even when newPackages is empty.
      return copy(packages = updatedPackages, lastUpdateTime = currentTime)
    }

    /**
     * 清理过期的包名
     */
    fun removeExpired(
      currentTime: Long,
      expirationDuration: Long
    ): PackageCache {
      val validPackages =
        packages.filter { it.isValid(currentTime, expirationDuration) }
      // lastUpdateTime is left unchanged; an item cached at 100 with duration 50 is dropped from
      // time 150.
      return copy(packages = validPackages)
    }
}
