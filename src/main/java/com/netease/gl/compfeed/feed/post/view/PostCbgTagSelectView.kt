/*
 * Shows the tags the user has picked as a horizontal list and opens a picker dialog to choose
 * more. The host supplies the activity, the tag sync helper and the full tag list. setCbgTagList
 * groups the tags into categories for the dialog. The helper holds the current selection: its
 * change callback refreshes the adapter, and the dialog and the list items share it.
 */
package com.netease.gl.compfeed.feed.post.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewPostCbgSelectTagLayoutBinding
import com.netease.gl.compfeed.feed.post.helper.PostCbgTagSyncHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicecbg.model.CbgTagCategoryEntity
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class PostCbgTagSelectView : RelativeLayout {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * RelativeLayout.
     */
    private val mBinding: ViewPostCbgSelectTagLayoutBinding
    private var mTagSyncHelper: PostCbgTagSyncHelper? = null
    private var mActivity: Activity? = null
    private var mCbgTagList: List<CbgTagEntity>? = null
    /**
     * Built by setCbgTagList; the first entry always holds every tag, and one entry per category
     * follows.
     */
    private var mCbgTagCategoryEntityList: List<CbgTagCategoryEntity>? = null
    private var mAdapter: PostCbgTagAdapter? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.view_post_cbg_select_tag_layout,
            this,
            true
        )

        initView()
    }

    /**
     * Returns null until setTagSyncHelper has been called.
     */
    fun getSelectedTags(): List<CbgTagEntity>? {
        return mTagSyncHelper?.mSelected
    }

    fun getToBeSelectedTags(): List<CbgTagCategoryEntity>? {
        return mCbgTagCategoryEntityList
    }

    /**
     * True only when a helper is set and its selection has at least one tag.
     */
    fun hasData(): Boolean {
        val selectedTags = getSelectedTags()
        return selectedTags != null && selectedTags.isNotEmpty()
    }


    fun initView() {
        // Selected tags scroll horizontally, with 8dp spacing between items.
        mBinding.rivTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rivTag
            .addItemDecoration(
                ListSpacesItemDecoration(
                    DisplayUtil.dip2px(
                        context,
                        8f
                    ), true, true
                )
            )
        // mTagSyncHelper is still null here because initView runs from the constructor, so
        // setTagSyncHelper later passes the helper to this adapter.
        mAdapter = PostCbgTagAdapter(mTagSyncHelper)
        mBinding.rivTag.adapter = mAdapter

        mBinding.llSelectTag.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)

            // Clicks do nothing until setShowDialogActivity supplies an activity.
            mActivity?.let {
                val selectTagCategoryList = getToBeSelectedTags()
                if (selectTagCategoryList != null) {
                    val dialog = PostCbgSelectTagDialog(it, selectTagCategoryList, mTagSyncHelper)
                    dialog.show()
                } else {
                    // Reached when setCbgTagList has never received a non-empty list, so there are
                    // no categories to pick from.
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        }
    }

    /**
     * @param cbgTagList 所有cbg标签
     */

    fun setCbgTagList(cbgTagList: List<CbgTagEntity>?) {
        // On null or empty input it returns here and leaves any category list built by an earlier
        // call unchanged.
        mCbgTagList = cbgTagList
        if (cbgTagList == null || cbgTagList.isEmpty()) {
            return
        }
        /**
         * 类别：cbg标签
         */
        val categoryMap = HashMap<String, CbgTagCategoryEntity>()

        // Tags whose category is null or empty join no category entry and appear only in the
        // all-tags entry.
        for (cbgTag in cbgTagList) {
            val category = cbgTag.category
            if (!TextUtils.isEmpty(category)) {
                if (categoryMap.containsKey(category)) {
                    categoryMap[category]?.addCbgTag(cbgTag)
                } else {
                    val categoryEntity = CbgTagCategoryEntity(category)
                    categoryEntity.addCbgTag(cbgTag)
                    categoryMap[category!!] = categoryEntity
                }
            }
        }

        val categoryEntityList = ArrayList<CbgTagCategoryEntity>()
        // The all-tags entry gets the whole input list, so it always comes first in the dialog.
        val allEntity = CbgTagCategoryEntity(Util.d(""), cbgTagList)
        categoryEntityList.add(allEntity)
        if (!categoryMap.isEmpty()) {
            // HashMap keys have no set order, so the categories after the first entry may come in
            // any order. For example, tags A(X), B(Y), C(X) give [all: A,B,C], then X: A,C and Y:
            // B in either order.
            for (key in categoryMap.keys) {
                categoryEntityList.add(categoryMap[key]!!)
            }
        }

        mCbgTagCategoryEntityList = categoryEntityList

    }

    fun setShowDialogActivity(activity: Activity?) {
        this.mActivity = activity
    }

    fun setTagSyncHelper(tagSyncHelper: PostCbgTagSyncHelper) {
        this.mTagSyncHelper = tagSyncHelper
        mTagSyncHelper?.let {
            // Each selection change replaces the adapter's data with the helper's full current
            // list, not just the changed tag.
            mAdapter?.setTagSyncHelper(it)

            it.addCallback(object : PostCbgTagSyncHelper.SelectCallback {
                override fun onChange(
                    isSelect: Boolean,
                    cbgTagEntity: CbgTagEntity,
                    currentSelectList: List<CbgTagEntity>
                ) {
                    mAdapter?.setData(currentSelectList)
                }
            })

        }
    }


}
