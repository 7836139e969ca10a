/*
 * Extends RobustCallBack with two more hooks: one for a patch rollback, and one for whether a
 * patch matched the app's version info.
 */
package com.netease.hotfix.robust.trace

import com.meituan.robust.Patch
import com.meituan.robust.RobustCallBack
import com.netease.hotfix.robust.bean.VersionInfo

interface GlRobustCallBack : RobustCallBack {
    fun onPatchRollBacked(result: Boolean, patch: Patch)

    /**
     * @param result 是否匹配补丁
     * @param versionInfo VersionInfo
     */
    fun onPatchMatched(result: Boolean, versionInfo: VersionInfo)
}
