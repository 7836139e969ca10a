/*
 * Builds a grouped list of games for role selection out of category entities: each category
 * becomes a title row followed by its games, with one footer row after all categories. setData
 * flattens the categories into the adapter's rows and keeps its own copy of the category list in
 * mCategoryList. getCategoryIndex and getItemPosition translate between a row position and a
 * category index, so a category bar can follow scrolling and jump to a category. getSpanSize lets
 * games from a recommended category share a grid row, while every other row spans all COLUMN_COUNT
 * columns.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.role.entity.AppInfoCategoryEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity

class RoleSelectGameAdapter : AdvancedAdapter() {
    /**
     * Same order as the categories passed to setData; an index in this list is what
     * getCategoryIndex returns and getItemPosition accepts.
     */
    private var mCategoryList = ArrayList<AppInfoCategoryEntity>()

    init {
        // The delegate creates a view holder for each of the four row types; any other type falls
        // through to the base delegate.
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return if (viewType == TYPE_CATEGORY) {
                    CategoryViewHolder(parent)
                } else if (viewType == TYPE_ITEM_RECOMMEND) {
                    RecommendViewHolder(parent)
                }else if(viewType == TYPE_ITEM_NORMAL){
                    AppInfoViewHolder(parent)
                }else if(viewType == TYPE_ITEM_FOOTER){
                    FooterViewHolder(parent)
                }
                else {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
        })
    }

    /**
     * Looks up the row's category string and returns it with that category's index in
     * mCategoryList. With rows A-title(0), A-game(1), A-game(2), B-title(3), B-game(4), footer(5),
     * position 4 gives ("B", 1). The footer's empty category and out-of-range positions return
     * ("", itemPosition).
     */
    fun getCategoryIndex(itemPosition: Int): Pair<String, Int> {
        if (itemPosition in 0 until dataList.size) {
            val itemCategory = dataList[itemPosition]
            if (itemCategory.data is AppInfoDataWrapper) {
                val category = (itemCategory.data as AppInfoDataWrapper).category
                for (index in mCategoryList.indices) {
                    if (TextUtils.equals(category, mCategoryList[index].category)) {
                        return Pair(category, index)
                    }
                }
            }
        }
        return Pair("", itemPosition)
    }

    /**
     * Returns the first row whose category matches. Because setData adds the title row before its
     * games, that row is the category's title. In the example above, index 1 gives 3. An
     * out-of-range index is returned unchanged. Every row is cast to AppInfoDataWrapper, which
     * holds for the rows that setData adds.
     */
    fun getItemPosition(categoryIndex: Int): Int {
        if (categoryIndex in 0 until mCategoryList.size) {
            val category = mCategoryList[categoryIndex].category
            dataList?.let { dataList ->
                for ((index, item) in dataList.withIndex()) {
                    if ((item.data as AppInfoDataWrapper).category == category) {
                        return index
                    }
                }
            }
        }
        return categoryIndex
    }

    /**
     * Recommended games take one column each, so up to COLUMN_COUNT of them share a row. Titles,
     * normal games and the footer fill the whole width.
     */
    fun getSpanSize(position: Int): Int {
        return when (getItemViewType(position)) {
            TYPE_ITEM_RECOMMEND -> 1
            else -> COLUMN_COUNT
        }
    }

    /**
     * Java callers see this method as setCategoryList.
     */
    @JvmName("setCategoryList")
    fun setData(dataList: List<AppInfoCategoryEntity>?) {
        // Rebuilds from scratch, clearing both the rows and the category copy so the two stay in
        // step. A null list leaves both empty before the refresh.
        clear()
        mCategoryList.clear()
        if (dataList != null) {
            mCategoryList.addAll(dataList)

            for (categoryEntity in dataList) {
                add(TYPE_CATEGORY, AppInfoDataWrapper(categoryEntity.category))

                val category = categoryEntity.category
                // A category's recommend flag sets the row type of every game in it, which in turn
                // decides the layout and the span size.
                val isRecommend = categoryEntity.isCategoryRecommend()
                categoryEntity.appInfoList?.let { appInfoList ->
                    for (infoEntity in appInfoList) {
                        val type = if (isRecommend) TYPE_ITEM_RECOMMEND else TYPE_ITEM_NORMAL
                        add(type, AppInfoDataWrapper(category, infoEntity))
                    }
                }
            }

            // The footer is added only when at least one category was given, and it carries the
            // default empty category.
            if (dataList.isNotEmpty()) {
                add(TYPE_ITEM_FOOTER,AppInfoDataWrapper())
            }
        }
        notifyDataSetChanged()
    }

    class CategoryViewHolder(parent: ViewGroup) :
        BaseViewHolder<AppInfoDataWrapper?>(parent, R.layout.item_role_game_category) {
        private val mCategoryTv = itemView.findViewById<TextView>(R.id.tv_title)

        override fun findViews() {

        }

        /**
         * Binds only the category name. The wrapper's infoEntity is null for title rows.
         */
        override fun onBindViewHolder(data: AppInfoDataWrapper?, payloads: List<Any>?) {
            data?.let { category ->
                mCategoryTv.text = category.category
            }
        }
    }

    class RecommendViewHolder(parent: ViewGroup) :BaseViewHolder<AppInfoDataWrapper?>(parent, R.layout.item_role_game_recommend) {
        private val mIconIv = itemView.findViewById<ImageView>(R.id.iv_icon)
        private val mNameTv = itemView.findViewById<TextView>(R.id.tv_name)
        private val mNameMask = itemView.findViewById<View>(R.id.iv_mask)

        override fun findViews() {
        }

        override fun onBindViewHolder(data: AppInfoDataWrapper?, payloads: MutableList<Any>?) {
            // A missing app name or icon becomes an empty string, so the loader and the text view
            // always receive a non-null value.
            data?.let { detailData ->
                val name = detailData.infoEntity?.appName ?: ""
                val icon = detailData.infoEntity?.icon ?: ""

                val length = ChineseCharUtil.getLength(name)
                mNameTv.text = name
                // The mask is only shown over names longer than 12
                mNameMask.visibility = if (length <= 12) View.GONE else View.VISIBLE
                // The themed placeholder shows until the icon has loaded into mIconIv.
                SkinUtils.getDrawable(itemView.context, R.drawable.placeholder_pic_round_1_1)
                    .let { holder ->
                        GLImageLoader.build(mIconIv)
                            .displaySmallRoundImage(icon, 8)
                            .setPlaceHolder(holder)
                            .into(mIconIv)
                    }
            }
        }
    }

    /**
     * Binds nothing, because the footer layout has no per-row data.
     */
    inner class FooterViewHolder(parent: ViewGroup) : BaseViewHolder<AppInfoDataWrapper?>(parent, R.layout.item_role_game_footer) {
        override fun findViews() {
            
        }

        override fun onBindViewHolder(data: AppInfoDataWrapper?, payloads: MutableList<Any>?) {
        }
    }

    class AppInfoViewHolder(parent: ViewGroup) :BaseViewHolder<AppInfoDataWrapper?>(parent, R.layout.item_role_game_info) {
        private val mNameTv = itemView.findViewById<TextView>(R.id.tv_name)
        private val mIconIv = itemView.findViewById<ImageView>(R.id.iv_icon)

        override fun findViews() {
        }

        /**
         * Binds the same way as RecommendViewHolder but without the name mask, using the normal
         * game layout.
         */
        override fun onBindViewHolder(data: AppInfoDataWrapper?, payloads: MutableList<Any>?) {
            data?.let { detailData ->
                val name = detailData.infoEntity?.appName ?: ""
                val icon = detailData.infoEntity?.icon ?: ""

                mNameTv.text = name
                SkinUtils.getDrawable(itemView.context, R.drawable.placeholder_pic_round_1_1).let { holder ->
                    GLImageLoader.build(mIconIv)
                        .displaySmallRoundImage(icon, 8)
                        .setPlaceHolder(holder)
                        .into(mIconIv)
                }
            }
        }

    }

    /**
     * One class serves every row type: title rows set only the category, game rows also set
     * infoEntity, and the footer uses both defaults.
     */
    class AppInfoDataWrapper(val category: String = "", val infoEntity: AppInfoEntity? = null)



    companion object {
        /**
         * Public so the grid that uses getSpanSize can use the same column count.
         */
        const val COLUMN_COUNT = 4

        private const val TYPE_CATEGORY = 1
        private const val TYPE_ITEM_RECOMMEND = 2
        private const val TYPE_ITEM_NORMAL = 3
        private const val TYPE_ITEM_FOOTER = 4
    }
}
