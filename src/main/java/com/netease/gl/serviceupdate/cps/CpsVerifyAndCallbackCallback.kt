/*
 * Turns a finished channel patch into exactly one listener call. The old and new channel values
 * travel as a two-entry map. Each failure sets the shared clean flag, so the caller sees it after
 * execute returns.
 */
package com.netease.gl.serviceupdate.cps

import android.text.TextUtils
import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util
import kotlin.jvm.internal.Ref

class CpsVerifyAndCallbackCallback(
    private val oldChannel: String?,
    private val newChannel: String?,
    private val patchFlag: Boolean,
    private val clean: Ref.BooleanRef,
    private val onResult: OnPatchResult,
    private val needReplaceV2Channel: Boolean,
    private val targetChannel: String?
) {
    // Fails when patching failed or the patched channel doesn't match the expected one; marks the result for cleanup then.
    fun execute() {
        val map = mapOf(Pair(Util.d(""), this.oldChannel), Pair(Util.d(""), this.newChannel))
        if (!this.patchFlag) {
            this.clean.element = true
            this.onResult.onError(-1, Util.d(""), map)
        } else if (this.needReplaceV2Channel && !TextUtils.equals(this.newChannel, this.targetChannel)) {
            this.clean.element = true
            this.onResult.onError(-2, Util.d(""), map)
        } else if (!this.needReplaceV2Channel && !this.oldChannel.isNullOrBlank() && !TextUtils.equals(this.newChannel, this.oldChannel)) {
            this.clean.element = true
            this.onResult.onError(-2, Util.d(""), map)
        } else {
            this.onResult.onSuccess(map)
        }
    }
}
