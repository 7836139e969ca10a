/*
 * Shows chat resource tools as rows with an icon and text. A tap either triggers a prompt through
 * the callback or opens a web page at a URL that the callback rewrites. setData resets the adapter
 * with the given items, and ToolsViewHolder binds each row from the item's ext fields. Taps are
 * throttled by Utils.isFastClick, logged through the event tracker with the fragment's page id,
 * and then dispatched. The callback and messageFragment are mutable properties, read at the moment
 * of each tap.
 */
package com.netease.gl.session.base.adapter.resource

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.serviceim.net.model.ChatResource
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.xcrash.Util

class ChatToolsAdapter(
    callback: ChatToolCallback,
    messageFragment: MessageFragment
) : AdvancedAdapter() {

    /**
     * The host implements this. doPrompt receives the promptid, the item id and the type, with an
     * empty string for any that is null. getFinalJumpUrl maps a raw jumpUrl to the address
     * actually launched.
     */
    interface ChatToolCallback {
        fun doPrompt(promptId: String, sourceId: String, sourceType: String)

        fun getFinalJumpUrl(url: String): String
    }

    var callback: ChatToolCallback = callback
        set(value) { field = value }

    var messageFragment: MessageFragment = messageFragment
        set(value) { field = value }

    init {
        // The delegate falls back to ToolsViewHolder only when the base delegate returns no holder
        // for the view type.
        delegate = object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return super.onCreateViewHolder(parent, viewType) ?: ToolsViewHolder(parent)
            }
        }
    }

    /**
     * Returns the first capture group of the first match, or null when nothing matches; get(1)
     * requires the pattern to define at least one group.
     */
    fun extractContent(input: String): String? {
        val pattern = Regex(Util.d("")) // 正则表达式模式
        val matchResult = pattern.find(input) // 在输入字符串中查找匹配的内容
        return matchResult?.groupValues?.get(1) // 返回匹配结果中的第一个捕获组的值
    }

    /**
     * Records one event with three entries: the page id found from messageFragment, a fixed value,
     * and the caller's adInfo JSON text.
     */
    fun logger(eventId: String, adInfo: String) {
        val mapBuilder = IEventTracker.MapBuilder()
        mapBuilder.put(
            Util.d(""),
            PageUtils.findPageId(messageFragment)
        )
        mapBuilder.put(Util.d(""), Util.d(""))
        mapBuilder.put(Util.d(""), adInfo)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(eventId, mapBuilder.build())
    }

    @JvmName("setChatResourceList")
    fun setData(data: List<ChatResource>?) {
        // Because the adapter is cleared first, a null list leaves it empty rather than keeping
        // the old rows.
        clear()

        // each item is inserted at the front, so the list ends up reversed
        data?.let {
            // For example, input [A, B, C] is shown as C, B, A.
            it.forEach { d ->
                add(0, d)
            }
        }

        notifyDataSetChanged()
    }

    inner class ToolsViewHolder(parent: ViewGroup): BaseViewHolder<ChatResource>(parent, R.layout.item_chat_resource_tools) {

        /**
         * Views are looked up lazily on first use, so findViews has nothing to do.
         */
        private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }

        override fun findViews() {
        }

        override fun onBindViewHolder(data: ChatResource?, payloads: MutableList<out Any>?) {
            if (data != null) {
                // The icon is loaded only when btnIcon is non-empty.
                if (!TextUtils.isEmpty(data.ext?.btnIcon)) GLImageLoader.build(itemView)
                    .displayImage(data.ext?.btnIcon).into(ivIcon)
                val adInfo = JsonObject()
                if (data.ext?.isPrompt() == true) {
                    adInfo.addProperty(Util.d(""), data.ext?.promptid?:"")
                } else {
                    adInfo.addProperty(Util.d(""), data.ext?.jumpUrl?:"")
                }
                tvContent.setText(data.ext?.btnText?:"")
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Taps that isFastClick reports as too rapid are ignored, so they neither
                        // log nor dispatch.
                        if (!Utils.isFastClick()) {
                            val adInfo = JsonObject()
                            // For prompt items the logged property carries the promptid, otherwise
                            // the jumpUrl, matching the dispatch below.
                            if (data.ext?.isPrompt() == true) {
                                adInfo.addProperty(Util.d(""), data.ext?.promptid?:"")
                            } else {
                                adInfo.addProperty(Util.d(""), data.ext?.jumpUrl?:"")
                            }
                            logger(Util.d(""), adInfo.toString())
                            if (data.ext?.isPrompt() == true) {
                                callback.doPrompt(data.ext?.promptid?:"", data.id?:"", data.type?:"")
                            } else {
                                // When jumpUrl is null, tapping a non-prompt item only logs the
                                // event.
                                data.ext?.jumpUrl?.let {
                                    val finalH5Url =
                                        callback.getFinalJumpUrl(it)
                                    Sdks.serviceH5Sdk.webLaunchUtil()
                                        .launch(context, finalH5Url)
                                }
                            }
                        }
                    }
                })
            }
        }

    }

}
