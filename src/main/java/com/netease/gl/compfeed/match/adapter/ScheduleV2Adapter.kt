/*
 * Shows a list of match schedule cards, each with a shared header and one of three sub-cards
 * picked by the schedule's fightType. setData wraps every ContestScheduleInfo, together with one
 * shared background, into a single view type. The delegate builds a ScheduleHolder, which copies
 * the subject id and name at creation, so setSubjectInfo must be called before holders are created
 * for them to see the values. A click on a card may first fetch CC live data through Rx and then
 * logs it. The adapter disposes that pending fetch when the holder is recycled.
 */
package com.netease.gl.compfeed.match.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemMassBattleCardBinding
import com.netease.gl.compfeed.databinding.ItemMatchRankCardBinding
import com.netease.gl.compfeed.databinding.ItemMatchScheduleCardBinding
import com.netease.gl.compfeed.databinding.ItemSoloCardBinding
import com.netease.gl.compfeed.match.ContestScheduleUIData
import com.netease.gl.compfeed.match.MatchSubjectHelper
import com.netease.gl.compfeed.match.dialog.MatchScheduleTeamsDetailDialog
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.ScheduleTeamInfo
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale

class ScheduleV2Adapter: AdvancedAdapter() {

    private var mSubjectId: String? = null
    private var mSubjectName: String? = null

    init {
        // Only TYPE_SCHEDULE gets a real holder. Any other view type gets an empty View with a
        // no-op holder, so an unexpected type renders as nothing instead of failing.
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return if (viewType == TYPE_SCHEDULE) {
                    // The current subject fields are read here, once per holder. Holders that
                    // already exist keep the values they were built with.
                    ScheduleHolder(parent, mSubjectId, mSubjectName)
                } else {
                    // 非法type
                    AnyHolder(View(parent.context))
                }
            }
        })
    }

    /**
     * Placeholder holder for unknown view types. Both findViews and bind do nothing.
     */
    class AnyHolder(view: View) : BaseViewHolder<Any?>(view) {
        override fun findViews() {

        }

        override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>) {

        }
    }

    /**
     * Disposing here stops a CC live request started for the previous item from logging after this
     * holder is reused for another item.
     */
    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        if (holder is ScheduleHolder) {
            holder.clearDisposable()
        }
    }

    /**
     * Replaces the whole list and refreshes everything. Each item gets the same background, and an
     * empty list clears the adapter.
     */
    fun setData(dataList: List<ContestScheduleInfo>, background: String?) {
        val finalDataList = dataList.map {
            BaseViewHolderData(TYPE_SCHEDULE, ContestScheduleUIData(it, background))
        }
        this.dataList = finalDataList
        notifyDataSetChanged()
    }

    fun setSubjectInfo(subjectId: String?, subjectName: String?) {
        mSubjectId = subjectId
        mSubjectName = subjectName
    }

    /**
     * The three sub-card bindings start as null. Each one is inflated from its ViewStub the first
     * time its fightType is bound, then kept for the holder's lifetime and only shown or hidden
     * after that.
     */
    class ScheduleHolder(parent: ViewGroup, val subjectId:String?, val subjectName: String?): BaseViewHolder<ContestScheduleUIData>(parent, R.layout.item_match_schedule_card) {
        private val mBinding by lazy {
            ItemMatchScheduleCardBinding.bind(itemView)
        }
        private var mGroupBinding: ItemMassBattleCardBinding? = null
        private var mBattleBinding: ItemSoloCardBinding? = null
        private var mScoreBinding: ItemMatchRankCardBinding? = null
        /**
         * Passed to every status view so that status clicks go through the same logging path as
         * clicks on the team areas.
         */
        private val onClickStatus: (ContestScheduleInfo?, String) -> Unit = { item, pos ->
            clkItem(item, pos)
        }

        // cc直播信息请求的订阅
        private var ccLiveDisposable: Disposable? = null

        override fun findViews() {
        }

        /**
         * A null item hides the whole card. Otherwise the header is filled first, and all three
         * sub-cards are hidden before one is shown. This matters because a reused holder may still
         * show the sub-card from a different fightType. A fightType that matches no branch hides
         * the whole item.
         */
        override fun onBindViewHolder(data: ContestScheduleUIData?, payloads: MutableList<Any>) {
            val t = data?.data
            val background = data?.background
            if (t == null) {
                itemView.visibility = View.GONE
                return
            }
            itemView.visibility = View.VISIBLE
            initCommon(t, background)
            mGroupBinding?.root?.visibility = View.GONE
            mBattleBinding?.root?.visibility = View.GONE
            mScoreBinding?.root?.visibility = View.GONE
            when (t.fightType) {
                Util.d("") -> {
                    onGroupType(t)
                }
                Util.d("") -> {
                    onBattleType(t)
                }
                Util.d("") -> {
                    onScoreType(t)
                }
                else -> {
                    itemView.visibility = View.GONE
                }
            }
        }

        /**
         * Inflation happens only while mGroupBinding is null. If the stub yields no view, the
         * binding stays null and the apply block below is skipped.
         */
        private fun onGroupType(scheduleInfo: ContestScheduleInfo) {
            if (mGroupBinding == null) {
                mGroupBinding = mBinding.vMassCard.getViewStub()?.inflate()?.let {
                    DataBindingUtil.bind(it)
                }
            }
            mGroupBinding?.root?.visibility = View.VISIBLE
            mGroupBinding?.apply {
                tvFightTypeDesc.text = scheduleInfo.fightTypeDesc
                tvStatus.initData(subjectId, scheduleInfo, onClickStatus)
                // Both state rows are reset first because a reused holder may have shown either
                // one.
                llMatchStateJoined.visibility = View.GONE
                llMatchStateWin.visibility = View.GONE

                // Fills the three head slots from the first three teams. A missing team still gets
                // the placeholder logo; for example, with two teams the third head shows the
                // default logo. No name view is passed here, so only the images are set.
                fun showAllTeam(){
                    llMatchStateJoined.visibility = View.VISIBLE
                    for (i in 0 until 3) {
                        val info = scheduleInfo.teams?.getOrNull(i)
                        val view = when (i) {
                            0 -> ivTeamHead1
                            1 -> ivTeamHead2
                            2 -> ivTeamHead3
                            else -> null
                        }
                        displayTeam(view, null, info)
                    }
                    // isFastClick drops repeated taps. A valid tap opens the team list and logs
                    // the click.
                    llMatchStateJoined.setOnClickListener {
                        if (!Utils.isFastClick()) {
                            handleShowTeams(scheduleInfo.teams)
                            clkItem(scheduleInfo, Util.d(""))
                        }
                    }
                }

                // Only the first team marked win == true counts. When there is a winner, only the
                // winner row is shown; otherwise the all-teams row is shown.
                val winTeam = scheduleInfo.teams?.firstOrNull {
                    it.win == true
                }
                if (winTeam != null){
                    llMatchStateWin.visibility = View.VISIBLE
                    GLImageLoader.build(ivTeamHead).displayAvatar(winTeam.logo)
                        .setPlaceHolder(R.drawable.ic_schedule_team_default_logo)
                        .into(ivTeamHead)
                    // For example, a seven-character name becomes its first four characters plus
                    // the ellipsis suffix.
                    tvTeamName.text = winTeam.name.ellipsis(4)
                    llMatchStateWin.setOnClickListener {
                        if (!Utils.isFastClick()) {
                            handleShowTeams(scheduleInfo.teams)
                            clkItem(scheduleInfo, Util.d(""))
                        }
                    }
                }else{
                    showAllTeam()
                }
            }
        }

        /**
         * Two teams are shown side by side. Each win badge is visible only when win is exactly
         * true, so null and false both hide it.
         */
        private fun onBattleType(scheduleInfo: ContestScheduleInfo) {
            if (mBattleBinding == null) {
                mBattleBinding = mBinding.vSoloCard.getViewStub()?.inflate()?.let {
                    DataBindingUtil.bind(it)
                }
            }
            mBattleBinding?.root?.visibility = View.VISIBLE
            mBattleBinding?.apply {
                tvStatus.initData(subjectId, scheduleInfo, onClickStatus)
                scheduleInfo.apply {
                    // A missing first or second team still shows the placeholder logo and the
                    // fallback name.
                    var info = teams?.getOrNull(0)
                    displayTeam(ivTeamAvatar1, tvTeamName1, info)
                    ivWin1.visibility = if (info?.win == true) View.VISIBLE else View.GONE

                    info = teams?.getOrNull(1)
                    displayTeam(ivTeamAvatar2, tvTeamName2, info)
                    ivWin2.visibility = if (info?.win == true) View.VISIBLE else View.GONE
                }
            }
        }

        /**
         * Same layout as the battle card, but each team shows its score. A null team or a null
         * score falls back to the Util.d text.
         */
        private fun onScoreType(scheduleInfo: ContestScheduleInfo) {
            if (mScoreBinding == null) {
                mScoreBinding = mBinding.vRankCard.getViewStub()?.inflate()?.let {
                    DataBindingUtil.bind(it)
                }
            }
            mScoreBinding?.root?.visibility = View.VISIBLE
            mScoreBinding?.apply {
                tvStatus.initData(subjectId, scheduleInfo, onClickStatus)
                scheduleInfo.apply {
                    var info = teams?.getOrNull(0)
                    displayTeam(ivTeamAvatar1, tvTeamName1, info)
                    tvRank1.text = info?.score?.toString() ?: Util.d("")

                    info = teams?.getOrNull(1)
                    displayTeam(ivTeamAvatar2, tvTeamName2, info)
                    tvRank2.text = info?.score?.toString() ?: Util.d("")
                }
            }
        }

        /**
         * Does nothing at all when imageView is null, and sets the name only when the image view
         * is also present. A null team loads a null logo, so the placeholder shows, and the name
         * falls back to the Util.d text.
         */
        private fun displayTeam(imageView: ImageView?, textView: TextView?, team: ScheduleTeamInfo?) {
            if (imageView != null) {
                imageView.visibility = View.VISIBLE
                GLImageLoader.build(imageView).displayAvatar(team?.logo)
                    .setPlaceHolder(R.drawable.ic_schedule_team_default_logo)
                    .into(imageView)
                if (textView != null) {
                    textView.text = team?.name ?: Util.d("")
                }
            }
        }

        /**
         * Can be called any number of times. After the first call the reference is null and later
         * calls do nothing.
         */
        fun clearDisposable() {
            ccLiveDisposable?.dispose()
            ccLiveDisposable = null
        }

        /**
         * A null or empty list shows a toast instead of opening the dialog.
         */
        private fun handleShowTeams(teams:List<ScheduleTeamInfo>?) {
            if (teams.isNullOrEmpty()) {
                ToastUtil.showToast(context, Util.d(""))
            } else {
                val dialog = MatchScheduleTeamsDetailDialog(context, teams)
                dialog.show()
            }
        }

        /**
         * Uses the last entry of the page items that are visible for this holder's context.
         */
        private fun getPageId(): String? {
            val activity = context
            val pageItems = ActivityUtils.getCurrentVisiblePageItem(activity)
            return PageUtils.findPageId(pageItems?.last())
        }

        /**
         * A null item is ignored, so nothing is logged.
         */
        private fun clkItem(item: ContestScheduleInfo?, pos: String?) {
            item?.also {
                maybeFetchCcLiveEntityThenLog(it, pos)
            }
        }

        /**
         * The page id is read before any async work, so it reflects the page at click time.
         */
        private fun maybeFetchCcLiveEntityThenLog(item: ContestScheduleInfo, pos: String?) {
            val pageId = getPageId()
            // log cc
            val liveData = item.liveData
            // Only the latest click's fetch can finish. An earlier pending fetch is cancelled and
            // never logs.
            ccLiveDisposable?.dispose()
            // When live data exists and its liveType differs from the compared value, the log
            // waits for the CC live entity so it can include the room id. A failed fetch still
            // logs, with a null room id. Without live data, the log is written at once. Each click
            // that is not cancelled logs exactly once.
            if (liveData != null && liveData.liveType != Util.d("")) {
                ccLiveDisposable = MatchSubjectHelper.getCCLiveData(liveData).compose(Rx2Schedulers.observableIoToMain()).subscribe({ result ->
                    val roomId = (result.specific as CCLiveEntity?)?.roomId
                    MatchSubjectLogHelper.clkRaceSubjectScheduleArea(pageId, pos?:"",
                        subjectId, subjectName,
                        item, roomId)
                }) { t ->
                    MatchSubjectLogHelper.clkRaceSubjectScheduleArea(pageId, pos ?: "",
                        subjectId, subjectName,
                        item, null)
                }
            }else{
                MatchSubjectLogHelper.clkRaceSubjectScheduleArea(pageId, pos ?: "",
                    subjectId, subjectName,
                    item, null)
            }
        }

        /**
         * A null or empty background uses the built-in banner drawable; otherwise the background
         * string is loaded as an image.
         */
        private fun initCommon(scheduleInfo: ContestScheduleInfo,
                               background: String?){
            if (background.isNullOrEmpty()) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.bg_match_top_banner)
                mBinding.rivTopBanner.setImageDrawable(drawable)
            } else {
                GLImageLoader.build(mBinding.rivTopBanner)
                    .displayImage(background)
                    .into(mBinding.rivTopBanner)
            }
            mBinding.tvName.text = scheduleInfo.name ?: ""
            // Only the first status branch sets the live icon and the red color. The other
            // branches clear the icon explicitly, because a reused holder could still carry it
            // from an earlier bind.
            if (scheduleInfo.scheduleStatus == Util.d("")) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_match_living)
                mBinding.tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                mBinding.tvState.text = Util.d("")
                mBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_FA4A4A))
            } else if (scheduleInfo.scheduleStatus == Util.d("")) {
                mBinding.tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                mBinding.tvState.text = Util.d("")
                mBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_63636D))
            } else {
                mBinding.tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                mBinding.tvState.text = Util.d("")
                mBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_63636D))
            }
            // A new formatter is built on every bind and uses the device's default locale.
            mBinding.tvDate.text = SimpleDateFormat(Util.d(""), Locale.getDefault()).format(scheduleInfo.startTime)
        }

        /**
         * A null or blank string returns the fallback text. A string longer than count keeps its
         * first count characters plus ellipsisStr. With count 4, "ABCDE" becomes "ABCD" plus the
         * suffix, and "ABCD" is returned unchanged.
         */
        private fun String?.ellipsis(count: Int, ellipsisStr: String = Util.d("")) = when {
            this == null || this.isBlank() -> Util.d("")
            length > count -> substring(0, count) + ellipsisStr
            else -> this
        }
    }

    companion object {
        /**
         * The only view type that setData produces.
         */
        private const val TYPE_SCHEDULE = 1
    }
}
