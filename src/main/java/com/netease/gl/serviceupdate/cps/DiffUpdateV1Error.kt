/*
 * Reports a failed version-1 diff update to the callback, passing the caller's result code through
 * with no payload.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

/**
 * 增量更新失败 直接报错
 */
internal suspend fun CoroutineScope.diffUpdateV1Error(onResult: OnPatchResult,result: Int){
    onResult.onError(result, Util.d(""),null)
}
