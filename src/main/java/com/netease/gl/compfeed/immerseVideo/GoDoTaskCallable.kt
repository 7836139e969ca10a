/*
 * Resolves a task's download link into its real URL and the app file name taken from that URL.
 * Both are returned as a pair, URL first and name second, when the callable runs.
 */
package com.netease.gl.compfeed.immerseVideo

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceact.bean.act.immerse.ITask
import java.util.concurrent.Callable

class GoDoTaskCallable<V>(private val task: ITask): Callable<Pair<String,String>>{
    override fun call(): Pair<String, String> {
      val realDownloadUrl =
        Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper()
          .getRealUrl(task.cpsTaskDownloadUrl)
      // The name is read from the resolved URL, not the task's original link, so the resolution
      // has to come first.
      val appName =
        Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper()
          .getFileNameFromRealUrl(realDownloadUrl)
      return Pair(realDownloadUrl, appName)
    }
  }
