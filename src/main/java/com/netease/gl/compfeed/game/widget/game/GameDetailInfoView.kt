/*
 * Builds the header block of a game detail page: icon, name and up to three category tags, a
 * horizontally scrolled info bar of award and count items, an action button and a conditional
 * cloud-play entrance. init stores the activity, view model, game entity and square id, then fills
 * the header, rebuilds the info bar, wires the action button and entrance click, and registers a
 * download observer. Info-bar data sits in nullable count pairs plus a list field; updateInfoBar
 * resets them through the updateBarInfo_ helpers before refreshBarItemViews turns them into
 * BarItemView children. A booking count may arrive later from an Rx request, which rebuilds the
 * bar; its subscription is held in a CompositeDisposable that is disposed on detach.
 */
package com.netease.gl.compfeed.game.widget.game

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
import androidx.core.view.isVisible

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.game.R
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
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

@SuppressLint("")
class GameDetailInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * One cell of the info bar, inflated from its merge layout into itself; the caller must pass
     * its position in the whole bar, because index alone decides whether the leading divider
     * shows.
     */
    class BarItemView(
        context: Context, index: Int, title: CharSequence?, subTitle: String?
    ) : ConstraintLayout(context) {
        private val tvTitle: TextView
        private val tvSubTitle: TextView

        init {
            LayoutInflater.from(context).inflate(R.layout.merge_game_detail_info_bar_item, this, true)
            tvTitle = findViewById(R.id.tv_title)
            tvSubTitle = findViewById(R.id.tv_sub_title)
            // A null title or subtitle is shown as empty text.
            tvTitle.text = title ?: ""
            tvSubTitle.text = subTitle.orEmpty()
            // the first item has no leading divider
            findViewById<View>(R.id.v_divider).visibility = if (index < 1) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private val TAG = javaClass.simpleName
    }

    private var gameInfo: GameInfoEntity? = null
    private var defaultViewModel: DefaultViewModel? = null
    private var activity: GLActivity? = null
    /**
     * Each info-bar pair is (formatted count, label text) and null means the item is left out;
     * refreshBarItemViews adds the download pair, or the booking pair only when download is null,
     * then follow.
     */
    private var followCountInfo: Pair<CharSequence, String>? = null
    private var downloadCountInfo: Pair<CharSequence, String>? = null
    private var bookCountInfo: Pair<CharSequence, String>? = null
    private var squareId: String? = null
    /**
     * Items from parsedOtherData, rebuilt on every updateInfoBar and appended after the count
     * items.
     */
    private val otherBarItemInfoList = mutableListOf<Pair<CharSequence, String>>()
    /**
     * Holds booking-count request subscriptions so they can be disposed in onDetachedFromWindow.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Registered with the game downloader in init; only the listed status codes re-run
     * checkShowZennoRioBtn with the updated entity, and any other status leaves the entrance as it
     * is.
     */
    private val mDownloadObserver: GLDownloadObserver = object : GLDownloadObserver() {
        override fun onUpdate(entity: GameInfoEntity) {
            // re-check the cloud game entrance on these download states
            when (entity.downloadInfo.status) {
                1, 2, 3, 5, 12, 7, 8, 9 -> checkShowZennoRioBtn(
                    entity
                )
            }
        }
    }

    private val binding = MergeGameDetailInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Handed to gameDetailsAction.init in updateDownloadBtn; its booking callback rebuilds the
     * info bar.
     */
    private val gameActionBtn = GameActionViewForGameDetailV2(context)

    /**
     * The entrance is hidden when the sandbox switch is open for the game or the edge flag is not
     * true, a null gameInfo included. Otherwise the cloud play type picks a branch: the first
     * shows the entrance outright, the second only with an active online session and non-null
     * zennoRioInfo, and any other value hides it.
     */
    private fun checkShowZennoRioBtn(gameInfo: GameInfoEntity?) {
        if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(gameInfo)) {
            binding.layoutZennoRioEntrance.showIf(false)
            return
        }
        if (gameInfo?.zennoRioEdgeEnable() != true) {
            binding.layoutZennoRioEntrance.showIf(false)
            return
        }

        when (gameInfo.zennoRioInfo?.edgeDownloadConfig?.cloudPlayType.orEmpty()) {
            Util.d("") -> {
                // Exposure is logged only on the change from hidden to visible, so repeated
                // download updates that keep it visible send no further events.
                if (!binding.layoutZennoRioEntrance.isVisible) {
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(activity))
                    Sdks.serviceGameCenterSdk.gameCenterLogger().exposure_game_detail_page_entry(PageUtils.findPageId(activity), Util.d(""))
                }
                binding.layoutZennoRioEntrance.visibility = View.VISIBLE
            }
            Util.d("") -> {
                if (gameInfo.hasActiveOnlineZennoRio() && gameInfo.zennoRioInfo != null) {
                    if (!binding.layoutZennoRioEntrance.isVisible) {
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(activity))
                        Sdks.serviceGameCenterSdk.gameCenterLogger().exposure_game_detail_page_entry(PageUtils.findPageId(activity), Util.d(""))
                    }
                    binding.layoutZennoRioEntrance.visibility = View.VISIBLE
                } else {
                    binding.layoutZennoRioEntrance.visibility = View.GONE
                }
            }
            else -> binding.layoutZennoRioEntrance.visibility = View.GONE
        }
    }

    /**
     * Null or blank input gives "", which updateInfoBar treats as having no award count. A
     * non-integer such as "3.5" makes toInt throw, and the string is returned unchanged. 42 gives
     * "42", while 100 or more gives a fixed capped label.
     */
    private fun formatAwardCount(awardCountStr: String?): String {
        if (awardCountStr.isNullOrBlank()) return ""
        val count = try {
            awardCountStr.toInt()
        } catch (t: Throwable) {
            return awardCountStr
        }
        return if (count > 99) Util.d("") else count.toString()
    }

    /**
     * Null and negative counts both show as "0". Below 10,000 the plain digits are returned with
     * no span. Up to 100,000,000 the value is divided by 10,000, so 123,456 passes 12.3456 to
     * formatRoundStr with one decimal. Above that it is divided by 10,000,000, so 250,000,000
     * passes 25.0.
     */
    private fun formatCount(count: Long?): CharSequence {
        val value = count ?: 0L
        val numStr: String
        val unit: String
        when {
            value < 10_000L -> {
                numStr = value.coerceAtLeast(0L).toString()
                unit = ""
            }
            value < 100_000_000L -> {
                numStr = U5PartyMapHelper.formatRoundStr(value / 10000F, 1)
                unit = Util.d("")
            }
            else -> {
                numStr = U5PartyMapHelper.formatRoundStr(value / 10000000F, 1)
                unit = Util.d("")
            }
        }
        // Both spans start at numStr.length, so the grey colour and 10dp size cover the space and
        // unit but not the digits.
        return if (unit.isBlank()) numStr else SpannableString("$numStr $unit").apply {
            setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(
                        R.color.color_a3a0ac
                    )
                ), numStr.length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(DisplayUtil.dip2px(context, 10F)), numStr.length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Clicks within 800 ms of the last accepted click are rejected without moving lastClickTime,
     * so the window always counts from an accepted click; the initial -1 lets the first click
     * through.
     */
    private fun isFastClick(): Boolean {
        val currentClickTime: Long = SystemClock.elapsedRealtime()
        if (currentClickTime - lastClickTime < 800) return true
        lastClickTime = currentClickTime
        return false
    }

    private var lastClickTime: Long = -1L

    /**
     * When an award item is visible the index starts at 1, so even the first common item draws a
     * divider; with no award items the first common item has none. The container is emptied first,
     * so the rebuild after an async booking result does not add duplicate items.
     */
    private fun refreshBarItemViews() {
        var index = if (binding.layoutAwardCount.isVisible || binding.layoutTopAward.isVisible) 1 else 0
        binding.layoutInfoBarCommonItemContainer.removeAllViews()
        val commonBarInfoList = mutableListOf<Pair<CharSequence, String>>()
        if (downloadCountInfo != null) {
            commonBarInfoList.add(downloadCountInfo!!)
        } else if (bookCountInfo != null) {
            commonBarInfoList.add(bookCountInfo!!)
        }
        if (followCountInfo != null) {
            commonBarInfoList.add(followCountInfo!!)
        }
        commonBarInfoList.addAll(otherBarItemInfoList)
        binding.layoutInfoBarCommonItemContainer.apply {
            commonBarInfoList.forEach {
                addView(BarItemView(context, index++, it.first, it.second))
            }
        }
    }

    private fun View.showIf(boolean: Boolean) {
        visibility = if (boolean) View.VISIBLE else View.GONE
    }

    /**
     * Both pairs are cleared first so a previous game's count cannot linger, and nothing is shown
     * unless showDownloadCount is true. Bookable games use a cached booking result when there is
     * one and otherwise fetch it asynchronously. Non-bookable games use coreData.downloadCount,
     * and a null count shows as "0".
     */
    private fun updateBarInfo_download_book(gameInfo: GameInfoEntity?) {
        downloadCountInfo = null
        bookCountInfo = null
        gameInfo ?: return
        if (gameInfo.gameDetailPageInfo?.coreData?.showDownloadCount != true) return
        if (gameInfo.isBookAble()) {
            val gameCenterRepo = defaultViewModel?.userRepos?.gameCenterRepo
            val bookResultCache = gameCenterRepo?.getBookResultCache(gameInfo.squareId)
            if (bookResultCache == null) {
                gameCenterRepo?.getGameBookingResultRx(gameInfo)
                    ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ result ->
                        val bookResult = result?.get(this.gameInfo?.squareId) as? GameBookingResultEntity ?: return@subscribe
                        bookCountInfo = Pair(
                            formatCount(bookResult.getTotalBookNum()),
                            Util.d("")
                        )
                        // The async path has to rebuild the bar itself, because updateInfoBar has
                        // already run refreshBarItemViews by the time the result arrives.
                        refreshBarItemViews()
                    }, { e ->
                        Log.e(TAG, Util.d(""), e)
                    })?.run {
                        compositeDisposable.add(this)
                    }
            } else {
                // The cached path is synchronous, so refreshBarItemViews in updateInfoBar picks
                // the pair up directly.
                bookCountInfo = Pair(
                    formatCount(bookResultCache.totalBookNum),
                    Util.d("")
                )
            }
        } else {
            downloadCountInfo = Pair(
                formatCount(
                    gameInfo.gameDetailPageInfo?.coreData?.downloadCount?.toLong()
                ),
                Util.d("")
            )
        }
    }

    /**
     * The count comes from the square cache keyed by the squareId field set in init, not from
     * gameInfo; the item is shown only when showFollowCount is true and the count is above zero.
     */
    private fun updateBarInfo_follow(gameInfo: GameInfoEntity?) {
        followCountInfo = null
        val followCount =
            Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.squareRecord?.followCount ?: 0L
        if (gameInfo?.gameDetailPageInfo?.coreData?.showFollowCount == true && followCount > 0) followCountInfo = Pair(
            formatCount(followCount), Util.d("")
        )
    }

    /**
     * Titles and subtitles are each passed through formatTextLength with a limit of 10; null data
     * leaves the list empty.
     */
    private fun updateBarInfo_other(gameInfo: GameInfoEntity?) {
        otherBarItemInfoList.clear()
        gameInfo ?: return
        if (gameInfo.gameDetailPageInfo?.coreData?.parsedOtherData?.data != null) {
            gameInfo.gameDetailPageInfo?.coreData?.parsedOtherData?.data?.forEach {
                otherBarItemInfoList.add(
                    Pair(
                        ChineseTextUtil.formatTextLength(it.titile, 10), ChineseTextUtil.formatTextLength(it.subTitle, 10)
                    )
                )
            }
        }
    }

    /**
     * The listener reads the gameInfo field at click time, so it follows later init calls. The
     * first type opens the configured H5 url, doing nothing when that url is null; the second
     * opens through the manager and needs non-null gameInfo and activity. Any other type ignores
     * the click.
     */
    private fun updateZennoRioBtn() {
        binding.layoutZennoRioEntrance.setOnClickListener {
            when (gameInfo?.zennoRioInfo?.edgeDownloadConfig?.cloudPlayType.orEmpty()) {
                Util.d("") -> gameInfo?.zennoRioInfo?.edgeDownloadConfig?.cloudPlayH5Url
                    ?.let { h5Url ->
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, h5Url)
                        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(PageUtils.findPageId(activity), gameInfo?.name, null, false, Util.d(""))
                    }
                Util.d("") -> {
                    Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(gameInfo!!, activity!!)
                    Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(PageUtils.findPageId(activity), gameInfo?.name, null, false, Util.d(""))
                }
            }
        }
    }

    /**
     * Runs only when both activity and gameInfo are non-null; the booking callback re-reads the
     * gameInfo field, so the booking count refreshes after the user books.
     */
    private fun updateDownloadBtn() {
        activity?.let { activity ->
            gameInfo?.let { gameInfo ->
                binding.gameDetailsAction.init(activity, gameInfo, gameActionBtn)
                gameActionBtn.setBookCallBack(object : GameActionViewForGameDetailV2.BookCallBack {
                    override fun onBook(isBooked: Boolean) {
                        updateInfoBar(this@GameDetailInfoView.gameInfo)
                    }
                })
            }
        }
    }

    private fun updateGameInfo(gameInfo: GameInfoEntity?) {
        binding.apply {
            // The icon is loaded with a corner radius argument of 8.
            GLImageLoader.build(context).displaySmallRoundImage(gameInfo?.icon, 8).into(ivGameIcon)
            tvGameName.text = gameInfo?.name.orEmpty()
            val gameTags: ArrayList<String>? = gameInfo?.gameBasicInfo?.categories
            // Tag slots map to the first three categories in order; a missing or blank category
            // hides its slot rather than leaving earlier text.
            arrayOf<TextView>(tvGameTag1, tvGameTag2, tvGameTag3).forEachIndexed { index, tv ->
                val tag = gameTags?.getOrNull(index)
                if (tag.isNullOrBlank()) {
                    tv.visibility = View.GONE
                } else {
                    tv.text = tag
                    tv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The bar is hidden first and stays hidden when coreData is null. The award-count button needs
     * a non-blank count and more than one award entry, and the top-award item shows the first
     * entry when there is one. The award layouts must be set before refreshBarItemViews, because
     * it reads their visibility for the divider index.
     */
    private fun updateInfoBar(gameInfo: GameInfoEntity?) {
        // reset visibility
        binding.layoutScrollInfoBar.showIf(false)

        val coreData = gameInfo?.gameDetailPageInfo?.coreData ?: return
        val awards = coreData.parsedAwards
        binding.apply {
            val awardCount = formatAwardCount(awards?.count)
            val awardEntities = awards?.data
            tvAwardCount.text = "$awardCount"

            // set awards button visibility
            val showAwardsButton = awardCount.isNotBlank() && (awardEntities?.size ?: 0) > 1
            // The listener is set even while the button is hidden, and it opens the awards dialog
            // only with an activity fragment manager and non-null awards.
            tvToAwardDetail.setOnClickListener {
                if (isFastClick()) return@setOnClickListener
                val fm = activity?.supportFragmentManager ?: return@setOnClickListener
                val awardsNonNull = awards ?: return@setOnClickListener
                GameDetailLogHelper.clk_game_center_detail_reward(PageUtils.findPageId(activity), squareId)
                GameAwardsDialog.newInstance(awardsNonNull).tryShow(fm)
            }
            layoutAwardCount.showIf(showAwardsButton)

            // set top award visibility
            awardEntities?.getOrNull(0).also {
                // The award name is limited to 12 and the competition name to 14 by
                // formatTextLength.
                tvAwardName.text = ChineseTextUtil.formatTextLength(it?.titile, 12)
                tvCompetitionName.text = ChineseTextUtil.formatTextLength(it?.subTitle, 14)
                layoutTopAward.showIf(it != null)
            }

            // init other items
            updateBarInfo_download_book(gameInfo)

            updateBarInfo_follow(gameInfo)

            updateBarInfo_other(gameInfo)

            refreshBarItemViews()

            // Read after refreshBarItemViews so the child count includes every common item just
            // added.
            val atLeastOneAwardsBarItem =
                layoutAwardCount.isVisible || layoutTopAward.isVisible
            val otherBarItemCount = layoutInfoBarCommonItemContainer.childCount
            when {
                atLeastOneAwardsBarItem || otherBarItemCount > 0 -> layoutScrollInfoBar.showIf(
                    true
                )
                else -> layoutScrollInfoBar.showIf(false)
            }
        }
    }

    /**
     * The fields are assigned before any update call because the helpers read this.activity,
     * this.squareId and this.defaultViewModel rather than parameters; the observer is registered
     * on every call.
     */
    fun init(activity: GLActivity?, defaultViewModel: DefaultViewModel?, gameInfo: GameInfoEntity?) {
        this.activity = activity
        this.gameInfo = gameInfo
        this.squareId = gameInfo?.squareId
        this.defaultViewModel = defaultViewModel

        updateGameInfo(gameInfo)

        updateInfoBar(gameInfo)

        updateDownloadBtn()

        updateZennoRioBtn()

        Sdks.serviceGameCenterSdk.gameDownloader().registerObserver(gameInfo, mDownloadObserver, null)
    }

    /**
     * Returns without doing anything for a null, finishing or destroyed activity; otherwise it
     * takes the view model from the activity.
     */
    fun init(activity: GLActivity?, gameInfoEntity: GameInfoEntity?) {
        activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        init(activity, activity.defaultViewModel, gameInfoEntity)
    }


    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing the pending booking requests keeps their callbacks from rebuilding the bar
        // after the view has left the window.
        compositeDisposable.dispose()
    }
}
