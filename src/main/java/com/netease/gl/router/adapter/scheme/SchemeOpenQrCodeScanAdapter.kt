/*
 * Hands the whole URI string, unparsed, to params tagged 124, and leaves matching to the base
 * adapter.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class SchemeOpenQrCodeScanAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.d("j5+dkg==\n")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        return GlRouterParams(124, uri.toString())
    }
}
