/*
 * Counts down the given latch when a recent-game query finishes, releasing the waiting reader.
 */
package com.netease.gl.serviceuser.cache

import java.util.concurrent.CountDownLatch

class RecentPlayGameQueryListener(val countDownLatch: CountDownLatch) :
    RecentPlayGameCache.QueryStateListener {
    override fun queryFinish() {
        countDownLatch.countDown()
    }

}
