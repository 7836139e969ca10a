/*
 * Binds a time-section header row in the record list. It shows the bean's title and moves the
 * title's start margin to 52dp while the selection model is shown, or 16dp otherwise, which
 * matches the divider padding the activity uses.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.ViewGroup
import com.netease.gl.compfeed.databinding.HolderRecordViewTitleBinding
import com.netease.gl.compfeed.game.game.view.timefilter.dp
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class RecordViewTitleViewHolder(private val binding: HolderRecordViewTitleBinding) : RecordViewHolder<RecordViewTitleBean>(binding.root) {
    private val tag = Util.d("")

    override fun onBindViewHolder(bean: RecordViewTitleBean) {
        super.onBindViewHolder(bean)
        binding.time.text = bean.timeTitle
        val params = binding.time.layoutParams
        // The margin is changed, applied and logged only when the title's layout params support
        // margins; with other params only the text is set.
        val marginLayoutParams = (params as? ViewGroup.MarginLayoutParams)
        if (marginLayoutParams != null){
            val start = if (bean.isShowSelectedModel()) 52.dp else 16.dp
            marginLayoutParams.marginStart = start
            binding.time.layoutParams = marginLayoutParams
            itemView.requestLayout()
            LogUtil.i(tag, "${Util.d("")}${bean.isShowSelectedModel()}${Util.d("")}$start")
        }
    }
}
