package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemDayRewardBinding
import com.netease.gl.compfeed.databinding.ItemWelfareLongRewardBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MileStoneTask
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.xcrash.Util

class ComponentWelfareMonthHolder {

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

    class MonthRewardAdapter {

        var monthReward: GiftRewardBag? = null

        inner class RewardVH(private val binding: ItemDayRewardBinding): BaseViewHolder<AppConfigEntity>(
            binding.root
        ) {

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
