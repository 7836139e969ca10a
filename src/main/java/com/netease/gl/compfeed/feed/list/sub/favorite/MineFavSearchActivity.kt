/*
 * Hosts MineFavSearchFragment as the single fragment of a GLFragmentActivity. start launches it
 * from any non-null Context and does nothing for null, and supportRestore reports false to the
 * base class.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity

class MineFavSearchActivity : GLFragmentActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, MineFavSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun buildFragment(bundle: Bundle?): GLFragment {
        return MineFavSearchFragment.newInstance()
    }

    override fun supportRestore(): Boolean {
        return false
    }
}
