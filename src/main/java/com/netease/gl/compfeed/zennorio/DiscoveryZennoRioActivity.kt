/*
 * Opens a screen that hosts DiscoveryZennoRioFragment, built with the flag true. Each method first
 * offers its call to the Robust patch proxy and runs its own body only when no patch claims it.
 */
package com.netease.gl.compfeed.zennorio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity

class DiscoveryZennoRioActivity : GLFragmentActivity() {

  companion object {

    // Robust hot-patch redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun start(context: Context) {
      // The proxy gets the argument array, their types and a void return type; if a patch reports
      // isSupported, the launch is skipped entirely.
      val patch: PatchProxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 23736, arrayOf<Class<*>>(Context::class.java), Void.TYPE)
      if (patch.isSupported) return
      context.startActivity(Intent(context, DiscoveryZennoRioActivity::class.java))
    }
  }

  override fun buildFragment(bundle: Bundle?): GLFragment {
    val patch: PatchProxyResult = PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 23734, arrayOf<Class<*>>(Bundle::class.java), GLFragment::class.java)
    // This call gives the proxy a GLFragment return type, and a patched result is cast and used in
    // place of building the fragment.
    return if (patch.isSupported) patch.result as GLFragment else DiscoveryZennoRioFragment.newInstance(true)
  }

  override fun supportRestore() = false
}
