/*
 * Shows the user's game role on the self page, or a prompt to bind one, with a game icon and a red
 * dot, and records exposure and click logs. The base class drives it: onCreateView inflates and
 * caches the binding, and updateLayout, updateRoleLayout and showGameIcon then fill it from
 * infoData and roleEntity. onInit sets logInit so that updateLayout logs the first exposure once.
 * logWelfareType is computed in updateLayout and is shared by the exposure and click logs. Most
 * view methods do nothing while binding is null.
 */
package com.netease.gl.self.ui.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.databinding.LayoutRoleAbilityCardBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.compfeed.search.helper.TextEllipsisHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class RoleAbilityCard(hostPage: ISelfCardHostPage) :
        BaseRoleAbilityCard<BaseRoleAbilityCard.InfoData>(AbilityCardType.Role, hostPage) {

    companion object {
        const val TAG = "ShrinkWelfareAbilityCard"
    }

    /**
     * Null until onCreateView runs; later onCreateView calls reuse it instead of inflating again.
     */
    private var binding: LayoutRoleAbilityCardBinding? = null
    /**
     * Set by onInit and cleared by the first updateLayout that reaches the exposure step, so each
     * onInit yields at most one exposure from updateLayout.
     */
    private var logInit = false
    /**
     * Assigned only in updateLayout; it stays null before the first update and is reset to null
     * when role binding is unsupported, which is why the exposure calls fall back with ?:.
     */
    private var logWelfareType:String? = null

    init {
        priority = 2
    }

    /**
     * For authorized users the state also needs the user not to be a vip beta user; unauthorized
     * users are judged by the channel check alone.
     */
    override fun checkCardState(isAuth: Boolean) {
        val channel: String = Util.d("")
        if (isAuth) {
            setCardState(MarketChannelHelper.hideGameCenter(channel) && !Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser)
        } else {
            setCardState(MarketChannelHelper.hideGameCenter(channel))
        }
    }

    override fun generateInfoDataInstance(): InfoData {
        return InfoData()
    }

    /**
     * A null or empty appKey returns data untouched. Otherwise both loads run synchronously inside
     * the observable and fill the same InfoData object, which is emitted. gameInfoEntity becomes
     * null if the home repo is null.
     */
    override fun getInfoDataFromAppKeyObservable(appKey: String?, data: InfoData): Observable<InfoData> {
        return if (appKey.isNullOrEmpty()) {
            Observable.just(data)
        } else {
            Rx2Creator.createObservable(Callable {
                data.gameInfoEntity = RepoHelper.getHomeRepo()?.loadGameByAppkeySync(appKey)
                data.appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey)
                return@Callable data
            })
        }
    }

    /**
     * Depends on onCreateView having run; with a null binding no listeners are attached.
     */
    override fun initView() {
        val binding = binding
        if (binding != null) {
            binding.viewRoleCardInfoArea.setOnClickListener(onUnShiveringClickListener)
            binding.tvRoleCardBindRoleBtn.setOnClickListener(onUnShiveringClickListener)
        }
    }

    override fun onClickBindRole() {
        super.onClickBindRole()
        // The bind-role click is logged only for authorized users, after the base handling.
        if (fragment.isAuth()) GameCircleLogHelper.clkBindMyRole(PageUtils.findPageId(fragment), Util.d(""), logWelfareType)
    }

    /**
     * Picks the action by comparing view identity. binding!! throws if a click arrives before
     * onCreateView.
     */
    override fun onClickStrict(view: View) {
        binding!!.run {
            if (view == viewRoleCardInfoArea) {
                onClickSwitchRole()
            } else if (view == tvRoleCardBindRoleBtn) {
                onClickBindRole()
            }
        }
    }

    /**
     * Switching roles logs two events: an info-page click and a bind-my-role click.
     */
    override fun onClickSwitchRole() {
        super.onClickSwitchRole()
        if (fragment.isAuth()) {
            SelfPageLogHelper.logClkInfoPage28(PageUtils.findPageId(fragment), logWelfareType, Util.d(""), true)
            GameCircleLogHelper.clkBindMyRole(PageUtils.findPageId(fragment), Util.d(""), logWelfareType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        var binding = binding
        if (binding == null) {
            // attachToParent is false, so the caller adds the returned root to parent.
            binding = DataBindingUtil.inflate<LayoutRoleAbilityCardBinding>(inflater, R.layout.layout_role_ability_card, parent, false)
            this.binding = binding
        }
        return binding!!.root
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        // Logs an exposure every time the fragment becomes visible while the card is enabled, not
        // just once.
        if (enable && visible) {
            SelfPageLogHelper.logExpInfoPage28(PageUtils.findPageId(fragment), logWelfareType?:Util.d(""), true)
        }
    }

    override fun onInit() {
        super.onInit()
        logInit = true
    }

    /**
     * The dot view is nullable in the binding. The LiveData is updated even when binding is null,
     * and postValue allows the call from any thread.
     */
    override fun setRoleRedDotVisible(visible: Boolean) {
        binding?.run {
            viewRoleCardRedDot?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (visible) {
            RepoHelper.getHomeRepo()?.roleCardRedDotIsVisible?.postValue(true)
        } else {
            RepoHelper.getHomeRepo()?.roleCardRedDotIsVisible?.postValue(false)
        }
    }

    override fun showGameIcon(iconUrl: String?) {
        binding?.run {
            // Any non-null URL, empty ones included, counts as having an icon. The hint margin is
            // 8dp with the icon and 3dp with the placeholder.
            if (iconUrl != null) {
                groupRoleCardGameInfo.visibility = View.VISIBLE
                viewRoleCardGameIconPlaceholder.visibility = View.GONE
                (tvRoleCardBindRoleHint.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DisplayUtil.dip2px(context, 8f)
                GLImageLoader.build(ivRoleCardGameIcon).displayRoundImage(iconUrl, 8, false).into(ivRoleCardGameIcon)
            } else {
                groupRoleCardGameInfo.visibility = View.GONE
                viewRoleCardGameIconPlaceholder.visibility = View.VISIBLE
                (tvRoleCardBindRoleHint.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DisplayUtil.dip2px(context, 3f)
            }
        }
    }

    override fun updateLayout() {
        super.updateLayout()
        if (enable && binding != null) {
            // Unsupported cards hide the root and clear logWelfareType, so later visibility
            // exposures use the fallback value.
            if (infoData.unsupportedBindRole) {
                //不支持绑定角色
                logWelfareType = null
                setRootViewVisibility(false)
            } else {
                //支持绑定角色
                setRootViewVisibility(true)
                //根据更新标记确定曝光类型
                logWelfareType = when {
                    infoData.updateFlag and 4 != 0 -> {
                        if (infoData.appKey != null) Util.d("") else Util.d("")
                    }
                    infoData.updateFlag and 2 != 0 -> {
                        Util.d("")
                    }
                    infoData.updateFlag and 1 != 0 -> {
                        Util.d("")
                    }
                    else -> {
                        Util.d("")
                    }
                }

                //记录曝光
                if (logInit) {
                    logInit = false
                    if (fragment.isFragmentVisible()) {
                        SelfPageLogHelper.logExpInfoPage28(PageUtils.findPageId(fragment), logWelfareType?:Util.d(""), true)
                    }
                }
            }
        }
    }

    /**
     * Nothing is changed when role binding is unsupported.
     */
    override fun updateRoleLayout() {
        binding?.run {
            //更新角色信息
            if (!infoData.unsupportedBindRole) {
                val roleEntity: RoleEntity? = roleEntity
                if (roleEntity != null) {
                    //已经绑定了角色
                    setRoleRedDotVisible(false)
                    groupRoleCardBindRole.visibility = View.GONE
                    groupRoleCardInfo.visibility = View.VISIBLE
                    tvRoleCardName.text = roleEntity.nick
                    if (roleEntity.levelString.isNullOrEmpty()) tvRoleCardLevel.visibility = View.GONE
                    else {
                        tvRoleCardLevel.text = roleEntity.levelString
                        tvRoleCardLevel.visibility = View.VISIBLE
                    }
                    val text0 = Sdks.serviceUserSdk.gameUtil().getRoleStringGameAndServer(roleEntity)
                    if (text0.isNullOrEmpty()) tvRoleCardInfo.visibility = View.GONE
                    else {
                        tvRoleCardInfo.text = text0
                        tvRoleCardInfo.visibility = View.VISIBLE
                    }
                    val avatar = Sdks.serviceUserSdk.gameUtil().getAvatar(roleEntity.appKey,roleEntity.icon)
                    // Observed with the fragment's lifecycle. The observer removes itself on its
                    // first value, so only the first avatar emitted is loaded.
                    avatar.observe(fragment, object : Observer<String> {
                        override fun onChanged(t: String?) {
                            avatar.removeObserver(this)
                            GLImageLoader.build(fragment).displayAvatar(t).into(ivRoleCardAvatar)
                        }
                    })
                    // The widths are read inside a global layout callback because view positions
                    // are known only after layout.
                    root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            tvRoleCardName.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Example: switch left 300px, name left 40px and 12dp at density 2
                            // (24px) give a maxWidth of 236px.
                            val maxWidth = viewRoleCardSwitch.left - tvRoleCardName.left - DisplayUtil.dip2px(root.context, 12f)
                            if (tvRoleCardLevel.visibility != View.VISIBLE) {
                                // With no level shown, only the name is fitted to maxWidth.
                                tvRoleCardName.text = TextEllipsisHelper.getAppropriateWidthText(tvRoleCardName.paint, tvRoleCardName.text.toString(), maxWidth, 0, 0, true)
                            } else {
                                val marginS: Int = (tvRoleCardLevel.layoutParams as ViewGroup.MarginLayoutParams).marginStart
                                val paddingS: Int = tvRoleCardLevel.paddingStart
                                val paddingE: Int = tvRoleCardLevel.paddingEnd
                                // With a level shown, the level's start margin and paddings are
                                // removed from the budget and the helper fits name and level
                                // together, also passing 55dp. A null result leaves both texts
                                // unchanged.
                                val strings: Array<String?>? = TextEllipsisHelper.getAppropriateWidthText(tvRoleCardName.paint, tvRoleCardLevel.paint, tvRoleCardName.text.toString(), tvRoleCardLevel.text.toString(),
                                        maxWidth - marginS - paddingS - paddingE, 0, DisplayUtil.dip2px(root.context, 55f), null, false)
                                if (strings != null) {
                                    tvRoleCardName.text = strings[0]
                                    tvRoleCardLevel.text = strings[1]
                                }
                            }
                        }
                    })
                } else {
                    //没有绑定角色
                    setRoleRedDotVisible(fragment.isAuth() && showRedDot)
                    groupRoleCardBindRole.visibility = View.VISIBLE
                    groupRoleCardInfo.visibility = View.GONE
                }
            }
        }
    }

}
