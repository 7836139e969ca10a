/*
 * Lists the related-issue strings shown under a bot markdown message and turns a tap on a row into
 * an event plus an optional callback. setItems copies the given strings and refreshes the whole
 * list. Each row's holder keeps its bound string; when the row is clicked, it posts
 * BotP2PClickMsgRelateIssues through EventbusUtil with the session id and that string, then passes
 * the string to the callback. setSessionId has to run before the first click, because the click
 * path reads the lateinit sessionId. Most methods first ask PatchProxy for a replacement result
 * and return it when isSupported is true.
 */
package com.netease.gl.session.botp2p.adapter.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.event.BotP2PClickMsgRelateIssues
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import tracking.ViewClickTracker

/**
 * isVersion2 is fixed per adapter and copied into every holder it creates, where its only effect
 * is to switch the row background.
 */
class BotMarkdownRelateIssuesAdapter constructor(val isVersion2: Boolean = false) :
    RecyclerView.Adapter<BotMarkdownRelateIssuesAdapter.RelateIssuesViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var clickCallback: ((String) -> Unit)? = null

    fun getClickCallback(): ((String) -> Unit)? = this.clickCallback

    /**
     * Because this is lateinit, getSessionId throws UninitializedPropertyAccessException if it
     * runs before setSessionId, and every row click calls it.
     */
    private lateinit var sessionId: String

    private var items = mutableListOf<String>()

    override fun getItemCount(): Int {
        val patchProxy = PatchProxy.proxy(
            arrayOf(), this,
            BotMarkdownRelateIssuesAdapter.changeQuickRedirect, false, 127979,
            arrayOf(), Int::class.javaPrimitiveType
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        return items.size
    }

    fun setItems(items: ArrayList<String>?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(items), this,
            BotMarkdownRelateIssuesAdapter.changeQuickRedirect, false, 127976,
            arrayOf(
                ArrayList::class.java
            ), Void.TYPE
        )
        if (patchProxy.isSupported) {
            return
        }
        // Null clears the list. Unlike the reference adapter, no heading row is added, so the item
        // count equals the input size.
        this.items.clear()
        items?.let {
            this.items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelateIssuesViewHolder {
        val patchProxy = PatchProxy.proxy(
            arrayOf(parent, viewType), this,
            BotMarkdownRelateIssuesAdapter.changeQuickRedirect, false, 127977,
            arrayOf(
                ViewGroup::class.java, Int::class.javaPrimitiveType
            ), RelateIssuesViewHolder::class.java
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as RelateIssuesViewHolder
        }
        return RelateIssuesViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_im_msg_bot_relate_issues,
                parent,
                false
            ), isVersion2
        )
    }

    override fun onBindViewHolder(holder: RelateIssuesViewHolder, position: Int) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(holder, position), this,
            BotMarkdownRelateIssuesAdapter.changeQuickRedirect, false, 127978,
            arrayOf(
                RelateIssuesViewHolder::class.java, Int::class.javaPrimitiveType
            ), Void.TYPE
        )
        if (patchProxy.isSupported) {
            return
        }
        holder.bind(items[position])
    }

    inner class RelateIssuesViewHolder(itemView: View, val isVersion2: Boolean = false) :
        RecyclerView.ViewHolder(itemView) {

        private val contentTextView: TextView = itemView.findViewById(R.id.tv_content)

        /**
         * Empty until the first bind; each click reports whichever string was bound last.
         */
        private var data: String = ""

        init {
            itemView.setOnClickListener {
                ViewClickTracker.trackClick(it)
                val patchProxy = PatchProxy.proxy(
                    arrayOf(it), this,
                    BotMarkdownRelateIssuesAdapter.changeQuickRedirect, false, 127983,
                    arrayOf(
                        View::class.java
                    ), Void.TYPE
                )
                if (patchProxy.isSupported) {
                    return@setOnClickListener
                }
                // The event is posted before the callback runs, so subscribers see the click
                // first, and both receive the same bound string.
                EventbusUtil.post(BotP2PClickMsgRelateIssues(getSessionId(), data))
                clickCallback?.invoke(data)
            }
            // Applied once at construction rather than in bind, so the background stays for the
            // holder's lifetime. The cast requires the content view's parent to be a ViewGroup.
            if (isVersion2) {
                (contentTextView.parent as ViewGroup).setBackgroundResource(R.drawable.sh_left_message_bg_v2)
            }
        }

        fun bind(item: String) {
            val patchProxy = PatchProxy.proxy(
                arrayOf(item), this,
                BotMarkdownRelateIssuesAdapter.changeQuickRedirect, false, 127982,
                arrayOf(
                    String::class.java
                ), Void.TYPE
            )
            if (patchProxy.isSupported) {
                return
            }
            // Stored for the click listener, which has no position lookup of its own.
            data = item
            contentTextView.text = item
        }
    }

    fun setClickCallback(clickCallback: ((String) -> Unit)?) {
        this.clickCallback = clickCallback
    }

    fun setSessionId(sessionId: String) {
        var patchProxy = PatchProxy.proxy(
            arrayOf(sessionId), this,
            BotMarkdownRelateIssuesAdapter.changeQuickRedirect, false,
            127975, arrayOf(String::class.java), Void.TYPE
        )
        if (patchProxy.isSupported) {
            return
        }
        this.sessionId = sessionId
    }

    /**
     * Returns the replacement result when one is supported; otherwise it returns the stored id,
     * which throws if setSessionId was never called.
     */
    fun getSessionId(): String {
        val patchProxy = PatchProxy.proxy(
            arrayOf(), this,
            BotMarkdownRelateIssuesAdapter.changeQuickRedirect, false, 127974,
            arrayOf(), String::class.java
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        return sessionId
    }

}
