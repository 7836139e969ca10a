package com.netease.gl.compfeed.aiassistant.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.xcrash.Util

/**
 * Opens the schedule subscription page for a scheduler id (null: the page's own choice) and reads
 * its answer: OK with text -> [ScheduleSubscribeResult.Success], text without OK ->
 * [ScheduleSubscribeResult.Failure], anything else -> [ScheduleSubscribeResult.Cancelled].
 */
class ScheduleSubscribeContract : ActivityResultContract<String?, ScheduleSubscribeResult>() {

    override fun createIntent(context: Context, input: String?): Intent =
        Intent(Util.d("")).setPackage(context.packageName).putExtra(EXTRA_SCHEDULER_ID, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ScheduleSubscribeResult {
        val text = intent?.getStringExtra(EXTRA_TEXT)
        if (text.isNullOrEmpty()) return ScheduleSubscribeResult.Cancelled
        if (resultCode != Activity.RESULT_OK) {
            return ScheduleSubscribeResult.Failure(intent.getStringExtra(EXTRA_SCHEDULER_ID), text)
        }
        val source = intent.getStringExtra(EXTRA_SOURCE)
            ?.let { name -> AiSendSourceType.values().firstOrNull { it.name == name } }
            ?: AiSendSourceType.TEXT
        return ScheduleSubscribeResult.Success(text, source)
    }

    companion object {
        private val EXTRA_SCHEDULER_ID = Util.d("")
        private val EXTRA_TEXT = Util.d("")
        private val EXTRA_SOURCE = Util.d("")
    }
}
