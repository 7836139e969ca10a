/*
 * Satisfies IPerformanceDataController with no behaviour: start and destroy do nothing, and
 * getInstance builds a new instance on every call.
 */
package com.netease.debug.engine.datasource

import com.netease.gl.servicedebug.helper.IPerformanceDataController

class PerformanceDataController : IPerformanceDataController {

    companion object {
        fun getInstance(): IPerformanceDataController {
            return PerformanceDataController()
        }
    }

    override fun start() {
    }

    override fun destroy() {
    }
}
