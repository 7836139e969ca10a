package com.netease.gl.compfeed.circle2025.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.CircleDialogHandler
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.event.tab.UpdateNavBarImageEvent
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.event.tab.CircleSecondTabCheckEvent
import com.netease.gl.service.base.event.tab.CircleTopTabCheckEvent
import com.netease.gl.service.base.event.tab.CircleTopTabTransferEvent
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleTabFragmentV3 : GLFragment(), ICircleTabOwner, IHomeTabOwner, PageItemProxy, ITopTabProvider {
    private var dialogHandler: CircleDialogHandler? = null

    private var fragmentAdapter: CircleTabAdapterV3? = null

    private var isTopTabInit = false
    private var selectedTopTab: String? = null
    private var selectedSecondTab: String? = null
    private var checkoutFromUlink = false

    private var hasSkinOverride = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun onCheckAndAnchorCommunityTab() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22873, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        val adapterPosition = fragmentAdapter?.findCommunityTabPosition() ?: -1
        if (adapterPosition >= 0) {
            binding.viewPager.currentItem = adapterPosition
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (auth) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 22879, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        super.loadDataWithAuth(auth)
        viewModel.setSquareType(if (redBookV2) 3 else 2)
        viewModel.setSquareTarget(redbookTarget)
        viewModel.loadSquareCache()
        viewModel.loadData()
        feedFragmentViewModel.loadSquareAdList(squareId, false)
        feedFragmentViewModel.loadGlobalAdList(squareId)
        feedFragmentViewModel.loadAITemplateNew(squareId)
        //会员信息请求
        Sdks.serviceUserSdk.neteaseVipCache().reqExperienceCardInfo(squareId)
        Sdks.serviceUserSdk.neteaseVipCache().reqNetEaseVipInBlack(squareId)
    }

    // 无皮肤时清除广场背景，再按明暗模式更新tab颜色和首页tab皮肤
    fun onComicTabThemeChanged(isLightMode: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (isLightMode) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 22897, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (!hasSkinOverride) {
            binding.ivSquareBg.clearRequestAndSetSquareBackground(context?.resources?.getDrawable(R.drawable.bg_transparent))
        }
        updateTabLayoutColorsByLightMode(isLightMode)
        changeHomeTabSkin(isLightMode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this, changeQuickRedirect, false, 22891, arrayOf<Class<*>?>(Configuration::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onConfigurationChanged(newConfig)
        // 配置变更后，延迟更新当前tab的背景
        binding.root.postDelayed({
            tryUpdateSquareBackground(binding.viewPager.currentItem, forceUpdate = true)
        }, 1000)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 22877, arrayOf<Class<*>?>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        EventbusUtil.register(this)

        OrderEventHelper.getInstance().wakeUp(Util.d(""))
        // 初始化 viewModel
        initViewModel()

        initDialogHandler()

        updateSelectedSquareId()

        val clientEventRepo = defaultViewModel.clientEventRepo
        clientEventRepo.postEventWithSquareId(Util.d(""), squareId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootViewResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 22867, arrayOf<Class<*>?>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (rootViewResult.isSupported) {
            return rootViewResult.result as View?
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_circle_tab_v3_layout, container, false)
        PageLocationUtils.putInfo(binding.root, LocationNode(Util.d("")))
        return binding.root
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22878, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        EventbusUtil.unregister(this)
        dialogHandler?.unregister()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateNavBarImageEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 22925, arrayOf<Class<*>?>(UpdateNavBarImageEvent::class.java), Void.TYPE).isSupported) {
            return
        }

        if (!hasActiveBindingView()) return
        val currentActivity = view?.context ?: return

        val hasImageUrl = !event.imageUrl.isNullOrEmpty()
        val hasDefaultImage = event.defaultImageRes != 0
        val shouldEnableSkin = hasImageUrl || hasDefaultImage

        // 如果要生效皮肤，检查当前Tab是否是MatchZone
        if (shouldEnableSkin) {
            val hasMatchZoneSkinTab = fragmentAdapter?.getFragment(binding.viewPager.currentItem)?.let { it as? CircleRedBookMatchFragment }?.isCurrentMatchZoneSkinVersion() == true
            if (!hasMatchZoneSkinTab) {
                return
            }
        }
        // 如果要清除皮肤，检查当前Tab是否是MatchZone
        if (!shouldEnableSkin && hasSkinOverride) {
            // 已经有皮肤生效中，复检当前Tab是否是MatchZone
            val hasMatchZoneSkinTab = fragmentAdapter?.getFragment(binding.viewPager.currentItem)?.let { it as? CircleRedBookMatchFragment }?.isCurrentMatchZoneSkinVersion() == true
            if (hasMatchZoneSkinTab) {
                return
            }
        }

        val wasSkinApplied = hasSkinOverride
        hasSkinOverride = shouldEnableSkin

        if (shouldEnableSkin) {
            binding.viewPager.setBackgroundColor(Color.TRANSPARENT)
            binding.contentRoot.setBackgroundColor(Color.BLACK)
            binding.viewDivider.visibility = View.GONE
            binding.ivSquareBg.setBackgroundColor(Color.BLACK)
            setAllPreloadedFragmentsSkinBackground(transparent = true)

            if (!wasSkinApplied) {
                expandNavBarBgForSkin(event.coverSecondTab)

                binding.ivSquareBg.post {
                    if (!hasActiveBindingView()) return@post

                    if (hasImageUrl) {
                        updateNavBarImage(event.imageUrl?.toString())
                    } else {
                        updateNavBarImageWithDrawable(event.defaultImageRes)
                    }
                }
            } else {
                expandNavBarBgForSkin(event.coverSecondTab)

                if (hasImageUrl) {
                    updateNavBarImage(event.imageUrl?.toString())
                } else {
                    updateNavBarImageWithDrawable(event.defaultImageRes)
                }
            }
            updateTabLayoutColorsByLightMode(isLightMode = true)
        } else {
            setAllPreloadedFragmentsSkinBackground(transparent = false)
            binding.ivSquareBg.setBackgroundResource(R.drawable.bg_transparent)
            val currentTabPos = binding.viewPager.currentItem
            tryUpdateSquareBackground(currentTabPos, forceUpdate = true)
            tryUpdateTabColor(currentTabPos)

            expandNavBarBgForSkin(coverSecondTab = false, hasSkin = false)
            binding.viewPager.setBackgroundColor(Color.TRANSPARENT)
            binding.contentRoot.setBackgroundColor(ContextCompat.getColor(currentActivity, R.color.gl_color_bg_primary_FFFFFF))
            binding.viewDivider.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActBindRoleEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 22922, arrayOf<Class<*>?>(ActBindRoleEvent::class.java), Void.TYPE).isSupported) {
            return
        }

        if (event?.squareIds?.contains(squareId) == true) {
            val entity = event.roleEntity
            val appKey = entity.appKey
            if (appKey == viewModel.appInfo?.appKey) {
                viewModel.updateSelectedRole(entity)
            }
            viewModel.updateSelectedRoleWithAppKey(entity)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CircleTopTabCheckEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 22923, arrayOf<Class<*>?>(CircleTopTabCheckEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        if (!TextUtils.equals(squareId, event.squareId)) {
            return
        }
        EventbusUtil.removeSticky(CircleTopTabCheckEvent::class.java)

        val topId = event.topTabId
        if (topId.isNullOrEmpty()) {
            return
        }
        val secondId = event.secondTabId
        if (!isTopTabInit) {
            selectedTopTab = topId
            selectedSecondTab = secondId
            return
        }

        val adapterPosition = fragmentAdapter?.findSelectedTabPosition(topId) ?: -1
        if (adapterPosition >= 0) {
            binding.viewPager.currentItem = adapterPosition
            if (!secondId.isNullOrEmpty()) {
                EventbusUtil.postSticky(CircleSecondTabCheckEvent(topId, secondId, squareId))
            }
        } else {
            val adapterPositionCommunity = fragmentAdapter?.findCommunityTabPosition() ?: -1
            if (adapterPositionCommunity >= 0) {
                binding.viewPager.currentItem = adapterPositionCommunity
            }
            EventbusUtil.postSticky(CircleTopTabTransferEvent(topId, squareId))
        }

        checkoutFromUlink = true
    }

}
