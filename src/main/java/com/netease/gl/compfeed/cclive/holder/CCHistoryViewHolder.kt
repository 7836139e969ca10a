/*
 * Binds one watch-history entry to a list row, showing avatar, nickname, gender icon, last-watch
 * time, heat score and game name, and switching the row's click between toggling selection in edit
 * mode and opening the live room. Each bind runs setupBasicData, then setupEditMode, then
 * handleSvgaAnimation, and the last step drives a "living" SVGA animation. The animation is
 * decoded from a URL once per holder and reused on later binds. The flags isSvgaLoaded,
 * shouldPlaySvga and isDestroyed are shared between binding, the asynchronous decode callback,
 * recycling and destroy, so a late callback neither plays on a row that no longer needs it nor
 * touches a destroyed holder.
 */
package com.netease.gl.compfeed.cclive.holder

import android.view.View
import android.view.ViewGroup
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.adapter.CCLiveHistoryAdapter
import com.netease.gl.compfeed.circlehistory.IViewHistoryLocationProvider
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemCcHistoryLayoutBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.LaunchCCLiveRoomParam
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CCWatchHistoryEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.text.DecimalFormat

class CCHistoryViewHolder(
    val fragment: GLFragment, adapter: CCLiveHistoryAdapter, parent: ViewGroup, layoutId: Int
) : BaseBindingViewHolder<CCWatchHistoryEntity, ItemCcHistoryLayoutBinding>(parent, layoutId) {

    companion object {
        private const val TAG = "CCHistoryViewHolder"

        /**
         * Resolved once for the class, so every holder decodes the same animation source.
         */
        @Suppress("SpellCheckingInspection")
        private val svgaUrl =
            SvgaParseUtils.getSvgaURL(StringDecrept.de(""))
    }

    private var svgaParser: SVGAParser? = null
    private var currentEntity: CCWatchHistoryEntity? = null
    /**
     * Set only by a successful decode; until then startSvga does nothing.
     */
    private var isSvgaLoaded = false
    /**
     * Once true it is never reset; later binds keep the animation hidden and stopped, and decode
     * callbacks are ignored.
     */
    private var isDestroyed = false
    /**
     * Recomputed on every bind and read again when an asynchronous decode finishes, so the result
     * of the latest bind decides whether playback starts.
     */
    private var shouldPlaySvga = false

    val adapter: CCLiveHistoryAdapter = adapter

    /**
     * A null entity returns early and leaves the row showing whatever it was last bound to.
     */
    override fun onBindViewHolder(entity: CCWatchHistoryEntity?, payloads: List<Any>?) {
        if (entity == null) return

        currentEntity = entity

        setupBasicData(entity)
        setupEditMode(entity)
        handleSvgaAnimation(entity)
    }

    private fun setupBasicData(entity: CCWatchHistoryEntity) {
        // 头像
        val purl = entity.purl
        if (purl != null) {
            GLImageLoader.build(mBinding.ivAvatar)
                .displayAvatar(purl)
                .into(mBinding.ivAvatar)
        }

        // 用户名
        mBinding.tvNickname.text = entity.nickname ?: ""

        // 性别
        setGenderIcon(entity.gender)

        // 观看时间
        setWatchTime(entity.lastWatchTime)

        // 热力值和游戏信息
        setHotInfo(entity)
    }

    private fun setHotInfo(entity: CCWatchHistoryEntity) {
        // The heat score and its icon appear only for a living entry that has a score; otherwise
        // both are hidden, so a recycled row never keeps an old score.
        if (isLiving(entity) && entity.hotScore != null) {
            mBinding.tvHotScore.visibility = View.VISIBLE
            mBinding.ivHotIcon.visibility = View.VISIBLE
            mBinding.tvHotScore.text = formatHotScore(entity.hotScore!!)
        } else {
            mBinding.tvHotScore.visibility = View.GONE
            mBinding.ivHotIcon.visibility = View.GONE
        }

        if (!entity.gameName.isNullOrBlank()) {
            mBinding.tvGameName.text = entity.gameName
            mBinding.tvGameName.visibility = View.VISIBLE
        } else {
            mBinding.tvGameName.visibility = View.GONE
        }
    }

    private fun setGenderIcon(gender: Int?) {
        // 1 shows the male icon and 0 the female icon; null or any other value hides the icon.
        when (gender) {
            1 -> {
                mBinding.ivGender.visibility = View.VISIBLE
                mBinding.ivGender.setImageResource(R.drawable.ic_live_gender_male)
            }

            0 -> {
                mBinding.ivGender.visibility = View.VISIBLE
                mBinding.ivGender.setImageResource(R.drawable.ic_live_gender_female)
            }

            else -> {
                mBinding.ivGender.visibility = View.GONE
            }
        }
    }

    private fun setWatchTime(lastWatchTime: Long?) {
        if (lastWatchTime != null) {
            // The stored time is multiplied by 1000, turning seconds into milliseconds, before it
            // is formatted for feed-style display.
            val showString = TimeUtil.getTimeShowString(
                lastWatchTime * 1000, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST
            )
            mBinding.tvTime.text = showString
        } else {
            mBinding.tvTime.text = ""
        }
    }

    private fun setupEditMode(entity: CCWatchHistoryEntity) {
        // Both branches replace the root click listener, because a recycled holder would otherwise
        // keep the listener from its previous mode.
        if (adapter.isEditMode()) {
            mBinding.selectedIcon.visibility = View.VISIBLE
            mBinding.selectedIcon.isSelected = adapter.isSelected(entity)

            mBinding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The adapter owns the selection state; the icon is re-read from it after
                    // toggling so the two stay in step.
                    adapter.toggleSelection(entity)
                    mBinding.selectedIcon.isSelected = adapter.isSelected(entity)
                }
            })
        } else {
            mBinding.selectedIcon.visibility = View.GONE

            mBinding.root.setOnClickListener { view ->
                entity.let {
                    // Opening needs a non-null roomId and a channelId that is either absent or
                    // non-zero; any other entry shows the not-in-live toast.
                    if (it.roomId != null && (it.channelId == null || it.channelId != 0)) {
                        // The room is launched only from the continue callback, after the check
                        // has dealt with any other active scene; cancelling does nothing.
                        Sdks.serviceRuntime.bigScenesManager().checkBigScenes(
                            this.context, Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
                                override fun hasCancel() {}

                                override fun hasDisposeOtherScenesAndContinue(hasInOtherScenes: Boolean) {
                                    val ccRouter = Sdks.serviceCCSdk.ccRouter()
                                    val param = LaunchCCLiveRoomParam()

                                    val ccLiveEntity = CCLiveEntity()
                                    ccLiveEntity.roomId = it.roomId?.toString()
                                    ccLiveEntity.channelId = it.channelId?.toString()
                                    ccLiveEntity.ccUid = it.uid?.toString()

                                    param.ccLiveEntity = ccLiveEntity
                                    param.motive = getEntrance()

                                    ccRouter.launchCCLiveRoom(context, param)
                                }
                            })
                        // The enter-room click is logged as soon as the check is requested,
                        // whatever the check's result turns out to be.
                        CCLiveLogger.clkEnterLiveRoom(
                            PageUtils.findPageId(
                                fragment
                            ), it.uid?.toString(), it.nickname, it.roomId?.toString(),
                            it.channelId?.toString(), getEntrance()
                        )
                    } else {
                        ToastUtil.showToast(context, R.string.anchor_not_in_live)
                    }
                }
            }
        }
    }

    private fun handleSvgaAnimation(entity: CCWatchHistoryEntity) {
        // An entry plays the animation only if it is living and the holder has not been destroyed.
        shouldPlaySvga = isLiving(entity) && !isDestroyed

        if (shouldPlaySvga) {
            // The first living bind starts the decode, and playback begins in its callback; later
            // binds reuse the decoded item and start at once.
            if (!isSvgaLoaded) {
                loadSvga()
            } else {
                startSvga()
            }
            mBinding.svgaLiving.visibility = View.VISIBLE
        } else {
            stopSvga()
            mBinding.svgaLiving.visibility = View.GONE
        }
    }

    private fun isLiving(entity: CCWatchHistoryEntity): Boolean {
        // An entry counts as living when neither roomId nor channelId equals 0.
        return (entity.roomId != 0 && entity.channelId != 0)
    }

    private fun loadSvga() {
        // The guards limit a holder to one decode request: an existing parser, a finished load or
        // destruction all skip it.
        if (isDestroyed || svgaParser != null || isSvgaLoaded) return

        try {
            val parser = SVGAParser(context)
            parser.decodeFromURL(
                svgaUrl,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The callback may arrive after destroy, so it first checks the flag
                        // before touching the view.
                        if (!isDestroyed) {
                            mBinding.svgaLiving.setVideoItem(videoItem)
                            isSvgaLoaded = true
                            // The row may have been rebound to a non-living entry while decoding,
                            // so playback starts only if the latest bind still wants it.
                            if (shouldPlaySvga) {
                                startSvga()
                            }
                        }
                    }

                    override fun onError(e: Exception) {
                        LogUtil.e(Util.d(""), "${Util.d("")}${e.message}")
                        isSvgaLoaded = false
                    }

                })
            // The parser is stored only after the decode has been requested without throwing.
            svgaParser = parser
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), "${Util.d("")}${e.message}")
        }
    }

    private fun startSvga() {
        // All three conditions are needed, because this is called both from binding and from the
        // decode callback.
        if (isSvgaLoaded && shouldPlaySvga && !isDestroyed) {
            try {
                mBinding.svgaLiving.startAnimation()
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), "${Util.d("")}${e.message}")
            }
        }
    }

    private fun stopSvga() {
        try {
            // Stopping only a running animation makes this harmless on rows that never played.
            if (mBinding.svgaLiving.isAnimating) {
                mBinding.svgaLiving.stopAnimation()
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), "${Util.d("")}${e.message}")
        }
    }

    /**
     * Recycling stops playback but keeps the decoded item, so a later living bind can restart it
     * without decoding again.
     */
    override fun onViewRecycled() {
        stopSvga()
    }

    fun destroy() {
        try {
            // The flags are set before stopping, so any decode callback that arrives afterwards
            // skips the view.
            isDestroyed = true
            shouldPlaySvga = false
            stopSvga()
            svgaParser = null
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), "${Util.d("")}${e.message}")
        }
    }

    private fun formatHotScore(hotScore: Int): String {
        // Scores of 10000 and above are shown in units of ten thousand, for example 123456 becomes
        // 12.3456 before the pattern formats it. Smaller scores such as 9999 are shown as the
        // plain number "9999".
        return if (hotScore >= 10000) {
            val df = DecimalFormat(Util.d(""))
            "${df.format(hotScore / 10000.0)}"
        } else {
            hotScore.toString()
        }
    }

    private fun getEntrance(): String {
        var entrance = ""
        // The entrance comes from the hosting context's fromLocation; any other context or
        // location leaves the initial value.
        if (context is IViewHistoryLocationProvider) {
            val location = (context as IViewHistoryLocationProvider).fromLocation
            when (location) {
                Util.d("") -> entrance = Util.d("")
                Util.d("") -> entrance = Util.d("")
            }
        }
        return entrance
    }
}
