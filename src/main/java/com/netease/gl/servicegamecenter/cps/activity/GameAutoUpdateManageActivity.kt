/*
 * Opens a screen that only hosts GameAutoUpdateManageFragment. Callers use start(context), and the
 * base activity gets its fragment from buildFragment, which passes the incoming Bundle unchanged
 * to newInstance.
 */
package com.netease.gl.servicegamecenter.cps.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.gl.servicegamecenter.cps.fragment.GameAutoUpdateManageFragment

class GameAutoUpdateManageActivity : GLFragmentActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GameAutoUpdateManageActivity::class.java))
        }
    }

    override fun supportRestore(): Boolean = false

    override fun buildFragment(args: Bundle?): GLFragment =  GameAutoUpdateManageFragment.newInstance(args)
}
