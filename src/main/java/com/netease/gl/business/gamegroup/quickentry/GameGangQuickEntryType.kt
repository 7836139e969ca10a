/*
 * Builds game-specific quick entries from remote config and gathers the member counts that the
 * shared callback sends with a tap. loadDataToContent stores the app key on the callback and
 * fetches the game on the IO scheduler. On the main thread it matches config 133 items against the
 * game's squareId to build the entries. If any entries result, it loads the members and then the
 * unbound-role count through the fragment's LiveData. Call setMessageFragment first, because the
 * session id and the role lookup both come from that fragment.
 */
package com.netease.gl.business.gamegroup.quickentry

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.session.gamegroup.fragment.GameGangMessageFragment
import com.netease.gl.session.team.model.CmsGroupToolEntity
import com.netease.gl.session.team.model.QuickEntry
import com.netease.gl.session.team.widget.quickentry.BaseQuickEntryType
import com.netease.gl.session.team.widget.quickentry.CommonQuickEntryCallback
import com.netease.gl.util.JsonparseUtil
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

open class GameGangQuickEntryType : BaseQuickEntryType() {

    private var messageFragment: GameGangMessageFragment? = null

    /**
     * The setter only swaps the object and does not copy the fragment across, so assign the
     * callback before calling setMessageFragment.
     */
    var callback: GameGangQuickEntryCallback = GameGangQuickEntryCallback()
        set(value) {
            field = value
        }

    override fun getCommonQuickEntryCallback(): CommonQuickEntryCallback {
        return callback
    }

    override fun getFragment(): DiskLogFragment? {
        return messageFragment
    }

    fun getSessionId(): String? {
        return messageFragment?.messageSession?.sessionId
    }

    fun setMessageFragment(messageFragment: GameGangMessageFragment) {
        this.messageFragment = messageFragment
        callback.messageFragment = messageFragment
    }

    /**
     * Returns the subscription so the caller can dispose of it, or null when no home repo exists;
     * errors go to an empty handler and leave the shown list unchanged.
     */
    fun loadDataToContent(appKey: String): Disposable? {
        callback.gameAppKey = appKey
        return RepoHelper.getHomeRepo()?.loadGameByAppkey(appKey)
            ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ data ->
                val cmsGroupToolsList = mutableListOf<QuickEntry>()
                val appConfigEntity = ImSdks.serviceConfigSdk.configManager()
                    .getConfigEntity(AppProfile.getContext(), 133)
                if (appConfigEntity != null) {
                    val itemList = appConfigEntity.itemList
                    if (itemList != null && itemList.size > 0) {
                        itemList.forEach { item ->
                            item?.let { temp ->
                                if (TextUtils.equals(temp.value, data.squareId)) {
                                    // Bad JSON in one item is printed and skipped; entries added
                                    // before it stay in the list.
                                    try {
                                        val list: List<CmsGroupToolEntity>? = JsonUtil.fromJson(
                                            JsonparseUtil.getString(temp.extString, Util.d("")),
                                            CmsGroupToolEntity.LIST_TYPE_TOKEN
                                        )
                                        list?.let { list ->
                                            list.forEach {
                                                cmsGroupToolsList.add(
                                                    QuickEntry().apply {
                                                        // Each tool becomes an entry of type 13, with its
                                                        // title, icon and url copied over.
                                                        entryType = 13
                                                        name = it.title
                                                        iconUrl = it.icon
                                                        url = it.url
                                                    }
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is pushed even when it is empty, which replaces the previous entries;
                // if the helper is null, nothing updates.
                quickEntryHelper?.updateQuickEntryList(cmsGroupToolsList)
                // Members are fetched only when at least one tool entry exists, because only those
                // entries use the counts.
                if (cmsGroupToolsList.size > 0) {
                    loadGangMember()
                }
            }, { })
    }

    open fun loadGangMember() {
        Sdks.serviceIMSdk.msgService().getGangMembers(
            getSessionId(),
            object : RequestCallbackWrapper<List<ChatRoleEntity>>() {
                // The result is stored whatever the code or exception; a null result becomes an
                // empty list in loadGangRoleInfo.
                override fun onResult(code: Int, result: List<ChatRoleEntity>?, exception: Throwable?) {
                    callback.data = result
                    loadGangRoleInfo()
                }
            })
    }

    fun loadGangRoleInfo() {
        messageFragment?.apply {
            // The observer is tied to the fragment's lifecycle, and each emission overwrites
            // unbindNum.
            getGangRoleInfoList(callback.data.orEmpty()).observe(this, Observer { unbindRole ->
                callback.unbindNum = unbindRole
            })
        }
    }
}
