/*
 * Callable that asks a freshly built MkeyAPIHelper for the bound account list. It returns the
 * StInfo wrapper as it is, which may be null.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import androidx.fragment.app.FragmentActivity
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.serviceqrcode.component.Sdks
import java.util.concurrent.Callable

class QueryBoundUrsCallable(private val currentActivity: FragmentActivity) :
    Callable<StInfo<List<BoundUrsInfo>?>?> {
    override fun call(): StInfo<List<BoundUrsInfo>?>? {
        return Sdks.compMKeySdk.newMkeyAPIHelper().getBoundList(currentActivity)
    }
}
