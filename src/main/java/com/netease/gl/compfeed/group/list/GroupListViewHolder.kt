/*
 * Renders one group card in a list: avatar, name, post and member counts, a title taken from the
 * group's hot post or its introduction, a comment icon and a follow button. Binding copies the
 * group's id and name into fields that the logging and click handlers read later. A follow tap
 * logs the click, starts login when the user is not logged in, then asks the view model whether
 * the group is blocked and follows only when it is not. The follow result updates the bound model
 * locally and posts a rebind through refreshTask. A tap on the card opens the group detail screen.
 */
package com.netease.gl.compfeed.group.list

import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemGroupListBinding
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.group.GroupDetailActivity
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.model.FeedContent
import com.netease.gl.servicefeed.feed.model.group.GroupFollowProtoResult
import com.netease.gl.servicefeed.feed.model.group.SquareGroup
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util

/**
 * Built only through create(); the activity serves as lifecycle owner for the follow result and as
 * context for loading, toasts and navigation.
 */
class GroupListViewHolder private constructor(
    private val binding: ItemGroupListBinding,
    val activity: GLActivity,
    private val groupListViewModel: GroupListViewModel
) : BaseViewHolder<SquareGroup>(binding.root), CommonCardLog {

    private val feedViewModel by lazy { activity.getViewModel(FeedViewModel::class.java) }
    /**
     * Kept from the last bind so refreshTask can rebind with the same payloads.
     */
    private var payloads: MutableList<Any>? = null
    /**
     * Set on every non-null bind; followObserver and refreshTask read it, so they must not run
     * before the first bind.
     */
    private lateinit var data: SquareGroup
    private var groupName: String = ""
    private var groupId: String = ""

    /**
     * One-shot observer that removes itself on its first value. A null result is ignored, but any
     * non-null result triggers a rebind. Only a result with change set also updates followState
     * and increments followersCount in the bound model, so the card reflects the follow without a
     * reload.
     */
    private val followObserver = object :
        Observer<GroupFollowProtoResult> {
        override fun onChanged(t: GroupFollowProtoResult?) {
            groupListViewModel.groupFollowResultLd.removeObserver(this)
            t?.let {
                if (it.change) {
                    ToastUtil.showToast(context, Util.d(""))
                    data.groupInfo.followState = Util.d("")
                    data.groupInfo.record.followersCount++
                }

                refresh()
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(
            viewGroup: ViewGroup,
            glActivity: GLActivity,
            groupListViewModel: GroupListViewModel
        ): GroupListViewHolder {
            val layoutInflater = LayoutInflater.from(glActivity)
            // attachToRoot is false because the list, not the inflater, adds the item view to its
            // parent.
            val binding = DataBindingUtil.inflate<ItemGroupListBinding>(
                layoutInflater,
                R.layout.item_group_list, viewGroup, false
            )
            return GroupListViewHolder(
                binding = binding,
               activity =  glActivity,
               groupListViewModel = groupListViewModel
            )
        }
    }

    /**
     * Sends the follow request, then registers followObserver against the activity's lifecycle;
     * the observer detaches after the first value it receives.
     */
    private fun follow() {
        groupListViewModel.followGroup(groupId)
        groupListViewModel.groupFollowResultLd.observe(activity, followObserver)
    }

    /**
     * Converts plain post text into styled content with media tags not clickable, link titles
     * shown and link icons hidden, keeping only the first element of the returned pair.
     */
    private fun getGlContent(contentText: String?): SpannableString {
        //clientContent转细
        return FeedContentUtil.getGlContent(
            FeedClientContent.Builder()
                .context(activity)
                .source(SpannableString(contentText))
                .contentClickColorId(R.color.color_83818C)
                .isMediaTagClickable(false)
                .isLinkTagShowTitle(true)
                .isLinkShowDrawable(false)
                .build()
        ).first
    }

    override fun findViews() {
    }

    /**
     * Removing any pending task before posting means several refresh calls before the next message
     * loop pass collapse into a single rebind.
     */
    private fun refresh() {
        itemView.removeCallbacks(refreshTask)
        itemView.post(refreshTask)
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Uses the id and name from the most recent bind.
     */
    override fun logExposure() {
        GroupLogHelper.exposureTeamPlace(
            PageUtils.findPageId(activity),
            Util.d(""),
            "",
            groupId,
            groupName,
            Util.d("")
        )
    }

    override fun logConsume(time: Long) {
    }

    override fun onBindViewHolder(item: SquareGroup?, payloads: MutableList<Any>?) {
        // A null item leaves the card showing its previous binding.
        item ?: return
        data = item
        this.payloads = payloads
        //左下角feed数量
        val feedCount: Int = item.groupInfo.record.feedCount
        //左下角参与人数
        val participateCount: Int = item.groupInfo.record.followersCount

        //左下角参与人数显示的单位
        var unit: String? = if (TextUtils.isEmpty(item.groupInfo.group.fansNick)) {
            Util.d("")
        } else {
            item.groupInfo.group.fansNick
        }
        //评论数量
        val commentCount = item.simpleHotFeedInfo?.record?.commentCount ?: 0

        //上报参数
        val data = item.groupInfo.group
        groupName = data.name
        groupId = data.id
        GLImageLoader.build(binding.ivGroupAvatar)
            .displayRoundImage(
                item.groupInfo.group?.icon,
                12
            )
            .setErrorPlaceHolder(R.drawable.ic_group_avatar_default)
            .setLoadingPlaceHolder(R.drawable.ic_group_avatar_default)
            .setPlaceHolder(R.drawable.ic_group_avatar_default)
            .into(binding.ivGroupAvatar)
        binding.tvGroupName.text = groupName
        // For example, 12 posts and 30 followers with a unit of "fans" produce "12", then the
        // Util.d string, then "30 fans".
        binding.tvGroupInfo.text = "$feedCount${Util.d("")}$participateCount $unit"
        binding.tvCommentCount.text = commentCount.toString()
        //clientContent转细
        var content: CharSequence? = null
        // The hot post's JSON body text is used when it renders to non-empty content. Otherwise a
        // label chosen by post type is used: types 2, 21 and 22 share one label, and any unlisted
        // type gives an empty title. Without hot post content, the group introduction is shown, or
        // failing that a prefix followed by the group name.
        binding.tvGroupFeedTitle.text =
            if (!TextUtils.isEmpty(item.simpleHotFeedInfo?.content)) {
                JsonUtil.fromJson(item.simpleHotFeedInfo.content, FeedContent::class.java)?.let {
                    content = it.body?.text
                }
                // content stays null when parsing yields no object or no body text, so null can
                // reach getGlContent.
                content = getGlContent(content as String?)
                if (!TextUtils.isEmpty(content)) {
                    content
                } else {
                    when (item.simpleHotFeedInfo.type) {
                        2, 21, 22 -> Util.d("")
                        3 -> Util.d("")
                        4 -> Util.d("")
                        5 -> Util.d("")
                        6 -> Util.d("")
                        7 -> Util.d("")
                        9 -> Util.d("")
                        8 -> Util.d("")
                        10 -> Util.d("")
                        11 -> Util.d("")
                        else -> ""
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.groupInfo.group.introduce)) {
                    item.groupInfo.group.introduce
                } else {
                    "${Util.d("")}$groupName"
                }
            }
        // The empty-state icon is used when there are no comments or the hot post has no record.
        if (commentCount == 0 || item.simpleHotFeedInfo?.record == null) {
            binding.ivComment.setImageResource(R.drawable.ic_group_list_comment_null)
        } else {
            binding.ivComment.setImageResource(R.drawable.ic_group_list_comment)
        }
        // The button is hidden only when followState equals this Util.d string.
        binding.tvFollowGroup.visibility =
            if (item.groupInfo.followState == Util.d("")) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.tvFollowGroup.setOnClickListener {
            GroupLogHelper.clkFollowTeam(
                PageUtils.findPageId(activity),
                groupId,
                groupName,
                Util.d("")
            )
            // Login is started without returning, so the block check below still runs.
            if (RepoHelper.isLogined().not()) {
                Sdks.serviceAccountSdk.ui()
                    .startLogin(LoginIntentBuilder.with(activity))
            }
            groupListViewModel.isBlock(groupId)
            val blockResult = groupListViewModel.blockLd
            // One-shot observer not tied to a lifecycle. A null or true result shows a toast and
            // skips following. A false result follows only if the item captured at this bind still
            // has the matching followState.
            blockResult.observeForever(object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    blockResult.removeObserver(this)
                    if (t == null || t) {
                        ToastUtil.showToast(
                            context,
                            Util.d("")
                        )
                    } else {
                        if (item.groupInfo.followState == Util.d("")) {
                            follow()
                        }
                    }
                }
            })
        }

        itemView.setOnClickListener {
            GroupLogHelper.clkTeamPlace(
                PageUtils.findPageId(activity),
                Util.d(""),
                "",
                groupId,
                groupName,
                Util.d("")
            )
            // Navigates by the id from the most recent bind.
            GroupDetailActivity.start(activity, groupId)
        }
    }

    /**
     * Created at construction, so refresh can post it from any later callback; it rebinds the
     * stored model through the base class's bindData.
     */
    private val refreshTask = Runnable {
        bindData(data, payloads)
    }
}
