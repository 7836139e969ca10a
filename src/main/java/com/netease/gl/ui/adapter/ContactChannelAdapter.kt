/*
 * Shows a single list that mixes String header rows and Channel rows for a contact fragment. The
 * update function rebuilds that list, either flat in the order given or grouped by each name's
 * leading letter. The grouped rebuild also fills the letters array and letterMap, and getLetter
 * and getLetterIndex read that state back. ChannelDelegate chooses the row holder from each
 * entry's runtime type. A channel tap is passed to the fragment. Change the data only through
 * update or clean, because each of them clears the list and then calls notifyDataSetChanged.
 */
package com.netease.gl.ui.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.gl.R
import com.netease.gl.compfeed.home.adapter.holder.CommonHeaderTextHolder
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.string.TextComparator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.ui.fragment.ContactChannelFragment
import com.netease.xcrash.Util
import java.util.Arrays

class ContactChannelAdapter(private val fragment: ContactChannelFragment) :
    BaseAdapter<Any>(mutableListOf()) {

    companion object {
        private const val VIEW_TYPE_LETTER = 0
        private const val VIEW_TYPE_ITEM_CHANNEL = 1

        private const val SESSION_SHARP = "#"
    }

    init {
        setDelegate(ChannelDelegate())
    }

    /**
     * Null while the list is flat; when grouped, it holds the sorted session keys, even when there
     * is only one.
     */
    var letters: Array<String>? = null
        private set

    /**
     * Returns null for any out-of-range position, so callers need no bounds check.
     */
    override fun getData(position: Int): Any? {
        return if (dataList != null && position < dataList.size && position >= 0) {
            dataList[position]
        } else null
    }

    /**
     * A header row returns its own text. A channel row returns its session from letterMap, which
     * is empty in flat mode, so the result there is "".
     */
    fun getLetter(position: Int): String {
        return when (val item = getData(position)) {
            null -> ""
            is String -> item
            is Channel -> {
                letterMap[item] ?: ""
            }
            else -> ""
        }
    }

    /**
     * Finds the header row equal to the letter. When there is no header (a flat list, a single
     * session or an unknown letter), indexOfFirst gives -1 and coerceAtLeast turns it into 0, the
     * top of the list.
     */
    fun getLetterIndex(letter: String): Int {
        val data = dataList
        return if (data.isNullOrEmpty()) {
            0
        } else {
            data.indexOfFirst {
                (it is String && TextUtils.equals(letter, it))
            }
        }.coerceAtLeast(0)
    }

    private val letterMap = mutableMapOf<Channel, String>()

    fun update(channels: List<Channel>, groupByLetter: Boolean = false) {
        dataList.clear()
        letterMap.clear()
        // Grouping applies only at 10 or more channels; with 9 channels, or with grouping off, the
        // list stays in the caller's order.
        if (!groupByLetter || channels.size < 10) {
            letters = null
            dataList.addAll(channels)
        } else {
            val sessions = mutableMapOf<String, MutableList<Channel>>()
            channels.forEach {
                sessions.getOrPut(belongToSession(it)) { mutableListOf() }.add(it)
            }
            // Inside each session, channels are sorted by name, ignoring case.
            sessions.forEach { (_, value) ->
                value.sortWith { o1, o2 ->
                    TextComparator.compareIgnoreCase(compareKey(o1), compareKey(o2))
                }
            }
            val titles = sessions.keys.toTypedArray()
            // For example, "B" against "D" gives 1 - 3 = -2, so B comes first.
            Arrays.sort(titles) { o1, o2 ->
                sessionOrder(o1) - sessionOrder(o2)
            }
            letters = titles
            // Header rows appear only with two or more sessions; with one session the channels are
            // listed without a header, while letters still holds that single key.
            val printTitle = titles.size >= 2
            titles.forEach { session ->
                sessions[session]?.let {
                    if (printTitle) {
                        dataList.add(session)
                    }
                    it.forEach { channel ->
                        letterMap[channel] = session
                    }
                    dataList.addAll(it)
                }
            }
        }
        notifyDataSetChanged()
    }

    // Sessions are ordered by their leading letter; the fallback session goes last.
    private fun sessionOrder(session: String): Int {
        // For example, "C" maps to 2, and the fallback session maps to Int.MAX_VALUE.
        return if (Util.d("") == session) {
            Int.MAX_VALUE
        } else {
            session[0].code - 'A'.code
        }
    }

    private fun compareKey(channel: Channel): String {
        // A null name sorts and groups as an empty string.
        return channel.name ?: ""
    }

    private fun belongToSession(channel: Channel): String {
        // Uses the decoded fallback session when getLeadingUp yields null.
        return TextComparator.getLeadingUp(compareKey(channel)) ?: Util.d("")
    }

    fun clean() {
        dataList.clear()
        letterMap.clear()
        letters = null
        notifyDataSetChanged()
    }


    inner class ChannelDelegate : BaseDelegate<Any>() {
        /**
         * Any entry that is neither type gets -1, for which onCreateViewHolder returns null.
         */
        override fun getItemViewType(data: Any, pos: Int): Int {
            return when (data) {
                is String -> VIEW_TYPE_LETTER
                is Channel -> VIEW_TYPE_ITEM_CHANNEL
                else -> -1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
            return when (viewType) {
                VIEW_TYPE_LETTER -> {
                    LetterHeaderHolder(parent)
                }
                VIEW_TYPE_ITEM_CHANNEL -> {
                    ChannelItemHolder(parent)
                }
                else -> null
            }
        }
    }

    inner class ChannelItemHolder(parent: ViewGroup) :
        BaseViewHolder<Channel>(parent, R.layout.item_contact_channel) {

        private lateinit var ivChannelAvatar: ImageView
        private lateinit var ivOnlineStatus: ImageView
        private lateinit var tvChannelName: TextView
        private lateinit var tvChannelMember: TextView

        override fun findViews() {
            ivChannelAvatar = itemView.findViewById(R.id.iv_channel_avatar)
            tvChannelName = itemView.findViewById(R.id.tv_channel_name)
            ivOnlineStatus = itemView.findViewById(R.id.iv_online_status)
            tvChannelMember = itemView.findViewById(R.id.tv_channel_member)
        }

        override fun onBindViewHolder(data: Channel, payloads: MutableList<Any>) {
            tvChannelName.text = data.name ?: ""
            // Missing counts show as 0; for example, onlineNum 3 and a null memberCount give
            // "3/0".
            tvChannelMember.text = "${data.onlineNum ?: 0}/${data.memberCount ?: 0}"
            val builder = GLImageLoader.build(ivChannelAvatar)
            builder.displayTinyAvatar(data.icon).into(ivChannelAvatar)
            // The listener is set again on every bind, so a recycled row reports the channel it
            // currently shows.
            itemView.setOnClickListener {
                fragment.onChannelItemClick(data)
            }
        }

        override fun isFirstItem(): Boolean = false
    }

    class LetterHeaderHolder(parent: ViewGroup) : CommonHeaderTextHolder(parent) {
        override fun onBindViewHolder(data: String, payloads: MutableList<Any>) {
            super.onBindViewHolder(data, payloads)
            // The base holder binds the text first, and the colour is then forced to black.
            headTv.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        override fun isFirstItem(): Boolean = false

    }

}
