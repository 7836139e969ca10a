package com.netease.gl.compfeed.circle2025.fragment

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.helper.CircleDialogHandler
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.adapter.CircleTabAdapterV3
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleTabV3LayoutBinding
import com.netease.gl.compfeed.feed.list.sub.ITopTabProvider
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.home.helper.IHomeTabOwner
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlin.jvm.functions.Function0

class CircleTabFragmentV3 : GLFragment(), ICircleTabOwner, IHomeTabOwner, PageItemProxy, ITopTabProvider {

    companion object {
        const val EXTRA_RED_BOOK_TARGET = "extra_red_book_target"
        const val EXTRA_RED_BOOK_V2 = "extra_red_book_v2"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val tag = Util.d("")
    lateinit var binding: FragmentCircleTabV3LayoutBinding
    private var welfareTabTipsController: WelfareTabTipsController? = null
    private var dialogHandler: CircleDialogHandler? = null
    private var fragmentAdapter: CircleTabAdapterV3? = null

    private val squareId: String by lazy { arguments?.getString(KEY_SQUARE_ID) ?: "" }
    
    private val redBookV2: Boolean by lazy {
        arguments?.getBoolean(EXTRA_RED_BOOK_V2, false) == true
    }

    private val redbookTarget: String by lazy {
        arguments?.getString(EXTRA_RED_BOOK_TARGET) ?: ""
    }

    private val autoSign: Boolean by lazy {
        arguments?.getBoolean(KEY_AUTO_SIGN, false) ?: false
    }

    private var checkoutFromUlink = false

    private var hasPerformSign = false

    private val viewModel: GameDetailViewModel by lazy {
        ViewModelProviders.of(this).get(GameDetailViewModel::class.java)
    }

    private val feedFragmentViewModel by lazy {
        ViewModelProviders.of(this).get(FeedFragmentViewModel::class.java)
    }

    private val cpsViewModel by lazy {
        ViewModelProviders.of(this).get(CircleCpsViewModel::class.java)
    }

    private val tabColorConfigCache = mutableMapOf<Int, TabColorConfig>()
    private var hasSkinOverride = false

    // 需要单独保存的栏目类型列表（根据business类型）
    private val supportSaveTabTypes = listOf(132, 131)

    // 选中的顶部tab
    private var selectedTopTab: String? = null

    // 选中的二级tab
    private var selectedSecondTab: String? = null

    // 标记顶部tab是否已经初始化
    private var isTopTabInit = false

    private val bindingRoleChangeTask = object : Runnable {
        var bindRoleId: String? = null
        var bindRole: RoleEntity? = null
        override fun run() {
            if (bindRole?.appKey == viewModel?.appInfo?.appKey) {
                viewModel.checkUserBindRole(bindRoleId)
            } else {
                viewModel.checkUserBindRoleWithAppKey(bindRole?.appKey)
            }
        }

    }

    /**
     * 将CPS视图以动画方式移动并缩小到右侧侧边栏
     * @param callback 动画完成后的回调
     */
    private fun animateCpsViewToSidebar(callback: (() -> Unit)? = null) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 22870, arrayOf(Function0::class.java), Void.TYPE).isSupported) return
        // 只有在显示时才执行动画
        if (binding.redBookCpsView.visibility != View.VISIBLE) {
            return
        }

        val cpsView = binding.redBookCpsView
        val sidebarContainer = binding.vSideBarCps

        // 获取两个view的位置信息
        val cpsLocation = IntArray(2)
        val sidebarLocation = IntArray(2)

        cpsView.getLocationOnScreen(cpsLocation)
        sidebarContainer.getLocationOnScreen(sidebarLocation)

        // 计算目标位置（水平移动到右侧sidebar的中心，垂直移动到sidebar的顶部）
        val targetX = sidebarLocation[0] + sidebarContainer.width / 2 - (cpsLocation[0] + cpsView.width / 2)
        val targetY = sidebarLocation[1] - cpsLocation[1]

        // 执行动画
        cpsView.animate()
            .translationX(targetX.toFloat())
            .translationY(targetY.toFloat())
            .scaleX(0f)  // 缩小到0
            .scaleY(0f)  // 缩小到0
            .alpha(0f)   // 完全透明
            .setDuration(500)  // 动画时长
            .setInterpolator(LinearInterpolator())  // 使用线性插值器
            .withEndAction {
                // 动画结束后隐藏并复位CPS视图
                cpsView.visibility = View.GONE
                cpsView.translationX = 0f
                cpsView.translationY = 0f
                cpsView.scaleX = 1f
                cpsView.scaleY = 1f
                cpsView.alpha = 1f
                callback?.invoke()
            }
            .start()
    }

    /**
     * 相邻两个tab的明暗模式不同时，根据滑动偏移应用tab颜色渐变
     */
    private fun applyTabColorGradient(position: Int, positionOffset: Float) {
        if (PatchProxy.proxy(arrayOf(position, positionOffset), this, changeQuickRedirect, false, 22900, arrayOf(Int::class.javaPrimitiveType, Float::class.javaPrimitiveType), Void.TYPE).isSupported) return
        if (activity == null) return
        val adapter = fragmentAdapter ?: return

        // 边界检查
        if (positionOffset <= 0f || position + 1 >= getTabList().size) {
            return
        }

        val currentTabConfig = adapter.getTabConfig(position)
        val isCurrentLightMode = isTabLightMode(position, currentTabConfig)

        val nextTabConfig = adapter.getTabConfig(position + 1)
        val isNextLightMode = isTabLightMode(position + 1, nextTabConfig)

        // 当前tab和目标tab的颜色模式不同时才需要执行过渡
        if (isCurrentLightMode != isNextLightMode) {
            val bottomNavCache = Sdks.serviceConfigSdk.configManager().configType(currentTabConfig)
            val nextConfigType = Sdks.serviceConfigSdk.configManager().configType(nextTabConfig)
            val needUpdate = bottomNavCache == 168 || nextConfigType == 168

            // 使用抽离的颜色计算方法
            applyTabColorGradientInternal(isCurrentLightMode, isNextLightMode, positionOffset, needUpdate)
        }
    }
}
