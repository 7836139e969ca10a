/*
 * Toggles the sign-in reminder for a web page over the JS bridge. A lifecycle coroutine first
 * checks on the IO dispatcher whether the reminder is open, then removes it or opens it. Both
 * paths report through one shared ReminderResult listener, which sends the page a SUCCESS result
 * holding a single boolean entry. Any exception in the coroutine sends ERROR instead. The
 * fragment's lifecycle scope is used when a fragment is given, otherwise the activity's if it is a
 * LifecycleOwner; with neither, nothing runs and the page gets no reply.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.circle.helper.SignInReminderHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignInScheduleReminderHandler : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        // Built before the branch so that removing and opening report through the same listener.
        // Each call to it sends one callback carrying the reported state.
        val reminderResult: SignInReminderHelper.ReminderResult =
            object : SignInReminderHelper.ReminderResult {
                override fun onReminderStateChanged(isSelected: Boolean) {
                    val resultT = LinkedHashMap<String, Any>()
                    resultT[Util.d("")] = isSelected
                    function.onCallBack(
                        X5WebUtils.result2String(
                            Result.SUCCESS(resultT),
                            object :
                                TypeToken<Result<Map<String, Any>>>() {}
                        )
                    )
                }
            }
        // A failure in the IO check or in either helper call answers the page with ERROR rather
        // than crashing. Cancellation at the end of the lifecycle does not reach this handler, so
        // it sends nothing.
        val errorHandler = CoroutineExceptionHandler { _, _ ->
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(),
                    object :
                        TypeToken<Result<String>>() {}
                )
            )
        }
        (fragment?.lifecycleScope
            ?: (context as? LifecycleOwner)?.lifecycleScope)?.let { scope ->
            scope.launch(errorHandler) {
                // Only the state check leaves the scope's dispatcher; the coroutine then resumes
                // on the main thread for the helper calls below.
                val isRemindOpen = withContext(Dispatchers.IO) {
                    SignInReminderHelper.isRemindOpen()
                }
                // Toggle: remove the reminder when it is on, otherwise open it
                if (isRemindOpen) {
                    SignInReminderHelper.removeSignInRemindInCallendar(reminderResult)
                } else {
                    SignInReminderHelper.clickOpenRemind(context, null, null, reminderResult)
                }
            }
        }

    }
}
