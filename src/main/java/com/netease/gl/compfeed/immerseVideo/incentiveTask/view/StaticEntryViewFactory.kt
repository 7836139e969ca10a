/*
 * Picks the entry view by version: V3 and V3_BOTTOM get an IncentiveTaskEntryViewV3 with
 * supportDoTask turned off, and any other version, null included, gets
 * IncentiveTaskEntryViewStaticV2.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.content.Context

object StaticEntryViewFactory: IEntryViewFactory {

    override fun createView(
        context: Context,
        version: IncentiveTaskEntryView.TaskEntryVersion?
    ): IIncentiveTaskEntryView {
        return if (version == IncentiveTaskEntryView.TaskEntryVersion.V3 || version == IncentiveTaskEntryView.TaskEntryVersion.V3_BOTTOM) {
            IncentiveTaskEntryViewV3(context).apply {
                supportDoTask = false
            }
        } else IncentiveTaskEntryViewStaticV2(context)
    }
}
