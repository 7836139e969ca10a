/*
 * Hosts a favorite-maps list in its own screen. start launches it from any non-null context.
 * onCreate inflates activity_u5_party_collect and then calls initView. initView makes the back
 * button finish the activity and adds EggPartyFavMapFragment into child_fragment_container.
 * buildPageInfo supplies the PageViewInfo used for page logging, and the status bar color is
 * transparent.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.favorite.EggPartyFavMapFragment
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class U5PartyCollectActivity : GLActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?) {
            if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 26846, arrayOf(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            // A null context returns silently without launching anything.
            context ?: return
            context.startActivity(Intent(context, U5PartyCollectActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 26842, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up iv_back and the
        // fragment container in it.
        setContentView(R.layout.activity_u5_party_collect)
        initView()
    }

    override fun getStatusBarColor(): Int {
        // This returns a color resource id, not a resolved color value.
        return android.R.color.transparent
    }

    override fun buildPageInfo(): PageViewInfo {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26844, arrayOf<Class<*>>(), PageViewInfo::class.java)
        if (result.isSupported) {
            return result.result as PageViewInfo
        }
        return PageViewInfo(Param(Util.d("")))
    }

    fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26843, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // findViewById is used as non-null, so a layout without iv_back throws here.
        findViewById<View>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The click is recorded before the patch guard, so tracking happens even when a
                // patch replaces the handler body.
                ViewClickTracker.onViewClicked(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 26847, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                finish()
            }
        })
        addFragment(R.id.child_fragment_container, EggPartyFavMapFragment.newInstance())
    }
}
