/*
 * Shows a title row in one of two forms. For a user it shows the nickname with the avatar and more
 * icon hidden. For a draft's role it shows the role nick, a circular avatar and an optional more
 * icon. The binding is inflated lazily and attached in init, so it exists from construction on.
 * Both paths shorten names by getLengthWithEmoji rather than by raw char count.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.databinding.PostFeedTitleSelectRoleUserinfoBinding
import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

class PostSelectRoleOrUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val binding: PostFeedTitleSelectRoleUserinfoBinding by lazy {
        PostFeedTitleSelectRoleUserinfoBinding.inflate(LayoutInflater.from(context))
    }
    init {
        addView(binding.root)
    }
    private var fragment:Fragment? = null
    private var feedDraftEntity: FeedDraftEntity? = null

    private fun getDisplayName(displayName: String) : String {
        // Names that are empty, one char long or within the limit come back unchanged. Otherwise
        // the loop grows a prefix one char at a time and keeps the last one that still fits. For
        // example, if 9 chars measure 12 and 10 chars measure 13, the first 9 chars plus the
        // Util.d suffix are returned.
        if (!TextUtils.isEmpty(displayName) && ChineseCharUtil.getLengthWithEmoji(displayName) > TITLE_NAME_MAX_LENGTH && displayName.length >= 2) {
            var dName = displayName
            val ellipsis = Util.d("")
            for (i in 1 until displayName.length) {
                //substring为顾头不顾尾
                val str = displayName.substring(0, i)
                if (ChineseCharUtil.getLengthWithEmoji(str) > TITLE_NAME_MAX_LENGTH) {
                    break
                }
                dName = str
            }
            dName += ellipsis
            return dName
        }
        return displayName
    }

    fun setUserInfo(userInfo: UserInfo) {
        val displayName = userInfo.uinfo?.nick ?: ""
        binding.tvTitle.text = getDisplayName(displayName)
        binding.ivMore.visibility = GONE
        binding.ivAvatar.visibility = GONE
    }

    fun showRoleInfo(
        fragment: Fragment?,
        feedDraftEntity: FeedDraftEntity?,
        showMore: Boolean
    ) {
        this.fragment = fragment
        this.feedDraftEntity = feedDraftEntity
        // With no draft or role, the title and avatar image keep their earlier content, yet the
        // avatar is still made visible below.
        feedDraftEntity?.roleEntity?.let { role ->
            binding.tvTitle.text = getDisplayName(role.nick?: "")
            GLImageLoader.build(fragment).displayCircleImage(role.icon ?: "").setSkipCache(true).into(binding.ivAvatar)
        }
        binding.ivMore.visibility = if (showMore) VISIBLE else GONE
        binding.ivAvatar.visibility = VISIBLE
    }

    companion object {
        private const val TITLE_NAME_MAX_LENGTH = 12
    }
}
