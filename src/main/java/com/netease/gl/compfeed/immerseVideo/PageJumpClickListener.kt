/*
 * Handles clicks on a page-jump task row. After recording the click, it sends a logged-out user to
 * login. For a logged-in user, it opens the task's URL through the H5 launcher after passing it
 * through the fragment's tryAppendCCLiveParameter.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.ITask
import tracking.ViewClickTracker

class PageJumpClickListener(
  private val holder: GameTaskDialogListFragment.TaskViewHolder,
  private val task: ITask,
  private val fragment: GameTaskDialogListFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    ViewClickTracker.trackClick(view)
    if (!RepoHelper.isLogined()) {
      Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(holder.context))
    } else if (task.isPageJumpTask()) {
      val url = fragment.tryAppendCCLiveParameter(task.taskDoUrl)
      Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(fragment, url, 1913)
    }
  }
}
