package com.netease.gl.compfeed.circle2025.fragment

import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleTabV3LayoutBinding
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialogForWeb
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.rn.lynx.event.OpenSquareRoleSelectDialogEvent
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleTabFragmentV3: GLFragment(), ICircleTabOwner, IHomeTabOwner, PageItemProxy, ITopTabProvider  {

    companion object {
        fun instance(squareId: String, autoSign: Boolean = false, redBookV2: Boolean = false, redbookTarget: String = Util.d("")): CircleTabFragmentV3 {
            val fragment = CircleTabFragmentV3()
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putBoolean(Util.d(""), autoSign)
            bundle.putBoolean(Util.d(""), redBookV2)
            bundle.putString(Util.d(""), redbookTarget)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 是否白天模式
     */
    private val isLightMode: Boolean
        get() = tabColorConfig?.isLightModeFromConfig ?: false

    private val squareId: String
        get() = arguments?.getString(PARAM_GAME_ID) ?: ""

    /**
     * 是否漫画频道
     */
    private val isComicTab: Boolean
        get() = tabColorConfig?.isComicTab ?: false

    private var autoSignRole = false

    private val viewModel: GameDetailViewModel by viewModels<GameDetailViewModel>()

    private val redBookPresenter = CircleTabRedBookPresenterV3()

    lateinit var binding: FragmentCircleTabV3LayoutBinding

    private val tabBgRectMap = HashMap<Int, Rect>()

    private var singTabOwner: ICircleTabV3SignInOwner? = null

    private var tabColorConfig: CircleTabConfigCenterV3.TabColorConfig? = null

    private var currentPage: Int = 0

    private var isRedBookAnimation: Boolean = false

    private val bindingRoleChangeTask = BindingRoleChangeTask()


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenSquareRoleSelectDialogEvent) {
        if (RepoHelper.isLogined()) {
            val appKey =
                if (event.appKey.isNullOrEmpty()) viewModel?.getAppInfo()?.appKey ?: return else event.appKey

            if (appKey != viewModel?.getAppInfo()?.appKey) {
                viewModel?.checkUserBindRoleWithAppKey(appKey)
                viewModel?.getRoleWithAppKeyLd()?.observe(this, object : Observer<RoleEntity?> {
                    override fun onChanged(role: RoleEntity?) {
                        viewModel?.getRoleWithAppKeyLd()?.removeObserver(this)
                        SquareRoleSelectDialogForWeb.show(
                            null,
                            this@CircleTabFragmentV3,
                            appKey,
                            event.serverType,
                        ) { entity ->
                            viewModel?.updateSelectedRoleWithAppKey(entity)
                        }
                    }
                })
            } else {
                SquareRoleSelectDialog.show(
                    this,
                    appKey,
                    event.serverType,
                ) { entity ->
                    updateBindingRoleChanged(entity)
                }
            }
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent?) {
        bindingRoleChangeTask.setBindRoleId(event?.bindingRole?.roleId)
        bindingRoleChangeTask.setBindRole(event?.bindingRole)
        enqueueVisibleTask(bindingRoleChangeTask)
    }

    override fun onTabSelected() {
        super.onTabSelected()
        updateRefreshIcon(binding.viewPager.currentItem)
    }

    override fun performAutoSign() {
        if (viewModel.getSquareSignInfo()?.isCompleteStatus == true) {
            ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
        } else {
            val shouldFollow = viewModel.getSquareFollowInfo()?.state == Util.d("")
            val pageId = PageUtils.findPageId(this)
            GameCircleHelper.signIn(this, squareId, shouldFollow, Util.d(""), pageId)
        }
    }

    private fun updateRefreshIcon(position: Int) {
        // 漫画频道
        if (isComicTab && position == 1) {
            enableRefreshIconAnimation()
        } else if (redBookPresenter.isShown()) {
            enableRefreshIconAnimation()
        } else {
            disableRefreshIconAnimation()
        }
    }

    data class TabColorConfig(
        // 是否漫画频道
        val isComicTab: Boolean,
        // 是否是白天模式配置
        val isLightModeFromConfig: Boolean,
        // 漫画频道默认 Tab, 默认 0
        val comicDefaultTab: Int = 0
    )

    /**
     * 设置红书视图的展开/收起透明度动画
     */
    fun setViewExpandAnimation(isExpand: Boolean) {
        binding.redBookCpsView.setAlphaAnimation(isExpand,false, 800)
    }
}
