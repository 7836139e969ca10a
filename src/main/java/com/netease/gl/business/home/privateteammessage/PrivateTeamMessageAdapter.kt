/*
 * Feeds a RecyclerView with recent conversations, choosing a row holder and layout for each
 * session type and for the version flag. Row views come from a ViewCache that the adapter tops up
 * with views inflated in the background; on a miss it falls back to plain inflation. New lists
 * enter through refreshItem, which applies them at once when the adapter is empty and otherwise
 * signals refreshHelper. Its callback posts refresh, which swaps dataList and dispatches a
 * DiffUtil result computed by DiffUtilCallback. forceIdList carries one-shot change marks from
 * updateWhenItemInfoChanged into that diff.
 */
package com.netease.gl.business.home.privateteammessage

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.common.interfaces.RecentContactsCallback
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.aggregatemessage.AggregateMessageRecentContact
import com.netease.gl.business.home.aggregatemessage.holder.AggregateMessageRecentContactViewHolder
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.business.home.chatroommessage.holder.ChannelMessageViewHolder
import com.netease.gl.business.home.chatroommessage.holder.ChatroomMessageViewHolder
import com.netease.gl.business.home.chatroommessage.holder.ChatroomMessageViewHolderV2
import com.netease.gl.business.home.chatroommessage.holder.ChatroomSystemMessageViewHolder
import com.netease.gl.business.home.chatroommessage.holder.ChatroomSystemMessageViewHolderV2
import com.netease.gl.business.home.interactionnotify.holder.InteractionNotifyMessageViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageAdViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageAdViewHolderV2
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageFriendBehaviorViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageFriendBehaviorViewHolderV2
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageFunctionServiceViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageFunctionServiceViewHolderV2
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageGameP2PViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageGameP2PViewHolderV2
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageGodP2PViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageGodP2PViewHolderV2
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageWeworkP2PViewHolder
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageWeworkP2PViewHolderV2
import com.netease.gl.business.home.teammessage.holder.RecentGameGangMsgVH
import com.netease.gl.business.home.teammessage.holder.RecentGameGangMsgVHV2
import com.netease.gl.business.home.teammessage.holder.RecentGameGroupMsgVH
import com.netease.gl.business.home.teammessage.holder.RecentGameGroupMsgVHV2
import com.netease.gl.business.home.teammessage.holder.RecentGameTeamMsgVH
import com.netease.gl.business.home.teammessage.holder.RecentGameTeamMsgVHV2
import com.netease.gl.business.home.teammessage.holder.RecentTeamArchiveMsgVH
import com.netease.gl.business.home.teammessage.holder.RecentTeamArchiveMsgVHV2
import com.netease.gl.business.home.teammessage.holder.RecentTeamMsgVH
import com.netease.gl.business.home.teammessage.holder.RecentTeamMsgVHV2
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.serviceim.entity.FunctionServiceRecentContact
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact
import com.netease.gl.serviceim.entity.RoleRecentContact
import com.netease.gl.serviceim.entity.UserRecentContact
import com.netease.xcrash.Util
import de.MainThreadPoster
import io.reactivex.disposables.Disposable

/**
 * list seeds both BaseAdapter and toRefreshNewData. isVersion2 picks between the v2 and the older
 * layouts and holders and cannot change after construction. recyclerView is used only as the
 * parent for the preloads in init.
 */
class PrivateTeamMessageAdapter(private val recyclerView: RecyclerView, list: List<RecentContact>, val isVersion2: Boolean = false) :
    BaseAdapter<RecentContact>(list) {

    /**
     * Holds pre-inflated row views keyed by layout id; getView takes views from it and preload
     * fills it.
     */
    private var viewCache = ViewCache()
    /**
     * Number of spare views per layout that preload tries to keep in viewCache; only the shortfall
     * below this number is inflated.
     */
    private val maxCount = 15
    /**
     * Created on the first preload from the parent's context and reused for every later background
     * inflation.
     */
    private var mInflater: AsyncLayoutInflater? = null
    /**
     * Collects refresh signals: refreshItem feeds it true, and the callback set in init runs
     * refresh. The Boolean values carry no data, because process ignores the batch and always
     * returns true.
     */
    private var refreshHelper = object : NotifyHelper<Boolean, Boolean>(1000L) {
        override fun process(source: MutableList<Boolean>): Boolean {
            return true
        }
    }
    /**
     * The currently posted refresh; it is disposed before each new post and in clear.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Invoked after refresh has dispatched its updates, so the hook sees the new dataList.
     */
    var onRefresh: (() -> Unit)? = null
    /**
     * Contact ids whose next content comparison must report a change; DiffUtilCallback removes
     * each id as it uses it, so the forcing lasts a single diff.
     */
    var forceIdList: MutableList<String> = mutableListOf()

    var callback: RecentContactsCallback? = null
        private set

    var fragment: Fragment? = null

    /**
     * Queues background inflations to raise the spare count for layoutResId toward maxCount. A
     * forcePreCount above zero caps the batch; zero or less fills the whole gap. Example: with 3
     * spare views and forcePreCount 10, makeUpCount is 12 and preCount is 10; with forcePreCount 0
     * all 12 are queued. The count is read before any queued inflation finishes, so the new views
     * reach viewCache later.
     */
    private fun preload(parent: ViewGroup, @LayoutRes layoutResId: Int, forcePreCount: Int) {
        val viewPoolAvailableCount = viewCache.getViewPoolAvailableCount(layoutResId)
        val makeUpCount = maxCount - viewPoolAvailableCount
        if (makeUpCount > 0) {
            val preCount = if (forcePreCount > 0) minOf(forcePreCount, makeUpCount) else makeUpCount
            (0 until preCount).forEach { _ ->
                if (mInflater == null) {
                    mInflater = AsyncLayoutInflater(parent.context)
                }
                // AsyncLayoutInflater calls onInflateFinished on the UI thread, and the finished
                // view is stored under the layout id that the callback reports.
                mInflater!!.inflate(layoutResId, parent, object : AsyncLayoutInflater.OnInflateFinishedListener {
                    override fun onInflateFinished(view: View, layoutId: Int, group: ViewGroup?) {
                        viewCache.putView(layoutId, view)
                    }
                })
            }
        }
    }

    /**
     * Besides the base clear, disposes the posted refresh, releases the helper and drops the
     * listener and onRefresh hooks.
     */
    override fun clear() {
        super.clear()
        listener = null
        refreshDisposable?.dispose()
        refreshHelper.release()
        onRefresh = null
    }

    /**
     * Stable ids come from contactId, which must parse as a Long; String.toLong throws
     * NumberFormatException for anything else, including an empty id.
     */
    override fun getItemId(position: Int): Long {
        return dataList[position].contactId.toLong()
    }

    /**
     * On a cache hit it returns the cached view and calls preload with forcePreCount 0 to refill
     * the pool up to maxCount. On a miss it inflates synchronously with attachToRoot false,
     * because RecyclerView attaches item views itself, and it queues no refill.
     */
    fun getView(parent: ViewGroup, @LayoutRes layoutResId: Int): View {
        val view = viewCache.getView(layoutResId)
        return if (view != null) {
            preload(parent, layoutResId, 0)
            view
        } else {
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        }
    }

    /**
     * True only when the item right after contact has an extension lookup that equals true; any
     * other value, including null, counts as false. The last item has no successor, so it returns
     * false.
     */
    fun hasNextStick(contact: RecentContact): Boolean {
        val nextContact = dataList.elementAtOrNull(dataList.indexOf(contact) + 1)
        return nextContact != null && RecentContactHelper.getExtension(nextContact, Util.d("")) == true
    }

    /**
     * Mirror of hasNextStick for the item before contact. For the first item, or for a contact not
     * in dataList (indexOf gives -1, so the index is -2), there is no element and the result is
     * false.
     */
    fun hasPrevStick(contact: RecentContact): Boolean {
        val prevContact = dataList.elementAtOrNull(dataList.indexOf(contact) - 1)
        return prevContact != null && RecentContactHelper.getExtension(prevContact, Util.d("")) == true
    }

    /**
     * Latest list given to refreshItem, copied so that later changes to the caller's list do not
     * leak in. refresh reads it when it runs, so it applies the newest list stored by then.
     */
    var toRefreshNewData: List<RecentContact> = ArrayList(list)
        private set

    /**
     * Stores newData and decides when to apply it. The first non-empty list on an empty adapter is
     * diffed at once so rows appear without waiting; every other call only signals refreshHelper.
     * An empty newData is logged with a stack trace but still stored, so the next refresh empties
     * the list.
     */
    fun refreshItem(newData: List<RecentContact>) {
        LogUtil.d(Util.d(""), Util.d("") + newData.size + Util.d("") + dataList.size)
        if (newData.isEmpty()) {
            LogUtil.d(Util.d(""), Log.getStackTraceString(Throwable(Util.d(""))))
        }
        toRefreshNewData = ArrayList(newData)
        // Example: an empty dataList with 5 new contacts refreshes immediately; a dataList of 5
        // with a new list of 6 goes through refreshHelper.
        if (toRefreshNewData.isNotEmpty() && (dataList == null || dataList.isEmpty())) {
            refresh()
        } else {
            refreshHelper.cache(true)
        }
    }

    /**
     * Copies dataList before replacing it so that DiffUtil compares a fixed old snapshot with the
     * new list. The diff is computed synchronously on the calling thread, and dispatchUpdatesTo
     * sends the insert, remove, move and change notifications to this adapter.
     */
    private fun refresh() {
        val oldList = ArrayList(dataList)
        dataList = ArrayList(toRefreshNewData)
        LogUtil.d(Util.d(""), "${Util.d("")}${oldList.size}${Util.d("")}${dataList.size}")
        val result = DiffUtil.calculateDiff(DiffUtilCallback(oldList, dataList))
        result.dispatchUpdatesTo(this)
        // Runs after the notifications, so the adapter is already updated when the hook runs.
        onRefresh?.invoke()
    }

    /**
     * Marks the first item in dataList whose id is in list for a forced rebind, re-submits the
     * current toRefreshNewData and returns true. A null list or one with no match returns false
     * and changes nothing. The mark takes effect only if that id appears in both lists of the
     * coming diff, because only then is areContentsTheSame called for it.
     */
    fun updateWhenItemInfoChanged(list: List<String>?): Boolean {
        dataList?.forEach { item ->
            if (list?.contains(item.contactId) == true) {
                //id在变化列表中时，强制刷新该项
                this.forceIdList.add(item.contactId)
                refreshItem(toRefreshNewData)
                return true
            }
        }
        return false
    }

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder. Each value
     * must stay distinct, because RecyclerView pools holders by this code. TYPE_COMMON also covers
     * every session type that has no code of its own.
     */
    companion object {
        const val TYPE_COMMON = 1
        const val TYPE_GAME_P2P = 2
        const val TYPE_AD = 3

        const val VIEW_TYPE_TEAM = 5
        const val VIEW_TYPE_GAME_GANG = 6
        const val VIEW_TYPE_GAME_GROUP = 7
        const val VIEW_TYPE_GROUP_ARCHIVE = 8



        //微信公众号的P2P消息
        const val TYPE_WX_SCRM_P2P = 10

        //聊天室程序服务消息会话
        const val TYPE_CHAT_ROOM_SYSTEM = 11

        const val TYPE_CHAT_ROOM = 12

        //好友动态
        const val TYPE_FRIEND_BEHAVIOR = 13

        //功能服务消息会话
        const val TYPE_SERVICE = 14

        //新游戏队伍
        const val TYPE_GAME_TEAM = 15

        //互动通知
        const val TYPE_INTERACTION_NOTIFY = 16

        //聚合消息
        const val TYPE_AGGREGATE_MESSAGE = 17

        const val TYPE_CHAT_ROOM_CHANNEL = 18


        private const val TAG = ""
    }

    /**
     * Identifies items by contactId and compares their content by message fields plus subtype
     * details. Comparing content also reads and removes entries of forceIdList, so running the
     * diff changes adapter state.
     */
    inner class DiffUtilCallback(var oldList: List<RecentContact>, var newList: List<RecentContact>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two items count as the same row when their contact ids match, even if the session
            // type or subclass changed; areContentsTheSame then detects those differences.
            return oldList[oldItemPosition]?.contactId == newList[newItemPosition]?.contactId
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Null-safe map equality: both null is equal, one null or a size difference is not, and
         * otherwise every key of map1 must exist in map2 with an equal value. containsKey matters
         * for null values: {a=null} and {b=null} have the same size and map2[a] is null, but
         * containsKey makes the result false.
         */
        private fun <K, V> areMapsEqual(map1: Map<K, V?>?, map2: Map<K, V?>?): Boolean {
            return if (map1 == null && map2 == null) {
                true
            } else if (map1 == null || map2 == null || map1.size != map2.size) {
                false
            } else if (map1.isEmpty()) {
                true
            } else {
                map1.all { map2.containsKey(it.key) && it.value == map2[it.key] }
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // If either item is null, the elvis branch reports the row as changed.
            oldItem?.takeIf { newItem != null }?.let {
                // A forced id overrides every field check. It is removed for both items at once,
                // so the next diff compares normally. Example: after "42" is added, item 42
                // reports changed once and is rebound.
                if (forceIdList.contains(it.contactId) || forceIdList.contains(newItem.contactId)) {
                    forceIdList.remove(it.contactId)
                    forceIdList.remove(newItem.contactId)
                    return false
                }
                // Base fields shared by every RecentContact: any difference in message id, sender,
                // unread count, session type, text, time, status or extension map marks the row as
                // changed.
                var isSame = TextUtils.equals(oldItem.recentMessageId, newItem.recentMessageId)
                        && TextUtils.equals(oldItem.fromAccount, newItem.fromAccount)
                        && oldItem.unreadCount == newItem.unreadCount
                        && oldItem.sessionType == newItem.sessionType
                        && TextUtils.equals(oldItem.content, newItem.content)
                        && oldItem.time == newItem.time
                        && oldItem.msgStatus == newItem.msgStatus
                        && areMapsEqual(oldItem.extension, newItem.extension)
                // 针对不同的 oldItem.type 和 newItem.type 进行不同的比较
                isSame = isSame && when (oldItem) {
                    is RoleRecentContact -> {
                        // Each subtype check applies only when the old item has that subtype. If
                        // the new item has another type, the method returns false at once instead
                        // of combining with isSame.
                        if (newItem !is RoleRecentContact) return false
                        oldItem.senderRole?.nick == newItem.senderRole?.nick &&
                                oldItem.senderRole?.appKey == newItem.senderRole?.appKey &&
                                oldItem.senderRole?.server == newItem.senderRole?.server &&
                                oldItem.gangEntity?.getGid() == newItem.gangEntity?.getGid()
                    }

                    is UserRecentContact -> {
                        if (newItem !is UserRecentContact) return false
                        oldItem.userInfo?.account == newItem.userInfo?.account &&
                                oldItem.userInfo?.name == newItem.userInfo?.name &&
                                oldItem.userInfo?.avatar == newItem.userInfo?.avatar
                    }

                    is FunctionServiceRecentContact -> {
                        if (newItem !is FunctionServiceRecentContact) return false
                        oldItem.serviceInfo?.id == newItem.serviceInfo?.id &&
                                oldItem.serviceInfo?.name == newItem.serviceInfo?.name &&
                                oldItem.serviceInfo?.avatar == newItem.serviceInfo?.avatar
                    }

                    is AggregateMessageRecentContact -> {
                        if (newItem !is AggregateMessageRecentContact) return false
                        // exposeData is compared with ==, so its own equals decides whether the
                        // aggregate row rebinds.
                        oldItem.exposeData == newItem.exposeData
                    }

                    // 归档群组会话总是视为内容有变化
                    is GroupArchiveRecentContact -> false

                    else -> {
                        // 处理其他类型或无类型情况
                        oldItem.javaClass == newItem.javaClass
                    }
                }
                // Reached only after both the base checks and the subtype checks. A subclass not
                // listed above counts as unchanged only when both items have the same runtime
                // class.
                return isSame
            } ?: return false
        }
    }

    /**
     * Queues up to 10 spare views each for the team, private and chatroom layouts that match
     * isVersion2, plus the channel layout for either version, before any row is requested. This
     * lets early binds take views from viewCache.
     */
    init {
        preload(recyclerView, if (isVersion2) R.layout.item_team_message_v2 else R.layout.item_team_message_v1, 10)
        preload(recyclerView, if (isVersion2) R.layout.item_private_message_v2 else R.layout.item_private_message, 10)
        preload(recyclerView, if (isVersion2) R.layout.item_chatroom_message_v2 else R.layout.item_chatroom_message, 10)
        preload(recyclerView, R.layout.item_channel_message_v2, 10)
        setDelegate(object : BaseDelegate<RecentContact>() {
            // Maps session type to a view-type code. A Chatroom session is split by whether the
            // item is a ChannelRecentContact, and a null item or an unlisted type falls back to
            // TYPE_COMMON.
            override fun getItemViewType(data: RecentContact?, pos: Int): Int {
                return when (data?.sessionType) {
                    SessionTypeEnum.AggregateMessage -> TYPE_AGGREGATE_MESSAGE
                    SessionTypeEnum.InteractionNotify -> TYPE_INTERACTION_NOTIFY
                    SessionTypeEnum.GAME_TEAM -> TYPE_GAME_TEAM
                    SessionTypeEnum.FunctionService -> TYPE_SERVICE
                    SessionTypeEnum.FriendBehavior -> TYPE_FRIEND_BEHAVIOR
                    SessionTypeEnum.Chatroom -> if (data is ChannelRecentContact) TYPE_CHAT_ROOM_CHANNEL else TYPE_CHAT_ROOM
                    SessionTypeEnum.ChatroomSystem -> TYPE_CHAT_ROOM_SYSTEM
                    SessionTypeEnum.WXScrmP2P -> TYPE_WX_SCRM_P2P
                    SessionTypeEnum.Team -> VIEW_TYPE_TEAM
                    SessionTypeEnum.GameGang -> VIEW_TYPE_GAME_GANG
                    SessionTypeEnum.GameGroup -> VIEW_TYPE_GAME_GROUP
                    SessionTypeEnum.GroupArchive -> VIEW_TYPE_GROUP_ARCHIVE
                    SessionTypeEnum.Game -> TYPE_GAME_P2P
                    SessionTypeEnum.AD -> TYPE_AD
                    else -> {
                        TYPE_COMMON
                    }
                }
            }

            // Each code gets its layout through getView, choosing the v2 or older layout and
            // holder by isVersion2. Aggregate, interaction and channel rows use v2 layouts
            // regardless of the flag. Holders that share a layout also share that layout's pool in
            // viewCache.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_AGGREGATE_MESSAGE -> {
                        val view = getView(parent, R.layout.item_private_message_v2)
                        AggregateMessageRecentContactViewHolder(view)
                    }

                    TYPE_INTERACTION_NOTIFY -> {
                        val view = getView(parent, R.layout.item_private_message_v2)
                        InteractionNotifyMessageViewHolder(view)
                    }

                    TYPE_GAME_TEAM -> {
                        if (isVersion2) {
                            val view = getView(parent, R.layout.item_team_message_v2)
                            RecentGameTeamMsgVHV2(view)
                        } else {
                            val view = getView(parent, R.layout.item_team_message_v1)
                            RecentGameTeamMsgVH(view)
                        }
                    }

                    TYPE_FRIEND_BEHAVIOR -> {
                        if (isVersion2) {
                            val view = getView(parent, R.layout.item_private_message_v2)
                            PrivateMessageFriendBehaviorViewHolderV2(view)
                        } else {
                            val view = getView(parent, R.layout.item_private_message)
                            PrivateMessageFriendBehaviorViewHolder(view)
                        }
                    }

                    TYPE_SERVICE -> {
                        if (isVersion2) {
                            val view = getView(parent, R.layout.item_private_message_v2)
                            PrivateMessageFunctionServiceViewHolderV2(view)
                        } else {
                            val view = getView(parent, R.layout.item_private_message)
                            PrivateMessageFunctionServiceViewHolder(view)
                        }
                    }

                    TYPE_CHAT_ROOM_CHANNEL -> {
                        val view = getView(parent, R.layout.item_channel_message_v2)
                        ChannelMessageViewHolder(view)
                    }

                    TYPE_CHAT_ROOM -> {
                        if (isVersion2) {
                            val view = getView(parent, R.layout.item_chatroom_message_v2)
                            ChatroomMessageViewHolderV2(view)
                        } else {
                            val view = getView(parent, R.layout.item_chatroom_message)
                            ChatroomMessageViewHolder(view)
                        }
                    }

                    TYPE_CHAT_ROOM_SYSTEM -> {
                        if (isVersion2) {
                            val view = getView(parent, R.layout.item_chatroom_message_v2)
                            ChatroomSystemMessageViewHolderV2(view)
                        } else {
                            val view = getView(parent, R.layout.item_chatroom_message)
                            ChatroomSystemMessageViewHolder(view)
                        }
                    }

                    TYPE_WX_SCRM_P2P -> {
                        if (isVersion2) {
                            val view =
                                getView(parent, if (isVersion2) R.layout.item_private_message_v2 else R.layout.item_private_message)

                            PrivateMessageWeworkP2PViewHolderV2(view)
                        } else {
                            val view =
                                getView(parent, if (isVersion2) R.layout.item_private_message_v2 else R.layout.item_private_message)
                            PrivateMessageWeworkP2PViewHolder(view)
                        }
                    }

                    VIEW_TYPE_GAME_GANG -> if (isVersion2) {
                        val view = getView(parent, R.layout.item_team_message_v2)
                        RecentGameGangMsgVHV2(view)
                    } else {
                        val view = getView(parent, R.layout.item_team_message_v1)
                        RecentGameGangMsgVH(view)
                    }

                    VIEW_TYPE_GAME_GROUP -> if (isVersion2) {
                        val view = getView(parent, R.layout.item_team_message_v2)
                        RecentGameGroupMsgVHV2(view)
                    } else {
                        val view = getView(parent, R.layout.item_team_message_v1)
                        RecentGameGroupMsgVH(view)
                    }

                    VIEW_TYPE_GROUP_ARCHIVE -> if (isVersion2) {
                        val view = getView(parent, R.layout.item_team_message_v2)
                        RecentTeamArchiveMsgVHV2(view)
                    } else {
                        val view = getView(parent, R.layout.item_team_message_v1)
                        RecentTeamArchiveMsgVH(view)
                    }

                    VIEW_TYPE_TEAM -> if (isVersion2) {
                        val view = getView(parent, R.layout.item_team_message_v2)
                        RecentTeamMsgVHV2(view)
                    } else {
                        val view = getView(parent, R.layout.item_team_message_v1)
                        RecentTeamMsgVH(view)
                    }
                    TYPE_GAME_P2P -> {
                        if (isVersion2) {
                            val view = getView(parent, R.layout.item_private_message_v2)
                            PrivateMessageGameP2PViewHolderV2(view)
                        } else {
                            val view = getView(parent, R.layout.item_private_message)
                            PrivateMessageGameP2PViewHolder(view)
                        }
                    }

                    TYPE_AD -> {
                        if (isVersion2) {
                            val view = getView(parent, R.layout.item_private_message_v2)
                            PrivateMessageAdViewHolderV2(view)
                        } else {
                            val view = getView(parent, R.layout.item_private_message)
                            PrivateMessageAdViewHolder(view)
                        }
                    }

                    else -> {
                        // TYPE_COMMON and any other unmatched code reach this branch and get the
                        // GodP2P holders.
                        if (isVersion2) {
                            val view = getView(parent, R.layout.item_private_message_v2)
                            PrivateMessageGodP2PViewHolderV2(view)
                        } else {
                            val view = getView(parent, R.layout.item_private_message)
                            PrivateMessageGodP2PViewHolder(view)
                        }
                    }
                }
            }
        })
        // Each notification disposes the refresh posted by the previous notification and posts a
        // new one through MainThreadPoster. When that refresh runs, it applies whatever
        // toRefreshNewData holds at that moment.
        refreshHelper.setCallback(object : NotifyHelper.NotifyCallback<Boolean> {
            override fun onNotify(changed: Boolean): Boolean {
                refreshDisposable?.dispose()
                refreshDisposable = MainThreadPoster.getInstance().post {
                    refresh()
                }
                return true
            }
        })
    }

}
