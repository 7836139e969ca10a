/*
 * Matches a config entity whose name equals the string returned by Util.d, for use with
 * ListUtils.find.
 */
package com.netease.gl.service.assets.snapshot

import android.text.TextUtils
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

internal object ConfigNameQuery : ListUtils.Queryable<AppConfigEntity> {

    override fun hit(e: AppConfigEntity): Boolean = TextUtils.equals(e.name, Util.d(""))

}
