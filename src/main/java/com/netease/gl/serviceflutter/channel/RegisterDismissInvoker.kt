/*
 * Closes the current activity when invoked, but only if it is a SingleFlutterActivity. If it is
 * any other activity or null, nothing happens, and the request parameters are not read.
 */
package com.netease.gl.serviceflutter.channel

import android.app.Activity
import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.gl.flutter.messenger.SuspendInvokeWithoutReturn
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceflutter.activity.SingleFlutterActivity

internal class RegisterDismissInvoker : SuspendInvokeWithoutReturn {
  override suspend fun invoke(params: MethodRequest) {
    val activity: Activity? = BaseActivityManager.getInstance().currentActivity
    if (activity is SingleFlutterActivity) {
      activity.finish()
    }
  }
}
