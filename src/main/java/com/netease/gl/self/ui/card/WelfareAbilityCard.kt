/*
 * Builds a self-page card that shows a game's welfare gifts and the user's bound game role.
 * getInfoDataFromAppKeyObservable zips a gift request with an app-info request into a
 * WelfareInfoData. updateLayout and updateRoleLayout then read that shared infoData and the
 * binding to decide which view groups are visible. updateLayout also derives logWelfareType from
 * bits of updateFlag, and the exposure and click logs reuse it. A gift-case SVGA animation is
 * loaded on demand and parsed through a weakly held callback; the allowPlayGiftCaseAnim flag lets
 * each permission grant start at most one playback.
 */
package com.netease.gl.self.ui.card

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.event.HomeFragmentTabChangedEvent
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.databinding.LayoutWelfareAbilityCardBinding
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.ui.view.ShadowCardConstraintLayout
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.compfeed.search.helper.TextEllipsisHelper
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Card registered as AbilityCardType.WELFARE and typed on WelfareInfoData, so infoData here always
 * carries the extra giftInfo field.
 */
class WelfareAbilityCard(hostPage: ISelfCardHostPage) :
    BaseRoleAbilityCard<WelfareAbilityCard.WelfareInfoData>(AbilityCardType.WELFARE, hostPage) {
    /**
     * Stays null until the first updateLayout, so exposure logging that can run earlier falls back
     * with the elvis operator.
     */
    private var logWelfareType: String? = null
    /**
     * One-shot permission to start the gift-case animation. initView, a matching tab-change
     * message and the no-gift branch of updateLayout set it; it is cleared only when playback
     * actually starts.
     */
    private var allowPlayGiftCaseAnim: Boolean = false

    /**
     * Inflated once in onCreateView and reused afterwards; it is null before that, which is why
     * most methods go through binding?.let.
     */
    private var binding: LayoutWelfareAbilityCardBinding? = null

    /**
     * Set by onInit so the next updateLayout sends exactly one exposure log and then clears it.
     */
    private var logInit: Boolean = false
    /**
     * The parser is created from the global context only when an animation asset path first
     * arrives, not when the card is built.
     */
    private val svgaParserDelegate = lazy { SVGAParser(ContextProvider.getGlobalContext()) }
    private val svgaParser: SVGAParser
        get() = svgaParserDelegate.value

    init {
        priority = 2
    }

    /**
     * The card is enabled only when the game center is not hidden for the market channel and the
     * user is not a NetEase VIP beta user; the same expression is evaluated for both values of
     * isAuth.
     */
    override fun checkCardState(isAuth: Boolean) {
        val hideGameCenterArg = Util.d("")
        if (isAuth) {
            setCardState(!MarketChannelHelper.hideGameCenter(hideGameCenterArg) &&
                    !Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser)
        } else {
            setCardState(!MarketChannelHelper.hideGameCenter(hideGameCenterArg) &&
                    !Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser)
        }
    }

    override fun onInit() {
        super.onInit()
        logInit = true
    }

    /**
     * Inflates with attachToRoot false so the caller decides where the root goes; a second call
     * returns the same root instead of inflating again.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        if (binding == null) {
            binding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.layout_welfare_ability_card,
                    parent,
                    false
                )
        }
        return binding!!.root
    }

    override fun generateInfoDataInstance(): WelfareInfoData = WelfareInfoData()

    /**
     * For an empty or null appKey, emits the unchanged infoData at once. Otherwise zip emits only
     * after both the gift request and the app-info request have emitted, and it fills the same
     * infoData object that it returns.
     */
    override fun getInfoDataFromAppKeyObservable(appKey: String?, infoData: WelfareInfoData): Observable<InfoData> {
        return if (!appKey.isNullOrEmpty()) {
            // Runs synchronously while the observable is being built, so the game entity loads on
            // whatever thread calls this method, before anyone subscribes.
            infoData.gameInfoEntity = RepoHelper.getHomeRepo()?.loadGameByAppkeySync(appKey)
            val giftObservable =
                RepoHelper.getGameCenterRepo()?.getGiftV2(appKey, "", "")
            val appInfoObservable =
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(appKey)
            Observable.zip(
                giftObservable,
                appInfoObservable,
                { t1, t2 ->
                    if (t1.isSuccess) {
                        infoData.giftInfo = t1.specific as GiftInfo?
                    }
                    infoData.appInfoEntity = t2
                    infoData
                })
        } else {
            Observable.just(infoData)
        }
    }

    /**
     * Only the change to visible is handled here: it logs an exposure and tries to start the
     * gift-case animation. Going invisible is left to the base class.
     */
    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        if (enable) {
            if (visible) {
                SelfPageLogHelper.logExpInfoPage28(
                    PageUtils.findPageId(fragment),
                    logWelfareType ?: Util.d(""),
                    false,
                    infoData.unsupportedBindRole
                )
                updateGiftCaseAnim(visible)
            }
        }
    }

    /**
     * A tab change to the matching tab only re-arms the animation permission; playback starts on
     * the next updateGiftCaseAnim call that passes the visibility checks.
     */
    override fun onMessage(eventId: SelfCardEvent, data: Any?) {
        super.onMessage(eventId, data)
        when (eventId) {
            SelfCardEvent.HOME_FRAGMENT_TAB_CHANGED -> {
                if (enable && data is HomeFragmentTabChangedEvent) {
                    if (TextUtils.equals(data.homeTabId, Util.d(""))) {
                        allowPlayGiftCaseAnim = true
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Removes the shadow outline when the root supports it. All five clickable views share one
     * listener, and onClickStrict tells them apart by view identity.
     */
    override fun initView() {
        binding?.let { b ->
            if (b.root is ShadowCardConstraintLayout) {
                (b.root as ShadowCardConstraintLayout).outlineAlpha = 0f
            }
            allowPlayGiftCaseAnim = true
            val listener = onUnShiveringClickListener
            b.tvWelfareMore.setOnClickListener(listener)
            b.tvWelfareGiftBtn.setOnClickListener(listener)
            b.tvWelfareBindRoleBtn.setOnClickListener(listener)
            b.layoutWelfareGift.setOnClickListener(listener)
            b.viewWelfareRoleArea.setOnClickListener(listener)

            // 赛道埋点字段注册
            PageLocationUtils.putInfo(b.root, LocationNode(Util.d("")))
            // Registers a second location node on the gift button so its clicks carry their own
            // location info.
            PageLocationUtils.putInfo(b.tvWelfareGiftBtn, LocationNode(Util.d("")))
        }
    }

    /**
     * Compares v by identity with each bound view in turn, so a view not listed here does nothing.
     */
    override fun onClickStrict(v: View) {
        binding!!.let { b ->
            if (v == b.tvWelfareMore) {
                // 打点
                SelfPageLogHelper.logClkInfoPage28(
                    PageUtils.findPageId(fragment),
                    logWelfareType,
                    Util.d(""),
                    false,
                    infoData.unsupportedBindRole
                )
                // A missing appKey is logged as an empty string instead of null.
                Sdks.serviceGameCenterSdk.mineTabLogHelper()
                    .logClkGameServiceMoreWelfare(infoData.appKey.orEmpty())

                Sdks.serviceGameCenterSdk.startGiftCenterActivity(context)
            } else if (v == b.tvWelfareGiftBtn) {
                val gift = infoData.giftInfo // 拿单个礼包
                // With no gift loaded, the click is ignored and nothing is logged.
                if (gift != null) {
                    // 打点
                    SelfPageLogHelper.logClkInfoPage28(
                        PageUtils.findPageId(fragment),
                        logWelfareType,
                        Util.d(""),
                        false,
                        infoData.unsupportedBindRole
                    )
                    val squareId = infoData.gameInfoEntity?.squareId
                    // Both branches apply the gift action with the same arguments. When the square
                    // id qualifies for the video stream, a callback is also passed: it opens the
                    // video stream with the value handed to it and pushes the video parameters
                    // taken from the gift button.
                    if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) {
                        Sdks.serviceGameCenterSdk.gameGiftCardHelper().applyGiftAction(
                            context,
                            null,
                            false,
                            infoData.appKey.orEmpty(),
                            infoData.giftInfo!!,
                            infoData.giftInfo!!.appInfo,
                            infoData.gameInfoEntity!!,
                            {
                                VideoWelfareEntranceHelper.goToVideoStreamBySquareId(
                                    context,
                                    squareId,
                                    it,
                                    PageUtils.findPageId(fragment)
                                )
                                Sdks.compFeedSdk.videoParamHelper().pushVideoParam(b.tvWelfareGiftBtn)
                            }
                        )
                    } else {
                        Sdks.serviceGameCenterSdk.gameGiftCardHelper().applyGiftAction(
                            context,
                            null,
                            false,
                            infoData.appKey.orEmpty(),
                            infoData.giftInfo!!,
                            infoData.giftInfo!!.appInfo,
                            infoData.gameInfoEntity!!
                        )
                    }
                }
            } else if (v == b.viewWelfareRoleArea) {
                onClickSwitchRole()
            } else if (v == b.tvWelfareBindRoleBtn) {
                onClickBindRole()
            } else if (v == b.layoutWelfareGift) {
                // Reacts only when the game has detail page info. Errors from the log call or the
                // web launch are caught and logged, so this click cannot crash the page.
                if (infoData.gameInfoEntity?.gameDetailPageInfo != null) {
                    // 打点
                    SelfPageLogHelper.logClkInfoPage28(
                        PageUtils.findPageId(fragment),
                        logWelfareType,
                        Util.d(""),
                        false,
                        infoData.unsupportedBindRole
                    )
                    try {
                        Sdks.serviceGameCenterSdk
                            .giftCenterLogHelperLogClkGameServiceOther(infoData.gameInfoEntity!!.squareId)
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(
                            context, infoData.gameInfoEntity!!.gameDetailPageInfo!!.welfareUrl
                        )
                    } catch (e: Exception) {
                        LogUtil.e(
                            Util.d(""),
                            Util.d(""), e
                        )
                    }

                }
            }
        }
    }

    /**
     * The base class does the switching. The two click logs are sent only for an authenticated
     * fragment.
     */
    override fun onClickSwitchRole() {
        super.onClickSwitchRole()
        if (fragment.isAuth) {
            SelfPageLogHelper.logClkInfoPage28(
                PageUtils.findPageId(fragment),
                logWelfareType,
                Util.d(""),
                false,
                infoData.unsupportedBindRole
            )
            GameCircleLogHelper.clkBindMyRole(PageUtils.findPageId(fragment), Util.d(""), logWelfareType)
        }
    }

    /**
     * The base class does the binding. The click log is sent only for an authenticated fragment.
     */
    override fun onClickBindRole() {
        super.onClickBindRole()
        if (fragment.isAuth) {
            GameCircleLogHelper.clkBindMyRole(PageUtils.findPageId(fragment), Util.d(""), logWelfareType)
        }
    }

    /**
     * Refreshes the tip text only while the card is not enabled.
     */
    override fun onSelfPageConfigUpdate() {
        if (!enable) {
            updateWelfareGiftTip()
        }
    }

    /**
     * Picks one of three mutually exclusive states: the gift row, the unsupported-binding hint, or
     * the tip with the gift-case animation. Layout-dependent work is deferred to one-shot global
     * layout listeners.
     */
    override fun updateLayout() {
        super.updateLayout()
        if (enable) {
            binding?.let { b ->
                val gift = infoData.giftInfo // 拿单个礼包
                val appInfo = gift?.appInfo
                // Starts true when rewardBag has entries. An unsupported role binding forces it
                // false, and a going-welfare app type forces it true even when the bag is empty.
                var showGift = !infoData.giftInfo?.rewardBag.isNullOrEmpty()
                if (infoData.unsupportedBindRole) {
                    showGift = false
                } else if (appInfo != null && appInfo.isGoingWelfareType) {
                    showGift = true
                }
                val defaultWelfareType = Util.d("")
                // Tests the bits in priority order 4, 2, then 1; `and` binds tighter than `>`. For
                // example, updateFlag 5 takes the bit-4 branch and updateFlag 3 the bit-2 branch.
                // With bit 4 set but no appKey, the default is used.
                logWelfareType = if (infoData.updateFlag and 4 > 0) {
                    if (infoData.appKey != null) {
                        Util.d("")
                    } else {
                        defaultWelfareType
                    }
                } else if (infoData.updateFlag and 2 > 0) {
                    Util.d("")
                } else if (infoData.updateFlag and 1 > 0) {
                    if (showGift) Util.d("") else Util.d("")
                } else {
                    defaultWelfareType
                }
                // Sends the post-init exposure only when the fragment is already visible;
                // otherwise onFragmentVisibleChange logs it later.
                if (logInit) {
                    logInit = false
                    if (fragment.isFragmentVisible) {
                        SelfPageLogHelper.logExpInfoPage28(
                            PageUtils.findPageId(fragment),
                            logWelfareType ?: defaultWelfareType,
                            false,
                            infoData.unsupportedBindRole
                        )
                    }
                }
                if (!infoData.unsupportedBindRole) {
                    b.viewWelfareContentDivider.visibility = View.VISIBLE
                    // The listener removes itself on its first call, so each updateLayout aims the
                    // divider arrow once. The arrow goes at the horizontal center of the game
                    // icon, or of the placeholder when the icon is hidden: for example, left 16
                    // plus half of width 40 gives 36.
                    b.viewWelfareContentDivider.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            b.viewWelfareContentDivider.viewTreeObserver.removeOnGlobalLayoutListener(
                                this
                            )
                            if (b.ivWelfareGameIcon.visibility == View.VISIBLE) {
                                b.viewWelfareContentDivider.arrowPosition = b.ivWelfareGameIcon.width / 2 + b.ivWelfareGameIcon.left
                            } else {
                                b.viewWelfareContentDivider.arrowPosition = b.viewWelfareGameIconPlaceholder.width / 2 + b.viewWelfareGameIconPlaceholder.left
                            }
                        }
                    })
                } else {
                    b.viewWelfareContentDivider.visibility = View.GONE
                }
                if (showGift) {
                    b.viewWelfareGiftArea.visibility = View.VISIBLE
                    b.groupWelfareGetGift.visibility = View.VISIBLE
                    b.groupWelfareGiftTip.visibility = View.GONE
                    b.tvWelfareRoleUnsupportedBindHint.visibility = View.GONE
                    // The gift row replaces the animation, so the animation is stopped.
                    updateGiftCaseAnim(visible = false)
                    b.tvWelfareGiftBtn.text = appInfo?.gameCenterBtn
                    // The button is shown only for applying or going-welfare app types; its text
                    // comes from the app info and is null when there is none.
                    b.tvWelfareGiftBtn.visibility =
                        if (appInfo != null && (appInfo.isApplyingType || appInfo.isGoingWelfareType)) View.VISIBLE else View.GONE

                    // Deciding how many icons fit needs the measured width of the container, so
                    // the row is built after the next layout pass.
                    b.layoutWelfareGift.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            b.layoutWelfareGift.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (b.layoutWelfareGift.visibility != View.GONE) {
                                // Clears the previous icons first so that repeated updateLayout
                                // calls do not stack duplicates.
                                b.layoutWelfareGift.removeAllViews()
                                if (!infoData.giftInfo?.rewardBag.isNullOrEmpty()) {
                                    // This sample item is never added. It is inflated only to read
                                    // the item width and end margin from its layout params.
                                    val itemView =
                                        LayoutInflater.from(context)
                                            .inflate(
                                                R.layout.view_welfare_ability_card_gift_item,
                                                b.layoutWelfareGift,
                                                false
                                            )
                                    val itemWidth = itemView.layoutParams.width
                                    val itemEndMargin =
                                        (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
                                    var itemCount = 0
                                    var remainWidth = b.layoutWelfareGift.width
                                    // i ends as the number of items that fit into the width
                                    var i = 0
                                    // The first item counts without a margin and each later one
                                    // adds the end margin; an item fits only if the remaining
                                    // width is strictly larger. For example, width 300 with item
                                    // 60 and margin 10: 300 goes to 240, 170, 100, 30, then 30 is
                                    // not more than 70, so i ends at 4.
                                    while (true) {
                                        val realItemWidth = itemWidth + if (i == 0) 0 else itemEndMargin
                                        if (remainWidth > realItemWidth) {
                                            itemCount++
                                            remainWidth -= realItemWidth
                                            i++
                                        } else {
                                            break
                                        }
                                    }
                                    // Caps the count at MAX_GIFT_SHOW and at the number of gifts.
                                    itemCount = min(itemCount, MAX_GIFT_SHOW)
                                    itemCount = min(itemCount, infoData.giftInfo!!.rewardBag.size)

                                    val hasMore =
                                        itemCount < infoData.giftInfo!!.rewardBag.size
                                    // When gifts are left over and room remains, one more slot is
                                    // added for the more icon; otherwise the last counted slot
                                    // turns into it. For example, 6 gifts with i at 5 give 5 views
                                    // (4 icons plus more), while i at 4 gives 4 views (3 icons
                                    // plus more).
                                    if (hasMore && i > itemCount) {
                                        itemCount++
                                    }
                                    for (n in 0 until itemCount) {
                                        val giftItemView =
                                            LayoutInflater.from(context)
                                                .inflate(
                                                    R.layout.view_welfare_ability_card_gift_item,
                                                    b.layoutWelfareGift,
                                                    false
                                                ) as ImageView
                                        // The first item's start margin is zeroed so the row
                                        // starts flush with the container.
                                        if (n == 0) {
                                            (giftItemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                                                0
                                        }
                                        if (hasMore && n == itemCount - 1) { // 最后一个
                                            giftItemView.setImageResource(R.drawable.ic_welfare_ability_card_gift_more)
                                        } else {
                                            // The icon is loaded with a corner radius of 4 through
                                            // the fragment, which ties the request to that
                                            // fragment.
                                            GLImageLoader.build(fragment)
                                                .displayRoundImage(
                                                    infoData.giftInfo!!.rewardBag[n].rewordIcon,
                                                    4,
                                                    false
                                                )
                                                .into(giftItemView)
                                        }
                                        b.layoutWelfareGift.addView(giftItemView)
                                    }
                                }
                            }
                        }
                    })
                } else if (infoData.unsupportedBindRole) {
                    // An unsupported role binding hides the whole gift area and shows only the
                    // hint.
                    b.viewWelfareGiftArea.visibility = View.GONE
                    b.groupWelfareGetGift.visibility = View.GONE
                    b.groupWelfareGiftTip.visibility = View.GONE
                    b.tvWelfareRoleUnsupportedBindHint.visibility = View.VISIBLE
                    updateGiftCaseAnim(visible = false)
                } else {
                    // With no gifts to show, the tip is shown and the animation is re-armed and
                    // requested, so it can play again after each such update.
                    b.viewWelfareGiftArea.visibility = View.VISIBLE
                    b.groupWelfareGiftTip.visibility = View.VISIBLE
                    b.groupWelfareGetGift.visibility = View.GONE
                    b.tvWelfareRoleUnsupportedBindHint.visibility = View.GONE
                    allowPlayGiftCaseAnim = true
                    updateGiftCaseAnim(visible = true)
                    updateWelfareGiftTip()
                }
            }
        }
    }

    /**
     * Uses noGiftTip when bit 1 or bit 2 of updateFlag is set, and bindRoleTip otherwise. For
     * example, updateFlag 4 shows bindRoleTip. Without a config, the text becomes null.
     */
    private fun updateWelfareGiftTip() {
        binding?.tvWelfareGiftTip?.let {
            it.text = if (infoData.updateFlag and 3 > 0) {
                fragment.selfPageRootConfig?.welfareCentreConfig?.noGiftTip
            } else {
                fragment.selfPageRootConfig?.welfareCentreConfig?.bindRoleTip
            }
        }
    }

    /**
     * Shows exactly one of three states: the unsupported hint, the bound role's info, or the
     * bind-role prompt. The prompt's red dot follows authentication and showRedDot.
     */
    override fun updateRoleLayout() {
        binding?.let { b ->
            if (infoData.unsupportedBindRole) {
                b.viewWelfareRoleRedDot.visibility = View.GONE
                b.groupWelfareBindRole.visibility = View.GONE
                b.groupWelfareRoleInfo.visibility = View.GONE
                b.tvWelfareRoleUnsupportedBindHint.visibility = View.VISIBLE
            } else if (roleEntity != null) {
                b.viewWelfareRoleRedDot.visibility = View.GONE
                b.groupWelfareBindRole.visibility = View.GONE
                b.groupWelfareRoleInfo.visibility = View.VISIBLE
                b.tvWelfareRoleUnsupportedBindHint.visibility = View.GONE
                b.tvWelfareRoleName.text = roleEntity!!.nick
                // The level view is hidden when the level string is empty, and the width fitting
                // further down checks that visibility.
                if (roleEntity!!.levelString.isNullOrEmpty()) {
                    b.tvWelfareRoleLevel.visibility = View.GONE
                } else {
                    b.tvWelfareRoleLevel.text = roleEntity!!.levelString
                    b.tvWelfareRoleLevel.visibility = View.VISIBLE
                }

                val roleInfo =
                    Sdks.serviceUserSdk.gameUtil().getRoleStringGameAndServer(roleEntity!!)
                if (roleInfo.isNullOrEmpty()) {
                    b.tvWelfareRoleInfo.visibility = View.GONE
                } else {
                    b.tvWelfareRoleInfo.text = roleInfo
                    b.tvWelfareRoleInfo.visibility = View.VISIBLE
                }

                // The observer removes itself on its first value, so the avatar loads once per
                // call and stays tied to the fragment's lifecycle.
                var avatar = Sdks.serviceUserSdk.gameUtil()
                    .getAvatar(roleEntity!!.appKey, roleEntity!!.icon)
                avatar.observe(fragment, object : Observer<String> {
                    override fun onChanged(t: String?) {
                        avatar.removeObserver(this)
                        GLImageLoader.build(fragment).displayAvatar(t)
                            .into(b.ivWelfareRoleAvatar)
                    }
                })

                // The name's available width is known only after layout. It is the space from the
                // name's left edge to the switch view, minus 12dp.
                b.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        b.tvWelfareRoleName.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val maxWidth =
                            b.viewWelfareRoleSwitch.left - b.tvWelfareRoleName.left - DisplayUtil.dip2px(
                                context,
                                12f
                            )

                        // When a level is shown, its start margin and paddings are taken out of
                        // the budget. The helper then returns a name and level pair that replaces
                        // both texts, and nothing changes if it returns null.
                        if (b.tvWelfareRoleLevel.visibility == View.VISIBLE) {
                            val startMargin =
                                (b.tvWelfareRoleLevel.layoutParams as ViewGroup.MarginLayoutParams).marginStart
                            val startPadding = b.tvWelfareRoleLevel.paddingStart
                            val endPadding = b.tvWelfareRoleLevel.paddingEnd
                            TextEllipsisHelper.getAppropriateWidthText(
                                b.tvWelfareRoleName.paint,
                                b.tvWelfareRoleLevel.paint,
                                b.tvWelfareRoleName.text.toString(),
                                b.tvWelfareRoleLevel.text.toString(),
                                maxWidth - startMargin - startPadding - endPadding,
                                0,
                                DisplayUtil.dip2px(context, 55f),
                                null,
                                false
                            )?.let {
                                b.tvWelfareRoleName.text = it[0]
                                b.tvWelfareRoleLevel.text = it[1]
                            }
                        } else {
                            // With no level shown, only the name is shortened to fit maxWidth.
                            b.tvWelfareRoleName.text = TextEllipsisHelper.getAppropriateWidthText(
                                b.tvWelfareRoleName.paint,
                                b.tvWelfareRoleName.text.toString(),
                                maxWidth
                            )
                        }
                    }
                })
            } else {
                // The red dot shows only for an authenticated fragment that has showRedDot set.
                b.viewWelfareRoleRedDot.visibility =
                    if (fragment.isAuth && showRedDot) View.VISIBLE else View.GONE
                b.groupWelfareBindRole.visibility = View.VISIBLE
                b.groupWelfareRoleInfo.visibility = View.GONE
                b.tvWelfareRoleUnsupportedBindHint.visibility = View.GONE
            }
        }
    }

    /**
     * Applies the same enable rule as checkCardState, but takes the VIP state from this update
     * instead of the beta helper.
     */
    override fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {
        val hideGameCenterArg = Util.d("")
        setCardState(!MarketChannelHelper.hideGameCenter(hideGameCenterArg) && !isAuthVip)
    }

    /**
     * When there is an icon, the game info group shows and the hint's left margin is 8dp. Without
     * one, the placeholder takes its place and the margin drops to 3dp. The icon loads with a
     * corner radius of 8.
     */
    override fun showGameIcon(icon: String?) {
        binding?.let { b ->
            if (icon != null) {
                b.groupWelfareGameInfo.visibility = View.VISIBLE
                b.viewWelfareGameIconPlaceholder.visibility = View.GONE
                (b.tvWelfareBindRoleHint.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    DisplayUtil.dip2px(context, 8f)

                GLImageLoader.build(b.ivWelfareGameIcon)
                    .displayRoundImage(icon, 8, false)
                    .into(b.ivWelfareGameIcon)
            } else {
                b.groupWelfareGameInfo.visibility = View.GONE
                b.viewWelfareGameIconPlaceholder.visibility = View.VISIBLE
                (b.tvWelfareBindRoleHint.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    DisplayUtil.dip2px(context, 3f)
            }
        }
    }

    override fun setRoleRedDotVisible(visible: Boolean) {
        binding?.viewWelfareRoleRedDot?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Playback needs all of these: visible requested, card enabled and fragment visible; in every
     * other case the animation stops, and destroy is passed on. The first call finds no drawable,
     * so it fetches the asset path and parses it. The parse completion sets the drawable and calls
     * back in, and that second call starts playback.
     */
    private fun updateGiftCaseAnim(visible: Boolean, destroy: Boolean = false) {
        binding?.let { b ->
            if (visible && enable && fragment.isFragmentVisible) {
                if (allowPlayGiftCaseAnim) {
                    if (b.ivWelfareGiftCase.drawable == null) {
                        Sdks.serviceAssetsSdk.svga().loadRx(Util.d("")).subscribeWith(object :
                            DisposableObserver<String>() {
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }

                            override fun onNext(path: String) {
                                SvgaParseUtils.parseSvga(svgaParser, path, GiftCaseAnimParseCompletion(this@WelfareAbilityCard))
                            }

                            override fun onComplete() {
                            }
                        })
                    } else if (!b.ivWelfareGiftCase.isAnimating) {
                        // The permission is cleared only here, after a real start, so a request
                        // while loading or already animating keeps it armed.
                        b.ivWelfareGiftCase.startAnimation()
                        allowPlayGiftCaseAnim = false
                    }
                }
            } else {
                b.ivWelfareGiftCase.stopAnimation(destroy)
            }
        }
    }

    /**
     * Stops the animation with destroy set to true once the base teardown is done.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateGiftCaseAnim(false, true)
    }

    /**
     * Extends the shared info data with the single gift result. reset clears it together with the
     * base fields.
     */
    class WelfareInfoData : InfoData() {
        var giftInfo: GiftInfo? = null
        /**
         * The net effect is that giftInfo takes the source's value when the source is a
         * WelfareInfoData, and null for any other InfoData.
         */
        override fun apply(infoData: InfoData) {
            super.apply(infoData)
            if (infoData is WelfareInfoData) {
                this.giftInfo = infoData.giftInfo
            }
            this.giftInfo = (infoData as? WelfareInfoData)?.giftInfo
        }

        override fun reset() {
            super.reset()
            giftInfo = null
        }
    }

    /**
     * Holds the card weakly so a pending parse does not keep it alive; if the card is gone, the
     * result is dropped.
     */
    class GiftCaseAnimParseCompletion(card: WelfareAbilityCard) : SVGAParser.ParseCompletion {
        private val welfareAbilityCardWeakRef = WeakReference(card)
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Sets the drawable even when the view is hidden, but calls back to start playback
            // only when the view and the fragment are both visible. updateGiftCaseAnim then checks
            // its own conditions again.
            welfareAbilityCardWeakRef.get()?.let { card ->
                card.binding?.ivWelfareGiftCase?.setImageDrawable(SVGADrawable(videoItem))
                if (card.binding?.ivWelfareGiftCase?.visibility == View.VISIBLE) {
                    if (card.fragment.isFragmentVisible) {
                        card.updateGiftCaseAnim(visible = true)
                    }
                }
            }
        }

        /**
         * If parsing fails, a static image is shown in place of the animation.
         */
        override fun onError(e: Exception) {
            welfareAbilityCardWeakRef.get()?.let { card ->
                card.binding?.ivWelfareGiftCase?.setImageResource(R.drawable.ic_welfare_gift_bind_role_hint)
            }
        }
    }

    companion object {
        const val TAG = ""
        /**
         * Caps the gift icons before the optional more slot, so the row holds at most five views.
         */
        const val MAX_GIFT_SHOW = 4
    }
}
