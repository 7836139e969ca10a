/*
 * Matches an AppConfigEntity whose name equals the string returned by Util.d, so ListUtils.find
 * can pick that entry out of a config list.
 */
package com.netease.gl.service.assets.snapshot

import android.text.TextUtils
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

internal object ConfigNameQueryable : ListUtils.Queryable<AppConfigEntity> {
    override fun hit(entity: AppConfigEntity): Boolean {
        return TextUtils.equals(entity.name, Util.d(""))
    }
}
