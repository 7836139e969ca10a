package com.netease.gl.compfeed.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.group.GroupDetailActivity
import com.netease.gl.compfeed.group.helper.GroupSwitchHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup

/**
 * 广告位热门小组里的一行: 小组头像、名字和未读数, 点击进入小组详情.
 */
open class AdHotGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivAvatar: ImageView
    private val tvName: TextView
    private val tvUnread: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ad_hot_group, this, true)
        ivAvatar = findViewById<ImageView>(R.id.iv_group_avatar)!!
        tvName = findViewById<TextView>(R.id.tv_group_name)!!
        tvUnread = findViewById<TextView>(R.id.tv_unread_count)!!
    }

    /**
     * @param position 组在本页中的位置, 从 1 起
     * @param page 所在页, 从 0 起; 每页三个组
     */
    fun setData(group: AdHotGroup, fragment: GLFragment, unreadShow: Boolean, position: Int, page: Int) {
        val info = group.groupInfo.group
        GLImageLoader.build(fragment).displayImage(info?.icon)
            .setErrorPlaceHolder(R.drawable.ic_group_avatar_default)
            .setLoadingPlaceHolder(R.drawable.ic_group_avatar_default)
            .setPlaceHolder(R.drawable.ic_group_avatar_default)
            .into(ivAvatar)
        tvName.text = info?.name
        tvUnread.text = group.unreadCount.toString()
        tvUnread.visibility = if (unreadShow && group.unreadCount > 0) View.VISIBLE else View.GONE
        setOnClickListener {
            GroupLogHelper.clkTeamPlace(PageUtils.findPageId(fragment), (page * 3 + position).toString(), "",
                info?.id.orEmpty(), info?.name.orEmpty(), "")
            if (GroupSwitchHelper.isGroupOpen()) {
                GroupDetailActivity.start(context, info?.id)
            }
        }
    }
}
