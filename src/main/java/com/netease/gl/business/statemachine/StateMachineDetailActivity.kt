/*
 * Hosts StateMachineListFragment inside a GLFragmentActivity. start launches it without extras and
 * does nothing for a null context.
 */
package com.netease.gl.business.statemachine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity

class StateMachineDetailActivity : GLFragmentActivity() {
    /**
     * The bundle is ignored, so the fragment is always built without arguments.
     */
    override fun buildFragment(bundle: Bundle?): GLFragment {
        return StateMachineListFragment.newInstance()
    }
    companion object {
        fun start(context: Context?) {
            if(context != null) {
                context.startActivity(Intent(context, StateMachineDetailActivity::class.java))
            }
        }
    }
}
