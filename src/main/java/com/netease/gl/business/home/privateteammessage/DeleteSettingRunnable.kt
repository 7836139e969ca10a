/*
 * Synchronously updates one user setting through the user-info repository, and skips the write
 * when there is no repository.
 */
package com.netease.gl.business.home.privateteammessage

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

object DeleteSettingRunnable: Runnable {

   override fun run() {
       RepoHelper.getUInfoRepo()?.updateSettingSync(Util.d(""), Util.d(""))
   }
}
