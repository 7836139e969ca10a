package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding
import com.netease.gl.compfeed.databinding.ItemGameTaskFooterBinding
import com.netease.gl.compfeed.databinding.ItemGameTaskRewardBinding
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

class GameTaskDialogListFragment : LogDialogFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        var isShowing: Boolean = false

        private fun instance(
            squareId: String?,
            feedId: String? = null,
            videoParamLog: VideoParamLog? = null
        ): GameTaskDialogListFragment {
            val gameTaskFragment = GameTaskDialogListFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putString(Util.d(""), feedId)
            bundle.putSerializable(Util.d(""), videoParamLog)
            gameTaskFragment.arguments = bundle
            return gameTaskFragment
        }

        @JvmStatic
        fun show(
            fragment: Fragment,
            squareId: String?,
            feedId: String? = null,
            videoParamLog: VideoParamLog? = null
        ) {
            show(fragment, squareId, feedId, videoParamLog, null)
        }

        @JvmStatic
        fun show(
            fragment: Fragment,
            squareId: String?,
            feedId: String? = null,
            videoParamLog: VideoParamLog? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ) {
            if (!fragment.isStateSaved) {
                val giftPanel = instance(
                    squareId, feedId, videoParamLog
                )
                giftPanel.show(fragment.childFragmentManager, Util.d(""))
                giftPanel.setOnDismissListener(onDismissListener)
                isShowing = true
            }
        }
    }

    interface OnActionClickListener {
        fun onGetRewardClick(task: com.netease.gl.serviceact.bean.act.immerse.ITask)
        fun onGoDoClick(task: com.netease.gl.serviceact.bean.act.immerse.ITask)
    }

    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var role: RoleEntity? = null
    private var squareId: String? = null
    private var gameInfo: AppInfoEntity? = null
    private var feedId: String? = null
    private var videoParamLog: VideoParamLog? = null
    private var gameTask: ImmerseVideoAct? = null


    private var binding: com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding? = null
    private var taskAdapter: GameTaskAdapter? = null




    fun setRole(role: RoleEntity?) {
        this.role = role
    }

    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    fun setGameInfo(gameInfo: AppInfoEntity?) {
        this.gameInfo = gameInfo
    }

    fun setFeedId(feedId: String?) {
        this.feedId = feedId
    }

    fun setGameTask(gameTask: ImmerseVideoAct?) {
        this.gameTask = gameTask
    }





    fun setActRole(role: RoleEntity?) {
        this.role = role
        if (role == null) {
            binding!!.ivAvatar.visibility = View.VISIBLE
            binding!!.ivAvatar.setImageResource(com.netease.gl.compfeed.R.drawable.ic_task_not_role)
            binding!!.tvBindRole.text = Util.d("")
            binding!!.ivArrow.setImageResource(com.netease.gl.compfeed.R.drawable.ic_right_arrow_7fffffff)
        } else {
            binding!!.ivAvatar.visibility = View.VISIBLE
            GLImageLoader.build(binding!!.ivAvatar).displayAvatar(this.role?.icon)
                .into(binding!!.ivAvatar)
            binding!!.tvBindRole.text = this.role?.nick
            binding!!.ivArrow.setImageResource(com.netease.gl.compfeed.R.drawable.ic_square_header_change_bind_role)
        }

    }

    fun setBinding(binding: com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding?) {
        this.binding = binding
    }

    fun setTaskAdapter(taskAdapter: GameTaskAdapter?) {
        this.taskAdapter = taskAdapter
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }


    inner class GameTaskAdapter(
        val context: Context,
        val actionClickListener: OnActionClickListener
    ) : AdvancedAdapter() {

        init {
            setDelegate(GameTaskAdapterDelegate(this, this@GameTaskDialogListFragment))
        }

        fun setData(tasks: List<ITask>) {
            dataList?.clear()

            tasks.forEach {
                if (it.isSleepTask()) {
                    val sleepInfo = it as ActSleepInfo
                    if (!sleepInfo.nodes.isNullOrEmpty()) {
                        add(it.getSourceType().ordinal, it)
                    }
                } else if (it.isPaintedEggTask()) {
                    // painted-egg tasks are not listed
                } else {
                    add(it.getSourceType().ordinal, it)
                }

            }
        }

    }

    inner class TaskViewHolder(
        val binding: ItemGameTaskRewardBinding,
        val actionClickListener: OnActionClickListener
    ) :
        BaseViewHolder<ITask>(binding.root)  {

        override fun findViews() {}



        private fun initPageLocation(data: ITask) {
            if (data.isVideoInfoStreamTask()) {
                val locationNode = LocationNode(Util.d(""))
                val params = LinkedHashMap<String, String>()
                val value = Util.d("")
                params[Util.d("")] = value
                params[Util.d("")] = value
                locationNode.params = params
                PageLocationUtils.putInfo(itemView, locationNode)
            }
        }



        private fun showProgressValue(value: String?, total: String?, tv: TextView?) {
            tv?.visibility = View.VISIBLE
            val ssb = SpannableStringBuilder("")
            ssb.append(value + Util.d("") + total)
            ssb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        com.netease.gl.compfeed.R.color.white_alpha_60
                    )
                ), 0,
                java.lang.String.valueOf(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv?.text = ssb
        }
    }

    inner class TaskFooterViewHolder(val binding: ItemGameTaskFooterBinding) :
        BaseViewHolder<ITask>(binding.root) {

        override fun findViews() {}

        override fun onBindViewHolder(data: ITask?, payloads: List<Any>?) {
            binding.tvContent.text = if (TextUtils.isEmpty(gameTask?.taskPanel?.welfareCenterMaintenanceToast)) Util.d("") else gameTask?.taskPanel?.welfareCenterMaintenanceToast
        }
    }


}
