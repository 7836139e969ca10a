package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

/**
 * The action button of a group chat card: shows whether the user can chat, has applied or can join, and on a
 * click enters the chat, opens the apply page or joins the team.
 */
class ChatItemActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class ChatActionState { Chat, Apply, Join }

    private var onActionClicked: (() -> Unit)? = null
    private var cacheApplyJoinGroup: LiveData<Boolean>? = null
    private var pageId: String? = null
    private val compositeDisposable = CompositeDisposable()

    fun setOnActionClicked(listener: () -> Unit) {
        onActionClicked = listener
    }

    fun setCacheApplyJoinGroup(isApplyJoinGroup: LiveData<Boolean>) {
        cacheApplyJoinGroup = isApplyJoinGroup
    }

    fun submitData(pageId: String?, team: Team, state: ChatActionState) {
        this.pageId = pageId
        val globalContext = ContextProvider.getGlobalContext()
        when (state) {
            ChatActionState.Chat -> {
                text = globalContext.getString(R.string.main_hot_group_adapter_entering_group_chat_1)
                isSelected = false
            }
            ChatActionState.Apply -> {
                text = globalContext.getString(R.string.main_hot_group_adapter_have_applied_for)
                isSelected = false
            }
            ChatActionState.Join -> {
                text = globalContext.getString(R.string.main_hot_group_adapter_addition_group_chat_1)
                isSelected = true
            }
        }
        setOnClickListener {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            } else {
                onActionClicked?.invoke()
                val isApplyJoinGroup = cacheApplyJoinGroup ?: Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(team)
                isApplyJoinGroup.observeForever(ChatItemActionViewClickObserver(isApplyJoinGroup, team, this))
            }
        }
    }

    fun onClickToChat(team: Team) {
        Sdks.serviceIMSdk.ui().startTeamSession(context, team.id)
        logClkGroupBtn(team, Util.d(""))
    }

    fun onClickToApply(team: Team) {
        compositeDisposable.add(Rx2Creator.createObservable(ApplyJoinCheckCallable(team))
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(ConsumerFunctionAdapter { result ->
                val checkResult = result as? TeamJoinCheckResult ?: return@ConsumerFunctionAdapter
                if (TeamJoinCheckResult.AllRight == checkResult) {
                    Sdks.serviceIMSdk.ui().startApplyJoinTeamActivity(context, team.id, team.name ?: "", pageId ?: "")
                    logClkGroupBtnApply(team, Util.d(""))
                } else {
                    ToastUtil.showToast(context, checkResult.message)
                    logClkGroupApply(team, checkResult)
                }
            }, ConsumerFunctionAdapter { (it as? Throwable)?.printStackTrace() }))
    }

    fun onClickToJoin(team: Team) {
        compositeDisposable.add(Rx2Creator.createObservable(JoinTeamCheckCallable(team))
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(ConsumerFunctionAdapter { result ->
                val checkResult = result as? TeamJoinCheckResult ?: return@ConsumerFunctionAdapter
                if (TeamJoinCheckResult.AllRight == checkResult || TeamJoinCheckResult.FreeJoin == checkResult) {
                    DialogMaker.showLoadingDialog(context)
                    Sdks.serviceIMSdk.teamService().joinTeam(team.id, "", JoinTeamRequestCallback(this))
                } else {
                    ToastUtil.showToast(context, checkResult.message)
                    logClkGroupApply(team, checkResult)
                }
            }, ConsumerFunctionAdapter { (it as? Throwable)?.printStackTrace() }))
    }

    fun logClkGroupBtn(team: Team, groupId: String) {
        try {
            CardLogger.clk2_groupchat(
                if (TextUtils.isEmpty(team.id)) "" else team.id,
                if (TextUtils.isEmpty(team.name)) "" else team.name,
                if (TextUtils.isEmpty(team.introduce)) "" else team.introduce,
                groupId,
                pageId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logClkGroupBtnApply(team: Team, groupId: String) {
        try {
            CardLogger.clk2_groupchat_9(
                if (TextUtils.isEmpty(team.id)) "" else team.id,
                if (TextUtils.isEmpty(team.name)) "" else team.name,
                if (TextUtils.isEmpty(team.introduce)) "" else team.introduce,
                groupId, pageId, false,
                if (TextUtils.isEmpty(team.squareId)) team.deduceSquareId else team.squareId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logClkGroupApply(team: Team, result: TeamJoinCheckResult) {
        if (TeamJoinCheckResult.AlreadyApply == result || TeamJoinCheckResult.FullMember == result
            || TeamJoinCheckResult.NotAllow == result) {
            logClkGroupBtnApply(team, Util.d(""))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }
}
