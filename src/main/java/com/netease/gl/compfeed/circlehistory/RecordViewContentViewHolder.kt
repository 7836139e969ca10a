/*
 * Binds a RecordViewContentBean to a history row: the selection icon, cover, avatar, title, user
 * name and video badge. Taps go through a ViewUtils.OnUnShiveringClickListener built with 300L,
 * which forwards the view, the bean and the current adapter position to the bean's
 * onItemClickListener.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderRecordViewContentBinding
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

class RecordViewContentViewHolder(
    private val binding: HolderRecordViewContentBinding
) : RecordViewHolder<RecordViewContentBean>(binding.root) {
    init {
        itemView.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300L) {
            override fun onUnShiveringClick(v: View?) {
                if (v == null) return
                // The position is read when the tap happens, not at bind time, so a moved row
                // reports its current index. When it is NO_POSITION, the tap is dropped.
                val adapterPos = adapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    requestData().onItemClickListener?.invoke(itemView, requestData(), adapterPos)
                }
            }
        })
    }

    override fun onBindViewHolder(bindViewBean: RecordViewContentBean) {
        super.onBindViewHolder(bindViewBean)
        binding.selectedAllStateIcon.isSelected = bindViewBean.isSelected
        // Outside selection mode the icon is GONE rather than INVISIBLE, so the row gets that
        // space back.
        binding.selectedAllStateIcon.visibility =  if(bindViewBean.isShowSelectedModel()){
            View.VISIBLE
        }else{
            View.GONE
        }

        // Only feed type 3, the same type that sets isShowVideoCover, gets a LocationNode put on
        // the item view through PageLocationUtils.
        if (bindViewBean.feedType == 3) {
            PageLocationUtils.putInfo(itemView, LocationNode(Util.d("")))
        }

        //图片
        GLImageLoader.build(binding.cover).displayRoundImage(bindViewBean.coverUrl, 4)
            .setLoadingPlaceHolder(R.drawable.ic_drawer_default_cover)
            .setErrorPlaceHolder(R.drawable.ic_drawer_default_cover)
            .into(binding.cover)

        //头像
        GLImageLoader.build(binding.avatar).displayTinyAvatar(bindViewBean.avatarUrl).into(binding.avatar)

        //标题
        binding.title.text = bindViewBean.title

        //用户
        binding.userName.text = bindViewBean.displayName

        //视频标签
        binding.videoPlayIcon.visibility = if (bindViewBean.isShowVideoCover) View.VISIBLE else View.GONE
    }
}
