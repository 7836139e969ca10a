/*
 * Draws one reminder row by finding the creator's user record and then filling in the avatar and
 * text. bindData checks the local user cache first. On a miss it queries the user service, and
 * every path ends in bindDataWithUser. If the query fails, the row is still drawn with a null
 * user.
 */
package com.netease.gl.compfeed.circle.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyItem
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceuser.proto.model.UserInfo

/**
 * @Description: 开黑提醒项（新版）
 */
class PreBuildInfoV2VH(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each view is looked up once, on first access, and then reused for every later bind of this
     * holder.
     */
    private val ivUser: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.iv_user_avatar)
    }

    private val tvContent: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_content)
    }

    @SuppressLint("CheckResult")
    fun bindData(data: PreBuildNotifyItem) {
        val userInfoEntity = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(data.creatorUid)
        if (userInfoEntity == null) {
            val observable = Sdks.serviceUserSdk.queryUserInfo(data.creatorUid.orEmpty())
            // On a cache miss the row is drawn only when the query emits or fails. Until then the
            // views keep what they last showed.
            observable.subscribe({
                val info = it.data
                val uinfo = info?.uinfo
                bindDataWithUser(data, uinfo)
            }, {
                bindDataWithUser(data, null)
            })
        } else {
            bindDataWithUser(data, userInfoEntity)
        }
    }

    @SuppressLint("")
    fun bindDataWithUser(data: PreBuildNotifyItem, userInfo: UserInfoEntity?) {
        GLImageLoader.build(itemView).displayAvatar(userInfo?.icon).into(ivUser)
        // Stage 0 puts the creator's nick in front, so nick abc and content hi gives abc:hi. With
        // a null user the prefix reads null. Any other stage shows only the content.
        if (data.stage == 0)
            tvContent.text = "${userInfo?.nick}:${data.content}"
        else tvContent.text = data.content
    }

}
