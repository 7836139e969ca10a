/*
 * Shows a welfare card that picks one game appKey, loads that game's gift and app info, and draws
 * the role, game icon and gift row from the result. Control runs from onViewAdd to fetchInitData
 * to updateInfoData, whose Rx chain fills a fresh WelfareInfoData, copies it into the shared
 * infoData field and then calls updateLayout. The fields roleEntity, squareId, appKey and
 * neteaseVipInfo hold shared state. observerRoleUpdate, observerSquareUpdate and setNeteaseVipInfo
 * change that state and rerun the load only when their input differs. All clicks go through one
 * shared listener into onClickStrict, which branches on which view was tapped.
 */
package com.netease.gl.self.ui.card.hearteasecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.databinding.LayoutHeartEaseWelfareCardBinding
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.ability.ICardHostPage
import com.netease.gl.self.ui.card.BaseRoleAbilityCard
import com.netease.gl.self.ui.card.HeartEaseBaseCard
import com.netease.gl.self.ui.card.WelfareAbilityCard
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.math.min

class HeartEaseWelfareCard constructor(hostPage: ICardHostPage, neteaseVipCardControl: INeteaseVipCardControl) : HeartEaseBaseCard(HeartEaseCardType.WELFARE, hostPage, neteaseVipCardControl) {

    companion object{
        /**
         * Caps how many gift icons from rewardBag are drawn before an extra "more" slot may be
         * added. With room for 5 items and 6 gifts, 3 gifts are drawn plus the more icon, so 4
         * views in total.
         */
        const val MAX_GIFT_SHOW = 3
    }

    /**
     * Stays null until onCreateView runs. Several methods use binding!!, so they must not be
     * called before the view is created.
     */
    private var binding: LayoutHeartEaseWelfareCardBinding? = null

    private var squareId: String? = null
    private var roleEntity: RoleEntity? = null
    private var appKey: String? = null

    /**
     * One instance is kept for the card's lifetime. Load results are copied into it with apply and
     * never swapped in, and it is reset on load error and in destroyView.
     */
    private val infoData: WelfareAbilityCard.WelfareInfoData = generateInfoDataInstance()

    private var neteaseVipInfo: NeteaseVipInfo? = null

    /**
     * Holds the running load so each new updateInfoData call can dispose the previous one; a
     * slower, older result then cannot overwrite a newer one.
     */
    private var updateInfoDataDisposable: Disposable? = null

    /**
     * Computed in updateLayout from infoData.updateFlag and passed to the page-28 exposure and
     * click logs; it stays null until the first layout.
     */
    private var logWelfareType: String? = null

    /**
     * Refreshed in every updateLayout from the game info name, then the role's game, then the app
     * name.
     */
    private var gameName: String = Util.d("")

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        if (binding == null) {
            // Inflated only once; later calls return the same root. attachToParent is false, so
            // the caller adds the view itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_heart_ease_welfare_card, parent, false) as LayoutHeartEaseWelfareCardBinding
        }
        return binding!!.root
    }

    /**
     * Starts the data load before wiring listeners, and tags the root and the gift button with
     * location nodes for page logging.
     */
    override fun onViewAdd() {
        fetchInitData()
        initListener()

        PageLocationUtils.putInfo(binding?.root, LocationNode(Util.d("")))
        PageLocationUtils.putInfo(
            binding?.tvWelfareGiftBtn,
            LocationNode(Util.d(""))
        )
    }

    fun initListener() {
        // All five clickable views share this one listener; onClickStrict tells them apart by
        // comparing view references.
        val listener = object : ViewUtils.OnUnShiveringClickListener(){
            override fun onUnShiveringClick(view: View) {
                onClickStrict(view)
            }
        }
        binding!!.tvWelfareGiftBtn.setOnClickListener(listener)
        binding!!.tvWelfareBindRoleBtn.setOnClickListener(listener)
        binding!!.layoutWelfareGift.setOnClickListener(listener)
        binding!!.viewWelfareRoleArea.setOnClickListener(listener)
        binding!!.root.setOnClickListener(listener)
    }

    override fun fetchInitData() {
        // The current role is read only for an authorized user; otherwise it is cleared, and
        // updateInfoData then emits an empty instance without any lookup.
        roleEntity = if (fragment.isAuth()) {
            Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        } else {
            null
        }
        updateInfoData()
    }

    /**
     * Chooses the appKey by priority: bound role (flag 1), then the square setting (flag 2), then
     * the first VIP active game (flag 4), which is used only when neither of the first two
     * applies. For example, with no role and no app for the saved square but active games [a, b],
     * the flag becomes 4 and the appKey becomes a.
     */
    private fun updateInfoData() {
        // Cancels any earlier load still in flight before starting a new one.
        updateInfoDataDisposable?.dispose()
        updateInfoDataDisposable = (
                if (fragment.isAuth()) {
                    // Each load starts from a new instance, so fields left over from a previous
                    // run cannot leak into this result.
                    Observable.just(generateInfoDataInstance())
                        .flatMap {
                            // updateFlag: 1 = bound role, 2 = square setting, 4 = VIP active game
                            if (roleEntity != null) {
                                it.updateFlag = 1
                                it.appKey = roleEntity!!.appKey
                            } else {
                                val repo = RepoHelper.getHomeRepo()
                                // Overwrites the squareId field with the stored setting, so later
                                // observerSquareUpdate comparisons use this value.
                                squareId = repo?.querySettingBlock(Util.d(""))
                                val info =
                                    Sdks.serviceConfigSdk.appInfoManager()
                                        .getAppInfoBySquareId(squareId)
                                if (info != null) {
                                    val squareAppKey = info.appKey
                                    if (squareAppKey != null){
                                        it.updateFlag = 2
                                        it.appKey = squareAppKey
                                    }
                                }
                            }
                            // 0x3 masks flags 1 and 2; zero means neither the role nor the square
                            // produced a key.
                            if (it.updateFlag and 0x3 == 0) { //没有有效的规则可以绑定游戏
                                val neteaseVipInfo =
                                    neteaseVipCardControl.neteaseVipInfo
                                if (!neteaseVipInfo?.activeGames.isNullOrEmpty()) {
                                    it.updateFlag = 4
                                    it.appKey = neteaseVipCardControl.neteaseVipInfo?.activeGames!![0]
                                }
                            }
                            // The appKey field is written here because the next flatMap reads the
                            // field, not it.appKey.
                            appKey = it.appKey
                            Observable.just(it)
                        }.flatMap { getInfoDataFromAppKeyObservable(appKey, it) }
                        .map { data: BaseRoleAbilityCard.InfoData ->
                            data.unsupportedBindRole = if (data.appInfoEntity == null && roleEntity == null) true else false
                            // unsupportedBindRole, set just above, is true only when no app info
                            // was loaded and no role is bound. updateLayout uses the same test to
                            // hide gifts, and the logs pass the flag along.
                            data
                        }
                        .compose(Rx2Schedulers.observableIoToMain())
                } else {
                    // An unauthorized user gets empty data with no lookups, so the layout falls
                    // back to the bind-role and tip state.
                    Observable.just<BaseRoleAbilityCard.InfoData>(generateInfoDataInstance())
                }
            ).subscribe(
                {
                    // On success the result is copied into the shared infoData and the card is
                    // redrawn. On error the data is reset and redrawn, so stale gifts are not left
                    // on screen.
                    infoData.apply(it)
                    updateLayout()
                },
                {
                    infoData.reset()
                    updateLayout()
                }
            )
    }

    /**
     * Clears role, square and data and disposes the pending load so its callbacks no longer run.
     * binding is kept, and onCreateView reuses it.
     */
    override fun destroyView() {
        squareId = null
        roleEntity = null
        infoData.reset()
        updateInfoDataDisposable?.dispose()
    }

    override fun logExposure() {
        super.logExposure()
        SelfPageLogHelper.logExpInfoPage35(PageUtils.findPageId(fragment), neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""), gameName)
    }

    private fun logExpInfoPage28() {
        // Exposure is logged only while the card is visible.
        if (!isVisible) return;
        SelfPageLogHelper.logExpInfoPage28(PageUtils.findPageId(fragment), logWelfareType ?: Util.d(""), false, infoData.unsupportedBindRole)
    }

    /**
     * A changed role, compared with !=, always triggers a reload, because the role has top
     * priority for choosing the appKey.
     */
    fun observerRoleUpdate(it: RoleEntity?) {
        if (roleEntity != it) {
            roleEntity = it
            updateInfoData()
        }
    }
    fun observerSquareUpdate(it: String?) {
        if (squareId != it) {
            squareId = it
            // A square change reloads only when the current data was not chosen from a bound role
            // (flag bit 1 clear), since a role outranks the square setting.
            if (infoData.updateFlag and 0x1 == 0) {
                updateInfoData()
            }
        }
    }

    fun setNeteaseVipInfo(info: NeteaseVipInfo?) {
        // The decoration image follows the VIP level on every call, whether or not data is
        // reloaded.
        NeteaseVipLevelHelper.setImageResource(binding!!.ivDecoration, Util.d(""), info?.currentLv)
        // With no appKey yet, reload, since VIP active games may now supply one. If earlier VIP
        // info exists, reload only when the joined active-game lists differ. Otherwise just log
        // exposure.
        if (appKey == null) {
            updateInfoData()
        } else if (this.neteaseVipInfo != null) {
            // refresh only when the active game list has changed
            if (info?.activeGames?.joinToString("") != this.neteaseVipInfo?.activeGames?.joinToString("")) {
                updateInfoData()
            } else {
                logExpInfoPage28()
            }
        } else {
            logExpInfoPage28()
        }
        // Stored after the comparison so the next call compares against this info.
        this.neteaseVipInfo = info
        priority = 10
    }

    fun updateLayout() {
        updateRoleLayout()
        val appInfoEntity = infoData.appInfoEntity
        val gameInfoEntity = infoData.gameInfoEntity
        // The icon falls back from the app icon to the game icon, then to "" when a role exists,
        // else null. Null makes showGameIcon show the placeholder; "" keeps the game group
        // visible.
        showGameIcon(appInfoEntity?.icon ?: gameInfoEntity?.icon ?: if (roleEntity != null) "" else null)

        val appInfo  = infoData.giftInfo?.appInfo
        // Starts true when rewardBag has items. It is forced false when there is neither app info
        // nor a role, and forced true when appInfo reports a going-welfare type even if the bag is
        // empty.
        var isGoingWelfare = infoData.giftInfo?.rewardBag?.isNullOrEmpty() == false
        if (infoData.appInfoEntity == null && roleEntity == null){
            isGoingWelfare = false
        } else if (appInfo?.isGoingWelfareType() == true) {
            isGoingWelfare = true
        }
        if (isGoingWelfare) {
            binding?.viewWelfareGiftArea?.visibility = View.VISIBLE
            binding?.groupWelfareGetGift?.visibility = View.VISIBLE
            binding?.groupWelfareGiftTip?.visibility = View.GONE
            binding?.tvWelfareGiftBtn?.text = appInfo?.gameCenterBtn
            // The gift button is shown only for the applying or going-welfare types.
            binding?.tvWelfareGiftBtn?.visibility = if (appInfo?.isApplyingType() == true || appInfo?.isGoingWelfareType() == true) View.VISIBLE else View.GONE
            binding?.run {
                // The gift row needs layoutWelfareGift's measured width, so it is built in a
                // global layout listener that removes itself on its first call.
                this.layoutWelfareGift.viewTreeObserver?.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        binding?.layoutWelfareGift?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        if (binding?.layoutWelfareGift?.visibility == View.GONE){
                            //避免被隐藏没法获取view宽度
                            return
                        }
                        // Clears icons from an earlier layout so repeated updateLayout calls do
                        // not stack items.
                        this@HeartEaseWelfareCard.binding?.layoutWelfareGift?.removeAllViews()
                        if (infoData.giftInfo?.rewardBag?.isNullOrEmpty() == false) {
                            val itemLayoutParams =
                                LayoutInflater.from(context).inflate(R.layout.view_welfare_ability_card_gift_item, binding?.layoutWelfareGift, false).layoutParams
                            // Icon size and end margin come from a throwaway inflated item, so the
                            // fit calculation matches the item layout.
                            val imageSize = itemLayoutParams.width
                            val marginEnd =
                                (itemLayoutParams as ViewGroup.MarginLayoutParams).marginEnd
                            var showWidth = binding?.layoutWelfareGift?.width ?: 0
                            var index = 0
                            // Counts how many items fit: the first costs imageSize, each later one
                            // imageSize + marginEnd, using strict >. With width 200, size 40 and
                            // margin 8, the remaining width goes 160, 112, 64, 16, giving index 4.
                            while (showWidth > if (index == 0) imageSize else imageSize + marginEnd){
                                showWidth -= if (index == 0) imageSize else imageSize + marginEnd
                                index++
                            }
                            var showCount = min(index, MAX_GIFT_SHOW)
                            showCount = min(showCount, infoData.giftInfo!!.rewardBag.size)
                            val hasMore = showCount < infoData.giftInfo!!.rewardBag.size
                            // An extra slot for the more icon is added only when there is room
                            // beyond the gifts shown. Otherwise the last gift slot becomes the
                            // more icon. With room for 2 and 5 gifts, gift 0 is drawn and then the
                            // more icon.
                            if (hasMore && index > showCount){
                                showCount++ //添加更多的图片
                            }
                            for (i in 0 until showCount) {
                                val image =
                                        (LayoutInflater.from(context).inflate(R.layout.view_welfare_ability_card_gift_item, binding?.layoutWelfareGift, false) as ImageView).apply {
                                            // The first item has its start margin cleared.
                                            if (i == 0) {
                                                (layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                                                    0
                                            }
                                            if (hasMore && i == showCount - 1) {
                                                setImageResource(R.drawable.ic_heart_ease_welfare_card_gift_more)
                                            } else {
                                                // Gift icons load with a corner radius of 4 into the
                                                // inflated ImageView.
                                                GLImageLoader.build(fragment)
                                                    .displayRoundImage(
                                                        infoData.giftInfo!!.rewardBag[i].rewordIcon, 4, false
                                                    )
                                                    .into(this)
                                            }
                                        }
                                binding?.layoutWelfareGift?.addView(image)
                            }
                        }
                    }

                })
            }
        } else {
            // Without a going welfare, the gift area shows a tip text instead of gift icons.
            binding?.viewWelfareGiftArea?.visibility = View.VISIBLE
            binding?.groupWelfareGiftTip?.visibility = View.VISIBLE
            binding?.groupWelfareGetGift?.visibility = View.GONE
            updateWelfareGiftTip()
        }
        // Fallback order: game info name, role's game, app name, then a constant.
        gameName = gameInfoEntity?.name ?: roleEntity?.game ?: appInfoEntity?.appName ?: Util.d("")
        // Checked from the highest flag bit down, 4, then 2, then 1. The flag-4 case splits on
        // whether infoData.appKey is set, and the flag-1 case on isGoingWelfare.
        logWelfareType = when {
            infoData.updateFlag and 0x4 > 0-> {
                if (infoData.appKey != null){
                    Util.d("")
                }else {
                    Util.d("")
                }
            }
            infoData.updateFlag and 0x2 > 0 -> {
                Util.d("")
            }
            infoData.updateFlag and 0x1 > 0 -> {
                if (isGoingWelfare == true){
                    Util.d("")
                } else {
                    Util.d("")
                }
            }
            else -> {
                Util.d("")
            }
        }
        // Every layout pass also logs page-35 exposure and, if visible, page-28 exposure.
        SelfPageLogHelper.logExpInfoPage35(PageUtils.findPageId(fragment), neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""), gameName)
        logExpInfoPage28()
    }

    private fun updateWelfareGiftTip() {
        binding?.tvWelfareGiftTip?.text = when {
            // Once an appKey is known, the no-gift tip is shown; otherwise the bind-role tip. Both
            // come from the page root config and may be null.
            appKey != null -> fragment.selfPageRootConfig?.welfareCentreConfig?.noGiftTip
            else -> fragment.selfPageRootConfig?.welfareCentreConfig?.bindRoleTip
        }
    }

    /**
     * A null URL hides the game group, shows the placeholder and sets the hint's left margin to
     * 3dp; any other value shows the icon with an 8dp margin.
     */
    fun showGameIcon(iconUrl: String?) {
        binding?.run {
            if (iconUrl == null) {
                groupWelfareGameInfo.visibility = View.GONE
                viewWelfareGameIconPlaceholder.visibility = View.VISIBLE
                (tvWelfareBindRoleHint.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DisplayUtil.dip2px(context, 3f)
            } else {
                groupWelfareGameInfo.visibility = View.VISIBLE
                viewWelfareGameIconPlaceholder.visibility = View.GONE
                (tvWelfareBindRoleHint.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DisplayUtil.dip2px(context, 8f)
                // The game icon is drawn with a corner radius of 8.
                GLImageLoader.build(ivWelfareGameIcon).displayRoundImage(iconUrl, 8, false).into(ivWelfareGameIcon)
            }
        }
    }

    fun updateRoleLayout(){
        binding?.apply {
            if (roleEntity != null) {
                //game have bind role, show role info

                groupWelfareBindRole.visibility = View.GONE
                groupWelfareRoleInfo.visibility = View.VISIBLE

                // The display name is the nick, plus the separator and level string when a level
                // is present.
                val nameSb = StringBuilder(roleEntity!!.nick)
                if (!roleEntity!!.levelString.isNullOrEmpty()){
                    nameSb.append(Util.d("")).append(roleEntity!!.levelString)
                }
                tvWelfareRoleName.text = nameSb.toString()

                // The server line is hidden when the game/server string is empty.
                val serverString = Sdks.serviceUserSdk.gameUtil().getRoleStringGameAndServer(roleEntity!!)
                if (serverString.isNullOrEmpty()){
                    tvWelfareRoleInfo.visibility = View.GONE
                } else {
                    tvWelfareRoleInfo.text = serverString
                    tvWelfareRoleInfo.visibility = View.VISIBLE
                }
                // The avatar arrives through LiveData observed with the fragment's lifecycle. The
                // observer removes itself on the first value, so each updateRoleLayout triggers at
                // most one load.
                Sdks.serviceUserSdk.gameUtil().getAvatar(roleEntity!!.appKey, roleEntity!!.icon).let { liveData ->
                    liveData.observe(fragment, object : Observer<String> {
                        override fun onChanged(t: String?) {
                            liveData.removeObserver(this)
                            GLImageLoader.build(fragment).displayAvatar(t).into(ivWelfareRoleAvatar)
                        }
                    })
                }
            } else {
                //show game bind role text
                groupWelfareBindRole.visibility = View.VISIBLE
                groupWelfareRoleInfo.visibility = View.GONE
            }
        }
    }

    fun getInfoDataFromAppKeyObservable(appKey: String?,
                                        infoData: WelfareAbilityCard.WelfareInfoData
    ): Observable<BaseRoleAbilityCard.InfoData> {
        // A null or empty appKey returns the data unchanged, leaving gift and app info null. With
        // no role, that makes unsupportedBindRole true.
        return if (appKey.isNullOrEmpty()) {
            Observable.just(infoData)
        } else {
            val repo = RepoHelper.getHomeRepo()
            // Game info is loaded synchronously before the zip, in the same chain step.
            infoData.gameInfoEntity = repo?.loadGameByAppkeySync(appKey)
            // zip emits once both the gift result and the app info arrive. Gift info is copied
            // only on success, app info always, and the same instance that was passed in is
            // emitted.
            Observable.zip(
                RepoHelper.getGameCenterRepo()
                    ?.getGiftV2(appKey, "", ""),
                Sdks.serviceConfigSdk.appInfoManager()
                    .getAppInfoByKeyRx(appKey)
            ) { giftResult, appInfo ->
                if (giftResult.isSuccess) {
                    infoData.giftInfo = giftResult.specific
                }
                infoData.appInfoEntity = appInfo
                infoData
            }
        }
    }

    /**
     * Returns a new empty instance on each call.
     */
    fun generateInfoDataInstance(): WelfareAbilityCard.WelfareInfoData{
        return WelfareAbilityCard.WelfareInfoData()
    }

    fun onClickStrict(view: View){
        // The gift button acts only once gift info is loaded. If the square qualifies for the
        // video stream, applyGiftAction gets a callback that opens the stream and pushes the
        // button as a video param; otherwise the call has no callback.
        if (view == binding!!.tvWelfareGiftBtn){
            if (infoData.giftInfo != null){
                val squareId = infoData.gameInfoEntity?.squareId
                if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)){
                    Sdks.serviceGameCenterSdk.gameGiftCardHelper().applyGiftAction(
                        context, null, false, infoData.appKey.orEmpty(), infoData.giftInfo!!, infoData.giftInfo!!.appInfo, infoData.gameInfoEntity!!
                    ) {
                        VideoWelfareEntranceHelper.goToVideoStreamBySquareId(context, squareId, it, PageUtils.findPageId(fragment))
                        Sdks.compFeedSdk.videoParamHelper().pushVideoParam(binding!!.tvWelfareGiftBtn)
                    }
                } else {
                    Sdks.serviceGameCenterSdk.gameGiftCardHelper().applyGiftAction(
                        context, null, false, infoData.appKey.orEmpty(), infoData.giftInfo!!, infoData.giftInfo!!.appInfo, infoData.gameInfoEntity!!
                    )
                }

                // Both click logs are sent after the gift action for either path.
                SelfPageLogHelper.logClkInfoPage35(PageUtils.findPageId(fragment), neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""), gameName, Util.d(""))
                SelfPageLogHelper.logClkInfoPage28(PageUtils.findPageId(fragment), logWelfareType, Util.d(""), false, infoData.unsupportedBindRole)
            }
        } else if (view == binding!!.viewWelfareRoleArea){
            onClickSwitchRole()
            SelfPageLogHelper.logClkInfoPage35(PageUtils.findPageId(fragment), neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""), gameName, Util.d(""))
        } else if (view == binding!!.tvWelfareBindRoleBtn){
            onClickBindRole()
            SelfPageLogHelper.logClkInfoPage35(PageUtils.findPageId(fragment), neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""), gameName, Util.d(""))
        } else if (view == binding?.layoutWelfareGift || view == binding?.root){
            if (infoData.gameInfoEntity?.gameDetailPageInfo != null) {
                try {
                    Sdks.serviceGameCenterSdk.giftCenterLogHelperLogClkGameServiceOther(infoData.gameInfoEntity!!.squareId)
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, infoData.gameInfoEntity!!.gameDetailPageInfo!!.welfareUrl)
                } catch (t: Exception){
                    LogUtil.e(Util.d(""), Util.d(""), t)
                }
                SelfPageLogHelper.logClkInfoPage35(PageUtils.findPageId(fragment), neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""), gameName, if (view == binding?.layoutWelfareGift) Util.d("") else Util.d(""))
                SelfPageLogHelper.logClkInfoPage28(PageUtils.findPageId(fragment), logWelfareType, Util.d(""), false, infoData.unsupportedBindRole)
            }
        }
    }

    fun onClickBindRole() {
        // Runs only when the auth check passes, and updates a home setting before navigating.
        if (fragment.checkAuthState()) {
            fragment.defaultViewModel.homeRepo.updateSetting(Util.d(""), Util.d(""))
            val cache = Sdks.serviceUserSdk.loginSilenceRoleCache()
            // The loading dialog is shown only when the cache asks for it, but the dismiss call
            // runs on every result.
            val needShowLoading = cache.isShowLoading
            if (needShowLoading) {
                DialogMaker.showLoadingDialog(context)
            }
            val liveData = cache.observeQueryResult()
            // observeForever is not tied to a lifecycle, so the observer removes itself on its
            // first result.
            liveData.observeForever(object :
                Observer<GLResult<List<LoginSilenceRoleEntity>>> {
                override fun onChanged(result: GLResult<List<LoginSilenceRoleEntity>>?) {
                    DialogMaker.dismissProgressDialog()
                    liveData.removeObserver(this)
                    // A successful, non-empty silent role query opens one-key bind. Anything else
                    // (null, failure, null or empty list) opens game selection with request code
                    // 1001.
                    if (!(result == null || !result.isSuccess || result.specific == null || result.specific!!.isEmpty())) {
                        Sdks.serviceAccount.ui().startOneKeyBindRoleActivity(context!!)
                    } else {
                        Sdks.serviceAccount.ui().startSelectGameActivity(fragment, Util.d(""), 1001)
                    }
                }
            })
        }
    }

    /**
     * Switching roles also needs a passing auth check; it updates a home setting, opens the role
     * activity and logs the click.
     */
    fun onClickSwitchRole(){
        if (fragment.checkAuthState()) {
            fragment.defaultViewModel.homeRepo.updateSetting(Util.d(""), Util.d(""))
            Sdks.serviceAccount.ui().startGameRoleActivity(fragment.getActivity()!!, "")
            SelfPageLogHelper.logClkInfoPage28(
                PageUtils.findPageId(fragment),
                logWelfareType,
                Util.d(""),
                false,
                infoData.unsupportedBindRole
            )
        }
    }
}
