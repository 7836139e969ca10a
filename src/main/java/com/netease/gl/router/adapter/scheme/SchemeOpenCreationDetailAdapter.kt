/*
 * Turns a matching scheme URI into router params tagged 105, with one query parameter as the value
 * and another as extStr.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import android.text.TextUtils
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class SchemeOpenCreationDetailAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
      return Util.d("")
    }

    override fun hit(uri: Uri?): Boolean {
      if (super.hit(uri)) {
        // This runs only after the base match succeeds, and it also requires one query parameter
        // to equal a fixed string.
        return TextUtils.equals(uri!!.getQueryParameter(Util.d("")), Util.d(""))
      }
      return false
    }

    override fun parse(uri: Uri?): GlRouterParams {
      val value = uri?.getQueryParameter(Util.d(""))
      val ext = uri?.getQueryParameter(Util.d(""))
      val result = GlRouterParams(105, value)
      result.extStr = ext
      return result
    }
}
