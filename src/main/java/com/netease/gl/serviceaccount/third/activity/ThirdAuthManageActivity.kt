/*
 * Activity that only hosts ThirdAuthManageFragment, placing it in the content view when created.
 */
package com.netease.gl.serviceaccount.third.activity

import android.content.Intent
import android.os.Bundle
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.third.fragment.ThirdAuthManageFragment

class ThirdAuthManageActivity : GLActivity() {

    companion object {
        /**
         * Launches with a plain intent that carries no extras.
         */
        @JvmStatic
        fun start(context: GLActivity) {
            context.startActivity(
                Intent(
                    context,
                    ThirdAuthManageActivity::class.java
                )
            )
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.color_F6F6F8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new fragment instance is passed each time onCreate runs.
        replaceFragment(android.R.id.content, ThirdAuthManageFragment())
    }
}
