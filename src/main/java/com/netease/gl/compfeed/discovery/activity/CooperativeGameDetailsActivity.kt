/*
 * Opens a screen for one cooperative game square. The static start method builds an intent that
 * carries the square id as an extra and launches this activity. It adds a new-task flag when the
 * caller is not an Activity. onCreate is declared external, so its body comes from native code.
 * fragment can only be assigned inside this class, and setStatusBarMode switches the status bar
 * text color.
 */
package com.netease.gl.compfeed.discovery.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.compfeed.discovery.fragment.CooperativeCommissionFragment
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class CooperativeGameDetailsActivity : GLActivity() {

    companion object {
        private const val SQUARE_ID = ""

        @JvmStatic
        fun start(context: Context, squareId: String){
            val intent = Intent(context, CooperativeGameDetailsActivity::class.java)
            // Starting from a context that is not an Activity needs a new task
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The extra key comes from Util.d, and squareId is passed on without any check for
            // empty input.
            intent.putExtra(Util.d(""), squareId)
            context.startActivity(intent)
        }
    }

    var fragment: CooperativeCommissionFragment? = null
        private set
    var squareId: String? =null

    public external override fun onCreate(savedInstanceState: Bundle?)

    fun setStatusBarMode(useBlackTextColor:Boolean) {
        // True selects dark mode, meaning dark status bar text on a light background.
        if (useBlackTextColor) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        }
    }
}
