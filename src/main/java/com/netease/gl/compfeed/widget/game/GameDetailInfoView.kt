/*
 * Builds the game detail header: the icon, the name, up to three category tags, a scrolling info
 * bar of award and count items, an action button and a cloud-play entrance. Callers pass the
 * activity, view model and game to init, which stores them in shared fields and then runs the
 * update methods in a fixed order, so each later step reads what the earlier ones stored. The info
 * bar is rebuilt from three nullable (title, subtitle) pairs plus a list; the updateBarInfo
 * methods fill these, and refreshBarItemViews turns them into BarItemView children. A download
 * observer and an Rx booking request can change parts of the view later; the request is held in a
 * CompositeDisposable that is released on detach.
 */
package com.netease.gl.compfeed.widget.game

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.game.databinding.MergeGameDetailInfoViewBinding
import com.netease.gl.compfeed.log.GameDetailLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.gamecenter.GameActionViewForGameDetailV2
import com.netease.gl.service.base.ui.helper.ChineseTextUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.downloader.GLDownloadObserver
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

import ranges.NumberRanges

@SuppressLint("")
class GameDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = javaClass.simpleName
    }

    // 信息展示顺序：下载>预约>关注>其他，某一项无法获取到则不展示，但不影响后面的项
    private var activity: GLActivity? = null
    /**
     * Copied from gameInfo in init; it keys the square-cache lookup for the follow count and is
     * sent with the award click log.
     */
    private var squareId: String? = null
    /**
     * Each pair is (title, subtitle), and both parts are cut by formatTextLength to length 10; the
     * list is cleared and refilled on every updateBarInfo_other call.
     */
    private val otherBarItemInfoList = arrayListOf<Pair<CharSequence, String>>() // 除了下载、预约、关注外额外的展示的项
    /**
     * Set only when the game is not bookable; when both this and bookCountInfo are present,
     * refreshBarItemViews shows this one and skips the booking pair.
     */
    private var downloadCountInfo: Pair<CharSequence, String>? = null // 优先级最高的下载相关
    private var bookCountInfo: Pair<CharSequence, String>? = null // 优先级相对低一点了
    private var followCountInfo: Pair<CharSequence, String>? = null;
    /**
     * Holds the booking-count request so that onDetachedFromWindow can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()
    private var gameInfo: GameInfoEntity? = null
    private var defaultViewModel: DefaultViewModel? = null
    private val mDownloadObserver = object : GLDownloadObserver() {
        override fun onUpdate(entity: GameInfoEntity) {
            val downloadStatus = entity.downloadInfo.status
            // Only these status codes re-check the cloud-play entrance; any other status leaves
            // its visibility as it was.
            if (1 == downloadStatus ||
                2 == downloadStatus ||
                4 == downloadStatus ||
                5 == downloadStatus ||
                7 == downloadStatus ||
                8 == downloadStatus ||
                9 == downloadStatus
            ) {
                checkShowZennoRioBtn(entity)
            }
        }
    }
    /**
     * Attaching to this layout places the inflated views directly in the ConstraintLayout, and
     * every update method reaches them through this binding.
     */
    private val binding = MergeGameDetailInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Handed to gameDetailsAction.init, and its booking callback is set in updateDownloadBtn.
     */
    private val gameActionBtn = GameActionViewForGameDetailV2(context)

    /**
     * Hides the entrance when the sandbox switch is open for the game, the game is null, or the
     * edge flag is off. Otherwise the play type decides: the first value always shows it, the
     * second shows it only with an active online session and non-null zennoRioInfo, and any other
     * value hides it.
     */
    private fun checkShowZennoRioBtn(gameInfo: GameInfoEntity?) {
        if (Sdks.serviceGameCenterSdk.gameSandboxManager()
                .isSwitchOpen(gameInfo) || gameInfo == null || !gameInfo.zennoRioEdgeEnable()
        ) {
            // 如果在沙盒模式下，不显示云游戏入口
            binding.layoutZennoRioEntrance.visibility = View.GONE
            return
        }
        val playType = gameInfo.zennoRioInfo?.edgeDownloadConfig?.cloudPlayType.orEmpty()
        val eventName = Util.d("")
        val eventCode = Util.d("")
        if (playType == Util.d("")) {
            // The exposure event fires only when the entrance goes from not visible to visible, so
            // repeated observer updates do not log it again.
            if (binding.layoutZennoRioEntrance.visibility != View.VISIBLE) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(eventCode, eventName, PageUtils.findPageId(activity))
            }
            binding.layoutZennoRioEntrance.visibility = View.VISIBLE
        } else if (playType == Util.d("")) {
            if (gameInfo.hasActiveOnlineZennoRio() && gameInfo.zennoRioInfo != null) {
                if (binding.layoutZennoRioEntrance.visibility != View.VISIBLE) {
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(eventCode, eventName, PageUtils.findPageId(activity))
                }
                binding.layoutZennoRioEntrance.visibility = View.VISIBLE
            } else {
                binding.layoutZennoRioEntrance.visibility = View.GONE
            }
        } else {
            binding.layoutZennoRioEntrance.visibility = View.GONE
        }
    }

    /**
     * Null or blank gives an empty result, which hides the award count. Numbers up to 99 come back
     * as digits ("7" stays "7"), anything above 99 gives one fixed label, and text that fails
     * toInt ("abc") is returned unchanged by the catch.
     */
    private fun formatAwardCount(count: String?): String {
        var countDesc = ""
        try {
            if (count.isNullOrBlank()) return ""

            val countInt = count.toInt()
            if (countInt > 99) {
                countDesc = Util.d("")
            } else {
                countDesc = countInt.toString()
            }
            return countDesc
        } catch (t: Throwable) {
            return count ?: ""
        }
    }

    /**
     * Returns early when init has not supplied both an activity and a game.
     */
    private fun updateDownloadBtn() {
        if (activity == null || gameInfo == null) return
        binding.gameDetailsAction.init(activity!!, gameInfo!!, gameActionBtn)
        gameActionBtn.setBookCallBack(object : GameActionViewForGameDetailV2.BookCallBack {
            override fun onBook(booked: Boolean) {
                // The booked flag is ignored; the bar is rebuilt from the stored gameInfo so that
                // booking counts are read again.
                updateInfoBar(gameInfo) // 由于预约按钮点击请求，需要更新预约后的数据
            }
        })
    }

    private fun updateGameInfo(gameInfoEntity: GameInfoEntity?) {
        val binding = binding
        // 游戏icon与游戏名称
        GLImageLoader.build(context).displaySmallRoundImage(gameInfoEntity?.icon, 8).into(binding.ivGameIcon)
        // A null game or a null name gives an empty title, not the text "null".
        binding.tvGameName.text = if (gameInfoEntity == null) {
            ""
        } else {
            gameInfoEntity.name ?: ""
        }
        // 游戏标签
        var tags = gameInfoEntity?.gameBasicInfo?.categories
        var textViews = listOf<TextView>(binding.tvGameTag1, binding.tvGameTag2, binding.tvGameTag3)
        // Each of the three tag views takes the category at the same index; a missing or blank
        // category hides its view, and categories past the third are not shown.
        textViews.mapIndexed { index, textView ->
            val tag = tags?.getOrNull(index)
            if (tag.isNullOrBlank()) {
                textView.visibility = View.GONE
            } else {
                textView.text = tag
                textView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The whole bar is hidden first and stays hidden when the game has no coreData.
     */
    private fun updateInfoBar(gameInfoEntity: GameInfoEntity?) {
        binding.layoutScrollInfoBar.visibility = View.GONE

        gameInfoEntity?.gameDetailPageInfo?.coreData?.also { coreData ->
            val binding = binding
            // 更新游戏奖励信息
            val parsedAwards = coreData.parsedAwards
            val countDesc = formatAwardCount(parsedAwards?.count)
            // A null award list counts as size 0.
            val awardDataSize = if (parsedAwards?.data == null) 0 else parsedAwards.data?.size ?: 0
            binding.tvAwardCount.text = "${countDesc}"
            // The count shows only with a non-blank count and at least two award entries; for
            // example, count "3" with 2 entries shows, while the same count with 1 entry is
            // hidden.
            val showAward = countDesc.isNotBlank() && awardDataSize > 1

            // The listener is replaced on every refresh and uses the awards parsed in that call.
            binding.tvToAwardDetail.setOnClickListener {
                // Quick repeat taps are dropped so that the dialog is not shown twice.
                if (isFastClick()) return@setOnClickListener
                val fragmentManager = activity?.supportFragmentManager
                if (parsedAwards == null || fragmentManager == null) {
                    return@setOnClickListener
                }
                GameDetailLogHelper.clk_game_center_detail_reward(
                    PageUtils.findPageId(activity),
                    squareId
                )
                val dialogFragment: GameAwardsDialog = GameAwardsDialog.newInstance(parsedAwards)
                dialogFragment.tryShow(fragmentManager)
            }

            binding.layoutAwardCount.setViewVisible(showAward)
            // The top award is the first entry; its title is cut to 12 and its subtitle to 14.
            val topAward = parsedAwards?.data?.getOrNull(0)
            binding.tvAwardName.text = ChineseTextUtil.formatTextLength(topAward?.titile, 12)
            binding.tvCompetitionName.text = ChineseTextUtil.formatTextLength(topAward?.subTitle, 14)
            binding.layoutTopAward.setViewVisible(topAward != null)

            // Award visibility must be set before refreshBarItemViews runs, because that method
            // reads it to decide whether the first item keeps its divider.
            updateBarInfo_download_book(gameInfoEntity) // 更新下载、预约信息
            updateBarInfo_follow(gameInfoEntity) // 更新关注信息
            updateBarInfo_other(gameInfoEntity) // 更新其他信息
            refreshBarItemViews()
            // 根据是否展示了某些部分，决定是否展示整个信息bar的容器
            val anyShow = (
                binding.layoutAwardCount.visibility == View.VISIBLE ||
                    binding.layoutTopAward.visibility == View.VISIBLE ||
                    binding.layoutInfoBarCommonItemContainer.childCount > 0
                )
            // The bar shows if either award layout is visible or at least one count or other item
            // was added.
            binding.layoutScrollInfoBar.setViewVisible(anyShow)
        }
    }

    private fun View.setViewVisible(visible: Boolean) {
        visibility = if (!visible) View.GONE else View.VISIBLE
    }

    /**
     * Clearing first keeps repeated refreshes from adding the same items twice.
     */
    private fun updateBarInfo_other(gameInfoEntity: GameInfoEntity?) {
        otherBarItemInfoList.clear()
        gameInfoEntity?.gameDetailPageInfo?.coreData?.also { coreData ->
            coreData.parsedOtherData?.data?.forEach {
                otherBarItemInfoList.add(
                    Pair(
                        ChineseTextUtil.formatTextLength(it.titile, 10),
                        ChineseTextUtil.formatTextLength(it.subTitle, 10)
                    )
                )
            }
        }
    }

    /**
     * A null count is treated as 0. Counts below 10,000 stay plain digits, while larger ones are
     * divided and passed to formatRoundStr with one decimal plus a unit; for example, 123,456
     * becomes formatRoundStr(12.3456, 1) with the ten-thousand unit.
     */
    private fun formatCount(count: Long?): CharSequence {
        val count = count ?: 0L
        var unit = ""
        var formatCountStr = ""
        val result = when {
            count < 10000 -> NumberRanges.atLeast(0L, count).toString()
            count < 100_000_000 -> U5PartyMapHelper.formatRoundStr(count / 10_000f, 1)
                .also { unit = Util.d("") }

            else -> U5PartyMapHelper.formatRoundStr(count / 10_000_000f, 1)
                .also { unit = Util.d("") }
        }
        formatCountStr = result
        return if (unit.isNotBlank()) {
            // The spans run from the end of the number to the end of the text: for a number of
            // length n and a unit of length u they cover [n, n+u+1), which is the space plus the
            // unit, greyed and set to 10dp.
            SpannableString(formatCountStr + " $unit").apply {
                val start = formatCountStr.length
                val end = formatCountStr.length + unit.length + 1
                setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.color_a3a0ac)),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(DisplayUtil.dip2px(context, 10f)),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // With no unit set, the plain string is returned without spans.
            formatCountStr
        }
    }

    /**
     * The follow count comes from the cached square record; a missing record or a count of 0
     * leaves followCountInfo null, and so does a false showFollowCount.
     */
    private fun updateBarInfo_follow(gameInfoEntity: GameInfoEntity?) {
        this.followCountInfo = null
        // 更新关注信息
        var followCount: Long = 0
        val squareRecord = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        if (squareRecord != null && squareRecord.squareRecord != null) {
            followCount = squareRecord.squareRecord.followCount
        }
        gameInfoEntity?.gameDetailPageInfo?.coreData?.also { coreData ->
            if (coreData.showFollowCount && followCount > 0) {
                this.followCountInfo = Pair<CharSequence, String>(
                    formatCount(followCount),
                    Util.d("")
                )
            }
        }
    }

    /**
     * Both pairs are reset first so that switching between a bookable and a downloadable game does
     * not leave the old item behind.
     */
    private fun updateBarInfo_download_book(gameInfoEntity: GameInfoEntity?) {
        // 可预约的游戏展示预约数，否则展示下载数
        downloadCountInfo = null
        bookCountInfo = null
        gameInfoEntity?.gameDetailPageInfo?.coreData?.also { coreData ->
            if (false == coreData.showDownloadCount) return
            if (gameInfoEntity.isBookAble()) {
                val gameCenterRepo = defaultViewModel?.userRepos?.gameCenterRepo
                val bookingResult = gameCenterRepo?.getBookResultCache(gameInfoEntity.squareId)
                // On a cache miss the booking item stays absent until the request returns; the
                // callback then sets bookCountInfo and rebuilds only the bar items.
                if (bookingResult == null) {
                    // 没有缓存时请求预约数据，返回后刷新展示
                    val disposable = gameCenterRepo?.getGameBookingResultRx(gameInfoEntity)
                        ?.compose(Rx2Schedulers.observableIoToMain())
                        ?.subscribe({ map ->
                            val gameBookResult = map?.get(gameInfo?.squareId)
                            // The lookup key is the squareId of the current gameInfo field, read
                            // when the result arrives, not the argument passed to this call.
                            if (gameBookResult != null) {
                                bookCountInfo =
                                    Pair<CharSequence, String>(
                                        formatCount(gameBookResult.totalBookNum),
                                        Util.d("")
                                    )
                                refreshBarItemViews()
                            }
                        }, { throwable ->
                            Log.e(TAG, Util.d(""), throwable)
                        })
                    // The chain yields null when the view model or its repository is missing, and
                    // then nothing is tracked.
                    if (disposable != null) {
                        compositeDisposable.add(disposable)
                    }
                } else {
                    // A cached result fills the booking item at once, with no request.
                    this.bookCountInfo = Pair<CharSequence, String>(
                        formatCount(bookingResult.totalBookNum),
                        Util.d("")
                    )
                }
            } else {
                this.downloadCountInfo = Pair<CharSequence, String>(
                    formatCount(coreData.downloadCount.toLong()),
                    Util.d("")
                )
            }
        }
    }

    /**
     * The items are added in this order: download, or else booking; then follow; then the other
     * items.
     */
    private fun refreshBarItemViews() {
        // 是否展示了游戏奖励信息或top奖励信息，展示时第一项也保留分隔线
        var useAwardInfo = (
            binding.layoutAwardCount.visibility == View.VISIBLE ||
                binding.layoutTopAward.visibility == View.VISIBLE
            )
        // The container is emptied first so that each rebuild replaces the old items instead of
        // adding to them.
        binding.layoutInfoBarCommonItemContainer.removeAllViews()
        sequence {
            // When downloadCountInfo is non-null, also returns it, so the elvis branch and the
            // booking pair are skipped.
            downloadCountInfo?.also { yield(it) } ?: bookCountInfo?.also {
                yield(
                    it
                )
            }
            followCountInfo?.also { yield(it) }
            // 其他的最后
            yieldAll(otherBarItemInfoList)
        }.forEachIndexed { index, titleAndSubTitle ->
            // 最终构建成view后放入commonItemContainer中
            binding.layoutInfoBarCommonItemContainer.run {
                // When an award layout shows, every index is shifted by one so that the first item
                // keeps its divider; with no awards, index 0 hides it.
                addView(
                    BarItemView(
                        context,
                        if (useAwardInfo) index + 1 else index,
                        titleAndSubTitle.first,
                        titleAndSubTitle.second
                    )
                )
            }
        }
    }

    // 防止快速点击
    private var lastClickTime = -1L
    /**
     * A click within 800 ms of the last accepted one is rejected, and rejected clicks do not move
     * the window, so steady tapping still passes every 800 ms.
     */
    private fun isFastClick(): Boolean {
        val curTime = SystemClock.elapsedRealtime()
        return if ((curTime - lastClickTime) >= 800) {
            lastClickTime = curTime
            false
        } else {
            true
        }
    }

    /**
     * One info-bar cell with a title, a subtitle and a left divider.
     */
    class BarItemView(
        context: Context,
        index: Int, // 传过来用于第一项去掉左侧竖线的
        title: CharSequence?,
        subTitle: String?,
    ) : ConstraintLayout(context) {
        private var tvTitle: TextView
        private var tvSubTitle: TextView

        init {
            LayoutInflater.from(context).inflate(R.layout.merge_game_detail_info_bar_item, this, true)
            this.tvTitle = findViewById(R.id.tv_title)
            this.tvSubTitle = findViewById(R.id.tv_sub_title)
            tvTitle.text = title ?: ""
            tvSubTitle.text = subTitle.orEmpty()
            // Only index 0 hides the divider, so it separates each cell from the one before it.
            this.findViewById<View>(R.id.v_divider).visibility = if (index < 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Does nothing when the activity is null, finishing or destroyed; otherwise it uses the
     * activity's own view model.
     */
    fun init(activity: GLActivity?, gameInfo: GameInfoEntity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        init(activity, activity.defaultViewModel, gameInfo)
    }

    /**
     * The fields must be set before the update calls, since every one of them reads activity,
     * gameInfo, squareId or defaultViewModel.
     */
    fun init(activity: GLActivity?, defaultViewModel: DefaultViewModel?, gameInfo: GameInfoEntity?) {
        this.activity = activity
        this.gameInfo = gameInfo
        this.squareId = gameInfo?.squareId
        this.defaultViewModel = defaultViewModel
        updateGameInfo(gameInfo)
        updateInfoBar(gameInfo)
        updateDownloadBtn()
        // This only sets the click handler; the entrance's visibility is changed only by
        // checkShowZennoRioBtn, which the download observer calls.
        updateZennoRioBtn()
        // 注册下载状态观察
        Sdks.serviceGameCenterSdk.gameDownloader().registerObserver(gameInfo, mDownloadObserver, null)
    }

    /**
     * Disposing cancels a pending booking request so that its callback does not touch the bar
     * after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.dispose()
    }

    /**
     * The game and its play type are read at click time. The first type opens the H5 URL in the
     * web launcher when it is non-null, the second opens through the cloud-play manager, and both
     * log a click; other types do nothing.
     */
    private fun updateZennoRioBtn() {
        binding.layoutZennoRioEntrance.setOnClickListener {
            val playType = gameInfo?.zennoRioInfo?.edgeDownloadConfig?.cloudPlayType.orEmpty()
            if (playType == Util.d("")) {
                gameInfo?.zennoRioInfo?.edgeDownloadConfig?.cloudPlayH5Url?.also {
                    // 启动webview
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
                    // 点击事件埋点
                    Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(PageUtils.findPageId(activity), gameInfo?.name, null, false, Util.d(""))
                }
            } else if (playType == Util.d("")) {
                Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(gameInfo, activity)
                // 点击事件埋点
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(PageUtils.findPageId(activity), gameInfo?.name, null, false, Util.d(""))
            }
        }
    }
}
