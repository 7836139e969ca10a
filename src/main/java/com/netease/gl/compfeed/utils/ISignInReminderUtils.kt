package com.netease.gl.compfeed.utils

import android.content.Context

/** Writes and clears the sign-in reminders in the calendar. */
interface ISignInReminderUtils {
    fun bulkInsertSignInEvent(context: Context, uid: String, remindTime: Long, size: Int): Boolean

    fun deleteSignInAllEvent(context: Context): Boolean

    fun isNoCursor(context: Context?): Boolean
}
