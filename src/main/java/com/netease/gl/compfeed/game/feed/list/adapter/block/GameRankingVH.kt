/*
 * Shows a paged ranking block: the bound config's item list is capped at MAX_COUNT, split into
 * pages of three, and handed to an inner PagerAdapter that builds one GameRankingCardView per
 * page. onBindViewHolder refreshes the state that the adapter, the friend-status check and the
 * more dialog all read (mConfigEntity, mGroupData, mUnGroupData). Pages past the current item plus
 * the offscreen limit are created empty and filled when the page before them is selected. Exposure
 * logging is forwarded to the card on the current page, and the header's more button opens a
 * dialog over the ungrouped list.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util

open class GameRankingVH(
    fragment: GLFragment?,
    private val binding: ItemBlockGameRankingBinding,
    private val showTag: Boolean
) : AbsConfigBlockVH<AppConfigWrapData>(binding.root, fragment) {
    /**
     * Set by onBindViewHolder and cleared to null when the bound data has no config; read by
     * showFriendStatus and passed to the more dialog.
     */
    private var mConfigEntity: AppConfigEntity? = null

    /**
     * Pages of up to three entries built by generateData; the adapter keeps its own copy made in
     * setDatas.
     */
    private val mGroupData: MutableList<List<AppConfigEntity>> = ArrayList()
    /**
     * The same capped entries without grouping; feeds the more dialog, and when empty the more
     * button shows a toast instead.
     */
    private val mUnGroupData: MutableList<AppConfigEntity> = ArrayList()
    private var mCardPageAdapter: CardPageAdapter? = null
    /**
     * Subclasses may override this to pass an extra string into every card's initData; here it is
     * null.
     */
    open fun getExperimentData(): String? = null
    private fun exposeCurrentPage() {
        // runCatching swallows any exception from reading the pager or exposing the card.
        kotlin.runCatching {
            val currentItem = binding.viewPager.currentItem
            mCardPageAdapter?.exposeCurrentPage(currentItem)
        }
    }

    override fun logExposure() {
        super.logExposure()
        exposeCurrentPage()
    }

    /**
     * 每页展示三个元素，所以item需要按照三个一组分组
     */
    private fun generateData(data: AppConfigEntity?) {
        // Null or empty input returns early and leaves the previous mUnGroupData and mGroupData
        // untouched.
        if (data == null || data.itemList == null || data.itemList.size == 0
        ) {
            return
        }
        //最多30条
        var itemList: List<AppConfigEntity> = ArrayList(data.itemList)
        if (itemList.size > MAX_COUNT) {
            itemList = itemList.subList(0, MAX_COUNT)
        }
        mUnGroupData.clear()
        mUnGroupData.addAll(itemList)
        mGroupData.clear()
        var group: MutableList<AppConfigEntity> = ArrayList()
        // A group is flushed only when the next item arrives, so the check after the loop adds the
        // last one; for example, 7 entries give groups of 3, 3 and 1.
        for (ks in itemList) {
            if (group.size >= 3) {
                mGroupData.add(group)
                group = ArrayList()
            }
            group.add(ks)
        }
        if (group.size > 0) {
            mGroupData.add(group)
        }
    }

    private fun showFriendStatus(): Boolean {
        // Only logged-in users with a config can see friend status; the flag is a boolean read
        // from the entity's extString JSON under the key from Util.d, and any parse failure or
        // missing key yields false.
        return if (RepoHelper.isLogined() && mConfigEntity != null) {
            try {
                val ext: String = mConfigEntity!!.extString
                JsonParser().parse(ext).asJsonObject.get(Util.d("")).asBoolean
            } catch (e: Exception) {
                false
            }
        } else false
    }

    override fun onBindViewHolder(configWrapData: AppConfigWrapData?, payloads: List<Any>?) {
        // Binding the identical wrapper again is skipped by reference comparison.
        if (configWrapData === mOldBindData) return
        val size = if (configWrapData == null || configWrapData.mConfig == null || configWrapData.mConfig.itemList == null) 0 else configWrapData.mConfig.itemList.size
        // With 3 or fewer items everything fits on one page, so "more" is hidden but keeps its
        // space; 4 or more show it.
        if (size < 4) {
            binding.blockHeader.findViewById<View>(R.id.tv_more).visibility = View.INVISIBLE
        } else {
            binding.blockHeader.findViewById<View>(R.id.tv_more).visibility = View.VISIBLE
        }
        val mTvTitle = binding.blockHeader.findViewById<TextView>(R.id.tv_title)
        if (configWrapData?.mConfig != null) {
            mConfigEntity = configWrapData.mConfig
            generateData(configWrapData.mConfig)
            val showFriendStatus = showFriendStatus()
            // The first bind creates and attaches the adapter; later binds reuse it, setting data
            // and the flag before the refresh so the re-init sees both.
            if (mCardPageAdapter == null) {
                mCardPageAdapter = CardPageAdapter(mGroupData)
                mCardPageAdapter?.setShowFriendStatus(showFriendStatus)
                binding.viewPager.adapter = mCardPageAdapter
            } else {
                mCardPageAdapter?.setDatas(mGroupData)
                mCardPageAdapter?.setShowFriendStatus(showFriendStatus)
                mCardPageAdapter?.notifyDataSetChanged()
            }
            val title: String =
                if (TextUtils.isEmpty(configWrapData.mConfig.name)) "" else configWrapData.mConfig.name
            mTvTitle.text = title
        } else {
            mConfigEntity = null
            mGroupData.clear()
            mUnGroupData.clear()
            mTvTitle.text = ""
        }
        viewPagerRequestLayout()
    }

    private fun viewPagerRequestLayout() {
        // Asks the pager to lay out again 300 ms after the bind's page changes.
        binding.viewPager.postDelayed({ binding.viewPager.requestLayout() }, 300)
    }

    inner class CardPageAdapter(datas: List<List<AppConfigEntity>>) :
        PagerAdapter() {
        private val datas: MutableList<List<AppConfigEntity>> = ArrayList()
        private var showFriendStatus = false
        /**
         * Card views keyed by page position; filled in instantiateItem, emptied in destroyItem,
         * and read for exposure and deferred loading.
         */
        private val mViews = SparseArray<GameRankingCardView>()

        fun getData(position: Int): List<AppConfigEntity>? {
            // Out-of-range positions give null, so callers skip pages that don't exist, such as
            // the one after the last.
            return if (position >= 0 && position < datas.size) {
                datas[position]
            } else null
        }

        fun setShowFriendStatus(showFriendStatus: Boolean) {
            this.showFriendStatus = showFriendStatus
        }

        override fun getCount(): Int {
            return datas.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            if (any is View) {
                container.removeView(any)
                mViews.remove(position)
            }
        }

        fun exposeCurrentPage(currentPosition: Int) {
            // Null when that page has no live view, in which case nothing is exposed.
            val view = mViews[currentPosition]
            view?.exposeVisibleItems()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = GameRankingCardView(context)
            val data = getData(position)
            //直接加载数据
            if (data != null && binding.viewPager.currentItem + binding.viewPager.offscreenPageLimit >= position) {
                view.initData(data, mGLFragment, this@GameRankingVH.blockPromoteInfoV2, showTag, showFriendStatus, getExperimentData())
            }
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container.addView(view)
            mViews.put(position, view)
            return view
        }

        fun initDataIfNeeded(position: Int) {
            // A position with no live view, such as one past the last page, is ignored.
            if (mViews[position] == null) {
                return
            }
            val view = mViews[position]
            // isDataInit keeps an already filled card from loading twice.
            if (!view.isDataInit) {
                mViews[position].initData(
                    getData(position),
                    mGLFragment,
                    blockPromoteInfoV2,
                    showTag,
                    showFriendStatus,
                    getExperimentData()
                )
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            // Views not found, or found at an index not below count, report POSITION_NONE so the
            // pager rebuilds them.
            val todo = mViews.indexOfValue(`object` as GameRankingCardView)
            return if (todo < count) {
                if (todo == -1) POSITION_NONE else todo
            } else {
                POSITION_NONE
            }
        }

        override fun notifyDataSetChanged() {
            // Pairs the i-th stored view with page i, re-initialising existing cards before the
            // pager recomputes positions.
            for (i in 0 until mViews.size()) {
                val view = mViews.valueAt(i)
                val data = getData(i)
                if (view != null && data != null) {
                    view.initData(
                        data,
                        mGLFragment,
                        blockPromoteInfoV2,
                        showTag,
                        showFriendStatus,
                        getExperimentData()
                    )
                }
            }
            super.notifyDataSetChanged()
        }

        fun setDatas(datas: List<List<AppConfigEntity>>) {
            this.datas.clear()
            this.datas.addAll(datas)
        }

        init {
            // Runs after the property initializers, so datas and showFriendStatus already exist
            // when the constructor's pages are copied in.
            setDatas(datas)
        }
    }

    companion object {
        /**
         * Example: 45 entries become 30, which is 10 pages of three.
         */
        private const val MAX_COUNT = 30

        @JvmStatic
        fun newInstance(
            fragment: GLFragment?,
            context: Context?,
            parent: ViewGroup?,
            showTag: Boolean
        ): GameRankingVH {
            // Inflated without attaching to parent; the holder's root is returned unattached.
            val binding = DataBindingUtil.inflate<ItemBlockGameRankingBinding>(
                LayoutInflater.from(context),
                R.layout.item_block_game_ranking,
                parent,
                false
            )
            return GameRankingVH(fragment, binding, showTag)
        }
    }

    init {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Preloads the page after the one just selected, so pages created empty are filled
                // before the user swipes to them.
                mCardPageAdapter?.initDataIfNeeded(position + 1)
                exposeCurrentPage()
            }
        })
        binding.blockHeader.findViewById<View>(R.id.tv_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps that Utils.isFastClick reports as too quick are ignored.
                if (Utils.isFastClick()) {
                    return
                }
                // The dialog gets the ungrouped capped list; with no data a toast with text from
                // Util.d is shown and no click is logged.
                if (mUnGroupData.size > 0) {
                    GameRankingMoreDialog(context, mUnGroupData, mConfigEntity, mGLFragment, blockPromoteInfoV2, showTag).show()
                    logCardClickMore()
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        })
    }
}
