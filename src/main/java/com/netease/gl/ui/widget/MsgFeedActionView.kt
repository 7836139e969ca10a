/*
 * Renders the comment-and-like footer of a timeline message and forwards taps on it. The
 * constructor inflates the layout returned by getLayoutResId, and each child view is looked up
 * lazily by id, so any of them may be null in a subclass layout. setOnClickListener wires three
 * callbacks. updateData fills the view from an IMMessage whose attachment is a TimelineAttachment:
 * the like count and icon are set at once, while comment ids and commenter avatars are queried on
 * the IO dispatcher inside the owner's lifecycleScope and applied afterwards. Subclasses can swap
 * the layout, the divider and the like icons through the open methods.
 */
package com.netease.gl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.ImSdks
import com.netease.gl.R
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MsgFeedActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflates straight into this FrameLayout (attachToRoot is true), so the ids looked up
        // below are descendants of this view.
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true)
    }

    open fun getLayoutResId(): Int {
        return R.layout.layout_message_feed_action
    }

    /**
     * Returns null by default; when a subclass returns a view, updateData hides it while the
     * commenter row shows and shows it otherwise.
     */
    open fun getActionDivider(): View? {
        return null
    }

    /**
     * Drawable used by updateData when attachment.iLike() is true; the next getter gives the one
     * for false.
     */
    open fun getFeedLikedResId() = R.drawable.ic_msg_feed_like
    open fun getFeedUnLikeResId() = R.drawable.ic_msg_feed_unlike

    /**
     * Each child is resolved by findViewById on first access and then cached; a layout lacking the
     * id yields null, and every use below is null-safe.
     */
    private val llCommenter: LinearLayout? by lazy { findViewById(R.id.ll_commenter) }
    private val tvComment: TextView? by lazy { findViewById(R.id.tv_comment) }
    private val ivStateMachineHead1: ImageView? by lazy { findViewById(R.id.iv_state_machine_head_1) }
    private val ivStateMachineHead2: ImageView? by lazy { findViewById(R.id.iv_state_machine_head_2) }
    private val ivStateMachineHead3: ImageView? by lazy { findViewById(R.id.iv_state_machine_head_3) }
    private val llAction: LinearLayout? by lazy { findViewById(R.id.ll_action) }
    private val rlComment: View? by lazy { findViewById(R.id.rl_comment) }
    private val rlLike: View? by lazy { findViewById(R.id.rl_like) }
    private val tvLike: TextView? by lazy { findViewById(R.id.tv_like) }
    private val ivLike: ImageView? by lazy { findViewById(R.id.iv_like) }
    private val llCommenterHead: View? by lazy { findViewById(R.id.ll_commenter_head) }


    /**
     * Overloads View.setOnClickListener with three callbacks. Every handler first asks
     * Utils.isFastClick and drops the tap when it returns true. The commenter heads and the
     * comment count text both go to clickCommenter, and the comment area goes to clickComment.
     */
    fun setOnClickListener(
        clickCommenter: OnClickListener,
        clickComment: OnClickListener,
        clickLike: OnClickListener,
    ) {
        llCommenterHead?.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            clickCommenter.onClick(it)
        }
        tvComment?.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            clickCommenter.onClick(it)
        }
        rlComment?.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            clickComment.onClick(it)
        }
        rlLike?.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            // Re-enabled by the next updateData call
            rlLike?.isEnabled = false
            clickLike.onClick(it)
        }
    }

    /**
     * Does nothing unless imessage is non-null and carries a TimelineAttachment. The like part
     * runs synchronously. The comment part runs only when lifecycleOwner is non-null and is
     * cancelled with its lifecycle, so the comment row keeps its previous state until the
     * coroutine finishes.
     */
    fun updateData(lifecycleOwner: LifecycleOwner?, imessage: IMMessage?, showComment: Boolean) {
        imessage?.run {
            val attachment = attachment as? TimelineAttachment
            if (attachment != null) {
                // Undoes the disable done by the like click handler, for every timeline message
                // bound.
                rlLike?.isEnabled = true
                // lifecycleScope launches on the main dispatcher, so once each withContext
                // returns, the code below touches views on the main thread.
                lifecycleOwner?.lifecycleScope?.launch {
                    val commentMsgIdList = withContext(Dispatchers.IO) {
                        // Ids of the comments on this message, looked up by session and the id
                        // from ReplyMessageHelper. Duplicates are dropped, and a null result
                        // becomes an empty list, which takes the else branch below.
                        Sdks.serviceIMSdk.msgService().queryColumnMsgIds(
                            sessionId, sessionType.value,
                            ReplyMessageHelper.getMessageId(this@run)
                        )?.distinct() ?: listOf()
                    }
                    // Walk the comments from the newest one and keep at most three avatars
                    val avatarList = withContext(Dispatchers.IO) {
                        val temp = arrayListOf<String>()
                        commentMsgIdList.reversed().forEach { msgId ->
                            Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(
                                sessionId, sessionType.value, msgId
                            )?.let {
                                // An id counts only when its message is found; a missing user info
                                // or avatar adds an empty string for that commenter.
                                val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(
                                    it.fromAccount
                                )
                                val userInfo1 = userInfo?.avatar ?: ""
                                temp.add(userInfo1)
                                // Stops after three avatars. For example, ids [a,b,c,d,e] are
                                // walked e,d,c, giving [e,d,c], which the reversed() after the
                                // block turns into [c,d,e] for heads 1 to 3.
                                if (temp.size >= 3) {
                                    return@withContext temp.toList()
                                }
                            }
                        }
                        temp.toList()
                    }.reversed()
                    // The commenter row needs both at least one comment id and showComment;
                    // otherwise the like and comment areas split the full row width.
                    if (commentMsgIdList.isNotEmpty() && showComment) {
                        llCommenter?.visibility = View.VISIBLE
                        getActionDivider()?.visibility = View.GONE

                        // The count is the number of distinct comment ids. Above 999 only the
                        // Util.d label is shown; otherwise the number is prefixed, e.g. 12 gives
                        // "12" followed by the label.
                        tvComment?.text =
                            if (commentMsgIdList.size > 999) {
                                Util.d("")
                            } else {
                                "${commentMsgIdList.size}" + Util.d("")
                            }

                        // Heads are filled left to right from avatarList, and any head beyond the
                        // list size is hidden.
                        if (avatarList.size == 1) {
                            ivStateMachineHead1?.visibility = View.VISIBLE
                            ivStateMachineHead1?.let { showAvatar(avatarList[0], it) }
                            ivStateMachineHead2?.visibility = View.GONE
                            ivStateMachineHead3?.visibility = View.GONE
                        } else if (avatarList.size == 2) {
                            ivStateMachineHead1?.visibility = View.VISIBLE
                            ivStateMachineHead2?.visibility = View.VISIBLE
                            ivStateMachineHead1?.let { showAvatar(avatarList[0], it) }
                            ivStateMachineHead2?.let { showAvatar(avatarList[1], it) }
                            ivStateMachineHead3?.visibility = View.GONE
                        } else if (avatarList.size >= 3) {
                            ivStateMachineHead1?.visibility = View.VISIBLE
                            ivStateMachineHead2?.visibility = View.VISIBLE
                            ivStateMachineHead3?.visibility = View.VISIBLE
                            ivStateMachineHead1?.let { showAvatar(avatarList[0], it) }
                            ivStateMachineHead2?.let { showAvatar(avatarList[1], it) }
                            ivStateMachineHead3?.let { showAvatar(avatarList[2], it) }
                        }

                        // Layout params are changed in place and set again, which makes the view
                        // request a new layout. Only LinearLayout.LayoutParams are touched, so a
                        // parent of another type leaves sizes as they are. Here the row wraps its
                        // content and the like area sits 16dp after the comment area.
                        llAction?.layoutParams?.let {
                            if (it is LinearLayout.LayoutParams) {
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                llAction?.layoutParams = it
                            }
                        }

                        rlComment?.layoutParams?.let {
                            if (it is LinearLayout.LayoutParams) {
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                it.weight = 0f
                                rlComment?.layoutParams = it
                            }
                        }

                        rlLike?.layoutParams?.let {
                            if (it is LinearLayout.LayoutParams) {
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                it.weight = 0f
                                it.marginStart = DisplayUtil.dip2px(context, 16f)
                                rlLike?.layoutParams = it
                            }
                        }
                    } else {
                        llCommenter?.visibility = View.GONE
                        getActionDivider()?.visibility = View.VISIBLE

                        // Without commenters the action row fills the parent, and width 0 with
                        // weight 1 gives the comment and like areas equal halves with no margin
                        // between them.
                        llAction?.layoutParams?.let {
                            if (it is LinearLayout.LayoutParams) {
                                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                                llAction?.layoutParams = it
                            }
                        }

                        rlComment?.layoutParams?.let {
                            if (it is LinearLayout.LayoutParams) {
                                it.width = 0
                                it.weight = 1f
                                rlComment?.layoutParams = it
                            }
                        }

                        rlLike?.layoutParams?.let {
                            if (it is LinearLayout.LayoutParams) {
                                it.width = 0
                                it.weight = 1f
                                it.marginStart = 0
                                rlLike?.layoutParams = it
                            }
                        }
                    }
                }
                // The like count is shown only when positive: 5 shows "5", 1000 shows only the
                // Util.d label, and 0 hides the text.
                attachment.like.run {
                    if (this > 0) {
                        tvLike?.text =
                            if (this > 999) {
                                Util.d("")
                            } else {
                                toString()
                            }
                        tvLike?.visibility = View.VISIBLE
                    } else {
                        tvLike?.visibility = View.GONE
                    }
                }
                // The icon is chosen through the open getters, so a subclass can restyle the liked
                // and unliked states.
                ivLike?.setImageResource(
                    if (attachment.iLike()) {
                        getFeedLikedResId()
                    } else {
                        getFeedUnLikeResId()
                    }
                )
            }
        }
    }

    /**
     * An empty avatar string shows the bundled default head instead of calling the image loader.
     */
    private fun showAvatar(avatar: String, imageView: ImageView) {
        if (avatar.isNotEmpty()) {
            ImSdks.serviceMediaSdk.glImageLoaderForBusiness()
                .displayPrivilegeHeadNoNos(imageView, avatar)
        } else {
            imageView.setImageResource(R.drawable.avatar_default_head)
        }
    }
}
