package com.netease.gl.business.teamvote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.team.model.Option
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import tracking.ViewClickTracker

/**
 * 群投票消息里的选项列表：未投且未结束时可选（单选/多选），已投或已结束时显示各项票数与占比，
 * 点结果行经 setClkOptionResultListener 打开该项的投票人。
 */
class MsgVoteOptionAdapter(
    private val recyclerView: RecyclerView,
    private val isVersion2: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mSelectedPosition = -1
    private var entity: TeamVoteEntity? = null
    private val options = ArrayList<Option>()
    private var selectedOptionListener: (() -> Unit)? = null
    private var clkOptionResultListener: ((Int?) -> Unit)? = null

    fun setSelectedOptionListener(listener: () -> Unit) {
        selectedOptionListener = listener
    }

    fun setClkOptionResultListener(listener: (Int?) -> Unit) {
        clkOptionResultListener = listener
    }

    fun setData(voteEntity: TeamVoteEntity) {
        entity = voteEntity
        options.clear()
        options.addAll(voteEntity.optionList)
        mSelectedPosition = if (voteEntity.isSingleChoice) options.indexOfFirst { it.isOptionChosen() } else -1
        notifyDataSetChanged()
    }

    /** 单选：选中一项时取消其他项 */
    fun checkSingleOptionChosen(option: Option, chosen: Boolean, position: Int) {
        options.forEach { it.chosen = false }
        option.chosen = chosen
        mSelectedPosition = if (chosen) position else -1
        notifyDataSetChanged()
        selectedOptionListener?.invoke()
    }

    private fun showResult(): Boolean = entity?.let { it.isVoteEnd || it.voteHasChosen() } ?: false

    override fun getItemCount(): Int = options.size

    override fun getItemViewType(position: Int): Int = if (showResult()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            SingleChooseOptionHolder(inflater.inflate(R.layout.item_team_vote_choose, parent, false))
        } else {
            val layout = if (isVersion2) R.layout.item_team_vote_chosen_v2 else R.layout.item_team_vote_chosen
            ResultHolder(inflater.inflate(layout, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        when (holder) {
            is SingleChooseOptionHolder -> holder.bind(option)
            is ResultHolder -> holder.bind(option)
        }
    }

    inner class SingleChooseOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mOption: Option? = null
        val mAdapter: RecyclerView.Adapter<*>? get() = this@MsgVoteOptionAdapter
        private val cbOption: ImageView = itemView.findViewById(R.id.cb_option)
        private val tvOption: TextView = itemView.findViewById(R.id.tv_option)

        fun bind(option: Option) {
            mOption = option
            tvOption.text = option.content
            cbOption.isSelected = option.isOptionChosen()
            if (entity?.isMultiChoice == true) {
                itemView.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    option.chosen = !option.isOptionChosen()
                    notifyItemChanged(adapterPosition)
                    selectedOptionListener?.invoke()
                }
            } else {
                itemView.setOnClickListener(SingleChooseOptionClickListener(this, this@MsgVoteOptionAdapter))
            }
        }
    }

    inner class ResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvOption: TextView = itemView.findViewById(R.id.tv_option)
        private val tvCount: TextView = itemView.findViewById(R.id.tv_option_count)
        private val tvProgress: TextView = itemView.findViewById(R.id.tv_option_progress)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.option_progress)
        private val resultLayer: View = itemView.findViewById(R.id.layer_option_result)

        fun bind(option: Option) {
            tvOption.text = option.content
            tvCount.text = option.choseNumber.toString()
            tvProgress.text = "${option.progress}%"
            progressBar.progress = option.progress
            tvOption.isSelected = option.isOptionChosen()
            resultLayer.setOnClickListener {
                ViewClickTracker.trackClick(it)
                clkOptionResultListener?.invoke(option.optionId)
            }
        }
    }
}
