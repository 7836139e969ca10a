/*
 * Shows the references attached to a bot markdown message as a list whose first row is a bold
 * heading, and opens a reference's url when its text is tapped. setItems rebuilds the backing list
 * and refreshes the whole adapter. onBindViewHolder hands each Reference to
 * ReferenceViewHolder.bind, which stores it for the click handler and styles the row as a heading
 * or an entry. After a url is launched, the optional click callback gets the reference as a JSON
 * string. Most methods first ask PatchProxy for a replacement result and return it instead of
 * running their body when isSupported is true.
 */
package com.netease.gl.session.botp2p.adapter.vh

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContent.Reference
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class BotMarkdownReferenceAdapter :
    RecyclerView.Adapter<BotMarkdownReferenceAdapter.ReferenceViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set through setClickCallback at any time and read at click time, so a later change also
     * affects holders that already exist.
     */
    private var clickCallback: ((String) -> Unit)? = null

    fun getClickCallback(): ((String) -> Unit)? = this.clickCallback

    /**
     * Holds the heading row followed by the references, or nothing at all; getItemCount and
     * onBindViewHolder index into it directly.
     */
    private var items = mutableListOf<Reference>()

    override fun getItemCount(): Int {
        val patchProxy = PatchProxy.proxy(
            arrayOf(), this,
            BotMarkdownReferenceAdapter.changeQuickRedirect, false, 127969,
            arrayOf(), Int::class.javaPrimitiveType
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        return items.size
    }

    fun setItems(items: List<Reference>?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(items), this,
            BotMarkdownReferenceAdapter.changeQuickRedirect, false, 127966,
            arrayOf(
                MutableList::class.java
            ), Void.TYPE
        )
        if (patchProxy.isSupported) {
            return
        }
        // Null input leaves the list empty with no heading. A non-null list, even an empty one,
        // gets the heading, so three references give an item count of 4 with the heading at
        // position 0.
        this.items.clear()
        items?.let {
            // a title row goes before the references
            this.items.add(Reference(Util.d("")).apply { setTitle(true) })
            this.items.addAll(it)
        }
        // The whole list is refreshed because no diff is computed and every position shifts by one
        // for the heading.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReferenceViewHolder {
        val patchProxy = PatchProxy.proxy(
            arrayOf(parent, viewType), this,
            BotMarkdownReferenceAdapter.changeQuickRedirect, false, 127967,
            arrayOf(
                ViewGroup::class.java, Int::class.javaPrimitiveType
            ), ReferenceViewHolder::class.java
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as ReferenceViewHolder
        }
        // One layout serves both the heading and the entries; viewType is ignored, and bind
        // switches the styling.
        return ReferenceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_im_msg_bot_reference,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ReferenceViewHolder, position: Int) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(holder, position), this,
            BotMarkdownReferenceAdapter.changeQuickRedirect, false, 127968,
            arrayOf(
                ReferenceViewHolder::class.java, Int::class.javaPrimitiveType
            ), Void.TYPE
        )
        if (patchProxy.isSupported) {
            return
        }
        holder.bind(items[position])
    }

    inner class ReferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val contentTextView: TextView = itemView.findViewById(R.id.tv_content)

        private val ivIcon: ImageView = itemView.findViewById(R.id.icon)

        /**
         * The last item bound to this holder, read by the click listener; it is null only before
         * the first bind.
         */
        private var data: Reference? = null

        init {
            // Only the content text is clickable. Taps on heading rows, and on references whose
            // url is null or empty, do nothing beyond the tracking call.
            contentTextView.setOnClickListener {
                ViewClickTracker.trackClick(it)
                val patchProxy = PatchProxy.proxy(
                    arrayOf(it), this,
                    BotMarkdownReferenceAdapter.changeQuickRedirect, false, 127973,
                    arrayOf(
                        View::class.java
                    ), Void.TYPE
                )
                if (patchProxy.isSupported) {
                    return@setOnClickListener
                }
                data?.let {
                    if (it.isTitle()) {
                        return@setOnClickListener
                    }
                    if (!it.url.isNullOrEmpty()) {
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(itemView.context, it.url)
                        // Runs after the launch call and only when a url was present; the callback
                        // receives the bound Reference serialized with JsonUtil.
                        clickCallback?.invoke(JsonUtil.toJsonString(data))
                    }
                }
            }
        }

        fun bind(item: Reference) {
            val patchProxy = PatchProxy.proxy(
                arrayOf(item), this,
                BotMarkdownReferenceAdapter.changeQuickRedirect, false, 127972,
                arrayOf(
                    Reference::class.java
                ), Void.TYPE
            )
            if (patchProxy.isSupported) {
                return
            }
            // Both branches set typeface, colour and icon visibility, because a recycled holder
            // may still carry the styling of a row of the other kind.
            data = item
            contentTextView.text = item.title
            if (item.isTitle()) {
                contentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                contentTextView.setTextColor(
                    ContextCompat.getColor(
                        contentTextView.context,
                        R.color.color_17171B
                    )
                )
                ivIcon.visibility = View.GONE
            } else {
                contentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                contentTextView.setTextColor(
                    ContextCompat.getColor(
                        contentTextView.context,
                        R.color.color_80283248
                    )
                )
                ivIcon.visibility = View.VISIBLE
            }
        }
    }

    fun setClickCallback(clickCallback: ((String) -> Unit)?) {
        this.clickCallback = clickCallback
    }
}
