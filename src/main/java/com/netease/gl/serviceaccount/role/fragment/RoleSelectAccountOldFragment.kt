/*
 * Shows the account-selection screen for role binding and adds a bottom group of alternative
 * entries: channel bind, channel game authorization, third-party bind and a row of third-party
 * game-authorization icons. When game info arrives through handleGameBind, four process functions
 * each set one entry's tag, visibility, label and icon from a BindRoleConfig, and the whole group
 * is hidden when none of them shows. onClickView routes clicks to handlers that read the config
 * back from the view tag, then either advance the view model or show a not-supported dialog. A
 * global layout listener, attached on each handleGameBind and removed 2 s after the last layout
 * pass or when the view is destroyed, shrinks the account list's maximum height so the bottom
 * group fits on screen.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.RomUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.RomUtils
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentRoleSelectAccountBinding
import com.netease.gl.serviceaccount.role.adapter.RoleSelectThirdAuthAdapter
import com.netease.gl.serviceaccount.role.helper.ThirdPartRoleBindGameHelper
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.serviceaccount.role.widget.BindingRoleGameTipsView
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity.BindRoleConfig
import com.netease.gl.serviceconfig.game.AppInfoEntity.BindRoleConfigItem
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoleSelectAccountOldFragment : RoleSelectAccountBaseFragment() {
    /**
     * When true, handleGameBind hides the whole bottom group and never attaches the layout
     * listener; it is set once in onActivityCreated.
     */
    private var isHideOtherBind = false
    /**
     * Assigned in initRootView; every view override and handler below reads it, so none may run
     * before the view is inflated.
     */
    private lateinit var mBinding: FragmentRoleSelectAccountBinding
    private var mThirdAuthAdapter: RoleSelectThirdAuthAdapter? = null

    /**
     * Target size in px for downloaded entry icons, resolved from the application context on first
     * use.
     */
    private val dp44 by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 44f)
    }

    /**
     * Heights used only on full-screen devices: 52 dp for the icon row and 65 dp for each text
     * entry.
     */
    private val dp52ToPx by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 52f)
    }

    private val dp65ToPx by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 65f)
    }

    /**
     * Lower bounds for the account list's maximum height: 160 dp on full-screen devices and 200 dp
     * otherwise.
     */
    private val dp160ToPx by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 160f)
    }

    private val dp200ToPx by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 200f)
    }

    /**
     * These overrides hand the binding's views to the base class and are valid only after
     * initRootView.
     */
    override val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    override val toolbar: Toolbar
        get() = mBinding.toolbar

    override val otherAccountTv: TextView
        get() = mBinding.tvOtherAccount

    override val rootView: View
        get() = mBinding.root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Computed before the base call so the flag is already set for anything that call
        // triggers.
        isHideOtherBind = mViewModel.hideOtherBind || mViewModel.isOnlyCurrAccount()
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * 销毁界面
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any delayed removal and detaches the layout listener now, so it does not outlive
        // the destroyed view hierarchy.
        removeGlobalLayoutListener(true)
    }

    /**
     * 处理游戏绑定入口
     */
    override fun handleGameBind(appInfoEntity: AppInfoEntity?) {
        super.handleGameBind(appInfoEntity)
        if (isHideOtherBind) {
            mBinding.otherBindGroup.visibility = View.GONE
        } else {
            if (appInfoEntity == null || appInfoEntity.bindRoleConfig == null) {
                mBinding.otherBindGroup.visibility = View.GONE
            } else {
                // Each result is kept in its own val rather than short-circuited, so all four
                // entries update their tag and visibility even when an earlier one already decided
                // to show.
                val isChannelShow = processChannelBind(appInfoEntity.bindRoleConfig!!)
                val isChannelGameAuthShow = processChannelGameAuth(appInfoEntity.bindRoleConfig!!)
                val isThirdPartBindShow = processThirdPartBind(appInfoEntity.bindRoleConfig!!)
                val isThirdPartGameAuthShow =
                    processThirdPartGameAuth(appInfoEntity.bindRoleConfig!!)
                // The group is hidden only when all four entries hid themselves.
                if (!isChannelShow && !isChannelGameAuthShow && !isThirdPartBindShow && !isThirdPartGameAuthShow) {
                    mBinding.otherBindGroup.visibility = View.GONE
                } else {
                    mBinding.otherBindGroup.visibility = View.VISIBLE

                    //调整渠道绑定和第三方绑定的顺序，第三方绑定在上，渠道绑定在下
                    if (isChannelShow && isThirdPartBindShow) {
                        // Reorders only when updateBottomLayoutArea finds the channel entry greyed
                        // and the third-party entry enabled.
                        updateBottomLayoutArea()
                    }
                }
            }

            // Removing first keeps the same listener from being registered twice when
            // handleGameBind runs again.
            removeGlobalLayoutListener(true)
            mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_role_select_account,
                container,
                false
            )
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        mThirdAuthAdapter = RoleSelectThirdAuthAdapter()
        // Any tap on an item in the icon row goes to onClickThirdPartGameAuth; the item itself is
        // not passed.
        mThirdAuthAdapter?.bindView(mBinding.rvThirdGameAuth) {
            onClickThirdPartGameAuth()
        }

        // The three entries share the base class's fast-click listener; onClickView below tells
        // them apart by reference.
        mBinding.tvChannelBind.setOnClickListener(mPreventFastClickListener)
        mBinding.tvThirdPartBind.setOnClickListener(mPreventFastClickListener)
        mBinding.tvChannelGameAuth.setOnClickListener(mPreventFastClickListener)
    }

    override fun onClickView(v: View?) {
        // A null view is ignored; the branches compare by identity, so only these four views do
        // anything.
        if (v == null) {
            return
        }

        // 添加其他账号
        if (v == mBinding.tvOtherAccount) {
            BindRoleLogHelper.logBindChooseAccountOther(PageUtils.findPageId(this))
            addAccount()
        }
        //渠道绑定
        else if (v == mBinding.tvChannelBind) {
            // The tag holds the BindRoleConfig stored by the process functions, or null if
            // handleGameBind has not run yet.
            onClickChannelBind(v.tag)
        }
        //第三方绑定
        else if (v == mBinding.tvThirdPartBind) {
            onClickThirdPartBind(v.tag)
        } else if (v == mBinding.tvChannelGameAuth) {
            onClickChannelGameAuth()
        }
    }

    /**
     * 处理渠道绑定
     */
    private fun processChannelBind(data: BindRoleConfig): Boolean {
        // The tag is stored before the visibility check, so the click handler sees the latest
        // config even for a hidden entry.
        mBinding.tvChannelBind.tag = data
        val channelBindRoleConfigItem: BindRoleConfigItem? = data.channelBindRoleConfigItem
        // Hidden when the config has no channel item, the item's type is empty, or the config
        // reports the channel closed for this uid and app channel.
        if (channelBindRoleConfigItem == null || channelBindRoleConfigItem.isTypeForEmpty() || data.isGameAuthCloseChannel(
                mCurrentUid,
                appChannel
            )
        ) {
            //不支持渠道绑定则隐藏
            mBinding.tvChannelBind.visibility = View.GONE
            return false
        } else {
            mBinding.tvChannelBind.visibility = View.VISIBLE
            val isEmptyEntranceTips = channelBindRoleConfigItem.entranceTips.isNullOrBlank()
            //若未从后台获取"渠道绑定入口文案"，则用原以往默认逻辑来显示
            //否则直接使用后台提供的文案来显示
            val channelBindTips = if (!isEmptyEntranceTips) {
                channelBindRoleConfigItem.entranceTips
            } else {
                // With no server text, the label is chosen by device ROM checks in a fixed order;
                // the first match wins.
                if (RomUtils.isHuawei()) Util.d("")
                else if (RomUtil.isMiui()) Util.d("")
                else if (RomUtil.isVivo()) Util.d("")
                else if (RomUtil.isOppo()) Util.d("")
                else Util.d("")
            }
            mBinding.tvChannelBind.text = channelBindTips
            //加载图标
            val entranceUrl = channelBindRoleConfigItem.entranceIcon
            val defIcon = R.drawable.ic_account_channel
            loadIconDrawable(
                entranceUrl,
                defIcon,
                channelBindRoleConfigItem.isTypeForNotSupport(),
                mBinding.tvChannelBind
            )
            //设置灰态
            setViewDisable(mBinding.tvChannelBind, channelBindRoleConfigItem.isTypeForNotSupport())
            return true
        }
    }

    /**
     * 处理渠道游戏授权入口
     */
    private fun processChannelGameAuth(data: BindRoleConfig): Boolean {
        mBinding.tvChannelGameAuth.tag = data
        val channelGameAuth = data.channelGameAuthConfigItem
        // Unlike the bind entries, support here is decided by the item's own isSupport check for
        // the uid and app channel.
        if (channelGameAuth == null || !channelGameAuth.isSupport(mCurrentUid, appChannel)) {
            //隐藏
            mBinding.tvChannelGameAuth.visibility = View.GONE
            return false
        } else {
            mBinding.tvChannelGameAuth.visibility = View.VISIBLE
            var showTips = channelGameAuth.guideText
            if (showTips.isNullOrBlank()) {
                showTips = Util.d("")
            }
            mBinding.tvChannelGameAuth.text = showTips
            //加载图标
            val entranceUrl = channelGameAuth.guideIcon
            val defIcon = R.drawable.ic_account_channel
            // The disable flag is always false, so this entry's icon is never greyed.
            loadIconDrawable(entranceUrl, defIcon, false, mBinding.tvChannelGameAuth)
            return true
        }
    }

    /**
     * 处理第三方绑定
     */
    private fun processThirdPartBind(data: BindRoleConfig): Boolean {
        mBinding.tvThirdPartBind.tag = data
        val extAccountBindRoleConfigItem: BindRoleConfigItem? =
            data.extAccountBindRoleConfigItem
        if (extAccountBindRoleConfigItem == null || extAccountBindRoleConfigItem.isTypeForEmpty() || data.isGameAuthCloseThirdPart(
                mCurrentUid,
                appChannel
            )
        ) {
            //隐藏
            mBinding.tvThirdPartBind.visibility = View.GONE
            return false
        } else {
            mBinding.tvThirdPartBind.visibility = View.VISIBLE
            val isEmptyEntranceTips = extAccountBindRoleConfigItem.entranceTips.isNullOrBlank()
            val thirdTipsBind = if (isEmptyEntranceTips) {
                Util.d("")
            } else {
                extAccountBindRoleConfigItem.entranceTips
            }
            mBinding.tvThirdPartBind.text = thirdTipsBind
            //设置灰态
            setViewDisable(
                mBinding.tvThirdPartBind,
                extAccountBindRoleConfigItem.isTypeForNotSupport()
            )
            //加载图标
            val entranceUrl = extAccountBindRoleConfigItem.entranceIcon
            val defIcon = R.drawable.ic_account_third_part
            loadIconDrawable(
                entranceUrl,
                defIcon,
                extAccountBindRoleConfigItem.isTypeForNotSupport(),
                mBinding.tvThirdPartBind
            )
            return true
        }
    }

    /**
     * 处理第三方渠道游戏授权
     */
    private fun processThirdPartGameAuth(data: BindRoleConfig): Boolean {
        mBinding.rvThirdGameAuth.tag = data
        val thirdGameAuth = data.thirdGameAuthConfigItem
        // Support depends only on the current uid, not on the app channel.
        if (thirdGameAuth == null || !thirdGameAuth.isSupport(mCurrentUid)) {
            mBinding.rvThirdGameAuth.visibility = View.GONE
            return false
        } else {
            mBinding.rvThirdGameAuth.visibility = View.VISIBLE

            //计算最大的可以显示的渠道游戏授权图标数量
            val windowWidth =
                DisplayUtil.getWindowWidth(AppProfile.getContext()) - DisplayUtil.dip2px(
                    AppProfile.getContext(),
                    32f
                )
            val authCount =
                windowWidth / DisplayUtil.dip2px(AppProfile.getContext(), 56f)
            val openChannels = thirdGameAuth.openChannels
            // With 7 open channels and room for 5, only the first 5 are passed to the adapter; a
            // null list becomes an empty one.
            if ((openChannels?.size ?: 0) > authCount) {
                //渠道游戏授权图标数量大于可以显示的最大数量，那么就只显示可以显示的最大数量
                mThirdAuthAdapter?.initData(openChannels?.subList(0, authCount) ?: emptyList())
            } else {
                mThirdAuthAdapter?.initData(openChannels ?: emptyList())
            }
            return true
        }
    }

    /**
     * 加载入口图标，失败时使用默认图标，不可用时置灰
     */
    private fun loadIconDrawable(
        url: String?,
        @DrawableRes defaultDrawable: Int,
        isDisable: Boolean,
        view: TextView
    ) {
        // The coroutine runs in the fragment's lifecycle scope and is cancelled with it, so a late
        // download does not touch a destroyed view.
        lifecycleScope.launch {
            // Fallback chain: the downloaded drawable, then the local default resource; it gives
            // up silently if the fragment has no context or the resource is missing.
            val drawable = getDrawable(url, defaultDrawable)
                ?: ContextCompat.getDrawable(
                    context ?: return@launch,
                    defaultDrawable
                )
                ?: return@launch

            val colorMatrix = ColorMatrix()
            // Saturation 0 renders the icon in grey and 1 leaves its colours unchanged.
            colorMatrix.setSaturation(if (isDisable) 0F else 1F)
            drawable.colorFilter = ColorMatrixColorFilter(colorMatrix)
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // Replaces only the left drawable and keeps the right one; top and bottom are cleared.
            view.setCompoundDrawables(drawable, null, view.compoundDrawables[2], null)
        }
    }

    @WorkerThread
    private suspend fun getDrawable(
        url: String?,
        @DrawableRes defaultDrawable: Int
    ): Drawable? {
        // A null url returns null at once, so the caller uses the default resource.
        url ?: return null
        // Runs on the IO dispatcher; the blocking download must stay off the main thread.
        return withContext(Dispatchers.IO) {
            // runCatching turns any loader failure into null, and a result that is not a Drawable
            // becomes null through the safe cast.
            kotlin.runCatching {
                GLImageLoader.build(context)
                    .asDrawable()
                    .options()
                    .setStrategy(DiskCacheStrategy.AUTOMATIC)
                    .setPlaceHolder(defaultDrawable)
                    .setErrorPlaceHolder(defaultDrawable)
                    .setTransformations(CenterCrop())
                    .download(url, dp44, dp44) as? Drawable
            }.getOrNull()
        }
    }

    private fun onClickChannelBind(data: Any?) {
        // A null selected game key becomes an empty key for both the cache lookup and the network
        // load.
        val gameKey = mViewModel?.selectGameKey ?: ""
        val gameInfoEntity =
            Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(gameKey)
        // A cached game goes straight to clickNotOfficial; otherwise it is loaded through the home
        // repository.
        if (gameInfoEntity != null) {
            clickNotOfficial(data, gameInfoEntity)
        } else {
            // If no home repository exists, the click does nothing.
            if (RepoHelper.getHomeRepo() != null) {
                val homeRepo = RepoHelper.getHomeRepo()
                val observable = homeRepo?.loadGameByAppkey(gameKey)?.compose(Rx2Schedulers.observableIoToMain())
                // The load runs on IO with its result delivered on the main thread; success and
                // error both continue into clickNotOfficial, with null game info on error.
                val disposable = observable?.subscribe(
                    { gameInfo: GameInfoEntity? -> clickNotOfficial(data, gameInfo) },
                    { clickNotOfficial(data, null) }
                )
                // The subscription is registered through addDispose together with the base class's
                // other disposables.
                addDispose(disposable)
            }
        }
    }

    /**
     * 非官服逻辑
     */
    private fun clickNotOfficial(data: Any?, gameInfo: GameInfoEntity?) {
        //检测渠道是否支持绑定
        if ((data as? BindRoleConfig)?.channelBindRoleConfigItem?.isTypeForSupport() == true
            && mViewModel != null
        ) {
            // 非官服逻辑
            val pageId = PageUtils.findPageId(this@RoleSelectAccountOldFragment)
            // Reached only when the tag is a BindRoleConfig whose channel item reports support and
            // the view model exists.
            val blockId = Util.d("")
            BindRoleLogHelper.clkBindChooseAccountChannel(pageId, blockId)
            // ThirdPartRoleBindGameHelper decides from the game key and loaded info whether to
            // show the intermediate dialog first; without an activity the flow goes straight to
            // setNotOfficial.
            if (ThirdPartRoleBindGameHelper.shouldShowDialog(mViewModel.selectGameKey, gameInfo)
                && activity != null
            ) {
                val bindRoleDialogFragment = BindRoleGameDialogFragment.show(
                    activity,
                    mViewModel.selectGameKey,
                    PageUtils.findPageId(this@RoleSelectAccountOldFragment)
                )
                // The bind continues only if the user presses continue in the dialog; dismissing
                // it changes nothing.
                bindRoleDialogFragment.setCallback(object : BindingRoleGameTipsView.Callback {
                    override fun onClickContinueBind() {
                        setNotOfficial()
                    }
                })
                // Logs the exposure with the game's squareId, or a fixed fallback when the game
                // info could not be loaded.
                Sdks.serviceGameCenterSdk.gameDispatchLogHelper().expBindChannelToOfficial(
                    PageUtils.findPageId(this@RoleSelectAccountOldFragment),
                    blockId,
                    if (gameInfo != null) gameInfo.squareId else Util.d("")
                )
            } else {
                setNotOfficial()
            }
        } else {
            //渠道不支持
            BindRoleLogHelper.expBindNonsupportPop()
            // Every other case, including a missing or wrong-typed tag, shows the not-supported
            // dialog.
            val commonDialog = CommonDialog(requireContext())
            commonDialog.setTitle(
                ContextProvider.getGlobalContext().getString(
                    R.string.main_role_select_account_fragment_the_game_does_not_support_channel_binding_for_time_being_
                )
            )
            commonDialog.setContent(
                ContextProvider.getGlobalContext().getString(
                    R.string.main_role_select_account_fragment_it_is_gradually_improving__please_look_forward_to_it_
                )
            )
            commonDialog.setRightAction(
                ContextProvider.getGlobalContext()
                    .getString(R.string.main_role_select_account_fragment_got_it),
                GotItAction(commonDialog)
            )
            commonDialog.show()
        }
    }

    private fun setNotOfficial() {
        // Sets both the bind account type and the third-party display state to 2;
        // onClickThirdPartBind uses 3 for the display state instead.
        mViewModel?.setBindAccountType(2)
        mViewModel.setShowThirdParty(2)
    }

    private fun onClickThirdPartBind(data: Any?) {
        // Same gate as the channel path, but it reads the third-party item and needs no game
        // lookup.
        if ((data as? BindRoleConfig)?.extAccountBindRoleConfigItem?.isTypeForSupport() == true) {
            //支持第三方绑定
            val pageId = PageUtils.findPageId(this@RoleSelectAccountOldFragment)
            val blockId = Util.d("")
            BindRoleLogHelper.clkBindChooseAccountChannel(pageId, blockId)
            mViewModel.setShowThirdParty(3)
        } else {
            //不支持
            BindRoleLogHelper.expBindNonsupportPop()
            // Without a context the not-supported dialog is skipped after its exposure has already
            // been logged.
            val context = context ?: return
            val commonDialog = CommonDialog(context)
            commonDialog.setTitle(
                ContextProvider.getGlobalContext().getString(
                    R.string.main_role_select_account_fragment_the_game_does_not_support_third_party_platform_binding_for_time_being
                )
            )
            commonDialog.setContent(
                ContextProvider.getGlobalContext().getString(
                    R.string.main_role_select_account_fragment_it_is_gradually_improving__please_look_forward_to_it_
                )
            )
            commonDialog.setRightAction(
                ContextProvider.getGlobalContext()
                    .getString(R.string.main_role_select_account_fragment_got_it),
                GotItAction(commonDialog)
            )
            commonDialog.show()
        }
    }

    /**
     * 是否是全面屏
     */
    private fun isFullScreenState(): Boolean {
        // Returns false when the activity, window or decor view is missing.
        val activity = activity ?: return false
        val window = activity.window ?: return false
        val root = window.decorView ?: return false
        val width = root.width
        // True when the decor view is wider than 1440 px or wider than it is tall; this selects
        // the lower height limit and the fixed entry heights.
        if (width > 1440) {
            return true
        }
        if (width > root.height) {
            return true
        }
        return false
    }

    /**
     * 移除监听器
     */
    private fun removeGlobalLayoutListener(isNow: Boolean) {
        // Any pending delayed removal is cancelled first, so at most one removal is ever
        // scheduled.
        mBinding.root.removeCallbacks(removeGlobalLayoutAction)
        if (isNow) {
            removeGlobalLayoutAction.run()
        } else {
            // The delayed path lets the listener keep running while layouts keep happening, and
            // detaches it 2 s after the last one.
            mBinding.root.postDelayed(removeGlobalLayoutAction, 2000L)
        }
    }

    /**
     * 类似延迟实现自动移除"Listener"效果
     */
    private val removeGlobalLayoutAction = Runnable {
        // Runs both immediately and as a posted Runnable; any exception from the view tree
        // observer is swallowed.
        try {
            mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
                globalLayoutListener
            )
        } catch (e: Exception) {
        }
    }

    private fun setViewDisable(textView: TextView, isDisable: Boolean) {
        // Index 0 of the relative drawables is the start drawable, so only the leading icon is
        // desaturated.
        val drawables = textView.compoundDrawablesRelative
        val drawableStart = drawables[0]
        if (drawableStart != null) {
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(if (isDisable) 0F else 1F)
            drawableStart.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        // An alpha of 0.5 is the disabled marker that updateBottomLayoutArea reads back.
        textView.alpha = if (isDisable) 0.5f else 1.0f
    }

    private fun updateBottomLayoutArea() {
        val channelAlpha = mBinding.tvChannelBind.alpha
        val thirdPartAlpha = mBinding.tvThirdPartBind.alpha
        // Continues only if the channel entry is disabled (alpha 0.5) and the third-party entry is
        // not.
        if (channelAlpha != 0.5f || thirdPartAlpha == 0.5f) {
            return
        }
        // Puts the third-party entry below the icon row and the channel entry below the
        // third-party entry, so the enabled entry comes first.
        val thirdLp = mBinding.tvThirdPartBind.layoutParams as RelativeLayout.LayoutParams
        thirdLp.addRule(RelativeLayout.BELOW, mBinding.rvThirdGameAuth.id)
        mBinding.tvThirdPartBind.layoutParams = thirdLp

        val channelLp = mBinding.tvChannelBind.layoutParams as RelativeLayout.LayoutParams
        channelLp.addRule(RelativeLayout.BELOW, mBinding.tvThirdPartBind.id)
        mBinding.tvChannelBind.layoutParams = channelLp
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Each layout pass pushes the pending removal 2 s further out.
        removeGlobalLayoutListener(false)

        val otherRootLine = mBinding.rlOtherBindDivider
        // A hidden divider means the bottom group is not laid out, so nothing is adjusted.
        if (otherRootLine.visibility == View.GONE) {
            return@OnGlobalLayoutListener
        }

        val recyclerViewBottom = otherRootLine.top
        val otherAccountBottom = mBinding.tvOtherAccount.bottom
        val lp = mBinding.tvOtherAccount.layoutParams as? ViewGroup.MarginLayoutParams?
        val footLineBottom = otherAccountBottom + (lp?.bottomMargin ?: 0)
        // Adjusts only when the other-account text, plus its bottom margin, extends past the
        // divider's top.
        if (footLineBottom > recyclerViewBottom) {
            val isFullScreenState = isFullScreenState()

            val recyclerViewLp =
                mBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            val maxHeightOld = recyclerViewLp.matchConstraintMaxHeight
            val otherBindNeedHeight = footLineBottom - recyclerViewBottom
            val maxHeightLimit = if (isFullScreenState) dp160ToPx else dp200ToPx
            // Example: old maximum 900 px, overlap 200 px gives 700 px; with old 500 px the result
            // 300 px is raised to the floor, such as 600 px for 200 dp at density 3.
            val maxHeightNew = (maxHeightOld - otherBindNeedHeight).coerceAtLeast(maxHeightLimit)
            // Layout params are reassigned only on change, which avoids asking for a new layout
            // when the height is already right.
            if (recyclerViewLp.matchConstraintMaxHeight != maxHeightNew) {
                recyclerViewLp.matchConstraintMaxHeight = maxHeightNew
                mBinding.recyclerView.layoutParams = recyclerViewLp
            }

            // Full screen
            if (isFullScreenState) {
                // On full-screen devices each visible entry gets a fixed height, 52 dp for the
                // icon row and 65 dp for the text entries.
                setViewHeightIfNeed(mBinding.rvThirdGameAuth, dp52ToPx)
                setViewHeightIfNeed(mBinding.tvChannelGameAuth, dp65ToPx)
                setViewHeightIfNeed(mBinding.tvChannelBind, dp65ToPx)
                setViewHeightIfNeed(mBinding.tvThirdPartBind, dp65ToPx)
            }
        }
    }

    private fun setViewHeightIfNeed(view: View, heightPx: Int) {
        // Views that are hidden or gone keep their current height.
        if (view.visibility != View.VISIBLE) {
            return
        }
        try {
            val lp = view.layoutParams
            // Only the height field of the existing layout params changes; any exception is
            // swallowed.
            lp.height = heightPx
        } catch (e: Exception) {
        }
    }

    /**
     * Click action for the not-supported dialogs: it only dismisses the dialog it holds.
     */
    private class GotItAction(val commonDialog: CommonDialog) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            commonDialog.dismiss()
        }
    }
}
