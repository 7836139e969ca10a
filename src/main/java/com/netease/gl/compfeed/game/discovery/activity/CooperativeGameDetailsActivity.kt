/*
 * Hosts the cooperative game details screen. start launches it with a square id extra, and
 * onCreate reads that id back, builds a CooperativeCommissionFragment from it and puts the
 * fragment in the layout container. The window and system bars start transparent with a dark
 * status bar, and setStatusBarMode switches between dark and light afterwards.
 */
package com.netease.gl.compfeed.game.discovery.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.discovery.fragment.CooperativeCommissionFragment
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.xcrash.Util

/**
 * 合作游戏详情页，通过 Activity 承载
 */
class CooperativeGameDetailsActivity : GLActivity() {
    /**
     * Assigned only in onCreate and null before then, so outside readers must handle null.
     */
    var fragment: CooperativeCommissionFragment? = null
        private set
    var squareId: String? = null

    companion object {
        private const val SQUARE_ID = ""

        @JvmStatic
        fun start(context: Context, squareId: String) {
            val startIntent = Intent(context, CooperativeGameDetailsActivity::class.java)
            // Starting from a non-Activity context requires a new task
            if (context !is Activity) {
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startIntent.putExtra(Util.d(""), squareId)
            context.startActivity(startIntent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cooperative_game_details)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setSystemBarColor(this, android.R.color.transparent)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        // Read under a key built by the same Util.d call that start writes with; this is null if
        // the activity was launched without the extra.
        squareId = intent.getStringExtra(Util.d(""))
        fragment = CooperativeCommissionFragment.getInstance(squareId)
        // This runs on every onCreate, including recreation, so a new fragment instance replaces
        // whatever the container already holds.
        supportFragmentManager.beginTransaction().replace(R.id.cooperative_game_details_layout, fragment!!).commit()
    }

    fun setStatusBarMode(isDark: Boolean) {
        if (isDark) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        } else {
            setStatusBarLightMode(this)
        }
    }
}
