/*
 * Card spanning two columns that opens a web page when tapped. If the user is not logged in, a tap
 * opens login and sets isNeedStartPage, and the next onHide consumes that flag and opens the page.
 * The URL comes from a remote config item when its content is non-empty; otherwise it is a fixed
 * URL chosen by the test build flag. Each opening reports a stat. The root view is hidden in
 * onHide and shown in onContentReady.
 */
package com.netease.gl.selfv2.card

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.netease.gl.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.databinding.SuperVipCardBinding
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.self.ability.AbilityCard2
import com.netease.gl.self.ability.AbilityCardHost
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.utils.SelfStatUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

class SuperVipAbilityCard(hostPage: AbilityCardHost) :
    AbilityCard2(AbilityCardType.NET_EASE_SUPER_VIP, hostPage) {

    /**
     * Assigned in onCreateView. onHide, onViewCreated and onContentReady all read it, so the view
     * must be created before any of them run.
     */
    private lateinit var binding: SuperVipCardBinding
    /**
     * Set when a tap had to go to login first. It is cleared before the deferred opening.
     */
    private var isNeedStartPage = false

    init {
        setColumnSpan(2)
    }

    override fun onHide() {
        super.onHide()
        binding.root.visibility = View.GONE
        if (isNeedStartPage) {
            // Cleared before opening, so one tap leads to at most one deferred opening.
            isNeedStartPage = false
            val fragment = getSelfFragment()
            val myselfViewModel = fragment.myselfViewModel
            openSuperVipPage(fragment, myselfViewModel)
        }
    }

    private fun openSuperVipPage(fragment: SelfFragment, myselfViewModel: MyselfViewModel) {
        // Looks up config list 152 and takes the entry matching the first name literal, then that
        // entry's item matching the second. Any missing step leaves h5Item null.
        val appConfigEntities =
            ComponentRegistry.feedComponent.configRepo.getAppConfigList(AppContextHolder.getContext(), 152)
        val firstOrNull =
            appConfigEntities?.firstOrNull {
                TextUtils.equals("功能总开关", it.name)
            }
        val itemList = firstOrNull?.getItemList()
        val h5Item = itemList?.firstOrNull {
            TextUtils.equals("H5版本开关", it.name)
        }
        val url = if (ComponentRegistry.appComponent.buildConfigHelper().isTest) {
            "https://act.dev.example/f45d07301253175a/?wvFullScreen=true&wvStatusBarStyle=white"
        } else {
            "https://act.example/f45d07301253175a/?wvFullScreen=true&wvStatusBarStyle=white"
        }
        // Non-empty item content overrides the built-in URL.
        ComponentRegistry.webComponent.webNavigator.openUrl(
            fragment.context,
            if (!TextUtils.isEmpty(h5Item?.content)) h5Item?.content else url)

        // Passes a null label when neteaseVipInfo is null.
        SelfStatUtil.reportVipStat(PageLogUtil.pageIdOf(getSelfFragment()), myselfViewModel.neteaseVipInfo?.vipLabel)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_card_netease_vip_super_vip_v2, parent, false)
        return binding.root
    }

    override fun onShow() {
        super.onShow()
        // The card is not displayed when the product helper reports the sub-package flag;
        // otherwise it is.
        setDisplayed(!ComponentRegistry.appComponent.productHelper().isGodLikeSubPackage)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The fragment and view model are captured once here and reused by the click handler.
        val fragment = getSelfFragment()
        val myselfViewModel = fragment.myselfViewModel

        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackViewOnClick(v)
                if (!RepoHelper.isLogined()) {
                    ComponentRegistry.accountComponent.accountNavigator
                        .showBuilder(LoginIntentBuilder.with(getHostContext()))
                    // Opening the page is deferred until the card's next onHide.
                    isNeedStartPage = true
                    return
                }

                openSuperVipPage(fragment, myselfViewModel)
            }
        })
    }

    override fun onContentReady() {
        super.onContentReady()
        binding.root.visibility = View.VISIBLE
    }
}
