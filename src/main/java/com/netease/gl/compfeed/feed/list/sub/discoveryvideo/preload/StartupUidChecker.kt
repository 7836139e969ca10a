package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import android.text.TextUtils
import com.netease.gl.service.base.helper.RepoHelper
import java.util.function.BooleanSupplier

/** A startup resume preload stays valid while the user who started it is still signed in. */
internal class StartupUidChecker(private val uid: String?) : BooleanSupplier {
    override fun getAsBoolean(): Boolean = TextUtils.equals(uid, RepoHelper.getUid())
}
