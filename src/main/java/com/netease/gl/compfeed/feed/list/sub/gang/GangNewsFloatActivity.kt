/*
 * Shows a floating page that lists text lines tied to a square id and offers an action that starts
 * a game by scheme, closing the page once the start succeeds. The companion start checks its
 * inputs and packs the square id, the string list, a page id and a notice value into an Intent.
 * initData reads the id and list back and stops when either is empty. initViewModel hands the
 * collected list to GangNewsAdapter, which turns each string into one TYPE_ITEM row drawn by
 * GangNewsHolder.
 */
package com.netease.gl.compfeed.feed.list.sub.gang

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.CircleStartGameHelper
import com.netease.gl.compfeed.databinding.ItemGangNewsFloatBinding
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.xcrash.Util

class GangNewsFloatActivity: GangFloatActivity() {

    private var mSquareId: String? = null
    /**
     * Cleared before each refill, so calling initData again replaces the rows instead of appending
     * duplicates.
     */
    private var mData: MutableList<String> = ArrayList()

    override fun getActionText(): String = getString(R.string.gang_open_game)

    override fun getPageTitle(): String = getString(R.string.gang_news)

    override fun getNoticeTypeForLog(): String = getString(R.string.gang_open_game)

    override fun createAdapter(): AdvancedAdapter {
        return GangNewsAdapter(this@GangNewsFloatActivity)
    }

    override fun initData(): Boolean {
        mSquareId = intent?.getStringExtra(Util.d(""))
        mData.clear()
        mData.addAll(intent?.getStringArrayListExtra(Util.d("")) ?: arrayListOf())
        // Returning false skips super.initData(); for example, an intent with a square id but an
        // empty list stops here.
        if(TextUtils.isEmpty(mSquareId) || mData.isEmpty()){
            return false
        }
        return super.initData()
    }

    override fun initViewModel() {
        super.initViewModel()
        (mAdapter as? GangNewsAdapter)?.initData(mData)
    }

    override fun onAction() {
        CircleStartGameHelper.startGameByScheme(this, this, mSquareId, null, object : CircleStartGameHelper.Callback{
            override fun onStartSuccess() {
                // The exit-transition flag is cleared before finish() runs, and only after the
                // game start reports success.
                isExitNeedTransition = false
                finish()
            }
        })
    }

    inner class GangNewsHolder(private val binding: ItemGangNewsFloatBinding) : BaseViewHolder<String>(binding.root) {
        override fun findViews() {}
        override fun onBindViewHolder(data: String?, payloads: MutableList<Any?>?) {
            // A null row returns early and leaves the previously bound text in place.
            data ?: return
            binding.tvContent.text = data
        }
    }

    inner class GangNewsAdapter(val context: Context) : AdvancedAdapter() {
        /**
         * This is the only view type initData adds, so onCreateViewHolder builds a GangNewsHolder
         * for every row it creates.
         */
        private val TYPE_ITEM = 1

        init {
            delegate = object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    if (viewType == TYPE_ITEM) {
                        return GangNewsHolder(ItemGangNewsFloatBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    }
                    // Empty holder for unknown view types
                    return object : BaseViewHolder<Any?>(View(context)) {
                        override fun findViews() {}
                        override fun onBindViewHolder(data: Any?, payloads: MutableList<Any?>?) {}
                    }
                }
            }
        }

        /**
         * Replaces all content with one row per string, then refreshes the whole list; a null list
         * returns early and keeps the current rows.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun initData(list: List<String>?) {
            list ?: return
            clear()
            for (nick in list) {
                add(TYPE_ITEM, nick)
            }
            notifyDataSetChanged()
        }

    }

    companion object {

        private const val EXTRA_SQUARE_ID = "squareId"
        private const val EXTRA_DATA = "data"

        /**
         * Returns without starting anything when context or data is null or squareId is empty; an
         * empty but non-null list is still sent, and initData then rejects it.
         */
        fun start(context: Context?, squareId: String?, data: List<String>?, pageId: String?, noticeValue: String?) {
            context ?: return
            data ?: return
            if (TextUtils.isEmpty(squareId)) {
                return
            }
            val intent = Intent(context, GangNewsFloatActivity::class.java)
            intent.putExtra(Util.d(""), squareId)
            // The list is copied into an ArrayList because putStringArrayListExtra takes an
            // ArrayList, not any List.
            intent.putStringArrayListExtra(Util.d(""), ArrayList(data))
            intent.putExtra(Util.d(""), pageId)
            intent.putExtra(Util.d(""), noticeValue)
            context.startActivity(intent)
        }
    }
}
