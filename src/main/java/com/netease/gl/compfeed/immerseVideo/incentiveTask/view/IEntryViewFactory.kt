/*
 * Factory contract that maps a possibly null entry version to an entry view.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.content.Context

interface IEntryViewFactory {
    fun createView(context: Context, version: IncentiveTaskEntryView.TaskEntryVersion?): IIncentiveTaskEntryView
}
