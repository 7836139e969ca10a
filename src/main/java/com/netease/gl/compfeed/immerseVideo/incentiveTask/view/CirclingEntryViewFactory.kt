/*
 * Chooses an entry view by version. V3 and V3_BOTTOM get a V3 view with task-doing switched off,
 * and every other version, null included, gets the circling V2 view.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.content.Context

object CirclingEntryViewFactory : IEntryViewFactory {
    override fun createView(context: Context, version: IncentiveTaskEntryView.TaskEntryVersion?): IIncentiveTaskEntryView {
        return when(version) {
            IncentiveTaskEntryView.TaskEntryVersion.V3, IncentiveTaskEntryView.TaskEntryVersion.V3_BOTTOM -> {
                IncentiveTaskEntryViewV3(context).apply {
                    setSupportDoTask(false)
                }
            }
            else -> {
                IncentiveTaskEntryViewCirclingV2(context)
            }
        }
    }
}
