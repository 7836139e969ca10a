// Another version's lines of ScanRecommendFeedViewModel (first-commit text, unchanged): the delete of the
// DB cache after an empty first page, whose feedRepo.deleteFeedCache exists in no version of this tree.
// Kept apart, out of the build.
package com.netease.gl.serviceqrcode.qrcode.scan.recommend

// in fetchFromRepo, after saveFeedCache(resultEntities):
//                    } else {
//                        cleanCache()
//                    }

    /**
     * 从 Repository 清除 Feed 缓存
     */
    private fun cleanCache() {
        val observable = feedRepo.deleteFeedCache(getCacheKey())
        val parentDisposable = compositeDisposable
        val onCleanSuccess = ViewModelFunctionConsumer {
            Logger.info(TAG, "cache clean for ${getCacheKey()}")
        }
        val onCleanError = ViewModelFunctionConsumer { error ->
            Logger.warn(TAG, "clean cache failed: ${(error as Throwable).message}")
        }
        val d = observable.subscribe(onCleanSuccess, onCleanError)
        parentDisposable.add(d)
    }

