/*
 * Shows a list of recent chat contacts as rows, choosing a view holder and layout from each
 * contact's session type. Refresh requests go through refreshHelper by calling cache. Its callback
 * cancels any queued main-thread post and posts a new notifyDataSetChanged, keeping the handle in
 * refreshDisposable. clear cancels that post and releases the helper. hasNextStick and
 * hasPrevStick check an extension flag on a neighbouring row.
 */
package com.netease.gl.business.home.teammessage

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.gl.business.common.interfaces.RecentContactsCallback
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageAdViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageRoleViewHolder
import com.netease.gl.business.home.teammessage.holder.RecentGameGangMsgVH
import com.netease.gl.business.home.teammessage.holder.RecentGameGroupMsgVH
import com.netease.gl.business.home.teammessage.holder.RecentTeamArchiveMsgVH
import com.netease.gl.business.home.teammessage.holder.RecentTeamMsgVH
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.xcrash.Util
import de.MainThreadPoster
import io.reactivex.disposables.Disposable

class RecentTeamMessageAdapter(list: MutableList<RecentContact>) : BaseAdapter<RecentContact>(list) {

    val callback: RecentContactsCallback? = null

    /**
     * process ignores the cached Boolean values and returns true whatever was cached.
     */
    var refreshHelper: NotifyHelper<Boolean, Boolean> = object : NotifyHelper<Boolean, Boolean>(1500) {
        override fun process(list: MutableList<Boolean>): Boolean? {
            return true
        }
    }

    init {
        delegate = object : BaseDelegate<RecentContact>() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
                // Types 2, 3 and 4 and the fallback all use item_team_message_v1 and differ only
                // in holder class, while 5 and 6 use the private-message layouts. Any type not
                // listed, including 1, gets RecentTeamMsgVH.
                return when (viewType) {
                    2 -> {
                        val v = LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_team_message_v1, parent, false)
                        RecentGameGangMsgVH(v)
                    }
                    3 -> {
                        val v = LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_team_message_v1, parent, false)
                        RecentGameGroupMsgVH(v)
                    }
                    4 -> {
                        val v = LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_team_message_v1, parent, false)
                        RecentTeamArchiveMsgVH(v)
                    }
                    5 -> {
                        val v = LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_private_message, parent, false)
                        PrivateMessageAdViewHolder(v)
                    }
                    6 -> {
                        val v = LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_private_message_role_header, parent, false)
                        PrivateMessageRoleViewHolder(v)
                    }
                    else -> {
                        val v = LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_team_message_v1, parent, false)
                        RecentTeamMsgVH(v)
                    }
                }
            }

            override fun getItemViewType(data: RecentContact?, pos: Int): Int {
                // A null contact, or a type not listed here such as Team, maps to 1. Example:
                // GameGroup gives 3, which onCreateViewHolder turns into RecentGameGroupMsgVH.
                return when (data?.sessionType) {
                    SessionTypeEnum.GameGang -> 2
                    SessionTypeEnum.GameGroup -> 3
                    SessionTypeEnum.GroupArchive -> 4
                    SessionTypeEnum.AD -> 5
                    SessionTypeEnum.OtherRole -> 6
                    else -> 1
                }
            }
        }
        refreshHelper.setCallback(object : NotifyHelper.NotifyCallback<Boolean> {
            override fun onNotify(bean: Boolean): Boolean {
                // A post that has not yet run is cancelled before a new one is queued, so repeated
                // notifications leave a single pending redraw.
                refreshDisposable?.dispose()
                // The handle is kept so that the next notification and clear can cancel it.
                refreshDisposable = MainThreadPoster.create().post(Runnable { notifyDataSetChanged() })
                return true
            }
        })
    }


    private var refreshDisposable: Disposable? = null
    /**
     * Only cancels the pending redraw and releases refreshHelper; the contact list itself is left
     * as it is.
     */
    override fun clear() {
        refreshDisposable?.dispose()
        refreshHelper.release()
    }

    fun hasNextStick(contact: RecentContact) : Boolean {
        // indexOf finds the first equal element. If contact is absent it returns -1, so the first
        // list item is checked instead. The last item has no next row and yields false.
        val nextItem = dataList.getOrNull(dataList.indexOf(contact) + 1)
        // Comparing with true makes a null or false extension count as not set.
        return nextItem != null && RecentContactHelper.getExtension(nextItem, Util.d("")) == true
    }

    fun hasPrevStick(contact: RecentContact) : Boolean {
        // For the first item, or a contact not in the list, the index is negative and getOrNull
        // gives null, so the result is false.
        val prevItem = dataList.getOrNull(dataList.indexOf(contact) - 1)
        return prevItem != null && RecentContactHelper.getExtension(prevItem, Util.d("")) == true
    }

    fun updateWhenTeamInfoChanged(teamIdList: MutableList<String>?): Boolean {
        var isUpdate = false
        dataList?.let {
            // A null teamIdList matches nothing, so the method returns false. Example: ids ["a"]
            // against contacts "a" and "b" match once, caching one refresh request.
            if (it.any { item -> teamIdList != null && teamIdList.contains(item.contactId) }) {
                refreshHelper.cache(true)
                isUpdate = true
            }
        }
        // true only means a refresh was queued through refreshHelper. The redraw happens later on
        // the main thread, through the callback.
        return isUpdate
    }
}
