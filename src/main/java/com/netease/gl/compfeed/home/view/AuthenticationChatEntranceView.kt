/*
 * Shows one entrance card for either an IM team or a chat room. It fills in the title, intro,
 * avatar and member info, then wires an action button to open, apply to, or join that target.
 * Callers pick the mode by calling updateChatGroupInfo or updateChatRoomInfo. Each of these sets
 * visibility and height, fills the inflated binding, and then hands off to a method that sets up
 * the button. Join and apply checks run through Rx on an IO thread and report back on the main
 * thread. Their subscriptions are collected in one CompositeDisposable that is disposed when a
 * child view is removed. Each tap action checks login first and opens the login screen if the user
 * is not logged in.
 */
package com.netease.gl.compfeed.home.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetAuthenticationChatGroupEntranceLayoutBinding
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

class AuthenticationChatEntranceView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Holds the subscriptions from team join checks and chat room joins, so that onViewRemoved can
     * cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Inflated with attachToRoot false and then added explicitly in init, so binding.root becomes
     * a child of this ConstraintLayout.
     */
    private val binding: WidgetAuthenticationChatGroupEntranceLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_authentication_chat_group_entrance_layout,
            this,
            false
    )

    init {
        addView(binding.root)
    }

    /**
     * Sends one tracked event carrying the page id found for this view, the given type and the
     * target id. logExpose below makes the same call.
     */
    private fun logClick(type: String, id: String) {
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""),
                        PageUtils.findPageId(this), Util.d(""), type, Util.d(""), id)
    }

    private fun logExpose(type: String, id: String) {
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""),
                        PageUtils.findPageId(this), Util.d(""), type, Util.d(""), id)
    }

    /**
     * Flow for teams that need approval. checkJoinTeam runs on an IO thread, and its result is
     * handed to applyJoinGroupResult on the main thread. Errors are only printed, so the user sees
     * no feedback when the check throws.
     */
    private fun onClickToApplyGroupChat(team: Team) {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        } else {
            val applyDisposable =
                    Rx2Creator.createObservable<TeamJoinCheckResult> {
                        Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, "")
                    }
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(
                                { applyJoinGroupResult(team, it) }
                            ) {
                                t -> t.printStackTrace()
                            }
            // Kept so that disposing the composite drops a pending check before its result reaches
            // this view.
            compositeDisposable.add(applyDisposable)
        }
    }

    /**
     * Opens the team chat session directly. The click is logged only on the logged-in path.
     */
    private fun onClickToGroupChat(teamId: String) {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        } else {
            Sdks.serviceIMSdk.ui().startTeamSession(context, teamId)
            logClick(Util.d(""), teamId)
        }
    }

    /**
     * Runs the same check as onClickToApplyGroupChat, but it logs the click before the check and
     * sends the result to joinGroupResult, which joins right away instead of opening an apply
     * screen.
     */
    private fun onClickToJoinGroupChat(team: Team) {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        } else {
            logClick(Util.d(""), team.id)
            val applyDisposable =
                    Rx2Creator.createObservable<TeamJoinCheckResult> {
                        Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, "")
                    }
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(
                                    { joinGroupResult(team, it) }
                            ) { t ->
                                t.printStackTrace()
                            }
            compositeDisposable.add(applyDisposable)
        }
    }

    /**
     * Only AllRight opens the apply screen and logs the click. Any other result shows its own
     * message as a toast.
     */
    private fun applyJoinGroupResult(
           team: Team,
           result: TeamJoinCheckResult
    ) {
        if (result == TeamJoinCheckResult.AllRight) {
            Sdks.serviceIMSdk.ui().startApplyJoinTeamActivity(context, team)
            logClick(Util.d(""), team.id)
        } else {
            ToastUtil.showToast(context, result.message)
        }
    }

    private fun joinGroupResult(
            team: Team,
        result: TeamJoinCheckResult
    ) {
        // AllRight and FreeJoin both lead to an immediate join. Every other result only shows its
        // message.
        when (result) {
            TeamJoinCheckResult.AllRight,
            TeamJoinCheckResult.FreeJoin -> {
                // The loading dialog is shown before the asynchronous join. Each of the three
                // callbacks dismisses it, so it closes whichever way the request ends.
                DialogMaker.showLoadingDialog(context)
                Sdks.serviceIMSdk.teamService()
                    .joinTeam(team.id, "", object : RequestCallback<Team> {
                        // This team parameter hides the outer one, so the session opened below
                        // uses the team returned by the service.
                        override fun onSuccess(team: Team?) {
                            DialogMaker.dismissProgressDialog()
                            // If the returned team is null or has an empty id, the dialog is
                            // closed but the button and the screen stay unchanged.
                            if (team != null && team.id.isNotEmpty()) {
                                Sdks.serviceIMSdk.ui().startTeamSession(context, team.id)
                                ToastUtil.showToast(context, Util.d(""))
                                binding.tvButton.text = Util.d("")
                                // Rewires the button so that a later tap opens the session instead
                                // of trying to join again.
                                binding.tvButton.setOnClickListener { onClickToGroupChat(team.id) }
                            }
                        }

                        override fun onFailed(code: Int) {
                            DialogMaker.dismissProgressDialog()
                            ToastUtil.showLongToast(context, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_join_failure))
                        }

                        override fun onException(throwable: Throwable) {
                            DialogMaker.dismissProgressDialog()
                            ToastUtil.showLongToast(context, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_join_failure))
                        }
                    })
            }
            else -> ToastUtil.showToast(context, result.message)
        }
    }

    private fun updateChatGroupButton(team: Team) {
        // Full when the member count has reached the limit. For example, 200 members with a limit
        // of 200 counts as full, while 199 does not.
        val isFull = team.memberCount.let {
            it >= team.memberLimit
        }
        val isApplyingJoin = Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(team)
        // Tapping the card body always opens the team info page, separate from what the button
        // does.
        binding.root.setOnClickListener {
            run {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                } else {
                    Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(context, team.id)
                }
            }
        }
        // A one-shot observer that removes itself on the first value it receives, so the button is
        // set up once per call. If the LiveData never emits, the button keeps its earlier text and
        // listener.
        isApplyingJoin.observeForever (object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                isApplyingJoin.removeObserver(this)
                // The action is decided from the team's fields at tap time. An own team opens the
                // session, the Apply verify type goes through the apply flow, and any other verify
                // type joins directly.
                binding.tvButton.setOnClickListener {
                    team.run {
                        if (isMyTeam) {
                            onClickToGroupChat(id)
                        } else {
                            when (verifyType) {
                                VerifyTypeEnum.Apply -> onClickToApplyGroupChat(this)
                                else -> onClickToJoinGroupChat(this)
                            }
                        }
                    }
                }
                when {
                    team.isMyTeam -> {
                        binding.tvButton.text = Util.d("")
                        binding.tvButton.alpha = 1F
                        logExpose(Util.d(""), team.id)
                    }
                    t == true -> {
                        binding.tvButton.text = Util.d("")
                        binding.tvButton.alpha = 0.5F
                        // setOnClickListener makes the view clickable, so disabling it has to come
                        // after the listener is set, as it does here.
                        binding.tvButton.isClickable = false
                        logExpose(Util.d(""), team.id)
                    }
                    isFull -> {
                        binding.tvButton.text = Util.d("")
                        binding.tvButton.alpha = 0.5F
                        binding.tvButton.isClickable = false
                        logExpose(Util.d(""), team.id)
                    }
                    else -> {
                        binding.tvButton.text = Util.d("")
                        binding.tvButton.alpha = 1F
                        logExpose(Util.d(""), team.id)
                    }
                }
            }
        })
    }

    /**
     * Sets up the button for a room the user has already joined. Tapping posts a
     * ChatroomPageCheckoutEvent through OrderEventHelper and logs the click with the server id.
     */
    private fun updateChatRoomButton(chatRoom: Chatroom) {
        binding.tvButton.text = Util.d("")
        binding.tvButton.setOnClickListener {
            val event = ChatroomPageCheckoutEvent(chatRoom)
            OrderEventHelper.getInstance().toDo(event, Util.d(""), Util.d(""))
            logClick(Util.d(""), chatRoom.serverId)
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Disposing cancels any join check or chat room join still in flight, so their callbacks
        // do not touch this view after a child is removed.
        compositeDisposable.dispose()
    }

    /**
     * Public entry point for teams. layoutParams must already be set, meaning the view has been
     * added to a parent, or setting the height below throws.
     */
    fun updateChatGroupInfo(team: Team) {
        this.visibility = View.VISIBLE
        var introduce = team.introduce ?: ""
        layoutParams.height = DisplayUtil.dip2px(context, 75F)
        binding.tvTitle.text = team.name ?: ""
        // With no intro, the title is centred vertically by constraining its top and bottom to the
        // parent with a zero top margin.
        if (introduce.isEmpty()) {
            binding.tvIntroduce.visibility = View.GONE
            val lp = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = 0
            lp.topToTop = ConstraintSet.PARENT_ID
            lp.bottomToBottom =  ConstraintSet.PARENT_ID
        } else {
            binding.tvIntroduce.visibility = View.VISIBLE
            binding.tvIntroduce.text = introduce
        }

        // The member count row is used only for chat rooms, so it is hidden for teams.
        binding.tvMemberCount.visibility = View.GONE
        binding.ivMemberCount.visibility = View.GONE

        GLImageLoader.build(binding.ivChatAvatar).displayTinyAvatar(team.icon)
                .setPlaceHolder(R.drawable.ic_im_team_avatar)
                .into(binding.ivChatAvatar)

        updateChatGroupButton(team)
    }

    fun updateChatRoomInfo(chatRoom: Chatroom) {
        // When the IMV2 test is on, the whole card is hidden and none of the views are filled in.
        if (Sdks.serviceConfigSdk.abtestHelper().isIMV2()) {
            this.visibility = View.GONE
        } else {
            if (!chatRoom.serverTypeSupport()) {
                this.visibility = View.GONE
                return
            }

            this.visibility = View.VISIBLE
            layoutParams.height = DisplayUtil.dip2px(context, 93F)

            binding.tvTitle.text = chatRoom.name
            binding.tvMemberCount.visibility = View.VISIBLE
            binding.ivMemberCount.visibility = View.VISIBLE
            // A null member count is treated as 0 before it is formatted.
            val chatRoomMemberCount = Sdks.serviceIMSdk.getChatRoomManager().getChatRoomMemberCount(chatRoom.memberCount ?: 0L)
            val memberCountStyleSpan = SpannableString(context.getString(R.string.member_count_already_join, chatRoomMemberCount))
            val memberStyle = ForegroundColorSpan(ContextCompat.getColor(
                    context,
                    R.color.gl_color_text_FA4A4A)
            )
            // Colours from index 0 across the count's length plus one character. For example, a
            // count string of length 3 colours the first four characters of the formatted text.
            memberCountStyleSpan.setSpan(memberStyle, 0, chatRoomMemberCount.length + 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvMemberCount.text = memberCountStyleSpan
            val introduce = chatRoom.desc
            // With no description, the title is pinned to the top of the parent and the
            // member-info row moves directly under the title.
            if (introduce.isNullOrEmpty()) {
                binding.tvIntroduce.visibility = View.GONE
                val lp = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                val lp1 = binding.clChatRoomMemberInfo.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = 0
                lp.topToTop = ConstraintSet.PARENT_ID
                lp1.topToBottom = binding.tvTitle.id
            } else {
                binding.tvIntroduce.visibility = View.VISIBLE
                binding.tvIntroduce.text = introduce
            }

            GLImageLoader.build(binding.ivChatAvatar).displaySmallRoundImage(chatRoom.icon, 8)
                    .setPlaceHolder(R.drawable.ic_im_team_avatar_new)
                    .into(binding.ivChatAvatar)

            // Both branches log an exposure with the server id. A joined room gets the checkout
            // button, and any other room gets a join button.
            if (Sdks.serviceIMSdk.getChatRoomManager().isChatRoomJoined(chatRoom.serverId)) {
                logExpose(Util.d(""), chatRoom.serverId)
                updateChatRoomButton(chatRoom)
            } else {
                logExpose(Util.d(""), chatRoom.serverId)
                binding.tvButton.text = Util.d("")
                binding.tvButton.setOnClickListener {
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    } else {
                        logClick(Util.d(""), chatRoom.serverId)
                        val localChatroom = chatRoom
                        // If the repo is null, both the chain and the disposable are null, so
                        // nothing is added and the tap only logs.
                        val disposable = RepoHelper.getChatroomRepo()?.joinChatroom(chatRoom.serverId)
                                ?.compose(Rx2Schedulers.observableIoToMain())
                                ?.subscribe(
                                        { t ->
                                            if (t != null && t.isSuccess) {
                                                // On success the room is cached in the preview
                                                // manager and the button switches to joined mode, so
                                                // the next tap checks out the room page.
                                                Sdks.serviceIMSdk.getChatRoomManager().previewChatRoom().addCache(chatRoom)
                                                ToastUtil.showToast(context, context.getString(R.string.join_channel_success))
                                                updateChatRoomButton(localChatroom)
                                            } else {
                                                ToastUtil.showToast(context, context.getString(R.string.join_channel_fail))
                                            }
                                        },
                                      {
                                          t -> t.printStackTrace()
                                      }
                                )
                        disposable?.let {
                            compositeDisposable.add(it)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val LOG_TYPE_GROUP_ENTRANCE = "1"
        private const val LOG_TYPE_CHAT_ROOM_ENTRANCE = "2"
        private const val LOG_TYPE_CHAT_ROOM_JOIN = "3"
        private const val LOG_TYPE_GROUP_JOIN = "4"
        private const val LOG_TYPE_FULL = "5"
    }
}
