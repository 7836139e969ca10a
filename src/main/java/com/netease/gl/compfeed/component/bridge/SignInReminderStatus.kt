/*
 * Reads on Dispatchers.IO whether the sign-in reminder is on, then answers the bridge callback
 * with a one-entry map wrapped in a success result.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.compfeed.circle.helper.SignInReminderHelper
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun signInReminderStatus(function: CallBackFunction) {
    // withContext suspends the caller until the read finishes, then resumes in the caller's
    // context before the callback is invoked.
    val isOpen = withContext(Dispatchers.IO) {
        SignInReminderHelper.isRemindOpen()
    }
    // A LinkedHashMap keeps insertion order when the map is serialized.
    val map = LinkedHashMap<String, Any>()
    map[Util.d("")] = isOpen
    function.onCallBack(
        X5WebUtils.result2String(Result.SUCCESS(map), SignInStatusTypeToken())
    )
}
