/*
 * Binds one favorite entry in the feed detail list to a row with the user's avatar, name and
 * follow button. On bind, user info and follow status come as LiveData from FeedDetailViewModel,
 * observed with the fragment as lifecycle owner, and land in bindUserInfo and bindFollowInfo. A
 * follow click goes to login when logged out, to a confirmation dialog when already followed, or
 * straight to follow. Follow and unfollow go through GodlikeViewModel and redraw the button via
 * bindFollowInfo once their LiveData emits.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.log.FeedDetailLogger
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.GodlikeViewModel
import com.netease.gl.service.base.widget.FollowBtnV2
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.model.FeedFavorite
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * The fragment is the lifecycle owner for every observer and the page whose id is logged on follow
 * clicks.
 */
internal class FeedFavoriteHolder(
    parent: ViewGroup?,
    private val fragment: Fragment,
    private val feedDetailViewModel: FeedDetailViewModel,
    private val godlikeViewModel: GodlikeViewModel
) : BaseViewHolder<FeedFavorite>(parent, R.layout.item_feed_detail_favorite) {

    /**
     * Each view is looked up from itemView on first access only, then cached for the holder's
     * life.
     */
    private val userHead: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.user_head)
    }

    private val userName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.user_name)
    }

    private val followBtn: FollowBtnV2 by lazy {
        itemView.findViewById<FollowBtnV2>(R.id.btn_follow)
    }

    /**
     * The click handler is set once per holder; the clicked view's activated flag is passed on as
     * the current follow status.
     */
    override fun findViews() {
        followBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                onFollowClick(v.isActivated)
            }
        })
    }

    override fun onBindViewHolder(itemData: FeedFavorite?, payloads: MutableList<Any?>?) {
        val uid = itemData?.uid
        // uid is null when itemData is null; both queries still run, and bindFollowInfo then
        // returns early.
        feedDetailViewModel.queryUserInfoAsync(uid).observe(fragment, { userInfo ->
            bindUserInfo(userInfo)
        })
        feedDetailViewModel.isFollowed(uid).observe(fragment, { isFollowed ->
            bindFollowInfo(uid, isFollowed!!)
        })
    }

    private fun bindFollowInfo(uid: String?, isFollow: Boolean) {
        if (uid == null) return

        // The current user cannot follow themselves
        if (RepoHelper.getUid() == uid) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            followBtn.visibility = View.INVISIBLE
        } else {
            followBtn.visibility = View.VISIBLE
            if (isFollow) {
                // State 3 is used for an already-followed user and state 1 otherwise.
                followBtn.setState(3, false)
            } else {
                followBtn.setState(1, false)
            }
        }
    }

    private fun bindUserInfo(userInfo: UserInfoEntity?) {
        if (userInfo == null) return

        // The row click is cleared and the button hidden here, but a later follow-status emission
        // in bindFollowInfo can make the button visible again.
        if (userInfo.isDarkRoomedState) {
            userName.text = ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util_user_blocked)
            userName.setTextColor(ContextProvider.getGlobalContext().resources.getColor(R.color.red_tip))
            userHead.setImageResource(R.drawable.avatar_default_head)
            itemView.setOnClickListener(null)
            followBtn.visibility = View.INVISIBLE
        } else {
            userName.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfo)
            GLImageLoader.build(userHead).displayAvatar(userInfo.icon).into(userHead)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    // The profile opens with the uid from the loaded user info, not from the bound
                    // item.
                    HomePageActivity.start(context, userInfo.uid)
                }
            })
        }
    }

    private fun onFollowClick(isFollow: Boolean) {
        if (RepoHelper.isLogined()) {
            if (isFollow) {
                showUnFollowDialog()
            } else {
                follow()
            }
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    private fun follow() {
        // The uid is read from the bound item at click time, so a recycled holder acts on its
        // latest binding.
        val uid = (mBindData as FeedFavorite).uid
        if (uid == null) return
        // The emitted value is not inspected; any emission switches the button to the followed
        // state.
        godlikeViewModel.follow(uid).observe(fragment, {
            bindFollowInfo(uid, true)
        })
        // Logged right after the request is issued, without waiting for its result.
        FeedDetailLogger.clkInteractTabFollowButton(PageUtils.findPageId(fragment), Util.d(""))
    }

    private fun showUnFollowDialog() {
        val dialog = CommonDialog(context)
        dialog.setTitleTextSize(16)
        dialog.removeTitleTextViewStyle()
        dialog.setLeftTextSize(16)
        dialog.setRightTextSize(16)
        dialog.setTitle(Util.d(""))
        dialog.hideContent(DisplayUtil.dip2px(context, 10f))
        dialog.setLeftAction(Util.d(""), null)
        dialog.setLeftTextColor(R.color.color_283248_alpha_30)
        // Only the right action unfollows, dismissing the dialog first; the left action has no
        // listener.
        dialog.setRightAction(Util.d(""), R.color.red_tip, object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                dialog.dismiss()
                unfollow()
            }
        })
        dialog.show()
        // Logged when the dialog opens, before the user makes a choice.
        FeedDetailLogger.clkInteractTabFollowButton(PageUtils.findPageId(fragment), Util.d(""))
    }

    private fun unfollow() {
        val uid = (mBindData as FeedFavorite).uid
        if (uid == null) return
        // Any emission switches the button back to the not-followed state, whatever its value.
        godlikeViewModel.unfollow(uid).observe(fragment, {
            bindFollowInfo(uid, false)
        })
    }
}
