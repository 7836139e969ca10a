/*
 * Shows one game's VIP exclusive activity card and keeps it matched to the user's current game and
 * VIP level. fetchInitData starts the chain. updateCurAppKey resolves an app key on the IO
 * scheduler and delivers it on the main thread. reqExclusiveAct then loads that game's activities,
 * and either asks the shared control to enable or disable the card or redraws it through
 * updateExclusiveActInfo and setActInfo. The role and square observers restart the chain when the
 * key changes, and both stored disposables are cancelled by the next request of their kind or by
 * destroyView. onCreateView must run before onViewAdd or setActInfo, which dereference binding
 * with !!.
 */
package com.netease.gl.self.ui.card.hearteasecard

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.LayoutHeartEaseDashenExclusiveCardBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.ability.ICardHostPage
import com.netease.gl.self.ui.card.HeartEaseBaseCard
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.bean.ActGlVipGifConfig
import com.netease.gl.servicegamecenter.bean.ExclusiveActInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import kotlin.math.min

class HeartEaseDashenExclusiveCard(
    hostPage: ICardHostPage, neteaseVipCardControl: INeteaseVipCardControl
) : HeartEaseBaseCard(HeartEaseCardType.DASHEN_EXCLUSIVE, hostPage, neteaseVipCardControl) {

    /**
     * Inflated once in onCreateView and reused, so later calls return the same views.
     */
    private var binding: LayoutHeartEaseDashenExclusiveCardBinding? = null

    var reqAppKeyDisposable: Disposable? = null
    /**
     * The key last delivered by updateCurAppKey; null when no source gave one or the lookup
     * failed. The observers compare against it to avoid reloading for the same game.
     */
    private var curAppKey: String? = null
    var reqExclusiveActDisposable: Disposable? = null
    private var exclusiveActInfo: ExclusiveActInfo? = null
    /**
     * The gift config of exclusiveActInfo whose bdUserLevel equals the user's current VIP level;
     * the card is only drawn while this is non-null.
     */
    private var myActGlVipGifConfig: ActGlVipGifConfig? = null

    /**
     * Cancels both in-flight requests so their main-thread callbacks no longer reach the card or
     * the control after the view is gone.
     */
    override fun destroyView() {
        reqExclusiveActDisposable?.dispose()
        reqAppKeyDisposable?.dispose()
    }

    @SuppressLint("CheckResult")
    override fun fetchInitData() {
        priority = 8
        updateCurAppKey()
    }

    @SuppressLint("CheckResult")
    private fun reqExclusiveAct(appKey: String) {
        // Drops any earlier activity request so a reply for an older app key cannot overwrite a
        // newer one.
        reqExclusiveActDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        val gameCenterRepo = RepoHelper.getGameCenterRepo()
        // With no repo this stays null, the subscription is never made and the card keeps its
        // current state.
        val daShenExclusiveActList = gameCenterRepo?.getDaShenExclusiveActList(appKey)
        reqExclusiveActDisposable = daShenExclusiveActList?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
        Consumer { list ->
            if (list.isNotEmpty()) {
                // Only the first activity is used. Example: at VIP level 3, with configs for
                // levels 1 to 5, the level-3 config is picked; with no level-3 entry the card is
                // disabled.
                exclusiveActInfo = list[0]
                myActGlVipGifConfig = exclusiveActInfo?.actGlVipGiftConfigs?.firstOrNull {
                    it.bdUserLevel == neteaseVipCardControl.neteaseVipInfo?.currentLv
                }
                if (myActGlVipGifConfig != null) {
                    // An already added card is redrawn in place; otherwise the control is asked to
                    // enable it, and onViewAdd reads the stored activity and config to fill the
                    // views.
                    if (neteaseVipCardControl.idCardAdded(this)) {
                        updateExclusiveActInfo()
                    } else {
                        neteaseVipCardControl.onEnable(this)
                    }
                } else {
                    neteaseVipCardControl.onDisable(this)
                }
            } else {
                neteaseVipCardControl.onDisable(this)
            }
        },
        Consumer { }
        )
    }

    private fun updateCurAppKey() {
        reqAppKeyDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Current role first, then the selected square, then the first active game
        reqAppKeyDisposable = Rx2Creator.createObservable(Callable<String?> {
            // The current role is only read for an authorised fragment; otherwise the lookup goes
            // straight to the square source.
            val curRole = if (fragment.isAuth) Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole else null
            if (curRole != null) {
                curRole.appKey
            } else {
                // The elvis falls through to the first active game when the setting block is null
                // or its square maps to no app info.
                RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))?.let { squareId ->
                    Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
                } ?: if (!neteaseVipCardControl.neteaseVipInfo?.activeGames.isNullOrEmpty()) {
                    // Reached only after the non-empty check above.
                    neteaseVipCardControl.neteaseVipInfo?.activeGames!!.get(0)
                } else {
                    null
                }
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(
        Consumer { appKey ->
            curAppKey = appKey
            // No source produced a key, so the card is hidden.
            if (appKey == null) {
                neteaseVipCardControl.onDisable(this)
            } else {
                reqExclusiveAct(appKey)
            }
        },
        Consumer {
            // Clearing the key on error means any later role or square event with a non-null key
            // starts a new lookup.
            curAppKey = null
            neteaseVipCardControl.onDisable(this)
            it.printStackTrace()
        }
        )
    }

    override fun logExposure() {
        super.logExposure()
        // Sends the page-35 exposure with the page id, the VIP level and the activity's game name,
        // or a fallback value if no activity has loaded.
        SelfPageLogHelper.logExpInfoPage35(
            PageUtils.findPageId(fragment),
            neteaseVipCardControl.neteaseVipInfo?.currentLv,
            Util.d(""),
            exclusiveActInfo?.gameName ?: Util.d("")
        )
    }

    fun observerRoleUpdate(roleEntity: RoleEntity?) {
        // Any mismatch, including a null role while a key is held, reruns the whole priority
        // lookup instead of taking the role's key directly. Example: held key "a" and role key "b"
        // trigger a reload; a null role with no held key does not.
        if (roleEntity?.appKey != curAppKey) {
            updateCurAppKey()
        }
    }

    fun observerSquareUpdate(squareId: String?) {
        // Squares that map to no app info, or to the current key, are ignored.
        val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
        if (appKey != null && appKey != curAppKey) {
            updateCurAppKey()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.layout_heart_ease_dashen_exclusive_card, parent, false
            )
        }
        return binding!!.root
    }

    override fun onViewAdd() {
        // Sets the decoration image from the current VIP level, then fills the content if data has
        // already arrived.
        NeteaseVipLevelHelper.setImageResource(binding!!.ivDecoration, Util.d(""), neteaseVipCardControl.neteaseVipInfo?.currentLv)
        updateExclusiveActInfo()
    }

    fun setActInfo(actInfo: ExclusiveActInfo, actGlVipGifConfig: ActGlVipGifConfig) {
        binding!!.run {
            GLImageLoader.build(ivWelfareGameIcon)
                .displayRoundImage(actInfo.gameIcon, 8, false)
                .into(ivWelfareGameIcon)
            tvWelfareGameName.text = actInfo.gameName
            // The description string is formatted with the gift pack count and value, then parsed
            // as HTML.
            tvWelfareInfo.text =
                Html.fromHtml(AppProfile.getContext().getString(
                    R.string.netease_vip_exclusive_descrition,
                    actGlVipGifConfig.giftPackNum, actGlVipGifConfig.valueNum
                ))
            // The gift row needs the container's measured width, so it is built on the next layout
            // pass. The listener removes itself first, so each setActInfo call builds the row
            // once.
            binding?.layoutWelfareGift?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding?.layoutWelfareGift?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    if (binding?.layoutWelfareGift?.visibility != View.GONE) {
                        // Clearing first keeps repeated setActInfo calls from stacking duplicate
                        // items.
                        binding?.layoutWelfareGift?.removeAllViews()
                        actInfo.prizeList?.takeIf { it.isNotEmpty() }?.run {
                            // A throwaway item, inflated only to read its layout width and margin.
                            val view_gift = LayoutInflater.from(context).inflate(R.layout.view_welfare_ability_card_gift_item, binding?.layoutWelfareGift, false)
                            val item_width = view_gift.layoutParams.width
                            val item_margin_start = (view_gift.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
                            var gift_layout_all_width = binding?.layoutWelfareGift?.width ?: 0

                            // Count how many items fit into the remaining width
                            var i = 0
                            // The first item costs its width and each later one costs width plus
                            // margin, and the comparison is strict. Example: 300 px wide, 60 px
                            // items, 10 px margin gives 240, 170, 100 and 30 left, so i is 4.
                            while (gift_layout_all_width > (if (i == 0) item_width else item_width + item_margin_start)) {
                                gift_layout_all_width -= if (i == 0) item_width else item_width + item_margin_start
                                i++
                            }

                            // Capped at 3 slots and at the prize count. With i = 4 and 5 prizes, 3
                            // are shown plus an extra "more" slot, making 4. With i = 3 and 5
                            // prizes, the third slot becomes "more". With 2 prizes, both are shown
                            // with no "more".
                            var show_gift_item_num = min(min(i, 3), actInfo.prizeList.size)
                            val is_show_more_icon = show_gift_item_num < actInfo.prizeList.size
                            if (is_show_more_icon && i > show_gift_item_num) {
                                show_gift_item_num++
                            }

                            for (index in 0 until show_gift_item_num) {
                                val view_gift =
                                    (LayoutInflater.from(context).inflate(R.layout.view_welfare_ability_card_gift_item, binding?.layoutWelfareGift, false) as ImageView)
                                // Zeroing the first item's start margin lines the row up with the
                                // container edge.
                                if (index == 0) {
                                    (view_gift.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                        marginStart = 0
                                    }
                                }
                                // When prizes are left out, the last slot shows the "more"
                                // drawable instead of a prize icon.
                                if (is_show_more_icon && index == show_gift_item_num - 1) {
                                    view_gift.setImageResource(R.drawable.ic_heart_ease_welfare_card_gift_more)
                                } else {
                                    GLImageLoader.build(fragment)
                                        .displayRoundImage(actInfo.prizeList[index].icon, 4, false)
                                        .into(view_gift)
                                }
                                binding?.layoutWelfareGift?.addView(view_gift)
                            }
                        }

                    }
                }
            })
        }

    }

    fun updateExclusiveActInfo() {
        // Does nothing until both the activity and a config for the user's level exist.
        exclusiveActInfo?.takeIf { myActGlVipGifConfig != null }?.run {
            setActInfo(this, myActGlVipGifConfig!!)
            // The button and the whole card get the same handler: open actLink through the H5
            // launcher and log a page-35 click with the VIP level and game name.
            binding!!.tvGoSeeBtn.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, exclusiveActInfo!!.actLink)
                SelfPageLogHelper.logClkInfoPage35(PageUtils.findPageId(fragment), neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""),
                exclusiveActInfo!!.gameName,Util.d(""))
            }
            binding!!.root.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, exclusiveActInfo!!.actLink)
                SelfPageLogHelper.logClkInfoPage35(PageUtils.findPageId(fragment), neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""),
                    exclusiveActInfo!!.gameName,Util.d(""))
            }
        }
    }
}
