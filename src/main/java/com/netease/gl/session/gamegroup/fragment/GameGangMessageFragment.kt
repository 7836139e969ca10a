/*
 * Chat message fragment for a game gang, built on GameMessageFragment, whose data load waits until
 * loadDataWhenGangReady supplies the group. Its overrides feed the base prompt, resource and
 * widget hooks with the group id, the session's game code and sender role, and the group server,
 * using empty text when any is missing. Empty resource results bring up quick entries instead, and
 * an activity-scoped GangMemberViewModel counts god-user entries for given roles.
 */
package com.netease.gl.session.gamegroup.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.business.gamegroup.quickentry.GameGangQuickEntryType
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.net.model.ChatResourceGameExtInfo
import com.netease.gl.serviceim.net.model.ChatResourceType
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.game.fragment.GameMessageFragment
import com.netease.gl.session.game.module.GameGuildMessageListPanelEx
import com.netease.xcrash.Util

open class GameGangMessageFragment : GameMessageFragment() {

    private var gameGroup: IGameGroup? = null
    private var gangMemberViewModel: GangMemberViewModel? = null
    /**
     * Set while the object is built, so a subclass override of getQuickEntryType picks the type
     * kept here.
     */
    private var quickEntryType: GameGangQuickEntryType = getQuickEntryType()

    open fun getQuickEntryType(): GameGangQuickEntryType {
        return GameGangQuickEntryType()
    }

    open fun supportQuickEntryType(): Boolean {
        return true
    }

    override fun getPromptReceiverId(): String {
        return gameGroup?.getGid()?: ""
    }

    override fun getPromptMsgType(): String {
        return Util.d("")
    }

    override fun getPromptRole(): ChatRoleEntity? {
        return messageSession.sender
    }

    override fun getPromptGameCode(): String? {
        // A missing app key gives empty text, not null, though the return type allows null.
        return messageSession.appKey ?: ""
    }

    override fun loadDataOnActivityCreated() {
        // 游戏圈不需要走这里的加载


    }

    /**
     * The group is stored first because the URL and resource builders in this class read
     * gameGroup.
     */
    fun loadDataWhenGangReady(gameGroup: IGameGroup?) {
        this.gameGroup = gameGroup
        loadResources()
        initActWidget()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so fragments of the same activity share this instance.
        gangMemberViewModel =
            ViewModelProvider(activity!!).get(GangMemberViewModel::class.java)
    }

    /**
     * Skipped when a subclass disables quick entries; otherwise the type is registered with the
     * container, given this fragment, then loaded for the current game code.
     */
    private fun loadQuickEntry() {
        if (!supportQuickEntryType()) return
        val game = promptGameCode?:""
        quickEntryContainer.setQuickEntryType(this, quickEntryType)
        quickEntryType.setMessageFragment(this)
        quickEntryType.loadDataToContent(game)

    }

    override fun onResourcesLoaded(isEmpty: Boolean) {
        super.onResourcesLoaded(isEmpty)
        // Quick entries appear only when no resources came back.
        if (isEmpty) {
            loadQuickEntry()
        }

    }

    open override fun createMessageListPanel(
            container: Container,
            rootView: View,
            anchor: IMMessage?,
            unreadCount: Int): IMessageListPanelEx {

        return GameGuildMessageListPanelEx(container, rootView, anchor, false, false, unreadCount, null) as IMessageListPanelEx
    }

    open override fun supportActWidget(): Boolean {
        return true
    }

    open override fun getChatToolUrl(url: String?): String {
        // A null url becomes the text "null", so the result is never null; found tokens are
        // swapped for group id, game code and group server in turn.
        var result = url.toString()
        if (result.contains(Util.d(""))) {
            result = result.replace(Util.d(""), gameGroup?.getGid() ?: "")
        }
        if (result.contains(Util.d(""))) {
            result = result.replace(Util.d(""), promptGameCode ?: "")
        }
        if (result.contains(Util.d(""))) {
            result = result.replace(Util.d(""), gameGroup?.server ?: "")
        }
        return result
    }

    override fun getActWidgetUrl(originUrl: String?): String? {
        // Null stays null; otherwise one token is first rewritten to another, then tokens get
        // group id, game code, group server and prompt role, in that order.
        if (originUrl == null) return null

        var url = originUrl.replace(Util.d(""), Util.d(""))
        url = url.replace(
                Util.d(""), gameGroup?.getGid()
                ?: "")
        url = url.replace(
                Util.d(""), promptGameCode
                ?: "")
        url = url.replace(
                Util.d(""), gameGroup?.server
                ?: "")
        url = url.replace(
                Util.d(""), promptRole?.role
                ?: "")
        return url
    }


    override fun getChatResourceGameExtInfo(): ChatResourceGameExtInfo {
        // Argument order: game code, role server, empty, role, empty, group id.
        return ChatResourceGameExtInfo(promptGameCode
                ?: "", promptRole?.server
                ?: "", "",
                promptRole?.role ?: "",
                "",
                gameGroup?.getGid() ?: "")
    }


    override fun getResourceTools(): MutableList<ChatResourceType>? {
        // With no session an empty list is returned, not null.
        checkMessageSession()

        var tools = ArrayList<ChatResourceType>()
        if (messageSession != null) {
            // Both tools share one key of a fixed prefix plus group id.
            val keyPrefix = Util.d("") + (gameGroup?.getGid() ?: "")
            tools.add(ChatResourceType(keyPrefix, Util.d("")))
            tools.add(ChatResourceType(keyPrefix, Util.d("")))
        }
        return tools
    }


    /**
     *
     * 获取大佬联系人列表数量
     */
    fun getGangRoleInfoList(data: List<ChatRoleEntity>): LiveData<Int> {

        val result = object {
            var mLiveData = MutableLiveData<Int>()
        }
        // Without the view model the returned LiveData never gets a value.
        if (gangMemberViewModel == null) return result.mLiveData

        val infoList = gangMemberViewModel?.queryGodUserByRoleInfo(data)
        // Tied to this fragment's lifecycle; each list is filtered and its size posted, 0 when
        // filtering yields null.
        infoList?.observe(this, object : Observer<List<GangRoleInfoEntity>> {
            override fun onChanged(list: List<GangRoleInfoEntity>) {
                val filterList = gangMemberViewModel?.filterGodUserInfo(list)
                result.mLiveData.postValue(filterList?.size ?: 0)
            }

        })
        return result.mLiveData
    }


}
