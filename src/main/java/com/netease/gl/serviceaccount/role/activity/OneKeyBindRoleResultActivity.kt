/*
 * Shows the result screen for one-key role binding. The companion start method puts a source value
 * into the intent and opens this activity with a bottom-up animation. onCreate sets a transparent
 * system bar and the layout, then initView reads the source back and places
 * OneKeyBindRoleResultFragment in the container. finish plays a top exit animation.
 */
package com.netease.gl.serviceaccount.role.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.role.fragment.OneKeyBindRoleResultFragment
import com.netease.gl.serviceaccount.role.fragment.RoleBindSuccessFragment
import com.netease.xcrash.Util

class OneKeyBindRoleResultActivity : GLActivity() {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun start(context: Activity?, from: String? = Util.d("")) {
            // Any exception while building or starting the intent is caught and printed, so a
            // failed launch does not crash the caller; a null context turns both calls into
            // no-ops.
            try {
                val intent = Intent(context, OneKeyBindRoleResultActivity::class.java)
                intent.putExtra(Util.d(""), from)
                context?.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
                context?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Assigned only in initView during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var from: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GLActivity.setSystemBarColor(this, getStatusBarColor())
        setContentView(R.layout.activity_one_key_bind_role)
        initView()
    }

    private fun initView() {
        // A missing extra falls back here, and the next check replaces an empty value too, so both
        // cases reach the fragment as the fallback.
        from = intent.getStringExtra(Util.d("")) ?: Util.d("")
        if (TextUtils.isEmpty(from)) {
            from = Util.d("")
        }
        val fragment = OneKeyBindRoleResultFragment.newInstance(from)
        replaceFragment(R.id.ll_container, fragment)
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun buildPageInfo(): PageViewInfo? {
        val params = RoleBindSuccessFragment.BindRoleSucParam(Util.d(""), Util.d(""), Util.d(""), Util.d(""))
        return PageViewInfo(params)
    }

    override fun finish() {
        super.finish()
        try {
            // The transition is applied after super.finish(); 0 means the activity underneath gets
            // no entry animation.
            overridePendingTransition(0, R.anim.exit_from_top)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
