/*
 * A card that shows a super VIP entry while the user is not authenticated and hides it once they
 * are. A click while logged out starts login and sets a flag, and onAuth then opens the VIP page
 * once. startPage takes the URL from config group 152, using the entry found by name, and falls
 * back to a test or production constant. It then launches the page and logs the click with the
 * current VIP level. onCreateView must run before onViewCreated, onAuth and onUnAuth, because they
 * use the lateinit binding.
 */
package com.netease.gl.self.ui.card

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.databinding.LayoutCardNeteaseVipSuperVipBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util

class NetEaseSuperVipCard(
    hostPage: ISelfCardHostPage,
) : SelfAbilityCard(AbilityCardType.NET_EASE_SUPER_VIP, hostPage) {

    /**
     * Set when a click starts login, and read once in onAuth.
     */
    private var isNeedStartPage = false

    private lateinit var binding: LayoutCardNeteaseVipSuperVipBinding

    init {
        priority = 2
    }

    private fun startPage(fragment: SelfFragment, myselfViewModel: MyselfViewModel) {
        // 跳转个人中心__网易厂牌会员_点击
        val configEntityList = Sdks.serviceConfigSdk.configManager().getConfigEntityList(
            AppProfile.getContext(),
            152
        )
        // The group and then the item are looked up by name; if either is missing, the result is
        // null and the fallback URL is used.
        val appConfigGroupEntity =
            configEntityList?.firstOrNull { TextUtils.equals(Util.d(""), it.name) }
        val appConfigEntity = appConfigGroupEntity?.itemList
            ?.firstOrNull { TextUtils.equals(Util.d(""), it.name) }
        val superVipUrl = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
        // Null or empty config content falls back to the build-dependent constant.
        val url = if (TextUtils.isEmpty(appConfigEntity?.content)) {
            superVipUrl
        } else {
            appConfigEntity?.content
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(fragment.context, url)

        // currentLv may be null when the view model has no VIP info.
        PageUtils.findPageId(this.fragment).let {
            val currentLv = myselfViewModel.getNeteaseVipInfo()?.currentLv
            SelfPageLogHelper.logClkVipEntrance(
                it,
                currentLv
            )
        }
    }

    override fun onAuth() {
        super.onAuth()
        binding.root.visibility = View.GONE

        if (isNeedStartPage) {
            // Cleared before navigating, so a later onAuth does not open the page again.
            isNeedStartPage = false
            startPage(fragment, fragment.acquireSelfViewModel())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return DataBindingUtil.inflate<LayoutCardNeteaseVipSuperVipBinding>(
            inflater,
            R.layout.layout_card_netease_vip_super_vip,
            parent,
            false
        ).also {
            // Other members touch this lateinit binding, so calling them before this point throws
            // UninitializedPropertyAccessException.
            binding = it
        }.root
    }

    override fun onInit() {
        super.onInit()
        // The card is disabled when the product helper reports isGodLikeSubPackage.
        enable = !Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage
    }

    override fun onUnAuth() {
        super.onUnAuth()
        binding.root.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The fragment and view model are captured once here and reused by every click.
        val fragment = fragment
        val myselfViewModel = fragment.acquireSelfViewModel()
        binding.root.setOnClickListener {
            if (!RepoHelper.isLogined()) {
                val builder = LoginIntentBuilder.with(context)
                Sdks.serviceAccountSdk.ui().startLogin(builder)

                isNeedStartPage = true
            } else {
                startPage(fragment, myselfViewModel)
            }
        }
    }
}
