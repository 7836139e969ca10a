/*
 * Builds the chat-settings screen for a bot one-to-one conversation with the account whose id
 * arrives in the launching intent. onCreate reads that id into mAccountId before any view is set
 * up, and every later call reads it. The screen shows the user's name and avatar, an add entry
 * visible only for mutual follows, and toggles for sticky, notification and blacklist state, each
 * checking the network before it calls the IM services. The add entry opens a contact picker whose
 * result comes back through onActivityResult and opens either a bot one-to-one session or a new
 * team. EventBus subscriptions, registered in onCreate and removed in onDestroy, close the screen
 * or refresh the displayed name.
 */
package com.netease.gl.session.botp2p.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View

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

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Settings activity for one bot one-to-one conversation; each instance serves the single account
 * held in mAccountId.
 */
class BotP2PMessageInfoActivity : UI() {
    /**
     * Assigned in onCreate before any view access; touching it earlier throws because it is
     * lateinit.
     */
    lateinit var mBinding: NimBotP2pMessageInfoActivityBinding;
    /**
     * The empty initial value is replaced in parseIntentData by getStringExtra, which returns null
     * when the extra is absent, so the id may be null afterwards and is passed on as is.
     */
    var mAccountId: String? = ""

    /**
     * On first access each lazy delegate fetches or creates the view model scoped to this
     * activity.
     */
    private val mMessageViewModelDelegate by lazy { ViewModelProviders.of(this).get(MessageViewModel::class.java) }
    private val mBlacklistAndMuteViewModelDelegate by lazy { ViewModelProviders.of(this).get(BlacklistAndMuteViewModel::class.java) }

    /**
     * Exposes the lazily created instance under a plain property name.
     */
    private val mMessageViewModel: MessageViewModel
        get() = mMessageViewModelDelegate

    private val mBlacklistAndMuteViewModel: BlacklistAndMuteViewModel
        get() = mBlacklistAndMuteViewModelDelegate

    companion object {
        /**
         * Request code given to the contact picker and matched again in onActivityResult.
         */
        private const val CREATE_TEAM_REQUEST_CODE = 10
        /**
         * Failure code compared with setMessageNotify and blacklist results to show a
         * network-failure toast instead of a generic one.
         */
        private const val NETWORK_IS_NOT_AVAILABLE = 408

        private const val EXTRA_P2P_ACCOUNT_ID = ""

        /**
         * Stores the id under the key from Util.d, the same call parseIntentData reads with, so
         * both sides must keep using the same key; a null id leads to a null mAccountId.
         */
        fun start(context: Context, p2pAccountId: String?) {
            val intent = Intent()
            intent.putExtra(Util.d(""), p2pAccountId)
            intent.setClass(context, BotP2PMessageInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Order matters: the binding is inflated and set before parseIntentData and initViews, because
     * initViews uses both mBinding and mAccountId; bus registration comes last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = NimBotP2pMessageInfoActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        parseIntentData()
        initViews()
        EventbusUtil.register(this)
    }

    /**
     * Balances the registration in onCreate so the bus stops delivering events to this activity.
     */
    public override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Must run before initViews, since every view setup step reads mAccountId.
     */
    private fun parseIntentData() {
        mAccountId = intent.getStringExtra(Util.d(""))
    }

    private fun initViews() {
        setTitle(ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_chat_settings))
        initUserInfoView()
        initToggleBtn()
        // Clearing goes through a confirmation dialog rather than running at once.
        mBinding.clearChatHistory.setOnClickListener(View.OnClickListener { showClearChatHistoryDialog() })
        mBinding.reportUser.setOnClickListener(View.OnClickListener {
            // Reporting is skipped when the account id is null or empty.
            if (!TextUtils.isEmpty(mAccountId)) {
                NimUIKitImpl.getSessionListener().onReportPage(this@BotP2PMessageInfoActivity, mAccountId)
            }
        })
    }

    private fun initUserInfoView() {
        // The same display name is recomputed when an AliasUpdateEvent for this account arrives.
        val displayName = UserInfoHelper.getUserDisplayName(mAccountId)
        val identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(),mAccountId)
        IdentityUiHelper.updateIdentityUi(identityData, mBinding.ivVip)
        mBinding.ivUserAvatar.loadBuddyAvatar(mAccountId)
        mBinding.tvUserName.text = displayName
        // orEmpty turns a null id into an empty string for this non-null parameter.
        mBinding.llUser.setOnClickListener(View.OnClickListener { ImSdks.compFeedSdk.startHomePageActivity(this@BotP2PMessageInfoActivity, mAccountId.orEmpty()) })
        mBinding.llAdd.setOnClickListener(View.OnClickListener {
            // Logs a tracking event before the picker opens.
            run {
                val event: MutableMap<String, String> = mutableMapOf()
                    event[Util.d("")] = Util.d("")
                    ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), event)
                }
                // The current account is handed to the picker as already selected.
                val accounts = ArrayList<String?>()
                accounts.add(mAccountId)
                // The selection limit is the configured maximum group count minus one, so a limit
                // of 200 allows 199 picks; the result returns through onActivityResult with
                // CREATE_TEAM_REQUEST_CODE.
                ContactSelect2Activity.start(
                    this@BotP2PMessageInfoActivity,
                    NimUIKitImpl.getOptions().maxGroupChatCount - 1,
                    ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_choose_friends),
                    ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_choose_friends),
                    accounts,
                    CREATE_TEAM_REQUEST_CODE,
                    17
                )
            })
        // When the follow repo or its LiveData is null, no observer is attached and llAdd keeps
        // the visibility set in the layout.
        val followRepo = RepoHelper.getFollowRepo()
        if (null != followRepo) {
            val friends = followRepo.getFollowsEachOther()
            if (null != friends) {
                // The add entry is shown only when the user is among the mutual follows
                friends.observe(this, Observer { friends->
                    var isFriend = false
                    // A null or empty list leaves llAdd's visibility unchanged instead of hiding
                    // it.
                    if (null != friends && friends.size != 0) {
                        for (info in friends) {
                            val uid = info?.uid
                            // A match needs a non-empty uid equal to mAccountId; the loop stops at
                            // the first match.
                            if (!TextUtils.isEmpty(uid) && uid == mAccountId) {
                                isFriend = true
                                break
                            }
                        }
                        // Shown for a mutual follow, removed from layout otherwise.
                        mBinding.llAdd.visibility = if (!isFriend) View.GONE else View.VISIBLE
                    }
                })
            }
        }
    }

    private fun initToggleBtn() {
        // Seeds the sticky toggle from the recent contact's extension: a missing value or false
        // leaves it off.
        Sdks.serviceIMSdk.msgService().queryRecentContact(mAccountId, SessionTypeEnum.Bot_P2P.value, object : RequestCallback<RecentContact?> {
            override fun onSuccess(recentContact: RecentContact?) {
                val value = RecentContactHelper.getExtension(recentContact, Util.d(""))
                mBinding.topConversation.setToggle(value != null && value as Boolean)
            }

            // On failure the toggle keeps its default state.
            override fun onFailed(i: Int) {}
            override fun onException(throwable: Throwable) {}
        })
        mBinding.topConversation.setToggleClicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The network check comes first, so offline clicks change nothing and only show a
                // toast.
                if (!NetworkUtil.isNetAvailable(this@BotP2PMessageInfoActivity)) {
                    ToastUtil.showLongToast(this@BotP2PMessageInfoActivity, R.string.network_is_not_available)
                    return
                }
                // The recent contact is queried again at click time so the save works on its
                // current record.
                Sdks.serviceIMSdk.msgService().queryRecentContact(mAccountId, SessionTypeEnum.Bot_P2P.value, object : RequestCallback<RecentContact?> {
                    override fun onSuccess(recentContact: RecentContact?) {
                        // Passing true flips the toggle on screen right away, before anything is
                        // saved; newState is the inverse of the current selection.
                        val newState = getAndSetupToggleItemNextState(mBinding.topConversation, true)
                        if (recentContact != null) {
                            // Stores the current time under one extension key, then saves newState
                            // under another.
                            RecentContactHelper.putExtension(
                                recentContact, Util.d(""), System.currentTimeMillis()
                            )
                            RecentContactHelper.saveExtension(
                                recentContact, Util.d(""), newState
                            )
                        } else {
                            // With no recent contact yet, one is created with the sticky flag
                            // passed as true.
                            RecentContactHelper.saveRecentContactWithSticky(mAccountId, SessionTypeEnum.Bot_P2P.value, true)
                        }
                        // Runs for both branches, including when recentContact is null.
                        RecentContactExtraTimeCache.updateStick(recentContact)
                    }

                    override fun onFailed(i: Int) {}
                    override fun onException(throwable: Throwable) {}
                })
            }
        })
        // The toggle shows the inverse of the notify flag: notify true gives an off toggle, notify
        // false an on toggle.
        Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(mAccountId).observe(this,
            { aBoolean-> mBinding.notifyNoAttention.setToggle(!aBoolean!!) })
        mBinding.notifyNoAttention.setToggleClicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!NetworkUtil.isNetAvailable(this@BotP2PMessageInfoActivity)) {
                    ToastUtil.showLongToast(this@BotP2PMessageInfoActivity, R.string.network_fail)
                    return
                }
                // Passing false leaves the toggle untouched; it moves only after the server
                // confirms in onSuccess.
                val on = getAndSetupToggleItemNextState(mBinding.notifyNoAttention, false)
                Sdks.serviceIMSdk
                    .friendService()
                    .setMessageNotify(
                        mAccountId,
                        on,
                        SessionTypeEnum.Bot_P2P,
                        object : RequestCallback<Void?> {
                            override fun onSuccess(aVoid: Void?) {
                                // Applies the confirmed state, then posts a refresh event so
                                // listeners of recent contacts can update.
                                mBinding.notifyNoAttention.setToggle(on)
                                EventbusUtil.post(RecentContactRefreshEvent())
                            }

                            // The 408 code gets the network toast directly; other codes check the
                            // network again to choose between the network toast and a generic
                            // failure message.
                            override fun onFailed(code: Int) {
                                if (code == NETWORK_IS_NOT_AVAILABLE) {
                                    ToastUtil.showToast(this@BotP2PMessageInfoActivity, R.string.network_fail)
                                    return
                                }
                                if (NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext())) {
                                    ToastUtil.showToast(
                                        this@BotP2PMessageInfoActivity,
                                        ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_message_disturbance_free_settings_failed)
                                    )
                                } else {
                                    ToastUtil.showToast(this@BotP2PMessageInfoActivity, R.string.network_fail)
                                }
                            }

                            // Any exception shows the generic failure message and leaves the
                            // toggle as it was.
                            override fun onException(exception: Throwable) {
                                ToastUtil.showToast(
                                    this@BotP2PMessageInfoActivity,
                                    ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_message_disturbance_free_settings_failed)
                                )
                            }
                        })
            }
        })

        // Keeps the block toggle in step with the blacklist LiveData on every emission.
        Sdks.serviceIMSdk.friendService().isInBlackList(mAccountId).observe(
            this@BotP2PMessageInfoActivity,
            { inBlackList -> mBinding.blockMessage.setToggle(inBlackList!!) })
        mBinding.blockMessage.setToggleClicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!NetworkUtil.isNetAvailable(this@BotP2PMessageInfoActivity)) {
                    ToastUtil.showLongToast(this@BotP2PMessageInfoActivity, R.string.network_is_not_available)
                    return
                }
                // The next state is computed without moving the toggle; turning blocking on needs
                // confirmation, turning it off does not.
                val on = getAndSetupToggleItemNextState(mBinding.blockMessage, false)
                if (on) {
                    var dialog = CommonDialog(this@BotP2PMessageInfoActivity)
                    dialog.setTitle(getString(R.string.homepage_black_list_title))
                    dialog.setContent(getString(R.string.homepage_black_list_content))
                    // Cancelling only dismisses, so the toggle stays as it was.
                    dialog.setLeftAction(getString(R.string.cancel), View.OnClickListener {dialog.dismiss()})
                    dialog.setRightAction(getString(R.string.homepage_black_list_add), View.OnClickListener {
                        // The toggle itself is set in addToBlacklist only when the result reports
                        // success.
                        addToBlacklist()
                        dialog.dismiss()
                        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), mAccountId)
                    })
                    dialog.show()
                }
                else {
                    // Removal runs at once without a dialog, followed by its own tracking event.
                    removeFromBlacklist()
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), mAccountId)
                }
            }
        })
    }

    /**
     * Returns the inverse of the item's current selection, e.g. selected true gives false, and
     * applies it to the item only when setToItem is true.
     */
    private fun getAndSetupToggleItemNextState(item: ChatSettingItem, setToItem: Boolean): Boolean {
        val nextState = !item.isToggleSelected()
        if (setToItem) {
            item.setToggle(nextState)
        }
        return nextState
    }

    /**
     * Clears the stored history, then tells the message list panel to drop its messages; the
     * success toast follows without waiting for any result.
     */
    private fun clearMessageHistory() {
        Sdks.serviceIMSdk.msgService().clearChattingHistory(mAccountId, SessionTypeEnum.Bot_P2P.value)
        MessageListPanelHelper.getInstance().notifyClearMessages(mAccountId)
        ToastUtil.showLongToast(this, R.string.clear_success)
    }

    /**
     * The observer removes itself on its first emission, so each call handles exactly one result;
     * each confirmed add attaches a new observer.
     */
    private fun addToBlacklist() {
        val result = mBlacklistAndMuteViewModel.addToBlackList(mAccountId)
        result.observe(this, object : Observer<Pair<Boolean?, Int?>?>{
            override fun onChanged(t: Pair<Boolean?, Int?>?) {
                result.removeObserver(this)
                if (t != null) {
                    // first true means success; first false chooses a toast from second; a null
                    // first shows nothing.
                    if (t.first!=null && t.first!!) {
                        mBinding.blockMessage.setToggle(true)
                        ToastUtil.showToast(this@BotP2PMessageInfoActivity, R.string.homepage_black_list_add_success)
                    } else if (t.first!=null && !t.first!!) {
                        if (t.second!=null && t.second!!.toInt() == NETWORK_IS_NOT_AVAILABLE) {
                            ToastUtil.showToast(this@BotP2PMessageInfoActivity, R.string.network_fail);
                        }
                        else {
                            ToastUtil.showToast(this@BotP2PMessageInfoActivity,ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_failure_to_join_blacklist));
                        }
                    }
                }
            }
        })
    }

    /**
     * Mirrors addToBlacklist: one-shot observer, toggle set to false only on success, and long
     * toasts for failures.
     */
    private fun removeFromBlacklist() {
        val result = mBlacklistAndMuteViewModel.removeFromBlackList(mAccountId)
        result.observe(this, object : Observer<Pair<Boolean?, Int?>?>{
            override fun onChanged(t: Pair<Boolean?, Int?>?) {
                result.removeObserver(this)
                if (t != null) {
                    if (t.first!=null && t.first!!) {
                        mBinding.blockMessage.setToggle(false)
                        ToastUtil.showToast(this@BotP2PMessageInfoActivity, R.string.homepage_black_list_remove_success)
                    } else if (t.first!=null && !t.first!!) {
                        if (t.second!=null && t.second!!.toInt() == NETWORK_IS_NOT_AVAILABLE) {
                            ToastUtil.showLongToast(this@BotP2PMessageInfoActivity, R.string.network_fail)
                        }
                        else {
                            ToastUtil.showLongToast(this@BotP2PMessageInfoActivity, R.string.homepage_black_list_remove_fail)
                        }
                    }
                }
            }
        })
    }

    /**
     * Only successful results from the contact picker request code are handled; anything else is
     * ignored here.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == CREATE_TEAM_REQUEST_CODE) {
            val uidList: List<String?>? = data?.getStringArrayListExtra(
                Util.d("")
            )
            // Exactly one picked uid opens a bot one-to-one session with it; a null list or
            // several uids go to team creation instead.
            val isPick2C = uidList != null && uidList.size == 1
            if (isPick2C) {
                NimUIKit.startBotP2PSession(this, uidList!![0]!!)
            } else {
                // Success means the pair's second value is a Team; that team's id and name are
                // logged and its session is opened.
                val result = mMessageViewModel.createTeamChat(uidList)
                result.observe(this, Observer {
                    if (it != null && it.second as? Team != null) {
                        val event =  mutableMapOf<String, String>()
                        event.put(Util.d(""), RepoHelper.getUid())
                        event.put(Util.d(""), RepoHelper.getNick())
                        event.put(Util.d(""), Util.d(""))
                        event.put(Util.d(""), (it.second as Team).getId())
                        event.put(Util.d(""), (it.second as Team).getName())
                        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), event)

                        // A single extension flag set to true is wrapped as a serializable map for
                        // the team session.
                        var extensions = mutableMapOf<String, Any?>()
                        extensions[Util.d("")] = true
                        NimUIKit.startTeamSession(
                            this@BotP2PMessageInfoActivity,
                            (it.second as Team).getId(),
                            SerializableMap.toSerializable(extensions)
                        )
                    } else {
                        // A failure whose first value is 816 shows the number-full tip; any other
                        // failure, or a null result, shows the default tip.
                        val defFailureTip = R.string.create_team_failed_tip
                        ToastUtil.showToast(
                            this@BotP2PMessageInfoActivity,
                            if (it != null && it.first != null && it.first?.toInt() == 816)
                                R.string.create_team_number_full_tip
                            else
                                defFailureTip
                        )
                    }
                })
            }
        }
    }

    private fun showClearChatHistoryDialog() {
        val dialog = CommonDialog(this)
        dialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_confirm_to_clear_chat_records_))
        dialog.setLeftAction(R.string.cancel, View.OnClickListener { dialog.dismiss() })
        dialog.setRightAction(
            R.string.clean_up,
            R.color.red_tip,
            View.OnClickListener {
                dialog.dismiss()
                clearMessageHistory()
            })
        dialog.show()
    }

    /**
     * A ToContactActivityEvent closes this screen unless it is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToContactActivityEvent?) {
        if (isFinishing()) return
        finish()
    }

    /**
     * Only alias changes for this account refresh the name label; events for other uids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AliasUpdateEvent) {
        if (event.uid != null && event.uid == mAccountId) {
            mBinding.tvUserName.text = UserInfoHelper.getUserDisplayName(mAccountId)
        }
    }
}
