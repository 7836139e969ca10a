/*
 * Forwards moderation outcomes to the service log SDK's event tracker, but only for codes 201, 202
 * and 206 and a non-empty page id; everything else is dropped without error. Both methods share
 * that guard and differ only in the attribute sent where the code would go.
 */
package com.netease.gl.service.environment

import android.text.TextUtils

import com.netease.gl.service.environment.component.Sdks
import com.netease.xcrash.Util

object BlockReportUtils {

    private const val RESPONSE_CODE_USER_REPRESS = 202

    private const val RESPONSE_CODE_USER_DIRTY_CHECK = 201

    private const val RESPONSE_CODE_BACKEND_BLOCK = 206

    fun report(pageId: String?, code: Int?, content: String?) {
        if (TextUtils.isEmpty(pageId)) return
        if (code == RESPONSE_CODE_USER_REPRESS ||
            code == RESPONSE_CODE_USER_DIRTY_CHECK ||
            code == RESPONSE_CODE_BACKEND_BLOCK) {
            // Throws if Sdks.init has not yet assigned the lateinit serviceLogSdk.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), pageId, Util.d(""), code.toString(), Util.d(""), content
            )
        }
    }

    fun reportNoCode(pageId: String?, code: Int?, content: String?) {
        if (TextUtils.isEmpty(pageId)) return
        if (code == RESPONSE_CODE_USER_REPRESS ||
            code == RESPONSE_CODE_USER_DIRTY_CHECK ||
            code == RESPONSE_CODE_BACKEND_BLOCK) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), pageId, Util.d(""), Util.d(""), Util.d(""), content
            )
        }
    }
}
