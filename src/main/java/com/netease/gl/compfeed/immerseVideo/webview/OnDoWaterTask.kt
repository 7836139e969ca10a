/*
 * Handles a water-task request by choosing one of three paths. If the request has a non-empty
 * actId and the view model finds the task role for that square invalid, it opens the role
 * selection screen. Otherwise, an acquired task shows the drink-task dialog, and an unacquired
 * task is started through TaskDoHelper with the role currently held in the query LiveData. The
 * callback is passed to both TaskDoHelper paths and is not used on the role-selection path.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoWaterTask
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.jsbridge.CallBackFunction

fun onDoWaterTask(
    request: RequestDoWaterTask,
    immerseTaskViewModel: ImmerseTaskViewModel,
    videoStreamFragment: AbsVideoStreamFragment,
    task: ActDrinkInfo,
    function: CallBackFunction?
) {
    val appRemoteInfo =
        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(request.squareId)
    val actId = request.actId
    // A null or empty actId skips the role check and goes straight to the task branches.
    if (actId != null && actId.isNotEmpty() && !immerseTaskViewModel.checkTaskAndSquareRoleValid(
            request.squareId,
            request.actId
        )
    ) {
        // 任务角色保存失效
        ActTaskRoleSelectActivity.start(
            videoStreamFragment.context, appRemoteInfo?.appKey, appRemoteInfo?.appName,
            request.actId!!,
            request.squareId
        )
    } else {
        if (task.isTaskAcquired()) {
            TaskDoHelper.showDialogTaskDrink(
                videoStreamFragment,
                immerseTaskViewModel,
                request.squareId,
                request.actId,
                task,
                function
            )
        } else {
            TaskDoHelper.goDoDrinkTask(
                videoStreamFragment,
                immerseTaskViewModel,
                task,
                request.squareId,
                request.actId,
                immerseTaskViewModel.getQueryCircleRoleLd().value as RoleEntity?,
                appRemoteInfo,
                false,
                function
            )
        }
    }
}
