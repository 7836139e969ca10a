package com.netease.gl.business.home.privateteammessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.home.source.DataSource
import com.netease.gl.business.home.source.DataSourceListener
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.ResettableDataSource
import com.netease.gl.business.home.source.SourceType
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.api.UserInfoObserver
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceuser.cache.FollowedDataCache
import java.util.concurrent.CopyOnWriteArrayList

/** 消息首页的私聊与群聊会话 (会话类型见 [PrivateTeamDataType]). */
class PrivateTeamMessageDataSource : DataSource<RecentContact>, ResettableDataSource {

    private val dataType = PrivateTeamDataType()

    private var listener: DataSourceListener? = null

    private val contacts = CopyOnWriteArrayList<RecentContact>()

    private val tabListLd = MutableLiveData<List<RecentContact>>()

    /** 全部私聊与群聊会话. */
    val allDataListLiveData = MutableLiveData<MutableList<RecentContact>>()

    /** 资料可能变了的会话. */
    private val infoChangeLiveData = MutableLiveData<MutableList<RecentContact>>()

    /** 资料变了的账号. */
    val userinfoChangeLiveData = MutableLiveData<List<String?>?>()

    /** 资料变了的游戏角色. */
    val gameUserinfoChangeLiveData = MutableLiveData<List<ChatRoleEntity>?>()

    private var observing = false

    private val userInfoObserver = UserInfoObserver { accounts -> userinfoChangeLiveData.postValue(accounts) }

    private val gameUserInfoObserver = Observer<List<ChatRoleEntity>> { roles -> gameUserinfoChangeLiveData.postValue(roles) }

    override fun type(): SourceType = SourceType.PRIVATE_AND_TEAM

    override fun setListener(listener: DataSourceListener?) {
        this.listener = listener
    }

    override fun displayRedCount(tab: IMsgTab): Triple<Int, Boolean, Boolean> {
        return Triple(totalRedDot().second, false, false)
    }

    override fun initData() {
        observeUserInfo(true)
        val types = SessionTypeEnum.values().filter { dataType.hit(it) }
        val list = Sdks.serviceIMSdk?.msgService()?.queryRecentContactBySessionTypesSync(types).orEmpty()
        contacts.clear()
        contacts.addAll(list)
        post()
        // 重新读出的会话, 其资料可能已变
        infoChangeLiveData.postValue(list.toMutableList())
        listener?.onInitTab(type(), emptyList())
    }

    override fun reset() {
        observeUserInfo(false)
        contacts.clear()
        post()
    }

    fun getTabListLd(): MutableLiveData<List<RecentContact>> = tabListLd

    fun getInfoChangeLiveData(): LiveData<MutableList<RecentContact>> = infoChangeLiveData

    fun getPrivateTeamList(): List<RecentContact> = contacts.toList()

    fun hasUnreadMessage(): Boolean = contacts.any { it.unreadCount > 0 }

    /** 是否有红点, 未读总数. */
    fun totalRedDot(): Pair<Boolean, Int> {
        val count = contacts.sumOf { it.unreadCount }
        return Pair(count > 0, count)
    }

    /** 最近的 [count] 个私聊会话. */
    fun getGlPrivateMessageCopy(count: Int): List<RecentContact> {
        return contacts.filter { it.sessionType == SessionTypeEnum.P2P }
            .sortedByDescending { it.time }
            .take(count)
    }

    /** 最近的 [count] 个与我关注的人的私聊会话. */
    fun getGlPrivateMessageOfMyFollow(count: Int): List<RecentContact> {
        val followed = FollowedDataCache.getInstance()
        return contacts.filter { it.sessionType == SessionTypeEnum.P2P && followed.getIsFollowNotNull(it.contactId) }
            .sortedByDescending { it.time }
            .take(count)
    }

    /** 不属于当前角色的游戏会话. */
    fun getNotCurrentRoleContact(): List<RecentContact> {
        val current = Sdks.serviceIMSdk?.getCurrentRole() ?: return emptyList()
        return contacts.filter {
            it.sessionType == SessionTypeEnum.Game && GlGameChatHelper.parseMineRole(it.contactId)?.equals(current) == false
        }
    }

    fun clearUnread() {
        val unread = contacts.filter { it.unreadCount > 0 }
        if (unread.isEmpty()) {
            return
        }
        Sdks.serviceIMSdk?.msgService()?.clearUnread(unread)
        initData()
    }

    /** 会话被删除. */
    fun remove(contactId: String?, sessionType: SessionTypeEnum) {
        if (contacts.removeAll { it.contactId == contactId && it.sessionType == sessionType }) {
            post()
        }
    }

    /** 红点需重算 (e.g. after a stick change): the listener refreshes the tabs and their counts. */
    fun refreshRedDot() {
        listener?.refresh()
    }

    private fun observeUserInfo(register: Boolean) {
        if (observing == register) {
            return
        }
        observing = register
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register)
        Sdks.serviceIMSdk?.userService()?.observeGameUserInfoUpdate(gameUserInfoObserver, register)
    }

    private fun post() {
        val list = contacts.toMutableList()
        tabListLd.postValue(list)
        allDataListLiveData.postValue(list)
        listener?.refresh()
    }
}
