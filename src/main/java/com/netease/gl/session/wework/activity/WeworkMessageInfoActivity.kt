/*
 * Shows and edits the chat settings of one WXScrmP2P conversation, identified by the account id
 * read from the launching intent. onCreate inflates the view binding, reads the id, wires the rows
 * in initViews and then registers for EventBus events, which onDestroy undoes. Each toggle row is
 * first filled from the IM SDK, through a query callback or a LiveData observer. A click checks
 * the network, works out the opposite of the toggle's current state and sends it to the SDK or a
 * view model. The top toggle flips as soon as its re-query succeeds, while the notify and
 * blacklist toggles change only when their request reports success.
 */
package com.netease.gl.session.wework.activity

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
import com.netease.gl.im.databinding.NimWeworkMessageInfoActivityBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.serviceim.event.ToContactActivityEvent
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.session.base.utils.MessageListPanelHelper
import com.netease.gl.session.base.viewmodel.MessageViewModel
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeworkMessageInfoActivity : UI() {

    /**
     * Assigned in onCreate before initViews runs, so every listener and observer below can use it;
     * touching it earlier throws an uninitialized-property error.
     */
    lateinit var binding: NimWeworkMessageInfoActivityBinding

    private var supportUserInfo = false // 是否展示用户信息

    /**
     * Created on first access only, which happens when more than one contact comes back from the
     * picker; ViewModelProviders.of(this) scopes it to this activity, so it survives configuration
     * changes.
     */
    private val messageViewModel : MessageViewModel by lazy {
        ViewModelProviders.of(this).get(MessageViewModel::class.java)
    }

    /**
     * Lazily created on the first blacklist add or remove, and scoped to this activity like
     * messageViewModel.
     */
    private val blacklistAndMuteViewModel : BlacklistAndMuteViewModel by lazy {
        ViewModelProviders.of(this).get(BlacklistAndMuteViewModel::class.java)
    }

    /**
     * Stays empty when the intent carries no such extra; the report click checks for that, but the
     * SDK queries and toggles use the value as it is.
     */
    var accountId: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NimWeworkMessageInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before initViews, because the queries and observers started there all
        // capture accountId.
        accountId = intent.getStringExtra(Util.d("")).orEmpty()
        initViews()
        // Registered last, after the views exist, because the AliasUpdateEvent handler writes to
        // the binding.
        EventbusUtil.register(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Wires the three toggle rows: top conversation, message notify and blacklist. Each reads its
     * starting state from the SDK and installs a click handler that refuses to act without a
     * network.
     */
    private fun initToggleBtn() {
        Sdks.serviceIMSdk.msgService().queryRecentContact(
            accountId,
            SessionTypeEnum.WXScrmP2P.getValue(),
            object : RequestCallback<RecentContact?> {
                override fun onSuccess(recentContact: RecentContact?) {
                    // The extension value is cast to a nullable Boolean, so a missing contact or
                    // missing key leaves the toggle off through the == true check.
                    val topConversation =
                        RecentContactHelper.getExtension(recentContact, Util.d("")) as Boolean?
                    binding.topConversation.setToggle(topConversation  == true)
                }

                override fun onFailed(i: Int) {
                }

                override fun onException(throwable: Throwable) {
                }
            })

        // init top conversation
        binding.topConversation.setToggleClicked { v: View? ->
            ViewClickTracker.trackClick(v)
            // Returning here leaves the toggle untouched, so the row never shows a state that was
            // not sent.
            if (!NetworkUtil.isNetAvailable(this@WeworkMessageInfoActivity)) {
                ToastUtil.showLongToast(
                    this@WeworkMessageInfoActivity,
                    com.netease.gl.im.R.string.network_is_not_available
                )
                return@setToggleClicked
            }
            // Queries the contact again rather than reusing the first result, so the write goes to
            // the current stored contact; failures and exceptions are ignored and the toggle stays
            // as it was.
            Sdks.serviceIMSdk.msgService().queryRecentContact(accountId,
                SessionTypeEnum.WXScrmP2P.getValue(),
                object : RequestCallback<RecentContact?> {
                    override fun onSuccess(recentContact: RecentContact?) {
                        // Passing true flips the row right away. Example: a toggle that is off
                        // makes isChecked true and turns the row on before anything is saved.
                        val isChecked = getAndSetupToggleItemNextState(
                            binding.topConversation, true
                        )
                        // An existing contact gets a fresh timestamp extension and the new checked
                        // flag; with no contact, a new one is saved with sticky set to true
                        // whatever isChecked is.
                        if (recentContact != null) {
                            RecentContactHelper.putExtension(
                                recentContact,
                                Util.d(""),
                                System.currentTimeMillis()
                            )
                            RecentContactHelper.saveExtension(
                                recentContact,
                                Util.d(""),
                                isChecked
                            )
                        } else {
                            RecentContactHelper.saveRecentContactWithSticky(
                                accountId,
                                SessionTypeEnum.WXScrmP2P.getValue(),
                                true
                            )
                        }

                        // 更新sticky缓存
                        RecentContactExtraTimeCache.updateStick(recentContact)
                    }

                    override fun onFailed(i: Int) {
                    }

                    override fun onException(throwable: Throwable) {
                    }
                })
        }

        //init notify(message disturbance free settings) btn
        val needMessageNotifyLocal =
            Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(accountId)
        // The observed flag is shown inverted: true from the SDK turns this toggle off, false
        // turns it on.
        needMessageNotifyLocal.observe(this) { `aBoolean`: Boolean ->
            binding.notifyNoAttention.setToggle(!`aBoolean`)
        }
        binding.notifyNoAttention.setToggleClicked { v: View? ->
            ViewClickTracker.trackClick(v)
            if (!NetworkUtil.isNetAvailable(this@WeworkMessageInfoActivity)) {
                ToastUtil.showLongToast(
                    this@WeworkMessageInfoActivity,
                    com.netease.gl.im.R.string.network_fail
                )
                return@setToggleClicked
            }
            // false keeps the row as it is until the server accepts the change; the value is the
            // opposite of the current toggle and is passed as the notify flag.
            val receiveing = getAndSetupToggleItemNextState(
                binding.notifyNoAttention, false
            )
            Sdks.serviceIMSdk.friendService()
                .setWechatMessageNotify(accountId, receiveing, object : RequestCallback<Void?> {
                    override fun onSuccess(aVoid: Void?) {
                        // Only here does the row take its new state, and RecentContactRefreshEvent
                        // tells listeners to reload the recent contact list.
                        binding.notifyNoAttention.setToggle(receiveing)
                        EventbusUtil.post(RecentContactRefreshEvent())
                    }

                    override fun onFailed(code: Int) {
                        // Error code 408 or a missing network at callback time gives the network
                        // message; any other code gives the generic failure text.
                        if (code == NETWORK_IS_NOT_AVAILABLE || !NetworkUtil.isNetAvailable(
                                ContextProvider.getGlobalContext()
                            )
                        ) {
                            ToastUtil.showToast(
                                this@WeworkMessageInfoActivity,
                                com.netease.gl.im.R.string.network_fail
                            )
                        } else {
                            ToastUtil.showToast(
                                this@WeworkMessageInfoActivity,
                                ContextProvider.getGlobalContext().getString(
                                    R.string.main_p2_p_message_info_activity_message_disturbance_free_settings_failed
                                )
                            )
                        }
                    }

                    override fun onException(throwable: Throwable) {
                        ToastUtil.showToast(
                            this@WeworkMessageInfoActivity, ContextProvider.getGlobalContext()
                                .getString(R.string.main_p2_p_message_info_activity_message_disturbance_free_settings_failed)
                        )
                    }
                })
        }

        val inBlackList = Sdks.serviceIMSdk.friendService().isInBlackList(accountId)
        // Keeps the block row in step with the SDK's blacklist state for as long as this activity
        // lives, including after addToBlacklist or removeFromBlacklist change it.
        inBlackList.observe(this) { inBlackList: Boolean ->
            binding.blockMessage.setToggle(
                inBlackList
            )
        }
        binding.blockMessage.setToggleClicked { v: View? ->
            ViewClickTracker.trackClick(v)
            if (!NetworkUtil.isNetAvailable(this@WeworkMessageInfoActivity)) {
                ToastUtil.showLongToast(
                    this@WeworkMessageInfoActivity,
                    com.netease.gl.im.R.string.network_is_not_available
                )
                return@setToggleClicked
            }
            // Computed without changing the row: true means the user is turning blocking on, false
            // means turning it off.
            val isExit =
                getAndSetupToggleItemNextState(binding.blockMessage, false)
            // Turning blocking on needs confirmation in a dialog; turning it off calls
            // removeFromBlacklist at once, with no dialog.
            if (isExit) {
                val dialog =
                    CommonDialog(this@WeworkMessageInfoActivity)
                dialog.setTitle(
                    getString(com.netease.gl.im.R.string.homepage_black_list_title)
                )
                dialog.setContent(
                    getString(com.netease.gl.im.R.string.homepage_black_list_content)
                )
                dialog.setLeftAction(
                    getString(com.netease.gl.im.R.string.cancel)
                ) { v1: View? ->
                    ViewClickTracker.trackClick(v1)
                    dialog.dismiss()
                }
                // Only this action starts the add and logs the event; cancel just closes the
                // dialog, so the toggle stays off.
                dialog.setRightAction(getString(com.netease.gl.im.R.string.homepage_black_list_add),
                    { v1: View? ->
                        ViewClickTracker.trackClick(v1)
                        addToBlacklist()
                        dialog.dismiss()
                        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            accountId)
                    })
                dialog.show()
            } else {
                removeFromBlacklist()
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    accountId)
            }
        }
    }

    /**
     * Sends the add through the view model and reacts to a single result. The Pair holds success
     * in first and an error code in second.
     */
    private fun addToBlacklist() {
        val data = blacklistAndMuteViewModel.addToBlackList(accountId)
        data.observe(this, object : Observer<Pair<Boolean?, Int?>?> {

            override fun onChanged(result: Pair<Boolean?, Int?>?) {
                // Removing the observer first makes this a one-shot listener, so later emissions
                // of the same LiveData do not show toasts twice.
                data.removeObserver(this)
                if (result == null) return

                // The Boolean is compared against true and false on purpose: a null first value
                // falls through both branches and shows nothing.
                if (true == result.first) {
                    binding.blockMessage.setToggle(true)
                    ToastUtil.showToast(
                        this@WeworkMessageInfoActivity,
                        R.string.homepage_black_list_add_success
                    )
                } else if (false == result.first) {
                    // Code 408, held in NETWORK_IS_NOT_AVAILABLE, gives the network toast; any
                    // other or missing code gives the join-failure text.
                    if (result.second != null && result.second == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showToast(
                            this@WeworkMessageInfoActivity,
                            com.netease.gl.im.R.string.network_fail
                        )
                    } else {
                        ToastUtil.showToast(
                            this@WeworkMessageInfoActivity,
                            ContextProvider.getGlobalContext()
                                .getString(R.string.main_p2_p_message_info_activity_failure_to_join_blacklist)
                        )
                    }
                }
            }
        })
    }

    /**
     * Mirror of addToBlacklist for removal: same one-shot observer and same 408 handling, but it
     * uses long toasts and sets the toggle off on success.
     */
    private fun removeFromBlacklist() {
        val data =
            blacklistAndMuteViewModel.removeFromBlackList(accountId)
        data.observe(this, object : Observer<Pair<Boolean?, Int?>?> {

            override fun onChanged(result: Pair<Boolean?, Int?>?) {
                data.removeObserver(this)
                if (result == null) return

                if (true == result.first) {
                    binding.blockMessage.setToggle(false)
                    ToastUtil.showToast(
                        this@WeworkMessageInfoActivity,
                        R.string.homepage_black_list_remove_success
                    )
                } else if (false == result.first) {
                    if (result.second != null && result.second == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showLongToast(
                            this@WeworkMessageInfoActivity,
                            com.netease.gl.im.R.string.network_fail
                        )
                    } else {
                        ToastUtil.showLongToast(
                            this@WeworkMessageInfoActivity,
                            R.string.homepage_black_list_remove_fail
                        )
                    }
                }
            }
        })
    }

    /**
     * Shows the user header with name and avatar, opens the user's home page on tap, and sets up
     * the add-to-group row, whose visibility depends on the mutual-follow list.
     */
    private fun initUserInfoView() {
        binding.llUser.visibility = View.VISIBLE
        binding.userDivider.visibility = View.VISIBLE
        val userName = UserInfoHelper.getUserDisplayName(accountId)
        binding.tvUserName.text = userName
        binding.ivUserAvatar.loadBuddyAvatar(accountId)
        binding.llUser.setOnClickListener { v: View? ->
            ViewClickTracker.trackClick(v)
            ImSdks.compFeedSdk.startHomePageActivity(this, accountId)
        }

        // Starts the contact picker with this account in the list. Its limit is one less than the
        // configured maximum group size, so a maximum of 200 allows 199. The picker's result
        // returns to onActivityResult under CREATE_TEAM_REQUEST_CODE.
        binding.llAdd.setOnClickListener { v: View? ->
            ViewClickTracker.trackClick(v)
            val uniqueID: MutableMap<String, String> =
                HashMap()
            uniqueID[Util.d("")] = Util.d("")
            ImSdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), uniqueID)
            val contacts = ArrayList<String>()
            contacts.add(accountId)
            //联系人选择器
            ContactSelect2Activity.start(
                this,
                NimUIKitImpl.getOptions().maxGroupChatCount - 1,
                Util.d(""),
                Util.d(""),
                contacts,
                CREATE_TEAM_REQUEST_CODE,
                17
            )
        }

        // When the follow repository is absent, no observer is added and llAdd keeps its layout
        // visibility.
        val listLiveData = RepoHelper.getFollowRepo()?.followsEachOther
        if (listLiveData != null) {
            // A null or empty list returns early without changing visibility; otherwise llAdd is
            // shown only if some entry's uid equals accountId. Entries with empty uids are
            // skipped, and a null entry throws on the !! access.
            listLiveData.observe(this) { list: List<UserInfo?>? ->
                if (list == null || list.size == 0) {
                    return@observe
                }

                var finded = false
                for (profile in list) {
                    val profileUid = profile!!.uid
                    if (TextUtils.isEmpty(profileUid)) {
                        continue
                    }
                    if (profileUid == accountId) {
                        finded = true
                        break
                    }
                }

                val visibility = if (finded) View.VISIBLE else View.GONE
                binding.llAdd.visibility = visibility
            }
        }
    }

    /**
     * Sets the title, wires every row, and keeps the report row visible; reporting is opened only
     * when accountId is not empty.
     */
    private fun initViews() {
        setTitle(ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_chat_settings))

        if (supportUserInfo) {
            initUserInfoView()
        }
        initToggleBtn()
        binding.clearChatHistory.setOnClickListener { v: View? ->
            ViewClickTracker.trackClick(v)
            showClearChatHistoryDialog()
        }

        binding.llReport.visibility = View.VISIBLE
        binding.reportUser.setOnClickListener { v: View? ->
            ViewClickTracker.trackClick(v)
            //举报页
            if (!TextUtils.isEmpty(accountId)) {
                NimUIKitImpl.getSessionListener()
                    .onReportPageForWework(this, accountId)
            }
        }
    }

    /**
     * Returns the opposite of the item's current toggle state and applies it to the item only when
     * isSetuptoItem is true. Example: selected item with false returns false and leaves the item
     * selected.
     */
    private fun getAndSetupToggleItemNextState(
        item: ChatSettingItem,
        isSetuptoItem: Boolean
    ): Boolean {
        val isChecked = !item.isToggleSelected
        if (isSetuptoItem) {
            item.setToggle(isChecked)
        }
        return isChecked
    }

    /**
     * Clears the stored history for this WXScrmP2P session and then tells MessageListPanelHelper,
     * so an open message list for accountId drops its messages. The success toast follows
     * directly, since the clear call takes no callback.
     */
    private fun clearMessageHistory() {
        // 清空聊天记录
        Sdks.serviceIMSdk.msgService().clearChattingHistory(
            accountId,
            SessionTypeEnum.WXScrmP2P.getValue()
        )
        // 通知界面更新
        MessageListPanelHelper.getInstance().notifyClearMessages(accountId)
        ToastUtil.showLongToast(
            this,
            R.string.clear_success
        )
    }

    private fun showClearChatHistoryDialog() {
        val dialog = CommonDialog(this)
        dialog.setContent(
            ContextProvider.getGlobalContext().getString(R.string.main_p2_p_message_info_activity_confirm_to_clear_chat_records_)
        )
        dialog.setLeftAction(com.netease.gl.im.R.string.cancel) { view: View? ->
            ViewClickTracker.trackClick(view)
            dialog.dismiss()
        }
        dialog.setRightAction(
            com.netease.gl.im.R.string.clean_up,
            com.netease.gl.im.R.color.red_tip
        ) { view: View? ->
            ViewClickTracker.trackClick(view)
            // The dialog is dismissed before clearing so it is gone before the toast appears.
            dialog.dismiss()
            clearMessageHistory()
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the picker started in initUserInfoView with CREATE_TEAM_REQUEST_CODE is handled
        // here; other results are left to the superclass.
        if (resultCode == RESULT_OK && requestCode == CREATE_TEAM_REQUEST_CODE) {
            // Assumes an OK result always brings the selected account list; a missing intent or
            // extra throws here.
            val accounts = data!!.getStringArrayListExtra(Util.d(""))!!
            // One account picked opens a direct P2P session with that account. Two or more create
            // a group chat through messageViewModel.
            if (accounts.size == 1) {
                //同种群聊选择一个人以后直接打开session页面
                NimUIKit.startP2PSession(this, accounts[0])
            } else {
                val stringLiveData = messageViewModel.createTeamChat(accounts)
                stringLiveData.observe(this) { pair: Pair<Int, Team?>? ->
                    val team = pair?.second
                    // A non-null team means creation succeeded: the event is logged with the
                    // current user's uid and nick and the team's id and name, then the team
                    // session opens with one extra flag set to true.
                    if (team != null) {
                        val map: MutableMap<String, String?> =
                            HashMap()
                        map[Util.d("")] = RepoHelper.getUid()
                        map[Util.d("")] = RepoHelper.getNick()
                        map[Util.d("")] =
                            Util.d("")
                        map[Util.d("")] = team.id
                        map[Util.d("")] = team.name
                        ImSdks.serviceLogSdk.eventTracker()
                            .trackEvent(Util.d(""), map)
                        val extMap: MutableMap<String, Any> =
                            HashMap()
                        extMap[Util.d("")] = true
                        NimUIKit.startTeamSession(
                            this,
                            team.id,
                            SerializableMap.toSerializable(extMap)
                        )
                    } else {
                        var tip = R.string.create_team_failed_tip
                        // Error code 816 switches the toast to the team-number-full text; every
                        // other failure, including a null pair, uses the general create-failed
                        // text.
                        if (pair?.first == 816) {
                            tip = R.string.create_team_number_full_tip
                        }
                        ToastUtil.showToast(this@WeworkMessageInfoActivity, tip)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread and closes this screen when a ToContactActivityEvent is posted; the
     * isFinishing check avoids calling finish twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToContactActivityEvent?) {
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Refreshes the shown display name when an alias changes, but only for events whose uid
     * matches this conversation's account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AliasUpdateEvent) {
        // 只更新属于本会话的
        if (event.uid == null || event.uid != accountId) {
            return
        }
        binding.tvUserName.text = UserInfoHelper.getUserDisplayName(accountId)
    }

    companion object {
        private const val EXTRA_ACCOUNT_ID = ""
        /**
         * Request code shared between the contact picker launch and onActivityResult; changing one
         * without the other stops group creation from running.
         */
        private const val CREATE_TEAM_REQUEST_CODE = 10
        /**
         * Error code compared against SDK and view-model failures to choose the network toast over
         * the generic failure toast.
         */
        private const val NETWORK_IS_NOT_AVAILABLE = 408
        /**
         * Opens the screen for one account: the id goes into the same intent extra that onCreate
         * reads. A null id becomes an empty accountId there through orEmpty.
         */
        fun start(
            context: Context,
            p2pAccountId: String?
        ) {
            val intent = Intent()
            intent.putExtra(
                Util.d(""),
                p2pAccountId
            )
            intent.setClass(
                context,
                WeworkMessageInfoActivity::class.java
            )
            context.startActivity(intent)
        }
    }
}
