/*
 * Page view-model for choosing a game while binding a role. It describes the page for view logging
 * through RoleSelectGameParam and obtains a shared RoleSelectGameViewModel in onCreate.
 * handleAppInfoClicked records the tapped game on mViewModel and then sends it to one of three
 * flows: Battle.net web login, a game-specific jump URL, or account selection.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.os.Bundle
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.util.BattleNetHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.helper.GameBindRoleHelper
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.serviceaccount.role.viewmodel.RoleSelectGameViewModel
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.AppInfoEntityHelper
import com.netease.xcrash.Util

open class RoleSelectGameFragmentVM : GameRoleFragmentVM() {
    /**
     * Gson-serialized page parameters. Each setter lets a Robust patch handle the assignment
     * first, and when a patch does, the original field write is skipped.
     */
    class RoleSelectGameParam : Param {
        constructor() : super(Util.d(""))
        /**
         * 顶tabName
         */
        @SerializedName("page_tab_name")
        var pageTabName: String = ""
            set(value) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 98527,
                        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported
                ) return
                field = value
            }

        @SerializedName("is_search")
        var isSearch: String = Util.d("")
            set(value) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 98528,
                        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported
                ) return
                field = value
            }

        companion object {
            // Set by the Robust hotfix framework when a patch replaces this class's methods.
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Assigned only in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectGameViewModel: RoleSelectGameViewModel

    /**
     * If a patch handles the call, its result is cast and returned. Otherwise the page info wraps
     * a new RoleSelectGameParam whose pageTabName is still empty.
     */
    override fun buildPageInfo(): PageViewInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                98526, arrayOf<Class<*>>(), PageViewInfo::class.java)
        if (result.isSupported) return result.result as PageViewInfo?
        return PageViewInfo(RoleSelectGameParam())
    }

    /**
     * Example: a Battle.net game opens the login page and shows a toast. A game for which
     * checkJumpUrl returns true stops early. Any other game clears the token and moves to account
     * selection.
     */
    fun handleAppInfoClicked(entity: AppInfoEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false,
                98525, arrayOf<Class<*>>(AppInfoEntity::class.java), Void.TYPE).isSupported
        ) return
        // The selection is stored before branching, so every path, including the early return,
        // leaves mViewModel pointing at this game.
        mViewModel.setSelectGame(entity)
        if (AppInfoEntityHelper.isSupportBattleNet(entity)) {
            // Resets BattleNetHelper to account-selection mode and clears any previously selected
            // role before the login page opens.
            BattleNetHelper.setTypeSelectAccount()
            BattleNetHelper.setSelectRoleInfo(null)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(
                context,
                BattleNetHelper.getBattleLoginUrl(entity.appKey),
                null,
                true,
                false,
                false
            )
            ToastUtil.showToast(context, R.string.main_battle_net_skip_login)
        } else if (GameBindRoleHelper.checkJumpUrl(context, entity.appKey)) {
            // This return skips the click log below, so jump-URL games are not recorded by
            // clkBindChooseGame.
            return
        } else {
            // Drops any Battle.net access token left on the shared model before switching to the
            // account-selection step.
            mViewModel.bnAccessToken = null
            mViewModel.setShowSelectAccount()
        }
        // Reached only from the Battle.net and default branches.
        BindRoleLogHelper.clkBindChooseGame(PageUtils.findPageId(this), entity.appKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false,
                98524, arrayOf<Class<*>>(
                android.os.Bundle::class.java), Void.TYPE).isSupported
        ) return
        // super.onCreate must finish before getSharedViewModel is called.
        super.onCreate(savedInstanceState)
        selectGameViewModel =
            getSharedViewModel(RoleSelectGameViewModel::class.java)
    }

    companion object {
        // Set by the Robust hotfix framework when a patch replaces this class's methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
