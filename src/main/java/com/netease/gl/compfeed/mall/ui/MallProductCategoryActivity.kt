/*
 * Shows a store's product categories as a four-column grid and opens a search screen for the
 * tapped category. The store id arrives as an intent extra and is pushed into the MallViewModel's
 * store-id LiveData. Observing that LiveData starts the category request, and the category
 * LiveData then fills the adapter or shows a toast. The adapter is built lazily and reads the
 * store id once, so that id must already be set when the adapter is first used.
 */
package com.netease.gl.compfeed.mall.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.mall.ui.search.MallSearchActivity
import com.netease.gl.compfeed.mall.vm.MallViewModel
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.bean.mall.Category
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class MallProductCategoryActivity : GLActivity() {

    companion object {
        private const val TAG = ""

        @JvmStatic
        fun start(context: Context, storeId: String) {
            val intent = Intent(context, MallProductCategoryActivity::class.java)
            intent.putExtra(Util.d(""), storeId)
            context.startActivity(intent)
        }
    }

    private val mallViewModel: MallViewModel by lazy { getViewModel(MallViewModel::class.java) }

    /**
     * Created on first access and keeps the store id the LiveData holds at that moment, so later
     * store-id changes don't reach the adapter.
     */
    private val adapter: Adapter by lazy { Adapter(mallViewModel.observeStoreId().value) }


    class Holder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * The adapter sets this after bindView, but the click listener reads it only when tapped,
         * so the late assignment still applies.
         */
        var storeId: String? = null

        var image: ImageView? = itemView.findViewById(R.id.iv_image)
        var textView: TextView? = itemView.findViewById(R.id.tv_name)

        fun bindView(category: Category?) {
            // A missing item clears the text, image and listener, so a recycled view shows nothing
            // stale and can't be tapped.
            if (category == null) {
                textView?.text = ""
                image?.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                itemView.setOnClickListener(null)
            } else {
                textView?.text = category.name
                GLImageLoader.build(image).displayRoundImage(category.thumbnail, 10, false).into(image)

                val cateId = category.id?: ""

                itemView.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    MallSearchActivity.start(itemView.context, storeId?: "", cateId, category.name, true)
                }
            }
        }
    }


    class Adapter(val storeId: String?): RecyclerView.Adapter<Holder>() {

        val data = mutableListOf<Category>()

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bindView(CollectionUtil.getItemOrNull(data, position))
            holder.storeId = storeId

            val total = data.size
            // With 10 items, remain is 2, so positions 8 and 9 get the 30dp margin. With 8 items,
            // remain is 0 and no position qualifies.
            val remain = total % 4

            val layoutParams = holder.itemView.layoutParams

            val context = holder.itemView.context

            // Items in the last, incomplete grid row get extra bottom spacing
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                if (position >= data.size - remain) {
                    layoutParams.bottomMargin = DisplayUtil.dip2px(context, 30f)
                } else {
                    // Reset explicitly because a recycled holder may still carry the margin from
                    // an earlier bind.
                    layoutParams.bottomMargin = 0
                }
            }

            holder.itemView.layoutParams = layoutParams

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_mall_category, parent, false)
            return Holder(inflate)
        }

        /**
         * Replaces the whole list and redraws every item.
         */
        fun setData(data: List<Category>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }


    private fun initData() {
    }

    private fun initObserver() {
        mallViewModel.observeCategory().observe(this, Observer {
            val b = it?.isSuccess

            val data = it?.specific

            // A response that isn't successful or has no payload goes to the toast branch and
            // leaves the current grid unchanged.
            if (b == true && data != null) {

                adapter?.setData(data)

            } else {
                ToastUtil.makeToast(this, Util.d(""))
            }

        })

        // LiveData delivers the store id already set by parseIntent once the activity is started,
        // so the first category request is made here; a null id makes no request.
        mallViewModel.observeStoreId().observe(this, Observer {
            if (it == null) return@Observer

            LogUtil.d(Util.d(""), Util.d("") + it)
            mallViewModel.getStoreCategory(it)

        })
    }

    private fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = adapter

        findViewById<View>(R.id.iv_back).setOnClickListener {
            ViewClickTracker.trackClick(it)
            onBackPressed()
        }
    }

    private fun parseIntent() {
        val storeId = intent.getStringExtra(Util.d(""))
        mallViewModel.observeStoreId().value = storeId
    }

    /**
     * parseIntent runs first so the store id is in the LiveData before initView creates the
     * adapter and before the observers register.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_product_category)

        parseIntent()

        initView()
        initObserver()
        initData()
    }
}
