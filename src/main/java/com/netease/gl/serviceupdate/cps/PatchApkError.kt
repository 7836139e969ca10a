/*
 * Reports a failed APK merge to the callback with the caller's result code and no payload.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

/**
 * apk 合包失败后直接报错
 */
internal suspend fun CoroutineScope.patchApkError(onResult: OnPatchResult,result: Int){
    onResult.onError(result, Util.d(""),null)
}
