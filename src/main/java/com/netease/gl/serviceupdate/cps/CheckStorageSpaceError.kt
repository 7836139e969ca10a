/*
 * Reports insufficient storage space to the callback as error code -3, with the required size
 * shown in MB.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

/** 检测存储空间不足直接报错，所需空间以 MB 显示 */
internal suspend fun CoroutineScope.checkStorageSpaceError(onResult: OnPatchResult, requiredSpace: Long) {
    // Long division truncates: 3,145,728 bytes gives 3, and anything under 1,048,576 gives 0.
    onResult.onError(
        -3,
        Util.d("") + requiredSpace / 1024 / 1024 + Util.d(""),
        null
    )
}
