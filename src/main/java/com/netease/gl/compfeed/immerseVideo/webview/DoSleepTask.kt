/*
 * Decides how to handle a sleep-task request from the web page for one square. If the request
 * carries an activity id and the view model reports that the square's role is not valid for that
 * task, it opens role selection. Otherwise the request goes to TaskDoHelper with the resolved app
 * info and the callback.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSleepTask
import com.netease.jsbridge.CallBackFunction

fun doSleepTask(
    requestDoSleepTask: RequestDoSleepTask,
    immerseTaskViewModel: ImmerseTaskViewModel,
    videoStreamFragment: AbsVideoStreamFragment,
    sleepInfo: ActSleepInfo,
    function: CallBackFunction?
) {
    // The app info may be null; its key and name are then passed on as null.
    val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(requestDoSleepTask.squareId)
    // A null or empty actId skips the role check and goes straight to TaskDoHelper.
    if (!requestDoSleepTask.actId.isNullOrEmpty() && !immerseTaskViewModel.checkTaskAndSquareRoleValid(requestDoSleepTask.squareId, requestDoSleepTask.actId)) {
        // actId is non-null here because the condition already required it to be non-empty; the
        // callback is not passed on in this branch.
        ActTaskRoleSelectActivity.start(videoStreamFragment.context, appInfo?.appKey, appInfo?.appName, requestDoSleepTask.actId!!, requestDoSleepTask.squareId)
    } else {
        TaskDoHelper.onSleepTaskInTaskDialogClick(
            videoStreamFragment,
            immerseTaskViewModel,
            sleepInfo,
            requestDoSleepTask.squareId,
            requestDoSleepTask.actId,
            appInfo,
            function
        )
    }
}
