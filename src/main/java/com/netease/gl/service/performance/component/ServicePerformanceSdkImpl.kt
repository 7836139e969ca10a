/*
 * Implements the performance SDK by returning singleton tracker objects, so every caller of a
 * getter gets the same instance and shares whatever state it holds. Log sending is forwarded to
 * PerformanceLogHelper.
 */
package com.netease.gl.service.performance.component

import com.netease.gl.service.performance.PerformanceLogHelper
import com.netease.gl.service.performance.tracker.ActivityStateTracker
import com.netease.gl.service.performance.tracker.AppStateTracker
import com.netease.gl.service.performance.tracker.BaselineProfileTracker
import com.netease.gl.service.performance.tracker.PageRenderTracker
import com.netease.gl.service.performance.tracker.SandBoxTracker
import com.netease.gl.service.sdk.performance.IActivityStateTracker
import com.netease.gl.service.sdk.performance.IAppStateTracker
import com.netease.gl.service.sdk.performance.IBaselineProfileTracker
import com.netease.gl.service.sdk.performance.IPageRenderTracker
import com.netease.gl.service.sdk.performance.ISandBoxTracker
import com.netease.gl.service.sdk.performance.ServicePerformanceSdk

class ServicePerformanceSdkImpl: ServicePerformanceSdk {
    /**
     * Returns the object itself rather than a new instance, so anything recorded through one
     * caller's reference is seen by all others.
     */
    override fun getPageRenderTracker(): IPageRenderTracker {
        return PageRenderTracker
    }

    override fun getBaselineProfileTracker(): IBaselineProfileTracker {
        return BaselineProfileTracker
    }

    override fun getSandBoxTracker(): ISandBoxTracker {
        return SandBoxTracker
    }

    override fun getAppStateTracker(): IAppStateTracker {
        return AppStateTracker
    }

    override fun getActivityStateTracker(): IActivityStateTracker {
        return ActivityStateTracker
    }

    /**
     * Whether anything is actually sent is decided inside PerformanceLogHelper; this method only
     * forwards the call.
     */
    override fun sendLogIfNeed() {
        PerformanceLogHelper.sendLogIfNeed()
    }

}
