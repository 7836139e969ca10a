/*
 * Renders a monthly daily-reward strip inside a circle component card. It shows three reward tiles
 * taken from the config's item list around the day in the app-info reply, and each tile's click
 * leads to a video-stream check, login or role binding, or a reward apply request. Three LiveData
 * sources drive it: role changes and app-info replies from WelfareLogic rebuild or reset the
 * strip, and VIP info changes re-run the VIP welfare query. onBindViewHolder must parse the ext
 * JSON before setting the title and background, then redraws from the cached app-info value. Apply
 * replies return through RedBookWelfareMonthApplyCallback into onAppliedReward.
 */
package com.netease.gl.compfeed.circle2025.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookPlayEssentialFragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaFloatActivity
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import org.json.JSONObject
import java.util.LinkedHashMap
import kotlin.math.max

class RedBookWelfareMonthViewHolder(parent:ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : RedBookWelfareBaseViewHolder(parent,viewModel,pageId,squareId,lifecycleOwner) {

    /**
     * Inflated once on first use and reused across binds; onBindViewHolder detaches it from rlBody
     * and adds it back each time.
     */
    private val bodyBinding:RedBookWelfareCommonBodyLayoutBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.red_book_welfare_common_body_layout,null,false)
    }

    /**
     * Welfare entries from the last successful VIP query, keeping only those with a non-empty
     * reward list; the ones not yet applied are sent along with a daily reward apply. Stays null
     * until a query succeeds, and a failed query keeps the previous value.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null

    /**
     * A lost role resets the strip to the unbound three-tile layout; in every case the VIP query
     * is retried, though checkVip returns early unless the app info reply succeeded.
     */
    private val roleObserver = Observer<RoleEntity?> {
        if (it == null) {
            onUnbindRole()
        }
        checkVip()
    }

    private val appInfoObserver = Observer<GetAppInfoProto?> {
        onAppInfoResult(it)
    }

    private val vipObserver = Observer<NeteaseVipInfoWrapper?> {
        checkVip()
    }
    /**
     * Pushes the monthly-task video parameter only on the branch where WelfareLogic goes to the
     * video stream, then runs onGoToVideoStream; logElse is passed through untouched for its other
     * branch.
     */
    private fun checkGoToVideoStream(onGoToVideoStream: (() -> Unit)? = null, logElse: (() -> Unit)? = null) {
        val doAction: () -> Unit = {
            VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createMonthTaskVideoParamLog())
            onGoToVideoStream?.invoke()
        }
        (logic as WelfareLogic).checkClickAreaAndGoToVideoStream(context, pageId, doAction, logElse)
    }

    /**
     * Each guard returns silently: app info not successful, no VIP info yet, a blank current
     * level, no module ids in the ext, or daily welfare disabled for this square. The query runs
     * on the IO scheduler and delivers on main, and its disposable goes into WelfareLogic's list
     * so that class can cancel it.
     */
    private fun checkVip() {
        val isSuccess = (logic as WelfareLogic).appInfoLd().value?.result?.isSuccess ?: false
        if (!isSuccess) {
            return
        }
        val info = vipLiveData?.value ?: return
        val currentLv = info.getCurrentLv()
        val vipDailyGiftModuleIdList = vipDailyGiftModuleId
            ?.split(Util.d("")) ?: emptyList()
        if (currentLv.isNullOrBlank()) {
            return
        }
        if (vipDailyGiftModuleIdList.isEmpty()) {
            return
        }
        if (!NeteaseVipWelfareManager.welfareDailyEnable(squareId)) {
            return
        }
        val disposable = NeteaseVipWelfareManager.query(squareId, info, false, vipDailyGiftModuleIdList, true)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                neteaseVipWelfareDataList = it?.filter { data -> data.rewardList.isNullOrEmpty().not() }
            },{

            })
        (logic as WelfareLogic).disposeList.add(disposable)
    }

    /**
     * These four fields are filled by parseExt from the config's ext JSON on each bind.
     */
    private var redbookGiftBackground: String? = null
    private var redbookGiftTitle: String? = null
    private var redbookGiftMoreButton: String? = null
    private var vipDailyGiftModuleId:String? = null

    private var config:AppConfigEntity? = null

    /**
     * Kept so onViewRecycled can remove vipObserver; the WelfareLogic observers are bound to
     * lifecycleOwner instead.
     */
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null

    /**
     * Registers all three observers; the VIP LiveData is looked up per square id.
     */
    override fun onFindViews() {
        (logic as WelfareLogic).roleEntityLd().observe(lifecycleOwner,roleObserver)
        (logic as WelfareLogic).appInfoLd().observe(lifecycleOwner,appInfoObserver)
        vipLiveData = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId.orEmpty())
        vipLiveData?.observe(lifecycleOwner, vipObserver)
    }

    /**
     * Appends one tile for config to llRewardList and tags its root with config, which click
     * handlers later test. The childCount check right after addView makes the first tile the
     * highlighted one, with a red dot and a click that opens the video stream or falls back to
     * login or role binding; later tiles only go through the video-stream check. Callers then
     * overwrite backgrounds, covers and root-view listeners once all tiles exist.
     */
    private fun createPrizeItem(config: AppConfigEntity?) {
        val bind = DataBindingUtil.inflate<ItemRedBookWelfareRewardNormalBinding>(LayoutInflater.from(context),
            R.layout.item_red_book_welfare_reward_normal,null, false)
        val lp = LinearLayout.LayoutParams(widthForPrize, ViewGroup.LayoutParams.MATCH_PARENT)
        bind.root.setTag(config)
        bodyBinding.llRewardList.addView(bind.root, lp)
        if (bodyBinding.llRewardList.childCount == 1) {
            bind.vBg.setImageResource(bgApplyId)
            bind.redDot.visibility = View.VISIBLE
            bind.llRoot.setOnClickListener {
                VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createMonthTaskVideoParamLog())
                VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
                    context, squareId, pageId
                ) { (logic as WelfareLogic).loginOrBindRole(context, squareId) }
                logClickSingle((mBindData as CircleComponentEntity).config)
            }
        } else {
            bind.vBg.setImageResource(bgNormalId)
            bind.redDot.visibility = View.GONE
            bind.llRoot.setOnClickListener {
                checkGoToVideoStream({
                    logClickSingle((mBindData as CircleComponentEntity).config)
                })
            }
        }
        bind.tvDay.text = config?.name
        GLImageLoader.build(bind.ivIcon).displayImage(config?.icon).into(bind.ivIcon)
        bind.vCover.setImageResource(R.drawable.bg_transparent)
        bind.ivNext.visibility = View.GONE
    }

    /**
     * The ext JSON is parsed first because the title, more-button text and background read the
     * fields it sets. The more button opens the welfare float activity with the full item list.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data?.config?.extString?.let { parseExt(it) }
        this.config = data?.config
        setTitle(redbookGiftTitle)
        setSubTitle(Util.d(""),redbookGiftMoreButton){
            WelfareAreaFloatActivity.start(this.context, data?.config?.itemList, null, null, squareId, pageId, true)
            logClickSingle(data?.config)
        }
        setBackground(redbookGiftBackground)
        // Both containers are cleared so tiles from the previous bind do not pile up, and clearing
        // rlBody also detaches the shared body view before it is added again, since addView throws
        // for a view that already has a parent.
        bodyBinding.llRewardList.removeAllViews()
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)
        binding.root.setOnClickListener {
            checkGoToVideoStream({
                logClickSingle((mBindData as CircleComponentEntity).config)
            })
        }
        // Draws straight from the value already held by the LiveData, so a rebind shows current
        // state without waiting for another emission.
        onAppInfoResult((logic as WelfareLogic).appInfoLd().value)
    }

    private fun onAppInfoFail(){
        show(false)
    }

    /**
     * Picks the layout from the reply. With no reply, the unbound strip shows if no role is
     * cached, else a placeholder. A failed reply shows the unbound strip or hides the card, and a
     * reply without a monthly bag hides it. Otherwise three tiles are built around the bag's
     * current day, each slot gets its state and click behaviour, and the VIP query is re-run.
     */
    private fun onAppInfoResult(getAppInfoProto: GetAppInfoProto?) {
        if (getAppInfoProto == null) {
            if ((logic as WelfareLogic).roleEntityCache == null) {
                onUnbindRole()
            } else {
                showPlaceholder()
            }
            return
        }
        if (getAppInfoProto.result.isSuccess.not()) {
            if ((logic as WelfareLogic).roleEntityCache == null) {
                onUnbindRole()
            } else {
                onAppInfoFail()
            }
            return
        }
        if (getAppInfoProto.monthDailyRewardBag == null){
            show(false)
            return
        }
        show(true)
        val giftRewardBag: GiftRewardBag? = getAppInfoProto.monthDailyRewardBag
        if (giftRewardBag != null) {
            // applied says whether today's reward is already claimed; actual is used as the index
            // of the current day in itemList.
            val isReceived = giftRewardBag.applied
            val day = giftRewardBag.actual
            val size = config?.itemList?.size ?: 0
            // Show three days, starting one day before the current one where possible
            val from = if (size - day < 2) size - 3 else max(0, day -1)
            bodyBinding.llRewardList.removeAllViews()
            for (info in (if (size > 3) config?.itemList?.subList(from, from+3) else config?.itemList).orEmpty()) {
                createPrizeItem(info)
            }
            // Slots are styled by position alone: slot 0 as already claimed, slot 1 as today, any
            // later slot as a plain upcoming day.
            for (i in 0 until bodyBinding.llRewardList.childCount) {
                val item: View? = bodyBinding.llRewardList.getChildAt(i)
                val bgIv = item?.findViewById<ImageView>(R.id.v_bg)
                val coverIv = item?.findViewById<ImageView>(R.id.v_cover)
                val redDotIv = item?.findViewById<View>(R.id.red_dot)
                val nextIv = item?.findViewById<ImageView>(R.id.iv_next)
                if (i == 0) {
                    redDotIv?.visibility = View.GONE
                    bgIv?.setImageResource(bgApplyId)
                    coverIv?.setImageResource(bgAppliedId)
                    item?.setOnClickListener {
                        // The trailing lambda binds to logElse, not onGoToVideoStream, so the
                        // already-drawn toast is WelfareLogic's alternate action.
                        checkGoToVideoStream{
                            ToastUtil.showToast(context, R.string.welfare_already_drawn_tips)
                        }
                        if (item.tag is AppConfigEntity) {
                            logClickSingle((mBindData as CircleComponentEntity).config)
                        }
                    }
                } else if (i == 1) {
                    // Today already claimed: slot 1 turns plain, shows the tomorrow marker, and a
                    // click refreshes WelfareLogic before the video-stream check.
                    if (isReceived) {
                        bgIv?.setImageResource(bgNormalId)
                        coverIv?.setImageDrawable(null)
                        redDotIv?.visibility = View.GONE
                        item?.setOnClickListener {
                            (logic as WelfareLogic).refresh()
                            checkGoToVideoStream()
                            if (item.tag is AppConfigEntity) {
                                logClickSingle((mBindData as CircleComponentEntity).config)
                            }
                        }
                        nextIv?.setImageResource(icTomorrowId)
                        nextIv?.visibility = View.VISIBLE
                        // Posted so the scroll runs after layout, when the tile has a width; with
                        // i = 1 the offset is width times 0, so the strip stays at its start.
                        bodyBinding.hsvExpand.post(Runnable {
                            bodyBinding.hsvExpand.scrollTo(item?.width?.times(Math.max(i-1,0)) ?: 0, 0)
                        })
                    } else {
                        bgIv?.setImageResource(bgApplyId)
                        coverIv?.setImageDrawable(null)
                        redDotIv?.visibility = View.VISIBLE
                        item?.setOnClickListener {
                            val goToVideoStream: () -> Unit = {
                                VideoParamHelper.pushVideoParam(
                                    IncentiveChannelMapper.createMonthTaskVideoParamLog()
                                )
                            }
                            // doAction is handed to the video-stream helper as its second action:
                            // with no role in the LiveData it starts login or role binding,
                            // otherwise it applies this bag plus the VIP entries not yet applied,
                            // and the reply comes back through RedBookWelfareMonthApplyCallback to
                            // onAppliedReward.
                            val doAction: () -> Unit = {
                                if ((logic as WelfareLogic).roleEntityLd().value == null) {
                                    (logic as WelfareLogic).loginOrBindRole(context, squareId)
                                } else {
                                    (logic as WelfareLogic).applyReward(listOf(giftRewardBag),neteaseVipWelfareDataList?.filter { !it.applied }, getAppInfoProto.appKey,
                                        getAppInfoProto.roleId, getAppInfoProto.server, RedBookWelfareMonthApplyCallback(this@RedBookWelfareMonthViewHolder,getAppInfoProto))
                                }
                            }
                            VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(context, squareId, pageId, goToVideoStream, doAction)
                            if (item.tag is AppConfigEntity) {
                                logClickSingle((mBindData as CircleComponentEntity).config)
                            }
                        }
                        nextIv?.visibility = View.GONE
                        // Scrolls by one tile width once layout has measured it, moving the first
                        // tile out of view so today's tile comes first.
                        bodyBinding.hsvExpand.post(Runnable {
                            bodyBinding.hsvExpand.scrollTo(item?.width?.times(i) ?: 0, 0)
                        })
                    }
                } else {
                    bgIv?.setImageResource(bgNormalId)
                    coverIv?.setImageDrawable(null)
                    redDotIv?.visibility = View.GONE
                    item?.setOnClickListener {
                        checkGoToVideoStream()
                        if (item.tag is AppConfigEntity) {
                            logClickSingle((mBindData as CircleComponentEntity).config)
                        }
                    }
                    nextIv?.visibility = View.GONE
                }
            }
        }
        // Re-run after each rendered reply so the VIP list follows the app info just drawn.
        checkVip()
    }

    /**
     * Used when no role is bound: the first three items appear, the first one highlighted, with no
     * claimed cover and no tomorrow marker. Tapping the first tile pushes the task parameter and
     * opens the video stream or starts login or role binding; the other tiles only go through the
     * video-stream check.
     */
    private fun onUnbindRole() {
        show(true)
        bodyBinding.llRewardList.removeAllViews()
        config?.itemList?.take(3)?.forEach {
            createPrizeItem(it)
        }
        for (i in 0 until bodyBinding.llRewardList.childCount) {
            val item: View? = bodyBinding.llRewardList.getChildAt(i)
            item?.findViewById<ImageView>(R.id.iv_next)?.visibility = View.GONE
            val bgIv = item?.findViewById<ImageView>(R.id.v_bg)
            val coverIv = item?.findViewById<ImageView>(R.id.v_cover)
            coverIv?.setImageDrawable(null)
            if (i == 0) {
                bgIv?.setImageResource(bgApplyId)
            } else {
                bgIv?.setImageResource(bgNormalId)
            }
            if (i==0){
                item?.setOnClickListener {
                    VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createMonthTaskVideoParamLog())
                    VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
                        context, squareId, pageId
                    ) { (logic as WelfareLogic).loginOrBindRole(context, squareId) }
                    if (item?.tag is AppConfigEntity) {
                        logClickSingle((mBindData as CircleComponentEntity).config)
                    }
                }
            }else{
                item?.setOnClickListener {
                    checkGoToVideoStream()
                    if (item?.tag is AppConfigEntity) {
                        logClickSingle((mBindData as CircleComponentEntity).config)
                    }
                }
            }
        }
    }


    /**
     * Tracks a click only when a page id is found for the fragment; the map keeps insertion order
     * and the promotion JSON is added only when it serialises to non-empty text. Any exception is
     * printed and swallowed, so logging can never break the click.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        try {
            if (config == null) {
                return
            }
            val map: MutableMap<String, String> = LinkedHashMap()

            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                map[Util.d("")] = pageId
                map[Util.d("")] = config.name
                val promotionInfo = JsonUtil.toJsonString(getSinglePromoteInfo(config))
                if (!TextUtils.isEmpty(promotionInfo)) {
                    map[Util.d("")] = promotionInfo
                }
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the base exposure logging first, then sends this card's own event, built like the click
     * event but with block-level promotion info.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (config == null) {
            return
        }
        super.logExposure(config)
        try {
            val map: MutableMap<String, String> = LinkedHashMap()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                map[Util.d("")] = pageId
                map[Util.d("")] = config.name
                val promotionInfo = JsonUtil.toJsonString(getBlockPromoteInfo(config))
                if (!TextUtils.isEmpty(promotionInfo)) {
                    map[Util.d("")] = promotionInfo
                }
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the JSON cannot be parsed, the fields keep the values from the previous bind.
     */
    private fun parseExt(ext: String) {
        try {
            JSONObject(ext).apply {
                redbookGiftBackground = optString(Util.d(""))
                redbookGiftTitle = optString(Util.d(""))
                redbookGiftMoreButton = optString(Util.d(""))
                vipDailyGiftModuleId = optString(Util.d(""))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called by RedBookWelfareMonthApplyCallback whatever the success flag. WelfareLogic is
     * refreshed every time, but the success dialog only appears when the reply has reward items;
     * it gets the parent config's ext string, the CD key, and the VIP rewards with the current
     * gift config.
     */
    internal fun onAppliedReward(cdKey: String?, rewardList: List<RewardInfo>?, vipList: List<IReward>?,appKey: String?) {
        (logic as WelfareLogic).refresh()
        if (rewardList.isNullOrEmpty()) {
            return
        }
        val rewardDialog = GiftRewardApplySuccess4ComponentWelfare(
            context, lifecycleOwner, GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL, pageId,
            rewardList, viewModel.getParentConfig(mBindData as CircleComponentEntity)?.config?.extString, appKey, null, null, null, null, null, cdKey, squareId)
        rewardDialog.setVipWelfare(vipList, (logic as WelfareLogic).giftConfigLd().value)
        rewardDialog.show()
    }

    /**
     * Only the VIP observer is removed here, since the other two are tied to lifecycleOwner.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        vipLiveData?.removeObserver(vipObserver)
    }

    /**
     * Each time the card is shown, its config id is registered with the hosting fragment if that
     * fragment is a CircleRedBookPlayEssentialFragment.
     */
    override fun show(show: Boolean) {
        super.show(show)
        if (show) {
            (fragment as? CircleRedBookPlayEssentialFragment)?.addViewHolder((mBindData as? CircleComponentEntity)?.config?.id)
        }
    }
}
