/*
 * Shows contest schedule entries as rows in a RecyclerView, each drawn by ScheduleHolder. The
 * adapter's SubjectInfo is handed to each holder when the holder is created, so it should be set
 * before the list is shown. Tapping a row opens MatchScheduleActivity with the bound contest and
 * subject ids. Tapping the action view logs a click; for some live data it first fetches a CC live
 * room asynchronously to include its room id. The holder keeps that request's Disposable, which is
 * disposed on the next click and when the adapter recycles the view.
 */
package com.netease.gl.compfeed.match.adapter

import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemMatchScheduleInfoBinding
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
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Locale

class ScheduleV3Adapter : AdvancedAdapter() {

    /**
     * Read only in onCreateViewHolder, so holders created earlier keep whatever value was current
     * when they were made.
     */
    private var subjectInfo: SubjectInfo? = null

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                return when (viewType) {
                    // Any other view type gets an empty placeholder View.
                    TYPE_SCHEDULE -> ScheduleHolder(parent, subjectInfo)
                    else -> AnyHolder(View(parent.context))
                }
            }
        })
    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        if (holder is ScheduleHolder) {
            // Disposes any pending live-room request so its callback no longer runs once the view
            // has been recycled.
            holder.clearDisposable()
        }
    }

    /**
     * Java callers see this method as setScheduleList.
     */
    @JvmName("setScheduleList")
    fun setData(dataList: List<ContestScheduleInfo>) {
        // Replaces the whole list, with every entry as a schedule row, and then redraws
        // everything; an empty list leaves no rows.
        this.dataList = dataList.map { info ->
            BaseViewHolderData(TYPE_SCHEDULE, info)
        }
        notifyDataSetChanged()
    }

    /**
     * Does not redraw, so it only affects holders created after this call.
     */
    fun setSubjectInfo(subjectInfo: SubjectInfo?) {
        this.subjectInfo = subjectInfo
    }

    companion object {
        private const val TYPE_SCHEDULE = 1
    }

    class ScheduleHolder(parent: ViewGroup, val subjectInfo: SubjectInfo?) : BaseViewHolder<ContestScheduleInfo>(parent, R.layout.item_match_schedule_info) {
        /**
         * Created lazily on itemView, which the base holder inflates from
         * item_match_schedule_info.
         */
        private val mBinding: ItemMatchScheduleInfoBinding by lazy {
            ItemMatchScheduleInfoBinding.bind(itemView)
        }
        /**
         * Holds at most one request per holder, the one started by the latest click.
         */
        private var ccLiveDisposable: Disposable? = null
        /**
         * Reads the page id and subject fields before subscribing, so the log uses values from
         * click time. It disposes the previous request first, so after rapid clicks only the
         * latest request can still log.
         */
        private fun maybeFetchCcLiveEntityThenLog(item: ContestScheduleInfo, pos: String?) {
            val pageId = pageId
            val liveData = item.liveData
            ccLiveDisposable?.dispose()
            val subjectId = subjectInfo?.subjectId
            val subjectName = subjectInfo?.subjectName
            // Fetches only when liveData is present and its liveType differs from this constant;
            // otherwise it logs at once with a null room id.
            if (liveData != null && liveData.liveType != Util.d("")) {
                // Fetch the CC live room first so its room id can be logged with the click
                ccLiveDisposable =
                    MatchSubjectHelper.getCCLiveData(liveData)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({
                            // The room id is null when specific is null.
                            MatchSubjectLogHelper.clkTournamentZoneScheduleArea(
                                pageId,
                                pos ?: "",
                                subjectId,
                                subjectName,
                                item,
                                (it.specific as CCLiveEntity?)?.roomId
                            )
                        }) {
                            // A failed fetch still logs the click, with a null room id.
                            MatchSubjectLogHelper.clkTournamentZoneScheduleArea(
                                pageId,
                                pos ?: "",
                                subjectId,
                                subjectName,
                                item,
                                null
                            )
                        }
            } else {
                MatchSubjectLogHelper.clkTournamentZoneScheduleArea(
                    pageId,
                    pos ?: "",
                    subjectId,
                    subjectName,
                    item,
                    null
                )
            }
        }

        /**
         * A null item is ignored, so nothing is logged.
         */
        private fun clkItemLog(item: ContestScheduleInfo?, pos: String) {
            if (item == null) {
                return
            }
            maybeFetchCcLiveEntityThenLog(item, pos)
        }

        fun clearDisposable() {
            ccLiveDisposable?.dispose()
            ccLiveDisposable = null
        }

        override fun findViews() {
            // The callback receives the item; only the two matched statuses yield a non-empty
            // position, and other statuses skip logging.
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
            mBinding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Ignores repeated taps that come too quickly.
                    if (Utils.isFastClick()) {
                        return
                    }
                    // Reads the currently bound item through mBindData; missing ids are passed on
                    // as null.
                    MatchScheduleActivity.start(
                        context,
                        mBindData?.contest?.contestId,
                        subjectInfo?.subjectId,
                        mBindData?.id,
                        subjectInfo?.squareIdOfSubject,
                        subjectInfo?.subjectName,
                        subjectInfo?.subjectTabList
                    )
                }
            })
        }

        /**
         * Computed on each access from the page that is visible at that moment, not cached.
         */
        private val pageId: String
            get() = PageUtils.findPageId(ActivityUtils.getCurrentVisiblePageItem(context)?.firstOrNull())

        /**
         * A null item hides the row but keeps its position in the list.
         */
        override fun onBindViewHolder(data: ContestScheduleInfo?, payloads: MutableList<Any>) {
            if (data == null) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                initViews(data)
            }
        }

        private fun initViews(scheduleInfo: ContestScheduleInfo) {
            mBinding.tvName.text = scheduleInfo.name ?: ""
            val fightTypeName = scheduleInfo.fightTypeDesc ?: ""
            // A null or empty description hides the fight-type label.
            if (fightTypeName.isEmpty()) {
                mBinding.tvFightType.visibility = View.GONE
            } else {
                mBinding.tvFightType.text = fightTypeName
                mBinding.tvFightType.visibility = View.VISIBLE

            }
            // Rebinds the action view to the current item and subject on every bind.
            mBinding.tvAction.initData(subjectInfo?.subjectId, scheduleInfo, MatchLivingActionView.From.Zone)
            val state = scheduleInfo.scheduleStatus
            // The first matched status shows the state unselected and shows the action view. The
            // second shows it selected and visible. Any other status hides the state label.
            when (state) {
                Util.d("") -> {
                    mBinding.tvState.text = Util.d("")
                    mBinding.tvState.isSelected = false
                    mBinding.tvAction.visibility = View.VISIBLE
                }
                Util.d("") -> {
                    mBinding.tvState.text = Util.d("")
                    mBinding.tvState.isSelected = true
                    mBinding.tvState.visibility = View.VISIBLE
                }

                else -> {
                    mBinding.tvState.visibility = View.GONE
                }
            }
            // A new formatter with the device's default locale is built on each bind.
            mBinding.tvDate.text =
                SimpleDateFormat(Util.d(""), Locale.getDefault()).format(
                    scheduleInfo.startTime
                )
        }
    }

    /**
     * Subject fields shared by all holders and passed on to MatchScheduleActivity and the click
     * log; any field may be null.
     */
    class SubjectInfo(
        val subjectId: String?,
        val subjectName: String?,
        val squareIdOfSubject: String?,
        val subjectTabList: ArrayList<AppConfigEntity>?
    )
}
