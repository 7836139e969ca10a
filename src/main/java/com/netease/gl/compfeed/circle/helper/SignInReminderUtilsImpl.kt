/*
 * Adapts SignInReminderUtils to the ISignInReminderUtils interface by forwarding each call
 * unchanged.
 */
package com.netease.gl.compfeed.circle.helper

import android.content.Context
import com.netease.gl.compfeed.utils.ISignInReminderUtils
import com.netease.xcrash.Util

internal object SignInReminderUtilsImpl : ISignInReminderUtils {

    /**
     * The two string arguments the interface lacks are filled with fixed values.
     */
    override fun bulkInsertSignInEvent(context: Context, uid: String, remindTime: Long, size: Int): Boolean {
        return SignInReminderUtils.bulkInsertSignInEvent(context, uid, remindTime, size, Util.d(""), Util.d(""))
    }

    override fun deleteSignInAllEvent(context: Context): Boolean {
        return SignInReminderUtils.deleteSignInAllEvent(context, Util.d(""))
    }

    override fun isNoCursor(context: Context?): Boolean {
        return SignInReminderUtils.isNoCursor(context)
    }
}
