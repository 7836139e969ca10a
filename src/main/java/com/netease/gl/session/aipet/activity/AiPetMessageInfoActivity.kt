/*
 * Chat settings screen for a single bot pet peer. It shows the peer's avatar, display name and
 * identity badge, and offers three toggles (pin to top, no-disturb, blacklist), a clear-history
 * action, a report action and a way to start a group chat with the peer. The account id is read
 * from the launching intent in onCreate before any view is set up, because every query and click
 * handler reads it. Toggle states come from the IM SDK through LiveData observers and
 * RequestCallbacks. EventBus events refresh the name or close the screen.
 */
package com.netease.gl.session.aipet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.business.contact.activity.ContactSelect2Activity
import com.netease.gl.common.ui.activity.UI
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.coreim.event.RecentContactRefreshEvent
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimBotP2pMessageInfoActivityBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.serviceim.event.ToContactActivityEvent
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent
import com.netease.gl.session.base.utils.MessageListPanelHelper
import com.netease.gl.session.base.viewmodel.MessageViewModel
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiPetMessageInfoActivity : UI() {
    private lateinit var mBinding: NimBotP2pMessageInfoActivityBinding
    /**
     * Peer account id; getStringExtra replaces the initial empty string and yields null when the
     * extra is absent.
     */
    private var mAccountId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate and is undone in onDestroy, which covers the
        // two @Subscribe handlers below.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.nim_bot_p2p_message_info_activity)
        // Must precede initViews, since every view initializer and click handler reads mAccountId.
        parseIntentData()
        initViews()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Both view models are scoped to this activity by ViewModelProviders and created lazily on
     * first use, so no view model is built unless its feature is used.
     */
    private val mMessageViewModel: MessageViewModel by lazy { createMessageViewModel(this) }
    private val mBlacklistAndMuteViewModel: BlacklistAndMuteViewModel by lazy { createBlacklistAndMuteViewModel(this) }

    /**
     * The observer removes itself on its first emission, so each call handles exactly one result
     * and repeated clicks never stack observers.
     */
    private fun addToBlacklist() {
        val data = mBlacklistAndMuteViewModel.addToBlackList(mAccountId)
        data.observe(this, object : Observer<Pair<Boolean, Int>?> {
            override fun onChanged(pair: Pair<Boolean, Int>?) {
                data.removeObserver(this)
                handleAddResult(pair)
            }
        })
    }

    /**
     * A null result is ignored, and so is a null first. True turns the block toggle on and shows
     * success. False with second equal to 408 shows the network toast, and any other failure code
     * shows the generic failure text.
     */
    private fun handleAddResult(result: Pair<Boolean, Int>?) {
        if (result == null) {
            return
        }
        if (result.first != null && result.first) {
            mBinding.blockMessage.setToggle(true)
            ToastUtil.showToast(this, R.string.homepage_black_list_add_success)
        } else if (result.first != null && !result.first) {
            if (result.second != null && result.second == NETWORK_IS_NOT_AVAILABLE) {
                ToastUtil.showToast(this, R.string.network_fail)
            } else {
                ToastUtil.showToast(
                    this, ContextProvider.globalContext.getString(R.string.main_p2_p_message_info_activity_failure_to_join_blacklist)
                )
            }
        }
    }

    /**
     * Clears the locally stored history for this BOT_PET_P2P session, then tells the message list
     * panel to drop the displayed messages. The success toast is shown without checking any result
     * from the SDK.
     */
    private fun clearMessageHistory() {
        Sdks.serviceIMSdk.msgService()
            .clearChattingHistory(mAccountId, SessionTypeEnum.BOT_PET_P2P.value)
        MessageListPanelHelper.getInstance().notifyClearMessages(mAccountId)
        ToastUtil.showLongToast(this, R.string.clear_success)
    }

    /**
     * Returns the inverse of the current toggle. Example: a toggle that is off yields true. When
     * isSetuptoItem is true the new state is shown at once; when false the caller applies it only
     * after the server confirms.
     */
    private fun getAndSetupToggleItemNextState(chatSettingItem: ChatSettingItem, isSetuptoItem: Boolean): Boolean {
        val nextState = !chatSettingItem.isToggleSelected
        if (isSetuptoItem) {
            chatSettingItem.setToggle(nextState)
        }
        return nextState
    }

    private fun initToggleBtn() {
        // Initial pin state: the toggle is on only when the extension value is the Boolean true,
        // so a null contact, a missing key or a non-Boolean value all show it off.
        Sdks.serviceIMSdk.msgService()
            .queryRecentContact(mAccountId, SessionTypeEnum.BOT_PET_P2P.value, object : RequestCallback<RecentContact?> {
                override fun onSuccess(recentContact: RecentContact?) {
                    mBinding.topConversation.setToggle(
                        (RecentContactHelper.getExtension(recentContact, Util.d("")) as Boolean?) == true
                    )
                }

                // On failure the toggle keeps its default state, with no message.
                override fun onFailed(i: Int) {}
                override fun onException(throwable: Throwable) {}
            })

        mBinding.topConversation.setToggleClicked(View.OnClickListener {
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showLongToast(this, R.string.network_is_not_available)
                return@OnClickListener
            }
            // The recent contact is re-queried on each click so the change applies to the current
            // record, not to the one read at startup.
            Sdks.serviceIMSdk.msgService()
                .queryRecentContact(mAccountId, SessionTypeEnum.BOT_PET_P2P.value, object : RequestCallback<RecentContact?> {
                    override fun onSuccess(recentContact: RecentContact?) {
                        // Pinning flips the toggle immediately instead of waiting for the save
                        // below.
                        val nextState = getAndSetupToggleItemNextState(mBinding.topConversation, true)
                        if (recentContact != null) {
                            // A timestamp extension is written first, then the new sticky state is
                            // saved on the existing contact.
                            RecentContactHelper.putExtension(recentContact, Util.d(""), System.currentTimeMillis())
                            RecentContactHelper.saveExtension(recentContact, Util.d(""), nextState)
                        } else {
                            // With no recent contact yet, a contact is saved marked sticky.
                            RecentContactHelper.saveRecentContactWithSticky(mAccountId, SessionTypeEnum.BOT_PET_P2P.value, true)
                        }
                        // This runs in both branches, so updateStick receives null when no contact
                        // existed.
                        RecentContactExtraTimeCache.updateStick(recentContact)
                    }

                    override fun onFailed(i: Int) {}
                    override fun onException(throwable: Throwable) {}
                })
        })

        val needMessageNotifyLocal = Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(mAccountId)
        // The no-disturb toggle shows the inverse of the notify flag; see updateNotifyNoAttention.
        needMessageNotifyLocal.observe(this) { b: Boolean -> this.updateNotifyNoAttention(this, b) }
        mBinding.notifyNoAttention.setToggleClicked(View.OnClickListener {
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showLongToast(this, R.string.network_fail)
                return@OnClickListener
            }
            // The toggle is not changed here; onSuccess applies nextState once the server accepts
            // it, and a failure leaves the old state visible.
            val nextState = getAndSetupToggleItemNextState(mBinding.notifyNoAttention, false)
            Sdks.serviceIMSdk.friendService().setMessageNotify(mAccountId, nextState, SessionTypeEnum.BOT_PET_P2P, object : RequestCallback<Void?> {
                override fun onSuccess(unused: Void?) {
                    mBinding.notifyNoAttention.setToggle(nextState)
                    // Posted so recent contact lists can refresh their no-disturb display.
                    EventbusUtil.post(RecentContactRefreshEvent())
                }

                override fun onFailed(code: Int) {
                    // The network toast is chosen when the code is 408 or the device is offline at
                    // callback time; otherwise the generic failure text is shown.
                    if (code == NETWORK_IS_NOT_AVAILABLE || !NetworkUtil.isNetAvailable(ContextProvider.globalContext)) {
                        ToastUtil.showToast(this@AiPetMessageInfoActivity, R.string.network_fail)
                        return
                    }

                    ToastUtil.showToast(
                        this@AiPetMessageInfoActivity, ContextProvider.globalContext.getString(R.string.main_p2_p_message_info_activity_message_disturbance_free_settings_failed)
                    )
                }

                override fun onException(exception: Throwable) {
                    ToastUtil.showToast(
                        this@AiPetMessageInfoActivity,
                        ContextProvider.globalContext.getString(R.string.main_p2_p_message_info_activity_message_disturbance_free_settings_failed)
                    )
                }
            })
        })

        val inBlackList = Sdks.serviceIMSdk.friendService().isInBlackList(mAccountId)
        // The block toggle mirrors blacklist membership through updateBlockMessage.
        inBlackList.observe(this) { b: Boolean? -> this.updateBlockMessage(this, b) }
        mBinding.blockMessage.setToggleClicked(View.OnClickListener {
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showLongToast(this, R.string.network_is_not_available)
                return@OnClickListener
            }
            // True means the user wants to block, which needs confirmation in a dialog. False
            // unblocks at once. In both cases the toggle changes only in handleAddResult or
            // handleRemoveResult, so cancelling the dialog leaves it as it was.
            val nextState = getAndSetupToggleItemNextState(mBinding.blockMessage, false)
            if (nextState) {
                val dialog = CommonDialog(this)
                dialog.setTitle(getString(R.string.homepage_black_list_title))
                dialog.setContent(getString(R.string.homepage_black_list_content))
                dialog.setLeftAction(getString(R.string.cancel)) { dialog.dismiss() }
                dialog.setRightAction(getString(R.string.homepage_black_list_add)) {
                    // The add request starts before the dialog is dismissed and the event is
                    // tracked, all inside the confirm action.
                    addToBlacklist()
                    dialog.dismiss()
                    // 加入黑名单
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        mAccountId
                    )
                }
                dialog.show()
            } else {
                // Removal has no confirmation step; it is tracked right after the request starts.
                removeFromBlacklist()
                // 移除黑名单
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    mAccountId
                )
            }
        })
    }

    // 设置初始值
    private fun updateNotifyNoAttention(activity: AiPetMessageInfoActivity, b: Boolean) {
        // Inverted because the item shows no-disturb: notify true leaves the toggle off.
        activity.mBinding.notifyNoAttention.setToggle(!b)
    }

    private fun updateBlockMessage(activity: AiPetMessageInfoActivity, b: Boolean?) {
        activity.mBinding.blockMessage.setToggle(b!!)
    }

    /**
     * Name, identity badge and avatar are read once here; later alias changes arrive through the
     * AliasUpdateEvent handler.
     */
    private fun initUserInfoView() {
        val name = UserInfoHelper.getUserDisplayName(mAccountId)
        val identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), mAccountId)
        IdentityUiHelper.updateIdentityUi(identityData, mBinding.ivVip)

        mBinding.ivUserAvatar.loadBuddyAvatar(mAccountId)
        mBinding.tvUserName.setText(name)
        mBinding.llUser.setOnClickListener(View.OnClickListener {
            // orEmpty passes an empty string when the account id is null.
            ImSdks.compFeedSdk.startHomePageActivity(this@AiPetMessageInfoActivity, mAccountId.orEmpty())
        })
        mBinding.llAdd.setOnClickListener(View.OnClickListener {
            ImSdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                hashMapOf(Util.d("") to Util.d(""))
            )

            // 单聊发起群聊
            val uids = ArrayList<String?>()
            // The current peer is passed in uids, and the selectable limit is one below
            // maxGroupChatCount. Example: a maximum of 200 allows picking 199.
            uids.add(mAccountId)
            ContactSelect2Activity.start(
                this@AiPetMessageInfoActivity, NimUIKitImpl.getOptions().maxGroupChatCount - 1,
                ContextProvider.globalContext.getString(R.string.main_p2_p_message_info_activity_choose_friends),
                ContextProvider.globalContext.getString(R.string.main_p2_p_message_info_activity_choose_friends),
                uids, CREATE_TEAM_REQUEST_CODE, 17
            )
        })
    }

    private fun initViews() {
        setTitle(ContextProvider.globalContext.getString(R.string.main_p2_p_message_info_activity_chat_settings))
        initUserInfoView()
        initToggleBtn()

        /**
         * 清空聊天记录
         */
        mBinding.clearChatHistory.setOnClickListener(View.OnClickListener {
            showClearChatHistoryDialog()
        })

        /**
         * 举报用户
         */
        mBinding.reportUser.setOnClickListener(View.OnClickListener {
            // Reporting is skipped when the account id is null or empty.
            if (!TextUtils.isEmpty(mAccountId)) {
                NimUIKitImpl.getSessionListener().onReportPage(this@AiPetMessageInfoActivity, mAccountId)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for CREATE_TEAM_REQUEST_CODE is handled. Exactly one picked
        // account opens a bot P2P session with it. Any other list, including null, goes to
        // createTeamChat.
        if (resultCode == RESULT_OK && requestCode == CREATE_TEAM_REQUEST_CODE) {
            val accounts = data?.getStringArrayListExtra(Util.d(""))
            if (accounts != null && accounts.size == 1) {
                NimUIKit.startBotP2PSession(this, accounts[0])
            } else {
                val data = mMessageViewModel.createTeamChat(accounts)
                // This observer is never removed, so every emission of the team-creation LiveData
                // calls onCreateTeamResult.
                data.observe(this) { pair: Pair<Int?, Team?>? -> this.onCreateTeamResult(this, pair) }
            }
        }
    }

    private fun onCreateTeamResult(activity: AiPetMessageInfoActivity, pair: Pair<Int?, Team?>?) {
        // Success means a non-null team. The creation is tracked, then the team session is opened
        // with a serializable extras map that holds one true flag.
        if (pair != null && pair.second != null) {
            val team = pair.second

            // 发起群聊
            val dataMap = hashMapOf<String, String?>()
            dataMap[Util.d("")] = RepoHelper.getUid()
            dataMap[Util.d("")] = RepoHelper.getNick()
            dataMap[Util.d("")] = Util.d("")
            dataMap[Util.d("")] = team!!.id
            dataMap[Util.d("")] = team.name
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), dataMap)

            val map: MutableMap<String, Any> = HashMap()
            map[Util.d("")] = true

            NimUIKit.startTeamSession(activity, team.id, SerializableMap.toSerializable(map))
        }
        // failed
        else {
            var tipId = R.string.create_team_failed_tip
            // A failure code of 816 selects the full-team tip; any other failure, or a null pair,
            // shows the generic tip.
            if (pair != null && pair.first != null && pair.first == 816) {
                tipId = R.string.create_team_number_full_tip
            }
            ToastUtil.showToast(activity, tipId)
        }
    }

    private fun createMessageViewModel(activity: AiPetMessageInfoActivity): MessageViewModel {
        return ViewModelProviders.of(activity)[MessageViewModel::class.java]
    }

    private fun createBlacklistAndMuteViewModel(activity: AiPetMessageInfoActivity): BlacklistAndMuteViewModel {
        return ViewModelProviders.of(activity)[BlacklistAndMuteViewModel::class.java]
    }

    private fun parseIntentData() {
        // Leaves mAccountId null when the extra is missing.
        mAccountId = intent.getStringExtra(Util.d(""))
    }

    private fun removeFromBlacklist() {
        // Mirrors addToBlacklist: the observer detaches itself after the first result.
        val data = mBlacklistAndMuteViewModel.removeFromBlackList(mAccountId)
        data.observe(this, object : Observer<Pair<Boolean, Int>?> {
            override fun onChanged(pair: Pair<Boolean, Int>?) {
                data.removeObserver(this)
                handleRemoveResult(pair)
            }
        })
    }

    /**
     * Same decision table as handleAddResult, but success turns the toggle off and the messages
     * use long toasts.
     */
    private fun handleRemoveResult(result: Pair<Boolean, Int>?) {
        if (result == null) {
            return
        }

        if (result.first != null && result.first) {
            mBinding.blockMessage.setToggle(false)
            ToastUtil.showToast(this, R.string.homepage_black_list_remove_success)
        } else if (result.first != null && !result.first) {
            if (result.second != null && result.second == NETWORK_IS_NOT_AVAILABLE) {
                ToastUtil.showLongToast(this, R.string.network_fail)
            } else {
                ToastUtil.showLongToast(this, R.string.homepage_black_list_remove_fail)
            }
        }
    }

    private fun showClearChatHistoryDialog() {
        val dialog = CommonDialog(this)
        dialog.setContent(ContextProvider.globalContext.getString(R.string.main_p2_p_message_info_activity_confirm_to_clear_chat_records_))
        dialog.setLeftAction(R.string.cancel) { dialog.dismiss() }
        // The dialog is dismissed before clearing, so the toast from clearMessageHistory appears
        // without the dialog showing.
        dialog.setRightAction(R.string.clean_up, R.color.red_tip) {
            dialog.dismiss()
            clearMessageHistory()
        }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AliasUpdateEvent) {
        // Only aliases for this peer refresh the name; events for other uids and null uids are
        // ignored.
        if (event.uid != null && event.uid == mAccountId) {
            mBinding.tvUserName.text = UserInfoHelper.getUserDisplayName(mAccountId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToContactActivityEvent?) {
        // Any ToContactActivityEvent closes this screen; the isFinishing check stops finish from
        // running twice.
        if (!isFinishing) {
            finish()
        }
    }

    companion object {
        private const val EXTRA_P2P_ACCOUNT_ID = ""
        /**
         * Failure code compared in the blacklist and no-disturb handlers to choose the
         * network-failure message.
         */
        private const val NETWORK_IS_NOT_AVAILABLE = 408
        /**
         * Shared by the ContactSelect2Activity.start call and onActivityResult to match the
         * group-chat selection result.
         */
        private const val CREATE_TEAM_REQUEST_CODE = 10

        /**
         * Builds an explicit intent carrying the account id and starts it with the given context.
         * No FLAG_ACTIVITY_NEW_TASK is set, so a non-activity context needs the flag added
         * elsewhere.
         */
        fun start(context: Context, p2pAccountId: String?) {
            val intent = Intent()
            intent.putExtra(Util.d(""), p2pAccountId)
            intent.setClass(context, AiPetMessageInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
