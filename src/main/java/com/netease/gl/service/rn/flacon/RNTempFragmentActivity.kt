/*
 * Shows RNTempFragment in a plain activity by inflating a layout and placing the fragment in its
 * contentView container.
 */
package com.netease.gl.service.rn.flacon

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.rn.R

class RNTempFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 94605, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_activity)
        // Each onCreate swaps in a new fragment and replaces any restored one, and
        // commitAllowingStateLoss avoids an exception if state is already saved.
        supportFragmentManager.beginTransaction().replace(R.id.contentView, RNTempFragment()).commitAllowingStateLoss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
