/*
 * Shows a monthly daily-reward card in a feed list: a horizontal strip of day items, a tip line
 * with the claimed-day count, an expand/collapse toggle and a long-cycle milestone row. Observers
 * registered in onFindViews track loading state, the bound role and app info from logic. Each
 * app-info result rewrites completeCount, todayHasApplied and monthRemainDay, which the day view
 * holders read to choose each item's cover and click listener. Binding parses the config ext JSON
 * for tip texts and a color, loads the day list, then replays the current app info. Clicking
 * today's unclaimed day applies the reward, and the callback bumps the counters and opens a
 * success dialog.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentWelfareMonthBinding
import com.netease.gl.compfeed.databinding.ItemDayRewardBinding
import com.netease.gl.compfeed.databinding.ItemWelfareLongRewardBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.dialog.LargeGiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MileStoneTask
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import org.json.JSONObject

class ComponentWelfareMonthHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : ComponentWelfareBaseHolder<HolderComponentWelfareMonthBinding>(
    parent,
    R.layout.holder_component_welfare_month,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    /**
     * Number of days already claimed this month, which is also the adapter position of today's
     * item. Each app-info result and onUnbindRole reset it, and a successful apply increments it
     * locally.
     */
    var completeCount = 0
    /**
     * Whether today's item has been claimed; it picks between the apply listener and the check
     * listener for today's item and decides whether the card starts collapsed.
     */
    var todayHasApplied = false
    /**
     * Read only to show the next arrow on today's claimed item when it is above zero.
     */
    var monthRemainDay = 0

    /**
     * Read fresh from the LiveData on every access, so it is null until that data has loaded.
     */
    val neteaseVipWelfareDataList: List<NeteaseVipWelfareData>?
        get() = logic.vipWelfareDailyDataWrapperLd().value?.first

    /**
     * Created on first use in onFindViews; the adapter keeps this holder so its view holders can
     * read the counters and call back into logic.
     */
    private val rewardAdapter by lazy(LazyThreadSafetyMode.NONE) { MonthRewardAdapter(context, this) }

    /**
     * Filled by parseExt and used by setTips only when both head and tail are non-empty; otherwise
     * string resources are shown.
     */
    private var signTipsHead: String? = null
    private var signTipsTail: String? = null
    private var dayColor: String? = null
    private var defaultTips: String? = null

    /**
     * NONE_CONFIG hides the whole card. For other states, LOADING shows the vFramework placeholder
     * and hides rlMain, and any other state does the reverse; INVISIBLE keeps both views' space in
     * the layout.
     */
    private val loadingObserver = Observer<LoadingState> {
        if (it == LoadingState.NONE_CONFIG) {
            show(false)
        } else {
            binding.rlMain.visibility = if (it == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
            binding.vFramework.visibility = if (it != LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Only a null role is handled here, resetting the card to its unbound look; a non-null role is
     * reflected through the app-info result instead.
     */
    private val roleObserver = Observer<RoleEntity?> {
        if (it == null) {
            onUnbindRole()
        }
    }

    private val appInfoObserver = Observer<GetAppInfoProto?> {
        onAppInfoResult(it)
    }

    override fun getWelfareType(): String {
        return Util.d("")
    }

    /**
     * Observers are attached once per view setup, tied to lifecycleOwner, rather than on each
     * bind.
     */
    override fun onFindViews() {
        binding.rvMonth.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rewardAdapter.setDelegate(RewardDelegate(rewardAdapter))
        binding.rvMonth.adapter = rewardAdapter
        binding.llState.setOnClickListener {
            if (binding.flExpand.visibility == View.VISIBLE) onCollapse() else onExpand()
        }
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        logic.roleEntityLd().observe(lifecycleOwner, roleObserver)
        logic.appInfoLd().observe(lifecycleOwner, appInfoObserver)
    }

    /**
     * Order matters: parseExt runs before onAppInfoResult so setTips sees the new texts, and
     * setData runs before it so the scroll clamp uses the new item count.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data?.config?.extString?.let { parseExt(it) }
        rewardAdapter.setData(data?.config?.itemList ?: emptyList())
        onAppInfoResult(logic.appInfoLd().value)
    }

    /**
     * Expanded shows flExpand and the up arrow; logic.setExpand records the state.
     */
    fun onExpand() {
        binding.flExpand.visibility = View.VISIBLE
        binding.flCollapse.visibility = View.GONE
        binding.ivStateArrow.setImageResource(R.drawable.ic_game_welfare_up_arrow)
        logic.setExpand(true)
    }

    fun onCollapse() {
        binding.flExpand.visibility = View.GONE
        binding.flCollapse.visibility = View.VISIBLE
        binding.ivStateArrow.setImageResource(R.drawable.ic_game_welfare_down_arrow)
        logic.setExpand(false)
    }

    /**
     * A null or failed result shows the unbound look when no role is cached and hides the card
     * when one is. A missing monthDailyRewardBag also hides it.
     */
    private fun onAppInfoResult(appInfo: GetAppInfoProto?) {
        if (appInfo == null || !appInfo.result.isSuccess()) {
            if (logic.getRoleEntityCache() == null) onUnbindRole() else show(false)
            return
        }
        val monthReward = appInfo.monthDailyRewardBag
        if (monthReward == null) {
            show(false)
            return
        }
        show(true)
        completeCount = monthReward.actual
        todayHasApplied = monthReward.applied
        monthRemainDay = monthReward.monthRemainDay
        // The adapter's monthReward being non-null is what switches day items from the plain
        // video-stream listener to the per-day branches.
        rewardAdapter.monthReward = monthReward
        rewardAdapter.notifyDataSetChanged()
        setTips(completeCount.toString())
        binding.llState.visibility = if (todayHasApplied) View.VISIBLE else View.GONE
        // Once today is claimed, the toggle is shown and the card starts collapsed; while
        // unclaimed the toggle is hidden and the card stays expanded.
        if (todayHasApplied) onCollapse() else onExpand()
        // Clamps the target to the last position, and to 0 for an empty list. For example,
        // completeCount 5 with 3 items gives min(5, 2) = 2, and with 0 items max(-1, 0) = 0.
        binding.rvMonth.scrollToPosition(completeCount.coerceAtMost((rewardAdapter.itemCount - 1).coerceAtLeast(0)))
        val mileStoneTask = logic.getMileStoneTask(appInfo.longCycleRewardBag, viewModel.getAccumulateConfigs())
        // Cleared first so repeated results do not stack milestone rows.
        binding.llNotDone.removeAllViews()
        if (mileStoneTask != null) {
            binding.tvDone.visibility = View.GONE
            binding.llNotDone.visibility = View.VISIBLE
            binding.llNotDone.addView(newItemWelfareLongRewardBinding(mileStoneTask).root)
        } else {
            binding.tvDone.visibility = View.VISIBLE
            binding.llNotDone.visibility = View.GONE
        }
    }

    /**
     * Shows the card with zero progress; a null monthReward makes every day item use
     * VideoStreamClickListener, and setTips(null) switches to the default tip.
     */
    private fun onUnbindRole() {
        show(true)
        completeCount = 0
        todayHasApplied = false
        rewardAdapter.monthReward = null
        rewardAdapter.notifyDataSetChanged()
        binding.rvMonth.scrollToPosition(0)
        setTips(null)
        binding.llState.visibility = View.GONE
        onExpand()
    }

    /**
     * Refreshes logic first. When the passed long-cycle bag yields a milestone task, the large
     * dialog is shown and nothing else. Otherwise the normal dialog appears only for a non-empty
     * rewardList, with VIP rewards attached, so an empty list shows no dialog.
     */
    fun onAppliedReward(
        cdKey: String?,
        rewardList: List<RewardInfo>?,
        vipList: List<IReward>?,
        appKey: String,
        longCycleRewardBag: List<GiftRewardBag>
    ) {
        logic.refresh()
        val mileStoneTask = logic.getMileStoneTask(longCycleRewardBag, viewModel.getAccumulateConfigs())
        if (mileStoneTask != null) {
            LargeGiftRewardApplySuccess4ComponentWelfare(
                context, pageId, rewardList, logic.getDialogExt(), appKey, mileStoneTask, cdKey
            ).show()
            return
        }
        if (!rewardList.isNullOrEmpty()) {
            GiftRewardApplySuccess4ComponentWelfare(
                context,
                lifecycleOwner,
                GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                pageId,
                rewardList,
                logic.getDialogExt(), appKey,
                null, null, null, null, null,
                cdKey,
                squareId
            ).apply {
                setVipWelfare(vipList, logic.vipWelfareDailyDataWrapperLd().value?.second)
            }.show()
        }
    }

    /**
     * Builds one milestone row inflated without a parent, so its layout params are set here for
     * the LinearLayout it is added to.
     */
    private fun newItemWelfareLongRewardBinding(task: MileStoneTask): ItemWelfareLongRewardBinding {
        val binding = DataBindingUtil.inflate<ItemWelfareLongRewardBinding>(
            LayoutInflater.from(context), R.layout.item_welfare_long_reward, null, false
        )
        binding.root.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER_VERTICAL }
        // A blank milestone_text is replaced by fixed pieces around mileRemainDay; otherwise
        // mileRemainDay is substituted into milestone_text.
        binding.tvName.text =
            if (task.milestone_text.isNullOrBlank()) Util.d("") + task.mileRemainDay + Util.d("")
            else task.milestone_text.replace(Util.d(""), task.mileRemainDay)
        binding.llLongRewardList.removeAllViews()
        // Each picture becomes a 24dp square icon with a 4dp start margin, 28dp per icon in total,
        // which SetMaxWidthRunnable subtracts.
        task.milestonePicList.forEach {
            val iconView = ImageView(context)
            val sizePx = DisplayUtil.dip2px(context, 24f)
            binding.llLongRewardList.addView(iconView, RelativeLayout.LayoutParams(sizePx, sizePx).apply {
                marginStart = DisplayUtil.dip2px(context, 4f)
            })
            GLImageLoader.build(context).displayImage(it).into(iconView)
        }
        // Posted so the root width is known after layout before the name's max width is computed.
        binding.root.post(SetMaxWidthRunnable(binding, this, task))
        return binding
    }

    /**
     * optString yields an empty string for absent keys, so defaultTips and dayColor are always
     * overwritten. The head and tail change only when the split gives exactly two parts. Malformed
     * JSON changes nothing.
     */
    private fun parseExt(ext: String) {
        try {
            val obj = JSONObject(ext)
            defaultTips = obj.optString(Util.d(""))
            val splits = obj.optString(Util.d("")).split(Util.d(""))
            if (splits.size == 2) {
                signTipsHead = splits[0]
                signTipsTail = splits[1]
            }
            dayColor = obj.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }

    /**
     * A non-null day shows the count between head and tail texts, colored from dayColor. Null
     * hides the count and tail with INVISIBLE so the line keeps its height, and shows defaultTips
     * or a resource.
     */
    private fun setTips(day: String?) {
        if (day != null) {
            binding.tvDay.visibility = View.VISIBLE
            binding.tvTips2.visibility = View.VISIBLE
            binding.tvDay.text = day
            if (!signTipsHead.isNullOrEmpty() && !signTipsTail.isNullOrEmpty()) {
                binding.tvTips1.text = signTipsHead
                binding.tvTips2.text = signTipsTail
            } else {
                binding.tvTips1.setText(R.string.welfare_week_launch_tips)
                binding.tvTips2.setText(R.string.welfare_day)
            }
            binding.tvDay.setTextColor(
                try {
                    Color.parseColor(dayColor)
                } catch (e: Exception) {
                    ContextCompat.getColor(context, R.color.color_FED002)
                }
            )
        } else {
            binding.tvDay.visibility = View.INVISIBLE
            binding.tvTips2.visibility = View.INVISIBLE
            binding.tvDay.text = null
            if (defaultTips.isNullOrEmpty()) {
                binding.tvTips1.setText(R.string.welfare_launch_game_tips)
            } else {
                binding.tvTips1.text = defaultTips
            }
        }
    }

    /**
     * GONE alone is not enough inside the recycler row, so height is also forced to 0 when hiding
     * and back to WRAP_CONTENT when showing.
     */
    private fun show(show: Boolean) {
        itemView.visibility = if (show) View.VISIBLE else View.GONE
        binding.root.layoutParams.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        binding.root.requestLayout()
    }

    /**
     * Creates every day item as view type 0, with the inflated layout's padding cleared.
     */
    class RewardDelegate(private val adapter: MonthRewardAdapter): BaseDelegate<AppConfigEntity>() {
        override fun getItemViewType(data: AppConfigEntity?, pos: Int): Int {
            return 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            val binding = DataBindingUtil.inflate<ItemDayRewardBinding>(
                LayoutInflater.from(adapter.context),
                R.layout.item_day_reward,
                parent,
                false
            )
            binding.root.setPadding(0, 0, 0, 0)
            return adapter.RewardVH(binding)
        }
    }

    /**
     * Day list adapter whose monthReward is null when there is no app info or no bound role.
     */
    class MonthRewardAdapter(
        val context: Context,
        val holder: ComponentWelfareMonthHolder
    ) : BaseAdapter<AppConfigEntity>() {

        var monthReward: GiftRewardBag? = null

        inner class RewardVH(private val binding: ItemDayRewardBinding): BaseViewHolder<AppConfigEntity>(
            binding.root
        ) {

            // Days before completeCount are drawn; day completeCount is today's, applied or not; later days wait.
            override fun onBindViewHolder(data: AppConfigEntity?, payloads: MutableList<Any>?) {
                val config = data ?: return
                // adapterPosition is the day index compared with completeCount. For example, with
                // completeCount 3 and today unclaimed, positions 0–2 get the drawn cover, 3
                // applies, and 4 and up open the video stream. After a successful apply,
                // completeCount is 4 and todayHasApplied is true, so position 3 is drawn and
                // position 4 takes the check branch with the next arrow.
                val index = adapterPosition
                binding.tvDay.text = config.name
                GLImageLoader.build(binding.ivIcon).displayImage(config.icon).into(binding.ivIcon)
                // Reset on every bind because recycled views may carry the arrow from an earlier
                // item.
                binding.ivNext.visibility = View.GONE
                val reward = monthReward
                when {
                    reward == null -> {
                        binding.vCover.background = null
                        binding.root.setOnClickListener(VideoStreamClickListener(this, holder, config))
                    }
                    index < holder.completeCount -> {
                        binding.vCover.background = ContextCompat.getDrawable(context, R.drawable.btn_drawn_cover)
                        binding.root.setOnClickListener(AlreadyDrawnClickListener(this, holder, config))
                    }
                    index == holder.completeCount && !holder.todayHasApplied -> {
                        binding.vCover.background = null
                        binding.root.setOnClickListener(ApplyRewardClickListener(this, holder, config, this@MonthRewardAdapter))
                    }
                    index == holder.completeCount -> {
                        binding.vCover.background = null
                        binding.ivNext.visibility = if (holder.monthRemainDay > 0) View.VISIBLE else View.GONE
                        binding.root.setOnClickListener(VideoStreamCheckClickListener(this, holder, config))
                    }
                    else -> {
                        binding.vCover.background = null
                        binding.root.setOnClickListener(VideoStreamClickListener(this, holder, config))
                    }
                }
            }

            /**
             * Delegates to logic with an empty lambda for the navigate case; onNotGoVideoStream is
             * only passed through, and AlreadyDrawnClickListener uses it to show a toast.
             */
            fun checkGoToVideoStream(onNotGoVideoStream: (() -> Unit)? = null) {
                holder.logic.checkClickAreaAndGoToVideoStream(context, holder.pageId, {}, onNotGoVideoStream)
            }

            /**
             * Used for today's item after it was claimed.
             */
            inner class VideoStreamCheckClickListener(
                private val vh: RewardVH,
                private val holder: ComponentWelfareMonthHolder,
                private val config: AppConfigEntity
            ): View.OnClickListener {
                override fun onClick(view: View?) {
                    vh.checkGoToVideoStream()
                    holder.logClickSingle(config)
                }
            }

            /**
             * Used for days before completeCount.
             */
            inner class AlreadyDrawnClickListener(
                private val vh: RewardVH,
                private val holder: ComponentWelfareMonthHolder,
                private val config: AppConfigEntity
            ): View.OnClickListener {
                override fun onClick(view: View?) {
                    vh.checkGoToVideoStream {
                        ToastUtil.showToast(vh.context, R.string.welfare_already_drawn_tips)
                    }
                    holder.logClickSingle(config)
                }
            }

            /**
             * Used for future days and for every day while monthReward is null.
             */
            inner class VideoStreamClickListener(
                private val vh: RewardVH,
                private val holder: ComponentWelfareMonthHolder,
                private val config: AppConfigEntity
            ): View.OnClickListener {
                override fun onClick(view: View?) {
                    vh.checkGoToVideoStream()
                    holder.logClickSingle(config)
                }
            }

            inner class ApplyRewardClickListener(
                private val vh: RewardVH,
                private val holder: ComponentWelfareMonthHolder,
                private val config: AppConfigEntity,
                private val adapter: MonthRewardAdapter
            ): View.OnClickListener {
                /**
                 * On success the holder's counters advance, today counting as claimed and one
                 * fewer day remaining. onAppliedReward runs on failure too. appKey and the
                 * long-cycle bag come from the current app info, falling back to an empty key and
                 * list.
                 */
                inner class ApplyRewardCallback(private val holder: ComponentWelfareMonthHolder):
                    SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>> {
                    override fun onResult(
                        success: Boolean,
                        t: Triple<String, List<RewardInfo>, List<IReward>>,
                        resultCode: Int
                    ) {
                        if(success) {
                            holder.completeCount ++
                            holder.todayHasApplied = true
                            holder.monthRemainDay --
                        }
                        holder.onAppliedReward(
                            t.first,
                            t.second,
                            t.third,
                            holder.logic.appInfoLd().value?.appKey ?: "",
                            holder.logic.appInfoLd().value?.longCycleRewardBag ?: listOf()
                        )
                    }
                }

                /**
                 * The first lambda pushes a VideoParamLog; the trailing lambda either starts login
                 * or role binding when no role is bound, or applies the month bag with only the
                 * unclaimed VIP items. With a null monthReward nothing is applied. The click is
                 * logged in every case.
                 */
                override fun onClick(view: View?) {
                    VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(
                        vh.context,
                        holder.squareId,
                        holder.pageId,
                        {
                            val hasVipWelfare = !holder.neteaseVipWelfareDataList.isNullOrEmpty()
                            val log = VideoParamLog()
                            log.situation = Util.d("")
                            log.firstVideoEntrance = Util.d("")
                            log.secondVideoEntrance =
                                if(hasVipWelfare) Util.d("")
                                else Util.d("")
                            log.dataSource = Util.d("")
                            VideoParamHelper.pushVideoParam(log)
                        }) {
                            if(holder.logic.roleEntityLd().value == null) { //未登录or未绑定游戏
                                holder.logic.loginOrBindRole(vh.context, holder.squareId)
                            } else { //已登录
                                adapter.monthReward?.let { monthReward ->
                                    holder.logic.applyReward(
                                        listOf(monthReward),
                                        holder.neteaseVipWelfareDataList?.filter {
                                            !it.applied
                                        },
                                        ApplyRewardCallback(holder)
                                    )
                                }
                            }
                        }
                    holder.logClickSingle(config)
                }
            }
        }
    }

    /**
     * Caps the milestone name so it leaves room for 44dp of padding plus 28dp per icon. For
     * example, a 300px row at density 1 with 2 icons gives 300 − 44 − 56 = 200px.
     */
    class SetMaxWidthRunnable(
        private val binding: ItemWelfareLongRewardBinding,
        private val holder: ComponentWelfareMonthHolder,
        private val task: MileStoneTask
    ): Runnable {
        override fun run() {
            binding.apply {
                val maxWidth = root.width - //总宽度
                        DisplayUtil.dip2px(holder.context, 44f) - //padding
                        DisplayUtil.dip2px(holder.context, 28f) * task.milestonePicList.size // 图片的宽度
                tvName.maxWidth = maxWidth
            }
        }
    }
}
