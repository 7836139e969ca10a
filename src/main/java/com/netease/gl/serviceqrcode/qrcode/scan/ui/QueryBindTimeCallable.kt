/*
 * Callable that fetches the bind time of one account through a freshly built MkeyAPIHelper. It
 * returns the SDK's StInfo result unchanged, null included, to whoever runs it.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import androidx.fragment.app.FragmentActivity
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.mkey.entity.BindTimeQueryResult
import com.netease.gl.serviceqrcode.component.Sdks
import java.util.concurrent.Callable

class QueryBindTimeCallable(
    private val currentActivity: FragmentActivity,
    private val urs: String
) : Callable<StInfo<BindTimeQueryResult?>?> {
    override fun call(): StInfo<BindTimeQueryResult?>? {
        return Sdks.compMKeySdk.newMkeyAPIHelper().getBindTime(currentActivity, urs)
    }
}
