/*
 * Opens a search screen for maps. start launches it with no extras. onCreate inflates
 * activity_search_u5_map, makes the window background transparent and applies the transparent
 * status bar with dark mode. It then puts a U5SearchFragment, built from the launching intent's
 * extras, into fragment_container.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5SearchFragment
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.service.base.base.ui.GLActivity

class U5SearchActivity : GLActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun start(context: Context) {
            if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 26849, arrayOf(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            context.startActivity(Intent(context, U5SearchActivity::class.java))
        }
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 26848, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_u5_map)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // getStatusBarColor returns the resource id android.R.color.transparent, and that id is
        // what is passed here.
        GLActivity.setSystemBarColor(this, getStatusBarColor())
        QMUIStatusBarHelper.setStatusBarDarkMode(this)

        val intent = intent
        // An intent that carries no extras returns null here; start adds none, so launches through
        // start hand the fragment null.
        val extras: Bundle? = intent?.extras

        // replaceFragment swaps out any fragment already in fragment_container instead of stacking
        // another one on top.
        replaceFragment(R.id.fragment_container, U5SearchFragment.instance(extras))
    }
}
