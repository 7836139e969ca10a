/*
 * Forwards React Native's data-report hooks to whichever RNDataReportService RNServiceCenter
 * returns, looking the service up again on every call.
 */
package com.netease.cloudmusic.reactnative

import android.view.View
import com.facebook.react.bridge.DataReportManager
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.netease.cloudmusic.reactnative.service.RNDataReportService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter

class RNDataReportImpl: DataReportManager.RNReportInterface {
    override fun eventTracingLog(
        view: View?,
        adCode: String?,
        properties: ReadableMap?,
        f1: Boolean,
        f2: Boolean
    ) {
        (RNServiceCenter.get(RNDataReportService::class.java) as? RNDataReportService)?.apply {
            customReport(view, adCode, properties, f1, f2)
        }
    }

    override fun setEventTracing(view: View, map: ReadableMap?) {
        (RNServiceCenter.get(RNDataReportService::class.java) as? RNDataReportService)?.apply {
            setViewReport(view, map)
        }
    }

    override fun getEventTracingRefers(key: String): WritableMap? {
        return (RNServiceCenter.get(RNDataReportService::class.java) as RNDataReportService).getEventTracingRefers(key)
    }
}
