/*
 * Wraps broadcast intents in PendingIntents and returns their IntentSenders so a broadcast can be
 * fired later on the caller's behalf.
 */
package com.netease.gl.service.base.shortcut.broadcast

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

object IntentSenderHelper
{

    // Implicit intent with request code 0. FLAG_ONE_SHOT lets the sender fire only once, and
    // FLAG_IMMUTABLE stops the sender from altering the intent.
    fun getDefaultIntentSender(context: Context, action: String): IntentSender
    {
        return PendingIntent
                .getBroadcast(context, 0, Intent(action), PendingIntent.FLAG_IMMUTABLE or PendingIntent
                        .FLAG_ONE_SHOT).intentSender
    }

    // Explicit intent aimed at clz. With request code 0, FLAG_UPDATE_CURRENT makes the latest
    // bundle replace the extras of an existing matching PendingIntent.
    fun getDefaultIntentSender(context: Context, action: String, clz: Class<*>, bundle: Bundle?): IntentSender
    {
        val intent = Intent(action)
        intent.component = ComponentName(context, clz)
        // A null bundle leaves the intent without extras.
        bundle?.run {
            intent.putExtras(bundle)
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE).intentSender
    }
}
