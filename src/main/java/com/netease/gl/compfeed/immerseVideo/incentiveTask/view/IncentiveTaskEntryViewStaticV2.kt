/*
 * Shows an incentive-task entry inside a FrameLayout and logs how users interact with it.
 * bindActInfo loads the icons, wires the three click targets and links the collapsed and expanded
 * layouts to the shared expand LiveData. bindLifeCycle stores the owner that is used for page-id
 * lookup and for observing that LiveData, so it must run before bindActInfo for the observer to be
 * attached. Exposure is logged on ON_RESUME when data and a page id exist; otherwise needLogExp
 * defers it to the next bindActInfo that finds the owner resumed.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryStaticV2Binding
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExpandHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.Locale
import imageformat.ImageFormatSelector

class IncentiveTaskEntryViewStaticV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr),
    IIncentiveTaskEntryView {
    companion object {
        private const val TAG = "IncentiveTaskEntryViewStaticV2"
    }

    private val binding: ViewIncentiveTaskEntryStaticV2Binding
    /**
     * Stays null until the first non-null bindActInfo call; the click handlers and the resume
     * observer read it at the moment they fire.
     */
    private var incentiveTaskData: IncentiveTaskData? = null
    /**
     * Page ids are looked up by casting this owner first to Fragment and then to Activity; while
     * it is null, every lookup yields null and no events are logged.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set when ON_RESUME arrives before data or a page id is available, and cleared only when
     * logExp actually tracks an event.
     */
    private var needLogExp = false

    init {
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_incentive_task_entry_static_v2,
            this,
            true
        )
    }

    /**
     * Null data returns early, so the view keeps its previous visibility and listeners.
     */
    override fun bindActInfo(incentiveTaskData: IncentiveTaskData?) {
        if (incentiveTaskData == null) {
            return
        }
        showNormalEntry(incentiveTaskData)
        visibility = View.VISIBLE
        this.incentiveTaskData = incentiveTaskData
        binding.rlEntry.setOnClickListener {
            ViewClickTracker.trackClick(it)
            jumpToTaskCenter()
        }
        // The click is logged after onClickClose has run, so the expand value in getLogMap is read
        // after the helper has acted.
        binding.ivClose.setOnClickListener {
            ViewClickTracker.trackClick(it)
            IncentiveTaskExpandHelper.onClickClose(context)
            this.incentiveTaskData?.let {
                val pageId =
                    PageUtils.findPageId(lifecycleOwner as? Fragment)
                        ?: PageUtils.findPageId(lifecycleOwner as? Activity)
                logClk(it, pageId, Util.d(""))
            }

        }
        // Logging runs before saveEntryExpand(true), so the recorded expand value is the state
        // before this click.
        binding.rlClosed.setOnClickListener {
            ViewClickTracker.trackClick(it)
            this.incentiveTaskData?.let {
                val pageId =
                    PageUtils.findPageId(lifecycleOwner as? Fragment)
                        ?: PageUtils.findPageId(lifecycleOwner as? Activity)
                logClk(it, pageId, Util.d(""))
            }
            IncentiveTaskExpandHelper.saveEntryExpand(true)
        }

        // The collapsed-state icon uses corner radius 4, while the main icon uses 8.
        GLImageLoader.build(binding.ivClosed)
            .displayRoundImage(incentiveTaskData.newIcon, 4)
            .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
            .into(binding.ivClosed)
        // When bindLifeCycle has not run yet, no observer is attached, and the collapsed and
        // expanded layouts keep their XML visibility.
        lifecycleOwner?.let { owner ->
            IncentiveTaskExpandHelper.isExpandLd.observe(owner, Observer {
                // true shows rlExpand and hides rlClosed; false does the reverse, so exactly one
                // of them is visible after each emission.
                if (it) {
                    binding.rlClosed.visibility = View.GONE
                    binding.rlExpand.visibility = View.VISIBLE
                } else {
                    binding.rlClosed.visibility = View.VISIBLE
                    binding.rlExpand.visibility = View.GONE
                }

            })
        }
        // This handles a resume that came before the data. For example, ON_RESUME arrives while
        // incentiveTaskData is null, so the flag is set; this call then finds the owner RESUMED
        // and logs, and logExp clears the flag. If the owner is not resumed, the flag stays set
        // for the next ON_RESUME.
        if (needLogExp) {
            val isResume =
                lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED
            if (isResume) {
                val pageId =
                    PageUtils.findPageId(lifecycleOwner as? Fragment)
                        ?: PageUtils.findPageId(lifecycleOwner as? Activity)
                logExp(incentiveTaskData, pageId)
            }
        }
    }


    /**
     * The icon URL decides whether to load an animated image or a rounded static one; both loaders
     * fall back to the same placeholder.
     */
    private fun showNormalEntry(incentiveTaskData: IncentiveTaskData?) {
        if (incentiveTaskData == null) {
            return
        }
        val iconUrl = incentiveTaskData.newIcon
        // Icons matching the marker are loaded as animated images
        val useGif =
            iconUrl?.lowercase(Locale.ROOT)?.contains(Util.d("")) == true
        if (useGif) {
            GLImageLoader.build(binding.ivIcon)
                .options()
                .setFormat(ImageFormatSelector.gifFormat())
                .setAsGif()
                .load(iconUrl)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
                .into(binding.ivIcon)
        } else {
            GLImageLoader.build(binding.ivIcon)
                .displayRoundImage(incentiveTaskData.newIcon, 8)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
                .into(binding.ivIcon)
        }
        binding.rlEntry.visibility = View.VISIBLE
    }


    /**
     * squareId may be null when no data is bound; the page is launched first, and the click is
     * logged only when data exists.
     */
    private fun jumpToTaskCenter() {
        val webUrl =
            DiscoverVideoConfigHelper.getIncentiveTaskCenterUrl(incentiveTaskData?.squareId, Util.d(""))
        Sdks.serviceH5Sdk
            .webLaunchUtil()
            .launch(context, webUrl)
        incentiveTaskData?.let {
            val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                ?: PageUtils.findPageId(lifecycleOwner as? Activity)
            logClk(it, pageId, Util.d(""))
        }

    }

    /**
     * A new map is built on each call, so logClk can add its click type without touching other
     * events; one entry depends on the current isExpand.
     */
    private fun getLogMap(
        incentiveTaskData: IncentiveTaskData,
        pageId: String
    ): MutableMap<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        map[Util.d("")] = Util.d("")
        map[Util.d("")] = pageId
        map[Util.d("")] = ""
        map[Util.d("")] = ""
        map[Util.d("")] =
            if (IncentiveTaskExpandHelper.isExpand) Util.d("") else Util.d("")
        return map
    }

    /**
     * The event is dropped when no page id could be resolved from the lifecycle owner.
     */
    private fun logClk(
        incentiveTaskData: IncentiveTaskData,
        pageId: String?,
        clickType: String
    ) {
        if (pageId == null) {
            return
        }
        val map: MutableMap<String, String> = getLogMap(incentiveTaskData, pageId)
        map[Util.d("")] = clickType
        Sdks.serviceLogSdk
            .eventTracker()
            .trackEvent(Util.d(""), map)
    }

    /**
     * The flag is reset only after a page id is confirmed, so a failed attempt can still be
     * retried later.
     */
    private fun logExp(incentiveTaskData: IncentiveTaskData, pageId: String?) {
        if (pageId == null) {
            return
        }
        needLogExp = false
        Sdks.serviceLogSdk
            .eventTracker()
            .trackEvent(
                Util.d(""),
                getLogMap(incentiveTaskData, pageId)
            )

    }


    /**
     * Every call adds another observer to the given owner's lifecycle and replaces the stored
     * owner.
     */
    override fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    if (event == Lifecycle.Event.ON_RESUME) { //活动入口曝光
                        val pageId =
                            PageUtils.findPageId(lifecycleOwner as? Fragment)
                                ?: PageUtils.findPageId(lifecycleOwner as? Activity)
                        // Logging needs both values; a missing one defers the exposure through
                        // needLogExp instead.
                        if (incentiveTaskData != null && pageId != null) {
                            logExp(incentiveTaskData!!, pageId)
                        } else {
                            needLogExp = true
                        }
                    }

                }
            }
        )
    }


    override fun onDestroy() {

    }

    override fun onVideoPageLoaded(isFragmentVisible: Boolean) {

    }

    /**
     * This entry always reports the STATIC type.
     */
    override fun getType(): IncentiveTaskEntryView.TaskEntryType =
        IncentiveTaskEntryView.TaskEntryType.STATIC

}
