/*
 * Opens a one-key role-binding screen and puts an OneKeyBindRoleFragment, built from the "from"
 * value, into its container. The starter passes "from" as an extra; a missing or empty value is
 * replaced by a fixed default before the fragment is made.
 */
package com.netease.gl.serviceaccount.role.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.role.fragment.OneKeyBindRoleFragment
import com.netease.xcrash.Util

class OneKeyBindRoleActivity : GLActivity() {

    /**
     * Set in initView, so reading it before onCreate has run throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var from: String //跳转到本页面的from

    companion object {
        const val EXTRA_FROM = "from"
        const val GO_BIND = 1

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, from: String = Util.d("")) {
            val intent = Intent(context, OneKeyBindRoleActivity::class.java)
            intent.putExtra(Util.d(""), from)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GLActivity.setSystemBarColor(this, getStatusBarColor())
        setContentView(R.layout.activity_one_key_bind_role)
        initView()
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    private fun initView() {
        val from = intent.getStringExtra(Util.d(""))
        // TextUtils.isEmpty already covers null, so both a missing extra and an empty string get
        // the default.
        this.from = if (from == null || TextUtils.isEmpty(from)) {
            Util.d("")
        } else {
            from
        }

        replaceFragment(R.id.ll_container, OneKeyBindRoleFragment.newInstance(this.from))
    }

    /**
     * The page info is built only from fixed values, so it stays the same whatever "from" this
     * screen was opened with.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(
            OneKeyBindRoleFragment.OneKeyBindParam(
                Util.d(""), Util.d(""), Util.d(""), Util.d("")
            )
        )
    }
}
