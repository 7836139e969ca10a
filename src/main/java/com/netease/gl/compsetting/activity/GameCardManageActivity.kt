/*
 * Hosts the game role card management page as a single fragment. The base activity obtains its
 * content from buildFragment, which returns GameRoleCardManageFragment.instance(), and
 * supportRestore reports false to that base class.
 */
package com.netease.gl.compsetting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.compsetting.fragment.GameRoleCardManageFragment
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity

/**
 * 游戏角色卡片管理页
 */
class GameCardManageActivity : GLFragmentActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GameCardManageActivity::class.java))
        }
    }

    override fun buildFragment(extra: Bundle?): GLFragment {
        return GameRoleCardManageFragment.instance()
    }

    override fun supportRestore(): Boolean {
        return false
    }
}
