/*
 * Binds one SocialUser row in a RecyclerView: it sets the nick and relation label, shows an
 * optional role line built from game, server name and role name, loads the avatar, and opens the
 * user's home page on click when a uid is present.
 */
package com.netease.gl.compfeed.feed.detail.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.databinding.ItemSocialUserBinding
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.SocialUser
import com.netease.xcrash.Util

class SocialListViewHolder(private val binding : ItemSocialUserBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private fun buildTvContent(game: String?, socialUser: SocialUser): String {
        // A line is built only if at least one of game, server name or role name is non-empty.
        // Game and server name are each followed by the Util.d separator, and role name is
        // appended last with no separator after it.
        if (!game.isNullOrEmpty() || !socialUser.roleServerName.isNullOrEmpty() || !socialUser.roleName.isNullOrEmpty()) {
            var content = Util.d("")
            val separator = Util.d("")
            if (!game.isNullOrEmpty()) content += game + separator
            if (!socialUser.roleServerName.isNullOrEmpty()) content += socialUser.roleServerName + separator
            return content + socialUser.roleName
        }
        return ""
    }

    fun bind(socialUser: SocialUser, game: String?) {
        binding.tvName.text = socialUser.nick
        binding.tvLabel.text = socialUser.relationType
        val tvContent = buildTvContent(game, socialUser)
        // An empty result hides the role view rather than showing a blank line.
        if (tvContent.isEmpty()) {
            binding.tvRole.visibility = View.GONE
        } else {
            binding.tvRole.text = tvContent
            binding.tvRole.visibility = View.VISIBLE
        }
        GLImageLoader.build(binding.ivAvatar)
            .displayImage(socialUser.icon)
            .into(binding.ivAvatar)

        binding.root.setOnClickListener {
            // The uid is read when the row is clicked, and a null uid makes the click do nothing.
            socialUser.uid?.let { HomePageActivity.start(binding.root.context, it) }
        }
    }
}
