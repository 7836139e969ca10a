/*
 * Shows a dismissible promotion card for one game community, in one of four modes picked from the
 * config type: download, bind role, book or update. bindCpsConfig stores the config, square id and
 * type in the fields, fills the reward or game layout from that type's JSON extension, wires the
 * click handlers and starts the entrance animation. tryUpdateCpsViewVisible then decides
 * visibility, capping exposures per square id per day with a counter kept in the common config
 * cache. Exposures and clicks are logged with a button type derived from the current type. A
 * finished action, a bound role or the close button sets the current type to 1000, which is
 * outside the four handled types, so hasRedBookCps turns false.
 */
package com.netease.gl.compfeed.circle2025.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CpsDisplayConfig
import com.netease.gl.compfeed.circle.entity.RedBookCpsBindRoleExt
import com.netease.gl.compfeed.circle.entity.RedBookCpsBookExt
import com.netease.gl.compfeed.circle.entity.RedBookCpsDownloadExt
import com.netease.gl.compfeed.circle.entity.RedBookCpsRootExt
import com.netease.gl.compfeed.circle.entity.RedBookCpsUpdateExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetRedBookCpsViewLayoutBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedBookCpsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by bindCpsConfig and read only to look up the page id for the logging events.
     */
    private var mFragment: GLFragment? = null
    private val binding = WidgetRedBookCpsViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var mCpsConfig: AppConfigEntity? = null
    /**
     * Holds 160 to 163 while a mode is shown; 1000 is in none of the sets checked by
     * hasRedBookCps, getButtonType and tryHideGameCpsGuide, so it means nothing is shown.
     */
    private var mCurrentType: Int = 1000 //当前展示的cps类型
    /**
     * Supplies the daily exposure limit and is passed back to the close listener.
     */
    private var mCpsRootExt: RedBookCpsRootExt? = null
    /**
     * Appended to a fixed prefix to form the cache key of the exposure counter, so each square id
     * is counted separately.
     */
    private var mSquareId: String? = null
    private var mIsRedBookModeTab: Boolean = false
    /**
     * Reset to false on every bind, then set from the mode's extension flag and forwarded to the
     * close listener.
     */
    private var mSupportSidebarTab = false

    /**
     * Reads the same timestamp and count record as isExposeLimit and keeps the count only if its
     * timestamp is today. It then writes the current time and the count plus one. Example: a
     * record from yesterday with count 5 becomes now;1, and a record from today with count 2
     * becomes now;3.
     */
    private fun addExposeCount() {
        val key = Util.d("") + mSquareId
        val cpsExposeStringBlock = Sdks.serviceCacheSdk.commonConfig.getStringBlock(key, null) ?: ""
        val cpsExposeStringList = cpsExposeStringBlock.split(Util.d(""))
        val timeStamp = cpsExposeStringList.getOrNull(0)?.toLongOrNull() ?: 0
        val count = cpsExposeStringList.getOrNull(1)?.toIntOrNull() ?: 0
        val currentCount = if (DateUtils.isToday(timeStamp)) count else 0
        val saveString = "${System.currentTimeMillis()};${currentCount + 1}"
        Sdks.serviceCacheSdk.commonConfig.put(key, saveString)
        logCpsExposure()
    }

    /**
     * A null result for any other type, including 1000, makes both logging methods return without
     * sending an event.
     */
    private fun getButtonType(type: Int): String? {
        return when (type) {
            160 -> {
                Util.d("")
            }

            161 -> {
                Util.d("")
            }

            162 -> {
                Util.d("")
            }

            163 -> {
                Util.d("")
            }

            else -> {
                null
            }
        }
    }

    /**
     * Delegates the action to a GameActionViewForRedbookCps, with the download or jump URL the
     * caller passed. Clicks on the reward or game layout call performActionClick, so the whole
     * card acts like the button. A finished booking or download hides the card through
     * tryHideGameCpsGuide.
     */
    private fun initGameAction(fragment: GLFragment, squareId: String, downloadUrl: String? = null, jumpUrl: String? = null) {
        binding.tvAction.visibility = GONE
        binding.gameAction.visibility = VISIBLE
        val gameAction = GameActionViewForRedbookCps(context)
        gameAction.fragment = fragment
        gameAction.cpsConfig = this.mCpsConfig
        gameAction.jumpUrl = jumpUrl
        gameAction.downloadUrl = downloadUrl
        gameAction.bookOrDownloadCallback = {
            tryHideGameCpsGuide()
        }
        gameAction.actionButtonClicked = {
            logCpsClick(false)
        }
        binding.gameAction.init(fragment, squareId, gameAction)
        binding.rewardLayout.setOnClickListener {
            ViewClickTracker.trackClick(it)
            gameAction.performActionClick()
        }
        binding.gameLayout.setOnClickListener {
            ViewClickTracker.trackClick(it)
            gameAction.performActionClick()
        }
    }

    /**
     * Used for booking when the cached game is not bookable through the standard action. The text
     * button and both layouts all route to onClickBook.
     */
    private fun initNewVersionBook(fragment: GLFragment, squareId: String) {
        binding.gameAction.visibility = GONE
        binding.tvAction.visibility = VISIBLE
        binding.tvAction.text = Util.d("")
        binding.tvAction.setOnClickListener {
            ViewClickTracker.trackClick(it)
            onClickBook(fragment, squareId)
        }

        binding.rewardLayout.setOnClickListener {
            ViewClickTracker.trackClick(it)
            onClickBook(fragment, squareId)
        }
        binding.gameLayout.setOnClickListener {
            ViewClickTracker.trackClick(it)
            onClickBook(fragment, squareId)
        }
    }

    /**
     * A missing or non-positive limit falls back to 3. Example with limit 3: a record from today
     * with count 3 returns true, and count 2 returns false. A missing record, a record from an
     * earlier day or an unparsable count counts as 0, so the method returns false.
     */
    private fun isExposeLimit(): Boolean {
        val limitCount = mCpsRootExt?.cpsViewExposeLimit ?: 3
        val limit = if (limitCount <= 0) 3 else limitCount
        val key = Util.d("") + mSquareId
        val cpsExposeStringBlock = Sdks.serviceCacheSdk.commonConfig.getStringBlock(key, null) ?: ""
        val cpsExposeStringList = cpsExposeStringBlock.split(Util.d(""))
        val timeStamp = cpsExposeStringList.getOrNull(0)?.toLongOrNull() ?: 0
        val count = cpsExposeStringList.getOrNull(1)?.toIntOrNull() ?: 0
        val currentCount = if (DateUtils.isToday(timeStamp)) count else 0
        return currentCount >= limit
    }

    /**
     * Sends nothing when no page id is found, or when a non-close click has no button type. The
     * close branch does not need a button type, so a close is still logged after the close
     * listener has set the type to 1000.
     */
    private fun logCpsClick(isClose: Boolean = false) {
        val pageId = PageUtils.findPageId(mFragment) ?: return
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = pageId
        map[Util.d("")] = if (isClose) {
            Util.d("")
        } else {
            val buttonType = getButtonType(mCurrentType) ?: return
            buttonType
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Uses the same guards as logCpsClick: no page id, or no button type for the current type,
     * means no event.
     */
    private fun logCpsExposure() {
        val pageId = PageUtils.findPageId(mFragment) ?: return
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = pageId
        val buttonType = getButtonType(mCurrentType) ?: return
        map[Util.d("")] = buttonType
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Logs the click before the login check, so clicks that only open login are counted too.
     * Booking runs on the fragment's lifecycleScope in two steps: the version booking info is
     * fetched on the IO dispatcher, then the booking request is made through Rx with results
     * delivered on the main thread. Only a true result shows the success toast, opens a non-empty
     * jump URL and hides the card.
     */
    @SuppressLint("CheckResult")
    private fun onClickBook(fragment: GLFragment, squareId: String) {
        logCpsClick(false)
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }
        // Catches exceptions that escape the coroutine, such as a failure of the synchronous
        // fetch, and shows a toast instead.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            ToastUtil.showToast(context, Util.d(""))
        }
        fragment.lifecycleScope.launch(exceptionHandler) {
            val errStr = Util.d("")
            val gameCenterRepo = RepoHelper.getGameCenterRepo()
            if (gameCenterRepo == null) {
                ToastUtil.showToast(context, errStr)
                return@launch
            }

            // A null pair and a null second element both lead to the same error toast.
            val versionBookInfo = withContext(Dispatchers.IO) {
                gameCenterRepo.getGameNewVersionBookInfoSync(squareId)
            }?.second

            if (versionBookInfo == null) {
                ToastUtil.showToast(context, errStr)
                return@launch
            }

            gameCenterRepo.gameCommonBook(squareId, versionBookInfo.bookType, versionBookInfo.bookUniqueId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    if (it) {
                        ToastUtil.showToast(context, Util.d(""))
                        if (!TextUtils.isEmpty(versionBookInfo.bookJumpUrl)) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, versionBookInfo.bookJumpUrl)
                        }
                        tryHideGameCpsGuide()
                    }
                }, { throwable ->
                    if (throwable is CommonProtoException) {
                        val msg = throwable.msg
                        if (msg.isNullOrBlank()) {
                            return@subscribe
                        }
                        ToastUtil.showToast(context, throwable.msg)
                    }
                })
        }
    }

    /**
     * Logs and requires login just like onClickBook. Without app info or an app key for the square
     * id, the method does nothing after logging.
     */
    private fun performBindRole(fragment: GLFragment, squareId: String) {
        logCpsClick(false)
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }
        val appInfoBySquareId = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId) ?: return
        appInfoBySquareId.appKey?.let {
            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(fragment, it, Util.d(""), 1)
        }
    }

    /**
     * Records the close time under a key made of a prefix and the config id; a config without an
     * id stores nothing.
     */
    private fun saveUserCloseView() {
        val id = mCpsConfig?.id ?: return
        val idString = Util.d("") + id
        Sdks.serviceCacheSdk.commonConfig.put(idString, System.currentTimeMillis())
    }

    /**
     * If the extension JSON does not parse, nothing is configured. Otherwise the reward layout is
     * always used, even with an empty list, in which case all three icons are hidden.
     */
    private fun showBindRoleView(fragment: GLFragment, cpsConfig: AppConfigEntity?, squareId: String) {
        val bindRoleExt = JsonUtil.fromJson(cpsConfig?.extString, RedBookCpsBindRoleExt::class.java)
        if (bindRoleExt != null) {
            mSupportSidebarTab = bindRoleExt.showCommunityRoleIcon
            val rewardList = listOfNotNull(bindRoleExt.communityRoleReward1, bindRoleExt.communityRoleReward2, bindRoleExt.communityRoleReward3)
            showRewardLayout(rewardList, bindRoleExt.communityRoleText)
            binding.gameAction.visibility = GONE
            binding.tvAction.visibility = VISIBLE
            binding.tvAction.text = Util.d("")
            binding.tvAction.setOnClickListener {
                ViewClickTracker.trackClick(it)
                performBindRole(fragment, squareId)
            }
            binding.rewardLayout.setOnClickListener {
                ViewClickTracker.trackClick(it)
                performBindRole(fragment, squareId)
            }
            binding.gameLayout.setOnClickListener {
                ViewClickTracker.trackClick(it)
                performBindRole(fragment, squareId)
            }
        }
    }

    /**
     * Returns before setting the sidebar flag when the game is not in the game center cache. With
     * rewards it shows the reward layout; otherwise it shows the game icon layout.
     */
    private fun showBookGameView(fragment: GLFragment, cpsConfig: AppConfigEntity?, squareId: String) {
        val bookGameExt = JsonUtil.fromJson(cpsConfig?.extString, RedBookCpsBookExt::class.java)
        if (bookGameExt != null) {
            val gameBasicInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId) ?: return
            mSupportSidebarTab = bookGameExt.showCommunityReservationIcon
            val rewardList = listOfNotNull(bookGameExt.communityReservationReward1, bookGameExt.communityReservationReward2, bookGameExt.communityReservationReward3)
            if (rewardList.isNotEmpty()) {
                showRewardLayout(rewardList, bookGameExt.communityReservationText)
            } else {
                showGameLayout(gameBasicInfo, bookGameExt.communityReservationText)
            }

            // Bookable games go through the shared game action with the reservation link; all
            // others use the version booking flow of onClickBook.
            if (gameBasicInfo.isBookAble) {
                initGameAction(fragment, squareId, jumpUrl = bookGameExt.communityReservationLink)
            } else {
                initNewVersionBook(fragment, squareId)
            }
        }
    }

    /**
     * Follows the same layout choice as booking, with the download link handed to the game action.
     */
    private fun showDownloadGameView(fragment: GLFragment, cpsConfig: AppConfigEntity?, squareId: String) {
        val downloadGameExt = JsonUtil.fromJson(cpsConfig?.extString, RedBookCpsDownloadExt::class.java)
        if (downloadGameExt != null) {
            val gameBasicInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId) ?: return
            mSupportSidebarTab = downloadGameExt.showCommunityDownloadIcon
            val rewardList = listOfNotNull(downloadGameExt.communityDownloadReward1, downloadGameExt.communityDownloadReward2, downloadGameExt.communityDownloadReward3)
            if (rewardList.isNotEmpty()) {
                showRewardLayout(rewardList, downloadGameExt.communityDownloadText)
            } else {
                showGameLayout(gameBasicInfo, downloadGameExt.communityDownloadText)
                // The package size is filled only in the game layout branch; the reward layout has
                // no size text.
                if (downloadGameExt.showCommunityDownloadSize) {
                    binding.tvApkSize.text = gameBasicInfo.gameBasicInfo?.size
                }
            }

            initGameAction(fragment, squareId, downloadUrl = downloadGameExt.communityDownloadLink)
        }
    }

    /**
     * Hides the reward layout, so only one of the two layouts is visible at a time.
     */
    private fun showGameLayout(gameInfo: GameInfoEntity?, title: String?) {
        binding.rewardLayout.visibility = GONE
        binding.gameLayout.visibility = VISIBLE
        binding.tvGameTitle.text = title
        GLImageLoader.build(context)
                .displaySmallRoundImage(gameInfo?.icon, 8)
                .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .into(binding.ivGameIcon)
    }

    /**
     * A null or empty URL hides the slot instead of loading an image.
     */
    private fun showIcon(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.visibility = GONE
        } else {
            imageView.visibility = VISIBLE
            GLImageLoader.build(context).displayImage(url).into(imageView)
        }
    }

    /**
     * Slots beyond the list size get null and are hidden. Because listOfNotNull drops null
     * rewards, the remaining ones move left: if only reward 2 and reward 3 are set, they fill
     * slots 1 and 2, and slot 3 is hidden.
     */
    private fun showRewardLayout(rewardList: List<String?>, title: String?) {
        binding.rewardLayout.visibility = VISIBLE
        binding.gameLayout.visibility = GONE
        binding.tvReward.text = title
        val imageViews = arrayOf(
                binding.ivReward1,
                binding.ivReward2,
                binding.ivReward3
        )

        imageViews.forEachIndexed { index, imageView ->
            showIcon(imageView, rewardList.getOrNull(index))
        }
    }

    /**
     * Same structure as the download mode, with update texts, the update link and the size display
     * below.
     */
    private fun showUpdateGameView(fragment: GLFragment, cpsConfig: AppConfigEntity?, squareId: String) {
        val updateGameExt = JsonUtil.fromJson(cpsConfig?.extString, RedBookCpsUpdateExt::class.java)
        if (updateGameExt != null) {
            val gameBasicInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId) ?: return
            mSupportSidebarTab = updateGameExt.showCommunityUpdateIcon
            val rewardList = listOfNotNull(updateGameExt.communityUpdateReward1, updateGameExt.communityUpdateReward2, updateGameExt.communityUpdateReward3)
            if (rewardList.isNotEmpty()) {
                showRewardLayout(rewardList, updateGameExt.communityUpdateText)
            } else {
                showGameLayout(gameBasicInfo, updateGameExt.communityUpdateText)
                if (updateGameExt.showCommunityDownloadSize) {
                    // For an incremental update it shows the patch size next to the original size
                    // with strikethrough; otherwise only the full package size.
                    if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameBasicInfo)) {
                        binding.tvApkSize.text = gameBasicInfo.gameInfoExt?.increaseInfo?.packageSizeString
                        binding.tvOriginApkSize.text = gameBasicInfo.gameInfoExt?.increaseInfo?.originPackageSizeString
                        binding.tvOriginApkSize.paint.isStrikeThruText = true
                    } else {
                        binding.tvApkSize.text = gameBasicInfo.gameBasicInfo?.size
                    }
                }
            }

            initGameAction(fragment, squareId, downloadUrl = updateGameExt.communityUpdateLink)
        }
    }

    /**
     * All four animators start together: the first runs from 48dp to 0 and the second from 0 to 1,
     * both over 400ms. The other two run from 0.8 to 1 over 500ms after a 200ms delay.
     */
    private fun startScaleAnimation() {
        val offsetAnimator = ObjectAnimator.ofFloat(this,
                Util.d(""), DisplayUtil.dip2pxFloat(context, 48f), 0f).setDuration(400)
        val appearAnimator = ObjectAnimator.ofFloat(this, Util.d(""),
                0f, 1f).setDuration(400)

        val bounceAnimator1 = ObjectAnimator.ofFloat(this, Util.d(""),
                0.8f, 1f).setDuration(500)
        val bounceAnimator2 = ObjectAnimator.ofFloat(this, Util.d(""),
                0.8f, 1f).setDuration(500)

        bounceAnimator1.startDelay = 200
        bounceAnimator2.startDelay = 200
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(offsetAnimator, appearAnimator, bounceAnimator1, bounceAnimator2)
        animatorSet.start()
    }

    /**
     * The bind role type 161 is excluded here; tryHideBindRoleGuide hides it once a role is bound.
     */
    private fun tryHideGameCpsGuide() {
        if (mCurrentType == 162 ||
                mCurrentType == 160 ||
                mCurrentType == 163) {
            visibility = GONE
            mCurrentType = 1000
        }
    }

    /**
     * Call this before tryUpdateCpsViewVisible, because visibility and the exposure count rely on
     * the type and square id stored here. For the four handled types, the animation starts after
     * the show method, whether or not that method filled the layout.
     */
    fun bindCpsConfig(fragment: GLFragment, displayConfig: CpsDisplayConfig, squareId: String) {
        mFragment = fragment
        val config = displayConfig.config
        val rootExt = displayConfig.rootExt
        mCpsConfig = config
        mCpsRootExt = rootExt
        mSquareId = squareId
        mSupportSidebarTab = false
        mCurrentType = Sdks.serviceConfigSdk.configManager().configType(config)
        when (mCurrentType) {
            160 -> { //下载游戏
                showDownloadGameView(fragment, config, squareId)
                startScaleAnimation()
            }

            161 -> {
                showBindRoleView(fragment, config, squareId)
                startScaleAnimation()
            }

            162 -> { //预约游戏
                showBookGameView(fragment, config, squareId)
                startScaleAnimation()
            }

            163 -> { //更新游戏
                showUpdateGameView(fragment, config, squareId)
                startScaleAnimation()
            }

            else -> {
                // Unknown types hide the card at once; mCurrentType keeps the unknown value, which
                // hasRedBookCps rejects.
                visibility = GONE
            }
        }
    }

    /**
     * True only while one of the four modes is current; completed actions, bound roles and closes
     * make it false.
     */
    fun hasRedBookCps(): Boolean {
        val redBookConfigTypes = setOf(
                161,
                160,
                162,
                163,
        )
        return redBookConfigTypes.contains(mCurrentType)
    }

    /**
     * Uses the view's property animator. Each call replaces the end listener, and visibility
     * changes only when changeVisible is set, after the fade ends.
     */
    fun setAlphaAnimation(show: Boolean, changeVisible: Boolean = false, showDelay: Long = 0) {
        val animator = animate()
        animator.alpha(if (show) 1f else 0f)
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (changeVisible) {
                    visibility = if (show) VISIBLE else GONE
                }
            }
        })
        animator.duration = 500
        // The delay applies only when showing. Example: show=false with showDelay=300 starts at
        // once, and show=true with showDelay=300 waits 300ms.
        if (show && showDelay > 0) {
            animator.startDelay = showDelay
        } else {
            animator.startDelay = 0
        }
        animator.start()
    }

    /**
     * The listener receives the current config, root extension and sidebar flag before the type is
     * reset. The card itself is not hidden here; that is left to the listener.
     */
    fun setCloseCpsListener(listener: (AppConfigEntity?, RedBookCpsRootExt?, Boolean) -> Unit) {
        binding.ivClose.setOnClickListener { v ->
            ViewClickTracker.trackClick(v)
            listener.invoke(mCpsConfig, mCpsRootExt, mSupportSidebarTab)
            mCurrentType = 1000
            logCpsClick(true)
            saveUserCloseView()
        }
    }

    /**
     * Hides the card only when the bind role mode is current and a role is bound.
     */
    fun tryHideBindRoleGuide(hasBindRole: Boolean) {
        if (hasBindRole && mCurrentType == 161) {
            visibility = GONE
            mCurrentType = 1000
        }
    }

    /**
     * Shown only on the red book mode tab, with an active mode, and while under the daily limit.
     * Each visible result increments the counter, so repeated calls on the same day count as
     * separate exposures.
     */
    fun tryUpdateCpsViewVisible(isRedBookModeTab: Boolean) {
        mIsRedBookModeTab = isRedBookModeTab
        val visible = mIsRedBookModeTab && hasRedBookCps() && !isExposeLimit()
        visibility = if (visible) VISIBLE else GONE
        if (visible) {
            addExposeCount()
        }
    }
}
