/*
 * Turns a list of contest schedule entries into cards showing name, fight type, status, a coloured
 * live animation, an optional top image and the start date. setData sizes the cards from the
 * current activity's screen and wraps every entry in one view type. Each ScheduleHolder registers
 * itself in viewHolderMap under its schedule id, so onPreviewSubscribeClicked can replay the
 * action click on the card now bound to that id. onViewRecycled removes that entry and cancels
 * pending log work. applySkinConfig swaps the live colour and top image, then sends a payload
 * rebind so holders can recolour the animation without rebuilding the card.
 */
package com.netease.gl.compfeed.match.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.ColorFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSkinMatchScheduleInfoBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchZoneSkinConfig
import com.netease.gl.compfeed.match.MatchSubjectHelper
import com.netease.gl.compfeed.match.activity.MatchScheduleActivity
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.compfeed.match.view.MatchLivingActionView
import com.netease.gl.compfeed.widget.recyclerview.AnyHolder
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.CCLiveData
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

class ScheduleV4Adapter : AdvancedAdapter() {

    companion object {
        /**
         * The only view type setData produces; the delegate gives any other type an empty
         * AnyHolder placeholder view.
         */
        private const val TYPE_SCHEDULE = 1
        private const val PAYLOAD_LOTTIE_COLOR = ""
    }

    /**
     * Card width in pixels, recomputed on every setData; zero means findViews leaves the inflated
     * width alone.
     */
    private var itemWidth = 0
    /**
     * Colour applied to the live Lottie animation; the value callback reads this field whenever
     * Lottie asks for the colour.
     */
    private var liveAnimColor: Int = Color.parseColor(Util.d(""))
    private var topImage: String? = null
    /**
     * Read at bind and click time for the action view, navigation and click logs, so
     * setSubjectInfo should run before cards bind.
     */
    private var subjectInfo: SubjectInfo? = null
    var onSubscribeSuccess: ((String?, ContestScheduleInfo?) -> Unit)? = null
    private var currentLiveProvider: (() -> CCLiveEntity?)? = null
    /**
     * Maps a schedule id to its bound holder. References are weak so the map never keeps views
     * alive. If two entries share an id, the last one bound wins.
     */
    private val viewHolderMap = linkedMapOf<String, WeakReference<ScheduleHolder>>()

    init {
        setDelegate(object : AdvancedDelegate() {
            // Only TYPE_SCHEDULE gets a real card.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
                if (viewType == TYPE_SCHEDULE) ScheduleHolder(parent) else AnyHolder(View(parent.context))
        })
    }

    // Screens at least 600dp wide use a fixed item width
    private fun calculateItemWidth(itemCount: Int): Int {
        // Without a current activity the width is 0, so holders keep their layout's own width.
        val currentActivity = BaseActivityManager.getInstance().currentActivity ?: return 0
        val metrics = currentActivity.resources.displayMetrics
        // Converts the activity's pixel width to dp to test it against the 600dp threshold.
        val widthDp = metrics.widthPixels / metrics.density.toFloat()
        return if (widthDp >= 600f) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 173f, Resources.getSystem().displayMetrics).roundToInt()
        } else {
            val windowWidth = DisplayUtil.getWindowWidth(currentActivity)
            val dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).roundToInt()
            val fixedPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).roundToInt()
            val fixedSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics).roundToInt()
            // Two items fill the window minus both side paddings and the divider. Any other count
            // reserves 28dp instead of the right padding, leaving part of a further card in view.
            // For example, a 1080px window at density 3 gives (1080-48-36-48)/2 = 474 for two
            // items, and (1080-48-36-84)/2 = 456 otherwise.
            if (itemCount == 2) {
                (windowWidth - fixedPadding - dividerWidth - fixedPadding) / 2
            } else {
                (windowWidth - fixedPadding - dividerWidth - fixedSpace) / 2
            }
        }
    }

    fun applySkinConfig(config: MatchZoneSkinConfig) {
        config.matchSubject?.run {
            // A missing or malformed colour string makes parseColor throw, and the colour falls
            // back to the default.
            this@ScheduleV4Adapter.liveAnimColor = try {
                Color.parseColor(this.liveAnimColor)
            } catch (e: Exception) {
                Color.parseColor(Util.d(""))
            }
            // Copied even when null, which turns off loading of the top image.
            this@ScheduleV4Adapter.topImage = this.topImage
        }
        // Runs even when matchSubject is null; every item gets a partial rebind with a payload
        // instead of a full one.
        notifyItemRangeChanged(0, itemCount, Util.d(""))
    }

    // Replays the action click on the holder currently bound to this schedule
    fun onPreviewSubscribeClicked(subjectId: String?, scheduleInfo: ContestScheduleInfo?) {
        // Nothing happens when the id is null, was never bound, or its holder has been collected.
        scheduleInfo?.id?.let { id ->
            viewHolderMap[id]?.get()?.let {
                it.triggerAddCalender()
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        if (holder is ScheduleHolder) {
            // Cancels any pending live-data lookup so a recycled card does not log for stale data.
            holder.clearDisposable()
            // Drops this id from the map so the preview click cannot reach a card that now shows
            // other data.
            holder.mBindData?.id?.let { id ->
                viewHolderMap.remove(id)
            }
        }
    }

    @JvmName("setScheduleList")
    fun setData(dataList: List<ContestScheduleInfo>) {
        // Width is computed before notifying so the cards that bind next see the new value.
        itemWidth = calculateItemWidth(dataList.size)
        this.dataList = dataList.map {
            BaseViewHolderData(TYPE_SCHEDULE, it)
        }
        notifyDataSetChanged()
    }

    fun setCurrentLiveProvider(currentLiveProvider: () -> CCLiveEntity?) {
        this.currentLiveProvider = currentLiveProvider
    }

    fun setSubjectInfo(subjectInfo: SubjectInfo?) {
        this.subjectInfo = subjectInfo
    }

    inner class ScheduleHolder(parent: ViewGroup) : BaseViewHolder<ContestScheduleInfo>(parent, R.layout.item_skin_match_schedule_info) {

        private var ccLiveDisposable: Disposable? = null

        private val mBinding by lazy { ItemSkinMatchScheduleInfoBinding.bind(itemView) }
        override fun findViews() {
            // Applies the computed width, creating layout params if the view has none yet.
            if (itemWidth > 0) {
                var layoutParams = itemView.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = itemWidth
                } else {
                    layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                itemView.layoutParams = layoutParams
            }
            // Logs the click with a position label only for two specific schedule statuses; any
            // other status maps to an empty label and is not logged.
            mBinding.tvAction.setOnActionClicked {
                val pos = when (it?.scheduleStatus) {
                    Util.d("") -> Util.d("")
                    Util.d("") -> Util.d("")
                    else -> ""
                }
                if (pos.isNotEmpty()) {
                    clkItemLog(it, pos)
                }
            }
            // Passes subscription results from the action view up to the adapter's listener, if
            // one is set.
            mBinding.tvAction.setOnSubscribeSuccess { id, info ->
                onSubscribeSuccess?.invoke(id, info)
            }
            mBinding.root.setOnClickListener {
                // Quick repeat taps are ignored; otherwise the schedule page opens with this
                // contest and schedule plus the subject context.
                if (!Utils.isFastClick()) {
                    val contestId = mBindData?.contest?.contestId
                    MatchScheduleActivity.start(context, contestId,
                        subjectInfo?.subjectId,
                        mBindData?.id,
                        subjectInfo?.squareIdOfSubject,
                        subjectInfo?.subjectName,
                        subjectInfo?.subjectTabList)
                }
            }
        }

        override fun onBindViewHolder(data: ContestScheduleInfo?, payloads: MutableList<Any>?) {
            // A payload with the marker string only reapplies the animation colour and leaves the
            // rest of the card as it is.
            if (payloads?.contains(Util.d("")) == true) {
                applyLottieColor()
            } else {
                when {
                    data == null -> {
                        // A null entry hides the card instead of binding empty fields.
                        itemView.isVisible = false
                    }
                    else -> {
                        itemView.isVisible = true
                        data.id?.let {
                            // Registers this holder for preview clicks, replacing any earlier
                            // holder stored under the same id.
                            viewHolderMap[it] = WeakReference(this)
                        }
                        initViews(data)
                    }
                }
            }
        }

        private fun initViews(scheduleInfo: ContestScheduleInfo) {
            mBinding.tvName.text = scheduleInfo.name.orEmpty()

            // The fight type and its divider are shown or hidden together, so no stray divider
            // appears without text.
            if (scheduleInfo.fightTypeDesc.isNullOrEmpty()) {
                mBinding.tvFightType.visibility = View.GONE
                mBinding.vDivider.visibility = View.GONE
            } else {
                mBinding.tvFightType.text = scheduleInfo.fightTypeDesc
                mBinding.tvFightType.visibility = View.VISIBLE
                mBinding.vDivider.visibility = View.VISIBLE
            }

            mBinding.tvAction.initData(
                subjectInfo?.subjectId,
                scheduleInfo,
                MatchLivingActionView.From.SkinZone
            )

            // Picks one of three layouts: a status text, a live layout with an animation and a top
            // image, or neither.
            when (scheduleInfo.scheduleStatus) {
                Util.d("") -> {
                    mBinding.tvState.text = Util.d("")
                    mBinding.tvState.visibility = View.VISIBLE
                    mBinding.lottieLiving.visibility = View.GONE
                    mBinding.ivSelectedMatch.visibility = View.GONE
                }
                Util.d("") -> {
                    mBinding.tvState.visibility = View.GONE

                    // The animation appears only when the live data exists and reports itself
                    // valid; only then is its colour applied.
                    val isValid = scheduleInfo.liveData?.isValid() == true
                    mBinding.lottieLiving.visibility = if (isValid) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (isValid) {
                        applyLottieColor()
                    }
                    val isMatch = shouldShowTopImage(scheduleInfo.liveData)
                    mBinding.ivSelectedMatch.visibility = if (isMatch) View.VISIBLE else View.GONE
                    // The image loads only when a top image URL is set; the view's visibility
                    // depends on the live match alone.
                    if (isMatch && !topImage.isNullOrEmpty()) {
                        GLImageLoader.build(mBinding.ivSelectedMatch)
                            .displayImage(topImage)
                            .into(mBinding.ivSelectedMatch)
                    }
                }
                else -> {
                    mBinding.tvState.visibility = View.GONE
                    mBinding.lottieLiving.visibility = View.GONE
                    mBinding.ivSelectedMatch.visibility = View.GONE
                }
            }
            // Formats the start time with the device's default locale.
            val formatter = SimpleDateFormat(Util.d(""), Locale.getDefault())
            val dateString = formatter.format(scheduleInfo.startTime)
            mBinding.tvDate.text = dateString
        }

        private fun applyLottieColor() {
            // Recolours the animation layers matched by the key path through a colour filter built
            // from liveAnimColor.
            mBinding.lottieLiving.addValueCallback(
                KeyPath(Util.d("")),
                LottieProperty.COLOR_FILTER,
                object : SimpleLottieValueCallback<ColorFilter> {
                    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>?): ColorFilter {
                        return SimpleColorFilter(liveAnimColor)
                    }
                }
            )
        }

        // True when the schedule's live stream is the one currently playing
        private fun shouldShowTopImage(liveData: CCLiveData?): Boolean {
            // Returns false when there is no provider, no current live, no liveData or no liveVal.
            // Otherwise liveVal matches if it equals the ccId, the roomId or the channelId.
            val currentLive = currentLiveProvider?.invoke()
            if (currentLive != null && liveData != null) {
                val liveVal = liveData.liveVal
                if (liveVal != null) {
                    if (liveVal == currentLive.ccId || liveVal == currentLive.roomId) {
                        return true
                    } else if (liveVal == currentLive.channelId) {
                        return true
                    }
                }
            }
            return false
        }

        private fun getPageId(): String? {
            // Uses the first visible page item of the current context to find the page id for
            // logs.
            return PageUtils.findPageId(ActivityUtils.getCurrentVisiblePageItem(context)?.firstOrNull())
        }

        private fun clkItemLog(item: ContestScheduleInfo?, pos: String?) {
            // A null item logs nothing.
            if (item != null) {
                maybeFetchCcLiveEntityThenLog(item, pos)
            }
        }

        private fun maybeFetchCcLiveEntityThenLog(item: ContestScheduleInfo, pos: String?) {
            // The page id and subject fields are read at click time, so the log uses the context
            // from that moment even if the network reply comes later.
            val pageId = getPageId()
            val liveData = item.liveData
            // Cancels any lookup from an earlier click, so only the latest click of this holder
            // can log.
            ccLiveDisposable?.dispose()
            val subjectId = subjectInfo?.subjectId
            val subjectName = subjectInfo?.subjectName
            // For live data whose type differs from the excluded one, CC live data is fetched on
            // IO and the log is written on the main thread with its room id. A failed fetch still
            // logs, with no room id.
            if (liveData != null && liveData.liveType != Util.d("")) {
                ccLiveDisposable = MatchSubjectHelper.getCCLiveData(liveData)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        val specific = it.specific as CCLiveEntity?
                        MatchSubjectLogHelper.clkTournamentZoneScheduleArea(pageId, pos.orEmpty(), subjectId, subjectName, item, specific?.roomId)
                    }, {
                        MatchSubjectLogHelper.clkTournamentZoneScheduleArea(pageId, pos.orEmpty(), subjectId, subjectName, item, null)
                    })
            } else {
                // Without usable live data the click is logged at once with no room id.
                MatchSubjectLogHelper.clkTournamentZoneScheduleArea(pageId, pos.orEmpty(), subjectId, subjectName, item, null)
            }
        }

        fun triggerAddCalender() {
            // Runs the action view's own click handling as if the user had tapped it.
            mBinding.tvAction.performClick()
        }

        fun clearDisposable() {
            // Setting the field to null after disposing lets a later call, or a new click, start
            // from a clean state.
            ccLiveDisposable?.dispose()
            ccLiveDisposable = null
        }
    }

    /**
     * Subject context passed to the action view, the schedule page and the click logs; every field
     * may be null.
     */
    class SubjectInfo(val subjectId: String?, val subjectName: String?, val squareIdOfSubject: String?, val subjectTabList: ArrayList<AppConfigEntity>?)
}
