/*
 * Shows a group's profile card, including counts, description, icon, follow button and up to four
 * managers, and lets a logged-in user follow or unfollow the group. Launchers pass the group id
 * and name as intent extras, which parseIntent copies into fields before the view and view model
 * are set up. GroupDetailViewModel loads the data, and two LiveData observers push it into the
 * data-bound layout. The local followState field mirrors the server state and is flipped only when
 * the view model reports a successful follow change. The load widget switches between loading,
 * error, no-network and loaded states.
 */
package com.netease.gl.compfeed.group.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityGroupInformationCardBinding
import com.netease.gl.compfeed.group.GroupDetailViewModel
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.compfeed.group.managerlist.GroupManagementTeamDetailActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util.d
import tracking.ViewClickTracker

class GroupInfoActivity : GLActivity() {

    /**
     * Starts from GROUP_NAME and is overwritten from the intent in parseIntent, so it falls back
     * to "" when the extra is absent.
     */
    private var groupName = GROUP_NAME
    private var groupId = ""
    /**
     * Set from each loaded group info and toggled by followStateChangeLd; the subscribe button
     * reads it to choose between a follow and an unfollow request.
     */
    private var followState = false
    private lateinit var binding: ActivityGroupInformationCardBinding
    /**
     * Created on first access, which happens after onCreate has begun, so getViewModel runs once
     * the activity exists.
     */
    private val viewModel by lazy {
        getViewModel(GroupDetailViewModel::class.java)
    }

    companion object {
        private val TAG = GroupInfoActivity::class.java.simpleName

        const val GROUP_NAME = ""

        /**
         * Column count of the manager grid, and also the maximum number of managers shown on this
         * card.
         */
        private const val SPAN_COUNT = 4

        /**
         * Extras are written in the same order that parseIntent reads them, first the group id and
         * then the group name.
         */
        @JvmStatic
        fun start(
            context: Context,
            groupId: String = "",
            groupName: String = ""
        ) {
            val intent = Intent(context, GroupInfoActivity::class.java)
            intent.putExtra(d(""), groupId)
            intent.putExtra(d(""), groupName)
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * parseIntent must come first because initViewModel loads by groupId. initView must run before
     * initViewModel because the observers write into the lateinit binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
        initView()
        initViewModel()
    }

    override fun getStatusBarColor() = android.R.color.transparent

    /**
     * Page-view logging receives the team id and name as serialized params, using the values
     * parseIntent set.
     */
    override fun buildPageInfo(): PageViewInfo {
        val squareGroupInfoParams = SquareGroupInfoParams(
            d(""),
            teamId = groupId,
            teamName = groupName
        )
        return PageViewInfo(squareGroupInfoParams)
    }

    private fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_information_card)
        binding.toolbar.setNavigationOnClickListener {
            ViewClickTracker.track(it)
            finish()
        }
        binding.btnSubscribe.setOnClickListener {
            ViewClickTracker.track(it)
            // Logged-out users are sent to login and no follow request is made, so followState is
            // left unchanged.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this@GroupInfoActivity))
                return@setOnClickListener
            }
            if (!followState) {
                viewModel.requestFollowGroup()
            } else if (followState) {
                viewModel.requestUnFollowGroup()
            }
        }
        binding.rlManagementTeam.setOnClickListener {
            ViewClickTracker.track(it)
            GroupManagementTeamDetailActivity.start(this, groupId, groupName)
        }
        // 8: error state, 16: no network, 2: loading, 1: loaded
        binding.loadWidget.run {
            putImageRes(8, R.drawable.pic_defeat)
            putImageRes(16, R.drawable.pic_net_error)
            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putStateText(8, R.string.load_system_busy_retry)
            // Retry asks the view model to reload with the same groupId and puts the widget into
            // state 2.
            setOnActionClickedListener {
                if (!NetworkUtil.isNetAvailable(this@GroupInfoActivity)) {
                    this.onStateChanged(16)
                }
                this.onStateChanged(2)
                viewModel.loadData(groupId)
            }
        }
        // Without a network the widget shows its no-network state straight away, but initViewModel
        // still requests the data.
        if (!NetworkUtil.isNetAvailable(this)) {
            this.binding.loadWidget.onStateChanged(16)
        }
    }

    private fun initViewModel() {
        viewModel.loadData(groupId)

        // Each emission marks the widget loaded (state 1) and refreshes every field, so reloads
        // after a retry overwrite earlier values.
        viewModel.groupInfoLd().observe(this) {
            this.binding.loadWidget.onStateChanged(1)
            this.binding.tvGroupFeedCount.text = "${it.feedCount}"
            this.binding.tvGroupFollowersCount.text = "${it.followersCount}"
            this.binding.tvFansNick.text = if (it.fansNick.isNullOrBlank()) d("") else it.fansNick
            // Only a non-empty introduction gets the link touch handler; otherwise the description
            // text is built from the group name.
            if (!TextUtils.isEmpty(it.groupIntroduce)) {
                this.binding.tvGroupDescription.setText(it.groupIntroduce, false) { }
                this.binding.tvGroupDescription.setOnTouchListener(LinkMovement.getInstance())
            } else {
                //使用响应的群名进行替代
                this.binding.tvGroupDescription.setText(d("") + it.groupName, false) { }
            }
            this.binding.tvGroupTitle.text = it.groupName
            this.binding.tvGroupName.text = it.groupName
            GLImageLoader.build(this.binding.ivGroupIcon)
                .displayRoundImage(it.groupIcon, 10)
                .setErrorPlaceHolder(R.drawable.ic_group_avatar_default)
                .setLoadingPlaceHolder(R.drawable.ic_group_avatar_default)
                .setPlaceHolder(R.drawable.ic_group_avatar_default).into(this.binding.ivGroupIcon)
            // Recomputed on every load, so a reload brings the server's follow state back over any
            // local toggles.
            followState = it.followState == d("")
            setFollowBtnState(followState)
            // When the list is null or empty these views keep whatever visibility the layout gives
            // them.
            if (!it.managers.isNullOrEmpty()) {
                this.binding.rlManagementTeam.visibility = View.VISIBLE
                this.binding.rvManagementTeam.visibility = View.VISIBLE
                this.binding.rvManagementTeam.layoutManager = GridLayoutManager(this, SPAN_COUNT)
                this.binding.rvManagementTeam.adapter = GroupInfoAdapter(this, viewModel).apply {
                    val managers = it.managers.orEmpty()
                    // For example, 6 managers give subList(0, 4) and show the first four, while 3
                    // managers are shown as they are.
                    this.setData(if (managers.size > SPAN_COUNT) managers.subList(0, SPAN_COUNT) else managers)
                }
            }
        }

        // A false value means the request did not change anything, so the button stays as it is. A
        // true value flips the local state rather than reloading.
        viewModel.followStateChangeLd().observe(this) {
            if (!it) {
                return@observe
            }
            followState = !followState
            setFollowBtnState(followState)
        }
    }

    private fun parseIntent() {
        intent.getStringExtra(d("")).also {
            this@GroupInfoActivity.groupId = it ?: ""
        }
        intent.getStringExtra(d("")).also {
            this@GroupInfoActivity.groupName = it ?: ""
        }
    }

    /**
     * Followed is shown at alpha 0.5 with the followed label, and unfollowed at alpha 1 with the
     * follow label. A click-log event fires on every call, including the initial load.
     */
    private fun setFollowBtnState(isFollowed: Boolean) {
        val alpha = if (isFollowed) 0.5f else 1f
        GroupLogHelper.clkFollowTeam(PageUtils.findPageId(this), groupId, groupName, if (isFollowed) d("") else d(""))
        this.binding.btnSubscribe.alpha = alpha
        this.binding.btnSubscribe.setText(if (isFollowed) R.string.followed else R.string.follow)
    }

    /**
     * Team id and name are serialized under the team_id and team_name keys, and paramKey is passed
     * on to Param.
     */
    class SquareGroupInfoParams(
        paramKey: String,
        @SerializedName("team_id")
        val teamId: String,
        @SerializedName("team_name")
        val teamName: String
    ): Param(paramKey)
}
