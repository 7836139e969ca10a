/*
 * Shows a horizontal strip of quick-comment words and reports the tapped word to the callback.
 * Constructing the view inflates its layout into itself and wires the RecyclerView to an adapter
 * backed by wordDataList. setData refills that same list object, so the adapter never needs a new
 * list.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.util.FeedCommentUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener

class QuickCommentBar : ConstraintLayout {
    private val wordDataList = ArrayList<String>()
    private var wordAdapter: BaseAdapter<String>? = null
    /**
     * The first read must come after the inflate in initView, or the lookup finds no view.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.word_list)
    }

    var callback: Callback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain here, so initView runs once for any construction path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_quick_comment_bar, this, true)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        wordAdapter = BaseAdapter(wordDataList, object : OnItemClickListener<String> {
            override fun onClick(v: View, pos: Int, data: String) {
                // With no callback set, a tap does nothing.
                callback?.commit(data)
            }

            override fun onLongClick(v: View, pos: Int, data: String): Boolean {
                return false
            }
        })
        wordAdapter?.delegate = object : BaseDelegate<String>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return WordHolder(parent)
            }

            override fun getItemViewType(data: String?, pos: Int): Int {
                // Every row uses the one view type, so every row is built by WordHolder.
                return 0
            }
        }
        recyclerView.adapter = wordAdapter
    }

    fun setData(data: List<String>) {
        // The list is cleared and refilled, not replaced, because the adapter holds this exact
        // list object.
        wordDataList.clear()
        wordDataList.addAll(data)
        wordAdapter?.notifyDataSetChanged()
    }

    class WordHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_quick_word) {
        private var wordTv: TextView? = null

        override fun findViews() {
            wordTv = itemView.findViewById(R.id.tv_title)
        }

        override fun onBindViewHolder(data: String?, payloads: List<Any>?) {
            // If getBunSpan returns null, the plain word is shown instead.
            wordTv?.text = FeedCommentUtils.getBunSpan(context, data) ?: data
        }
    }

    interface Callback {
        fun commit(word: String)
    }
}
