package com.netease.gl.serviceaccount.role.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.ActivityBindRoleFloatBinding
import com.netease.gl.serviceaccount.role.fragment.BindRoleGuideFragment

/**
 * The float page that asks the user to bind a game role: it shows BindRoleGuideFragment, which shares the
 * activity's BindRoleViewModel; a tap above the page closes it.
 */
class BindRoleFloatActivity : GLActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindRoleFloatActivity::class.java))
        }
    }

    private var mBinding: ActivityBindRoleFloatBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GLActivity.setSystemBarColor(this, getStatusBarColor())
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_role_float)
        mBinding?.statusBar?.setOnClickListener { finish() }
        replaceFragment(R.id.ll_container, BindRoleGuideFragment.newInstance())
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }
}
