/*
 * Shows one medal row (icon, name, worn tag and optional red dot) through a data binding created
 * lazily on the item view. bindData picks the icon filter and decides the red dot from a per-medal
 * setting in the user-info repository. clkUpdate hides a shown dot and writes that setting. Both
 * build the key from the medal id in the same way, so they must stay in step.
 */
package com.netease.gl.compfeed.circle.medal.view.holder

import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.databinding.CircleMainItemMedalLayoutBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.medal.CircleMedalUtils
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.xcrash.Util

class CircleMedalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: CircleMainItemMedalLayoutBinding by lazy {
        DataBindingUtil.bind<CircleMainItemMedalLayoutBinding>(itemView)!!
    }

    fun bindData(data: HonorMedalInfo?, wore: List<String>, forceColor: Boolean,needRedDot: Boolean) {
        data?.run {
            itemView.visibility = View.VISIBLE
            CircleMedalUtils.showMedalIcon(binding.icon, this.icon)
            // With forceColor the filter gets true and the result is false; otherwise both take
            // the value of hasMedalAndValidable.
            val noMedal = (if (forceColor) {
                CircleMedalUtils.makeMedalIconFilter(forceColor, binding.icon)
                false
            } else {
                val validable = CircleMedalUtils.hasMedalAndValidable(this)
                CircleMedalUtils.makeMedalIconFilter(validable, binding.icon)
                validable
            })
            // The dot can appear only when requested, the medal is unread, the flag above is true
            // and a repository exists.
            if(needRedDot && !isRead && noMedal && RepoHelper.getUInfoRepo() != null){
                val repo = RepoHelper.getUInfoRepo()
                val key = Util.d("").format(id)
                val liveData = repo?.getSetting(key)
                liveData?.observeForever(object : Observer<String> {
                    override fun onChanged(t: String?) {
                        // The observer removes itself on the first value, so each bind reads the
                        // setting once; an empty value shows the dot.
                        liveData.removeObserver(this)
                        binding.redDot.visibility = if(TextUtils.isEmpty(t)){
                            View.VISIBLE
                        }else{
                            View.GONE
                        }
                    }
                })

            }else{
                binding.redDot.visibility = View.GONE
            }

            binding.name.text = name
            binding.wearTag.visibility = if (wore.contains(id)) View.VISIBLE else View.GONE
        } ?: run {
            itemView.visibility = View.GONE
        }
    }

    fun clkUpdate(data: HonorMedalInfo?){
        data?.run {
            // Only a visible dot leads to a write, so repeated taps store nothing more.
            if(binding.redDot.visibility == View.VISIBLE){
                binding.redDot.visibility = View.GONE
                if(RepoHelper.getUInfoRepo() != null){
                    val repo = RepoHelper.getUInfoRepo()
                    val key = Util.d("").format(id)
                    repo?.updateSetting(key,Util.d(""))
                }
            }

        }

    }

    fun setMedalTextSize(textSizeSp: Float) {
        binding?.name?.textSize = textSizeSp
    }
}
