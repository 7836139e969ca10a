/*
 * Renders a group page header (name, icon, feed and follower counts, banner, up to three manager
 * avatars, ranking and manager entries) and handles taps on its clickable parts. A host fills it
 * through notifyGroupInfoChanged, and then the view keeps two follow flags: the displayed one,
 * flipped locally on each follow or unfollow tap, and a stable one, taken from group data or
 * updateStableFollowState. resetFollowState copies the stable flag back into the display. Follow
 * changes are reported to the optional GroupHeaderCallback and posted as a GroupFollowEvent, and
 * clicks and exposures are logged through that callback with numeric type codes.
 */
package com.netease.gl.compfeed.group.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeGroupPageHeaderLayoutBinding
import com.netease.gl.compfeed.group.GroupFollowEvent
import com.netease.gl.compfeed.group.GroupHeaderCallback
import com.netease.gl.compfeed.group.feed.entity.GroupHeaderInfoEntity
import com.netease.gl.compfeed.group.info.GroupInfoActivity
import com.netease.gl.compfeed.group.log.GroupHeaderParams
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * The layout is its own click listener, so every registered child click is dispatched through the
 * single onClick below by view id.
 */
class GroupPageHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
), View.OnClickListener {

    /**
     * changeQuickRedirect is passed to every PatchProxy.proxy guard in this class; when a guard
     * reports isSupported, the method body is skipped.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflated in initViews from init, so it is set before any other member can run.
     */
    private lateinit var mBinding: MergeGroupPageHeaderLayoutBinding
    /**
     * Created on the first unfollow prompt, then reused with its actions rebuilt each time, and
     * dismissed on detach.
     */
    private var actionSheetDialog: ActionSheetDialog? = null
    private var groupHeaderCallback: GroupHeaderCallback? = null

    /**
     * Stays empty until group data arrives; the launch, follow and stable-state paths return early
     * or do nothing while it is empty.
     */
    private var groupId: String = ""
    private var groupName: String = ""
    private var bannerLink: String = ""

    /**
     * Local follower count, set from group data and then moved by ±1 on each follow toggle,
     * floored at zero.
     */
    private var followNum = 0L
    /**
     * The state the button currently shows; taps flip it before any server confirmation.
     */
    private var isFollowGroup = false
    /**
     * The state restored by resetFollowState; written only through setFollowGroupStableState,
     * which ignores writes while groupId is empty.
     */
    private var isFollowGroupStableState = false

    init {
        initViews()
        // The layout draws nothing itself, only its children, so skipping onDraw is allowed.
        setWillNotDraw(true)
    }

    private fun initViews() {
        PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 58349,
            arrayOf<Class<*>>(), Void.TYPE
        ).isSupported && return
        // Lets child views draw outside this layout's bounds.
        clipChildren = false
        this.orientation = VERTICAL
        // attachToRoot is true, so the inflated views become direct children of this LinearLayout,
        // which is why orientation is set first.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.merge_group_page_header_layout,
            this,
            true
        )
        // These five views are the only ones routed to onClick; the when branches there match
        // these ids.
        mBinding.groupInfoSpace.setOnClickListener(this)
        mBinding.tvFollowBtn.setOnClickListener(this)
        mBinding.ivGroupBanner.setOnClickListener(this)
        mBinding.rlGroupInteractive.setOnClickListener(this)
        mBinding.rlGroupManager.setOnClickListener(this)
    }

    /**
     * Does nothing without a group id; otherwise the URL is built by placing the group id between
     * a prefix and a suffix, chosen by whether the build is a test build.
     */
    private fun launchGroupManagerPage() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 58362,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported || TextUtils.isEmpty(groupId)
        ) return
        val url =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest)
                Util.d("") + groupId +
                        Util.d("")
             else
                Util.d("") + groupId +
                        Util.d("")

        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)

    }

    /**
     * Same test/release URL choice as the manager page, but the group id is appended at the end
     * and nothing follows it.
     */
    private fun launchInteractiveRankPage() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 58361,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
            || TextUtils.isEmpty(groupId)
        ) return
        val url = if (Sdks.serviceBaseSdk.buildConfigHelper()
                .isTest
        ) {
            Util.d("") + groupId
        } else {
            Util.d("") + groupId
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }

    /**
     * When the group is already followed, unfollowing needs confirmation in an action sheet;
     * following happens at once through updateFollowBtnState.
     */
    private fun processFollowState(currentFollowState: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(currentFollowState),
                this,
                changeQuickRedirect,
                false,
                58357,
                arrayOf(
                    Boolean::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        if(currentFollowState) {
            if (actionSheetDialog == null) {
                actionSheetDialog = ActionSheetDialog(context)
            }
            actionSheetDialog?.let { dialog ->
                dialog.clearActions()
                dialog.addAction(
                    120,
                    dialog.context.getString(com.netease.gl.compfeed.R.string.to_unfollow_ask)
                )
                dialog.addAction(0, dialog.context.getString(com.netease.gl.compfeed.R.string.cancel))
                // A fresh listener replaces the previous one on every prompt.
                dialog.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
                    override fun onClick(
                        v: View,
                        pos: Int,
                        data: ActionSheetDialog.ActionItem,
                    ) {
                        if (PatchProxy.proxy(
                                arrayOf(
                                    v,
                                    pos,
                                    data
                                ), this, changeQuickRedirect, false, 58365,
                                arrayOf(
                                    View::class.java,
                                    Int::class.javaPrimitiveType!!,
                                    ActionSheetDialog.ActionItem::class.java
                                ), Void.TYPE
                            ).isSupported
                        ) return
                        actionSheetDialog?.dismiss()
                        // Only the action added with code 120 toggles the state; the cancel item,
                        // added with 0, just dismisses.
                        if (data.action == 120) {
                            updateFollowBtnState()
                        }
                    }

                    override fun onLongClick(
                        v: View,
                        pos: Int,
                        item: ActionSheetDialog.ActionItem
                    ): Boolean {
                        // Long presses are not consumed.
                        return false
                    }

                })
                dialog.show()
            }
        } else {
            updateFollowBtnState()
        }
    }

    private fun setFollowBtnState(isFollow: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(isFollow),
                this,
                changeQuickRedirect,
                false,
                58359,
                arrayOf(
                    Boolean::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        // A followed group shows a dimmed button at half opacity.
        mBinding.tvFollowBtn.alpha = if (isFollow) 0.5f else 1f
        mBinding.tvFollowBtn.setText(if (isFollow) com.netease.gl.compfeed.R.string.followed else com.netease.gl.compfeed.R.string.follow)
    }

    /**
     * Adjusts the local count by one step. For example, followNum 0 with isFollow false gives -1,
     * which is clamped back to 0.
     */
    private fun setFollowCountText(isFollow: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(isFollow),
                this,
                changeQuickRedirect,
                false,
                58360,
                arrayOf(
                    Boolean::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        followNum += if (isFollow) 1L else -1L
        if (followNum < 0) {
            followNum = 0L
        }
        mBinding.tvFollowCount.text = ProfileNumberFormatUtil.formatGroupInfoCount(followNum)
    }

    private fun setFollowGroupStableState(isFollow: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(isFollow),
                this,
                changeQuickRedirect,
                false,
                58348,
                arrayOf(
                    Boolean::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Calls made before a group id is known are dropped.
        if (TextUtils.isEmpty(groupId)) return
        isFollowGroupStableState = isFollow
    }

    /**
     * Blank name or count arguments leave the previous text in place, while the fan label, icon
     * and banner are applied on every call.
     */
    private fun setGroupInfo(
        name: String = "",
        icon: String = "",
        feedCount: String = "",
        followerCount: String = "",
        bannerIcon: String = "",
        fansNick: String = ""
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    name,
                    icon,
                    feedCount,
                    followerCount,
                    bannerIcon,
                    fansNick
                ), this, changeQuickRedirect, false, 58354,
                arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        if (!name.isNullOrBlank()) {
            mBinding.tvGroupName.text = name
        }
        if (!feedCount.isNullOrBlank()) {
            var feedNum: Long = 0L
            try {
                // A count that does not parse, such as "abc", leaves feedNum at 0, so 0 is
                // displayed.
                feedNum = feedCount.toLong()
            } catch (e: java.lang.Exception) {
            }
            mBinding.tvFeedCount.text = ProfileNumberFormatUtil.formatGroupInfoCount(feedNum)
        }

        if (!followerCount.isNullOrBlank()) {
            var followNum: Long = 0L
            try {
                followNum = followerCount.toLong()
            } catch (e: java.lang.Exception) {
            }
            // The field is overwritten so later ±1 follow adjustments start from the server's
            // count.
            this.followNum = followNum
            mBinding.tvFollowCount.text = ProfileNumberFormatUtil.formatGroupInfoCount(this.followNum)
        }
        mBinding.tvFollowUnit.text = fansNick
        // Loads the icon with corner radius 12, showing the default group avatar while loading and
        // on error.
        GLImageLoader.build(mBinding.ivGroupIcon).displayRoundImage(icon, 12)
            .setErrorPlaceHolder(com.netease.gl.compfeed.R.drawable.ic_group_avatar_default)
            .setLoadingPlaceHolder(com.netease.gl.compfeed.R.drawable.ic_group_avatar_default)
            .into(mBinding.ivGroupIcon)
        // An empty banner hides the image and skips the exposure log; otherwise an exposure of
        // type 2 is logged before the image loads.
        if (TextUtils.isEmpty(bannerIcon)) {
            mBinding.ivGroupBanner.visibility = View.GONE
        } else {
            val params = GroupHeaderParams(
                name = bannerIcon,
                info = Util.d("")
            )
            groupHeaderCallback?.logHeaderOnExposure(2, params)
            mBinding.ivGroupBanner.visibility = View.VISIBLE
            GLImageLoader.build(mBinding.ivGroupBanner).displayImage(bannerIcon)
                .into(mBinding.ivGroupBanner)
        }
    }

    private fun setManagerIcon(imageView: ImageView, url: String) {
        if (PatchProxy.proxy(
                arrayOf(
                    imageView,
                    url
                ), this, changeQuickRedirect, false, 58356,
                arrayOf<Class<*>>(
                    ImageView::class.java,
                    String::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        // INVISIBLE rather than GONE keeps the empty slot's space, so the other avatars stay in
        // place.
        if (TextUtils.isEmpty(url)) {
            imageView.visibility = View.INVISIBLE
        } else {
            imageView.visibility = View.VISIBLE
            GLImageLoader.build(imageView).displayTinyAvatar(url).into(imageView)
        }
    }

    /**
     * Steps run in order: flip the displayed flag, update button and count, notify the callback,
     * log click type 1 with a follow or unfollow action, then post the event. The stable flag is
     * left unchanged, so resetFollowState can roll the display back.
     */
    private fun updateFollowBtnState() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 58358,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        isFollowGroup = !isFollowGroup
        setFollowBtnState(isFollowGroup)
        setFollowCountText(isFollowGroup)
        groupHeaderCallback?.onFollowStateChanged(isFollowGroup)
        val params = GroupHeaderParams(
            groupId = groupId,
            groupName = groupName,
            action = if (isFollowGroup)
                Util.d("") else Util.d("")
        )
        groupHeaderCallback?.logHeaderOnClicked(1, params)
        EventbusUtil.post(GroupFollowEvent(groupId, isFollowGroup))
    }

    /**
     * groupId is assigned before setGroupInfo and before setFollowGroupStableState, because the
     * latter ignores calls while groupId is empty.
     */
    fun notifyGroupInfoChanged(groupInfoEntity: GroupHeaderInfoEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(groupInfoEntity),
                this,
                changeQuickRedirect,
                false,
                58351,
                arrayOf<Class<*>>(
                    GroupHeaderInfoEntity::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        groupId = groupInfoEntity.groupInfo.id ?: ""
        groupName = groupInfoEntity.groupInfo.name ?: ""
        bannerLink = groupInfoEntity.bannerLink
        // A blank fan nickname is replaced by a fixed fallback label.
        val fansNick = if (groupInfoEntity.groupInfo.fansNick.isNullOrBlank()) {
            Util.d("")
        } else groupInfoEntity.groupInfo.fansNick
        setGroupInfo(
            name = groupName,
            icon = groupInfoEntity.groupInfo.icon,
            feedCount = groupInfoEntity.feedCount.toString(),
            followerCount = groupInfoEntity.followCount.toString(),
            bannerIcon = groupInfoEntity.bannerIcon,
            fansNick = fansNick
        )
        val managerCount = groupInfoEntity.groupManager.size
        // Up to three manager avatars; slots without a manager are hidden
        for (i in 0..2) {
            // Slots past the manager list get an empty URL, which setManagerIcon hides; a manager
            // with an empty icon gets a fallback URL instead. For example, with two managers, slot
            // 2 receives an empty string and becomes invisible.
            val managerPic =
                if (i < managerCount) groupInfoEntity.groupManager[i].icon.run {
                    val url = if (TextUtils.isEmpty(this)) {
                        Util.d("")
                    } else this
                    url
                } else ""
            when (i) {
                0 -> {
                    setManagerIcon(mBinding.ivManagerFirst, managerPic)
                }

                1 -> {
                    setManagerIcon(mBinding.ivManagerSecond, managerPic)
                }

                2 -> {
                    setManagerIcon(mBinding.ivManagerThird, managerPic)
                }
                else -> {
                }
            }
        }
        // The manager button is shown only when at least one manager exists.
        mBinding.tvManagerBtn.visibility =
            if (managerCount > 0) View.VISIBLE else View.GONE
        // The ranking entry is shown only when rankingShow equals a fixed value, and only then is
        // exposure type 3 logged.
        if (TextUtils.equals(Util.d(""), groupInfoEntity.groupInfo.rankingShow)) {
            mBinding.rlGroupInteractive.visibility = View.VISIBLE
            val params = GroupHeaderParams(
                groupId = groupId,
                groupName = groupName
            )
            groupHeaderCallback?.logHeaderOnExposure(3, params)
        } else {
            mBinding.rlGroupInteractive.visibility = View.GONE
        }
        // Both the displayed and the stable flag start from the same server follow state.
        isFollowGroup = TextUtils.equals(Util.d(""), groupInfoEntity.followState)
        setFollowGroupStableState(isFollowGroup)
        setFollowBtnState(isFollowGroup)
        // The management entry is shown only when the current user manages this group.
        mBinding.rlGroupManager.visibility =
            if (groupInfoEntity.isGroupManager) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // The click is tracked before the patch guard, so tracking happens even when the body is
        // skipped.
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(
                arrayOf<Any>(v),
                this,
                changeQuickRedirect,
                false,
                58350,
                arrayOf<Class<*>>(
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        when (v.id) {
            R.id.group_info_space -> {
                if (!TextUtils.isEmpty(groupId)) {
                    GroupInfoActivity.start(context, groupId, groupName)
                }
            }

            // Follow needs a group id and a logged-in user; without login, the login screen is
            // opened instead.
            R.id.tv_follow_btn -> {
                if (!TextUtils.isEmpty(groupId)) {
                    if (RepoHelper.isLogined()) {
                        processFollowState(isFollowGroup)
                    } else {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    }
                }

            }

            // The banner click is logged with type 2 even when the link is blank and nothing is
            // launched.
            R.id.iv_group_banner -> {
                if (!bannerLink.isNullOrBlank()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, bannerLink)
                }

                val params = GroupHeaderParams(
                    name = bannerLink,
                    info = Util.d("")
                )
                groupHeaderCallback?.logHeaderOnClicked(2, params)
            }

            // Click type 3 is logged even when launchInteractiveRankPage returns early for a
            // missing group id.
            R.id.rl_group_interactive -> {
                launchInteractiveRankPage()
                val params = GroupHeaderParams(
                    groupId = groupId,
                    groupName = groupName
                )
                groupHeaderCallback?.logHeaderOnClicked(3, params)
            }

            R.id.rl_group_manager -> {
                launchGroupManagerPage()
            }

            else -> {
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 58363,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        super.onDetachedFromWindow()
        // Closes any open unfollow sheet once the header leaves the window.
        actionSheetDialog?.dismiss()
    }

    /**
     * Restores the displayed flag from the stable one and moves the count one step toward the
     * restored state, so it applies one ±1 step on every call.
     */
    fun resetFollowState() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 58352,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        isFollowGroup = isFollowGroupStableState
        setFollowBtnState(isFollowGroup)
        setFollowCountText(isFollowGroup)
    }

    /**
     * A null callback is allowed; every use goes through a safe call, so logging and follow
     * notifications are then skipped.
     */
    fun setCallBack(callback: GroupHeaderCallback?) {
        groupHeaderCallback = callback
    }

    /**
     * Records a confirmed follow state by comparing the string to a fixed value, without changing
     * the button; the change becomes visible only through resetFollowState.
     */
    fun updateStableFollowState(followState: String) {
        if (PatchProxy.proxy(
                arrayOf(followState),
                this,
                changeQuickRedirect,
                false,
                58353,
                arrayOf(
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        setFollowGroupStableState(Util.d("") == followState)
    }

}
