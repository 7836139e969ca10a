/*
 * A profile-page card that opens a premium membership H5 page when tapped. It is hidden once the
 * user is authenticated and shown again when authentication is lost. A tap while logged out starts
 * login and sets a flag. When onAuth later fires with that flag set, the page opens at once.
 * startPage looks up config list 152 for a matching entity and item, falls back to a
 * build-dependent default URL when the item has no content, launches it, and logs the click with
 * the current level.
 */
package com.netease.gl.selfv2.card

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.databinding.LayoutCardNeteaseVipSuperVipV2Binding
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
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class NetEaseSuperVipCardV2(hostPage: ISelfCardHostPage) :
    SelfAbilityCard(AbilityCardType.NET_EASE_SUPER_VIP, hostPage) {

    private lateinit var binding: LayoutCardNeteaseVipSuperVipV2Binding
    /**
     * Set when a tap had to go through login first. onAuth consumes it once, so the page opens
     * right after login succeeds.
     */
    private var isNeedStartPage = false

    init {
        priority = 2
    }

    override fun onInit() {
        super.onInit()
        // The card is disabled when productHelper reports isGodLikeSubPackage.
        enable = !Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // attachToRoot is false, so the returned root is not added to parent here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_card_netease_vip_super_vip_v2,
            parent,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val fragment = fragment
        // The view model is captured once at view creation and reused on every click.
        val selfViewModel = fragment.acquireSelfViewModel()
        binding.root.setOnClickListener {
            ViewClickTracker.onViewClick(it)
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui()
                    .startLogin(LoginIntentBuilder.with(context))
                isNeedStartPage = true
                // Nothing opens yet. onAuth opens the page after login because the flag is set.
                return@setOnClickListener
            }
            startPage(fragment, selfViewModel)
        }
    }


    override fun onAuth() {
        super.onAuth()
        // The card is hidden on authentication even when it is about to open the page.
        binding.root.visibility = View.GONE
        if (isNeedStartPage) {
            // The flag is cleared before startPage, so a repeated onAuth does not open the page
            // again.
            isNeedStartPage = false
            val fragment = fragment
            startPage(fragment, fragment.acquireSelfViewModel())
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        binding.root.visibility = View.VISIBLE
    }

    private fun startPage(fragment: SelfFragment, selfViewModel: MyselfViewModel) {
        //从config中静态读取URL
        val configEntityList: List<AppConfigEntity>? = Sdks.serviceConfigSdk.configManager()
            .getConfigEntityList(
                AppProfile.getContext(),
                152
            )

        // A null config list or no match leaves the entity and item null, which leads to the
        // default URL below.
        val netEaseVipEntity = configEntityList?.firstOrNull {
            TextUtils.equals(
                Util.d(""),
                it.name
            )
        }
        val itemList = netEaseVipEntity?.itemList
        val startBuyItemEntity = itemList?.firstOrNull {
            TextUtils.equals(
                Util.d(""),
                it.name
            )
        }
        val defaultUrl: String =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        // An item that is missing or has empty content gives defaultUrl; any non-empty content is
        // used as is.
        val url =
            if (TextUtils.isEmpty(startBuyItemEntity?.content)) defaultUrl else startBuyItemEntity?.content
        Sdks.serviceH5Sdk.webLaunchUtil().launch(fragment.context, url) // 跳转高级VIP H5
        // 上报事件：点击高级VIP入口（跳会员页）
        SelfPageLogHelper.logClkVipEntrance(
            PageUtils.findPageId(this.fragment),
            selfViewModel.neteaseVipInfo?.currentLv
        )
    }
}
