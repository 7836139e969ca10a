/*
 * Shows a floating page that lists gang to-do entries from JSON passed in the starting intent,
 * with a button that closes the page and opens the group chat. `start` checks its arguments and
 * launches the activity with extras. `initData` parses the entries into `mData` and reads the
 * contact id. `initViewModel` then hands `mData` to the adapter, so rows appear only after
 * `initData` has filled it. Each row is bound by `GangToDoHolder`, which colours up to two
 * keywords in the content.
 */
package com.netease.gl.compfeed.feed.list.sub.gang

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.databinding.ItemGangToDoFloatBinding
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.xcrash.Util

class GangToDoFloatActivity : GangFloatActivity() {
    companion object {
        private const val EXTRA_CONTACT_ID = "contactId"
        private const val EXTRA_DATA = "data"

        /**
         * Returns without launching when the context is null or when contactId or data is null or
         * empty; pageId and noticeValue may be null and are passed through as they are.
         */
        fun start(context: Context?, contactId: String?, data: String?, pageId: String?, noticeValue: String?) {
            if (context == null || TextUtils.isEmpty(contactId) || TextUtils.isEmpty(data)) {
                return
            }
            context.startActivity(
                Intent(context, GangToDoFloatActivity::class.java)
                    .putExtra(Util.d(""), contactId)
                    .putExtra(Util.d(""), data)
                    .putExtra(Util.d(""), pageId)
                    .putExtra(Util.d(""), noticeValue)
            )
        }
    }

    /**
     * Holds the parsed entries; it is cleared before each fill, so calling initData again does not
     * add duplicates.
     */
    val mData = mutableListOf<GangToDoEntity>()

    private var mContactId: String? = null

    override fun getPageTitle(): String {
        return getString(R.string.gang_to_do)
    }

    override fun getActionText(): String {
        return getString(R.string.gang_go_to_chat_group)
    }

    /**
     * Any exception while parsing is swallowed, which leaves mData empty and makes the method
     * return false. A null parse result becomes an empty list through orEmpty. Because of
     * short-circuiting, super.initData runs only when entries and a non-empty contact id are both
     * present.
     */
    override fun initData(): Boolean {
        try {
            mData.clear()
            mData.addAll(
                JsonUtil.fromJson(
                    intent.getStringExtra(Util.d("")),
                    GangToDoEntity.LIST_TYPE_TOKEN
                )
                    .orEmpty()
            )
            mContactId = intent.getStringExtra(Util.d(""))

        } catch (e: Throwable) {
        }
        return mData.isNotEmpty() && !TextUtils.isEmpty(mContactId) && super.initData()
    }

    /**
     * The cast yields null when the adapter is some other type, and then no rows are bound.
     */
    override fun initViewModel() {
        super.initViewModel()
        (mAdapter as? GangToDoAdapter)?.initData(mData)
    }

    /**
     * The exit transition is turned off before finishing; the chat opens with an empty id if
     * mContactId is null.
     */
    override fun onAction() {
        isExitNeedTransition = false
        finish()
        FeedRouter.router.startGameGangMessageActivity(this@GangToDoFloatActivity, mContactId.orEmpty(), null, null)
    }

    override fun getNoticeTypeForLog(): String {
        return getString(R.string.gang_go_to_chat_group)
    }

    override fun createAdapter(): AdvancedAdapter {
        return GangToDoAdapter(this)
    }

    inner class GangToDoHolder(private val binding: ItemGangToDoFloatBinding) : BaseViewHolder<GangToDoEntity>(binding.root) {
        override fun findViews() {
        }

        @SuppressLint("")
        override fun onBindViewHolder(data: GangToDoEntity?, payloads: MutableList<Any>) {
            // A null entry is skipped, so the row keeps whatever text it showed before.
            if (data == null) return
            binding.tvTime.text = data.pushTime
            // Both keyword passes mutate the same spannable, and each colours only the first match
            // of its keyword.
            binding.tvContent.text =
                highlightAt(highlightAt(SpannableString(data.content), Util.d("")), Util.d(""))
            // A type of "notice" is shown as "[notice]".
            binding.tvType.text = "[" + data.type + "]"
        }
    }


    data class GangToDoEntity(
        val type: String,
        val content: String,
        val pushTime: String,
        val timeStamp: Long
    ) {
        companion object {
            /**
             * JvmField exposes the token as a plain static field; Gson uses it to read the whole
             * list in initData.
             */
            @JvmField
            val LIST_TYPE_TOKEN = object : TypeToken<List<GangToDoEntity>>() {}
        }

        /**
         * Equal only when all four fields match, which agrees with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GangToDoEntity) return false
            if (type != other.type) return false
            if (content != other.content) return false
            if (pushTime != other.pushTime) return false
            if (timeStamp != other.timeStamp) return false
            return true
        }


        /**
         * Combines the same four fields with the multiplier 31, so equal entities always hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + pushTime.hashCode()
            result = 31 * result + timeStamp.hashCode()
            return result
        }

        override fun toString(): String {
            return Util.d("") + type + Util.d("") + content + Util.d("") + pushTime + Util.d("") + timeStamp + ")"
        }
    }

    private fun highlightAt(spannable: SpannableString, keyword: String): SpannableString {
        val start = spannable.indexOf(keyword)
        if (start != -1) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(Util.d(""))),
                start,
                start + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    inner class GangToDoAdapter(val context: Context) : AdvancedAdapter() {
        /**
         * Every item added by initData uses this view type; any other type gets an empty
         * placeholder view.
         */
        private val TYPE_ITEM = 1
        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return if (viewType == TYPE_ITEM) {
                        val binding = ItemGangToDoFloatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        GangToDoHolder(binding)
                    } else {
                        object : BaseViewHolder<Any>(View(context)) {
                            override fun findViews() {}

                            override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>) {}
                        }
                    }

                }
            })
        }

        /**
         * A null list leaves the current rows in place; otherwise all rows are replaced and the
         * whole list is redrawn.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun initData(data: List<GangToDoEntity>?) {
            if (data == null) return
            clear()
            for (item in data) {
                add(TYPE_ITEM, item)
            }
            notifyDataSetChanged()
        }
    }

}
