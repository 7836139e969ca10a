/*
 * Launches a single-fragment screen for binding a role across multiple accounts. start passes
 * appKey and pageId as extras. The lazy properties read them back on first use, and buildFragment
 * hands both to SquareMultiAccountBindRoleFragment. onCreate closes the screen when appKey is
 * empty.
 */
package com.netease.gl.serviceaccount.role.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.role.fragment.SquareMultiAccountBindRoleFragment
import com.netease.xcrash.Util

class SquareMultiAccountBindRoleActivity : GLFragmentActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context?, appKey: String?, pageId: String?) {
            // A null context makes the call do nothing silently.
            if (context != null) {
                val intent = Intent(context, SquareMultiAccountBindRoleActivity::class.java)
                intent.putExtra(Util.d(""), appKey)
                intent.putExtra(Util.d(""), pageId)
                context.startActivity(intent)
            }
        }

    }

    /**
     * The lazy delegate defers reading the intent until first access, after the activity is
     * attached; a missing extra becomes an empty string.
     */
    private val appKey: String by lazy { intent?.getStringExtra(Util.d("")) ?: "" }
    private val pageId: String by lazy { intent?.getStringExtra(Util.d("")) ?: "" }

    override fun buildFragment(savedInstanceState: Bundle?): GLFragment {
        return SquareMultiAccountBindRoleFragment.newInstance(appKey, pageId)
    }

    override fun supportSwipeBack(): Boolean {
        //不支持滑动返回
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.gl_color_transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GLActivity.setSystemBarColor(this, getStatusBarColor())
        //如果没有appKey，不合理，finish掉
        if (TextUtils.isEmpty(appKey)) {
            finish()
        }
    }
}
