/*
 * Binds a list of recent contacts to rows of the private-message list, picking a view holder from
 * each contact's session type. updateWhenUserInfoChanged and updateWhenGameUserInfoChanged check
 * whether any listed contact is present and, if so, hand true to refreshHelper.cache. The callback
 * registered on refreshHelper in init posts notifyDataSetChanged to the main thread, disposing the
 * handle of the previous post first. refreshDisposable and refreshHelper are shared by these
 * paths, and clear tears both down after emptying the data.
 */
package com.netease.gl.business.home.privatemessage

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageAdViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageCbgViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageGameP2PViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageGodP2PViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageRoleViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageWeworkP2PViewHolder
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import de.MainThreadPoster
import io.reactivex.disposables.Disposable

/**
 * The list goes to BaseAdapter as dataList; isCbgMsg matters only for rows that fall into view
 * type 1.
 */
class PrivateMessageAdapter(list: List<RecentContact>, val isCbgMsg: Boolean = false) : BaseAdapter<RecentContact>(list) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Handle of the last refresh posted to the main thread, kept so a later refresh or clear can
     * dispose it.
     */
    private var refreshDisposable: Disposable? = null

    var refreshHelper: NotifyHelper<Boolean, Boolean> = object : NotifyHelper<Boolean, Boolean>(1500) {
        override fun process(source: List<Boolean>): Boolean {
            // Unless patched, process ignores the contents of source and returns true, so any
            // cached entry leads to the same refresh signal.
            val proxy = PatchProxy.proxy(arrayOf(source), this, changeQuickRedirect, false, 7172, arrayOf(List::class.java), java.lang.Boolean::class.java)
            return if (proxy.isSupported) proxy.result as Boolean else true
        }
    }
        set(value) {
            // The callback set in init is attached only to the initial helper; a helper assigned
            // here later gets no callback from this class.
            val proxy = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 7162, arrayOf(NotifyHelper::class.java), Void.TYPE)
            if (proxy.isSupported) return
            field = value
        }

    override fun clear() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7165, arrayOf(), Void.TYPE)
        if (proxy.isSupported) return
        // After the data is emptied, any pending posted refresh is disposed and the helper is
        // released.
        super.clear()
        refreshDisposable?.dispose()
        refreshHelper.release()
    }

    init {
        setDelegate(object : BaseDelegate<RecentContact>() {
            override fun getItemViewType(data: RecentContact?, pos: Int): Int {
                val proxy = PatchProxy.proxy(arrayOf(data, pos), this, changeQuickRedirect, false, 7167, arrayOf(RecentContact::class.java, Integer.TYPE), Integer.TYPE)
                // Null data and any session type not listed fall to 1. For example, a P2P contact
                // gives 1 and an AD contact gives 3. These numbers must match the cases in
                // onCreateViewHolder.
                return if (proxy.isSupported) proxy.result as Int else when (data?.sessionType) {
                    SessionTypeEnum.AD -> 3
                    SessionTypeEnum.WXScrmP2P -> 5
                    SessionTypeEnum.Game -> 2
                    SessionTypeEnum.OtherRole -> 4
                    else -> 1
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
                val proxy = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 7166, arrayOf(ViewGroup::class.java, Integer.TYPE), BaseViewHolder::class.java)
                // parent!! throws if parent is null. Every holder except the role header for type
                // 4 inflates item_private_message.
                return if (proxy.isSupported) proxy.result as BaseViewHolder<*> else when (viewType) {
                    2 -> PrivateMessageGameP2PViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_private_message, parent, false))
                    3 -> PrivateMessageAdViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_private_message, parent, false))
                    4 -> PrivateMessageRoleViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_private_message_role_header, parent, false))
                    5 -> PrivateMessageWeworkP2PViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_private_message, parent, false))
                    else -> {
                        // For type 1, isCbgMsg true gives PrivateMessageCbgViewHolder and false
                        // gives PrivateMessageGodP2PViewHolder.
                        if (isCbgMsg) {
                            PrivateMessageCbgViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_private_message, parent, false))
                        } else {
                            PrivateMessageGodP2PViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_private_message, parent, false))
                        }
                    }
                }
            }
        })
        refreshHelper.setCallback(object : NotifyHelper.NotifyCallback<Boolean> {
            override fun onNotify(b: Boolean): Boolean {
                val proxy = PatchProxy.proxy(arrayOf(b), this, changeQuickRedirect, false, 7169, arrayOf(java.lang.Boolean::class.java), Boolean::class.java)
                return if (proxy.isSupported) proxy.result as Boolean else {
                    // The previous handle is disposed before posting, so refreshDisposable tracks
                    // only the latest queued refresh.
                    refreshDisposable?.dispose()
                    refreshDisposable = MainThreadPoster.getInstance().post(object : Runnable {
                        override fun run() {
                            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7171, arrayOf(), Void.TYPE)
                            if (proxy.isSupported) return
                            this@PrivateMessageAdapter.notifyDataSetChanged()
                        }
                    })
                    true
                }
            }
        })
    }

    /**
     * Returns true as soon as one row's contactId appears in list, after queueing a single
     * refresh. A null list or no match returns false and queues nothing. Example: with rows a and
     * b and list [b], one refresh is queued and the method returns true.
     */
    fun updateWhenUserInfoChanged(list: List<String?>?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 7163, arrayOf(List::class.java), Boolean::class.java)
        return if (proxy.isSupported) proxy.result as Boolean else {
            dataList?.forEach {
                if (list?.contains(it.contactId) == true) {
                    refreshHelper.cache(true)
                    // This labeled return leaves the whole method from inside forEach, so later
                    // rows are not checked and cache is called at most once.
                    return@updateWhenUserInfoChanged true
                }
            }
            false
        }
    }

    /**
     * 若存在则直接进行刷新操作
     */
    fun updateWhenGameUserInfoChanged(list: List<ChatRoleEntity>?): Boolean {
        // Follows the same pattern as updateWhenUserInfoChanged, but each row's contactId is
        // parsed into a peer role and compared with equals against every entry of list.
        val proxy = PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 7164, arrayOf(List::class.java), Boolean::class.java)
        return if (proxy.isSupported) proxy.result as Boolean else {
            dataList?.forEach {
                val peerRole = GlGameChatHelper.parsePeerRole(it.contactId)
                // Rows whose peerRole is null are skipped, and a null list never matches.
                if (peerRole != null && list != null && list.any { role -> peerRole.equals(role) }) {
                    refreshHelper.cache(true)
                    return@updateWhenGameUserInfoChanged true
                }
            }
            false
        }
    }
}
