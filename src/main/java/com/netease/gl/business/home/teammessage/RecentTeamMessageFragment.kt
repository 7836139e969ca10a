/*
 * Shows the team message tab, made of a role-chat row followed by recent team, game, archive and
 * ad contacts. initView takes the team and private data sources from the shared
 * MessageHomeViewModel and observes them. Each emission of the team list goes through updateList,
 * which rebuilds the adapter with the reused role row at index 0. Row clicks open a screen chosen
 * by session type, and long clicks open a sheet to toggle sticky or delete after a confirm dialog.
 * Ad rows are logged on exposure through ItemExposeCollector and refreshed on ChatAdEvent between
 * EventBus register and unregister.
 */
package com.netease.gl.business.home.teammessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.ad.cache.ChatADCache
import com.netease.gl.business.ad.model.ADRecentContact
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache
import com.netease.gl.business.common.utils.ChatAdHelper
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.business.home.fragment.AbsMsgTabFragment
import com.netease.gl.business.home.fragment.MessageHomeParam
import com.netease.gl.business.home.log.ImMessageLogHelper
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.privatemessage.PrivateMessageDataSource
import com.netease.gl.business.home.source.SourceType
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.home.teammessage.widget.FriendMorePopupWindow
import com.netease.gl.service.base.ui.dialog.OptionSheetDialog
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentHomeMessageTeamBinding
import com.netease.gl.serviceim.business.game.utils.RolePreferencesHelper
import com.netease.gl.service.base.listener.ItemExposeCollector
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact
import com.netease.gl.serviceim.entity.OtherRoleRecentContact
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.serviceim.event.ChatAdEvent
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.gl.session.team.utils.SocialContactLogHelper
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecentTeamMessageFragment : AbsMsgTabFragment() {
    companion object {
        /**
         * Action ids passed to addAction in showActionDialog and matched against action.action in
         * its click listener.
         */
        const val ACTION_STICKY = 0
        const val ACTION_DELETE = 1
    }

    private lateinit var binding: FragmentHomeMessageTeamBinding
    /**
     * Owned by the fragment rather than the view, so it outlives onDestroyView and is only cleared
     * in onDestroy.
     */
    private val adapter = RecentTeamMessageAdapter(ArrayList())

    /**
     * Created in initView; fragmentVisibleChange toggles its collecting.
     */
    private var mItemExposeCollector: ItemExposeCollector? = null

    /**
     * Non-null while the create popup is open; ivCreate checks it to avoid opening a second popup,
     * and the popup's dismiss listener sets it back to null.
     */
    var currentPopup: FriendMorePopupWindow? = null
    /**
     * Assigned in initView; clearUnreadMessage, hasUnreadMessage and the dialogs read it, so they
     * need initView to have run first.
     */
    lateinit var dataSource: TeamMessageDataSource
    private lateinit var privateDataSource: PrivateMessageDataSource

    /**
     * Created lazily by getRoleRecentContact and reused on every rebuild, so red tips set on it
     * carry over between list updates.
     */
    var otherRoleRecentContact: OtherRoleRecentContact? = null

    /**
     * 点击身份聊
     */
    private fun clkSelectRole() {
        // Sums unread counts of contacts from non-current roles per role key and passes the map to
        // the role select screen. Contacts with zero unread are skipped, so roles without unread
        // are absent. LinkedHashMap keeps the order in which keys are first seen; two contacts of
        // one role with 3 and 2 unread give that key 5.
        val notCurrentRoleContact = privateDataSource.notCurrentRoleContact
        val map = LinkedHashMap<String, Int>()
        for (contact in notCurrentRoleContact) {
            if (contact.unreadCount>0) {
                val chatRoleEntity = GlGameChatHelper.parseMineRole(contact.contactId)

                // Plain concatenation of appKey, server and role with no separator.
                val key = chatRoleEntity.appKey + chatRoleEntity.server + chatRoleEntity.role

                map[key] = (map[key] ?: 0) + contact.unreadCount
            }
        }
        ImSdks.serviceAccount.ui().startMessageHomeRoleSelectActivity(activity, map)
        val pageId = PageUtils.findPageId<RecentTeamMessageFragment>(this)
        ImMessageLogHelper.clkRoomRole(pageId)
    }

    private fun showActionDialog(view: View?, contact: RecentContact?, itemPosition: Int) {
        val dialog = OptionSheetDialog(requireView().context)
        // A missing extension reads as null, which the sticky branch treats as false, so the first
        // toggle sets sticky to true.
        val sticky = RecentContactHelper.getExtension(contact, Util.d("")) as Boolean?
        val stickStr = if (sticky == true) Util.d("") else Util.d("")
        val isP2PStranger = RecentContactHelper.isP2PStranger(contact)
        val isSystem = contact?.sessionType == SessionTypeEnum.System
        val isOfficial = contact?.sessionType == SessionTypeEnum.ObsaTor
        val isGMService = RecentContactHelper.isGMCustomerService(contact)
        val isADRecentContact = RecentContactHelper.isADRecentContactType(contact)
        // The sticky option is offered only for a non-null contact that is not a P2P stranger,
        // system, official, GM service or ad session; delete is always offered.
        if (contact != null && !isP2PStranger && !isSystem && !isGMService && !isOfficial && !isADRecentContact) {
            dialog.addAction(ACTION_STICKY, stickStr, R.color.textColorPrimary)
        }
        dialog.addAction(ACTION_DELETE, getString(R.string.delete), R.color.textColorPrimary)
        dialog.setOnItemClickListener(object : DefaultItemClickLister() {
            override fun onClick(view: View, position: Int, action: OptionSheetDialog.ActionItem) {
                when (action.action) {
                    ACTION_STICKY -> {
                        // Every branch below writes !flag, so the action always inverts the
                        // current state and stores a fresh timestamp with it.
                        val flag = sticky ?: false
                        // Role contacts keep time and flag in UserPreferences under role-wrapped
                        // keys and also set both as extensions on the contact in memory.
                        if (RecentContactHelper.isRolesRecentContactType(contact)) {
                            val saveTime = System.currentTimeMillis()
                            UserPreferences.saveLong(RolePreferencesHelper.wrapKey(Util.d("")), saveTime)
                            UserPreferences.saveBoolean(RolePreferencesHelper.wrapKey(Util.d("")), !flag)
                            RecentContactHelper.putExtension(contact, Util.d(""), saveTime)
                            RecentContactHelper.putExtension(contact, Util.d(""), !flag)
                        } else if (GlGameChatHelper.isGameSession(contact)) {
                            RecentContactHelper.putExtension(contact, Util.d(""), System.currentTimeMillis())
                            RecentContactHelper.saveExtension(contact, Util.d(""), !flag)
                        } else if (contact?.sessionType == SessionTypeEnum.GroupArchive) {
                            val saveTime = System.currentTimeMillis()
                            UserPreferences.saveLong(
                                GroupArchiveRecentContact.KEY_STICKER_TIME,
                                saveTime
                            )
                            UserPreferences.saveBoolean(GroupArchiveRecentContact.KEY_STICKER, !flag)
                            RecentContactHelper.putExtension(
                                contact,
                                Util.d(""),
                                System.currentTimeMillis()
                            )
                            RecentContactHelper.putExtension(contact, Util.d(""), !flag)
                        } else {
                            RecentContactHelper.putExtension(contact, Util.d(""), System.currentTimeMillis())
                            RecentContactHelper.saveExtension(
                                contact,
                                Util.d(""),
                                !flag
                            )
                        }
                        // After any branch the stick cache is updated and the full list is
                        // re-posted, so the allDataListLiveData observer rebuilds the adapter
                        // through updateList.
                        RecentContactExtraTimeCache.updateStick(contact)
                        dataSource.postAllDataList()
                        dialog.dismiss()
                    }
                    ACTION_DELETE -> {
                        // Delete waits for the confirm dialog; with a null contact the sheet only
                        // closes.
                        if (contact != null) {
                            showConfirmDeleteDialog(view, contact, itemPosition)
                        }
                        dialog.dismiss()
                    }
                    else -> {}
                }
            }
        })
        dialog.show()
    }

    private fun showConfirmDeleteDialog(view: View, contact: RecentContact, itemPosition: Int) {
        val dialog = CommonDialog(view.context)
        // Ad contacts get a different delete tip from other sessions.
        if (RecentContactHelper.isADRecentContactType(contact)) {
            dialog.setContent(R.string.ad_session_delete_tip)
        } else {
            dialog.setContent(R.string.session_delete_tip)
        }
        dialog.setLeftAction(R.string.session_cancel) {
            dialog.dismiss()
        }
        dialog.setRightAction(R.string.session_delete, R.color.textColorEmphasize,
            View.OnClickListener {
                // The dialog is dismissed first, then the contact is removed through the data
                // source; cancel removes nothing.
                dialog.dismiss()
                dataSource.onRemoveData(contact)
            })
        dialog.show()
    }

    override fun buildPageInfo(): PageViewInfo {
        // The page info's MessageHomeParam type marks this tab in the page logging.
        return PageViewInfo(MessageHomeParam().apply {
            setType(Util.d(""))
        })
    }

    override fun clearUnreadMessage() {
        dataSource.clearUnread()
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // setCollect gets the negation of visible: true when the tab becomes hidden and false when
        // it is shown.
        mItemExposeCollector?.setCollect(!visible)
    }

    override fun getClearUnreadContent(): String {
        return getString(R.string.clear_group_unread_message_confirm)
    }

    /**
     * Returns the same instance on every call; the first call builds it from an empty
     * SessionEntity.
     */
    fun getRoleRecentContact(): RecentContact {
        if (otherRoleRecentContact == null) {
            otherRoleRecentContact = OtherRoleRecentContact(SessionEntity())
        }
        return otherRoleRecentContact!!
    }

    override fun hasUnreadMessage(): Boolean {
        return dataSource.hasUnreadMessage()
    }


    override fun initView() {
        super.initView()
        // Both sources come from the shared view model, and the as casts throw ClassCastException
        // if a type maps to a different class. They are set before the binding block because its
        // observers and click handlers read them.
        dataSource =
            getSharedViewModel(MessageHomeViewModel::class.java).getDataSource(SourceType.TEAM) as TeamMessageDataSource
        privateDataSource =
            getSharedViewModel(MessageHomeViewModel::class.java).getDataSource(SourceType.PRIVATE) as PrivateMessageDataSource

        binding.apply {
            tvTitle.paint.isFakeBoldText = true
            rvTeamMessage.adapter = adapter

            //条目曝光
            mItemExposeCollector = ItemExposeCollector(rvTeamMessage);
            // Registered as a child attach listener so the collector sees rows as they attach.
            rvTeamMessage.addOnChildAttachStateChangeListener(mItemExposeCollector!!)

            // 身份聊小黄点
            privateDataSource.notCurrentRoleRedTips
                .observe(this@RecentTeamMessageFragment, Observer {
                    // Only item 0 is redrawn because updateList always puts the role row first;
                    // the size check covers red tips that arrive before the first list.
                    otherRoleRecentContact?.setRedTips(it)
                    if (adapter.dataList.size > 0) {
                        adapter.notifyItemChanged(0)
                    }
                })

            mItemExposeCollector?.setOnExpose(object : ItemExposeCollector.onExpose {
                // Resolves the view to its adapter position and logs exposure only for ad rows,
                // marking the ad cache as exposed. A detached view gives position -1 and
                // dataList[-1] throws; that exception, like a null view, is caught and printed.
                override fun normalHandler(view: View?) {
                    try {
                        val parentView = binding.rvTeamMessage
                        val position = parentView.getChildAdapterPosition(view!!);
                        val recentContact = adapter.dataList[position];
                        if (recentContact is ADRecentContact) {
                            ChatADCache.setExposed(true)
                            val pageId = PageUtils.findPageId(this@RecentTeamMessageFragment)
                            val adData = recentContact.glAd
                            MsgTabLogHelper.exposure_ad_place(pageId, adData)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun handleCollectedItem(objects: List<View>?) {
                    // A null or empty batch is ignored; otherwise each view goes through
                    // normalHandler.
                    if (objects == null || objects.size <= 0) return
                    for (`object` in objects) {
                        normalHandler(`object`)
                    }
                }

                // The dwell time passed here is not used.
                override fun consume(view: View?, time: Long) {
                }

            })

            rvTeamMessage.layoutManager = LinearLayoutManager(context)
            adapter.setOnItemClickListener(object : OnItemClickListener<RecentContact> {
                override fun onClick(view: View?, position: Int, data: RecentContact?) {
                    if (data == null) return
                    // The labelled run lets the AD branch leave with return@break_with when there
                    // is no ad data. A null contactId is passed as an empty string.
                    run break_with@{
                        when (data.sessionType) {
                            SessionTypeEnum.Team -> {
                                NimUIKit.startTeamSession(activity, data.contactId ?: "")
                            }
                            SessionTypeEnum.GameGang -> {
                                NimUIKit.startGameGangSession(activity, data.contactId ?: "")
                            }
                            SessionTypeEnum.GameGroup -> {
                                NimUIKit.startGameGroupSession(activity, data.contactId ?: "")
                            }
                            SessionTypeEnum.GroupArchive -> {
                                NimUIKit.startGroupArchiveActivity(activity)
                            }
                            SessionTypeEnum.AD -> {
                                ChatAdHelper.onClick()

                                // 广告点击日志
                                val recentContact = data as? ADRecentContact
                                // ChatAdHelper.onClick has already run, so a missing glAd skips
                                // only the click log and router call.
                                val adData = recentContact?.glAd ?: return@break_with
                                val pageId = PageUtils.findPageId(this@RecentTeamMessageFragment)
                                ServiceIMSdkImpl.imTalmeLinRouter?.clkAd(context!!, adData, pageId)
                            }
                            SessionTypeEnum.OtherRole -> {
                                // The role row opens the role picker with per-role unread counts.
                                clkSelectRole()
                            }
                            else -> {}
                        }
                    }
                }

                override fun onLongClick(v: View?, pos: Int, data: RecentContact?): Boolean {
                    showActionDialog(v, data, pos)
                    return false
                }
            })
            ivContact.setOnClickListener {
                // Opens the address book through the router when it is set, then logs the tab
                // click.
                ServiceIMSdkImpl.imTalmeLinRouter?.startAddressBookActivity(
                    activity,
                    2
                )
                val pageId = PageUtils.findPageId(this@RecentTeamMessageFragment)
                MsgTabLogHelper.clkMsgTab(pageId, Util.d(""), null)
            }
            ivClean.setOnClickListener {
                showClearUnreadDialog()
            }
            ivCreate.setOnClickListener {
                // A tap while a popup is open does nothing; the exposure log fires only when a new
                // popup is actually shown.
                if (currentPopup == null) {
                    val context = requireContext()
                    currentPopup = FriendMorePopupWindow(context, this@RecentTeamMessageFragment, binding.ivCreate)
                    currentPopup?.show(binding.root)
                    currentPopup?.setOnDismissListener {
                        currentPopup = null
                    }
                    SocialContactLogHelper.getInstance().logEnterExpose(Util.d(""), PageUtils.findPageId<RecentTeamMessageFragment>(this@RecentTeamMessageFragment), "", "")
                }
            }
            // Each emission first checks the list's ad contacts, then rebuilds the adapter.
            dataSource.allDataListLiveData.observe(
                this@RecentTeamMessageFragment,
                Observer { list ->
                    ChatAdHelper.checkAdRecentContact(list)
                    updateList(list)
                }
            )
            // Team info changes pass only the changed ids to the adapter instead of rebuilding the
            // list.
            dataSource.teamInfoChangeLiveData.observe(
                this@RecentTeamMessageFragment,
                Observer { teamIds ->
                    adapter.updateWhenTeamInfoChanged(teamIds)
                }
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with the unregister in onDestroyView, so ChatAdEvent is delivered only between
        // these two callbacks.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here before initView touches its views.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_home_message_team, container, false);
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is a fragment field, so its data is cleared only when the fragment itself is
        // destroyed.
        adapter.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatAdEvent) {
        // Updates ad contacts in the current adapter list in place on the main thread, then
        // redraws every row.
        ChatAdHelper.updateAdRecentContact(adapter.dataList)
        adapter.notifyDataSetChanged()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // Dismissing fires the popup's dismiss listener, which clears currentPopup.
        currentPopup?.dismiss()
    }

    override fun type(): TabType {
        return TabType.TEAM
    }

    fun updateList(list: List<RecentContact>) {
        // Rebuilds from scratch with the role row at index 0 and then the contacts, so three
        // contacts give four items and an empty list gives one.
        adapter.dataList.clear()
        adapter.dataList.add(getRoleRecentContact())
        adapter.dataList.addAll(list)
        adapter.notifyDataSetChanged()
        updateLoadingWidget()
    }

    private fun updateLoadingWidget() {
        // The load widget is shown when the adapter holds no real contacts, meaning it is empty or
        // has only the role row. updateList(emptyList()) leaves one OtherRole item, so the widget
        // is shown; any extra contact hides it.
        if (adapter.dataList?.size == 0) {
            binding.loadWidget.visibility = View.VISIBLE
        } else if (adapter.dataList?.size == 1 &&
            adapter.dataList?.get(0)?.sessionType == SessionTypeEnum.OtherRole
        ) {
            binding.loadWidget.visibility = View.VISIBLE
        } else {
            binding.loadWidget.visibility = View.GONE
        }
    }
}
