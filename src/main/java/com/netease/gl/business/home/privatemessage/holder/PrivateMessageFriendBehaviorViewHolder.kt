/*
 * Shows a friend activity entry in the private message list. Binding a FriendBehavior session
 * parses a JSON extension into friendBehaviorData before the base bind runs. The avatar, name and
 * content hooks then read from that cached entity. When the entity has no content, the text is
 * built from friends' nicknames and may later be shortened to the laid-out width with a suffix
 * appended.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.text.TextPaint
import android.view.View
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntity
import com.netease.xcrash.Util

open class PrivateMessageFriendBehaviorViewHolder(view: View) : PrivateMessageBaseViewHolder(view) {

    /**
     * Replaced only for FriendBehavior sessions; binding any other session type keeps the entity
     * from the previous bind.
     */
    private var friendBehaviorData: FriendBehaviorEntity? = null
    private val suffixText = Util.d("")

    override fun onBindViewHolder(data: RecentContact?, payloads: List<Any?>?) {
        // The entity is refreshed before delegating to the base bind, so any hook that reads it
        // during that call sees this contact's data.
        if (data?.sessionType == SessionTypeEnum.FriendBehavior) {
            val json = RecentContactHelper.getExtension(data, Util.d("")) as String?
            friendBehaviorData = JsonUtil.fromJson(json, FriendBehaviorEntity::class.java)
        }
        super.onBindViewHolder(data, payloads)
    }

    override fun updateAvatar(recent: RecentContact) {
        GLImageLoader.build(ivAvatar).displayImage(friendBehaviorData?.partyIcon).into(ivAvatar)
    }

    override fun updateNotifyState(recent: RecentContact) {
        ivNoNotify?.visibility = View.GONE
        showRedDot(true, true)
    }

    override fun updateName(recent: RecentContact) {
        tvName?.text = friendBehaviorData?.title
    }

    override fun getContent(recent: RecentContact): CharSequence {
        var friendContent = friendBehaviorData?.content ?: ""
        if (friendContent.isEmpty()) {
            // Null or empty nicknames are dropped before joining.
            friendContent = friendBehaviorData?.friendList?.map {
                it.nick
            }?.filter { (it?.length ?: 0) > 0 }?.joinToString(Util.d("")) ?: ""
            if (friendContent.isEmpty()) {
                // With no usable nicknames this falls back to the content again, which is empty on
                // this path as well.
                friendContent = friendBehaviorData?.content ?: ""
            } else {
                val originalContent = friendContent
                // Text that already ends with the suffix is left as is. Otherwise truncation is
                // posted to run after layout, when the view's width is known.
                if (!originalContent.endsWith(suffixText)) {
                    // Truncate once the view has been laid out and its width is known
                    tvContent?.post {
                        val newContent = truncateContentWithSuffix(
                            originalContent
                        )
                        // The text is applied only if the holder is still bound to the same
                        // contact, so a rebind before the posted task runs keeps its own text.
                        if (newContent != originalContent && mBindData == recent) {
                            tvContent?.text = newContent
                        }
                    }
                }
            }
        }
        return friendContent
    }

    private fun truncateContentWithSuffix(content: String): String {
        tvContent?.apply {
            val availableWidth = width - paddingLeft - paddingRight
            // The content is returned unchanged in three cases: the view has no usable width yet,
            // the suffix alone fills the width, or the full text already fits.
            if (availableWidth <= 0)
                return@truncateContentWithSuffix content
            val textPaint = TextPaint(paint)
            val suffixWidth = textPaint.measureText(suffixText)
            if (suffixWidth >= availableWidth || textPaint.measureText(content) <= availableWidth) {
                return@truncateContentWithSuffix content
            }
            // Binary search for the longest prefix that still fits together with the suffix
            var low = 0
            var high = content.length
            var bestLength = 0
            while (low <= high) {
                // For a 10-character content, low 0 and high 10 give mid 5. If 5 characters fit
                // beside the suffix, bestLength becomes 5 and low becomes 6; otherwise high
                // becomes 4. The loop ends with the longest fitting prefix length.
                val mid = (low + high) / 2
                val  substring = content.substring(0, mid)
                val substringWidth = textPaint.measureText(substring)
                if (substringWidth <= availableWidth - suffixWidth) {
                    bestLength = mid
                    low = mid + 1
                } else {
                    high = mid - 1
                }
            }
            // When not even one character fits beside the suffix, only the suffix is returned.
            if (bestLength == 0) {
                return@truncateContentWithSuffix suffixText
            } else {
                return@truncateContentWithSuffix content.substring(0, bestLength) + suffixText
            }
        }
        // Reached only when tvContent is null.
        return content
    }
}
