package com.netease.gl.compfeed.immerseVideo

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.NinePatch
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.NinePatchChunk
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.xcrash.Util

class GameTaskDialogListFragment :
    LogDialogFragment(),
    View.OnClickListener {

    var binding: FragmentGameTaskListDialogBinding? = null
        private set

    var gameTask: ImmerseVideoAct? = null
        private set

    private var squareId: String? = null



    private var taskAdapter: GameTaskAdapter? = null


    private fun initView() {
        val defaultTipsColor = Util.d("")
        binding?.run {
            tvTitle.text =
                if(VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) this@GameTaskDialogListFragment.gameTask?.taskPanel?.welfareCenterVideoStream
                 else this@GameTaskDialogListFragment.gameTask?.title
            binding!!.tvTitle.measure(0, 0)
            val mHeight = binding!!.tvTitle.measuredHeight.toFloat()
            val mLinearGradient = LinearGradient(
                0f, 0f, 0f, mHeight,
                Color.parseColor(Util.d("")),
                Color.parseColor(Util.d("")), Shader.TileMode.CLAMP
            )
            binding!!.tvTitle.paint.shader = mLinearGradient
            GLImageLoader.build(ivTopBg).displayImage(gameTask?.cover).into(ivTopBg)

            if (gameTask?.banners.isNullOrEmpty()) binding!!.bannerView.visibility = View.GONE else {
                binding!!.bannerView.visibility = View.VISIBLE
                binding!!.bannerView.setData(gameTask?.banners!!)
                binding!!.bannerView.setFragment(this@GameTaskDialogListFragment)
            }
            gameTask?.apply {
                if (!TextUtils.isEmpty(color)) {
                    vContentBg.setBackgroundColor(color.parseToColor())
                    ivLeftBgBlur.background.colorFilter =
                        PorterDuffColorFilter(color.parseToColor(), PorterDuff.Mode.SRC_ATOP);
                    ivBottomBgBlur.background.colorFilter =
                        PorterDuffColorFilter(color.parseToColor(), PorterDuff.Mode.SRC_ATOP);
                }
            }

            ivIntroduce.setOnClickListener(this@GameTaskDialogListFragment)
            root.setOnClickListener(this@GameTaskDialogListFragment)

            tvGetRewardRecord.setOnClickListener(this@GameTaskDialogListFragment)
            layoutRole.setOnClickListener(this@GameTaskDialogListFragment)
            // 拖拽隐藏
            LightDialogDragHelper(toolbar, root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                override fun onDismiss() {
                    dismiss()
                }
            })

            taskAdapter = GameTaskAdapter(requireContext(), object : OnActionClickListener {
                override fun onGoDoClick(task: ITask) {
                    goDoTask(task)
                }

                override fun onGetRewardClick(task: ITask) {
                    getTaskReward(task)
                }
            })
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            binding?.recyclerView?.adapter = taskAdapter
            binding?.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val viewHolder = parent.getChildViewHolder(view)
                    if (viewHolder is TaskViewHolder) {
                        outRect.set(0, 0, 0, DisplayUtil.dip2px(getContext(), 8f))
                    } else {
                        outRect.set(
                            0,
                            DisplayUtil.dip2px(getContext(), 4f),
                            0,
                            DisplayUtil.dip2px(getContext(), 12f)
                        )
                    }
                    val adapter = parent.adapter
                    if (adapter != null && adapter.itemCount == 1) {
                        outRect.bottom = DisplayUtil.dip2px(getContext(), 16f)
                    }
                }
            })
            // 新手引导
            if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId))
                GLImageLoader.build(this@GameTaskDialogListFragment).displayImage(gameTask?.taskPanel?.topTipsIpImage).setPlaceHolder(null).into(binding!!.ivGuidePic)

            GLImageLoader.build(this@GameTaskDialogListFragment)
                .asBitmap()
                .options()
                .load(gameTask?.taskPanel?.topTipsBubbleImage).into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding!!.tvTaskTips.setBackgroundResource(R.drawable.bg_task_bonus_tips)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Stretch the bubble image around its center pixel
                        val num1 = resource.width / 2
                        val num2 = resource.width / 2
                        val num3 = resource.height / 2
                        val num4 = resource.height / 2
                        val padding = Rect()
                        val divX = intArrayOf(num1, num2 + 1)
                        val divY = intArrayOf(num3, num4 + 1)
                        val ninePatch: ByteArray =
                            NinePatchChunk(padding, divX, divY, 9).toByte()
                        val ninePatchDrawable = NinePatchDrawable(
                            context?.resources,
                            NinePatch(resource, ninePatch, gameTask?.taskPanel?.topTipsBubbleImage)
                        )
                        binding!!.tvTaskTips.setBackground(ninePatchDrawable)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        binding!!.tvTaskTips.setBackgroundResource(R.drawable.bg_task_bonus_tips)
                    }
                })
            binding!!.tvTaskTips.setBackgroundResource(R.drawable.bg_task_bonus_tips);
            try {
                binding!!.tvTaskTips.setTextColor(gameTask?.taskPanel?.tipsTextHighlightColor.parseToColor(defaultTipsColor))
            } catch (e: Exception) {
                binding!!.tvTaskTips.setTextColor(Color.parseColor(defaultTipsColor))
            }
        }
    }

    interface OnActionClickListener {
        fun onGoDoClick(task: ITask)

        fun onGetRewardClick(task: ITask)
    }
}
